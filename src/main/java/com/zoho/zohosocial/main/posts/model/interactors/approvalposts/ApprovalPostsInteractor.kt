/*
 * Declares the approval-post operations a caller can request: loading the first page and further
 * pages by offset, fetching and adding approvers, reading activity history and post detail, and
 * actions that change a post's state. Every method returns Unit and reports its outcome only
 * through an onSuccess and onFailure callback pair.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel

interface ApprovalPostsInteractor {

    /**
     * Here onFailure receives an error code as well as a message, unlike the load-more variant.
     */
    fun handleApprovalPosts(onSuccess: (fetchedPostList: ArrayList<SocialPostModel>) -> Unit, onFailure: (errMsg : String, errCode : Int) -> Unit)

    /**
     * The offset is passed as a String, and failures report only a message.
     */
    fun rehandleApprovalPostsOnLoadMore(offset: String,
                                        onSuccess: (fetchedPostList: ArrayList<SocialPostModel>) -> Unit,
                                        onFailure: (errMsg : String) -> Unit)
    /**
     * Approvers arrive grouped in a map keyed by String.
     */
    fun getApproversList(onSuccess: (approvers: HashMap<String, ArrayList<ApproverUserModel>>) -> Unit, onFailure: (String) -> Unit)
    fun addApprovers(userId: String, onSuccess: () -> Unit, onFailure: (String) -> Unit)

    /**
     * type defaults to SocialPostTypes.APPROVALS, so callers for approval posts may omit it.
     */
    fun getApprovalActivityDetail(postId: String,type : Int = SocialPostTypes.APPROVALS, onSuccess: (activities: ArrayList<ApprovalPostActivityModel>) -> Unit, onFailure: (String) -> Unit)
    fun approvePost(approvalPost: SocialPostModel, approvalStatusType: Int = 0, onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
    /**
     * Unlike approvePost, success here carries no message.
     */
    fun updateStatus(approvalPost: SocialPostModel, approvalStatusType: Int = 0, onSuccess: () -> Unit, onFailure: (String) -> Unit)
    fun getApprovalPostDetail(postId: String, onSuccess: (SocialPostModel?) -> Unit, onFailure: (String) -> Unit)
    fun postNow(approvalPost: SocialPostModel,  onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
    fun updatePostComment(approvalPost: SocialPostModel, comment : String = "" , userIndex : String = "" ,onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
    fun deleteApprovalPost(approvalPost: SocialPostModel, onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
    fun moveToDrafts(approvalPost: SocialPostModel, onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
    fun approveandpostNow(approvalPost: SocialPostModel,  onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
    fun approveandAddtoQueue(approvalPost: SocialPostModel,approvalStatusType: Int = 0,  onSuccess: (String) -> Unit, onFailure: (String) -> Unit)

    /**
     * approvalStatusType defaults to 0 and comment to an empty string, so a rejection may carry no
     * comment.
     */
    fun rejectPost(approvalPost: SocialPostModel,approvalStatusType : Int = 0,comment : String = "", onSuccess: (String) -> Unit, onFailure: (String) -> Unit)
}
