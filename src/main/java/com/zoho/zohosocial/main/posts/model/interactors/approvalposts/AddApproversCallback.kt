/*
 * Adapts the app's ZSCallBack network callback to two plain lambdas for adding approvers: a string
 * response is logged and signals success, and a failure passes only its message on.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import java.io.File

internal class AddApproversCallback(private val onSuccess : () -> Unit, private val onFailure : (String) -> Unit) : ApiUtil.ZSCallBack {

    /**
     * The file-response overload only defers to the interface's default.
     */
    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onSuccess(response: String) {
        MLog.v("addApprovers","Response $response")
        onSuccess.invoke()
    }

    override fun onFailure(message: String, type: String) {
        onFailure.invoke(message)
    }

}
