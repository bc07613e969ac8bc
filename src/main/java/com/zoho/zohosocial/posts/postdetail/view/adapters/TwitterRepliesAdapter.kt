/*
 * Shows the replies of a tweet conversation in a RecyclerView and picks a row kind from each
 * item's type: a full reply, a shimmer placeholder, a load-more button, or an empty fallback row.
 * A full bind fills in the author, text, counts, quote and media of a reply. It also wires taps
 * that pass the row's current item to the presenter held in `instance`, or open other screens
 * through IntentScreenActions. A bind with the payload "like" redraws only the counts, icons and
 * footer visibility. New lists enter through updateItems and pass one at a time through a
 * conflated actor, which diffs them off the main thread, then dispatches the result and replaces
 * the backing list on the main thread. ctx and bounceAnim are first set in onCreateViewHolder, so
 * binds and click handlers depend on at least one holder having been created.
 */
package com.zoho.zohosocial.posts.postdetail.view.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DialogRetweetBinding
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.TwitterPostItemReplyBinding
import com.zoho.zohosocial.databinding.TwitterPostItemReplyLoadMoreBinding
import com.zoho.zohosocial.databinding.TwitterPostItemReplyShimmerBinding
import com.zoho.zohosocial.main.posts.view.OtherPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterconversation.presenter.TwitterPostDetailPresenterImpl
import com.zoho.zohosocial.posts.twitterconversation.view.TwitterPostDetailActivity
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.VHTwitterReply
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.VHTwitterReplyLoadMore
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.VHTwitterReplyShimmer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/**
 * Backs its rows with twitterCommentsList, which dispatchItems refills in place. Presenter calls
 * happen only when instance is a TwitterPostDetailPresenterImpl, although the like handler casts
 * it without checking. brand.is_comment_allowed decides whether the reply frame and the bottom
 * footer are shown.
 */
