package com.zoho.zohosocial.main.posts.view.publishedposts

/**
 * Passes each invocation straight through to the fragment's editAsNewPost.
 */
class EditAsNewPostAction66(private val fragment: PublishedPostsOptionsFragment) : () -> Unit {

override  fun invoke() {
fragment.editAsNewPost()
}

}
