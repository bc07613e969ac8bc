/*
 * Binds one Twitter post, taken from a ViewModel, to a row of the post detail list. setData does
 * the full bind: header, text, status strip, counts, quoted and attached media, footers, click
 * handlers and fonts. setPayloadData refreshes only the text, counts, footers and verified mark.
 * Both build the styled text on Dispatchers.IO and apply it through RunOnUiThread. Both record the
 * bound post in boundPost so that a late result for an earlier post is dropped. Like taps reach
 * the presenter only when it is a PostDetailPresenterImpl.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.TwitterPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the views of one inflated TwitterPostDetailItemBinding as fields. setData must run before
 * setPayloadData, because only setData installs the click listeners and loads bounceAnim, which
 * the like listener uses.
 */
class VHTwitterPost(binding: TwitterPostDetailItemBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Loaded fresh on every setData call and read only by the like click listener. Because it is
     * lateinit, it must be set before the first tap.
     */
    lateinit var bounceAnim: Animation
    val headerFrame = binding.headerFrame
    val userName = binding.userName
    val verifiedIcon = binding.verifiedIcon
    val screenName = binding.screenName
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val status = binding.postBody.status
    val quoteFrame = binding.postBody.quoteFrame
    val qUserName = binding.postBody.qUserName
    val qScreenName = binding.postBody.qScreenName
    val qStatus = binding.postBody.qStatus
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    val qImageFrame = binding.postBody.qImageFrame
    val qImageViewPager = binding.postBody.qImageViewPager
    val qDotsFrame = binding.postBody.qDotsFrame
    val qDotsIndicator = binding.postBody.qDotsIndicator
    val like = binding.twLike
    val likeFrame = binding.likeFrame
    val reply = binding.twReply
    val replyFrame = binding.replyFrame
    val reTweetFrame = binding.retweetFrame
    val reTweet = binding.twRetweet
    val likeText = binding.twLikeText
    val reTweetText = binding.twRetweetText
    val statusFrame = binding.statusFrame
    val statusIcon = binding.statusIcon
    val statusText = binding.statusText
    val topFooterFrame = binding.topFooterFrame
    val bottomFooterFrame =binding.bottomFooterFrame
    val likeCountLayout = binding.likeCountLayout
    val postFrame = binding.postFrame
    val viewMore = binding.postBody.viewmore
    val viewMoreCommentsFrame = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel = binding.viewMoreCommentsLabel
    val progress = binding.progress
    /**
     * The post this holder was last bound to. The background text jobs compare their captured post
     * to it by identity, so a job started for a post that has since been replaced by a newer bind
     * does nothing.
     */
    private var boundPost: Any? = null

    /**
     * Does a full bind of vm.data?.twitterPost. If there is no post, only the fonts at the end are
     * applied, and every view keeps whatever it showed before.
     */
    fun setData(ctx: Context,vm: ViewModel, presenter: Any?, brand: RBrand,intentCode:Int) {
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.setInterpolator(MyBounceInterpolator(0.5, 20.0))
        vm.data?.twitterPost?.let { twPost ->
            likeFrame.isEnabled = true
            boundPost = twPost
            // For a retweet (retweeted_status.user.id not empty), the header shows the retweeted
            // author. Otherwise it shows twPost.user. The same choice is repeated for the handle,
            // the avatar and the verified mark.
            userName.text =
                (if (twPost.retweeted_status.user.id.isEmpty()) twPost.user else twPost.retweeted_status.user).name
            screenName.text =
                "@" + if (twPost.retweeted_status.user.id.isEmpty()) twPost.user.screen_name else twPost.retweeted_status.user.screen_name

            // Glide is started from inside the RunOnUiThread block, so the IO coroutine only hands
            // the request over. The placeholder shows while the image loads, and the error image
            // shows if the load fails.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                        .load((if (twPost.retweeted_status.user.id.isEmpty()) twPost.user else twPost.retweeted_status.user).profile_image_url_https)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user)
                        )
                        .into(userImage)
                }
            }
            networkIcon.setImageResource(R.drawable.ic_twitter_stroke)
            time.text = DateUtil().getTwTime(twPost.created_at)
            // Builds the link-styled text off the main thread. Because the result arrives later,
            // every view change that depends on it lives inside the callback.
            CoroutineScope(Dispatchers.IO).launch {
                val name = twPost.full_text
                val spannable  = SpannableString(name)
                val ss = TextParsers.getTwitterSpannable(twPost, ctx, spannable)
                RunOnUiThread(ctx).safely {
                    // Drops the result if this holder was rebound to another post while the
                    // spannable was being built, so old text never lands on a recycled row.
                    if (boundPost !== twPost) return@safely
                    if (name.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = ss
                        // lineCount is only known after layout, so the check is posted to run
                        // after the text has been measured. For example, 12 lines clamps the text
                        // to 8 and shows "view more", while 5 lines removes the limit.
                        status.post {
                            val lineCount = status.lineCount
                            if (lineCount > 8) {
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

                    // Expanding is one-way until the next bind: a tap lifts the line limit and
                    // hides the button, and only a new post callback can clamp the text again.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // Retweeted takes priority over reply. A post that is both a retweet and a reply shows
            // the retweeted label and icon, never the conversation label.
            if (twPost.in_reply_to_status_id.isNotEmpty() || twPost.retweeted){
                statusFrame.visibility = View.VISIBLE
                if (twPost.retweeted){
                    statusText.text = ctx.resources.getString(R.string.action_retweeted)
                    statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                }else if (twPost.in_reply_to_status_id.isNotEmpty()){
                    statusText.text = ctx.resources.getString(R.string.action_view_conversation)
                    statusIcon.setImageResource(R.drawable.ic_view_conversation)
                }else{
                    statusFrame.visibility = View.GONE
                }
            }else{
                statusFrame.visibility = View.GONE
            }
            // A count of exactly "0" leaves the text empty, which later hides the like count
            // layout. A value that toFloat cannot parse is shown as the raw string.
            likeText.text =
                if (twPost.favorite_count.equals("0")) "" else try {
                    NumberFormatter.format(
                        twPost.favorite_count.toFloat()
                    )
                } catch (e: Exception) {
                    twPost.favorite_count
                }

            like.setImageResource(if (twPost.favorited) R.drawable.ic_like_heart_selected else R.drawable.ic_like_heart_unselected)

            // The singular label is chosen by comparing the formatted text to "1". So a count of
            // "1" gives "1 " plus the action_retweet string, and any other count gets
            // action_retweets.
            reTweetText.text =
                if (twPost.retweet_count.equals("0")) "" else try {
                    val formatted = NumberFormatter.format(
                        twPost.retweet_count.toFloat()
                    )
                    val label = if (formatted.equals("1")) ctx.resources.getString(R.string.action_retweet) else ctx.resources.getString(R.string.action_retweets)
                    "$formatted $label"
                } catch (e: Exception) {
                    twPost.retweet_count
                }

            reTweet.setImageResource(if (twPost.retweeted) R.drawable.ic_retweet_selected else R.drawable.ic_retweet_unselected)
            // For a quote post, the quoted author, text and media fill the quote frame. Its text
            // is set directly, without the link spannable used for the main status.
            if (twPost.is_quote_status) {
                quoteFrame.visibility = View.VISIBLE
                qUserName.text = twPost.quoted_status.user.name
                qScreenName.text = "@" + twPost.quoted_status.user.screen_name
                qStatus.text = twPost.quoted_status.full_text
                if (twPost.quoted_status.media.isNotEmpty()) {
                    val list = twPost.quoted_status.media
                    if (list.isNotEmpty()) {
                        qImageFrame.visibility = View.VISIBLE
                        // The dots strip only appears when there is more than one image to page
                        // through.
                        if (list.size == 1) {
                            qDotsFrame.visibility = View.GONE
                        } else {
                            qDotsFrame.visibility = View.VISIBLE
                        }
                        // A new ImagesAdapter is created on every bind. The dots indicator is
                        // attached to the pager and registered as an observer, so it tracks the
                        // adapter's item count.
                        qImageViewPager.adapter = ImagesAdapter(list)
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
            // Attached media is shown only for MEDIA posts that are not quotes, so a quote post
            // never shows its own media, only the quoted post's media.
            if (twPost.POST_TYPE.equals("MEDIA") && !twPost.is_quote_status) {
                val list = twPost.media
                if (list.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    if (list.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }
                    imageViewPager.adapter = ImagesAdapter(list)
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                } else {
                    imageFrame.visibility = View.GONE
                }


            } else {
                imageFrame.visibility = View.GONE
            }
            // These checks read the texts set just above, so they must stay after the count
            // formatting. The top footer hides only when both the like and retweet texts are
            // empty.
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
            // The reply/action footer follows the brand setting rather than anything on the post.
            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }
            // Like the header, a retweet shows the verified mark of the retweeted author.
            if ((if (twPost.retweeted_status.user.id.isEmpty()) twPost.user else twPost.retweeted_status.user).verified) {
                verifiedIcon.visibility = View.VISIBLE
            } else {
                verifiedIcon.visibility = View.GONE
            }
            // The new spannable is applied later by the coroutine, so this check sees the text the
            // view already holds. The coroutine callback sets visibility again once the new text
            // arrives.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            // Makes the link spans in the status text respond to taps.
            status.movementMethod = LinkMovementMethod.getInstance()
            // Copies the plain full_text, not the styled spannable. Returning true consumes the
            // long press.
            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx,
                    twPost.full_text,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }

            // Opens the profile of twPost.user, the posting account, even when the header shows a
            // retweeted author.
            userImage.setOnClickListener {
                IntentScreenActions(ctx).gotoUserProfilePage(twPost.user)
            }
            replyFrame.setOnClickListener {
                IntentScreenActions(ctx).gotoTwitterReplyPage(vm)
            }
            status.setOnClickListener {
                // Only open the detail page when the tap is not part of a text selection
                if ((status.selectionStart == -1) && (status.selectionEnd == -1)) {
                    IntentScreenActions(ctx).openPostDetailPage(
                        NetworkObject.TWITTER_USER,
                        vm,
                        twPost.id,
                       "",
                        false,
                        intentCode
                    )
                }
            }

            // The same conversation page opens whether the strip shows the retweeted label or the
            // reply label.
            statusFrame.setOnClickListener {
                IntentScreenActions(ctx).gotoTwitterConversationPage(
                    vm,
                    "",
                    "",
                   intentCode
                )
            }

            // Disables the frame until the next bind so repeated taps cannot fire more requests.
            // The icon is flipped right away based on the favorited flag captured at bind time,
            // and the presenter is told only if it is a PostDetailPresenterImpl; any other
            // presenter gets only the icon change.
            likeFrame.setOnClickListener {
                likeFrame.isEnabled = false
                likeFrame.startAnimation(bounceAnim)
                if (!twPost.favorited){
                    like.setImageResource(R.drawable.ic_like_heart_selected)
                    if (presenter is PostDetailPresenterImpl){
                        presenter.likePost()
                    }
                }else{
                    like.setImageResource(R.drawable.ic_like_heart_unselected)
                    if (presenter is PostDetailPresenterImpl){
                        presenter.dislikePost()
                    }
                }

            }
        }

        // Fonts are applied on every call, even when the ViewModel holds no post.
        userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        qUserName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        qScreenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        qStatus.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        likeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        reTweetText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        statusText.typeface = FontsHelper.get(ctx,FontsConstants.ITALIC_SEMIBOLD )
        viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        viewMoreCommentsLabel.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

    }

    /**
     * A partial rebind for payload updates that reuses the header, media, quote and click
     * listeners from the last setData. It rebuilds the status text, like and retweet counts,
     * footers and verified mark, and it also re-enables the like frame.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand){
        vm.data?.twitterPost?.let { twPost ->
            likeFrame.isEnabled = true
            // Updating boundPost here makes any text job still pending from setData drop its
            // result in favour of this one.
            boundPost = twPost

            CoroutineScope(Dispatchers.IO).launch {
                val name = twPost.full_text
                val spannable  = SpannableString(name)
                val ss = TextParsers.getTwitterSpannable(twPost, ctx, spannable)
                RunOnUiThread(ctx).safely {
                    if (boundPost !== twPost) return@safely
                    // Same layout rule as in setData: empty text hides both the status and "view
                    // more", and the 8-line clamp is decided after layout.
                    if (name.isEmpty()) {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    } else {
                        status.visibility = View.VISIBLE
                        status.text = ss
                        status.post {
                            val lineCount = status.lineCount
                            if (lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    }
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // Formatting matches setData: "0" becomes empty, unparseable counts are shown raw, and
            // the footer checks below depend on these texts.
            likeText.text =
                if (twPost.favorite_count.equals("0")) "" else try {
                    NumberFormatter.format(
                        twPost.favorite_count.toFloat()
                    )
                } catch (e: Exception) {
                    twPost.favorite_count
                }

            like.setImageResource(if (twPost.favorited) R.drawable.ic_like_heart_selected else R.drawable.ic_like_heart_unselected)

            reTweetText.text =
                if (twPost.retweet_count.equals("0")) "" else try {
                    val formatted = NumberFormatter.format(
                        twPost.retweet_count.toFloat()
                    )
                    val label = if (formatted.equals("1")) ctx.resources.getString(R.string.action_retweet) else ctx.resources.getString(R.string.action_retweets)
                    "$formatted $label"
                } catch (e: Exception) {
                    twPost.retweet_count
                }

            reTweet.setImageResource(if (twPost.retweeted) R.drawable.ic_retweet_selected else R.drawable.ic_retweet_unselected)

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
            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }
            // The verified mark uses the same author choice as the header, with the retweeted
            // author taking precedence.
            if ((if (twPost.retweeted_status.user.id.isEmpty()) twPost.user else twPost.retweeted_status.user).verified) {
                verifiedIcon.visibility = View.VISIBLE
            } else {
                verifiedIcon.visibility = View.GONE
            }
            // As in setData, this reads the text currently on the view, and the pending coroutine
            // may change the visibility again afterwards.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

        }
    }





}
