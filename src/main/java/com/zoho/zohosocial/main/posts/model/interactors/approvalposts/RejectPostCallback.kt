/*
 * Handles the result of rejecting an approval post. On a string success it passes the rejected
 * post's id to successHandler, then asks NotifyDataUpdate to refresh approval posts for the
 * interactor's context; failures forward only the message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.File

class RejectPostCallback(
        private val successHandler: (postid: String) -> Unit,
        private val approvalPost: SocialPostModel,
        private val interactor: ApprovalPostsInteractorImpl,
        private val failureHandler: (message: String) -> Unit
) : ApiUtil.ZSCallBack {

    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onSuccess(response: String) {
        // The response body is ignored; the id comes from the post given at construction.
        successHandler(this.approvalPost.postid)
        NotifyDataUpdate.updateApprovalPosts(interactor.ctx)
    }

    override fun onFailure(message: String, type: String) {

        failureHandler(message)

    }
}
