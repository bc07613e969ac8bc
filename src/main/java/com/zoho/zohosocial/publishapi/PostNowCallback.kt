/*
 * Handles the reply to the publish-now HTTP call. A transport failure, a body carrying an "error"
 * key, or any exception while reading it all fall back to interactor.draftOffline. For the
 * "postnow" action the body is parsed into PostResponse items on an IO coroutine. Only after that
 * job finishes cleanly does a Main-thread coroutine pick, by presenter type, either a per-network
 * result view or a success message, then refresh data and clear the shared list.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.presenter.ComposePresenter
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenter
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import com.zoho.zohosocial.posts.instagramrepost.presenter.InstagramRepostPresenter

import java.io.IOException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class PostNowCallback(private val interactor: PostPublishInteractorImpl) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // The request never got a response, so the same draftOffline fallback as the error paths
        // is used.
        MLog.e("SERVICE ERROR   : ", e.toString())
        interactor.draftOffline()
    }

    override fun onResponse(call: Call, response: Response) {
        // A missing body becomes an empty string, which JSONObject rejects with JSONException;
        // that lands in the outer catch and also ends in draftOffline.
        val json = response.body?.run { string() } ?: ""

        MLog.e("SERVICE RESPONSE", json)
        try {
            // Written by the IO parsing coroutine and read only by the Main coroutine started
            // after parsing completes, so the two never touch it at once.
            val postResponseList = ArrayList<PostResponse>()
            val jObject = JSONObject(json)

            // Any top-level "error" key sends the post to draftOffline without parsing the rest of
            // the body.
            if (jObject.has("error")) {
                interactor.draftOffline()
            } else {
                // Only the "postnow" action gets any result handling; for other action types a
                // successful body is read and then left unused here.
                if (interactor.compose.ACTION_TYPE == "postnow") {
                    // Exceptions thrown by SocialParsers inside this root launch reach this
                    // handler, which logs them and falls back to draftOffline.
                    var parsingJob = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                        MLog.e("SERVICE ERROR", e.toString())
                        interactor.draftOffline()
                    }).launch {
                        postResponseList.addAll(SocialParsers.getPostResponse(jObject))
                    }
                    // This also runs when parsing threw; that case has already fallen back to
                    // draftOffline, so nothing more is shown.
                    parsingJob.invokeOnCompletion { cause ->
                        if (cause != null) return@invokeOnCompletion
                        try {
                            // Presenter calls touch the UI, so they are moved from the thread that
                            // completed parsing onto the main dispatcher.
                            CoroutineScope(Dispatchers.Main).launch {
                                if (interactor.presenter is MainActivityPresenter) {
                                    // The main screen's bar is first filled to 100 with the
                                    // in-progress text, whether or not any network failed.
                                    val message = interactor.context.resources.getString(R.string.post_inprogress_status, if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post")
                                    (interactor.presenter as MainActivityPresenter).updatePostStatusProgressBar(100f, message, "", PostStatus.postInProgress)
                                }
                                // One "false" status among the responses is enough: statuses true,
                                // false, true set flag to 1 and show the per-network result view
                                // instead of the success message. Nothing in this callback sets
                                // flag back to 0.
                                for (i in postResponseList) {
                                    if (i.status == "false") {
                                        interactor.flag = 1
                                    }
                                }
                                if (interactor.flag == 1) {
                                    if (interactor.presenter is MainActivityPresenter) {
                                        (interactor.presenter as MainActivityPresenter).closeAllBottomSheets()
                                        // A copy is passed, since the list is cleared once this job completes
                                        (interactor.presenter as MainActivityPresenter).showPostResponse(ArrayList(postResponseList), interactor.compose)
                                        (interactor.presenter as MainActivityPresenter).showComposeFab()
                                    } else if (interactor.presenter is ComposePresenter) {
                                        (interactor.presenter as ComposePresenter).openPostResponseDialog(postResponseList)
                                    } else if (interactor.presenter is ComposeStoryPresenter) {
                                        (interactor.presenter as ComposeStoryPresenter).openPostResponseDialog(postResponseList)
                                    }
                                    else if (interactor.presenter is InstagramRepostPresenter) {
                                        (interactor.presenter as InstagramRepostPresenter).openPostResponseDialog(postResponseList)
                                    }
                                } else {
                                    // With no failed network, each presenter shows the
                                    // publish-success message, worded for a story or a post from
                                    // networkPostType.
                                    if (interactor.presenter is MainActivityPresenter) {
                                        (interactor.presenter as MainActivityPresenter).closeAllBottomSheets()
                                        (interactor.presenter as MainActivityPresenter).showComposeFab()
                                        val message = interactor.context.resources.getString(R.string.main_publish_success, if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post")
                                        (interactor.presenter as MainActivityPresenter).openPostSuccessBottomBehavior(message)
                                    } else if (interactor.presenter is ComposePresenter) {
                                        val message = interactor.context.resources.getString(R.string.main_publish_success, if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post")
                                        (interactor.presenter as ComposePresenter).openPostStatusDialog(message)
                                    } else if (interactor.presenter is ComposeStoryPresenter) {
                                        val message = interactor.context.resources.getString(R.string.main_publish_success, if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post")
                                        (interactor.presenter as ComposeStoryPresenter).openPostStatusDialog(message)
                                    } else if (interactor.presenter is InstagramRepostPresenter) {
                                        val message = interactor.context.resources.getString(R.string.main_publish_success, if (interactor.compose.networkPostType == NetworkPostType.STORY) "story" else "post")
                                        (interactor.presenter as InstagramRepostPresenter).openPostStatusDialog(message)
                                    }
                                }
                                // Runs after either branch and for every presenter type, so data
                                // is refreshed even when some networks failed.
                                NotifyDataUpdate.updateAll(interactor.context)
                            }.invokeOnCompletion {
                                // Clearing waits for the Main coroutine to end, after the
                                // presenters have received their lists.
                                postResponseList.clear()
                            }
                        } catch (e: Exception) {
                            MLog.e("postpublisherror", e.stackTrace.toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches what is thrown while this method runs, such as a malformed body, and ends in
            // draftOffline; exceptions inside the launched coroutines are not caught here.
            MLog.e("SERVICE ERROR", e.toString())
            e.printStackTrace()
            interactor.draftOffline()
        }
    }
}
