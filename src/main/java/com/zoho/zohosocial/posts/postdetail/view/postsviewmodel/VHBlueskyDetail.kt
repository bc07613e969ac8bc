/*
 * Binds one Bluesky post into a detail list item: the author header, link-aware text that
 * collapses after eight lines, a media pager, the quote card, the repost banner, the engagement
 * counts, the reply action, the link preview card and the fonts. Both public entry points hand off
 * to refreshData. refreshData reads the post from vm.data and leaves every view untouched when
 * that post is null. A spannable built for the text is cached on the post, and reply taps go out
 * through the optional callback.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.containsLink
import com.zoho.zohosocial.common.utils.ensureURLPrefix
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.BlueskyPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack

/**
 * Caches every view reference from the binding once, so each rebind only mutates these views. A
 * null callBack makes reply taps do nothing.
 */
class VHBlueskyDetail(binding: BlueskyPostDetailItemBinding, val callBack: PostActionCallBack?) :
    RecyclerView.ViewHolder(binding.root) {

    val headerFrame = binding.headerFrame
    /**
     * Shown only while status is clamped to eight lines; tapping it expands the text.
     */
    val viewMore = binding.postBody.viewmore
    val userName = binding.userName
    val verifiedIcon: ImageView = binding.verifiedIcon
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

    val ivLike = binding.ivLike
    val frameLike = binding.frameLike
    val reply = binding.twReply
    val replyFrame = binding.replyFrame
    val repostFrame = binding.repostFrame
    val ivRepost = binding.ivRepost
    val tvLikeCount = binding.tvLikeCount
    val tvRepostCount = binding.tvRepostCount
    val tvReplyCount = binding.tvReplyCount

    val statusFrame = binding.statusFrame
    val statusIcon = binding.statusIcon
    val statusText = binding.statusText

    val topFooterFrame = binding.topFooterFrame
    val bottomFooterFrame = binding.bottomFooterFrame
    val likeCountLayout = binding.likeCountLayout

    val postFrame = binding.postFrame

    val linkCard = binding.postBody.linkcard
    val linkImage = binding.postBody.linkImage
    val linkTitle = binding.postBody.linkTitle
    val linkContent = binding.postBody.linkContent

    val viewMoreCommentsFrame = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel = binding.viewMoreCommentsLabel

    val progress = binding.progress

    /**
     * Full bind for a freshly attached holder; it does exactly the same work as a payload rebind.
     */
    fun setData(
        ctx: Context,
        vm: ViewModel,
        brand: RBrand,
    ) {
        refreshData(ctx, vm, brand)
    }

    /**
     * Payload rebind; it takes no payload, so every view is refreshed again rather than only the
     * changed parts.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {
        refreshData(ctx, vm, brand)
    }

    /**
     * Sets visibility explicitly in both branches for nearly every optional view, because a
     * recycled holder still carries the state of the post it showed before.
     */
    private fun refreshData(ctx: Context, vm: ViewModel, brand: RBrand) {
        val post: BlueskyPost? = vm.data?.blueskyPost

        brand.configured_channels.find {
            it.network == NetworkObject.BLUESKY
        }

        if (post != null) {
            // User Info
            Glide.with(ctx).load(post.avatar)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                ).into(userImage)
            userName.text = post.username
            // The handle line appears only when it differs from the display name, so it is not
            // printed twice.
            if (post.username != post.handleName) {
                screenName.visibility = View.VISIBLE
                screenName.text = ctx.getString(R.string.handle_format, post.handleName)
            } else {
                screenName.visibility = View.GONE
            }

            time.text = DateUtil().getGpTime(post.timestamp)

            // A spannable is built only when the post has facet links or its raw text contains a
            // link. The result arrives through a callback and is stored on the post, so the text
            // set below shows it whenever postSpannable is already filled.
            if (post.blueskyLinks.isNotEmpty() || post.post_content.containsLink())
                TextParsers.getBlueSkyTextSpannable(
                    ctx, post.post_content, post.blueskyLinks
                ) { spannableString ->
                    post.postSpannable = spannableString
                }

            // Without LinkMovementMethod, the clickable spans in the text would not react to taps.
            status.movementMethod = LinkMovementMethod.getInstance()
            if (post.postSpannable != null) {
                status.setText(post.postSpannable, TextView.BufferType.SPANNABLE)
            } else {
                status.setText(post.post_content, TextView.BufferType.SPANNABLE)
            }

            RunOnUiThread(ctx).safely {
                if (post.post_content.isNotEmpty()) {
                    status.visibility = View.VISIBLE
                    // Deferred with post() until the view has been laid out, because lineCount is
                    // not yet measured before layout. For example, 12 measured lines clamp to 8
                    // with view more shown, while 5 lines keep MAX_VALUE, which also undoes a
                    // clamp left over from a recycled bind.
                    status.post {
                        // collapse long posts to 8 lines behind "view more"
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

                // Expanding is not stored on the post, so the next bind measures the text and
                // collapses it again.
                viewMore.setOnClickListener {
                    status.maxLines = Integer.MAX_VALUE
                    viewMore.visibility = View.GONE
                }
            }


            // Copies the raw post_content, not the spannable. Returning true consumes the long
            // press so no click follows it.
            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx,
                    post.post_content,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }

            // Hands the post and the BLUESKY_REPLY action to the host, which decides how the reply
            // overlay is shown.
            replyFrame.setOnClickListener {
                callBack?.updateAction(ViewModel.BLUESKY_REPLY , post ,"showReplyOverlay")

            }

            val postType = post.POST_TYPE
            val images = post.media

            // A new ImagesAdapter is created on every bind and the dot indicator is reattached to
            // it. The dots are hidden for a single image, since there is nothing to page.
            if (images.isNotEmpty()) {
                imageFrame.visibility = View.VISIBLE
                if (images.size == 1){
                    dotsFrame.visibility = View.GONE
                }else{
                    dotsFrame.visibility = View.VISIBLE
                }
                imageViewPager.adapter = ImagesAdapter(images)
                dotsIndicator.setViewPager( imageViewPager)
                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
            } else {
                imageFrame.visibility = View.GONE
            }

            // For QUOTED posts, the quote card shows post_content as its text.
            if (postType == BlueSkyPostType.QUOTED) {
                //its a quoted post , show quoted post card
                quoteFrame.visibility = View.VISIBLE
                qStatus.text = post.post_content
            } else {
                quoteFrame.visibility = View.GONE
                statusFrame.visibility = View.GONE
            }

            //to show the status at start of the card
            if (post.reposted && postType == BlueSkyPostType.REPOSTED) {
                statusFrame.visibility = View.VISIBLE
                statusText.text = ctx.resources.getString(R.string.action_reposted_bluesky)
                statusIcon.setImageResource(R.drawable.ic_retweet_selected)

            } else {
                statusFrame.visibility = View.GONE
            }

            val icLike = if (post.isLiked) {
                R.drawable.ic_like_heart_selected
            } else {
                R.drawable.ic_like_heart_unselected
            }

            ivLike.setImageResource(icLike)


            // Counts arrive as strings. Blank or non-numeric values become 0 and are then treated
            // as absent, so for example "abc" hides that count.
            val likeCount = post.likeCount.toLongOrNull() ?: 0L
            val repostCount = post.repostCount.toLongOrNull() ?: 0L
            val replyCount = post.replyCount.toLongOrNull() ?: 0L

            // Formats the count through a float. If formatting throws, the raw count string is
            // shown instead.
            tvLikeCount.text = if (likeCount <= 0) "" else try {
                NumberFormatter.format(post.likeCount.toFloat())
            } catch (e: Exception) {
                post.likeCount
            }
            // Exactly one repost gives the plain number with the singular label. Larger counts,
            // such as 2500, go through NumberFormatter with the plural label appended.
            tvRepostCount.text = if (repostCount <= 0) "" else try {
                if (repostCount == 1L)
                    repostCount.toString() + " " + ctx.resources.getString(R.string.action_retweet)
                else
                    NumberFormatter.format(repostCount) + " " + ctx.resources.getString(R.string.action_retweets)

            } catch (e: Exception) {
                repostCount.toString() + " " + ctx.resources.getString(R.string.action_retweet)
            }
            // Uses the same singular and plural split as reposts, this time with the reply labels.
            tvReplyCount.text = if (replyCount <= 0) "" else try {
                if (replyCount == 1L)
                    replyCount.toString() + " " + ctx.resources.getString(R.string.action_reply)
                else
                    NumberFormatter.format(replyCount) + " " + ctx.resources.getString(R.string.action_replies)

            } catch (e: Exception) {
                replyCount.toString() + " " + ctx.resources.getString(R.string.action_reply)
            }

            if (post.reposted) {
                ivRepost.setImageResource(R.drawable.ic_retweet_selected)
            } else {
                ivRepost.setImageResource(R.drawable.ic_retweet_unselected)
            }

            // The top footer disappears only when all three counts are zero or less; one positive
            // count keeps it visible.
            if (likeCount <= 0 && repostCount <= 0 && replyCount <= 0) {
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            // The like block is hidden on its own, so a post with only reposts shows no empty like
            // slot.
            if (likeCount <= 0) {
                likeCountLayout.visibility = View.GONE
            } else {
                likeCountLayout.visibility = View.VISIBLE
            }

            // Reply visibility depends on the brand-wide comment setting, not on anything in the
            // post.
            val replyPermitted =
                brand.is_comment_allowed
            if (replyPermitted) {
                replyFrame.visibility = View.VISIBLE
            } else {
                replyFrame.visibility = View.GONE
            }

            // Decides visibility again from the text actually set, either the spannable or the raw
            // content, so empty text never leaves a blank gap.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // The preview card needs both the LINK_POST type and a non-empty title. The
            // description and thumbnail are each hidden when empty, and the thumbnail uses the
            // same default image as its placeholder and its error image.
            if (post.POST_TYPE == BlueSkyPostType.LINK_POST) {
                if (post.embeddedTitle.isNotEmpty()) {
                    linkCard.visibility = View.VISIBLE
                    linkTitle.text = post.embeddedTitle
                    linkContent.text = post.embeddedDescription
                    linkContent.visibility = post.embeddedDescription.takeIf { it.isNotEmpty() }?.let {
                        View.VISIBLE
                    } ?: View.GONE

                    if (post.embeddedThumb.isNotEmpty()) {
                        linkImage.visibility = View.VISIBLE
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(post.embeddedThumb)
                                .apply(
                                    RequestOptions()
                                        .centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                        .error(R.drawable.ic_link_cont_default_img_1_5x)
                                ).into(linkImage)
                        }
                    } else {
                        linkImage.visibility = View.GONE
                    }
                } else linkCard.visibility = View.GONE
            } else {
                linkCard.visibility = View.GONE
            }

            // The listener is set even when the card is hidden. An empty embeddedUri does nothing,
            // and a failure when starting the viewer, such as no app that can handle the URL, is
            // caught and printed.
            linkCard.setOnClickListener {
                try {
                    if (post.embeddedUri.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(post.embeddedUri.ensureURLPrefix())
                        ctx.startActivity(intent)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            // Typefaces are reassigned on every bind, including those of the quote views whose
            // card may be hidden.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            qUserName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            qScreenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            qStatus.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

            tvLikeCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            tvRepostCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            tvReplyCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            statusText.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }
}
