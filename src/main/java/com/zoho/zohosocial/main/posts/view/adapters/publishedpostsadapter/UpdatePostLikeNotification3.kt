package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Refreshes the item at the given position with the "like" payload
internal class UpdatePostLikeNotification3(
    private val adapter: PublishedPostsAdapter, private val position: Ref.IntRef
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The index is taken from the IntRef at call time and must still be a valid adapter position
     * then.
     */
    override fun invoke() {
        adapter.notifyItemChanged(position.element, "like")
    }
}
