package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Refreshes the item at the given position with the "like" payload
internal class UpdatePostLikeNotification1(
    private val adapter: PublishedPostsAdapter, private val position: Ref.IntRef
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The position is read from the shared IntRef when invoked, not when built, so later changes
     * to it apply.
     */
    override fun invoke() {
        adapter.notifyItemChanged(position.element, "like")
    }
}
