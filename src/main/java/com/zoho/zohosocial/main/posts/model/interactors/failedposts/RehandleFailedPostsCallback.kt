/*
 * Parses one page of failed posts from the server and returns it through onSuccessCallback. Each
 * parsed reply also updates presenter.offset: it becomes data.cursor when present, else "0".
 * RehandleFailedPostsRequestBuilder treats "0" as meaning there is nothing more to fetch. Stories
 * are kept only when the brand allows them.
 */
package com.zoho.zohosocial.main.posts.model.interactors.failedposts

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class RehandleFailedPostsCallback(
    private val onFailureCallback: (message: String) -> Unit,
    private val interactor: FailedPostsInteractorImpl,
    private val onSuccessCallback: (posts: ArrayList<SocialPostModel>) -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailureCallback(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read once; a null or empty body skips everything, so neither callback runs
        // and offset keeps its previous value.
        val json = response.body?.string()
        MLog.e("FAILED POSTS RESPONSE", json)
        if (!(json.isNullOrEmpty())) {
            val data = JSONObject(json)
            // Missing "data" or "posts" keys fall back to empty objects, so a body of {} sets
            // offset to "0" and passes an empty list to onSuccessCallback.
            var dataObj = JSONObject()
            var posts = JSONArray()
            if (data.has("data")) {
                dataObj = data.getJSONObject("data")
            }
            if (dataObj.has("cursor")) {
                interactor.presenter.offset = dataObj.getString("cursor")
            } else {
                interactor.presenter.offset = "0"
            }
            if (dataObj.has("posts")) {
                posts = dataObj.getJSONArray("posts")
            }
            val postsList = arrayListOf<SocialPostModel>()
            for (i in 0 until posts.length()) {
                // Each array element is cast to JSONObject; a non-object entry throws
                // ClassCastException.
                val postObj = posts.get(i) as JSONObject
                val failedPost = SocialParsers.getFailedPost(postObj)
                // Stories are only listed when the brand allows them
                if (failedPost.network_post_type == NetworkPostType.STORY) {
                    if (interactor.brand.is_story_allowed) {
                        postsList.add(failedPost)
                    }
                } else {
                    postsList.add(failedPost)
                }
            }
            // OkHttp runs this callback on a background thread, so onSuccessCallback is not on the
            // main thread.
            onSuccessCallback(postsList)
        }
    }
}
