/*
 * Shows a list of Bluesky replies in a RecyclerView and sends each row's like, repost, delete,
 * reply and link taps to their handlers. The rows come from an AsyncListDiffer that setData fills,
 * and binding reads from the differ's current list. Taps call PostActionsPresenterImpl, passing
 * references to this adapter's success and failure methods. Those methods change the BlueskyPost
 * in place and then rebind its row or submit a shorter list. onCreateViewHolder has to run before
 * any tap or callback, because it sets the context, presenter, animation, loading dialog and brand
 * that they use.
 */
package com.zoho.zohosocial.posts.blueskyreply.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.containsLink
import com.zoho.zohosocial.common.utils.ensureURLPrefix
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.BlueskyPostReplyItemBinding
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * callBack may be null, and it is used only to forward a reply tap with the action name
 * "showReplyOverlay".
 */
class BlueskyReplyAdapter(val callBack: PostActionCallBack? = null) :
    RecyclerView.Adapter<BlueskyReplyAdapter.MyViewHolder>() {

    /**
     * Loaded in onCreateViewHolder from the session's current brand, and read on every bind to
     * decide whether the action footer is shown.
     */
    private var brand: RBrand? = null

    /**
     * Holds the list that is shown; getItemCount, binding, rebinding and deletion all read its
     * currentList, and setData replaces it.
     */
    private val mDiffer: AsyncListDiffer<BlueskyPost> =
        AsyncListDiffer(this, RepliesDiffCallBack())
    /**
     * Set from the parent's context each time a holder is created; every bind and every callback
     * uses the latest value.
     */
    internal lateinit var mContext: Context
    lateinit var bounceAnim: Animation
    private lateinit var postActionsPresenter: PostActionsPresenterImpl
    /**
     * A LoadingDialog shown while a delete request runs and dismissed by both the delete success
     * and the delete failure callback.
     */
    lateinit var deleteReplyDialog: Dialog


    /**
     * Each new holder recreates the loading dialog, presenter, animation and brand, so these
     * fields always hold the instances from the most recent holder creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        mContext = parent.context
        val loadingDialogMessage = mContext.resources.getString(R.string.label_deleting_reply)
        deleteReplyDialog = LoadingDialog(mContext, loadingDialogMessage)
        postActionsPresenter = PostActionsPresenterImpl(mContext)
        bounceAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce)
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)
        brand = SessionManager(mContext).getCurrentBrand(
            SessionManager(
                mContext
            ).currentBrandId
        )
        val binding =
            BlueskyPostReplyItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MyViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This is the object inside the differ's list, so the callbacks below change the same
        // instance that later binds read.
        var post = mDiffer.currentList[position]

        Glide.with(mContext)
            .load(post.avatar)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            )
            .into(holder.userImage)

        holder.verifiedIcon.visibility = View.GONE
        holder.userName.text = post.username

        // The handle line appears only when it differs from the display name; if the two match,
        // the row shows the name alone.
        if (post.username != post.handleName){
            holder.screenName.visibility = View.VISIBLE
            holder.screenName.text = mContext.getString(R.string.handle_format,post.handleName)
        }else{
            holder.screenName.visibility = View.GONE
        }

        // Looks up the current brand's Bluesky channel on every bind; the delete control is shown
        // only when that channel's profile_id equals the reply's profileId.
        val rChannel =
            SqlToModel(mContext).getChannelMap(SessionManager(mContext).currentBrandId)[NetworkObject.BLUESKY]
        val profileId = rChannel?.profile_id ?: ""
        val postProfileId = post?.profileId ?: ""

        if (profileId == postProfileId) {
            holder.frmDelete.visibility = View.VISIBLE
        } else {
            holder.frmDelete.visibility = View.GONE
        }

        // The plain content is set first, so the row shows text even if no spannable is built; the
        // spannable built below is cached on the post and replaces the text only once it exists.
        holder.status.movementMethod = LinkMovementMethod.getInstance()

        holder.status.setText(post.post_content, TextView.BufferType.SPANNABLE)

        if (post.blueskyLinks.isNotEmpty() || post.post_content.containsLink()) {
            TextParsers.getBlueSkyTextSpannable(mContext, post.post_content, post.blueskyLinks) {
                post.postSpannable = it
            }
        }

        holder.status.movementMethod = LinkMovementMethod.getInstance()

        if (post.postSpannable != null){
            holder.status.setText(post.postSpannable, TextView.BufferType.SPANNABLE)
        }
        else
        {
            holder.status.setText(post.post_content, TextView.BufferType.SPANNABLE)
        }

        // View more depends on the rendered line count, which is known only after layout, so the
        // check is posted to the view; for example, a reply that wraps to 10 lines shows it and
        // one of 8 lines hides it.
        RunOnUiThread(mContext).safely {

            if (post.post_content.isNotEmpty()) {
                holder.status.visibility = View.VISIBLE
                holder.status.post {
                    if (holder.status.lineCount > 8) {
                        holder.viewMore.visibility = View.VISIBLE
                    } else {
                        holder.viewMore.visibility = View.GONE
                    }
                }
            } else {
                holder.status.visibility = View.GONE
                holder.viewMore.visibility = View.GONE
            }
            // Lifts the line limit so the whole reply is shown, then hides the button.
            holder.viewMore.setOnClickListener {
                holder.status.maxLines = Int.MAX_VALUE
                holder.viewMore.visibility = View.GONE
            }
        }
        // A long press copies the raw post_content, not the spannable text, and returns true so
        // the press is consumed.
        holder.status.setOnLongClickListener {
            ClipBoardManager.copy(
                mContext,
                post.post_content,
                mContext.resources.getString(R.string.label_content_copied_to_clipboard)
            )
            true
        }


        // The heart icon changes at once, before the request finishes; success updates isLiked and
        // the count, while failure rebinds the row so the icon goes back to match the unchanged
        // isLiked.
        holder.likeFrame.setOnClickListener {
            holder.likeFrame.startAnimation(bounceAnim)
            if (!post.isLiked) {
                holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                postActionsPresenter.likeBlueskyPost(post, ViewModel.BLUESKY_REPLY, ::likeBlueskyPostSuccess, ::likeBlueskyPostFailure)
            } else {
                holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                postActionsPresenter.disLikeBlueskyPost(post, ViewModel.BLUESKY_REPLY, ::disLikeBlueskyPostSuccess, ::likeBlueskyPostFailure)
            }
        }

        // Works the same way as the like toggle: the icon changes first, and the row is rebound by
        // repostPostSuccess, unRepostPostSuccess or repostPostFailure.
        holder.reTweetFrame.setOnClickListener {
            holder.reTweet.startAnimation(bounceAnim)
            if (!post.reposted) {
                holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.repostBlueskyPost(post, ViewModel.BLUESKY_REPLY, ::repostPostSuccess, ::repostPostFailure)
            } else {
                holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                postActionsPresenter.undoRepostBlueskyPost(post, ViewModel.BLUESKY_REPLY, ::unRepostPostSuccess, ::repostPostFailure)
            }
        }

        // Asks for confirmation first; only Yes shows the loading dialog and sends the delete
        // request, and No just closes the confirmation.
        holder.frmDelete.setOnClickListener {
            val dlg = Dialog(mContext)
            val dialogBinding = DialogFacebookDeleteCommentBinding.inflate(dlg.layoutInflater)
            dlg.setContentView(dialogBinding.root)
            dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogBinding.drafttitle.typeface = FontsHelper.get(mContext, FontsConstants.BOLD)
            dialogBinding.message.typeface = FontsHelper.get(mContext, FontsConstants.SEMIBOLD)
            dialogBinding.no.typeface = FontsHelper.get(mContext, FontsConstants.SEMIBOLD)
            dialogBinding.yes.typeface = FontsHelper.get(mContext, FontsConstants.SEMIBOLD)
            dialogBinding.no.setOnClickListener {
                dlg.dismiss()
            }
            dialogBinding.yes.setOnClickListener {
                deleteReplyDialog.show()
                postActionsPresenter.deleteBlueskyPost(
                    post,
                    ViewModel.BLUESKY_REPLY,
                    ::deleteBlueskyPostSuccess,
                    ::deleteBlueskyPostFailure
                )
                dlg.dismiss()
            }
            dlg.show()
        }

        // Icons come from the post's current state, so a rebind after a callback replaces the icon
        // set in the tap handler.
        holder.like.setImageResource(
            if (post.isLiked) {
                R.drawable.ic_like_heart_selected
            } else R.drawable.ic_like_heart_unselected
        )


        holder.reTweet.setImageResource(
            if (post.reposted) {
                R.drawable.ic_retweet_selected
            } else R.drawable.ic_retweet_unselected
        )

        // The "view more replies" row appears only for a non-empty replyCount above zero;
        // getQuantityText picks the plural form from that number, for example 1 versus 3.
        if (post.replyCount.isNotEmpty() && post.replyCount.toInt() > 0) {
            holder.llViewMoreReplies.visibility = View.VISIBLE
            holder.tvViewMoreReplies.text = mContext.resources.getQuantityText(
                R.plurals.viewReply, post.replyCount.toIntOrNull() ?: 0
            )

        } else {
            holder.llViewMoreReplies.visibility = View.GONE
        }

        holder.llViewMoreReplies.setOnClickListener {
            try {
                var postUrl = post.postUrl

                if (!postUrl.startsWith("http://", true) && !postUrl.startsWith(
                        "https://", true
                    )
                ) {
                    postUrl = "https://$postUrl"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(postUrl))
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The link preview card appears only for LINK_POST replies with a non-empty embedded
        // title; the description and thumbnail are each hidden when empty.
        if ((post.POST_TYPE == BlueSkyPostType.LINK_POST) && post.embeddedTitle.isNotEmpty()) {
            holder.linkCard.visibility = View.VISIBLE
            holder.linkTitle.text = post.embeddedTitle
            holder.linkContent.text = post.embeddedDescription
            holder.linkContent.visibility =
                if (post.embeddedDescription.isNotEmpty()) View.VISIBLE else View.GONE
            if (post.embeddedThumb.isNotEmpty()) {

                holder.linkImage.visibility = View.VISIBLE
                RunOnUiThread(mContext).safely {
                    Glide.with(mContext)
                        .load(post.embeddedThumb)
                        .apply(
                            RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                .error(R.drawable.ic_link_cont_default_img_1_5x)
                        )
                        .into(holder.linkImage)

                }
            } else {
                holder.linkImage.visibility = View.GONE
            }
        } else {
            holder.linkCard.visibility = View.GONE
        }

        // The listener is always set, but a tap does nothing when embeddedUri is empty.
        holder.linkCard.setOnClickListener {
            try {
                if (post.embeddedUri.isNotEmpty()) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(post.embeddedUri.ensureURLPrefix())
                    mContext.startActivity(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.time.text = DateUtil().getGpTime(post.timestamp)

        // Forwards the reply tap to the optional callBack; when callBack is null the tap has no
        // effect.
        holder.llReplies.setOnClickListener {
            callBack?.updateAction(
                ViewModel.BLUESKY_REPLY,
                post,
                "showReplyOverlay"
            )
        }

        // Builds a new ImagesAdapter on each bind and links the dots indicator to it; the dots
        // show only when there are two or more media items.
        if (post.media.isNotEmpty()) {
            holder.imageFrame.visibility = View.VISIBLE
            holder.imageCard.visibility = View.VISIBLE
            if (post.media.size == 1) {
                holder.dotsFrame.visibility = View.GONE
            } else {
                holder.dotsFrame.visibility = View.VISIBLE
            }
            val imagesAdapter = ImagesAdapter(post.media)
            holder.imageViewPager.adapter = imagesAdapter
            holder.dotsIndicator.setViewPager(holder.imageViewPager)
            imagesAdapter.registerDataSetObserver(holder.dotsIndicator.dataSetObserver)
        } else {
            holder.imageFrame.visibility = View.GONE
            holder.imageCard.visibility = View.GONE
        }

        // Hides the like, repost and reply footer when the current brand has is_comment_allowed
        // turned off.
        if (!brand?.is_comment_allowed!!){
            holder.bottomFooterFrame.visibility = View.GONE
        }else{
            holder.bottomFooterFrame.visibility = View.VISIBLE
        }

        // Decides the final status visibility from the text actually set on the view, overriding
        // the visibility set inside the UI-thread block.
        holder.status.visibility = if (holder.status.text.toString().length != 0) View.VISIBLE else View.GONE

    }

    /**
     * Marks the post liked and adds one to the count, for example "4" becomes "5"; an empty or
     * non-numeric count is read as 0 and becomes "1". It then rebinds the row.
     */
    internal fun likeBlueskyPostSuccess(post: BlueskyPost, viewType: Int) {
        post.isLiked = true

        var likeCount = ""
        try {
            val heartCount = (post.likeCount.toIntOrNull() ?: 0)
            likeCount = (heartCount + 1).toString()

        } catch (e: Exception) {

        }
        post.likeCount = likeCount
        updateBlueskyPost(post, viewType)
    }

    /**
     * The post is left as it was, so rebinding puts the heart icon back to its state before the
     * tap.
     */
    internal fun likeBlueskyPostFailure(post: BlueskyPost, viewType: Int) {
        updateBlueskyPost(post, viewType)
    }

    /**
     * Clears the like and likeId and lowers the count only when it parses above zero, for example
     * "5" becomes "4"; a count of "0" or an unparseable count becomes an empty string.
     */
    internal fun disLikeBlueskyPostSuccess(post: BlueskyPost, viewType: Int) {
        post.isLiked = false
        post.likeId = ""
        var likeCount = ""
        try {
            if ((post.likeCount.toIntOrNull() ?: 0) > 0) {
                val heartCount = (post.likeCount.toIntOrNull() ?: 1)
                likeCount = (heartCount - 1).toString()
            }
        } catch (e: Exception) {

        }
        post.likeCount = likeCount
        updateBlueskyPost(post, viewType)
    }

    /**
     * A successful repost also marks the post as REPOSTED_DUPLICATE, unless it is a link post. An
     * empty count becomes "1".
     */
    internal fun repostPostSuccess(post: BlueskyPost, viewType: Int) {
        post.reposted = true
        if (post.POST_TYPE != BlueSkyPostType.LINK_POST) post.POST_TYPE =
            BlueSkyPostType.REPOSTED_DUPLICATE

        // For example, "7" becomes "8", and an empty or non-numeric count becomes "1".
        post.repostCount = ((post.repostCount.toIntOrNull() ?: 0) + 1).toString()

        // The rebind is run through RunOnUiThread so that notifyItemChanged happens on the UI
        // thread.
        RunOnUiThread(mContext).safely {
            updateBlueskyPost(post, viewType)
        }
    }

    /**
     * Clears the reposted flag and lowers the count by one, for example "3" becomes "2"; an
     * unparseable count is read as 1 and becomes "0".
     */
    internal fun unRepostPostSuccess(post: BlueskyPost, viewType: Int) {
        post.reposted = false

        post.repostCount = ((post.repostCount.toIntOrNull() ?: 1) - 1).toString()
        RunOnUiThread(mContext).safely {
            updateBlueskyPost(post, viewType)
        }
    }

    /**
     * Rebinding with the unchanged reposted flag puts the repost icon back to its state before the
     * tap.
     */
    internal fun repostPostFailure(post: BlueskyPost, viewType: Int) {
        updateBlueskyPost(post, viewType)
    }

    /**
     * Copies the current list, removes every entry whose post_id matches the deleted reply, and
     * submits the copy; the differ then works out and sends the removal. The dialog and toast are
     * handled on the UI thread.
     */
    internal fun deleteBlueskyPostSuccess(mPost: BlueskyPost, viewType: Int) {

        CoroutineScope(Dispatchers.IO).launch {
            val tempPosts = ArrayList(mDiffer.currentList)
            tempPosts.removeAll{
                it.post_id == mPost.post_id
            }
            setData(tempPosts)
            RunOnUiThread(mContext).safely {
                deleteReplyDialog.dismiss()
                Toast.makeText(mContext, "Reply deleted successfully", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The list is left unchanged; this only closes the loading dialog and reports the failure.
     */
    internal fun deleteBlueskyPostFailure(post: BlueskyPost, viewType: Int) {
        RunOnUiThread(mContext).safely {
            deleteReplyDialog.dismiss()
            Toast.makeText(
                mContext,
                "Something went wrong. Please retry after sometime",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Rebinding the row makes onBindViewHolder read the post's updated flags and counts again.
     */
    private fun updateBlueskyPost(mPost: BlueskyPost, viewType: Int) {
        // Falls back to the first row when the post is not in the list
        val mIndex = mDiffer.currentList.indexOfFirst {
            it.post_id == mPost.post_id
        }.coerceAtLeast(0)

        notifyItemChanged(mIndex)
    }

    /**
     * Keeps references to the views of one reply row so that binding does not look them up again.
     */
    class MyViewHolder(binding: BlueskyPostReplyItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val userName: TextView = binding.userName
        val verifiedIcon: ImageView = binding.verifiedIcon
        val screenName: TextView = binding.screenName
        val userImage: ImageView = binding.userImage
        val time: TextView = binding.time
        val status: TextView = binding.status
        val viewMore: TextView = binding.viewmore
        val imageCard: androidx.cardview.widget.CardView = binding.imageCard
        val imageFrame: RelativeLayout = binding.imageFrame
        val imageViewPager: ViewPager = binding.imageViewPager
        val dotsFrame: FrameLayout = binding.dotsFrame
        val dotsIndicator: DotsIndicator = binding.dotsIndicator
        val like: ImageView = binding.twLike
        val likeFrame: FrameLayout = binding.likeFrame
        val reTweet: ImageView = binding.twRetweet
        val reTweetFrame: FrameLayout = binding.retweetFrame
        val bottomFooterFrame: RelativeLayout = binding.bottomFooterFrame
        val frmDelete: FrameLayout = binding.frmDelete


        val linkTitle: TextView = binding.linkTitle
        val linkContent: TextView = binding.linkContent
        val linkImage: ImageView = binding.linkImage
        val linkCard: CardView = binding.linkcard
        val rlLinkContent: RelativeLayout = binding.rlLinkContent
        var llReplies: LinearLayout = binding.llReplies
        val llViewMoreReplies: LinearLayout = binding.llViewMoreReplies
        val tvViewMoreReplies: TextView = binding.tvViewMoreReplies

    }


    /**
     * Rows are matched by post_id. Contents count as equal when the text, the three counts, the
     * liked and reposted flags and the timestamp all match, so a change only to fields such as
     * media or avatar does not rebind a row.
     */
    class RepliesDiffCallBack : DiffUtil.ItemCallback<BlueskyPost>() {
        override fun areItemsTheSame(oldItem: BlueskyPost, newItem: BlueskyPost): Boolean {
            return oldItem.post_id == newItem.post_id
        }

        override fun areContentsTheSame(oldItem: BlueskyPost, newItem: BlueskyPost): Boolean {
            return oldItem.post_content == newItem.post_content
                    && oldItem.repostCount == newItem.repostCount
                    && oldItem.likeCount == newItem.likeCount
                    && oldItem.replyCount == newItem.replyCount
                    && oldItem.reposted == newItem.reposted
                    && oldItem.isLiked == newItem.isLiked
                    && oldItem.timestamp == newItem.timestamp
        }

    }


    /**
     * AsyncListDiffer compares lists on a background thread before updating rows, and it keeps the
     * list it is given, so the caller must not change that list afterwards.
     */
    fun setData(replies: ArrayList<BlueskyPost>) {
        mDiffer.submitList(replies)
    }

    /**
     * Takes a Post from the Mastodon model together with one of the Action values below.
     */
    interface CallBack {

        fun onClicked(post: Post, action: Action)
    }

    /**
     * The action values that can be passed to CallBack.onClicked.
     */
    enum class Action {
        REPLY,
        DELETE,
        LIKE,
        DISLIKE,
        BOOST,
        UNDOBOOST
    }
}
