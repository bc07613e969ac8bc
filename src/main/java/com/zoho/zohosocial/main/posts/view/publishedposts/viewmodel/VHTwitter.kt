/*
 * Fills one recycled Twitter post row from a ViewModel whose data carries a twitterPost, and
 * refreshes only the counters when a partial update comes in. setData does the full bind: header,
 * avatar, time, the retweet or reply banner, like and retweet counts, the quoted tweet, the media
 * pager, footer visibility, click listeners and fonts. setPayloadData repeats only the text,
 * count, icon, footer and verified steps, so it relies on an earlier setData for everything else.
 * Both build the linkified body text on an IO coroutine and share textJob, so a newer bind cancels
 * any body text still being built for a post this holder showed before.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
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
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.TwitterPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds the row's views, taken once from the binding, plus the one pending text job; nothing here
 * keeps a reference to the bound post except the click listeners set in setData.
 */
class VHTwitter(binding: TwitterPostItemBinding): RecyclerView.ViewHolder(binding.root) {

    val headerFrame: FrameLayout = binding.headerFrame
    private val viewMore: TextView = binding.postBody.viewmore
    val userName: TextView = binding.userName
    val verifiedIcon: ImageView = binding.verifiedIcon
    val screenName: TextView = binding.screenName
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val time: TextView = binding.time
    val status: TextView = binding.postBody.status
    val quoteFrame: CardView = binding.postBody.quoteFrame
    private val qUserName: TextView = binding.postBody.qUserName
    private val qScreenName: TextView = binding.postBody.qScreenName
    private val qStatus: TextView = binding.postBody.qStatus
    val imageFrame: RelativeLayout = binding.postBody.imageFrame
    val imageViewPager: ViewPager = binding.postBody.imageViewPager
    val dotsFrame: FrameLayout = binding.postBody.dotsFrame
    val dotsIndicator: DotsIndicator = binding.postBody.dotsIndicator
    private val qImageFrame: RelativeLayout = binding.postBody.qImageFrame
    private val qImageViewPager: ViewPager = binding.postBody.qImageViewPager
    private val qDotsFrame: FrameLayout = binding.postBody.qDotsFrame
    private val qDotsIndicator: DotsIndicator = binding.postBody.qDotsIndicator
    val like: ImageView = binding.twLike
    val likeFrame: FrameLayout = binding.likeFrame
    val reply: ImageView = binding.twReply
    private val replyFrame: FrameLayout = binding.replyFrame
    val reTweetFrame: FrameLayout = binding.retweetFrame
    val reTweet: ImageView = binding.twRetweet
    private val likeText: TextView = binding.twLikeText
    val reTweetText: TextView = binding.twRetweetText
    val statusFrame: FrameLayout = binding.statusFrame
    val statusIcon: ImageView = binding.statusIcon
    val statusText: TextView = binding.statusText
    private val topFooterFrame: FrameLayout = binding.topFooterFrame
    private val bottomFooterFrame: LinearLayout = binding.bottomFooterFrame
    private val likeCountLayout: LinearLayout = binding.likeCountLayout
    val moreFrame: FrameLayout = binding.moreFrame
    val postFrame: RelativeLayout = binding.postFrame
    /**
     * The body-text coroutine from the latest bind. Each bind cancels the previous job first, so a
     * slow parse for an older post that finishes after recycling does not overwrite the body of
     * the newly bound post.
     */
    private var textJob: Job? = null

