/*
 * Declares what a scheduled-posts screen can request: loading, reloading on load-more, deleting,
 * posting now, and moving a post to drafts.
 */
package com.zoho.zohosocial.main.posts.presenter.scheduledposts

import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface ScheduledPostsPresenter {

    fun handleScheduledPosts()
    fun rehandleScheduledPostsOnLoadMore()
    fun deleteScheduledPost(scheduledPost: SocialPostModel)
    fun postNow(scheduledPost: SocialPostModel)
    fun moveToDrafts(scheduledPost: SocialPostModel)
}
