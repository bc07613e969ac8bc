/*
 * Parses the OkHttp response for a post opened from a notification into a list of ViewModel items.
 * It uses the same error-key check and per-network parser choice as LoadPostCallback. It differs
 * in three ways: it takes no interactor, it has no Bluesky branch, and on an exception it forwards
 * the exception's text instead of a fixed message. Each failure is reported with
 * NetworkConstants.GENERAL_ERROR.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.MastodonParser
import com.zoho.zohosocial.common.data.socialnetworksdata.ThreadsParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TikTokParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class NotificationPostCallback(
    private val onFailure: (String, Int) -> Unit,
    private val network: Int,
    private val onSuccess: (ArrayList<ViewModel>) -> Unit
) : Callback{
    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
    }

    /**
     * The body is wrapped in try/catch. An exception from a null body, JSONObject or a parser
     * is reported through onFailure.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
        // The body is read once into a string and logged before any check.
        val responseString = response.body?.string()
        MLog.e("POSTDETAILSNOTIFICATION", responseString)
        // A top-level error key stops the response before any parser runs. A body that is not a
        // JSON object throws here instead.
        if (JSONObject(responseString).has("error")) {
            onFailure.invoke("Error Response", NetworkConstants.GENERAL_ERROR)
        } else if (network == NetworkObject.FACEBOOK_PAGE) {
            onSuccess.invoke(FacebookParsers.getSingleFacebookPost(
                responseString
            ))
        } else if (network == NetworkObject.TWITTER_USER) {
            onSuccess.invoke(TwitterParsers.getTwitterPost(
                responseString
            ))
        } else if (network == NetworkObject.LINKEDIN_PAGE) {
            // Page and user both use parseLinkedInResponse with a null second argument and rely on
            // network to tell them apart.
            onSuccess.invoke(LinkedinParsers.parseLinkedInResponse(
                responseString,
                null,
                network
            ))
        } else if (network == NetworkObject.LINKEDIN_USER) {
            onSuccess.invoke(LinkedinParsers.parseLinkedInResponse(
                responseString,
                null,
                network
            ))
        } else if (network == NetworkObject.INSTAGRAM_USER) {
            onSuccess.invoke(InstagramParsers.getSingleInstagramPost(
                responseString
            ))
        } else if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            onSuccess.invoke(GmbParsers.getGmbPosts(
                responseString
            ))
        } else if (network == NetworkObject.FACEBOOK_GROUP) {
            onSuccess.invoke(FacebookParsers.getSingleFacebookPost(
                responseString
            ))
        } else if(network == NetworkObject.TIKTOK){
            onSuccess.invoke(TikTokParser.getTikTokPost(responseString))
        }
        else if (network == NetworkObject.MASTODON) {
            // Null posts are filtered out, and the remainder is copied into an ArrayList so it
            // fits onSuccess.
            onSuccess.invoke(ArrayList(MastodonParser.getPosts(responseString).filterNotNull()))
        }
        else if (network == NetworkObject.THREADS) {
            onSuccess.invoke(ThreadsParser.getPosts(responseString))
        }
        else {
            // Bluesky and any other unlisted network land here, since this callback has no branch
            // for them.
            onFailure.invoke("Unknown Network", NetworkConstants.GENERAL_ERROR)
        }
        } catch (e: Exception) {
            // Unlike LoadPostCallback, this passes the exception's own text to the caller.
            // Exceptions from onSuccess are caught here too.
            onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
        }
    }
}
