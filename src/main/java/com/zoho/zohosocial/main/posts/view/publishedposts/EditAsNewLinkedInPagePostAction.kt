/*
 * Callable that, when invoked, only calls the fragment's editAsNewPost.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

class EditAsNewLinkedInPagePostAction(private val fragment: PublishedPostsOptionsFragment) : () -> Unit {

override  fun invoke() {
fragment.editAsNewPost()
}

}
