/*
 * Handles the OkHttp response for a further page of comments on a post. The body is read as text,
 * logged, and handed to the comment parser chosen by the network constant, and the parsed result
 * goes to onSuccess as an untyped value. Transport errors, parser exceptions and unmatched
 * networks all end in onFailure with a text message. The interactor supplies the presenter to most
 * parsers and, for Google My Business, the current brand.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.MastodonParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TikTokParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * onSuccess takes Any because each branch returns a different parser type, so the receiver has to
 * cast according to network.
 */
class CommentsOnLoadMoreCallback(
    private val onFailure: (String) -> Unit,
    private val network: Int,
    private val onSuccess: (Any) -> Unit,
    private val interactor: PostDetailInteractorImpl,
    private val postId: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e.toString())
    }

    /**
     * There is no "error" key check. An error body goes straight to the parser, and parser
     * exceptions are reported through onFailure.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
        // string() reads the whole body into memory. A missing body leaves responseString null,
        // and the parser receives that null.
        val responseString = response.body?.string()
        MLog.e("POST DETAILS", responseString)
        if (network == NetworkObject.FACEBOOK_PAGE) {
            // Pages and groups share one parser, called with an empty second argument.
            onSuccess.invoke(FacebookParsers.getFacebookComment(responseString, "", interactor.presenter))
        } else if (network == NetworkObject.FACEBOOK_GROUP) {
            onSuccess.invoke(FacebookParsers.getFacebookComment(responseString, "", interactor.presenter))
        } else if (network == NetworkObject.TWITTER_USER) {
            onSuccess.invoke(TwitterParsers.getTwitterRepliesWithCursor(responseString))
        } else if (network == NetworkObject.LINKEDIN_PAGE) {
            onSuccess.invoke(LinkedinParsers.getLinkedinComment(responseString, interactor.presenter))
        } else if (network == NetworkObject.LINKEDIN_USER) {
            onSuccess.invoke(LinkedinParsers.getLinkedinProfileComment(responseString, interactor.presenter))
        } else if (network == NetworkObject.INSTAGRAM_USER) {
            onSuccess.invoke(InstagramParsers.getInstagramComment(responseString, interactor.presenter))
        } else if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            // Only the Google My Business parser also needs the brand and the id of the post whose
            // answers are being paged.
            onSuccess.invoke(
                GmbParsers.getGmbAnswers(
                    responseString,
                    interactor.presenter,
                    interactor.currentBrand,
                    postId
                )
            )
        } else if (network == NetworkObject.TIKTOK) {
            onSuccess.invoke(TikTokParser.getTiktokComments(responseString, interactor.presenter))
        } else if (network == NetworkObject.MASTODON) {
            onSuccess.invoke(MastodonParser.getComments(responseString, interactor.presenter))
        } else {
            onFailure.invoke("Unknown Network")
        }
        } catch (e: Exception) {
            // This also catches anything thrown by onSuccess itself, which is then reported as a
            // failure.
            onFailure.invoke(e.toString())
        }
    }
}
