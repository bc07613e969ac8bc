/*
 * Declares the operations for loading, reloading and deleting published posts for a network.
 */
package com.zoho.zohosocial.main.posts.presenter.publishedposts

interface PublishedPostsPresenter {

    fun handlePosts(networkType: Int)
    fun rehandlePosts(networkType: Int)
    fun deletePost(postId: String, network: String)
}
