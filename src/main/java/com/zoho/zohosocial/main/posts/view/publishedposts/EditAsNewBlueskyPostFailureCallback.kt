/*
 * Turns a receiver into a one-argument function that hands an error message to that receiver's
 * PublishedPostsOptionsFragment.onFailure, recording the target's name and JVM signature for
 * reflection.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Failure callback adapter used by editAsNewPost.
 * Bound reference to [PublishedPostsOptionsFragment.onFailure].
 */
internal class EditAsNewBlueskyPostFailureCallback(receiver: Any) :
    FunctionReferenceImpl(
        1, receiver, PublishedPostsOptionsFragment::class.java,
        "onFailure",
        "onFailure(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Any?> {
    override fun invoke(errorMsg: String) {
        // The constructor accepts Any, so a receiver that is not the fragment fails here with
        // ClassCastException.
        val fragment = receiver as PublishedPostsOptionsFragment
        fragment.onFailure(errorMsg)
    }
}
