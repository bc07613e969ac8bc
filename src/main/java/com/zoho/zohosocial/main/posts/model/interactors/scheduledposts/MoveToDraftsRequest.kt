/*
 * Builds and sends the POST that moves one scheduled post to drafts, once invoke receives a token,
 * user agent and app version. The base domain, brand, user and portal ids and the HTTP client come
 * from the interactor, and the body arrives already built. The asynchronous reply goes to
 * MoveToDraftsCallback together with the same callbacks and post.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

class MoveToDraftsRequest(private val interactor: ScheduledPostsInteractorImpl,
                          private val body: RequestBody,
                          private val finalJson: JSONObject,
                          private val onFailureCallback: (String) -> Unit,
                          private val onSuccessCallback: (String) -> Unit,
                          private val scheduledPost: SocialPostModel) :
    (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        // The query parameters pick the move action on scheduled posts for the interactor's brand
        // and portal, and the values are joined by plain string concatenation.
        val INFO = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/postsaction?" +
                "&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&action_type=" +
                "schedule&action=move"
        val request = Request.Builder().url(INFO).addHeader(
            APIHeaders.AUTHORIZATION,
            APIHeaders.OAUTHTOKEN + " " + token
        ).addHeader(
            APIHeaders.USER_AGENT,
            userAgent
        ).addHeader(
            APIHeaders.APP_VERSION,
            version
        ).post(body).build()
        MLog.e("LINK INFO URL", INFO)
        // finalJson is only written to the log here; the bytes actually sent come from body.
        MLog.e("FINAL JSON", finalJson.toString())
        // enqueue returns at once, and OkHttp later runs the callback on one of its worker
        // threads, not the UI thread.
        interactor.scheduleDatesclient.newCall(request)
            .enqueue(
                MoveToDraftsCallback(onFailureCallback,
                    onSuccessCallback,
                    scheduledPost,
                    interactor
        ))
    }
}
