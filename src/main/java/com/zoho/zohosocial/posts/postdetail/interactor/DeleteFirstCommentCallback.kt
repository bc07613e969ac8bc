/*
 * Adapts an ApiUtil.ZSCallBack result for a first-comment delete into plain string callbacks.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

internal class DeleteFirstCommentCallback(private val successCallback: (String) -> Unit, private val failureCallback: (String) -> Unit) : ApiUtil.ZSCallBack {

    override fun onSuccess(response: String) {
        MLog.v("FirstComment", "FirstComment delete response $response")
        // Success always passes the literal "true"; the response text is only logged.
        successCallback.invoke("true")
    }

    override fun onFailure(message: String, type: String) {
        MLog.v("FirstComment", "FirstComment delete failure $message & $type}")
        // The failure type is logged but not forwarded.
        failureCallback.invoke(message)
    }

}
