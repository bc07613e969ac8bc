package com.zoho.zohosocial.main.posts.view.publishedposts

/**
 * Function object wrapping the fragment's editAsNewPost for later invocation.
 */
class EditAsNewPostAction34(private val fragment: PublishedPostsOptionsFragment) : () -> Unit {

override  fun invoke() {
fragment.editAsNewPost()
}

}
