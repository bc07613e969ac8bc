package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogRetweetBinding
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.main.posts.view.imagetagsandcollab.CollaboratorsFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHTwitter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTwitterPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTwitterReply
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PublishedPostsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var diffResult: DiffUtil.DiffResult
    private lateinit var postActionsPresenter: PostActionsPresenterImpl
    private var publishedPostsViewHolder: ArrayList<ViewModel>
    private var callBack: PostActionCallBack? = null
    private var eventActor: SendChannel<ArrayList<ViewModel>>

    /**
     * Shows a dialog for retweet or quote
     */
    private fun showTwitterRetweetDialog(
        post: Post,
        profileId: String,
        userProfileId: String,
        holder: RecyclerView.ViewHolder,
        twViewModel: ViewModel,
        view: View
    ) {
        val twDialog = Dialog(ctx)
        val dialogBinding: DialogRetweetBinding = DialogRetweetBinding.inflate(twDialog.layoutInflater)
        twDialog.setContentView(dialogBinding.root)
        // With a transparent window background, only the layout's own drawing shows around the
        // content.
        twDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialogBinding.retweet.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        dialogBinding.quote.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        // This label rule must stay identical to the check in onTwitterRetweetConfirmed. Otherwise
        // the dialog could offer "undo" while the tap retweets again.
        if (post.retweeted && profileId == userProfileId) {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_undo_retweet)
        } else {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_retweet)
        }
        dialogBinding.retweetFrame.setOnClickListener { onTwitterRetweetConfirmed(post, profileId, userProfileId, holder, twViewModel, twDialog, it) }
        dialogBinding.quoteFrame.setOnClickListener {
            IntentScreenActions(ctx).gotoTwitterQuoteComposePage(twViewModel)
            twDialog.dismiss()
        }
        twDialog.show()
    }

    /**
     * Callback for retweet confirmation
     */
    private fun onTwitterRetweetConfirmed(
        post: Post,
        profileId: String,
        userProfileId: String,
        holder: RecyclerView.ViewHolder,
        twViewModel: ViewModel,
        twDialog: Dialog,
        view: View
    ) {
        (holder as VHTwitter).run {
            reTweetFrame.startAnimation(bounceAnim)
            // Undo applies only when the post is retweeted and the two profile ids match. Any
            // other case retweets.
            if (post.retweeted && profileId == userProfileId) {
                // The icon changes before the request returns. Success and failure both call
                // updatePost, so the row is redrawn from the returned model either way.
                reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                postActionsPresenter.undoRetweetPost(twViewModel, { updatePost(it) }, { updatePost(it) })
            } else {
                reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.retweetPost(twViewModel, { updatePost(it) }, { updatePost(it) })
            }
        }
        twDialog.dismiss()
    }

    private fun showCollaboratorsView(post: com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post, view: View) {
        val dialog = CollaboratorsFragment()
        // Collaborators whose inviteStatus is neither "Accepted" nor "Pending" appear in neither
        // list. The comparison is exact and case-sensitive.
        val acceptedList = ArrayList(post.collaborators.filter { it.inviteStatus == "Accepted" })
        val waitingList = ArrayList(post.collaborators.filter { it.inviteStatus == "Pending" })
        val args = Bundle()
        args.putParcelableArrayList("ACCEPTED", acceptedList)
        args.putParcelableArrayList("AWAITING", waitingList)
        dialog.arguments = args
        // ctx must be an AppCompatActivity, or this cast throws.
        ctx.let { dialog.show((it as AppCompatActivity).supportFragmentManager, "COLLABORATORSVIEW") }
    }

    private fun onTwitterPostRetweetConfirmed(
        holder: RecyclerView.ViewHolder,
        post: Post,
        profileId: String,
        userProfileId: String,
        twPostDialog: Dialog,
        view: View
    ) {
        (holder as VHTwitterPost).run {
            reTweetFrame.startAnimation(bounceAnim)
            if (post.retweeted && profileId == userProfileId) {
                reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                // The model is looked up by the holder's current adapter position. The holder must
                // still be bound, because an unbound holder reports -1 and this index fails.
                postActionsPresenter.undoRetweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            } else {
                reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.retweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            }
        }
        twPostDialog.dismiss()
    }

    private fun showTwitterReplyRetweetDialog(
        post: Post,
        profileId: String,
        userProfileId: String,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        val twReplyDialog = Dialog(ctx)
        val dialogBinding: DialogRetweetBinding = DialogRetweetBinding.inflate(twReplyDialog.layoutInflater)
        twReplyDialog.setContentView(dialogBinding.root)
        if (post.retweeted && profileId == userProfileId) {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_undo_retweet)
        } else {
            dialogBinding.retweet.text = ctx.resources.getString(R.string.action_retweet)
        }
        dialogBinding.retweetFrame.setOnClickListener { onTwitterReplyRetweetConfirmed(holder, post, profileId, userProfileId, twReplyDialog, it) }
        dialogBinding.quoteFrame.setOnClickListener {
            // The holder must be a VHTwitterReply here, or the cast throws.
            IntentScreenActions(ctx).gotoTwitterQuoteComposePage(publishedPostsViewHolder[(holder as VHTwitterReply).absoluteAdapterPosition])
            twReplyDialog.dismiss()
        }
        twReplyDialog.show()
    }

    private fun onTwitterReplyRetweetConfirmed(
        holder: RecyclerView.ViewHolder,
        post: Post,
        profileId: String,
        userProfileId: String,
        twReplyDialog: Dialog,
        view: View
    ) {
        (holder as VHTwitterReply).run {
            reTweetFrame.startAnimation(bounceAnim)
            if (post.retweeted && profileId == userProfileId) {
                reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                postActionsPresenter.undoRetweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            } else {
                reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.retweetPost(publishedPostsViewHolder[absoluteAdapterPosition], { updatePost(it) }, { updatePost(it) })
            }
        }
        twReplyDialog.dismiss()
    }

    /**
     * Updates the items and also checks the items updated in the background
     */
    fun updateItems(newList: ArrayList<ViewModel>, callBack: PostActionCallBack? = null) {
        val newListTemp = ArrayList<ViewModel>()
        newListTemp.addAll(newList)
        // The list is copied before sending, so later changes to the caller's list cannot alter
        // what gets diffed. trySend does not suspend; if the channel cannot take the list, this
        // update is dropped without notice.
        eventActor.trySend(newListTemp).isSuccess
        this.callBack = callBack
    }

    /**
     * Updates the items and also checks the items updated in the background
     */
    private fun updateItemsInternal(newList: ArrayList<ViewModel>) {
        // The diff is taken against the list the adapter currently holds. The data swap and the
        // notifications happen later, together, in dispatchItems.
        diffResult = DiffUtil.calculateDiff(
            PostsDiffCallback(
                publishedPostsViewHolder,
                newList
            )
        )
        dispatchItems(newList, diffResult)
    }

    /**
     * Sets the posts list into the recycler view, also notifies the viewModel items.
     */
    private fun dispatchItems(newList: ArrayList<ViewModel>, diffResult: DiffUtil.DiffResult) {
        // Clearing, refilling and dispatching run in one Main block, so RecyclerView never sees
        // the new contents without the matching notifications. dispatchUpdatesTo must follow the
        // swap, never come before it. clear plus addAll keeps the same list instance rather than
        // replacing it.
        GlobalScope.launch(Dispatchers.Main) {
            publishedPostsViewHolder.clear()
            publishedPostsViewHolder.addAll(newList)
            diffResult.dispatchUpdatesTo(this@PublishedPostsAdapter)
        }
    }

    private fun likeFacebookPostSuccess(fbPost: ViewModel) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                // The success variants hop to Main before updatePost. The failure variants call it
                // directly, so they must already be invoked on the main thread.
                withContext(Dispatchers.Main) { updatePost(fbPost) }
            }
    }

    private fun likeFacebookPostFailure(fbPost: ViewModel) {
        updatePost(fbPost)
    }

    private fun dislikeFacebookPostSuccess(fbPost: ViewModel) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                withContext(Dispatchers.Main) { updatePost(fbPost) }
            }
    }

    private fun dislikeFacebookPostFailure(fbPost: ViewModel) {
        updatePost(fbPost)
    }

    private fun likeTwitterPostSuccess(twitterPost: ViewModel) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                withContext(Dispatchers.Main) { updatePost(twitterPost) }
            }
    }

    private fun likeTwitterPostFailure(twitterPost: ViewModel) {
        updatePost(twitterPost)
    }
}
