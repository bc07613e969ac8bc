/*
 * Failure callback for Twitter images that does nothing when invoked.
 */
package com.zoho.zohosocial.main.posts.view.adapters

object ImagesAdapterTwitterImageOnFailNoOp : Function0<Unit> {
    override fun invoke() {
    }

}
