/*
 * Binds one Threads post into a RecyclerView row: the header, the body text with hashtag and URL
 * spans, a media pager with page dots, a quote or repost block, the footer and the taps that open
 * the post detail page. The post comes from vm.data?.threadsPost, and nothing is bound when it is
 * null. setData does a full bind. setPayloadData redraws only the body, media, quote and footer
 * parts and leaves the header, fonts and frame click listeners as they were. Both methods build
 * the spannable on an IO coroutine and apply it on the UI thread, and they share bindToken so that
 * only the most recent bind's spannable reaches the row.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.ThreadPostType
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ThreadsPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds references to the views of ThreadsPostItemBinding, many of them from the nested postBody
 * layout, so each bind can reach them without looking them up again.
 */
class VHThreads constructor(binding: ThreadsPostItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val headerFrame = binding.headerFrame
    internal val viewMore = binding.postBody.viewmore
    val userName = binding.userName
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
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    val repostFrame = binding.repostFrame
    private val inLikeText = binding.inLikeText
    private val inCommentText = binding.inCommentText
    private val topFooterFrame = binding.topFooterFrame
    private val likeCountLayout = binding.likeCountLayout
    val moreFrame = binding.moreFrame
    val postFrame = binding.postFrame
    val commentFrame = binding.commentFrame
    // Bumped on every bind so a spannable built for an earlier post is not applied to this row.
    private var bindToken = 0

    /**
     * Full bind. The channel is the brand's first configured channel whose network is THREADS. If
     * the brand has none, the channel is null and the profile picture load gets a null URL.
     */
    fun setData(ctx: Context, vm: ViewModel, brand: RBrand, intentCode: Int) {
        val post = vm.data?.threadsPost
        val channel: RChannel? = brand.configured_channels.firstOrNull { it.network == NetworkObject.THREADS }

        post?.let {
            networkIcon.setImageResource(R.drawable.ic_threadsbyig_stroke)
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(channel?.profile_picture).apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)).into(userImage)
            }
            userName.text = it.username
            time.text = it.displayTime
            status.movementMethod = LinkMovementMethod.getInstance()
            // The plain content is shown at once, so the row is not blank while the spans are
            // built off the main thread.
            status.setText(post.post_content, TextView.BufferType.SPANNABLE)
            // The token is captured before the coroutine starts, and the callback compares against
            // it later.
            val token = ++bindToken
            CoroutineScope(Dispatchers.IO).launch {
                val spannable = TextParsers.getHashtagsAndURLSpannable(ctx, post.post_content, NetworkObject.THREADS)
                RunOnUiThread(ctx).safely {
                    // If the row was bound again while parsing ran, bindToken has moved on, and
                    // this result is dropped instead of overwriting the newer post's text.
                    if (token != bindToken) return@safely
                    if (post.post_content.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
                        // lineCount is only valid after layout, so the check is deferred with
                        // post. A 12-line text is clamped to 8 lines and shows "view more". A
                        // 5-line text gets unlimited lines and hides it.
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
                    // Tapping "view more" lifts the line limit and hides the button, so the full
                    // text stays expanded until the next bind resets maxLines.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // Returning true consumes the long press, so it does not also trigger the status click
            // listener below.
            status.setOnLongClickListener {//Copying text to clipboard
                ClipBoardManager.copy(ctx, post.post_content, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
            val postType: ThreadPostType = post.POST_TYPE
            if (post.media.isNotEmpty()) {
                val mediaList = post.media
                imageFrame.visibility = View.VISIBLE
                // One item hides the page dots. Two or more items show them.
                when (mediaList.size) {
                    1 -> {
                        dotsFrame.visibility = View.GONE
                    }
                    else -> {
                        dotsFrame.visibility = View.VISIBLE
                    }
                }
                // A new adapter is made on every bind. The indicator is then attached to the pager
                // and observes the adapter's data, so the dots follow the media list.
                imageViewPager.adapter = ImagesAdapter(mediaList)
                dotsIndicator.setViewPager(imageViewPager)
                val adapter = imageViewPager.adapter as ImagesAdapter
                adapter.registerDataSetObserver(dotsIndicator.getDataSetObserver())
            } else {
                imageFrame.visibility = View.GONE
            }

            // Quote posts and REPOST_FACADE posts both show the quote frame, with the permalink as
            // its text and the screen-name row hidden. Only REPOST_FACADE also shows the
            // "reposted" banner with the repost icon.
            if (post.is_quote_post || postType == ThreadPostType.REPOST_FACADE) {
                quoteFrame.visibility = View.VISIBLE
                qStatus.text = post.permalink
                lnrScreenName.visibility = View.GONE
                if (postType == ThreadPostType.REPOST_FACADE) {
                    statusFrame.visibility = View.VISIBLE
                    statusText.text = ctx.resources.getString(R.string.action_reposted_thread)
                    statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                } else statusFrame.visibility = View.GONE
            } else {
                quoteFrame.visibility = View.GONE
                statusFrame.visibility = View.GONE
            }

            // The like and comment texts are read here but never written, so the result depends on
            // what the layout or an earlier bind left in them. With both empty the whole top
            // footer is hidden. With only comment text, the footer shows but the like count layout
            // stays hidden.
            if (TextUtils.isEmpty(inLikeText.text) && TextUtils.isEmpty(inCommentText.text))
                topFooterFrame.visibility = View.GONE else topFooterFrame.visibility = View.VISIBLE
            if (TextUtils.isEmpty(inLikeText.text))
                likeCountLayout.visibility = View.GONE else likeCountLayout.visibility = View.VISIBLE

            // The repost frame is hidden on the published-posts screen and shown from every other
            // intent code.
            if (intentCode == IntentConstants.publishedPosts)
                repostFrame.visibility = View.GONE
            else
                repostFrame.visibility = View.VISIBLE

            // This check runs on the plain text set above. The coroutine callback sets the
            // visibility again once the spannable is applied.
            if (status.text.isEmpty())
                status.visibility = View.GONE else status.visibility = View.VISIBLE

            // The fifth argument is false here, and true in the comment frame listener. These two
            // are the only differences between the two detail-page calls.
            postFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.THREADS, vm, post.id, "", false, intentCode)
            }

            commentFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.THREADS, vm, post.id, "", true, intentCode)
            }
            repostFrame.setOnClickListener {

            }
            // A tap opens the detail page only when both selection ends are -1, meaning the text
            // has no selection.
            status.setOnClickListener {
                if (status.selectionStart == -1 && status.selectionEnd == -1) IntentScreenActions(ctx).openPostDetailPage(NetworkObject.THREADS, vm, post.id, "", false, intentCode)
            }

            // Fonts are applied only in the full bind. setPayloadData relies on the typefaces
            // already being set on the row.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            inLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            inCommentText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Partial rebind with the parameter order intentCode before brand, unlike setData. It repeats
     * setData's body, media, quote, footer and repost-frame logic but does not touch the header,
     * fonts or the frame click listeners.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, intentCode: Int, brand: RBrand) {
        val post = vm.data?.threadsPost
        post?.let {
            status.movementMethod = LinkMovementMethod.getInstance()
            status.setText(post.post_content, TextView.BufferType.SPANNABLE)
            // Bumping the shared token here also invalidates any spannable still pending from an
            // earlier setData on this row.
            val token = ++bindToken
            CoroutineScope(Dispatchers.IO).launch {
                val spannable = TextParsers.getHashtagsAndURLSpannable(ctx, post.post_content, NetworkObject.THREADS)
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (post.post_content.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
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
            status.setOnLongClickListener {//Copying text to clipboard
                ClipBoardManager.copy(ctx, post.post_content, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }
            val postType: ThreadPostType = post.POST_TYPE
            if (post.media.isNotEmpty()) {
                val mediaList = post.media
                imageFrame.visibility = View.VISIBLE
                when (mediaList.size) {
                    1 -> {
                        dotsFrame.visibility = View.GONE
                    }
                    else -> {
                        dotsFrame.visibility = View.VISIBLE
                    }
                }
                // As in setData, a fresh adapter replaces the old one, and the indicator observer
                // is registered on the new adapter.
                imageViewPager.adapter = ImagesAdapter(mediaList)
                dotsIndicator.setViewPager(imageViewPager)
                val adapter = imageViewPager.adapter as ImagesAdapter
                adapter.registerDataSetObserver(dotsIndicator.getDataSetObserver())
            } else {
                imageFrame.visibility = View.GONE
            }

            if (post.is_quote_post || postType == ThreadPostType.REPOST_FACADE) {
                quoteFrame.visibility = View.VISIBLE
                qStatus.text = post.permalink
                lnrScreenName.visibility = View.GONE
                if (postType == ThreadPostType.REPOST_FACADE) {
                    statusFrame.visibility = View.VISIBLE
                    statusText.text = ctx.resources.getString(R.string.action_reposted_thread)
                    statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                } else statusFrame.visibility = View.GONE
            } else {
                quoteFrame.visibility = View.GONE
                statusFrame.visibility = View.GONE
            }

            if (TextUtils.isEmpty(inLikeText.text) && TextUtils.isEmpty(inCommentText.text))
                topFooterFrame.visibility = View.GONE else topFooterFrame.visibility = View.VISIBLE
            if (TextUtils.isEmpty(inLikeText.text))
                likeCountLayout.visibility = View.GONE else likeCountLayout.visibility = View.VISIBLE

            if (intentCode == IntentConstants.publishedPosts)
                repostFrame.visibility = View.GONE
            else
                repostFrame.visibility = View.VISIBLE

            // As in setData, this reflects the plain text, and the async callback may change the
            // visibility again once the spannable is applied.
            if (status.text.isEmpty())
                status.visibility = View.GONE else status.visibility = View.VISIBLE
        }
    }
}
