/*
 * Smooth scroller that aligns the target item's top with the list's top edge.
 */
package com.zoho.zohosocial.posts.postdetail.view

import androidx.recyclerview.widget.LinearSmoothScroller

class PostDetailSmoothScroller(activity: PostDetailActivity) : LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
