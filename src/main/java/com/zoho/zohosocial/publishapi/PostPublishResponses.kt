package com.zoho.zohosocial.publishapi

import android.os.Handler
import android.os.Looper
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The answer to a create-post request (doPost). A publish collects the per-network results
 * (PostPublishInteractorImplDoPostOnResponseTask) and shows them once every channel has answered
 * (updatePostResponses); a draft or a schedule shows its outcome (onResponseDraftHandler,
 * onResponseScheduleHandler). No answer, an answer that is not JSON or one that carries "error"
 * saves the post as an offline draft, as the older PostCallback did.
 */
internal fun doPostCallback(interactor: PostPublishInteractorImpl, isMultiPostReq: Boolean): Callback = object : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MLog.e(PostPublishInteractorImpl.TAG, "doPost failure $e")
        interactor.draftOffline()
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string() ?: ""
        MLog.e(PostPublishInteractorImpl.TAG, "doPost response $result")
        val jObject = try {
            JSONObject(result)
        } catch (e: Exception) {
            null
        }
        if (jObject == null || jObject.has("error")) {
            interactor.draftOffline()
            return
        }
        val dataObject = jObject.optJSONObject("data") ?: JSONObject()
        when (interactor.compose.ACTION_TYPE) {
            "draft" -> CoroutineScope(Dispatchers.Main).launch {
                onResponseDraftHandler(dataObject, interactor)
            }.invokeOnCompletion(OnResponseUpdateAll(interactor))
            "schedule" -> CoroutineScope(Dispatchers.Main).launch {
                onResponseScheduleHandler(dataObject, interactor)
            }.invokeOnCompletion(OnResponseUpdateAll(interactor))
            else -> {
                PostPublishInteractorImplDoPostOnResponseTask(interactor, jObject).run()
                val postId = dataObject.optString("postid").ifEmpty { jObject.optString("postid") }
                if (postId.isNotEmpty()) interactor.totalPosts.add(postId)
                if (interactor.presenter is MainActivityPresenter) {
                    RunOnUiThread(interactor.context).safely(OnResponseProgress(interactor))
                }
                CoroutineScope(Dispatchers.Main).launch {
                    updatePostResponses(isMultiPostReq, interactor)
                }.invokeOnCompletion(PostRefreshCallback(interactor, isMultiPostReq))
            }
        }
    }
}

/**
 * One request for one channel of a post that goes to each network separately.
 */
internal fun publishPostForNetwork(network: Int, channel: RChannel, interactor: PostPublishInteractorImpl) {
    interactor.publishPost(linkedMapOf(network to channel), true)
}

/**
 * The main screen's progress sheet while the media at position (all media when null) uploads.
 */
internal fun uploadImageUiUpdate(interactor: PostPublishInteractorImpl, position: Int?, images: List<ComposeMediaViewModel>): () -> Unit = {
    val index = (position ?: (images.size - 1)).coerceIn(0, (images.size - 1).coerceAtLeast(0))
    val presenter = interactor.presenter
    if (presenter is MainActivityPresenter && images.isNotEmpty()) {
        presenter.updatePostStatusProgressBar(
            interactor.progress * (index + 1),
            " Uploading " + (index + 1) + " out of " + images.size + "...",
            images[index].media.src
        )
    } else {
        MLog.v(PostPublishInteractorImpl.TAG, "PROGRESS MISSING")
    }
}

/**
 * The media at position could not be sent: the main screen's sheet shows it as failed, with what
 * a retry needs.
 */
internal fun PostPublishInteractorImpl.mediaFailedAction(images: List<ComposeMediaViewModel>, position: Int): () -> Unit = {
    val presenter = presenter
    if (presenter is MainActivityPresenter) {
        presenter.updatePostStatusProgressBar(
            progress * (position + 1),
            context.resources.getString(R.string.post_status_media_failed),
            images[position].media.src,
            PostStatus.mediaFailed,
            images,
            position,
            compose
        )
    } else {
        MLog.v(PostPublishInteractorImpl.TAG, "PROGRESS MISSING")
    }
}

/**
 * Every media is uploaded: the main screen's sheet says so, and for a publish it moves on to the
 * posting message half a second later.
 */
internal fun PostPublishInteractorImpl.progressCompleteAction(): () -> Unit = {
    val presenter = presenter
    if (presenter is MainActivityPresenter) {
        presenter.updatePostStatusProgressBar(
            50f, context.resources.getString(R.string.post_status_media_success), "", PostStatus.mediaUploadComplete
        )
        if (compose.ACTION_TYPE == "publish") {
            Handler(Looper.getMainLooper()).postDelayed({
                presenter.updatePostStatusProgressBar(
                    50f,
                    context.resources.getString(R.string.post_inprogress_status, if (compose.networkPostType == NetworkPostType.STORY) "story" else "post"),
                    "",
                    PostStatus.postInProgress
                )
            }, 500)
        }
    }
}

/**
 * Deleting the post a new one was made from (a draft, scheduled, approval or failed post): the
 * request is a DELETE; once it succeeds the main screen drops the post from its list.
 */
private fun removePostResponse(url: String, onRemoved: (() -> Unit)?): (Request.Builder) -> Unit = { builder ->
    ApiCalls().myClient.newCall(builder.delete().build()).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            MLog.e(PostPublishInteractorImpl.TAG, "remove post failed $url $e")
        }

        override fun onResponse(call: Call, response: Response) {
            val body = response.body?.string()
            MLog.e(PostPublishInteractorImpl.TAG, "remove post response $body")
            if (response.isSuccessful) onRemoved?.invoke()
        }
    })
}

private fun removePostFailure(what: String): () -> Unit = {
    MLog.e(PostPublishInteractorImpl.TAG, "$what: no token, not removed")
}

private fun PostPublishInteractorImpl.onMainScreen(update: MainActivityPresenter.() -> Unit): () -> Unit = {
    (presenter as? MainActivityPresenter)?.let { main ->
        RunOnUiThread(context).safely { main.update() }
    }
    NotifyDataUpdate.updateAll(context)
}

internal fun removeDraftResponse(url: String) = removePostResponse(url, null)
internal fun removeDraftFailure() = removePostFailure("removeDraft")
internal fun removeScheduledPostResponse(url: String, interactor: PostPublishInteractorImpl, postId: String) =
    removePostResponse(url, interactor.onMainScreen { updateRemovedScheduledPost(postId) })
internal fun removeScheduledPostFailure() = removePostFailure("removeScheduledPost")
internal fun removeApprovalPostResponse(url: String, interactor: PostPublishInteractorImpl, postId: String) =
    removePostResponse(url, interactor.onMainScreen { updateRemovedApprovalPost(postId) })
internal fun removeApprovalPostFailure() = removePostFailure("removeApprovalPost")
internal fun removeFailedPostResponse(url: String, interactor: PostPublishInteractorImpl, postId: String) =
    removePostResponse(url, interactor.onMainScreen { updateRemovedFailedPost(postId) })
internal fun removeFailedPostFailure() = removePostFailure("removeFailedPost")
