/*
 * Handles the server's reply to posting a comment and turns it into either a parsed comment object
 * or a failure signal. OkHttp calls onFailure for transport errors and onResponse with the reply,
 * whose body is read once as a string and given to the parser for the configured network. The HTTP
 * status is not inspected. Each branch succeeds only when the parser yields at least one item, and
 * any network without a branch fails.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.BlueskyParser
import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.MastodonParser
import com.zoho.zohosocial.common.data.socialnetworksdata.TikTokParser
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * onFailureAction takes no message, so every failure path here looks the same to the caller:
 * transport error, empty parse or unsupported network.
 */
class UploadCommentCallback(private val onFailureAction : () -> Unit,
                            private val network: Int,
                            private val presenter: PostDetailPresenterImpl,
                            private val onSuccess: (Any) -> Unit,
                            private val interactor: PostDetailInteractorImpl,
                            private val postId : String): Callback {

    override fun onFailure(call: Call, e: IOException) {
        onFailureAction()
    }

    override fun onResponse(call: Call, response: Response) {
        // string() consumes the body, so it is read once and the same data is reused by whichever
        // branch runs; with no body, data is null and still goes to the parser.
        val data = response.body?.string()
        MLog.e("COMMENT ACTION",data)
        if (network == NetworkObject.FACEBOOK_PAGE) {
            // Facebook pages and groups make the same parser call, and an empty comments list is
            // treated as failure.
            val fbComment = FacebookParsers.getFacebookComment(data, "2", presenter)
            if (fbComment.comments.isNotEmpty()) {
                onSuccess(fbComment)
            } else
                onFailureAction()
        } else if (network == NetworkObject.FACEBOOK_GROUP) {
            val fbComment = FacebookParsers.getFacebookComment(data, "2", presenter)
            if (fbComment.comments.isNotEmpty()) {
                onSuccess(fbComment)
            } else
                onFailureAction()
        } else if (network == NetworkObject.LINKEDIN_PAGE) {
            // LinkedIn pages and users both parse with the profile comment parser.
            val linkedinLoadMoreComment = LinkedinParsers.getLinkedinProfileComment(data, presenter)
            if (linkedinLoadMoreComment.comments.isNotEmpty()) {
                onSuccess(linkedinLoadMoreComment)
            } else
                onFailureAction()
        } else if (network == NetworkObject.LINKEDIN_USER) {
            val linkedinUserLoadMoreComment = LinkedinParsers.getLinkedinProfileComment(data, presenter)
            if (linkedinUserLoadMoreComment.comments.isNotEmpty()) {
                onSuccess(linkedinUserLoadMoreComment)
            } else
                onFailureAction()
        } else if (network == NetworkObject.INSTAGRAM_USER) {
            // Instagram results expose their list as instagramComments rather than comments.
            val instagramUserLoadMoreComment = InstagramParsers.getInstagramComment(data, presenter)
            if (instagramUserLoadMoreComment.instagramComments.isNotEmpty()) {
                onSuccess(instagramUserLoadMoreComment)
            } else
                onFailureAction()
        } else if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            // Google My Business results are answers, parsed with the interactor's current brand
            // and the post id.
            val answers = GmbParsers.getGmbAnswers(data, presenter, interactor.currentBrand, postId)
            if (answers.answers.isNotEmpty())
                onSuccess(answers)
            else
                onFailureAction()
        } else if (network == NetworkObject.TIKTOK) {
            val tiktokComment = TikTokParser.getTiktokComment(data, presenter)
            if (tiktokComment.comments.isNotEmpty()) {
                // The first parsed comment is flagged as owned before onSuccess sees it.
                tiktokComment.comments[0].owner = true
                onSuccess(tiktokComment)
            } else
                onFailureAction()
        }else if(network == NetworkObject.MASTODON){
            val singleComment = MastodonParser.getSingleComment(data, presenter)
            if (singleComment.comments.isNotEmpty()) {
                onSuccess(singleComment)
            } else
                onFailureAction()
        }else if(network == NetworkObject.BLUESKY) {
            // Bluesky parsing takes the interactor's context instead of the presenter.
            val singleReply = BlueskyParser.getSingleReply(data, interactor.ctx)
            // A non-empty reply list still counts as failure when its first entry has an empty
            // post_id.
            if (singleReply.replies.isNotEmpty() && singleReply.replies.first().post_id.isNotEmpty())
                onSuccess(singleReply)
            else
                onFailureAction()
        } else
            onFailureAction()
    }
}
