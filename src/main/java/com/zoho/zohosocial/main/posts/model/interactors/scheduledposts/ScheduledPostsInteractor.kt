/*
 * Callback-based contract for listing scheduled posts, loading more by offset, and deleting,
 * publishing now or drafting one post; results arrive through the callbacks, not return values.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface ScheduledPostsInteractor {
    fun handleScheduledPosts(
        onSuccess: (postsList:ArrayList<SocialPostModel>) -> Unit,
        onFailure: (message: String,code: Int) -> Unit
    )
    /**
     * Failure here carries no code, unlike handleScheduledPosts.
     */
    fun rehandleScheduledPostsOnLoadMore(
        offset: String,
        onSuccess: (postsList:ArrayList<SocialPostModel>) -> Unit,
        onFailure: (message: String) -> Unit
    )

    /**
     * Each single-post action takes the whole SocialPostModel and reports either a message or an
     * error string.
     */
    fun deleteScheduledPost(scheduledPost: SocialPostModel, onSuccess: (message: String) -> Unit, onFailure: (error: String) -> Unit)

    fun postNow(scheduledPost: SocialPostModel, onSuccess: (message: String) -> Unit, onFailure: (error: String) -> Unit)

    fun moveToDrafts(scheduledPost: SocialPostModel, onSuccess: (message: String) -> Unit, onFailure: (error: String) -> Unit)

}