class TwitterRepliesAdapter(
    var twitterCommentsList: ArrayList<TwitterReplyViewModel> = ArrayList(),
    var instance: Any? = null,
    var brand: RBrand
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This animation is reloaded on every onCreateViewHolder call. Every row's like and retweet
     * bounce uses whichever instance was loaded last.
     */
    lateinit var bounceAnim: Animation
    /**
     * Taken from the parent in onCreateViewHolder. Because it is lateinit, reading it before the
     * first holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    /**
     * Holds the most recent diff and is overwritten by each updateItemsInternal run.
     */
    lateinit var diffResult: DiffUtil.DiffResult

    // Conflated actor: only the latest pending list is diffed and dispatched
    @OptIn(ObsoleteCoroutinesApi::class)
    private val eventActor: SendChannel<ArrayList<TwitterReplyViewModel>> =
        GlobalScope.actor<ArrayList<TwitterReplyViewModel>>(capacity = Channel.CONFLATED) {
            // Each received list is fully processed, including the joined main-thread dispatch,
            // before the next one is taken. Diffs therefore never overlap, and each one is
            // computed against the list left by the previous dispatch.
            for (entry in channel) updateItemsInternal(entry)
        }

    /**
     * Also refreshes ctx and the shared bounce animation from the parent on every call. The
     * interpolator is built with the values 0.5 and 20.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        ctx = parent.context
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        val interpolator = MyBounceInterpolator(0.5, 20.toDouble())
        bounceAnim.interpolator = interpolator
        val inflater = LayoutInflater.from(ctx)
        // The view type comes from getItemViewType. Any value other than the three known constants
        // falls through to a VHDummy row.
        if (viewType == TwitterReplyViewModel.TWITTER_REPLY) {
            val binding = TwitterPostItemReplyBinding.inflate(inflater, parent, false)
            vh = VHTwitterReply(binding)
        } else if (viewType == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER) {
            val binding = TwitterPostItemReplyShimmerBinding.inflate(inflater, parent, false)
            vh = VHTwitterReplyShimmer(binding)
        } else if (viewType == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
            val binding = TwitterPostItemReplyLoadMoreBinding.inflate(inflater, parent, false)
            vh = VHTwitterReplyLoadMore(binding)
        } else {
            val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            vh = VHDummy(binding)
        }
        return vh
    }

    override fun getItemCount(): Int {
        return twitterCommentsList.size
    }

    /**
     * Returns the item's own type field, which onCreateViewHolder matches against the
     * TwitterReplyViewModel constants.
     */
    override fun getItemViewType(position: Int): Int {
        return twitterCommentsList[position].type
    }

    /**
     * With no payload, super is called, which forwards to the two-argument onBindViewHolder for a
     * full bind. With payloads, only reply rows whose first payload is "like" are refreshed; any
     * other payload leaves the row as it is.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (holder is VHTwitterReply) {
                // The item is read at absoluteAdapterPosition, not at the position parameter, the
                // same way the full bind does it.
                val twitterReplyViewModel =
                    twitterCommentsList[holder.absoluteAdapterPosition]
                val model = twitterReplyViewModel.data
                if (payloads[0] == "like") {
                    // A count of exactly "0" gives empty text. Any other count goes through
                    // NumberFormatter, and if that throws, the raw count string is shown instead.
                    holder.like_text.text =
                        if (model.favorite_count.equals("0")) {
                            ""
                        } else {
                            try {
                                NumberFormatter.format(model.favorite_count)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                model.favorite_count
                            }
                        }
                    // The resulting like text is kept here because the footer visibility checks
                    // below depend on it.
                    val like_text = holder.like_text.text.toString()
                    if (model.favorited) {
                        holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                    } else {
                        holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                    }
                    if (model.retweeted) {
                        holder.retweet.setImageResource(R.drawable.ic_retweet_selected)
                    } else {
                        holder.retweet.setImageResource(R.drawable.ic_retweet_unselected)
                    }
                    // As with likes, "0" gives empty text. Otherwise the formatted count is
                    // followed by a localized label; if formatting throws, the raw count is joined
                    // to the plural label.
                    holder.retweet_text.text =
                        if (model.retweet_count.equals("0")) {
                            ""
                        } else {
                            try {
                                val retweet_count = model.retweet_count
                                val retweet_count_format = NumberFormatter.format(retweet_count)
                                val retweets: String
                                retweets =
                                    if (retweet_count_format == "1") {
                                        val rt = ctx.getResources()
                                            .getString(R.string.action_retweet)
                                        "$retweet_count_format $rt"
                                    } else {
                                        val rts = ctx.getResources()
                                            .getString(R.string.action_retweets)
                                        "$retweet_count_format $rts"
                                    }
                                retweets
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val rts = ctx.getResources().getString(R.string.action_retweets)
                                model.retweet_count + " " + rts
                            }
                        }
                    val rt_text = holder.retweet_text.text.toString()
                    // The top footer is hidden only when both texts are empty, which means both
                    // counts were "0".
                    if (TextUtils.isEmpty(like_text) && TextUtils.isEmpty(rt_text)) {
                        holder.top_footer_frame.setVisibility(RecyclerView.GONE)
                    } else {
                        holder.top_footer_frame.setVisibility(RecyclerView.VISIBLE)
                    }
                    // The like count layout follows only the like text. With likes at "0" and
                    // retweets at "3", the top footer stays visible but the like part is hidden.
                    if (TextUtils.isEmpty(like_text)) {
                        holder.like_count_layout.setVisibility(RecyclerView.GONE)
                    } else {
                        holder.like_count_layout.setVisibility(RecyclerView.VISIBLE)
                    }
                    // The bottom footer follows the brand's comment permission, not the tweet's
                    // state.
                    if (!brand.is_comment_allowed) {
                        holder.bottom_footer_frame.setVisibility(RecyclerView.GONE)
                    } else {
                        holder.bottom_footer_frame.setVisibility(RecyclerView.VISIBLE)
                    }
                    if (model.user.verified) {
                        holder.verifiedIcon.visibility = RecyclerView.VISIBLE
                    } else {
                        holder.verifiedIcon.visibility = RecyclerView.GONE
                    }
                }
            }
        }
    }

    /**
     * Performs a full bind for reply and load-more rows. Shimmer rows and dummy rows get nothing
     * bound. Every click listener reads the item again at the holder's current absolute position
     * when tapped, except where the model captured at bind time is used.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is VHTwitterReply) {
            val twitterReplyViewModel =
                twitterCommentsList[holder.absoluteAdapterPosition]
            val model = twitterReplyViewModel.data
            // Only the row at the last index of twitterCommentsList hides its reply indicator;
            // every other row shows it.
            if (holder.absoluteAdapterPosition == twitterCommentsList.size - 1) {
                holder.replyIndicator.visibility = RecyclerView.GONE
            } else {
                holder.replyIndicator.visibility = RecyclerView.VISIBLE
            }
            // Loads the author's avatar cropped to a circle, with a blank circle while loading and
            // the default user image if the load fails.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(model.user.profile_image_url_https).apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                    .into(holder.userImage)
            }
            if (model.user.verified) {
                holder.verifiedIcon.visibility = RecyclerView.VISIBLE
            } else {
                holder.verifiedIcon.visibility = RecyclerView.GONE
            }

            // Replying is offered only when the brand allows comments.
            if(!brand.is_comment_allowed) {
                holder.reply_frame.setVisibility(RecyclerView.GONE)
            } else {
                holder.reply_frame.setVisibility(RecyclerView.VISIBLE)
            }
            holder.userName.text = model.user.name
            holder.screenName.text = "@" + model.user.screen_name
            // LinkMovementMethod lets the clickable spans added later respond to taps.
            holder.status.movementMethod = LinkMovementMethod.getInstance()

            // The plain text is set at once so the row shows content before the parsed spans are
            // ready.
            holder.status.setText(model.full_text, TextView.BufferType.SPANNABLE)
            // The tag marks which model this row is showing. It is compared by identity once the
            // background parsing finishes.
            holder.status.tag = model

            // Builds the styled status text on the IO dispatcher, then applies it on the UI thread
            // through RunOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                val spannableString = SpannableString(model.full_text)
                val spannable = TextParsers.getTwitterSpannable(
                    model, ctx,
                    spannableString
                )
                RunOnUiThread(ctx).safely {
                    // A recycled holder will have been re-tagged with a different model. The
                    // reference check `!==` catches this even when two models hold equal text.
                    if (holder.status.tag !== model) {
                        // The row now shows another reply, so this result is dropped.
                    } else if (model.full_text.length > 0) {
                        holder.status.visibility = TextView.VISIBLE
                        holder.status.text = spannable
                        // The line count is only known after layout, so the check is posted to the
                        // view. For example, 12 lines are capped at 8 with "view more" shown,
                        // while 5 lines are shown in full with "view more" hidden.
                        holder.status.post {
                            if (holder.status.getLineCount() > 8) {
                                holder.status.setMaxLines(8)
                                holder.viewmore.visibility = RecyclerView.VISIBLE
                            } else {
                                holder.status.setMaxLines(Integer.MAX_VALUE)
                                holder.viewmore.visibility = RecyclerView.GONE
                            }
                        }
                    } else {
                        // Empty text hides both the status and the "view more" control, so no
                        // blank space is left behind.
                        holder.status.visibility = TextView.GONE
                        holder.viewmore.visibility = RecyclerView.GONE
                    }
                    // Tapping "view more" removes the line cap and hides the control. The next
                    // full bind applies the 8-line rule again.
                    holder.viewmore.setOnClickListener { view: View? ->
                        holder.status.setMaxLines(Integer.MAX_VALUE)
                        holder.viewmore.visibility = RecyclerView.GONE
                    }
                }
            }

            // A long press copies the full text and shows a localized confirmation. Returning true
            // consumes the press, so no click follows it.
            holder.status.setOnLongClickListener { view ->
                ClipBoardManager.copy(
                    ctx,
                    model.full_text,
                    ctx.getResources().getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }
            // Opens the options bottom sheet with the current item under "VIEWMODEL" and the
            // Twitter user network under "NETWORK". ctx has to be a TwitterPostDetailActivity,
            // because the cast throws otherwise.
            holder.moreFrame.setOnClickListener { view: View? ->
                var mBottomSheetFragment =
                    OtherPostsOptionsFragment()
                var bundle = Bundle()
                bundle.putParcelable(
                    "VIEWMODEL",
                    twitterCommentsList[holder.absoluteAdapterPosition]
                )
                bundle.putInt(
                    "NETWORK",
                    NetworkObject.TWITTER_USER
                )
                mBottomSheetFragment.setArguments(bundle)
                (ctx as TwitterPostDetailActivity).supportFragmentManager?.let {
                    mBottomSheetFragment.show(
                        it,
                        "TWITTERREPLYOPTIONS"
                    )
                }
            }
            // The icons reflect the favorited and retweeted flags of the model captured at bind
            // time.
            if (model.favorited) {
                holder.like.setImageResource(R.drawable.ic_like_heart_selected)
            } else {
                holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
            }
            if (model.retweeted) {
                holder.retweet.setImageResource(R.drawable.ic_retweet_selected)
            } else {
                holder.retweet.setImageResource(R.drawable.ic_retweet_unselected)
            }
            // Uses the same "0"-to-empty and fallback rules as the "like" payload bind, so a
            // partial refresh and a full bind show identical text.
            holder.like_text.text =
                if (model.favorite_count.equals("0")) {
                    ""
                } else {
                    try {
                        NumberFormatter.format(model.favorite_count)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        model.favorite_count
                    }
                }
            holder.like.setImageResource(
                if (model.favorited) R.drawable.ic_like_heart_selected else R.drawable.ic_like_heart_unselected
            )
            holder.retweet_text.text =
                if (model.retweet_count.equals("0")) {
                    ""
                } else {
                    try {
                        val retweet_count = model.retweet_count
                        val retweet_count_format = NumberFormatter.format(retweet_count)
                        val retweets: String
                        retweets =
                            if (retweet_count_format == "1") {
                                val rt = ctx.getResources().getString(R.string.action_retweet)
                                "$retweet_count_format $rt"
                            } else {
                                val rts = ctx.getResources().getString(R.string.action_retweets)
                                "$retweet_count_format $rts"
                            }
                        retweets
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val rts = ctx.getResources().getString(R.string.action_retweets)
                        model.retweet_count + " " + rts
                    }
                }
            holder.retweet.setImageResource(
                if (model.retweeted) R.drawable.ic_retweet_selected else R.drawable.ic_retweet_unselected
            )
            // The quote block is filled from quoted_status only when is_quote_status is set.
            // Otherwise it is hidden, so a recycled row keeps no stale quote.
            if (model.is_quote_status) {
                holder.quoteFrame.visibility = RecyclerView.VISIBLE
                holder.q_userName.text = model.quoted_status.user.name
                holder.q_screenName.text = "@" + model.quoted_status.user.screen_name
                holder.q_status.text = model.quoted_status.full_text
            } else {
                holder.quoteFrame.visibility = RecyclerView.GONE
            }
            // Tapping the avatar opens the profile of the reply's author.
            holder.userImage.setOnClickListener { v: View ->
                val intentScreenActions =
                    IntentScreenActions(ctx)
                intentScreenActions.gotoUserProfilePage(model.user)
            }

            // Tapping the quote opens a conversation for the quoted status. The status is wrapped
            // in a Twitter ViewModel and passed with two empty strings and IntentConstants.NONE.
            holder.quoteFrame.setOnClickListener { v: View ->
                val intentScreenActions =
                    IntentScreenActions(ctx)
                intentScreenActions.gotoTwitterConversationPage(
                    ViewModel(
                        ViewModel.TWITTER,
                        PostModel(
                            NetworkObject.TWITTER_USER,
                            null,
                            null,
                            model.quoted_status
                        )
                    ),
                    "",
                    "",
                    IntentConstants.NONE
                )
            }
            // Opens a dialog with the choices retweet and quote. Its window background is made
            // transparent, so only the dialog layout's own drawing shows.
            holder.retweet_frame.setOnClickListener { v: View? ->
                val dialog = Dialog(ctx)
                val binding: DialogRetweetBinding =
                    DialogRetweetBinding.inflate(dialog.layoutInflater)
                dialog.setContentView(binding.root)
                val window = dialog.window
                window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                binding.retweet.typeface =
                    FontsHelper[ctx, FontsConstants.SEMIBOLD]
                binding.quote.typeface =
                    FontsHelper[ctx, FontsConstants.SEMIBOLD]
                // The first option reads "undo retweet" or "retweet", depending on the retweeted
                // flag of the model captured at bind time.
                if (model.retweeted) {
                    binding.retweet.text =
                        ctx.getResources().getString(R.string.action_undo_retweet)
                } else {
                    binding.retweet.text = ctx.getResources().getString(R.string.action_retweet)
                }
                // The icon is flipped right away, before the presenter call. The presenter call is
                // skipped when instance is not a presenter, but the flip still happens. The
                // presenter receives its own success and failure methods as callbacks.
                binding.retweetFrame.setOnClickListener { v1: View? ->
                    holder.retweet_frame.startAnimation(bounceAnim)
                    if (model.retweeted) {
                        holder.retweet.setImageResource(R.drawable.ic_retweet_unselected)
                        if (instance is TwitterPostDetailPresenterImpl) (instance as TwitterPostDetailPresenterImpl).undoRetweetPost(
                            twitterCommentsList[holder.absoluteAdapterPosition],
                            (instance as TwitterPostDetailPresenterImpl)::undoRetweetPostSuccess,
                            (instance as TwitterPostDetailPresenterImpl)::undoRetweetPostFailure
                        )
                    } else {
                        holder.retweet.setImageResource(R.drawable.ic_retweet_selected)
                        if (instance is TwitterPostDetailPresenterImpl) (instance as TwitterPostDetailPresenterImpl).retweetPost(
                            twitterCommentsList[holder.absoluteAdapterPosition],
                            (instance as TwitterPostDetailPresenterImpl)::retweetPostSuccess,
                            (instance as TwitterPostDetailPresenterImpl)::retweetPostFailure
                        )
                    }
                    dialog.dismiss()
                }
                // Wraps the current item's data in a Twitter PostModel, logs it, and opens the
                // quote compose screen. The dialog is then dismissed.
                binding.quoteFrame.setOnClickListener { v1: View? ->
                    val viewModelPost = ViewModel(
                        ViewModel.TWITTER,
                        PostModel(
                            NetworkObject.TWITTER_USER, null,
                            twitterCommentsList[holder.absoluteAdapterPosition].data
                        )
                    )
                    MLog.e("VIEWMODEL", viewModelPost.toString())
                    val intentScreenActions =
                        IntentScreenActions(ctx)
                    intentScreenActions.gotoTwitterQuoteComposePage(viewModelPost)
                    dialog.dismiss()
                }
                dialog.show()
            }
            // Toggles the like state from the model's favorited flag. The heart icon updates
            // immediately, and the presenter is then asked to like or dislike the item, with its
            // success and failure methods passed as callbacks.
            holder.like_frame.setOnClickListener { v: View? ->
                holder.like_frame.startAnimation(bounceAnim)
                if (!model.favorited) {
                    holder.like.setImageResource(R.drawable.ic_like_heart_selected)
                    (instance as TwitterPostDetailPresenterImpl).likeTwitterPost(
                        twitterCommentsList[holder.absoluteAdapterPosition],
                        (instance as TwitterPostDetailPresenterImpl)::likeTwitterPostSuccess,
                        (instance as TwitterPostDetailPresenterImpl)::likeTwitterPostFailure
                    )
                } else {
                    holder.like.setImageResource(R.drawable.ic_like_heart_unselected)
                    (instance as TwitterPostDetailPresenterImpl).dislikeTwitterPost(
                        twitterCommentsList[holder.absoluteAdapterPosition],
                        (instance as TwitterPostDetailPresenterImpl)::dislikeTwitterPostSuccess,
                        (instance as TwitterPostDetailPresenterImpl)::dislikeTwitterPostFailure
                    )
                }
            }
            // The creation time is formatted through DateUtil.getTwTime.
            holder.time.text = DateUtil().getTwTime(model.created_at)
            // Opens the reply screen for the current item, wrapped as a Twitter ViewModel.
            holder.reply_frame.setOnClickListener { v: View? ->
                val intentScreenActions =
                    IntentScreenActions(ctx)
                intentScreenActions.gotoTwitterReplyPage(
                    ViewModel(
                        ViewModel.TWITTER,
                        PostModel(
                            NetworkObject.TWITTER_USER,
                            null,
                            twitterCommentsList[holder.absoluteAdapterPosition].data
                        )
                    )
                )
            }
            // The image pager is shown only for MEDIA posts that are not quotes, and only when
            // their media list is not empty. Every other case hides both the frame and the card.
            if (model.POST_TYPE == "MEDIA" && !model.is_quote_status) {
                val media = model.media
                if (!media.isEmpty()) {
                    holder.imageFrame.visibility = RecyclerView.VISIBLE
                    holder.imageCard.visibility = RecyclerView.VISIBLE
                    // The page dots are shown only when there is more than one image.
                    if (media.size == 1) {
                        holder.dotsFrame.visibility = RecyclerView.GONE
                    } else {
                        holder.dotsFrame.visibility = RecyclerView.VISIBLE
                    }
                    // A new ImagesAdapter is created on every bind. Its data set observer is
                    // registered so the dots indicator follows changes to the pager's pages.
                    holder.imageViewPager.adapter = ImagesAdapter(media)
                    holder.dotsIndicator.setViewPager(holder.imageViewPager)
                    holder.imageViewPager.adapter!!.registerDataSetObserver(
                        holder.dotsIndicator.getDataSetObserver()
                    )
                } else {
                    holder.imageFrame.visibility = RecyclerView.GONE
                    holder.imageCard.visibility = RecyclerView.GONE
                }
            } else {
                holder.imageFrame.visibility = RecyclerView.GONE
                holder.imageCard.visibility = RecyclerView.GONE
            }
            // This visibility is recomputed from the count texts set above, which keeps it in step
            // with the "like" payload bind.
            if (TextUtils.isEmpty(holder.like_text.text) && TextUtils.isEmpty(holder.retweet_text.text)) {
                holder.top_footer_frame.setVisibility(RecyclerView.GONE)
            } else {
                holder.top_footer_frame.setVisibility(RecyclerView.VISIBLE)
            }
            if (TextUtils.isEmpty(holder.like_text.text)) {
                holder.like_count_layout.setVisibility(RecyclerView.GONE)
            } else {
                holder.like_count_layout.setVisibility(RecyclerView.VISIBLE)
            }
            if (!brand.is_comment_allowed) {
                holder.bottom_footer_frame.setVisibility(RecyclerView.GONE)
            } else {
                holder.bottom_footer_frame.setVisibility(RecyclerView.VISIBLE)
            }
            if (model.user.verified) {
                holder.verifiedIcon.visibility = RecyclerView.VISIBLE
            } else {
                holder.verifiedIcon.visibility = RecyclerView.GONE
            }
            // Names, handles, time and counts use the semibold font. Status texts use the regular
            // font.
            holder.userName.typeface =
                FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.q_userName.typeface =
                FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.screenName.typeface =
                FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.q_screenName.typeface =
                FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.time.typeface =
                FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.status.typeface =
                FontsHelper[ctx, FontsConstants.REGULAR]
            holder.q_status.typeface =
                FontsHelper[ctx, FontsConstants.REGULAR]
            holder.like_text.typeface =
                FontsHelper[ctx, FontsConstants.SEMIBOLD]
            holder.retweet_text.typeface =
                FontsHelper[ctx, FontsConstants.SEMIBOLD]
        } else if (holder is VHTwitterReplyLoadMore) {
            // Load more is forwarded to the presenter's view only when instance is a
            // TwitterPostDetailPresenterImpl; otherwise the tap does nothing.
            holder.loadMore.setOnClickListener {
                if (instance is TwitterPostDetailPresenterImpl) {
                    (instance as TwitterPostDetailPresenterImpl).view.loadMoreTweets()
                }
            }
            holder.loadMore.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        } else if (holder is VHTwitterReplyShimmer) {
        }
    }

    /**
     * Hands the list to the conflated actor from an IO coroutine. trySend never suspends here; it
     * replaces any list still waiting to be processed. newList must be a different object from
     * twitterCommentsList, because dispatchItems clears the backing list before copying newList
     * into it.
     */
    fun updateItems(newList: ArrayList<TwitterReplyViewModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            eventActor.trySend(newList)
        }
    }

    /**
     * Runs on the actor's coroutine and computes the diff of the current backing list against
     * newList there. It then waits, through join, until the main-thread dispatch has finished, so
     * the next list is always diffed against the updated contents.
     */
    suspend fun updateItemsInternal(newList: ArrayList<TwitterReplyViewModel>) {
        val diffCallback = TwitterRepliesDiffCallback(this.twitterCommentsList, newList)
        diffResult = DiffUtil.calculateDiff(diffCallback)
        GlobalScope.launch(Dispatchers.Main) { dispatchItems(newList, diffResult) }.join()
    }

    /**
     * Must run on the main thread. It sends the diff notifications to this adapter and then
     * refills the backing list in place, so the list object the adapter holds never changes.
     */
    fun dispatchItems(
        newList: ArrayList<TwitterReplyViewModel>,
        diffResult: DiffUtil.DiffResult
    ) {
        diffResult.dispatchUpdatesTo(this)
        this.twitterCommentsList.clear()
        this.twitterCommentsList.addAll(newList)
    }

    /**
     * Compares two snapshots of reply rows for DiffUtil. Matching depends only on row type and
     * reply id.
     */
    class TwitterRepliesDiffCallback(
        var oldList: ArrayList<TwitterReplyViewModel>,
        var newList: ArrayList<TwitterReplyViewModel>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows match when their types are equal and, for reply rows, when their data ids are also
         * equal. For example, two shimmer rows at any positions match, while replies with
         * different ids do not. An exception while reading the rows counts as no match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            try {
                return (if (oldList[oldItemPosition].type == newList[newItemPosition].type) {
                    if (oldList[oldItemPosition].type == TwitterReplyViewModel.TWITTER_REPLY) {
                        oldList[oldItemPosition].data.id == newList[newItemPosition].data.id
                    } else {
                        true
                    }
                } else {
                    false
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Contents are always reported equal. Matched rows are therefore moved but never get
         * change notifications from a diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Defers to DiffUtil.Callback's default, which supplies no payload. Since contents always
         * compare equal, no change is dispatched from a diff in any case.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

}
