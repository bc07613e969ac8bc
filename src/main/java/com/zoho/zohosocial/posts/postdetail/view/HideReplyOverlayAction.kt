/*
 * Wraps the activity's hideReplyOverlay call as a no-argument function object.
 */
package com.zoho.zohosocial.posts.postdetail.view

class HideReplyOverlayAction(private val activity: PostDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.hideReplyOverlay()
    }
}
