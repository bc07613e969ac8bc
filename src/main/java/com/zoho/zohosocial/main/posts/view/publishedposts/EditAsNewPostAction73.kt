package com.zoho.zohosocial.main.posts.view.publishedposts

/**
 * Wraps fragment.editAsNewPost so it can be passed as a function.
 */
class EditAsNewPostAction73(private val fragment: PublishedPostsOptionsFragment) : () -> Unit {

override  fun invoke() {
fragment.editAsNewPost()
}

}
