/*
 * Declares two actions that take a keyword and network type.
 */
package com.zoho.zohosocial.posts.hashtag.presenter

interface HashtagPostsPresenter {
    fun handlePosts(keyword: String, networkType: Int)
    fun rehandlePosts(keyword: String, networkType: Int)
}
