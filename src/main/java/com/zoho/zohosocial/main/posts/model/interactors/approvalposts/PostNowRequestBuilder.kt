/*
 * Sends the post-now action for an approval post and turns the server's reply into result sheets
 * on the screen that started it. Invoking an instance with token, user agent and app version
 * builds an authorized POST with action=postnow and enqueues it on the interactor's approvals
 * client. A transport error, an error field in the reply, a failed network entry or any exception
 * ends in a failure path. Otherwise a success sheet naming a story or a post is shown. Each
 * outcome branches on whether the interactor's context is SocialPostDetailActivity or
 * MainActivity.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

internal class PostNowRequestBuilder(
    private val interactor: ApprovalPostsInteractorImpl,
    private val body: RequestBody,
    private val finalJSON: JSONObject,
    private val onFailure: (message: String) -> Unit
) : (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        val url = (Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id +
                "/postsaction?&prcode=ZR" +
                "&zuid=" + interactor.zuid +
                "&portal_id=" + interactor.portal_id +
                "&action_type=schedule" +
                "&action=postnow")

        val urlWithSource = url + "&source=4"

        val request = Request.Builder().url(urlWithSource)
            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, version)
            .post(body).build()

        // finalJSON is logged for reference only; the body sent is the separate RequestBody.
        MLog.e("LINK INFO URL", urlWithSource)
        MLog.e("FINAL JSON", finalJSON.toString())

        interactor.approvalsclient.newCall(request)
            .apply{
                enqueue(object : Callback {
                    // A network failure both reports the exception text and opens the failed
                    // sheet. No data refresh happens on this path.
                    override fun onFailure(call: Call, e: IOException) {
                        onFailure(e.toString())

                        if (interactor.ctx is MainActivity) {
                            interactor.ctx.openSimplePostFailedBottomBehavior()
                        } else {
                            (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // A null body becomes an empty string, which JSONObject rejects by
                            // throwing, so control goes to the catch block.
                            val json_result = response.body?.string() ?: ""

                            MLog.e("APPROVAL POST NOW", json_result)

                            val response_array_list = ArrayList<PostResponse>()

                            val json_data = JSONObject(json_result)
                            // Any error key, whatever its value, is treated as a failed publish,
                            // and the rest of the reply is not parsed.
                            if (json_data.has("error")) {
                                if (interactor.ctx is SocialPostDetailActivity) {
                                    interactor.ctx.openSimplePostFailedBottomBehavior()
                                } else {
                                    (interactor.ctx as MainActivity).openSimplePostFailedBottomBehavior()
                                }
                            } else {
                                // The list was just created, so clear() leaves it as it is. addAll
                                // fills it with whatever SocialParsers extracts from the reply.
                                response_array_list.clear()
                                response_array_list.addAll(SocialParsers.getPostResponse(json_data))

                                var is_post_failed = false

                                // One entry whose status is the string "false" marks the whole
                                // post as failed. For example, statuses "true", "false", "true"
                                // give is_post_failed = true. An empty list leaves it false, so
                                // the success sheet is shown.
                                for (postresp in response_array_list) {
                                    if (postresp.status.equals("false")) {
                                        is_post_failed = true
                                    }
                                }

                                // On the detail screen the sheet is opened straight from this
                                // callback thread, while the MainActivity branch wraps its work in
                                // RunOnUiThread.
                                if ((interactor.ctx is SocialPostDetailActivity)) {
                                    if (is_post_failed) {
                                        interactor.ctx.openSimplePostFailedBottomBehavior()
                                    } else {
                                        val msg = interactor.ctx.resources.getString(
                                            R.string.main_publish_success, if(interactor.ctx.isStory)
                                                "story" else
                                                "post"
                                        )
                                        interactor.ctx.openPostSuccessBottomBehavior(
                                            msg
                                        )
                                    }
                                } else {
                                    // On MainActivity, a failure shows the per-network response
                                    // list through MainContract instead of the plain failed sheet.
                                    RunOnUiThread(interactor.ctx as MainActivity).safely {
                                        if (is_post_failed) {
                                            (interactor.ctx as MainContract).showPostResponse(
                                                response_array_list
                                            )
                                        } else {
                                            // Here the story or post wording comes from the
                                            // scheduled post filter's network_post_type, not from
                                            // an isStory flag on the screen.
                                            val postKind = if(interactor.ctx.scheduledPostFilterModel.network_post_type == NetworkPostType.STORY)
                                                "story" else
                                                "post"
                                            val successMessage = interactor.ctx.resources.getString(
                                                R.string.main_publish_success, postKind
                                            )
                                            interactor.ctx.openPostSuccessBottomBehavior(
                                                successMessage
                                            )
                                        }
                                    }
                                }
                            }

                            //Data Refresh
                            if ((interactor.ctx is SocialPostDetailActivity)) {
                                // The refresh runs after both the error-field outcome and the
                                // parsed outcome, but not after a network error or an exception.
                                NotifyDataUpdate.updateAll(interactor.ctx)
                            } else {
                                NotifyDataUpdate.updateAll(interactor.ctx as MainActivity)
                            }
                        } catch (e: Exception) {
                            MLog.e("APPROVAL POST NOW", e.toString())
                            // Every exception from reading, parsing or showing the result is
                            // reported as "Missing Params", whatever the cause. The real exception
                            // text is only logged.
                            onFailure("Missing Params")

                            if (interactor.ctx is MainActivity) {
                                (interactor.ctx as MainContract).openSimplePostFailedBottomBehavior()
                            } else {
                                (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
                            }
                        }
                    }
                })
            }
    }
}
