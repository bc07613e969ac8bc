/*
 * Fetches the next page of scheduled posts as a function taking the authorization, user-agent and
 * app-version header values. It builds a scheduled-posts URL from the interactor's brand, zuid and
 * portal, the filter fragments and the offset, then enqueues the call on the interactor's
 * scheduleDatesclient. The response's cursor is written back to the presenter's offset, or "0"
 * when absent. Parsed posts go to onSuccessCallback, and every failure path goes to
 * onFailureCallback; network outcomes arrive on OkHttp's background callback thread.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

internal class RehandleScheduledPostsOnLoadMoreRequest(
    private val offset: String,
    private val interactor: ScheduledPostsInteractorImpl,
    private val networkPostType: String,
    private val networks: String,
    private val userId: String,
    private val postType: String,
    private val onFailureCallback: (String) -> Unit,
    private val onSuccessCallback: (ArrayList<SocialPostModel>) -> Unit

) : (String, String, String) -> Unit {

    override fun invoke(authorizationHeaderValue: String, userAgentHeaderValue: String, versionHeaderValue: String) {
        // An offset of "0" is rejected with "Missing Params" before any network call; the handler
        // below stores "0" as the presenter offset when no cursor is returned.
        if (offset != "0") {
            // networkPostType and postType are appended raw, so each must already carry its own
            // "&name=" prefix; start_time is the current epoch milliseconds, and userId "42" adds
            // "&user_ids=42".
            val url = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/posts?action_type=schedule&prcode=ZR" + "&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + networkPostType + "&start_time=" + Calendar.getInstance().timeInMillis + "&networks=" + networks + "&offset=" + offset + (if (userId.isNotEmpty()) "&user_ids=$userId" else "") + postType
            // The authorization value is the OAUTHTOKEN prefix, a space, then the supplied token.
            val request: Request = Request.Builder().url(url).addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+authorizationHeaderValue).addHeader(APIHeaders.USER_AGENT, userAgentHeaderValue).addHeader(APIHeaders.APP_VERSION, versionHeaderValue).build()
            MLog.e("LINK INFO URL", request.url.toString())
            interactor.scheduleDatesclient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    onFailureCallback(e.toString())
                }
                override fun onResponse(call: Call, response: Response) {
                    // The body can be read only once; a null body falls through to the fetch error
                    // below.
                    val jsString = response.body?.string()
                    MLog.e("SCHEDULE POSTS RESPONSE", jsString)
                    try {
                        if (jsString != null && jsString.isNotEmpty()) {
                            val scheduledPostList = ArrayList<SocialPostModel>()
                            val obj = JSONObject(jsString)
                            if (obj.has("data")) {
                                val data = obj.getJSONObject("data")
                                // Defaults to an empty array, so a response without "posts" still
                                // succeeds with an empty list.
                                var scheduledMainPosts = JSONArray()
                                // The cursor is stored before any post is parsed, so the offset
                                // still advances even if a later post fails to parse.
                                if (data.has("cursor")) {
                                    interactor.presenter.offset = data.getString("cursor")
                                } else {
                                    interactor.presenter.offset = "0"
                                }
                                if (data.has("posts")) {
                                    scheduledMainPosts = data.getJSONArray("posts")
                                }
                                for (x in 0 until scheduledMainPosts.length()) {
                                    // Each element is cast to JSONObject; a non-object throws, and
                                    // the catch below drops the whole page.
                                    val scheduledPostModel = SocialParsers.getScheduledPost(scheduledMainPosts[x] as JSONObject)
                                    // Stories are kept only when the brand allows them: three
                                    // posts including one story give a list of two if not allowed.
                                    if (scheduledPostModel.network_post_type == NetworkPostType.STORY) {
                                        if (interactor.brand.is_story_allowed) {
                                            scheduledPostList.add(scheduledPostModel)
                                        }
                                    } else {
                                        scheduledPostList.add(scheduledPostModel)
                                    }
                                }
                                onSuccessCallback(scheduledPostList)
                            } else {
                                onFailureCallback("Error while fetching data")
                            }
                        } else {
                            onFailureCallback("Error while fetching data")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailureCallback(e.toString())
                    }
                }
            })
        } else {
            onFailureCallback("Missing Params")
        }
    }
}
