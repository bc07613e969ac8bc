/*
 * Function3 that receives token, user agent and app version and sends the LinkedIn dislike as an
 * authenticated DELETE to the post's likes endpoint, reading client, context, zuid, portal and
 * brand from the interactor. The reply is handled by DislikeLinkedinPostCallback, which reports to
 * onSuccess or onFailure with the same post.
 */
package com.zoho.zohosocial.main.posts.model.interactors.postactions

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import okhttp3.FormBody
import okhttp3.Request

internal class DislikeLinkedinPostRequest constructor(
  private val interactor: PostActionsInteractorImpl, private val post: ViewModel, private val onFailure: (post: ViewModel) -> Unit,
  private val onSuccess: (post: ViewModel) -> Unit
) : Function3<String, String, String, Unit> {
    override fun invoke(token: String, userAgent: String, version: String) {
        val client = interactor.client
        val emptyBody = FormBody.Builder()
        // The LinkedIn post_id goes in the path and the account ids in the query, the same shape
        // as the Facebook dislike URL apart from the network segment.
        val request = Request.Builder().url(
          Build(interactor.ctx).baseDomain + "/directapi/linkedin/${post.data?.linkedinPost?.post_id}/likes?prcode=ZR&zuid=" + interactor.zuid
                + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
        )
          .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
          .addHeader(APIHeaders.USER_AGENT, userAgent)
          .addHeader(APIHeaders.APP_VERSION, version)
          .delete(emptyBody.build()).build()

        MLog.e("LINK INFO URL", request.url.toString())
      client.newCall(request).enqueue(DislikeLinkedinPostCallback(onFailure, post, onSuccess))
    }
}
