/*
 * Handles the HTTP reply to a post request and picks the next step from the compose action type.
 * Transport failures, unparsable bodies, "error" replies and drafts without "data" all end in
 * impl.draftOffline. A publish starts publishing of the returned post id, through either the
 * multi-network loop or publishPost, followed by a preview or a failure notification. Drafts and
 * schedules record the post id in the shared totalPosts list and start the network loop once every
 * expected reply has arrived. Afterwards a draft clears its progress notification and a schedule
 * refreshes data.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.ZSocialToast
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * When isMultiPostReq is true, this reply is one of several. The draft and schedule paths then
 * wait until totalPosts reaches the size of selectedChannelMap.
 */
class PostCallback(private val impl: PostPublishInteractorImpl, private val isMultiPostReq: Boolean) :
    Callback {
    /**
     * A transport failure, such as no connection or a timeout, is not retried; the post is drafted
     * offline.
     */
    override fun onFailure(call: Call, e: IOException) {
        MLog.e("SERVICE ERROR   : ", e.toString())
        impl.draftOffline()
    }

    override fun onResponse(call: Call, response: Response) {
        // A missing body becomes an empty string, which JSONObject rejects, so that case ends in
        // the catch and draftOffline.
        val result = response.body?.string() ?: ""
        MLog.e("SERVICE RESPONSE", result)
        try {
            val responseData = JSONObject(result)

            // Any reply holding an "error" key is drafted offline, whatever the action type.
            if (responseData.has("error")) {
                impl.draftOffline()
            } else {
                if (impl.compose.ACTION_TYPE == "publish") {
                    // Publishing runs in its own IO coroutine. Exceptions thrown inside it are not
                    // caught by the surrounding try, so "postid" is read here first.
                    responseData.getString("postid")
                    // Publishing is launched on the IO dispatcher, so onResponse returns without
                    // waiting for the publish calls.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (isMultiPostReq) {
                            impl.zSocial42?.PostandNetworkLoop(
                                responseData.getString("postid"),
                                "publishnow"
                            )
                        } else {
                            val commandPublish =
                                impl.publishPost(responseData.getString("postid"), "publishnow")
                            if (commandPublish.startsWith("https://")) {
                                // The preview runs in its own separate scope, so the outer job and
                                // its completion handler can finish before startPostPreview does.
                                CoroutineScope(Dispatchers.IO).launch {
                                    impl.startPostPreview(
                                        responseData.getString("postid"),
                                        commandPublish
                                    )
                                }
                            } else {
                                impl.showNotification(impl.totalPosts, "failure", commandPublish)
                                if (impl.presenter is MainActivityPresenter) {
                                    // closeAllBottomSheets is called from an IO thread here; any
                                    // exception it throws is printed and otherwise ignored.
                                    try {
                                        (impl.presenter as MainActivityPresenter).closeAllBottomSheets()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    MLog.v("PostPublishInteractorImpl", "PROGRESS MISSING")
                                }
                            }
                        }
                    }.invokeOnCompletion {
                        // Runs when the publish job ends, whether it succeeded, failed or threw,
                        // and refreshes shared data.
                        MLog.d("LOGTAG", "zsocial4")

                        MLog.d("SERVICE UPDATE", "Started")
                        NotifyDataUpdate.updateAll(impl.context)
                    }
                } else if (impl.compose.ACTION_TYPE == "draft") {
                    if (responseData.has("data")) {
                        val data = responseData.optJSONObject("data") ?: JSONObject()
                        // Locking on the list keeps the add and the size read together, so
                        // concurrent replies on OkHttp threads each see their own count. For
                        // example, with three channels the replies read 1, 2 and 3, and only the
                        // third starts the loop.
                        val postCount = synchronized(impl.totalPosts) {
                            if (data.has("postid")) impl.totalPosts.add(data.getString("postid"))
                            impl.totalPosts.size
                        }
                        // The sheet closing and toast run on the UI thread, and only when a post
                        // id came back and the presenter is a MainActivityPresenter.
                        if (data.has("postid")) {
                            if (impl.presenter is MainActivityPresenter) {
                                RunOnUiThread(impl.context).safely {
                                    try {
                                        (impl.presenter as MainActivityPresenter).closeAllBottomSheets()
                                        ZSocialToast().showFromBottom(
                                            impl.context,
                                            impl.context.resources.getString(R.string.draft_info),
                                            ZSocialToast.LENGTH_LONG
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        // A single request always continues. A multi request continues only in the
                        // reply whose count equals the channel count, so the loop runs once, with
                        // that reply's post id.
                        if ((isMultiPostReq && impl.compose.selectedChannelMap.size == postCount) || (!isMultiPostReq)) {
                            CoroutineScope(Dispatchers.IO).launch {
                                // hasUpgflow switches to the workflow loop, which also receives
                                // the selected and pending networks.
                                if (impl.compose.hasUpgflow) {
                                    impl.zSocial42?.UPWorkflowPostandNetworkLoop(
                                        data.getString("postid"),
                                        impl.compose.selectedNetworks,
                                        "drafts",
                                        impl.compose.UPPendingNetworks
                                    )
                                } else {
                                    impl.zSocial42?.PostandNetworkLoop(
                                        data.getString("postid"),
                                        "drafts"
                                    )
                                }
                            }.invokeOnCompletion {
                                MLog.d("LOGTAG", "zsocial5")

                                // Once the loop ends, the notification whose id is
                                // compose.shortTime converted to Int is cancelled.
                                impl.notificationManager.cancel(
                                    impl.compose.shortTime.toInt()
                                )
                            }
                        }
                    } else {
                        // A draft reply with no "data" key is handled like a failure.
                        impl.draftOffline()
                    }
                } else if (impl.compose.ACTION_TYPE == "schedule" && responseData.has("data")) {
                    // A schedule reply without "data" matches no branch, so nothing further
                    // happens. Otherwise the steps below mirror the draft path with the "schedule"
                    // label.
                    val data = responseData.optJSONObject("data") ?: JSONObject()
                    val postCount = synchronized(impl.totalPosts) {
                        if (data.has("postid")) impl.totalPosts.add(data.getString("postid"))
                        impl.totalPosts.size
                    }
                    if (data.has("postid")) {
                        if (impl.presenter is MainActivityPresenter) {
                            RunOnUiThread(impl.context).safely {
                                try {
                                    (impl.presenter as MainActivityPresenter).closeAllBottomSheets()
                                    ZSocialToast().showFromBottom(
                                        impl.context,
                                        impl.context.resources.getString(R.string.scheduled),
                                        ZSocialToast.LENGTH_LONG
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    if ((isMultiPostReq && impl.compose.selectedChannelMap.size == postCount) || (!isMultiPostReq)) {
                        CoroutineScope(Dispatchers.IO).launch {
                            if (impl.compose.hasUpgflow) {
                                impl.zSocial42?.UPWorkflowPostandNetworkLoop(
                                    data.getString("postid"),
                                    impl.compose.selectedNetworks,
                                    "schedule",
                                    impl.compose.UPPendingNetworks
                                )
                            } else {
                                impl.zSocial42?.PostandNetworkLoop(
                                    data.getString("postid"),
                                    "schedule"
                                )
                            }
                        }.invokeOnCompletion {
                            // When the loop ends, scheduled posts refresh shared data, whereas
                            // drafts cancel the notification.
                            NotifyDataUpdate.updateAll(impl.context)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any read or parse failure on this thread, including a missing "postid" on publish,
            // drafts the post offline.
            MLog.e("SERVICE ERROR", e.toString())
            e.printStackTrace()
            impl.draftOffline()
        }
    }
}
