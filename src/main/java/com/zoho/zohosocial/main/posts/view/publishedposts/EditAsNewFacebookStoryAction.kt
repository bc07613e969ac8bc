package com.zoho.zohosocial.main.posts.view.publishedposts

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Action set up in onViewCreated that starts Edit as New Post.
 */
internal class EditAsNewFacebookStoryAction(private val fragment: PublishedPostsOptionsFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The fragment is held strongly, so it stays reachable while this action is kept.
        fragment.editAsNewPost()
    }
}
