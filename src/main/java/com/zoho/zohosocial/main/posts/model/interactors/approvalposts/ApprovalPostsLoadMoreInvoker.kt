/*
 * Builds the GET request for the next page of approval posts and enqueues it on the interactor's
 * approvalsclient, with ApprovalPostsLoadMoreCallback handling the reply. The offset is fixed when
 * the invoker is constructed, while the callback writes the following cursor to the presenter, so
 * each page needs a fresh invoker. invoke takes the auth token, user agent and app version, and
 * sends them as headers.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import okhttp3.Request
import java.util.Calendar

class ApprovalPostsLoadMoreInvoker(
        private val offset: String,
        private val interactor: ApprovalPostsInteractorImpl,
        private val networkPostType: String?,
        private val networks: String,
        private val userId: String,
        private val postStatusType: String,
        private val posttype: String,
        private val failureHandler: (message: String) -> Unit,
        private val successHandler: (data: ArrayList<SocialPostModel>) -> Unit
) {

    operator fun invoke(token: String, userAgent: String, version: String) {

        // An offset of "0" means there are no more pages to load
        if (offset != "0") {
            val baseURL = Build(interactor.ctx).baseDomain
            // networkPostType and postStatusType are appended without a key, so they must already
            // carry their own "&name=value" text or be empty; a null networkPostType is
            // concatenated as the text "null". start_time is the current time in milliseconds, and
            // user_ids is added only for a non-empty userId.
            val url = baseURL + "/brands/" + interactor.brand_id + "/posts?action_type=schedule&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + networkPostType + "&start_time=" + Calendar.getInstance().timeInMillis + "&networks=" + networks + "&offset=" + offset + (if (userId.isNotEmpty()) "&user_ids=$userId" else "") + postStatusType + "&isapproval=true&post_type=" + posttype
            val request = Request.Builder()
                    .url(url)
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                    .addHeader(APIHeaders.APP_VERSION, version)
                    .build()

            MLog.e("LINK INFO URL", request.url.toString())

            // enqueue is asynchronous, so both handlers are called later on OkHttp's worker thread
            // rather than the caller's thread.
            interactor.approvalsclient.newCall(request).enqueue(
                    ApprovalPostsLoadMoreCallback(
                            failureHandler,
                            interactor,
                            successHandler
                    )
            )

        } else {
            // No request is sent for offset "0"; the caller gets "Missing Params" through
            // failureHandler instead.
            failureHandler("Missing Params")
        }

    }

}
