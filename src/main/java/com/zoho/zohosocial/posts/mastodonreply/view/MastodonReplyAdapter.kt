/*
 * Shows a list of Mastodon replies in a RecyclerView and sends like, boost, delete and reply
 * actions to a presenter or to an optional callback. onCreateViewHolder captures the context and
 * builds the presenter, bounce animation, deleting-progress dialog and current brand that binding
 * and every result method rely on, so these lateinit fields are ready only after the first holder
 * exists. Replies live in an AsyncListDiffer fed by setData, and binding reads its current list. A
 * tap swaps the icon at once and hands this adapter's success and failure methods to the
 * presenter. Those methods change the post's flags and then refresh that row on the UI thread
 * through updateMastodonPost, while a delete removes the reply and resubmits the list.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.MastodonPostReplyItemBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * callBack is optional and is used only when a reply row is tapped, so a null value turns that tap
 * into a no-op.
 */
class MastodonReplyAdapter(val callBack: PostActionCallBack? = null) : RecyclerView.Adapter<MastodonReplyAdapter.MyViewHolder>() {
    /**
     * Assigned from the parent in onCreateViewHolder; any result method or bind that runs before
     * then throws UninitializedPropertyAccessException.
     */
    internal lateinit var mContext: Context
    private lateinit var postActionsPresenter: PostActionsPresenterImpl
    /**
     * The diff runs in the background and compares items with RepliesDiffCallBack; getItemCount
     * and bind see the previous list until a submitted list has been applied.
     */
    private val mDiffer: AsyncListDiffer<Post> = AsyncListDiffer(this, RepliesDiffCallBack())
    /**
     * A single Animation instance shared by every row's like and boost taps.
     */
    lateinit var bounceAnim: Animation
    private lateinit var brand: RBrand
    /**
     * Loading dialog shown when a delete is confirmed and dismissed by the delete result methods;
     * it is rebuilt on each onCreateViewHolder call.
     */
    lateinit var deleteReplyDialog: Dialog

    /**
     * Sets the flag on the same Post object the list holds, so the following row refresh rebinds
     * from the new state; viewType is only passed on to updateMastodonPost.
     */
    internal fun likeMastodonPostSuccess(post: Post, viewType: Int) {
        CoroutineScope(IO).launch {
            post.favourited = true
            RunOnUiThread(mContext).safely({ updateMastodonPost(post, viewType) })
        }
    }

    /**
     * Leaves favourited untouched and rebinds the row, which puts the optimistically swapped icon
     * back to match post.favourited.
     */
    internal fun likeMastodonPostFailure(post: Post, viewType: Int) {
        updateMastodonPost(post, viewType)
    }

    /**
     * Clears favourited on the shared Post, then refreshes its row on the UI thread so bind shows
     * the unselected heart.
     */
    internal fun disLikeMastodonPostSuccess(post: Post, viewType: Int) {
        CoroutineScope(IO).launch {
            post.favourited = false
            RunOnUiThread(mContext).safely({ updateMastodonPost(post, viewType) })
        }

    }

    /**
     * Marks the post as reblogged and refreshes its row so the boost icon stays selected.
     */
    internal fun boostPostSuccess(post: Post, viewType: Int) {
        CoroutineScope(IO).launch {
            post.reblogged = true
            RunOnUiThread(mContext).safely({ updateMastodonPost(post, viewType) })
        }

    }

    /**
     * The flag is unchanged, so rebinding restores the boost icon that the click handler swapped
     * ahead of the result.
     */
    internal fun boostPostFailure(post: Post, viewType: Int) {
        updateMastodonPost(post, viewType)
    }

    /**
     * Clears reblogged and refreshes the row on the UI thread.
     */
    internal fun undoBoostPostSuccess(post: Post, viewType: Int) {
        CoroutineScope(IO).launch {
            post.reblogged = false
            RunOnUiThread(mContext).safely({ updateMastodonPost(post, viewType) })
        }
    }

    /**
     * currentList is read-only, so a copy is edited; removeAll drops every entry whose id matches,
     * and the new list instance lets the differ detect the removal.
     */
    internal fun deleteMastodonPostSuccess(post: Post, viewType: Int) {
        CoroutineScope(IO).launch {
            val list = ArrayList(mDiffer.currentList)
            list.removeAll { it.id == post.id }
            setData(list)
            RunOnUiThread(mContext).safely({ deleteReplyDialog.dismiss() })
        }
    }

