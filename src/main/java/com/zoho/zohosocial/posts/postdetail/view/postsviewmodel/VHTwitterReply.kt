/*
 * Binds one Twitter reply into a RecyclerView row: the author header, the status text, a quote
 * preview or media pager, like and retweet counts, and the footer rows. setData does a full bind
 * from vm.data.twReplies, while setPayloadData rebinds only the status, counters, icons and
 * footers from vm.data.twitterPost. Both methods parse the status text on an IO coroutine and then
 * hop to the UI thread. Each records the post in boundPost first, so a parse result that arrives
 * after the holder has been rebound is dropped. Footer visibility is derived from the count text,
 * so the counts must be set before those checks run.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.TwitterPostDetailReplyItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fields are resolved once from the binding, and the same holder is reused for different posts.
 * Every view whose visibility or text depends on the post is therefore set on both branches of
 * each condition, so nothing leaks from the previous post.
 */
class VHTwitterReply(binding: TwitterPostDetailReplyItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val viewMore: TextView = binding.viewmore
    val userName: TextView = binding.userName
    val verifiedIcon: ImageView = binding.verifiedIcon
    val screenName: TextView = binding.screenName
    val userImage: ImageView = binding.userImage
    val time: TextView = binding.time
    val status: TextView = binding.status
    val quoteFrame: FrameLayout = binding.quoteFrame
    private val qUserName: TextView = binding.qUserName
    private val qScreenName: TextView = binding.qScreenName
    private val qStatus: TextView = binding.qStatus
    private val imageCard: CardView = binding.imageCard
    val imageFrame: RelativeLayout = binding.imageFrame
    val imageViewPager: ViewPager = binding.imageViewPager
    val dotsFrame: FrameLayout = binding.dotsFrame
    val dotsIndicator: DotsIndicator = binding.dotsIndicator
    val like: ImageView = binding.twLike
    val likeFrame: FrameLayout = binding.likeFrame
    val reply: ImageView = binding.twReply
    private val replyFrame: FrameLayout = binding.replyFrame
    val reTweet: ImageView = binding.twRetweet
    val reTweetFrame: FrameLayout = binding.retweetFrame
    private val likeText: TextView = binding.twLikeText
    val reTweetText: TextView = binding.twRetweetText
    private val topFooterFrame: FrameLayout = binding.topFooterFrame
    private val bottomFooterFrame: LinearLayout = binding.bottomFooterFrame
    private val likeCountLayout: LinearLayout = binding.likeCountLayout
    val moreFrame : FrameLayout = binding.moreFrame
    /**
     * Holds the post object last bound by either method. The coroutine callbacks compare it by
     * identity (!==) against the post they captured, so stale parses are discarded. It is typed
     * Any? because the two methods bind posts read from different fields.
     */
    private var boundPost: Any? = null
    /**
     * This is assigned on every setData call but never in setPayloadData. Reading it before the
     * first setData throws UninitializedPropertyAccessException.
     */
    lateinit var bounceAnim: android.view.animation.Animation

    @SuppressLint("SetTextI18n")
    fun setData(ctx: Context, vm: ViewModel, brand: RBrand) {
        bounceAnim =
            android.view.animation.AnimationUtils.loadAnimation(
                ctx,
                R.anim.bounce
            )
        bounceAnim.setInterpolator(MyBounceInterpolator(0.5, 20.0))
        // If vm.data or twReplies is null, the whole bind is skipped and the views keep whatever
        // the previous post left in them.
        vm.data?.twReplies?.let { post ->
            boundPost = post
            // The coroutine only dispatches the Glide call back onto the UI thread, where the load
            // starts. A blank circle shows while loading, and the default user icon shows on
            // error.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).load(post.user.profile_image_url_https).apply(
                        RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(
                            R.drawable.ic_default_user)).into(userImage)
                }
            }
            if (post.user.verified) verifiedIcon.visibility = View.VISIBLE
            else verifiedIcon.visibility = View.GONE

            // The reply button is hidden when the brand does not allow comments. The bottom footer
            // below follows the same flag.
            if (brand.is_comment_allowed) replyFrame.visibility = View.VISIBLE
            else replyFrame.visibility = View.GONE

            userName.text = post.user.name
            screenName.text = "@${post.user.screen_name}"

            // Building the spannable runs off the main thread. Only the view updates are pushed
            // back through RunOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                val statusText = SpannableString(post.full_text)
                val data = TextParsers.getTwitterSpannableFromTwitterReply(post, ctx, statusText)
                RunOnUiThread(ctx).safely {
                    // Without this check, a slow parse for an earlier post could overwrite the
                    // status of the post now shown in this recycled row.
                    if (boundPost !== post) return@safely
                    if (post.full_text.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = data
                        // Long statuses are collapsed to eight lines behind the "view more" toggle
                        status.post {
                            // lineCount is only valid after layout, hence the status.post wrapper.
                            // For example, a 12-line status gets maxLines 8 and a visible "view
                            // more", while a 5-line status gets an unlimited maxLines and the
                            // toggle is hidden.
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }
                    // Tapping lifts the line limit for the rest of this bind. The next bind
                    // recomputes the limit from lineCount.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // The raw full_text is copied, not the parsed spannable, so link styling is not
            // carried to the clipboard.
            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx, post.full_text,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }


            if (post.favorited) like.setImageResource(R.drawable.ic_like_heart_selected)
            else like.setImageResource(R.drawable.ic_like_heart_unselected)
            if (post.retweeted) reTweet.setImageResource(R.drawable.ic_retweet_selected)
            else reTweet.setImageResource(R.drawable.ic_retweet_unselected)

            // A count of exactly "0" yields empty text, which later hides the like count layout.
            // Any other value goes through NumberFormatter. A non-numeric string such as "abc"
            // makes toFloat throw, and the raw string is shown instead.
            likeText.text =
                if (post.favorite_count == "0") "" else try {
                    NumberFormatter.format(post.favorite_count.toFloat())
                } catch (e: Exception) {
                    post.favorite_count
                }
            like.setImageResource(
                if (post.favorited)
                    R.drawable.ic_like_heart_selected
                else R.drawable.ic_like_heart_unselected
            )
            // The singular label is used only when the formatted text equals "1"; for example, "2"
            // gets the plural. When parsing fails, the raw count always gets the plural label.
            reTweetText.text =
                if (post.retweet_count == "0") "" else try {
                    val formatted = NumberFormatter.format(post.retweet_count.toFloat())
                    "$formatted ${if (formatted == "1") ctx.resources.getString(R.string.action_retweet)
                    else ctx.resources.getString(R.string.action_retweets)}"
                } catch (e: Exception) {
                    "${post.retweet_count} ${ctx.resources.getString(R.string.action_retweets)}"
                }
            reTweet.setImageResource(
                if (post.retweeted)
                    R.drawable.ic_retweet_selected
                else R.drawable.ic_retweet_unselected
            )




            // quoted_status is dereferenced only when is_quote_status is true. In the else branch
            // the quote views keep their old text but are hidden.
            if (post.is_quote_status) {
                quoteFrame.visibility = View.VISIBLE
                qUserName.text = post.quoted_status.user.name
                qScreenName.text = "@${post.quoted_status.user.screen_name}"
                qStatus.text = post.quoted_status.full_text
            } else quoteFrame.visibility = View.GONE

            userImage.setOnClickListener { IntentScreenActions(ctx).gotoUserProfilePage(post.user) }
            // The listener is attached even when the quote frame is hidden. It opens the
            // conversation page with a fresh ViewModel that wraps the quoted status under the
            // TWITTER_USER network.
            quoteFrame.setOnClickListener {
                IntentScreenActions(ctx).gotoTwitterConversationPage(
                    ViewModel(
                        ViewModel.TWITTER,
                        PostModel(network = NetworkObject.TWITTER_USER, twitterQuotePost = post.quoted_status)
                    ), intentCode = IntentConstants.NONE
                )
            }
            // The time label is formatted from created_at by DateUtil on every bind.
            time.text = DateUtil().getPrettyTwTime(post.created_at)
            // The whole vm is passed, so the reply page receives the same data this row was bound
            // from.
            replyFrame.setOnClickListener { IntentScreenActions(ctx).gotoTwitterReplyPage(vm) }
            // Media shows only for POST_TYPE exactly "MEDIA" and only when the post is not a
            // quote. Quote posts show the quote frame instead.
            if (post.POST_TYPE == "MEDIA" && !post.is_quote_status) {
                val imageData = post.media
                if (imageData.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    imageCard.visibility = View.VISIBLE
                    // With a single image there is nothing to page through, so the dots are
                    // hidden; two or more images show them.
                    if (imageData.size == 1) dotsFrame.visibility = View.GONE
                    else dotsFrame.visibility = View.VISIBLE
                    imageViewPager.adapter = ImagesAdapter(imageData)
                    // The indicator is attached to the pager before its observer is registered on
                    // the new adapter. This keeps the dot count tied to that adapter's data.
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                        dotsIndicator.dataSetObserver
                    )
                } else {
                    imageFrame.visibility = View.GONE
                    imageCard.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
                imageCard.visibility = View.GONE
            }
            // The top footer disappears only when both counts produced empty text. For example,
            // favorite_count "0" with retweet_count "3" keeps it visible.
            if (likeText.text.isNullOrEmpty() && reTweetText.text.isNullOrEmpty()) topFooterFrame.visibility =
                View.GONE
            else topFooterFrame.visibility = View.VISIBLE
            // The like count layout depends only on likeText, so a retweet-only post shows the
            // footer without a like count.
            if (likeText.text.isNullOrEmpty()) likeCountLayout.visibility = View.GONE
            else likeCountLayout.visibility = View.VISIBLE

            if (brand.is_comment_allowed) bottomFooterFrame.visibility = View.VISIBLE
            else bottomFooterFrame.visibility = View.GONE

            if (post.user.verified) verifiedIcon.visibility = View.VISIBLE
            else verifiedIcon.visibility = View.GONE

            // This reads the text the view holds right now. The coroutine above sets the text and
            // visibility again once parsing finishes.
            if (status.text.toString().isEmpty()) status.visibility = View.GONE
            else status.visibility = View.VISIBLE

            // Typefaces are reapplied on each full bind through FontsHelper. Names, handles, time
            // and counts use semibold, and status bodies use regular.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            qUserName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            qScreenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            qStatus.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            likeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            reTweetText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Unlike setData, this reads vm.data.twitterPost and leaves the header, avatar, quote and
     * media views as they were. It does not assign bounceAnim or any click listeners other than
     * the "view more" toggle.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {
        vm.data?.twitterPost?.let { post ->
            boundPost = post
            // The like frame is enabled on every payload bind.
            likeFrame.isEnabled = true
            CoroutineScope(Dispatchers.IO).launch {
                val statusText = SpannableString(post.full_text)
                // This uses getTwitterSpannable rather than the reply variant used in setData,
                // matching the different post field read here.
                val data = TextParsers.getTwitterSpannable(post, ctx, statusText)
                RunOnUiThread(ctx).safely {
                    if (boundPost !== post) return@safely
                    if (post.full_text.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = data
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // This uses the same rules as in setData: "0" gives empty text, numeric values are
            // formatted, and unparsable values are shown raw.
            likeText.text =
                if (post.favorite_count == "0") "" else try {
                    NumberFormatter.format(post.favorite_count.toFloat())
                } catch (e: Exception) {
                    post.favorite_count
                }
            like.setImageResource(
                if (post.favorited)
                    R.drawable.ic_like_heart_selected
                else R.drawable.ic_like_heart_unselected
            )
            // Singular or plural is chosen as in setData, by comparing the formatted text with
            // "1".
            reTweetText.text =
                if (post.retweet_count == "0") "" else try {
                    val formatted = NumberFormatter.format(post.retweet_count.toFloat())
                    "$formatted ${if (formatted == "1") ctx.resources.getString(R.string.action_retweet)
                    else ctx.resources.getString(R.string.action_retweets)}"
                } catch (e: Exception) {
                    "${post.retweet_count} ${ctx.resources.getString(R.string.action_retweets)}"
                }
            reTweet.setImageResource(
                if (post.retweeted)
                    R.drawable.ic_retweet_selected
                else R.drawable.ic_retweet_unselected
            )
            // These footer checks run after both count texts above are set, so they see this
            // post's values.
            if (likeText.text.isNullOrEmpty() && reTweetText.text.isNullOrEmpty()) topFooterFrame.visibility =
                View.GONE
            else topFooterFrame.visibility = View.VISIBLE

            if (likeText.text.isNullOrEmpty()) likeCountLayout.visibility = View.GONE
            else likeCountLayout.visibility = View.VISIBLE

            if (brand.is_comment_allowed) bottomFooterFrame.visibility = View.VISIBLE
            else bottomFooterFrame.visibility = View.GONE

            if (post.user.verified) verifiedIcon.visibility = View.VISIBLE
            else verifiedIcon.visibility = View.GONE

            // As in setData, this check sees the current view text. The async block sets it again
            // once parsing finishes.
            if (status.text.toString().isEmpty()) status.visibility = View.GONE
            else status.visibility = View.VISIBLE
        }
    }
}
