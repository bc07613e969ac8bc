/*
 * Binds one TikTok post into a detail-list row: avatar, page name, description with hashtag and
 * URL spans, like and comment counts, time, a media pager with dots, and a view-more-comments row.
 * setData does the full bind. setPayloadData repeats the text, count, footer, comment-row and font
 * steps, but leaves the avatar, time and media pager as they are. Both show the raw description at
 * once, then build spans on an IO coroutine and apply them on the UI thread. The shared bindSeq
 * counter discards results from an earlier bind.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.TiktokPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Caches every view it touches from the binding once, so each bind writes straight to fields
 * instead of looking views up again.
 */
class VHTiktokPost(binding : TiktokPostDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val headerFrame = binding.headerFrame
    val viewMore = binding.postBody.viewmore
    val userName = binding.userName
    val userImage = binding.userImage
    val time = binding.time
    val status = binding.postBody.status
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    private val ttLikeText = binding.ttLikeText
    private val ttCommentText = binding.ttCommentText
    private val topFooterFrame = binding.topFooterFrame
    private val likeCountLayout = binding.likeCountLayout

    val viewMoreCommentsFrame = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel = binding.viewMoreCommentsLabel
    val progress = binding.progress
    /**
     * Bumped by each call to setData or setPayloadData. An async span result is applied only if
     * its captured value still equals this one. For example, bind A takes 1 and bind B takes 2;
     * when A's parse finishes it sees 1 != 2 and does nothing.
     */
    private var bindSeq = 0


    /**
     * Does nothing when the view model has no TikTok post. Otherwise it sets every view from
     * scratch, because a recycled holder may still show another post's state. The brand argument
     * is not read here.
     */
    fun setData(ctx : Context, vm : ViewModel, presenter : Any?, intentCode : Int, brand: RBrand) {
        val post = vm.data?.tikTokPost
        post?.let {
            // Glide is started inside the UI-thread block that this IO coroutine hands off to, so
            // the ImageView is touched only from that block.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                        .load(it.page_image)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user)
                        )
                        .into(userImage)
                }
            }

            userName.text = post.page_name
            status.movementMethod = LinkMovementMethod.getInstance()
            // The plain description is shown at once so the row is not blank while spans are
            // parsed. The visibility check near the end of this method also reads this text.
            status.setText(
                it.video_description,
                TextView.BufferType.SPANNABLE
            )

            val seq = ++bindSeq
            CoroutineScope(Dispatchers.IO).launch {
                // Span parsing runs on an IO thread, and the result is applied only inside the
                // UI-thread block, and only if the holder has not been bound again since.
                val descriptionSpannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    post.video_description,
                    NetworkObject.INSTAGRAM_USER
                )
                RunOnUiThread(ctx).safely {
                    // A newer bind has already replaced this row's content, so these stale spans
                    // must not overwrite it.
                    if (seq != bindSeq) return@safely
                    if (post.video_description.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = descriptionSpannable
                        // lineCount is only valid after layout, so the check is deferred with
                        // post. A 12-line description is clamped to 8 lines and shows view-more. A
                        // 5-line one gets unlimited lines and no view-more.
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

                    // Tapping view-more removes the line limit and hides the button. The button is
                    // not collapsed again until the next bind measures the text.
                    viewMore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }

                }
            }
            // A long press copies the raw description, without spans, and passes the string
            // resource used for the copy confirmation.
            status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, post.video_description, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }

            // A zero count leaves the text empty, and that empty text later hides the like layout.
            // If the formatter throws, the plain number is shown instead.
            if (post.like_count != 0) {
                ttLikeText.text = try {
                    NumberFormatter.format(post.like_count)
                } catch (e: Exception) {
                    post.like_count.toString()
                }
            } else {
                ttLikeText.text = ""
            }
            if (post.comment_count != 0) {
                ttCommentText.text = try {
                    NumberFormatter.format(post.comment_count).let {
                        // The singular label is used only when the formatted text is exactly "1".
                        // The exception fallback shows the bare number with no label.
                        val comment = if (it == "1") ctx.resources.getString(R.string.action_comment) else ctx.resources.getString(
                                        R.string.action_comments)
                        "$it $comment"
                    }
                } catch (e: Exception) {
                    post.comment_count.toString()
                }
            } else {
                ttCommentText.text = ""
            }
            // An empty display time hides the time view instead of leaving an empty gap.
            post.display_time.let {
                if (it.isNotEmpty()) {
                    time.visibility = View.VISIBLE
                    time.text = it
                } else {
                    time.visibility = View.GONE
                }
            }

            // Only MEDIA posts with at least one item show the pager. The dots appear for two or
            // more items, so a single image has no indicator.
            if (post.POST_TYPE == "MEDIA") {
                val postMedia = post.media
                if (postMedia.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    if (postMedia.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }
                    imageViewPager.adapter = ImagesAdapter(postMedia, false)
                    // The dots are bound to the pager first, then subscribed to the adapter's
                    // changes so their count follows the adapter's data.
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // Relies on the count texts set above. With 0 likes and 0 comments both are empty, so
            // the whole footer is hidden.
            if (TextUtils.isEmpty(ttLikeText.text) && TextUtils.isEmpty(ttCommentText.text)) {
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(ttLikeText.text)) {
                likeCountLayout.visibility = View.GONE
            } else {
                likeCountLayout.visibility = View.VISIBLE
            }

            MLog.e("INTENT CODE", intentCode.toString())
            for(media in post.media) {
                if (media.TYPE == MediaTypes.VIDEO) {

                }
            }
            if(intentCode == IntentConstants.publishedPosts) {
                viewMoreCommentsFrame.visibility = View.VISIBLE
            } else {
                viewMoreCommentsFrame.visibility = View.GONE
            }
            // This runs after the intent-code check and sets the frame in every branch, so the
            // presenter's cursor decides the final visibility. The row shows only for a
            // PostDetailPresenterImpl whose cursor is non-null.
            if (presenter is PostDetailPresenterImpl) {
                if (presenter.cursor != null) {
                    viewMoreCommentsFrame.visibility = View.VISIBLE
                } else {
                    viewMoreCommentsFrame.visibility = View.GONE
                }
            } else {
                viewMoreCommentsFrame.visibility = View.GONE
            }

            // Runs before the async span result arrives and uses the raw text set earlier. The
            // UI-thread block may set visibility again when it applies the spans.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            }
            else {
                status.visibility = View.VISIBLE
            }

            // Fonts are set again on every bind, so recycled views always get the semibold and
            // regular faces.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            ttLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            ttCommentText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Refreshes a bound row without reloading the avatar, time or media pager. It still bumps
     * bindSeq, so a span parse pending from setData is dropped in favour of this one.
     */
    fun setPayloadData(ctx : Context, vm : ViewModel, presenter : Any?, intentCode : Int, brand: RBrand) {
        val post = vm.data?.tikTokPost
        post?.let {
            userName.text = post.page_name
            status.movementMethod = LinkMovementMethod.getInstance()
            status.setText(
                it.video_description,
                TextView.BufferType.SPANNABLE
            )
            val seq = ++bindSeq
            CoroutineScope(Dispatchers.IO).launch {
                // Parses on the IO thread; only the finished spannable is handed to the UI thread,
                // guarded by the same sequence check as the full bind.
                val descriptionSpannable = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    post.video_description,
                    NetworkObject.INSTAGRAM_USER
                )
                RunOnUiThread(ctx).safely {
                    if (seq != bindSeq) return@safely
                    if (post.video_description.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = descriptionSpannable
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
                ClipBoardManager.copy(ctx, post.video_description, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }

            // Uses the same count rules as the full bind: zero gives empty text, and a formatter
            // exception falls back to the plain number.
            if (post.like_count != 0) {
                ttLikeText.text = try {
                    NumberFormatter.format(post.like_count)
                } catch (e: Exception) {
                    post.like_count.toString()
                }
            } else {
                ttLikeText.text = ""
            }
            if (post.comment_count != 0) {
                ttCommentText.text = try {
                    NumberFormatter.format(post.comment_count).let {
                        val comment = if (it == "1") ctx.resources.getString(R.string.action_comment) else ctx.resources.getString(
                        R.string.action_comments)
                        "$it $comment"
                    }
                } catch (e: Exception) {
                    post.comment_count.toString()
                }
            } else {
                ttCommentText.text = ""
            }

            // As in the full bind, these visibility checks read the count texts written just
            // above, so they must stay after them.
            if (TextUtils.isEmpty(ttLikeText.text) && TextUtils.isEmpty(ttCommentText.text)) {
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(ttLikeText.text)) {
                likeCountLayout.visibility = View.GONE
            } else {
                likeCountLayout.visibility = View.VISIBLE
            }

            for(media in post.media) {
                if (media.TYPE == MediaTypes.VIDEO) {

                }
            }
            // Starts hidden. Unlike the full bind, the intent code plays no part here; only the
            // presenter's cursor can show the row.
            viewMoreCommentsFrame.visibility = View.GONE
            if (presenter is PostDetailPresenterImpl) {
                if (presenter.cursor != null) {
                    viewMoreCommentsFrame.visibility = View.VISIBLE
                } else {
                    viewMoreCommentsFrame.visibility = View.GONE
                }
            } else {
                viewMoreCommentsFrame.visibility = View.GONE
            }

            // Uses the raw description, since the parsed spans are applied later on the UI thread.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            }
            else {
                status.visibility = View.VISIBLE
            }

            // Fonts are applied again here as well, since a payload bind may run on a row that was
            // not fully bound first.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            ttLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            ttCommentText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }
}
