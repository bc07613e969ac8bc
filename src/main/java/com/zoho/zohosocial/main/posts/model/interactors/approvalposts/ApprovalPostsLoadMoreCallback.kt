/*
 * Turns one page of the approval-posts API response into a list of SocialPostModel objects.
 * ApprovalPostsLoadMoreInvoker enqueues it as an OkHttp callback. Before parsing the posts, it
 * writes the page cursor into interactor.presenter.offset, and the next invoker reads that value.
 * Each post is parsed with SocialParsers.getApprovalPost, and story posts are dropped when the
 * brand disallows stories. An I/O error, an empty or null body, a missing "data" object or any
 * parse exception all go to failureHandler as a message string; only a fully parsed page reaches
 * successHandler.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class ApprovalPostsLoadMoreCallback(
        private val failureHandler: (message: String) -> Unit,
        private val interactor: ApprovalPostsInteractorImpl,
        private val successHandler: (data: ArrayList<SocialPostModel>) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        failureHandler(e.toString())
    }

    override fun onResponse(call: Call, response: Response) {

        // The body can be consumed only once, so it is read into a string here and reused for
        // logging and parsing.
        val json = response.body?.string()
        MLog.e("APPROVAL POSTS RESPONSE", json)
        try {

            if (json != null && json.isNotEmpty()) {

                val approvalposts: ArrayList<SocialPostModel> = arrayListOf()

                val j = JSONObject(json)
                if (j.has("data")) {
                    val data = j.getJSONObject("data")
                    var entities: JSONArray = JSONArray()

                    // With no cursor, the offset becomes "0", which the invoker treats as the last
                    // page; for example, a response without "cursor" stops further loads.
                    if (data.has("cursor")) {
                        interactor.presenter.offset = data.getString("cursor")
                    } else {
                        interactor.presenter.offset = "0"
                    }
                    // When "posts" is missing, the empty array is kept, so successHandler still
                    // runs with an empty list.
                    if (data.has("posts")) {
                        entities = data.getJSONArray("posts")
                    }
                    for (i in 0 until entities.length()) {
                        // An element that is not a JSON object throws here, and the catch below
                        // reports it, even though the offset has already been updated.
                        val postObject = entities[i] as JSONObject
                        val postmodel = SocialParsers.getApprovalPost(postObject)
                        // Story posts are only kept when the brand allows stories
                        if (postmodel.network_post_type == NetworkPostType.STORY) {
                            if (interactor.brand.is_story_allowed) {
                                approvalposts.add(postmodel)
                            }
                        } else {
                            approvalposts.add(postmodel)
                        }
                    }

                    successHandler(approvalposts)
                } else {
                    failureHandler("Error while fetching data")
                }

            } else {
                failureHandler("Error while fetching data")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // JSON syntax errors and cast failures end here too, passing the exception text to
            // failureHandler.
            failureHandler(e.toString())
        }

    }
}
