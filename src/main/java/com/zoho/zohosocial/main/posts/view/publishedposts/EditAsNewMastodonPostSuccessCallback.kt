/*
 * Turns a receiver into a one-argument function that hands a list of ComposeMediaViewModel items
 * to that receiver's PublishedPostsOptionsFragment.onSuccess, recording the target's name and JVM
 * signature for reflection.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Success callback adapter used by editAsNewPost.
 * Bound reference to [PublishedPostsOptionsFragment.onSuccess].
 */
internal class EditAsNewMastodonPostSuccessCallback(receiver: Any) :
    FunctionReferenceImpl(
        1, receiver, PublishedPostsOptionsFragment::class.java,
        "onSuccess",
        "onSuccess(Ljava/util/ArrayList;)V",
        0
    ),
    Function1<java.util.ArrayList<ComposeMediaViewModel>, Any?> {
    override fun invoke(downloadedList: java.util.ArrayList<ComposeMediaViewModel>) {
        // The constructor accepts Any, so a receiver that is not the fragment fails here with
        // ClassCastException.
        val fragment = receiver as PublishedPostsOptionsFragment
        // The same ArrayList reference goes on unchanged, and nothing here checks it, even when it
        // is empty.
        fragment.onSuccess(downloadedList)
    }
}
