/*
 * Handles the reply to a single-tweet fetch and follows ReplyFetchCallback step for step, apart
 * from its log tag. The body text is parsed by TwitterParsers.getSingleTweet. A non-empty posts
 * list goes to success. An empty one shows ShowTweetLoadErrorToast and then reports the fixed
 * message to failure.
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

internal class ReplyFetchFromNotificationCallback(
    private val failure: (String) -> Unit,
    private val interactor: TwitterPostDetailInteractorImpl,
    private val success: (TwitterPost) -> Unit
) : Callback {

    /**
     * Transport errors pass the exception's text to failure, not the fixed message used for an
     * empty parse.
     */
    override fun onFailure(call: Call, e: IOException) {
        failure(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val responseText = response.body?.string()
        MLog.e("TWITTER POST NOTIFICATION", responseText)
        val twitterPosts = TwitterParsers.getSingleTweet(responseText)
        if (twitterPosts.posts.isEmpty()) {
            interactor.ctx.let { context ->
                RunOnUiThread(context)
                    .safely(ShowTweetLoadErrorToast(interactor))
            }
            failure("Something went wrong")
        } else {
            success(twitterPosts)
        }
    }

}
