/*
 * Handles the result of updating a post comment: success hands back the comment text supplied at
 * construction, not anything from the response, and failure forwards the message while dropping
 * the type.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import java.io.File

class UpdatePostCommentCallback(
        private val successHandler: (comment: String) -> Unit,
        private val comment: String,
        private val failureHandler: (message: String) -> Unit
) : ApiUtil.ZSCallBack {

    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onSuccess(response: String) {
        successHandler(this.comment)
    }

    override fun onFailure(message: String, type: String) {

        failureHandler(message)
    }
}
