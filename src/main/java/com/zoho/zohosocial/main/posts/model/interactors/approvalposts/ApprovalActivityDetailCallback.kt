/*
 * Parses an API response carrying approval-post activity and passes each parsed entry to the
 * caller's success callback, while API failures are forwarded as just their message. The success
 * callback runs once per element of data.posts, not once for the whole response. If the response
 * has no "data" object or no "posts" array, neither callback is called.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel

import java.io.File

import org.json.JSONObject

class ApprovalActivityDetailCallback(
    private val onSuccess: (ArrayList<ApprovalPostActivityModel>) -> Unit,
    private val interactor: ApprovalPostsInteractorImpl,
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
        MLog.v("ApprovalPostDetail", "Response $response")
        val obj = JSONObject(response)
        if (obj.has("data")) {
            val data = obj.getJSONObject("data")
            if (data.has("posts")) {
                val postsArray = data.getJSONArray("posts")
                for (i in 0 until postsArray.length()) {
                    try {
                        // Each element is cast to JSONObject before parsing. A non-object element
                        // or a parser exception is logged under the interactor's TAG, and the loop
                        // goes on to the next element, so one bad entry does not drop the others.
                        onSuccess.invoke(SocialParsers.getApprovalPostActivityDetail(postsArray.get(i) as JSONObject))
                    } catch (ex: Exception) {
                        MLog.e(interactor.TAG, ex.toString())
                    }
                }
            }
        }
    }

}
