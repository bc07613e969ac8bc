/*
 * Turns the OkHttp response for a single post into a list of ViewModel items. The body is read,
 * logged and checked for a top-level error key, then handed to the parser chosen by the network
 * constant. Every failure path reports NetworkConstants.GENERAL_ERROR, whether it is a transport
 * error, an error body, an unmatched network or an exception, so the caller cannot tell them apart
 * by code. LoadPostRequest builds and enqueues the call that feeds this callback.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.BlueskyParser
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

class LoadPostCallback(
    private val onFailure: (String, Int) -> Unit,
    private val network: Int,
    private val onSuccess: (ArrayList<ViewModel>) -> Unit,
    private val interactor: PostDetailInteractorImpl
) : Callback{
    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val responseString = response.body?.string()
            MLog.e("POST DETAILS", responseString)
            // The error check runs before the network dispatch, so an error body never reaches a
            // parser. A body that is not a JSON object makes JSONObject throw, and that ends in
            // the catch below.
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
                // LinkedIn pages and users share one parser with a null second argument, and the
                // network value passed in is what tells the two apart.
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
                // Null entries from the Mastodon parser are dropped, and the rest are copied into
                // an ArrayList to match the type of onSuccess.
                onSuccess.invoke(ArrayList(MastodonParser.getPosts(responseString).filterNotNull()))
            }
            else if (network == NetworkObject.THREADS) {
                onSuccess.invoke(ThreadsParser.getPosts(responseString))
            }
            else if (network == NetworkObject.BLUESKY) {
                // Bluesky is the only branch that needs the interactor's context.
                onSuccess.invoke(BlueskyParser.getSinglePost(interactor.ctx, responseString))
            }
            else {
                onFailure.invoke("Unknown Network", NetworkConstants.GENERAL_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception message is not forwarded, so the caller always sees Parsing failure
            // and the stack trace is only printed. Exceptions thrown from onSuccess also land
            // here.
            onFailure.invoke("Parsing failure", NetworkConstants.GENERAL_ERROR)
        }
    }

}
