/*
 * Adapts the API callback for a failed first-comment lookup: a success body is logged and parsed
 * into FailedFirstComment, and a failure passes on only its message.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiUtil

class FirstCommentCallback(private val onSuccess: (FailedFirstComment) -> Unit, private val onFailure: (String) -> Unit) : ApiUtil.ZSCallBack{
    override fun onSuccess(response: String) {
        MLog.v("FirstComment", "FirstComment response $response")
        onSuccess.invoke(SocialParsers.getFailedFirstComment(response))
    }

    override fun onFailure(message: String, type: String) {
        MLog.v("FirstComment", "FirstComment failure $message & $type}")
        // The type argument is logged but not forwarded.
        onFailure.invoke(message)
    }
}
