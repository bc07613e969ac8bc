/*
 * Fetches the brand's scheduled posts with an authenticated GET and hands the parsed list to
 * onSuccess. The interactor's cached posts serve as the fallback. It implements Function3, so it
 * can be passed straight to code that supplies a token, user agent and app version. The URL is
 * built from the interactor's ids and the filter values given to the constructor, or from the date
 * range in MainActivity's filter. The response's cursor is written to the presenter's offset for
 * later paging. Story posts are dropped unless the brand allows them. Every failure path tries the
 * cache first.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * networkPostType and postType are joined directly into the query string, so each must be empty or
 * a ready-made "&key=value" fragment.
 */
internal class HandleScheduledPostsRequestLambda(
    private val interactor: ScheduledPostsInteractorImpl,
    private val networkPostType: String,
    private val networks: String,
    private val userId: String,
    private val postType: String,
    private val onFailure: (message: String, errorType: Int) -> Unit,
    private val onSuccess: (scheduledPosts: ArrayList<SocialPostModel>) -> Unit
) : Function3<@ParameterName(name = "token") String, @ParameterName(name = "userAgent") String, @ParameterName(
    name = "version"
) String, Unit> {

    override fun invoke(
        token: String,
        userAgent: String,
        version: String
    ) {
        // The default query starts at the current time in milliseconds, so it lists only posts
        // from now on. user_ids is added only when userId is not empty. ctx must be a
        // MainActivity, because the filter check below casts it.
        var url = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/posts?action_type=schedule&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + networkPostType + "&start_time=" + Calendar.getInstance().timeInMillis + "&networks=" + networks + "${if(userId.isNotEmpty()) "&user_ids=${userId}" else ""}" + postType

        // A date range set in the filter replaces the default query for upcoming posts
        if((interactor.ctx as MainActivity).scheduledPostFilterModel.start_time != 0L && interactor.ctx.scheduledPostFilterModel.end_time != 0L) {
            // Used only when both start_time and end_time are non-zero. A start time with end_time
            // 0 keeps the default URL. This query carries networkPostType and networks but neither
            // userId nor postType.
            url = Build(interactor.ctx).baseDomain + "/brands/" + interactor.brand_id + "/posts?action_type=schedule&prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + networkPostType + "&start_time=${interactor.ctx.scheduledPostFilterModel.start_time}&end_time=${interactor.ctx.scheduledPostFilterModel.end_time}&networks=${networks}"
        }

        val requestBuilder = Request.Builder().url(url).addHeader(
            APIHeaders.AUTHORIZATION,
            APIHeaders.OAUTHTOKEN + " " + token
        )
            .addHeader(APIHeaders.USER_AGENT, userAgent)
            .addHeader(APIHeaders.APP_VERSION, version).build()
        MLog.e("LINK INFO URL", requestBuilder.url.toString())

        // Callbacks run on OkHttp's worker thread, so presenter.offset is written and onSuccess or
        // onFailure are called off the main thread.
        interactor.scheduleDatesclient.newCall(requestBuilder).enqueue(object :
            Callback {
            // A failed request is reported as an error only when the cache is empty. Otherwise the
            // cached posts are delivered as if they were fresh.
            override fun onFailure(call: Call, e: IOException) {
                val cachedPosts = interactor.loadCachedData()
                if (cachedPosts.isEmpty()) {
                    onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
                } else {
                    onSuccess.invoke(cachedPosts)
                }
            }

            override fun onResponse(
                call: Call,
                response: Response
            ) {
                val responseBodyString = response.body?.string()
                MLog.e(
                    "SCHEDULE POSTS RESPONSE",
                    responseBodyString
                )
                try {
                    if (responseBodyString != null && responseBodyString.isNotEmpty()) {
                        val responseObject = JSONObject(
                            responseBodyString
                        )
                        if (responseObject.has("data")) {
                            val scheduledPostsArrayList =
                                ArrayList<SocialPostModel>()
                            val dataObject =
                                responseObject.getJSONObject("data")

                            // The cursor is stored as the presenter's offset for fetching the next
                            // page. A response without one resets the offset to "0".
                            if (dataObject.has("cursor")) {
                                interactor.presenter.offset = dataObject.getString("cursor")
                            } else {
                                interactor.presenter.offset = "0"
                            }

                            // A data object without posts still succeeds with an empty list. Only
                            // a missing data key or a failure falls back to the cache.
                            if (dataObject.has("posts")) {
                                val dataArray = dataObject.getJSONArray("posts")
                                for (i in 0 until dataArray.length()) {
                                    // An element that is not a JSON object makes this cast throw.
                                    // The catch below then discards the whole page and falls back
                                    // to the cache.
                                    val scheduledPostModel: SocialPostModel =
                                        SocialParsers.getScheduledPost(
                                            dataArray[i] as JSONObject
                                        )
                                    // Stories are only listed when the brand allows them
                                    if(scheduledPostModel.network_post_type == NetworkPostType.STORY) {
                                        if(interactor.brand.is_story_allowed) {
                                            scheduledPostsArrayList.add(scheduledPostModel)
                                        }
                                    } else {
                                        scheduledPostsArrayList.add(scheduledPostModel)
                                    }
                                }
                            }

                            // A fresh list is delivered even when empty, and the cache is not
                            // consulted here.
                            onSuccess.invoke(scheduledPostsArrayList)
                        } else {
                            // A body without data is treated like a failure: cached posts if any,
                            // otherwise "Error while fetching data".
                            val cachedPosts = interactor.loadCachedData()
                            if (cachedPosts.isEmpty()) {
                                onFailure.invoke(
                                    "Error while fetching data",
                                    NetworkConstants.GENERAL_ERROR
                                )
                            } else {
                                onSuccess.invoke(cachedPosts)
                            }
                        }
                    } else {
                        val cachedPosts = interactor.loadCachedData()
                        if (cachedPosts.isEmpty()) {
                            onFailure.invoke("Error while fetching data", NetworkConstants.GENERAL_ERROR)
                        } else {
                            onSuccess.invoke(cachedPosts)
                        }
                    }
                } catch (exception: Exception) {
                    // Malformed JSON or a wrong field type lands here. The caller then gets cached
                    // posts, or the exception text when the cache is empty.
                    exception.printStackTrace()
                    val cachedPosts = interactor.loadCachedData()
                    if (cachedPosts.isEmpty()) {
                        onFailure.invoke(exception.toString(), NetworkConstants.GENERAL_ERROR)
                    } else {
                        onSuccess.invoke(cachedPosts)
                    }
                }
            }
        })
    }
}
