/*
 * Reads the publish-now reply and shows the outcome on the screen whose context the interactor
 * holds, either the post detail screen or the main screen. A transport error, an error key in the
 * JSON, or an exception while parsing opens the post-failed sheet. Otherwise the per-network
 * results are parsed and checked for any failed network. The detail screen gets a success or
 * failure sheet directly, while the main screen gets a PostNowShowResponse run through
 * RunOnUiThread.
 */
package com.zoho.zohosocial.main.posts.model.interactors.scheduledposts

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.home.view.main.MainContract
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity

import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class PostNowResponseCallback(private val onFailureCallback: (String) -> Unit,
							  private val interactor: ScheduledPostsInteractorImpl) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        onFailureCallback.invoke(e.toString())
        if (interactor.ctx is MainActivity) {
            (interactor.ctx as MainContract).openSimplePostFailedBottomBehavior()
        } else {
            (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val res = response.body?.string()
            MLog.e("SCHEDULE POST NOW", res)
            val postResponseList = ArrayList<PostResponse>()
            val json = JSONObject(res)
            // A top-level error key opens the failed sheet without calling the failure callback,
            // and the refresh below still runs.
            if (json.has("error")) {
                if (interactor.ctx is SocialPostDetailActivity) {
                    interactor.ctx.openSimplePostFailedBottomBehavior()
                } else {
                    (interactor.ctx as MainActivity).openSimplePostFailedBottomBehavior()
                }
            } else {
                postResponseList.clear()
                postResponseList.addAll(SocialParsers.getPostResponse(json))
                // set to 1 when any network reports a failed publish
                val flag = Ref.IntRef()
                postResponseList.forEach {
                    // Status is compared as the string "false", so any other value counts as
                    // published.
                    if (it.status == "false") {
                        flag.element = 1
                    }
                }
                if (interactor.ctx is SocialPostDetailActivity) {
                    if (flag.element == 0) {
                        // The detail screen's isStory decides whether the message says story or
                        // post.
                        interactor.ctx.openPostSuccessBottomBehavior(
                            interactor.ctx.resources.getString(R.string.main_publish_success, if (interactor.ctx.isStory) "story" else "post")
                        )
                    } else {
                        interactor.ctx.openSimplePostFailedBottomBehavior()
                    }
                } else {
                    // The main screen's UI work is posted through RunOnUiThread. When some network
                    // failed, that screen shows the per-network list instead of a single failure
                    // sheet.
                    RunOnUiThread(interactor.ctx as MainActivity).safely(
                        PostNowShowResponse(
                            flag,
                            interactor,
                            postResponseList))
                }
            }
            // The refresh runs after both the error branch and the parsed-result branch, but not
            // after an exception.
            NotifyDataUpdate.updateAll(if (interactor.ctx is SocialPostDetailActivity) interactor.ctx else interactor.ctx as MainActivity)
        } catch (e: Exception) {
            MLog.e("SCHEDULE POST NOW", e.toString())
            // Any exception, including a null or malformed body or a failed cast, reaches the
            // caller as "Missing Params", and the real exception text is only logged.
            onFailureCallback.invoke("Missing Params")
            if (interactor.ctx is MainActivity) {
                (interactor.ctx as MainContract).openSimplePostFailedBottomBehavior()
            } else {
                (interactor.ctx as SocialPostDetailActivity).openSimplePostFailedBottomBehavior()
            }
        }
    }
}
