/*
 * Handles the OkHttp reply to a single-tweet fetch. The body is read as text, logged and parsed
 * with TwitterParsers.getSingleTweet, and the TwitterPost goes to success only when its posts list
 * is non-empty. An empty parse shows ShowTweetLoadErrorToast through the interactor's context and
 * then calls failure. A transport IOException goes straight to failure.
 */
package com.zoho.zohosocial.posts.twitterconversation.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class ReplyFetchCallback(
    private val failure: (String) -> Unit,
    private val interactor: TwitterPostDetailInteractorImpl,
    private val success: (TwitterPost) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        failure(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val responseText = response.body?.string()
        MLog.e("TWITTER POST DETAILS", responseText)
        val twitterPosts = TwitterParsers.getSingleTweet(responseText)
        // An empty posts list counts as a load error whatever the HTTP status was, and a non-empty
        // one counts as success.
        if (twitterPosts.posts.isEmpty()) {
            interactor.ctx.let { context ->
                RunOnUiThread(context).safely(ShowTweetLoadErrorToast(interactor))
            }
            failure("Something went wrong")
        } else {
            success(twitterPosts)
        }
    }

}
