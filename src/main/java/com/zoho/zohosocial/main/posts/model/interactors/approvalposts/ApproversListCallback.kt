/*
 * Callback for the approvers-list request. It parses the whole response string with
 * SocialParsers.getApproversList into a map of string keys to approver lists and passes that map
 * on, while failures forward only their message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.compose.data.ApproverUserModel

import java.io.File

class ApproversListCallback(
    private val onSuccess: (approversList: HashMap<String, ArrayList<ApproverUserModel>>) -> Unit,
    private val onFailure: (String) -> Unit,
) :
    ApiUtil.ZSCallBack {
    override fun onFailure(message: String, type: String) {
        onFailure.invoke(message)
    }

    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onSuccess(response: String) {
        MLog.v("FetchApproversList", "Response $response")
        // There is no try here, so a parse exception propagates to whoever invoked this callback.
        onSuccess.invoke(SocialParsers.getApproversList(response))
    }

}