    /**
     * The list is kept as is; only the progress dialog is closed and a short toast is shown.
     */
    internal fun deleteMastodonPostFailure(post: Post, viewType: Int) {
        RunOnUiThread(mContext).safely({
            deleteReplyDialog.dismiss()
            Toast.makeText(mContext, "Something went wrong. Please retry after sometime", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Runs once per new holder, and each run replaces the shared context, presenter, animation,
     * dialog and brand used by all rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflate the layout for a post in the list
        mContext = parent.context
        val loadingDialogMessage = mContext.resources.getString(R.string.label_deleting_reply)
        deleteReplyDialog = LoadingDialog(mContext, loadingDialogMessage)
        postActionsPresenter = PostActionsPresenterImpl(mContext!!)
        bounceAnim = AnimationUtils.loadAnimation(mContext!!, R.anim.bounce)
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim.setInterpolator(interpolator)
        val sessionManager = SessionManager(mContext!!)
        // The brand is read here rather than in bind; its is_comment_allowed flag later decides
        // whether each row's action footer is shown.
        brand = sessionManager.getCurrentBrand(SessionManager(mContext!!).currentBrandId)
        return MyViewHolder(MastodonPostReplyItemBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    /**
     * AsyncListDiffer ignores a submit of the list instance it already holds, so callers must pass
     * a new list for changes to appear.
     */
    fun setData(replies: ArrayList<Post>) {
        mDiffer.submitList(replies)
    }

    /**
     * Views are recycled, so every visibility, icon and listener is set on each bind rather than
     * only when the value is present.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val post = mDiffer.currentList[position]
        RunOnUiThread(mContext).safely({
            Glide.with(mContext!!)
                    .load(post.avatarUrl)
                    .apply(RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user))
                    .into(holder.userImage)
        })
        // The verified badge is hidden for every reply.
        holder.verifiedIcon.visibility = View.GONE
        holder.userName.text = post.username
        //Setting user's display name
        holder.screenName.text = if (post.displayName.isNotEmpty()) post.displayName else post.username
        holder.status.movementMethod = LinkMovementMethod.getInstance()
        // The raw HTML is shown first and the tag records which post the view belongs to; if the
        // holder has been rebound to another post before parsing ends, the check below drops the
        // stale result.
        holder.status.setText(post.content, TextView.BufferType.SPANNABLE)
        holder.status.tag = post
        CoroutineScope(IO).launch {
            // Parses the HTML content off the main thread
            val parsedContent = HtmlCompat.fromHtml(post.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            RunOnUiThread(mContext).safely({
                if (holder.status.tag === post) holder.status.setText(parsedContent, TextView.BufferType.SPANNABLE)
            })
        }
        // Copies post.content, the unparsed string, not the text rendered in the view.
        holder.status.setOnLongClickListener { v: View? ->  //executes copy of content if long clicked
            val content = post.content
            val successMsg = mContext!!.resources.getString(R.string.label_content_copied_to_clipboard)
            ClipBoardManager.copy(mContext!!, content, successMsg)
            true
        }
        // The choice reads post.favourited as it was before the request; the icon is changed at
        // once, and the result methods later rebind from the post's flag.
        holder.likeFrame.setOnClickListener {
            holder.likeFrame.startAnimation(bounceAnim)
            val isLiked = post.favourited
            if (!isLiked) {
                holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                postActionsPresenter.likeMastodonPost(post, ViewModel.MASTODON, ::likeMastodonPostSuccess, ::likeMastodonPostFailure)
            } else {
                holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                postActionsPresenter.disLikeMastodonPost(post, ViewModel.MASTODON, ::disLikeMastodonPostSuccess, ::likeMastodonPostFailure)
            }
        }
        // Same optimistic pattern for boosts, keyed on post.reblogged; here the icon itself
        // bounces instead of its frame.
        holder.reTweetFrame.setOnClickListener {
            holder.reTweet.startAnimation(bounceAnim)
            val isRetweeted = post.reblogged
            if (!isRetweeted) {
                holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
                postActionsPresenter.boostMastodonPost(post, ViewModel.MASTODON, ::boostPostSuccess, ::boostPostFailure)
            } else {
                holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                postActionsPresenter.undoBoostMastodonPost(post, ViewModel.MASTODON, ::undoBoostPostSuccess, ::boostPostFailure)
            }
        }
        // Opens a confirmation dialog; "yes" shows the progress dialog and starts the delete,
        // whose outcome arrives in deleteMastodonPostSuccess or deleteMastodonPostFailure.
        holder.frmDelete.setOnClickListener {
            val dialog = Dialog(mContext!!)
            val custom = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(custom.root)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            custom.drafttitle.typeface = FontsHelper.get(mContext!!, FontsConstants.BOLD)
            custom.message.typeface = FontsHelper.get(mContext!!, FontsConstants.SEMIBOLD)
            custom.no.typeface = FontsHelper.get(mContext!!, FontsConstants.SEMIBOLD)
            custom.yes.typeface = FontsHelper.get(mContext!!, FontsConstants.SEMIBOLD)

            custom.no.setOnClickListener {
                dialog.dismiss()
            }
            custom.yes.setOnClickListener {
                deleteReplyDialog.show()
                postActionsPresenter.deleteMastodonPost(post, ViewModel.MASTODON, ::deleteMastodonPostSuccess, ::deleteMastodonPostFailure)
                dialog.dismiss()
            }
            dialog.show()
        }

        // Icons are reset from the post's flags because a recycled holder may still show the
        // previous reply's state.
        if (post.favourited) {
            holder.like.setImageResource(R.drawable.ic_like_heart_selected)
        } else {
            holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
        }
        if (post.reblogged) {
            holder.reTweet.setImageResource(R.drawable.ic_retweet_selected)
        } else {
            holder.reTweet.setImageResource(R.drawable.ic_retweet_unselected)
        }

        // Replies with visibility "direct" hide the boost control; any other value, such as
        // "public", shows it.
        if (post.visibility != "direct") {
            // use default view
            holder.reTweetFrame.visibility = View.VISIBLE
        } else {
            holder.reTweetFrame.visibility = View.GONE
        }
        holder.like.setImageResource(if ((post.favourited)) R.drawable.ic_like_heart_selected else R.drawable.ic_like_heart_unselected)
        holder.reTweet.setImageResource(if ((post.reblogged)) R.drawable.ic_retweet_selected else R.drawable.ic_retweet_unselected)

        // repliesCount is a string: "3" shows the link with the plural text for 3, while "" or "0"
        // hides it.
        if ((post.repliesCount.isNotEmpty()) && post.repliesCount.toInt() > 0) {
            holder.llViewMoreReplies.visibility = View.VISIBLE
            holder.tvViewMoreReplies.text = mContext.resources.getQuantityText(R.plurals.viewReply, (post.repliesCount.toIntOrNull()
                    ?: 0))
        } else {
            holder.llViewMoreReplies.visibility = View.GONE
        }

        holder.llViewMoreReplies.setOnClickListener {
            try {
                val url = post.postUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (url.startsWith("http://", true) || url.startsWith("https://", true)) url else "https://$url"))
                mContext.startActivity(intent)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }

        // The link card appears only when cardTitle is non-empty, and its text block only when
        // cardType is "link".
        if (post.cardTitle.isNotEmpty()) {
            holder.linkCard.visibility = View.VISIBLE
            holder.linkTitle.text = post.cardTitle
            holder.linkContent.text = post.cardDescription
            if ((post.cardType == "link")) holder.rlLinkContent.visibility = View.VISIBLE
            else holder.rlLinkContent.visibility = View.GONE
            Glide.with(this@MastodonReplyAdapter.mContext!!)
                    .load(post.cardImage)
                    .apply(RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                            .error(R.drawable.ic_link_cont_default_img_1_5x))
                    .into(holder.linkImage)
        } else {
            holder.linkCard.visibility = View.GONE
        }
        // Opens the card URL in WebViewActivity; this needs mContext to be an Activity, and an
        // empty cardURL makes the tap do nothing.
        holder.linkCard.setOnClickListener {
            try {
                if (post.cardURL.isNotEmpty()) {
                    val activity = mContext as Activity
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", post.cardURL)
                    activity.startActivity(intent)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        // Converts createdAt into display text through DateUtil.
        holder.time.text = DateUtil().getPrettyGpTime(post.createdAt)
        // Asks the callback to show the reply overlay for this post, tagged MASTODON_COMMENT.
        holder.llReplies.setOnClickListener { callBack?.updateAction(ViewModel.MASTODON_COMMENT, post, "showReplyOverlay") }
        // The pager appears only for MEDIA posts that have items; dots appear only for more than
        // one, e.g. 3 images show dots and 1 hides them.
        if (post.POST_TYPE == "MEDIA" && post.media.isNotEmpty()) {
            holder.imageFrame.visibility = View.VISIBLE
            holder.imageCard.visibility = View.VISIBLE
            if (post.media.size == 1) {
                holder.dotsFrame.visibility = View.GONE
            } else {
                holder.dotsFrame.visibility = View.VISIBLE
            }
            holder.imageViewPager.adapter = ImagesAdapter(post.media)
            holder.dotsIndicator.setViewPager(holder.imageViewPager)
            val adapter = holder.imageViewPager.adapter as ImagesAdapter
            // A fresh ImagesAdapter is set on each bind, so the dots observer is registered on
            // that new adapter.
            adapter.registerDataSetObserver(holder.dotsIndicator.dataSetObserver)
        } else {
            holder.imageFrame.visibility = View.GONE
            holder.imageCard.visibility = View.GONE
        }

        //disables post actions if is_comment_allowed val of brand is false else enables
        if (!brand.is_comment_allowed) holder.bottomFooterFrame.visibility = View.GONE else holder.bottomFooterFrame.visibility = View.VISIBLE

        //gone's status if the content is null/empty
        if (holder.status.text.toString().isEmpty()) holder.status.visibility = View.GONE else holder.status.visibility = View.VISIBLE
    }

    //all the Layout references are initialized.
    class MyViewHolder(binding: MastodonPostReplyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userName: TextView
        val verifiedIcon: ImageView
        val screenName: TextView
        val userImage: ImageView
        val time: TextView
        val status: TextView
        val viewMore: TextView
        val imageCard: CardView
        val imageFrame: RelativeLayout
        val imageViewPager: ViewPager
        val dotsIndicator: DotsIndicator
        val like: ImageView
        val reTweet: ImageView
        val frmDelete: FrameLayout
        val linkCard: CardView
        val bottomFooterFrame: RelativeLayout
        val likeFrame: FrameLayout
        val reTweetFrame: FrameLayout
        val linkImage: ImageView
        val linkTitle: TextView
        val dotsFrame: FrameLayout
        val linkContent: TextView
        val rlLinkContent: RelativeLayout
        var llReplies: LinearLayout
        val llViewMoreReplies: LinearLayout
        val tvViewMoreReplies: TextView


        /**
         * Binding views are copied into fields once per holder so bind can reach them directly.
         */
        init {
            userName = binding.userName
            verifiedIcon = binding.verifiedIcon
            screenName = binding.screenName
            userImage = binding.userImage
            time = binding.time
            status = binding.status
            viewMore = binding.viewmore
            imageCard = binding.imageCard
            imageFrame = binding.imageFrame
            imageViewPager = binding.imageViewPager
            dotsFrame = binding.dotsFrame
            dotsIndicator = binding.dotsIndicator
            like = binding.twLike
            likeFrame = binding.likeFrame
            reTweet = binding.twRetweet
            reTweetFrame = binding.retweetFrame
            bottomFooterFrame = binding.bottomFooterFrame
            frmDelete = binding.frmDelete
            linkTitle = binding.linkTitle
            linkContent = binding.linkContent
            linkImage = binding.linkImage
            linkCard = binding.linkcard
            rlLinkContent = binding.rlLinkContent
            llReplies = binding.llReplies
            llViewMoreReplies = binding.llViewMoreReplies
            tvViewMoreReplies = binding.tvViewMoreReplies

        }
    }

    /**
     * Finds the row by a linear scan on id and refreshes only that row, which rebinds from the
     * post's flags as they now stand.
     */
    internal fun updateMastodonPost(mPost: Post, viewType: Int) {
        val currentReplyList = mDiffer.currentList
        var position = 0
        for (reply in currentReplyList.withIndex()) if (reply.value.id == mPost.id) {
            position = reply.index
            break
        }
        notifyItemChanged(position)
    }

    /**
     * Rows are matched by id; only the compared fields count as content changes, so edits to media
     * or card data alone do not trigger a rebind.
     */
    class RepliesDiffCallBack : DiffUtil.ItemCallback<Post>() {
        override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean = oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean = (oldItem.content == newItem.content && oldItem.reblogsCount == newItem.reblogsCount && oldItem.favouritesCount == newItem.favouritesCount && oldItem.repliesCount == newItem.repliesCount && oldItem.reblogged == newItem.reblogged && oldItem.favourited == newItem.favourited
                && oldItem.inReplyToId == newItem.inReplyToId && oldItem.createdAt == newItem.createdAt)
    }

    /**
     * Callback shape for reporting a tapped post together with the Action it should trigger.
     */
    interface CallBack {
        fun onClicked(post: Post, action: Action)
    }

    /**
     * The reply actions a CallBack receiver can be told about.
     */
    enum class Action {
        REPLY, DELETE, LIKE, DISLIKE, BOOST, UNDOBOOST
    }
}
