/*
 * Interprets the reply to a comment like request and reports the outcome with the same comment
 * object the caller passed in, so the caller can update that comment. Transport errors,
 * unparseable bodies and negative results call the failure callback with the comment. Facebook
 * pages check a target field. Twitter and TikTok parse the body and count a non-empty result list
 * as success.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.TikTokParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class LikeCommentCallback(
    private val onFailureCallback: (Any) -> Unit,
    private val comment: Any,
    private val network: Int,
    private val onSuccessCallback: (Any) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("Error: ", e.toString())
        onFailureCallback(comment)
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string()
        MLog.e("FB COM LIKE ACTION", result)
        try {
            val res = JSONObject(result)
            when (network) {
                NetworkObject.FACEBOOK_PAGE -> {
                    var target = ""
                    if (res.has("data")) {
                        val data: JSONObject = res.getJSONObject("data")
                        if (data.has("target")) {
                            target = data.getString("target")
                        }
                    }
                    // Success requires data.target to equal exactly success. A missing data object
                    // or target field leaves target empty, which fails.
                    if (target == "success") onSuccessCallback(comment) else onFailureCallback(
                        comment
                    )
                }

                NetworkObject.TWITTER_USER -> {
                    val parsedObj =
                        TwitterParsers.getSingleTweet(result)
                    if (parsedObj.posts.isNotEmpty())
                        onSuccessCallback(comment) else onFailureCallback(comment)
                }

                // TikTok succeeds when the parser yields at least one comment.
                NetworkObject.TIKTOK -> {
                    val parsedObj =
                        TikTokParser.getTiktokComment(result)
                    if (parsedObj.comments.isNotEmpty())
                        onSuccessCallback(comment) else onFailureCallback(comment)
                }
            }
        } catch (e: Exception) {
            // A parser exception also lands here and reports the comment as failed.
            onFailureCallback(comment)
        }    }
}
