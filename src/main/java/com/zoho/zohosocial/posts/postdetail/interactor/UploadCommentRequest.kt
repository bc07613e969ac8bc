/*
 * Posts a new comment, optionally with an attached file id, to a post on one of several networks.
 * An instance is set up with the message, ids and callbacks, then invoked with the token, user
 * agent and app version. It builds a form body, chooses an endpoint URL by network and sends a
 * POST on the interactor's shared client. Parsing is left to UploadCommentCallback, which gets the
 * same network, presenter and callbacks.
 */
package com.zoho.zohosocial.posts.postdetail.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.Request

internal class UploadCommentRequest(private val message : String,
                                   private val fileId : String,
                                   private val network: Int,
                                   private val interactor: PostDetailInteractorImpl,
                                   private val networkString: String,
                                   private val postId: String,
                                   private val updateKey: String,
                                   private val postHashId: String?,
                                   private val parentId: String,
                                   private val parentHashId: String?,
                                   private val onFailure : () -> Unit,
                                   private val presenter: PostDetailPresenterImpl,
                                   private val onSuccess: (Any) -> Unit) : (String, String, String) -> Unit{
    /**
     * OkHttp form-encodes the fields, so the message needs no manual escaping. file_ids is added
     * only for a non-empty fileId, so a text-only comment sends just message.
     */
    override fun invoke(token: String, agent: String, version: String) {
        val body = FormBody.Builder()
        body.add("message", message)
        if (fileId.isNotEmpty())
            body.add("file_ids",fileId)
        // Only Bluesky and Google My Business get their own URLs. LinkedIn falls to the when's
        // else, which builds the same directapi URL as the outer else used by every other network.
        var url = if(network == NetworkObject.LINKEDIN_USER || network == NetworkObject.LINKEDIN_PAGE || network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE || network == NetworkObject.BLUESKY)
            when(network){
                // Bluesky places the reply in its thread with post_hash_id, parent_id and
                // parent_hash_id in the query instead of update_key.
                NetworkObject.BLUESKY -> interactor.base_domain + "/directapi/" + "bluesky/" + postId + "/comments?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id +"&post_hash_id="+postHashId +"&parent_id="+parentId +"&parent_hash_id="+parentHashId
                // The Google My Business id is URL-encoded as a path segment and type=questions is
                // added, with no update_key.
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> interactor.base_domain + "/directapi/googlemybusiness/" + URLEncoder.encode(postId,"UTF-8") + "/comments?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id +"&type=questions"
                else -> interactor.base_domain + "/directapi/" + networkString + "/" + postId + "/comments?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + (if (updateKey.isNotEmpty()) "&update_key=" + URLEncoder.encode(updateKey, "UTF-8") else "")
            }
        else
            interactor.base_domain + "/directapi/" + networkString + "/" + postId + "/comments?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + (if (updateKey.isNotEmpty()) "&update_key=" + URLEncoder.encode(updateKey, "UTF-8") else "")
        val request = Request.Builder()
                .url(url)
                .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                .addHeader(APIHeaders.USER_AGENT, agent)
                .addHeader(APIHeaders.APP_VERSION, version)
                .post(body.build())
                .build()
        MLog.e("LINK INFO URL", request.url.toString())

        // The call runs asynchronously; UploadCommentCallback decides success from the parsed
        // body.
        interactor.client.newCall(request)
                .enqueue(UploadCommentCallback(onFailure,network,presenter,onSuccess,interactor,postId))
    }

}
