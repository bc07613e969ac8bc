/*
 * Turns the reply to a comments fetch into parsed comments for the network the request was made
 * for. OkHttp delivers the reply here. The body text is parsed once as JSON to check the Google My
 * Business answered flag, then passed as raw text to the parser that matches the network code.
 * Transport errors report the exception text, while unknown networks and any thrown exception
 * report short fixed messages through the same failure callback. Most parsers receive the
 * interactor's presenter. Google My Business also gets the current brand and post id, and Bluesky
 * gets the interactor's context instead.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.BlueskyParser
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
import org.json.JSONObject

class HandleCommentsCallback(
    private val onFailureCallback: (String) -> Unit,
    private val network: Int,
    private val updateCommentFooterVisibility: (Boolean) -> Unit,
    private val onSuccessCallback: (Any) -> Unit,
    private val interactor: PostDetailInteractorImpl,
    private val postId: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailureCallback(e.toString())
    }

    /**
     * An OkHttp body can be read only once, so the string is kept in cResult and reused by both
     * the JSON check and the parsers.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val cResult = response.body?.string()
            MLog.e("POST DETAILS", cResult)
            val res = JSONObject(cResult)

            // Update footer visibility for Google My Business
            if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && res.has("isAnswered")) {
                // An answered question hides the footer: isAnswered true passes false. A value
                // that cannot be read as a boolean defaults to false, which keeps the footer
                // shown.
                val isAnswered = res.optBoolean("isAnswered", false)
                updateCommentFooterVisibility(!isAnswered)
            } else if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && !res.has("isAnswered")) {
                // Without the flag the footer stays visible. This runs before parsing, so the
                // footer is set even if the parser later throws.
                updateCommentFooterVisibility(true)
            }

            when (network) {
                NetworkObject.FACEBOOK_PAGE -> onSuccessCallback(
                    FacebookParsers.getFacebookComment(
                        cResult,
                        presenter = interactor.presenter
                    )
                )

                NetworkObject.TWITTER_USER -> onSuccessCallback(
                    TwitterParsers.getTwitterReplies(
                        cResult,
                        interactor.presenter
                    )
                )

                NetworkObject.LINKEDIN_PAGE -> onSuccessCallback(
                    LinkedinParsers.getLinkedinComment(
                        cResult,
                        interactor.presenter
                    )
                )

                // LinkedIn page and user replies share one parser.
                NetworkObject.LINKEDIN_USER -> onSuccessCallback(
                    LinkedinParsers.getLinkedinComment(
                        cResult,
                        interactor.presenter
                    )
                )

                NetworkObject.INSTAGRAM_USER -> onSuccessCallback(
                    InstagramParsers.getInstagramComment(
                        cResult,
                        interactor.presenter
                    )
                )

                // Facebook groups reuse the page parser.
                NetworkObject.FACEBOOK_GROUP -> onSuccessCallback(
                    FacebookParsers.getFacebookComment(
                        cResult,
                        presenter = interactor.presenter
                    )
                )

                NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> onSuccessCallback(
                    GmbParsers.getGmbAnswers(
                        cResult,
                        interactor.presenter,
                        interactor.currentBrand,
                        postId
                    )
                )

                NetworkObject.TIKTOK -> onSuccessCallback(
                    TikTokParser.getTiktokComments(
                        cResult,
                        interactor.presenter
                    )
                )

                NetworkObject.MASTODON -> onSuccessCallback(
                    MastodonParser.getComments(
                        cResult,
                        interactor.presenter
                    )
                )

                NetworkObject.BLUESKY -> onSuccessCallback(
                    BlueskyParser.getReplies(
                        cResult,
                        interactor.ctx
                    )
                )

                else -> onFailureCallback("Unknown Network")
            }
        } catch (e: Exception) {
            // Any exception here, including one thrown inside a parser, is reported as a parse
            // failure rather than as an unknown network.
            e.printStackTrace()
            onFailureCallback("Parsing Failed")
        }
    }
}
