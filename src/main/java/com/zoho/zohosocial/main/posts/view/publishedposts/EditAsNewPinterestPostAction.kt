/*
 * Callable whose invoke only forwards to the fragment's editAsNewPost.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

class EditAsNewPinterestPostAction(private val fragment: PublishedPostsOptionsFragment) : () -> Unit {

override  fun invoke() {
fragment.editAsNewPost()
}

}
