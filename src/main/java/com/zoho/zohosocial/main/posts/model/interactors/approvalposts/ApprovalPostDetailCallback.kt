/*
 * Parses an approval-post detail response and hands each post in data.posts to the caller's
 * success callback, one call per element. When "data" exists but has no "posts", the callback gets
 * null instead. When "data" itself is missing, neither callback fires. API failures are forwarded
 * as just their message.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.io.File

import org.json.JSONObject

class ApprovalPostDetailCallback(
    private val onSuccess: (item: SocialPostModel?) -> Unit,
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
                        // A cast or parse failure for one element is only logged under the
                        // interactor's TAG. That element produces no callback at all, not even
                        // null.
                        onSuccess.invoke(SocialParsers.getApprovalPost(postsArray.get(i) as JSONObject))
                    } catch (ex: Exception) {
                        MLog.e(interactor.TAG, ex.toString())
                    }
                }
            }else onSuccess.invoke(null)
        }
    }

}
