/*
 * Provides a no-argument function that shows the adapter's deletePostLoadingDialog each time it is
 * invoked.
 */
package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import kotlin.jvm.internal.Lambda

/**
 * Holds the adapter strongly until this lambda is dropped.
 */
internal class ShowDeleteGMBReplyLoadingLambda(private val adapter: PublishedPostsAdapter) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        this.adapter.deletePostLoadingDialog.show()
    }
}
