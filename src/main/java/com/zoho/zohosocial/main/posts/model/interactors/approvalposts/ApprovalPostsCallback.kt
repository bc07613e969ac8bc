/*
 * OkHttp callback for the approval-posts list request. On a usable body it parses data.posts into
 * SocialPostModel objects, keeps story posts only when the brand allows them, and stores the
 * paging cursor on the interactor's presenter. Every other outcome falls back to
 * interactor.loadCachedData(): transport error, empty body, missing "data", or any exception. In
 * each of these cases the cached list is delivered as success, and failure with GENERAL_ERROR is
 * reported only when that cache is empty.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

internal class ApprovalPostsCallback(
    private val interactor: ApprovalPostsInteractorImpl,
    private val onFailure: (String, Int) -> Unit,
    private val onSuccess: (ArrayList<SocialPostModel>) -> Unit,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // Fall back to cached posts when the request fails
        val cacheResult = interactor.loadCachedData()

        // A transport failure reports the IOException text, but only when there is no cached list
        // to show instead.
        if (cacheResult.isEmpty()) onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
        else onSuccess.invoke(cacheResult)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body can be read only once, so it is captured here and reused for logging and
        // parsing. The HTTP status code is not checked; any body is parsed.
        val jsonBody = response.body?.string()
        MLog.e("APPROVAL POSTS RESPONSE", jsonBody)
        try {
            if (jsonBody != null && jsonBody.isNotEmpty()) {
                val obj = JSONObject(jsonBody)
                if (obj.has("data")) {
                    val listData = arrayListOf<SocialPostModel>()
                    val data = obj.getJSONObject("data")
                    // The cursor becomes the presenter's offset for the next page. For example, a
                    // cursor of "abc" sets offset "abc", while a response without a cursor resets
                    // offset to "0".
                    if (data.has("cursor"))
                        interactor.presenter.offset = (
                            data.getString(
                                "cursor"
                            )
                        )
                    else interactor.presenter.offset = "0"

                    if (data.has("posts")) {
                        val postsArray = data.getJSONArray("posts")
                        for (i in 0 until postsArray.length()) {
                            val post = SocialParsers.getApprovalPost(postsArray.get(i) as JSONObject)
                            // Story posts are kept only if the brand allows stories
                            if (post.network_post_type == NetworkPostType.STORY) {
                                if (interactor.brand.is_story_allowed)
                                    listData.add(post)
                            } else listData.add(post)
                        }
                    }
                    // This runs even when "posts" is absent or every post was a filtered-out
                    // story. The result is an empty success list, and the cache is not consulted.
                    onSuccess.invoke(listData)
                } else {
                    // A body without "data" is treated like a failed fetch and falls back to the
                    // cache.
                    val cacheResult = interactor.loadCachedData()

                    if (cacheResult.isEmpty()) onFailure.invoke(
                        "Error while fetching data",
                        NetworkConstants.GENERAL_ERROR
                    )
                    else onSuccess.invoke(cacheResult)
                }
            } else {
                val cacheResult = interactor.loadCachedData()

                if (cacheResult.isEmpty()) onFailure.invoke(
                    "Error while fetching data",
                    NetworkConstants.GENERAL_ERROR
                )
                else onSuccess.invoke(cacheResult)
            }
        } catch (ex: Exception) {
            // This catches JSON errors, the JSONObject cast and parser errors. It also catches
            // exceptions thrown by the onSuccess handler itself. Posts parsed so far are discarded
            // in favour of the cache.
            ex.printStackTrace()
            val cacheResult = interactor.loadCachedData()

            if (cacheResult.isEmpty()) onFailure.invoke(ex.toString(), NetworkConstants.GENERAL_ERROR)
            else onSuccess.invoke(cacheResult)
        }
    }
}
