/*
 * Reads the reply body to a likes-count request and passes it, with the interactor's presenter, to
 * LinkedinParsers.getLinkedInLikesCount. That result goes to successCallback.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.utils.data.MLog
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class LikesCountCallback(val failureCallback: (String) -> Unit, val interactor: PostDetailInteractorImpl, val successCallback: (String) -> Unit): Callback {

    override fun onFailure(call: Call, e: IOException) {

        // Only a transport error reaches failureCallback; any reply that arrives goes to
        // successCallback.
        failureCallback(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {

        val resp = response.body?.string()

        MLog.e("LIKES DETAILS", resp)

        val likesCount = LinkedinParsers.getLinkedInLikesCount(resp, interactor.presenter)

        successCallback(likesCount)
    }
}
