/*
 * Declares what a presenter for posts awaiting approval must offer: loading and paging the list,
 * acting on one post, and managing approvers. Most actions take the whole SocialPostModel, while
 * the detail lookups take only a post id.
 */
package com.zoho.zohosocial.main.posts.presenter.approvalposts

import com.zoho.zohosocial.main.posts.model.SocialPostModel

interface ApprovalPostsPresenter {

    fun handleApprovalPosts()

    fun rehandleApprovalPostsOnLoadMore()

    fun postNow(approvalPost: SocialPostModel)

    fun moveToDrafts(approvalPost: SocialPostModel)

    fun deleteApprovalPost(approvalPost: SocialPostModel)

    fun getApprovalActivityDetail(postId: String, type: Int)

    fun approvePost(approvalPost: SocialPostModel, statusType: Int)

    fun rejectPost(approvalPost: SocialPostModel, statusType: Int, comment: String)

    fun getApprovalPostDetail(postId: String)

    fun getApproversList()

    fun addApprovers(userId: String)

    fun approveandpostNow(approvalPost: SocialPostModel)

    fun approveandAddtoQueue(approvalPost: SocialPostModel, statusType: Int)

    /**
     * Both comment and userIndex default to empty strings, so a caller can pass only the post.
     */
    fun updatePostComment(approvalPost: SocialPostModel, comment: String = "",userIndex : String = "")

    fun updateStatus(approvalPost: SocialPostModel, statusType: Int)

}
