/*
 * Binds one published TikTok post into a list row, taking the post from the ViewModel's tikTokPost
 * and doing nothing if it is null. setData does the full bind: avatar, name, time, description,
 * media pager, the four counters, click targets and fonts. setPayloadData is a partial rebind that
 * refreshes only the description and the like and comment counters. Both methods put the
 * description up as plain text at once, parse it into hashtag and link spans on an IO coroutine,
 * and use the shared bindToken so only the latest bind's parse result reaches the view. Each
 * footer's visibility is decided from its counter TextView's text, so the counters must be filled
 * before those checks run.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.TiktokPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the row's views, taken once from the binding when the holder is built so each bind reaches
 * them without lookups. Fields that are not private can also be reached from outside the holder.
 */
class VHTikTok(binding: TiktokPostItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val headerFrame: FrameLayout = binding.headerFrame


    /**
     * Shown only when the parsed description wraps past 8 lines; a tap on it expands the text
     * fully.
     */
    val viewMore = binding.postBody.viewmore

    val userName: TextView = binding.userName
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val time: TextView = binding.time
    val status: TextView = binding.postBody.status
    val imageFrame = binding.postBody.imageFrame

    /**
     * The pager shows the post's media, and the dots indicator under it follows the pager's page
     * count.
     */
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator

    /**
     * These four counter texts do double duty: an empty text hides that counter's layout, and all
     * four empty hides the footer row.
     */
    private val inLikeText: TextView = binding.inLikeText
    private val inCommentText: TextView = binding.inCommentText
    private val viewCount: TextView = binding.viewCount

    private val tvShareCount: TextView = binding.tvShareCount

    private val topFooterFrame: LinearLayout = binding.topFooterFrame

    private val likeCountLayout: LinearLayout = binding.likeCountLayout
    private val comment_count_layout: LinearLayout = binding.commentCountLayout
    private val viewCountFrame: LinearLayout = binding.viewCountFrame
    private val llShareCount: LinearLayout = binding.llShareCount

    val moreFrame: FrameLayout = binding.moreFrame
    val postFrame: RelativeLayout = binding.postFrame
    val commentFrame: FrameLayout = binding.commentFrame

    // Incremented on each bind, so a parsed description is applied only by the bind that started it.
    private var bindToken = 0


    /**
     * Full bind. If the post is null the method returns without resetting anything, so a recycled
     * row keeps the previous post's content.
     */
    fun setData(ctx: Context, vm: ViewModel, intentCode: Int) {

        val post = vm.data?.tikTokPost

        if (post != null) {

            networkIcon.setImageResource(R.drawable.ic_tiktok_stroke)


            // The avatar is circle-cropped, shows a blank circle while it loads and falls back to
            // the default user icon if the load fails.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(post.page_image)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(userImage)
            }


            userName.text = post.page_name
            time.text = post.display_time


            // The link movement method lets the clickable spans applied later respond to taps. The
            // raw description is set first so the row shows text before parsing finishes.
            status.movementMethod = LinkMovementMethod.getInstance()
            status.setText(
                post.video_description,
                TextView.BufferType.SPANNABLE
            )
            // Example: a bind takes token 5, then the row is recycled and rebound with token 6.
            // When the first parse finishes, 5 != 6, so its spannable is dropped and cannot
            // overwrite the newer post.
            val token = ++bindToken
            // A new scope is created on each bind and is never cancelled, which is why the token
            // check is needed.
            CoroutineScope(Dispatchers.IO).launch {
                val spannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx, post.video_description, NetworkObject.TIKTOK
                )
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (
                        post.video_description.isNotEmpty()
                    ) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
                        // Deferred with post so lineCount reflects the laid-out, wrapped text. A
                        // 12-line description is clamped to 8 lines with "view more" shown; a
                        // 5-line one gets unlimited lines and the button is hidden.
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }
                    // This listener is attached only after the parse completes. Until then a tap
                    // on "view more" does nothing new.
                    viewMore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }

                }
            }

            // A long press copies the raw description, not the spanned text. Returning true marks
            // the long press as handled.
            status.setOnLongClickListener {
                ClipBoardManager.copy(
                    ctx,
                    post.video_description,
                    ctx.getResources().getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }


            // The pager is shown only for posts whose POST_TYPE is "MEDIA" and that have at least
            // one media item. With a single item there is nothing to page, so the dots are hidden.
            if (post.POST_TYPE == "MEDIA" && post.media.isNotEmpty()) {
                imageFrame.visibility = View.VISIBLE
                val imagesResponse = post.media
                if (imagesResponse.size == 1) {
                    dotsFrame.visibility = View.GONE
                } else {
                    dotsFrame.visibility = View.VISIBLE
                }
                // A new adapter is built on every bind. The indicator is attached first, and then
                // the indicator's observer is registered so its dots follow later changes to the
                // adapter's data.
                imageViewPager.adapter =
                    ImagesAdapter(imagesResponse)
                dotsIndicator.setViewPager(imageViewPager)

                (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                    dotsIndicator.dataSetObserver
                )

            } else {
                imageFrame.visibility = View.GONE
            }


            // A zero count gives empty text rather than "0", which later hides the count's layout.
            // If the formatter throws, the plain digits are shown instead, so a count never
            // disappears because formatting failed.
            if (post.like_count != 0) {
                inLikeText.text = try {
                    NumberFormatter.format(post.like_count.toLong())
                } catch (e: Exception) {
                    post.like_count.toString()
                }
            } else {
                inLikeText.text = ""
            }

            if (post.comment_count != 0) {
                inCommentText.text = try {
                    NumberFormatter.format(post.comment_count.toLong())
                } catch (e: Exception) {
                    post.comment_count.toString()
                }
            } else {
                inCommentText.text = ""
            }

            if (post.view_count != 0) {

                viewCount.text = try {
                    NumberFormatter.format(post.view_count.toLong())
                } catch (e: Exception) {
                    post.view_count.toString()
                }
            } else {
                viewCount.text = ""
            }

            if (post.share_count != 0) {
                tvShareCount.text = try {
                    NumberFormatter.format(post.share_count.toLong())
                } catch (e: Exception) {
                    post.share_count.toString()
                }
            } else {
                tvShareCount.text = ""
            }


            // When all four counts are empty, the footer becomes INVISIBLE rather than GONE, so it
            // keeps its space in the row layout.
            if (TextUtils.isEmpty(inLikeText.text) && TextUtils.isEmpty(inCommentText.text)
                && TextUtils.isEmpty(viewCount.text) && TextUtils.isEmpty(tvShareCount.text)
            ) {
                topFooterFrame.visibility = View.INVISIBLE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(inLikeText.text)) {
                likeCountLayout.visibility = View.GONE
            } else {
                likeCountLayout.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(inCommentText.text)) {
                comment_count_layout.visibility = View.GONE
            } else {
                comment_count_layout.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(viewCount.text)) {
                viewCountFrame.visibility = View.GONE
            } else {
                viewCountFrame.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(tvShareCount.text)) {
                llShareCount.visibility = View.GONE
            } else {
                llShareCount.visibility = View.VISIBLE
            }

            // This checks the plain description set above, before the async parse. The parse
            // callback may set the visibility again when it finishes.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }


            // There are three ways into the detail page. The comment frame passes true for the
            // boolean argument, while the post frame and the description pass false.
            postFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(
                    NetworkObject.TIKTOK,
                    vm,
                    post.id, "", false, intentCode = intentCode
                )
            }
            commentFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(
                    NetworkObject.TIKTOK,
                    vm,
                    post.id, "", true, intentCode = intentCode
                )
            }
            status.setOnClickListener {
                // Opens the detail page only when the TextView reports no selection, meaning both
                // ends are -1.
                if (status.selectionStart == -1 && status.selectionEnd == -1) {
                    IntentScreenActions(ctx).openPostDetailPage(
                        NetworkObject.TIKTOK,
                        vm,
                        post.id, "", false, intentCode = intentCode
                    )
                }
            }



            // Fonts are reapplied on every bind, and only on the full bind.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            inLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            inCommentText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)


            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }
    }


    /**
     * Partial rebind. It leaves alone the avatar, name, time, media, the view and share counts,
     * the frame click handlers and the fonts.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, intentCode: Int, brand: RBrand) {

        val post = vm.data?.tikTokPost

        if (post != null) {

            status.movementMethod = LinkMovementMethod.getInstance()
            status.setText(
                post.video_description,
                TextView.BufferType.SPANNABLE
            )
            // This uses the same counter as setData, so a payload rebind supersedes a pending
            // full-bind parse, and the reverse also holds.
            val token = ++bindToken
            CoroutineScope(Dispatchers.IO).launch {
                val spannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx, post.video_description, NetworkObject.TIKTOK
                )
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (
                        post.video_description.isNotEmpty()
                    ) {
                        status.visibility = View.VISIBLE
                        status.text = spannable
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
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

            status.setOnLongClickListener {

                ClipBoardManager.copy(
                    ctx,
                    post.video_description,
                    ctx.getResources().getString(R.string.label_content_copied_to_clipboard)
                )
                true
            }



            if (post.like_count != 0) {
                inLikeText.text = try {
                    NumberFormatter.format(post.like_count.toLong())
                } catch (e: Exception) {
                    post.like_count.toString()
                }
            } else {
                inLikeText.text = ""
            }


            // Unlike setData, this appends a label to the count. The formatted count "1" gets the
            // action_comment string; any other value, such as "5", gets action_comments. The
            // comparison is made against the formatted text, not the number.
            if (post.comment_count != 0) {
                inCommentText.text = try {
                    val count = NumberFormatter.format(post.comment_count.toLong())
                    val commentLabel =
                        if (count == "1") ctx.resources.getString(R.string.action_comment) else ctx.resources.getString(
                            R.string.action_comments
                        )
                    count + " " + commentLabel
                } catch (e: Exception) {
                    post.comment_count.toString()
                }
            } else {
                inCommentText.text = ""
            }


            // The view and share texts are not set in this method, so these checks use whatever
            // the last full bind left in them.
            if (TextUtils.isEmpty(inLikeText.text) && TextUtils.isEmpty(inCommentText.text)
                && TextUtils.isEmpty(viewCount.text) && TextUtils.isEmpty(tvShareCount.text)
            ) {
                topFooterFrame.visibility = View.INVISIBLE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(inLikeText.text)) {
                likeCountLayout.visibility = View.GONE
            } else {
                likeCountLayout.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(inCommentText.text)) {
                comment_count_layout.visibility = View.GONE
            } else {
                comment_count_layout.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(viewCount.text)) {
                viewCountFrame.visibility = View.GONE
            } else {
                viewCountFrame.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(tvShareCount.text)) {
                llShareCount.visibility = View.GONE
            } else {
                llShareCount.visibility = View.VISIBLE
            }

            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

        }
    }
}
