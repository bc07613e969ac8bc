/*
 * Builds and enqueues the POST that publishes a scheduled post immediately. It uses the
 * interactor's domain, ids and HTTP client together with a body the caller has already built.
 * invoke receives the token, user agent and app version, and PostNowResponseCallback handles the
 * reply and shows the success or failure sheets.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog

import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

class PostNowRequest(private val interactor: ScheduledPostsInteractorImpl,
                     private val body: RequestBody,
                     private val finalJson: JSONObject,
                     private val onFailureCallback: (String) -> Unit) :
    (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        // Same brand postsaction endpoint as the move-to-drafts request; only action=postnow
        // differs.
        val INFO = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/postsaction?" +
                "&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&action_type=" +
                "schedule&action=postnow"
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
        MLog.e("FINAL JSON", finalJson.toString())
        // Only the failure callback is passed on, because success is shown through the screens'
        // sheets rather than through a caller callback.
        interactor.scheduleDatesclient.newCall(request)
            .enqueue(PostNowResponseCallback(onFailureCallback, interactor))
    }
}
