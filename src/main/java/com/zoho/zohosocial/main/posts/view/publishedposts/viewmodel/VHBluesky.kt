/*
 * Binds one published Bluesky post into a RecyclerView row: avatar, display name and handle, time,
 * text that collapses past eight lines, a media pager with dots, quoted text, a repost banner, a
 * link preview card, engagement counts and action frames. Both public entry points hand off to
 * refreshData, which reads the post from the view model and sets content, visibility and click
 * listeners on each call, so a recycled holder is rebound for the new post. Taps on the row, the
 * text and the reply frame open the post detail screen through IntentScreenActions with the
 * caller's intent code, and the reply tap also asks for the keyboard. Tapping the link card starts
 * a view intent for the embedded URI.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.ensureURLPrefix
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.BlueskyPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

class VHBluesky(binding: BlueskyPostItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Views are looked up once per holder; the ones read through postBody come from the nested
     * post-body layout inside the row binding.
     */
    val headerFrame = binding.headerFrame
    val userName = binding.userName
    val screenName = binding.screenName
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val status = binding.postBody.status
    val statusFrame = binding.statusFrame
    val statusIcon = binding.statusIcon
    val statusText = binding.statusText
    val quoteFrame = binding.postBody.quoteFrame
    private val qUserName = binding.postBody.qUserName
    private val qScreenName = binding.postBody.qScreenName
    private val lnrScreenName = binding.postBody.lnrScreenName
    private val qStatus = binding.postBody.qStatus
    val imageFrame = binding.postBody.imageFrame
    private val viewMore = binding.postBody.viewmore
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    val repostFrame = binding.repostFrame
    val ivRepost = binding.ivRepost
    private val tvLikeCount = binding.tvLikeCount
    private val tvRepostCount = binding.tvRepostCount
    private val tvReplyCount = binding.tvReplyCount
    private val topFooterFrame = binding.topFooterFrame
    private val likeCountLayout = binding.likeCountLayout
    val moreFrame = binding.moreFrame
    val postFrame = binding.postFrame
    val replyFrame = binding.replyFrame
    val frameLike = binding.frameLike
    val ivLike = binding.ivLike
    val linkCard = binding.postBody.linkcard
    val linkImage = binding.postBody.linkImage
    val linkTitle = binding.postBody.linkTitle
    val linkContent = binding.postBody.linkContent
    /**
     * Full bind; takes the same work path as a payload bind, so a partial update redraws the whole
     * row.
     */
    fun setData(ctx : Context, vm: ViewModel, brand : RBrand,intentCode:Int){
        refreshData(ctx,vm,brand,intentCode)
   }
    /**
     * Payload bind; the parameter order differs from setData, but the arguments are passed by
     * position into refreshData's order.
     */
    fun setPayloadData(ctx : Context, vm: ViewModel, intentCode:Int, brand : RBrand){
        refreshData(ctx,vm,brand,intentCode)
    }

    private fun refreshData(ctx: Context, viewModel: ViewModel, brand: RBrand, intentCode: Int) {
        // Nothing in the row is changed when the view model has no data or no blueskyPost.
        val bluePost : BlueskyPost? = viewModel.data?.blueskyPost
        for (channel in brand.configured_channels) {
            if (channel.network == NetworkObject.BLUESKY) {
                break
            }
        }
        if(bluePost != null) {

            Glide.with(ctx).load(bluePost.avatar)
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .into(userImage)
            userName.text = bluePost.username
            // The handle line is shown only when it differs from the display name, so a post whose
            // name and handle are equal shows the name alone.
            if(bluePost.username != bluePost.handleName){
                screenName.visibility = View.VISIBLE
                screenName.text = ctx.getString(R.string.handle_format, bluePost.handleName)
            }else{
                screenName.visibility = View.GONE
            }
            time.text = bluePost.displayTime
            status.movementMethod = LinkMovementMethod.getInstance()

            val maxLines = 8

            // A prebuilt postSpannable is preferred over the raw post_content, so any spans
            // already built for it are kept.
            if (bluePost.postSpannable != null) {
                status.setText(bluePost.postSpannable, TextView.BufferType.SPANNABLE)
            } else {
                status.setText(bluePost.post_content, TextView.BufferType.SPANNABLE)
            }
            RunOnUiThread(ctx).safely {
                if (bluePost.post_content.isNotEmpty()) {
                    status.visibility = View.VISIBLE
                    // Posting defers the check until layout, because lineCount is only measured
                    // after layout; for example, 12 measured lines clamps the text to 8 and shows
                    // "view more", while 5 lines leaves it unlimited.
                    status.post {
                        if (status.lineCount > maxLines) {
                            status.maxLines = maxLines
                            viewMore.visibility = View.VISIBLE
                        } else {
                            // Resetting to Int.MAX_VALUE undoes a clamp left on a recycled holder
                            // by a longer post.
                            status.maxLines = Int.MAX_VALUE
                            viewMore.visibility = View.GONE
                        }
                    }
                } else {
                    status.visibility = View.GONE
                    viewMore.visibility = View.GONE
                }

                // Expanding is one-way for this bind; the next refreshData measures again and may
                // collapse it.
                viewMore.setOnClickListener {
                    status.maxLines = Int.MAX_VALUE
                    viewMore.visibility = View.GONE
                }
            }

            status.setOnLongClickListener {
                // Copies the raw post_content rather than the displayed spannable; returning true
                // consumes the long press.
                ClipBoardManager.copy(ctx,bluePost.post_content, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }


            val postType = bluePost.POST_TYPE
            if (bluePost.media.isNotEmpty()) {
                val media = bluePost.media
                imageFrame.visibility = View.VISIBLE
                // A single image needs no page indicator, so the dots are hidden only when there
                // is exactly one item.
                if(media.size == 1){
                    dotsFrame.visibility = View.GONE
                }else{
                    dotsFrame.visibility = View.VISIBLE
                }
                // A new adapter is created on every bind; the dots indicator is attached to the
                // pager, then registered as an observer so it follows changes to the adapter's
                // data.
                imageViewPager.adapter = ImagesAdapter(media)
                dotsIndicator.setViewPager(imageViewPager)
                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
            } else {
                imageFrame.visibility = View.GONE
            }

            if(postType == BlueSkyPostType.QUOTED){
                quoteFrame.visibility = View.VISIBLE
                // The quote frame shows the same post_content as the main text.
                qStatus.text = bluePost.post_content
            }
            else{
                quoteFrame.visibility = View.GONE
                statusFrame.visibility =View.GONE
            }

            // The banner needs both the reposted flag and the REPOSTED type; this block runs after
            // the quote block, so it decides the banner's final visibility.
            if(bluePost.reposted && postType == BlueSkyPostType.REPOSTED){
                statusFrame.visibility =View.VISIBLE
                statusText.text = ctx.resources.getString(R.string.action_reposted_bluesky)
                statusIcon.setImageResource(R.drawable.ic_retweet_selected)
            }else{
                statusFrame.visibility =View.GONE
            }

            // Like icon
            val likeIconRes = (if (bluePost.isLiked) {
                R.drawable.ic_like_heart_selected
            } else {
                null
            }) ?: R.drawable.ic_like_heart_unselected
            ivLike.setImageResource(likeIconRes)

            // Counts arrive as strings; blank or non-numeric values such as "abc" become 0, which
            // later blanks the text and can hide the footer.
            val favouriteCount = bluePost.likeCount.toLongOrNull() ?: 0L
            val retweetCount = bluePost.repostCount.toLongOrNull() ?: 0L
            val replyCount = bluePost.replyCount.toLongOrNull() ?: 0L

            // Like count text
            tvLikeCount.text = when {
                // The like count is shown as a bare number with no label, unlike repost and reply
                // counts.
                favouriteCount <= 0L -> ""
                else -> try {
                    // Formats the original string as a float; if toFloat throws, the raw string is
                    // shown as is.
                    NumberFormatter.format(bluePost.likeCount.toFloat())
                } catch (e: Exception) {
                    bluePost.likeCount
                }
            }

            // Repost count text
            tvRepostCount.text = when {
                retweetCount <= 0L -> ""
                else -> try {
                    // Exactly 1 uses the singular label with the plain number; any larger count
                    // goes through NumberFormatter with the plural label, and an exception falls
                    // back to the singular label with the plain number.
                    if (retweetCount == 1L) {
                        "$retweetCount ${ctx.resources.getString(R.string.action_retweet)}"
                    } else {
                        "${NumberFormatter.format(retweetCount)} ${ctx.resources.getString(R.string.action_retweets)}"
                    }
                } catch (e: Exception) {
                    "$retweetCount ${ctx.resources.getString(R.string.action_retweet)}"
                }
            }

            // Reply count text
            tvReplyCount.text = when {
                replyCount <= 0L -> ""
                else -> try {
                    // Same singular and plural rule as the repost count.
                    if (replyCount == 1L) {
                        "$replyCount ${ctx.resources.getString(R.string.action_reply)}"
                    } else {
                        "${NumberFormatter.format(replyCount)} ${ctx.resources.getString(R.string.action_replies)}"
                    }
                } catch (e: Exception) {
                    "$replyCount ${ctx.resources.getString(R.string.action_reply)}"
                }
            }

            // Repost icon
            if (bluePost.reposted) {
                // The repost icon follows only the reposted flag, whatever the post type.
                ivRepost.setImageResource(R.drawable.ic_retweet_selected)
            } else {
                ivRepost.setImageResource(R.drawable.ic_retweet_unselected)
            }

            // Hide topFooterFrame if all counts are zero
            if (favouriteCount <= 0L && retweetCount <= 0L && replyCount <= 0L) {
                // The footer stays visible when any one of the three counts is positive, for
                // example 0 likes, 0 reposts and 2 replies.
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            // Hide likeCountLayout if favouriteCount is 0
            if (favouriteCount <= 0L) {
                likeCountLayout.visibility = View.GONE
            } else {
                likeCountLayout.visibility = View.VISIBLE
            }

            // Replying is permitted when the brand allows comments
            if (brand.is_comment_allowed) {
                // Only is_comment_allowed on the brand decides whether the reply action is
                // offered.
                replyFrame.visibility = View.VISIBLE
            } else {
                replyFrame.visibility = View.GONE
            }

            // Visibility is decided from the text actually placed in the view, which may come from
            // postSpannable rather than post_content.
            val postContent = status.text.toString();
            if(postContent.isEmpty()){
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // A non-null local is captured so the click lambdas below do not depend on the
            // nullable value read from the view model.
            val post: BlueskyPost = bluePost
            postFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.BLUESKY,viewModel,post.post_id,
                    intentCode = intentCode)
             }

            replyFrame.setOnClickListener { IntentScreenActions(ctx).openPostDetailPage(NetworkObject.BLUESKY,viewModel,post.post_id,
                openKeyboard = true, intentCode = intentCode) }

            status.setOnClickListener {
                // Navigation happens only when the text has no selection, both ends being -1.
                if (status.selectionStart == -1 && status.selectionEnd == -1) {
                    IntentScreenActions(ctx).openPostDetailPage(NetworkObject.BLUESKY, viewModel, post.post_id,
                        intentCode = intentCode)
                }
            }
            // The card needs both the LINK_POST type and a non-empty title; the description line
            // is hidden when its text is empty.
            if(bluePost.POST_TYPE == BlueSkyPostType.LINK_POST && bluePost.embeddedTitle.isNotEmpty()) {
                linkCard.visibility = View.VISIBLE
                linkTitle.text = bluePost.embeddedTitle
                linkContent.text = bluePost.embeddedDescription     // set desc
                linkContent.visibility = if (bluePost.embeddedDescription.isNotEmpty()) View.VISIBLE else View.GONE

                // The same default drawable serves as placeholder and error image, so a failed
                // thumbnail load looks like a loading one.
                if (bluePost.embeddedThumb.isNotEmpty()) {
                    linkImage.visibility = View.VISIBLE
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx).load(bluePost.embeddedThumb)
                            .apply(
                                RequestOptions().centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                    .error(R.drawable.ic_link_cont_default_img_1_5x)
                            )
                            .into(linkImage)
                    }
                } else {
                    linkImage.visibility = View.GONE
                }
            }else{
                linkCard.visibility = View.GONE
            }

            // The listener is attached whatever the card's visibility; an empty embeddedUri does
            // nothing.
            linkCard.setOnClickListener {
                try {
                    if(bluePost.embeddedUri.isNotEmpty()) {
                        val i = Intent(Intent.ACTION_VIEW)
                        // ensureURLPrefix is applied before parsing; any exception from parsing or
                        // starting the activity, such as no app able to handle the intent, is
                        // caught and printed.
                        i.data = Uri.parse(bluePost.embeddedUri.ensureURLPrefix())
                        ctx.startActivity(i)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Font setup
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            // Typefaces are applied on every bind rather than once per holder.
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            tvLikeCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            tvRepostCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

}
