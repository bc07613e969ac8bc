/*
 * OkHttp callback for a page of comments. The body, which may be null, is parsed by the
 * interactor's getFacebookComment, and the result goes to onSuccess. A transport error, or any
 * exception while reading or parsing, goes to onFailure as the exception's text.
 */
package com.zoho.zohosocial.posts.facebookreply.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.utils.data.MLog

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Parses a page of a post's Facebook comments with the interactor's parser.
 */
internal class FacebookCommentsCallback(
    private val onFailure: (String) -> Unit,
    private val interactor: FacebookPostRepliesInteractorImpl,
    private val onSuccess: (FacebookComment) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailure(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val body = response.body?.string()
            MLog.e("FACEBOOK COMMENTS", body)
            // This sits inside the try, so if onSuccess itself throws, onFailure also runs for the
            // same response.
            onSuccess(interactor.getFacebookComment(body))
        } catch (e: Exception) {
            onFailure(e.toString())
        }
    }
}
