package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Refreshes the item at the given position with the "like" payload
internal class UpdatePostLikeNotification2(
    private val adapter: PublishedPostsAdapter, private val position: Ref.IntRef
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The "like" payload is passed to the payload-aware onBindViewHolder, allowing a partial
     * rebind instead of a full one.
     */
    override fun invoke() {
        adapter.notifyItemChanged(position.element, "like")
    }
}
