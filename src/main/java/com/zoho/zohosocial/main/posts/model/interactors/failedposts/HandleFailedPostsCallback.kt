/*
 * Parses the failed-posts list response and hands the filtered list to onSuccess. Every response
 * first clears the presenter's failedPostsList. The paging cursor is then stored in
 * presenter.offset, which falls back to "0" when the response has none. A missing data or posts
 * key is treated as an empty list rather than an error. Empty bodies and parsing exceptions report
 * "Something went wrong" with NetworkConstants.GENERAL_ERROR, and transport errors pass their
 * exception text with the same code.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import java.io.IOException

class HandleFailedPostsCallback(
    private val onFailure: (String, Int) -> Unit,
    private val interactor: FailedPostsInteractorImpl,
    private val onSuccess: (ArrayList<SocialPostModel>) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR)
    }

    override fun onResponse(call: Call, response: Response) {
        val resStr = response.body?.string()
        MLog.e("FAILED POSTS RESPONSE", resStr)
        // The list is cleared before parsing, so an empty or unparsable response also leaves the
        // presenter's list empty.
        interactor.presenter.failedPostsList.clear()
        if (!resStr.isNullOrEmpty() && resStr.length > 0) {
            try {
                val resJson = JSONObject(resStr)
                // These default empty values let a response without data still succeed. For
                // example, {"status":1} yields an empty list and offset "0".
                var dataJson = JSONObject()
                if (resJson.has("data")) {
                    dataJson = resJson.getJSONObject("data")
                }
                var postsJson = JSONArray()
                if (dataJson.has("cursor")) {
                    interactor.presenter.offset = dataJson.getString("cursor")
                } else {
                    interactor.presenter.offset = "0"
                }
                if (dataJson.has("posts")) {
                    postsJson = dataJson.getJSONArray("posts")
                }
                val posts = ArrayList<SocialPostModel>()
                for (i in 0 until postsJson.length()) {
                    // Each element must be a JSON object. Any other type throws, and the catch
                    // below reports it as a general failure.
                    val post = SocialParsers.getFailedPost(postsJson[i] as JSONObject)
                    // Story posts are only listed when the brand allows stories
                    if (post.network_post_type == NetworkPostType.STORY) {
                        if (interactor.brand.is_story_allowed) {
                            posts.add(post)
                        }
                    } else {
                        posts.add(post)
                    }
                }
                onSuccess.invoke(posts)
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure.invoke("Something went wrong", NetworkConstants.GENERAL_ERROR)
            }
        } else {
            onFailure.invoke("Something went wrong", NetworkConstants.GENERAL_ERROR)
        }
    }
}
