/*
 * Presenter contract for failed posts: loading, paging, and three per-post actions that each take
 * the post and a pos integer.
 */
package com.zoho.zohosocial.main.posts.presenter.failedposts

import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface FailedPostsPresenter {

    fun handleFailedPosts()

    fun rehandleFailedPostsOnLoadMore()

    fun moveToDrafts(post: SocialPostModel, pos: Int)

    fun deleteFailedPost(post: SocialPostModel, pos: Int)

    fun retryNow(post: SocialPostModel, pos: Int)

}
