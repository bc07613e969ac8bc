/*
 * Handles the result of a post status change. On success it calls successHandler first, then asks
 * NotifyDataUpdate to refresh approval posts using the interactor's context. On failure it
 * forwards only the message, and the type argument is unused.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import java.io.File

class UpdateStatusCallback(
        private val successHandler: () -> Unit,
        private val interactor: ApprovalPostsInteractorImpl,
        private val failureHandler: (message: String) -> Unit
) : ApiUtil.ZSCallBack {

    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onSuccess(response: String) {
        successHandler()
        NotifyDataUpdate.updateApprovalPosts(interactor.ctx)
    }

    override fun onFailure(message: String, type: String) {

        failureHandler(message)
    }

}
