/*
 * Handles the publish-now response. Transport errors, error bodies, per-network failures and parse
 * exceptions all show the detail activity's failure sheet. A response in which no parsed post
 * status is "false" shows the success sheet and reports the post id. Whenever onFailure is called,
 * it receives the post id rather than an error text.
 */
package com.zoho.zohosocial.main.posts.model.interactors.approvalposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class PostNowResponseCallback(private val onFailure : (String) -> Unit, private val postId : String, private val interactor : ApprovalPostsInteractorImpl, private val onSuccess : (String) -> Unit) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Runs on OkHttp's callback thread, just like onResponse.
        onFailure.invoke(postId)
        (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior(false)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val responseString: String? = response.body?.string()
            MLog.e("APPROVAL POST NOW", responseString)
            val postResponses: MutableList<PostResponse> = ArrayList()
            // A body that is not a JSON object throws here and falls to the catch.
            val json = JSONObject(responseString)
            // An error key shows the failure sheet but calls neither lambda; the data refresh
            // below still runs.
            if (json.has("error")) {
                (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior(false)
            } else {
                postResponses.clear()
                postResponses.addAll(SocialParsers.getPostResponse(json))
                var hasError = false
                // Any single status of exactly "false" fails the whole publish; for example,
                // statuses "true","false" fail. An empty list counts as success.
                for (post in postResponses) {
                    if ("false" == post.status) {
                        hasError = true
                    }
                }
                if (!hasError) {
                    (interactor.ctx as SocialPostDetailActivity).openPostSuccessBottomBehavior(interactor.ctx.resources.getString(R.string.main_publish_success, if(interactor.ctx.isStory)"story" else "post"),false)
                    // The success sheet is opened before the caller hears of success.
                    onSuccess.invoke(postId)
                }
                else {
                    (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior(false)
                    onFailure.invoke(postId)
                }
            }
            // Runs after either branch of the error check, but is skipped when parsing throws.
            NotifyDataUpdate.updateAll(interactor.ctx)
        } catch (e: java.lang.Exception) {
            MLog.e("APPROVAL POST NOW", e.toString())
            onFailure.invoke(postId)
            (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior(false)
        }
    }
}
