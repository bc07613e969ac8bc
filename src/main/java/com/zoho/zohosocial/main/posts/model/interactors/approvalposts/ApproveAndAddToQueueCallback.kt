/*
 * Turns a string response into a success callback carrying the given post's id, followed by a full
 * NotifyDataUpdate.updateAll refresh through the interactor's context; failures forward only the
 * message and drop the type.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.File

internal class ApproveAndAddToQueueCallback(private val onSuccess : (postId : String) -> Unit, private val approvalPost : SocialPostModel, private val interactor : ApprovalPostsInteractorImpl, private val onFailure : (String) -> Unit) : ApiUtil.ZSCallBack {

    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onSuccess(response: String) {
        // The caller is told first, so the refresh starts only after the success handler returns.
        onSuccess.invoke(approvalPost.postid)
        NotifyDataUpdate.updateAll(interactor.ctx)
    }

    override fun onFailure(message: String, type: String) {
        onFailure.invoke(message)
    }

}