    /**
     * Full bind. With no twitterPost it returns at once and the views keep whatever the previous
     * bind put there. The count and footer steps must run in this order: the footer checks near
     * the end read likeText and reTweetText back after they are set.
     */
    fun setData(ctx: Context, vm: ViewModel, brand: RBrand, intentCode: Int) {
        val twitterPost = vm.data?.twitterPost ?: return
        likeFrame.isEnabled = true
        // An empty retweeted_status user id means the post is not a retweet, so the post's own
        // author is shown; otherwise the retweeted author's name, handle, avatar and verified
        // badge are shown. For example, a retweet of account B's tweet shows B in the header.
        userName.text = if (twitterPost.retweeted_status.user.id.isEmpty()) twitterPost.user.name else twitterPost.retweeted_status.user.name
        screenName.text = "@" + if (twitterPost.retweeted_status.user.id.isEmpty()) twitterPost.user.screen_name else twitterPost.retweeted_status.user.screen_name

        // Glide crops the avatar to a circle, shows the blank circle while loading and the default
        // user icon if the load fails.
        RunOnUiThread(ctx).safely {
            Glide
                .with(ctx)
                .load(if (twitterPost.retweeted_status.user.id.isEmpty()) twitterPost.user.profile_image_url_https else twitterPost.retweeted_status.user.profile_image_url_https)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                .into(userImage)
        }
        networkIcon.setImageResource(R.drawable.ic_twitter_stroke)

        time.text = DateUtil().getPrettyTwTime(twitterPost.created_at)

        // Build the linkified text off the main thread, then show it
        textJob?.cancel()
        // The spannable is built off the main thread, and only the view updates go through
        // RunOnUiThread.
        textJob = CoroutineScope(Dispatchers.IO).launch {
            val text = SpannableString(twitterPost.full_text)
            val spannableString = TextParsers.getTwitterSpannable(twitterPost, ctx, text)
            // Checked after the parse, so a job cancelled during parsing never posts its stale
            // text.
            if (!isActive) return@launch

            RunOnUiThread(ctx).safely {
                // Empty text hides both the body and "view more", so no blank gap is left.
                if (twitterPost.full_text.isNotEmpty()) {
                    status.visibility = View.VISIBLE
                    status.text = spannableString
                    // getLineCount is only known after layout, so the line check is posted to run
                    // after the new text is measured.
                    status.post(Runnable {
                        // Bodies over 8 lines are clipped to 8 with "view more" shown; 12 lines
                        // gives maxLines 8, while 5 lines sets maxLines back to unlimited. The
                        // reset is needed because a recycled holder may still carry the clamp from
                        // a longer post.
                        if (status.getLineCount() > 8) {
                            status.maxLines = 8
                            viewMore.visibility = View.VISIBLE
                        } else {
                            status.maxLines = Int.MAX_VALUE
                            viewMore.visibility = View.GONE
                        }
                    })
                } else {
                    status.visibility = View.GONE
                    viewMore.visibility = View.GONE
                }
                // Expanding removes the limit for this bind only; the next bind runs the line
                // check again.
                viewMore.setOnClickListener {
                    status.maxLines = Int.MAX_VALUE
                    viewMore.visibility = View.GONE
                }
            }
        }

        // A retweet takes priority over a reply: a post that is both shows the "retweeted" banner,
        // not "view conversation".
        if (twitterPost.in_reply_to_status_id.isNotEmpty() || twitterPost.retweeted) {
            statusFrame.visibility = View.VISIBLE
            if (twitterPost.retweeted) {
                statusText.text = ctx.resources.getString(R.string.action_retweeted)
                statusIcon.setImageResource(R.drawable.ic_retweet_selected)
            } else if (twitterPost.in_reply_to_status_id.isNotEmpty()) {
                statusText.text = ctx.resources.getString(R.string.action_view_conversation)
                statusIcon.setImageResource(R.drawable.ic_view_conversation)
            } else {
                statusFrame.visibility = View.GONE
            }
        } else {
            statusFrame.visibility = View.GONE
        }
        // A count of exactly "0" becomes empty text, which later hides the like count layout. Any
        // other value goes through NumberFormatter; if it is not a number, toFloat throws and the
        // raw string is shown, so "abc" appears as "abc".
        var formattedFavoriteCount = if (twitterPost.favorite_count == "0") ("") else {
            var favoriteCount: String
            try {
                favoriteCount = NumberFormatter.format(twitterPost.favorite_count.toFloat())
            } catch (e: Exception) {
                favoriteCount = twitterPost.favorite_count
            }
            favoriteCount
        }
        likeText.text = formattedFavoriteCount

        if (twitterPost.favorited) {
            like.setImageResource(R.drawable.ic_like_heart_selected)
        } else {
            like.setImageResource(R.drawable.ic_like_heart_unselected)
        }

        // Same "0" rule as likes. The label is singular only when the formatted count is exactly
        // "1", otherwise plural; if parsing fails, the raw count is shown with the singular label,
        // for example "abc" plus the retweet label.
        var formattedRetweetCount = if (twitterPost.retweet_count == "0") ("") else {
            var reCount = twitterPost.retweet_count + " " + ctx.resources.getString(R.string.action_retweet)
            try {
                val retweetCount = NumberFormatter.format(twitterPost.retweet_count.toFloat())
                reCount = if (retweetCount == "1") {
                    "$retweetCount ${ctx.resources.getString(R.string.action_retweet)}"
                } else {
                    "$retweetCount ${ctx.resources.getString(R.string.action_retweets)}"
                }
            } catch (e: Exception) {
                reCount = twitterPost.retweet_count + " " + ctx.resources.getString(R.string.action_retweet)
            }
            reCount
        }
        reTweetText.text = formattedRetweetCount

        if (twitterPost.retweeted) {
            reTweet.setImageResource(R.drawable.ic_retweet_selected)
        } else {
            reTweet.setImageResource(R.drawable.ic_retweet_unselected)
        }
        // The quoted tweet gets its own name, handle, text and image pager. Its text is set
        // plainly, without the link parsing used for the main body.
        if (twitterPost.is_quote_status) {
            quoteFrame.visibility = View.VISIBLE
            qUserName.text = twitterPost.quoted_status.user.name
            qScreenName.text = "@" + twitterPost.quoted_status.user.screen_name
            qStatus.text = twitterPost.quoted_status.full_text
            if (twitterPost.quoted_status.media.isNotEmpty()) {
                val media = twitterPost.quoted_status.media
                if (media.isNotEmpty()) {
                    qImageFrame.visibility = View.VISIBLE
                    // A single image needs no page dots, so the dots frame shows only for two or
                    // more items.
                    if (media.size == 1) {
                        qDotsFrame.visibility = View.GONE
                    } else {
                        qDotsFrame.visibility = View.VISIBLE
                    }
                    qImageViewPager.adapter = ImagesAdapter(media)
                    // The indicator is attached to the pager, and its observer is then registered
                    // on the new adapter, so the adapter's change notifications reach the dots.
                    qDotsIndicator.setViewPager(qImageViewPager)
                    (qImageViewPager.adapter as ImagesAdapter).registerDataSetObserver(qDotsIndicator.dataSetObserver)
                } else {
                    qImageFrame.visibility = View.GONE
                }
            } else {
                qImageFrame.visibility = View.GONE
            }
        } else {
            quoteFrame.visibility = View.GONE
        }

        // Main media shows only for "MEDIA" posts that do not quote another tweet, so a quote post
        // never shows two pagers at once. Every other case hides the frame, so a recycled row
        // drops the previous post's images.
        if (twitterPost.POST_TYPE == "MEDIA" && !twitterPost.is_quote_status) {
            val media = twitterPost.media
            if (media.isNotEmpty()) {
                imageFrame.visibility = View.VISIBLE
                if (media.size == 1) {
                    dotsFrame.visibility = View.GONE
                } else {
                    dotsFrame.visibility = View.VISIBLE
                }
                imageViewPager.adapter = ImagesAdapter(media)

                dotsIndicator.setViewPager(imageViewPager)
                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
            } else {
                imageFrame.visibility = View.GONE
            }
        } else {
            imageFrame.visibility = View.GONE
        }
        // The top footer hides only when both counts came out empty, meaning both were "0".
        if (TextUtils.isEmpty(likeText.text) && TextUtils.isEmpty(reTweetText.text)) {
            topFooterFrame.visibility = View.GONE
        } else {
            topFooterFrame.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(likeText.text)) {
            likeCountLayout.visibility = View.GONE
        } else {
            likeCountLayout.visibility = View.VISIBLE
        }
        // When the brand does not allow comments, the whole bottom action footer is hidden.
        if (!brand.is_comment_allowed) {
            bottomFooterFrame.visibility = View.GONE
        } else {
            bottomFooterFrame.visibility = View.VISIBLE
        }
        // The badge follows the same author choice as the header name.
        if (if (twitterPost.retweeted_status.user.id.isEmpty()) twitterPost.user.verified else twitterPost.retweeted_status.user.verified) {
            verifiedIcon.visibility = View.VISIBLE
        } else {
            verifiedIcon.visibility = View.GONE
        }

        // Lets any clickable spans from the parsed text respond to taps.
        status.movementMethod = LinkMovementMethod.getInstance()

        // Long press copies the raw full_text, not the styled text. Returning true consumes the
        // press so it does not also fire the click below.
        status.setOnLongClickListener {

            ClipBoardManager.copy(
                ctx,
                twitterPost.full_text,
                ctx.resources.getString(R.string.label_content_copied_to_clipboard)
            )

            true
        }

        // onClick
        userImage.setOnClickListener {
            // Opens the profile of twitterPost.user.
            IntentScreenActions(ctx).gotoUserProfilePage(twitterPost.user)
        }

        statusFrame.setOnClickListener {
            IntentScreenActions(ctx).gotoTwitterConversationPage(vm, "", "", intentCode)
        }

        // From published posts, a tap opens the post detail page by post id; from any other screen
        // it opens the conversation page with the same intentCode.
        postFrame.setOnClickListener {
            if (intentCode == IntentConstants.publishedPosts)
                (IntentScreenActions(ctx)).openPostDetailPage(NetworkObject.TWITTER_USER, vm, twitterPost.id, "", false, intentCode)
            else
                IntentScreenActions(ctx).gotoTwitterConversationPage(vm, "", "", intentCode)
        }

        replyFrame.setOnClickListener {
            IntentScreenActions(ctx).gotoTwitterReplyPage(vm)
        }

        quoteFrame.setOnClickListener {
            // The quoted tweet opens on its own: a fresh ViewModel wraps only quoted_status, with
            // IntentConstants.NONE rather than this row's intentCode.
            IntentScreenActions(ctx).gotoTwitterConversationPage(
                ViewModel(ViewModel.TWITTER, data = PostModel(NetworkObject.TWITTER_USER, twitterQuotePost = twitterPost.quoted_status)), "", "", IntentConstants.NONE)
        }

        // TextView reports -1 for both ends when there is no selection, so only a plain tap
        // navigates, following the same intentCode rule as postFrame.
        status.setOnClickListener {
            // Ignore taps that end a text selection
            if (status.selectionStart == -1 && status.selectionEnd == -1) {
                (if (intentCode == IntentConstants.publishedPosts)
                    IntentScreenActions(ctx).openPostDetailPage(NetworkObject.TWITTER_USER, vm, twitterPost.id, "", false, intentCode)
                else
                    IntentScreenActions(ctx).gotoTwitterConversationPage(vm, "", "", intentCode))
            }
        }


        // Fonts are set again on every full bind; setPayloadData does not touch them.
        userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        qUserName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        qScreenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        qStatus.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        likeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        reTweetText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        statusText.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
        viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Partial update for a changed post, for example after a like or retweet. It refreshes the
     * body text, counts, like and retweet icons, footers and verified badge, but not the header,
     * time, media, quote or banner. Click listeners stay as set by the last setData and still hold
     * that call's vm and post.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {
        val twitterPost = vm.data?.twitterPost ?: return
        likeFrame.isEnabled = true

        // The same cancel-then-launch order as in setData, so a payload update also replaces any
        // parse still running from the full bind.
        textJob?.cancel()
        textJob = CoroutineScope(Dispatchers.IO).launch {
            val text = SpannableString(twitterPost.full_text)
            val spannableString = TextParsers.getTwitterSpannable(twitterPost, ctx, text)
            if (!isActive) return@launch

            RunOnUiThread(ctx).safely {
                if (twitterPost.full_text.isNotEmpty()) {
                    status.visibility = View.VISIBLE
                    status.text = spannableString
                    status.post(Runnable {
                        // The same 8-line clamp as in setData, recomputed because the new text may
                        // wrap differently.
                        if (status.getLineCount() > 8) {
                            status.maxLines = 8
                            viewMore.visibility = View.VISIBLE
                        } else {
                            status.maxLines = Int.MAX_VALUE
                            viewMore.visibility = View.GONE
                        }
                    })
                } else {
                    status.visibility = View.GONE
                    viewMore.visibility = View.GONE
                }
                viewMore.setOnClickListener {
                    status.maxLines = Int.MAX_VALUE
                    viewMore.visibility = View.GONE
                }
            }
        }

        // The same count rules as in setData: "0" becomes empty, and a value that will not parse
        // is shown raw.
        var formattedFavoriteCount = if (twitterPost.favorite_count == "0") ("") else {
            var favoriteCount: String
            try {
                favoriteCount = NumberFormatter.format(twitterPost.favorite_count.toFloat())
            } catch (e: Exception) {
                favoriteCount = twitterPost.favorite_count
            }
            favoriteCount
        }
        likeText.text = formattedFavoriteCount

        if (twitterPost.favorited) {
            like.setImageResource(R.drawable.ic_like_heart_selected)
        } else {
            like.setImageResource(R.drawable.ic_like_heart_unselected)
        }

        var formattedRetweetCount = if (twitterPost.retweet_count == "0") ("") else {
            var reCount = twitterPost.retweet_count + " " + ctx.resources.getString(R.string.action_retweet)
            try {
                val retweetCount = NumberFormatter.format(twitterPost.retweet_count.toFloat())
                // A formatted value of exactly "1" takes the singular label, and anything else
                // takes the plural.
                reCount = if (retweetCount == "1") {
                    "$retweetCount ${ctx.resources.getString(R.string.action_retweet)}"
                } else {
                    "$retweetCount ${ctx.resources.getString(R.string.action_retweets)}"
                }
            } catch (e: Exception) {
                reCount = twitterPost.retweet_count + " " + ctx.resources.getString(R.string.action_retweet)
            }
            reCount
        }
        reTweetText.text = formattedRetweetCount

        if (twitterPost.retweeted) {
            reTweet.setImageResource(R.drawable.ic_retweet_selected)
        } else {
            reTweet.setImageResource(R.drawable.ic_retweet_unselected)
        }
        // These checks must follow the two text assignments above, because they read the new
        // values back from the views.
        if (TextUtils.isEmpty(likeText.text) && TextUtils.isEmpty(reTweetText.text)) {
            topFooterFrame.visibility = View.GONE
        } else {
            topFooterFrame.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(likeText.text)) {
            likeCountLayout.visibility = View.GONE
        } else {
            likeCountLayout.visibility = View.VISIBLE
        }
        // This re-applies the brand's comment setting, since this path may run without a full
        // rebind.
        if (!brand.is_comment_allowed) {
            bottomFooterFrame.visibility = View.GONE
        } else {
            bottomFooterFrame.visibility = View.VISIBLE
        }
        // The badge is chosen by the same retweet check as the header, so it matches the name that
        // setData already shows.
        if (if (twitterPost.retweeted_status.user.id.isEmpty()) twitterPost.user.verified else twitterPost.retweeted_status.user.verified) {
            verifiedIcon.visibility = View.VISIBLE
        } else {
            verifiedIcon.visibility = View.GONE
        }
    }

}
