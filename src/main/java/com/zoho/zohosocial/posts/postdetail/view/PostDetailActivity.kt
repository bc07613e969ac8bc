package com.zoho.zohosocial.posts.postdetail.view

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.blueskyreply.viewmodel.BlueskyReplyViewModel
import com.zoho.zohosocial.posts.mastodonreply.viewmodel.MastodonReplyViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PostDetailActivity  {
    fun getDataFromScreen(
        actionName: String,
        viewType: Int,
        data: Any?
    ): Flow<Any> = callbackFlow {
        when (actionName) {
            "getReplies" -> {
                when(viewType) {
                    ViewModel.BLUESKY_REPLY -> {
                        // The caller must pass a BlueskyPost for BLUESKY_REPLY, or this cast
                        // throws ClassCastException.
                        val blueskyPost = data as BlueskyPost
                        val postId = blueskyPost.post_id
                        // If mBlueskyViewModel is null, nothing is observed and the flow emits
                        // nothing until it is cancelled.
                        mBlueskyViewModel?.getReplies("bluesky", postId)
                            ?.observe(this@PostDetailActivity) { event ->
                                when (event) {
                                    is BlueskyReplyViewModel.Event.Success -> {
                                        // trySend does not suspend. The result is ignored, so an
                                        // event sent after the channel closes is dropped.
                                        trySend(event.response)
                                    }

                                    is BlueskyReplyViewModel.Event.Error -> {
                                        trySend(event.error)
                                    }
                                }
                            }
                    }
                    ViewModel.MASTODON_COMMENT -> {
                        val mastodonPost = data as Post
                        // Null ids are passed on as empty strings rather than skipping the
                        // request.
                        val accountId = mastodonPost.inReplyToId ?: ""
                        val commentId = mastodonPost.id ?: ""
                        mMastodonViewModel?.getReplies("mastodon", accountId, commentId)
                            ?.observe(this@PostDetailActivity) { event ->
                                when (event) {
                                    is MastodonReplyViewModel.Event.Success -> {
                                        trySend(event.response)
                                    }

                                    is MastodonReplyViewModel.Event.Error -> {
                                        trySend(event.error)
                                    }
                                }
                            }
                    }
                    else -> {
                        // An unsupported viewType fails the flow with this exception when it is
                        // collected.
                        throw Exception("PostDetailActivity - Not Implemented getDataFromScreen for type $viewType")
                    }
                }
            }
        }
        // awaitClose keeps the flow open until the collector cancels, so later LiveData events can
        // still be sent. callbackFlow requires it. An actionName other than "getReplies" sends
        // nothing and just waits here.
        awaitClose()
    }

    private class BlueskyReplyHandler (
        private val activity: PostDetailActivity,
        private val message: String
    ) : (BlueskyReplyViewModel.Event<String>) -> Unit {
        override fun invoke(event: BlueskyReplyViewModel.Event<String>) {
            when (event) {
                is BlueskyReplyViewModel.Event.Success -> {
                    val res = event.response
                    // A successful response is dropped if mBlueskyPost is null at that moment.
                    activity.mBlueskyPost?.let {
                    activity.sendBlueskyReply(it, message, res)
                    }
                }
                is BlueskyReplyViewModel.Event.Error -> {
                    activity.onCommentFailure()
                }
            }
        }
    }


    private class ImageResultUpdater4 (
        private val activity: PostDetailActivity,
        private val imageUri: Ref.ObjectRef<Uri?>
    ) : () -> Unit {
        override fun invoke() {
            // imageUri is a shared Ref, so the value read is the one at invoke time, not at
            // construction.
            if (imageUri.element != null) {
                activity.mBindingDetail.card.visibility =
                    View.VISIBLE
                Glide.with(activity)
                    .load(imageUri.element)
                    .apply(RequestOptions().centerCrop())
                    .into(activity.mBindingDetail.selectedImageView)
            } else {
                // With no image chosen, pending file paths are dropped so the state below turns
                // off.
                activity.filePaths.clear()
            }
            // Enabled only while at least one file path remains.
            activity.setStateandAlpha(activity.filePaths.isNotEmpty())
        }
    }
    private class MastodonReplyHandler(
        private val activity: PostDetailActivity,
        private val postId: String,
        private val commentId: String,
        private val message: String,
    ) : (MastodonReplyViewModel.Event<String>) -> Unit {
        override fun invoke(event: MastodonReplyViewModel.Event<String>) {
            when (event) {
                is MastodonReplyViewModel.Event.Success -> {
                    val res = event.response
                    activity.sendMastodonReply(postId, commentId, message,res)
                }
                is MastodonReplyViewModel.Event.Error -> {
                    activity.onCommentFailure()
                }
            }
        }
    }


    private class ImageResultUpdater2 (
        private val activity: PostDetailActivity,
        private val imageUri: Ref.ObjectRef<Uri?>
    ) : () -> Unit {
        override fun invoke() {
            if (imageUri.element != null) {
                activity.mBindingDetail.card.visibility =
                    View.VISIBLE
                Glide.with(activity)
                    .load(imageUri.element)
                    .apply(RequestOptions().centerCrop())
                    .into(activity.mBindingDetail.selectedImageView)
            } else {
                activity.filePaths.clear()
            }
            activity.setStateandAlpha(activity.filePaths.isNotEmpty())
        }
    }

    private class OpenGalleryAction(
        private val activity: PostDetailActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.openGallery()
        }
    }
    private class BlueskyReplyRefresher(
        private val activity: PostDetailActivity,
        private val postObject: BlueskyPost
    ) : () -> Unit {
        override fun invoke() {
            // This cast throws if the RecyclerView has a different adapter.
            val viewHolders = (activity.mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder
            val position = viewHolders.indexOfFirst { holder ->
                holder.type == ViewModel.BLUESKY_REPLY && holder.data?.blueskyReplies?.post_id == postObject.post_id
            }
            // Refresh the reply in place when it is shown, otherwise reload the whole list
            when (position) {
                -1 -> {
                    // The list is emptied first so the reload starts from an empty list.
                    activity.presenter.list.clear()
                    activity.initDefaultViews()
                }
                else -> (activity.mBindingDetail.postDetailRecyclerView.adapter as PublishedPostsAdapter).notifyItemChanged(position, "updateReply")
            }
        }
    }

    private class HideReplyOverlayAction(
        private val activity: PostDetailActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.hideReplyOverlay()
        }
    }

}
