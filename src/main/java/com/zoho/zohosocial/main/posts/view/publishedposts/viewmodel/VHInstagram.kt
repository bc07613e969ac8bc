/*
 * Binds one Instagram post from a ViewModel onto a published-posts list row: header, caption,
 * media pager, like and comment counts, collaborator line and the action frames. setData does the
 * full bind, including click handlers and fonts. setPayloadData refreshes only the caption, the
 * counts and the footer and frame visibility. Both methods parse the caption into a hashtag and
 * URL Spannable on Dispatchers.IO and share captionJob. Only the most recent bind's parse may then
 * write to the row, so a recycled holder never shows an earlier post's caption. Taps on the row
 * open detail or repost screens through IntentScreenActions.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.CustomTypefaceSpan
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.InstagramPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Caches every view reference from the binding once, so later binds only change the view state.
 */
class VHInstagram(binding: InstagramPostItemBinding) : RecyclerView.ViewHolder(binding.root) {

    // Header
    val headerFrame=binding.headerFrame
    val userName = binding.userName
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val repostFrame = binding.repostFrame
    val moreFrame=binding.moreFrame

    // PostImages
    val imageFrame = binding.postBody.imageFrame
    /**
     * Typed explicitly, unlike its neighbours. Shown only when both the brand and the post allow
     * reels.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame
    val imageViewPager = binding.postBody.imageViewPager

    // PostBody
    val postFrame=binding.postFrame
    val status = binding.postBody.status

    // Viewmore
    internal val viewMore = binding.postBody.viewmore

    // DotsIndicator
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator

    // Footer
    private val topFooterFrame=binding.topFooterFrame

    /**
     * The collaborator line lives in this frame, which is hidden when the post has no
     * collaborators.
     */
    val collabFrame=binding.collabFrame
    private val likeCountLayout = binding.likeCountLayout
    val collaborators=binding.txtCollab
    private val inLikeText = binding.inLikeText
    private val inCommentText = binding.inCommentText

    val commentFrame=binding.commentFrame

    // The caption parse of the latest bind. Only this job may write its result to the row.
    private var captionJob: Job? = null

    /**
     * Does nothing when vm.data or its instagramPost is null, so the row keeps whatever the
     * previous bind left in it. Every view it touches is set on both branches of each condition,
     * which keeps a recycled row from carrying state over.
     */
    fun setData(ctx: Context, vm: ViewModel, intentCode:Int,brand:RBrand) {
        val data = vm.data
        data?.instagramPost?.let { it ->

            this.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)

            // Starts a coroutine on IO that only hands the Glide request to
            // RunOnUiThread(ctx).safely. Glide crops the avatar to a circle, shows a blank circle
            // while loading and falls back to ic_default_user on error.
            CoroutineScope(Dispatchers.IO).launch{
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx).load(it.user_profile_picture).apply(
                        RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)
                    ).into(this@VHInstagram.userImage)
                }
            }

            this.userName.text = it.user_full_name
            this.time.text = it.displayTime

            // LinkMovementMethod makes the URL and hashtag spans that arrive later clickable.
            status.movementMethod = LinkMovementMethod.getInstance()
            // Puts the raw caption on screen at once, so the row is not blank while the parse
            // below runs.
            this.status.setText(it.caption_text, TextView.BufferType.SPANNABLE)

            // Cancellation is cooperative, so a running parse may still finish. The identity check
            // inside the job is what actually drops a stale result.
            captionJob?.cancel()
            captionJob = CoroutineScope(Dispatchers.IO).launch{
                val msg: Spannable = TextParsers.getHashtagsAndURLSpannable(ctx,it.caption_text,NetworkObject.INSTAGRAM_USER)
                // Captures this coroutine's own Job so the UI block can compare it against
                // captionJob. For example, bind post A, then rebind the row to post B before A's
                // parse ends. captionJob now holds B's job, A's job !== captionJob, and A's block
                // returns without touching the row.
                val job = coroutineContext[Job]

                RunOnUiThread(ctx).safely {
                    if (captionJob !== job) return@safely
                    if (it.caption_text.isNotEmpty()) {
                        this@VHInstagram.status.visibility = View.VISIBLE
                        this@VHInstagram.status.text = msg
                        // Runs after the pending layout, so lineCount counts the lines of the new
                        // Spannable rather than the old text.
                        this@VHInstagram.status.post {
                            // A 12-line caption is cut to 8 lines and shows viewMore. A 5-line
                            // caption gets unlimited lines and hides viewMore.
                            if (this@VHInstagram.status.lineCount > 8) {
                                this@VHInstagram.status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                this@VHInstagram.status.maxLines = Int.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        this@VHInstagram.status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }

                    // Expanding is one-way. The row stays fully expanded until the next bind
                    // recalculates maxLines.
                    this@VHInstagram.viewMore.setOnClickListener{
                        this@VHInstagram.status.maxLines= Int.MAX_VALUE
                        this@VHInstagram.viewMore.visibility= View.GONE
                    }
                }

            }

            // Copies the raw caption_text, not the parsed Spannable. Returning true marks the long
            // press as handled.
            this.status.setOnLongClickListener { _ ->
                val stringToCopy = it.caption_text
                val copyCompletedText = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                ClipBoardManager.copy(ctx, stringToCopy, copyCompletedText)
                true
            }

            // Images show only for POST_TYPE "MEDIA" with at least one media item. Every other
            // case hides imageFrame.
            if (it.POST_TYPE == "MEDIA") {
                val instaImages = it.media
                if (instaImages.isNotEmpty()) {
                    this.imageFrame.visibility = View.VISIBLE
                    // The dots indicator only makes sense for 2 or more images.
                    if (instaImages.size == 1) {
                        this.dotsFrame.visibility = View.GONE
                    } else {
                        this.dotsFrame.visibility = View.VISIBLE
                    }
                    // Each bind builds a new ImagesAdapter. The indicator is attached to the pager
                    // after the adapter is set, then registered as an observer so it follows that
                    // adapter's changes.
                    this.imageViewPager.adapter = ImagesAdapter(instaImages)
                    this.dotsIndicator.setViewPager(this.imageViewPager)
                    (this.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(this.dotsIndicator.dataSetObserver)
                } else {
                    this.imageFrame.visibility = View.GONE
                }
            } else {
                this.imageFrame.visibility = View.GONE
            }

            // A zero count becomes empty text, which the visibility checks below rely on. If
            // NumberFormatter throws, the plain number is shown instead.
            if (it.likes_count != 0) {
                inLikeText.text = try {
                    NumberFormatter.format(it.likes_count)
                } catch (e: Exception) {
                    it.likes_count.toString()
                }
            } else {
                inLikeText.text = ""
            }


            // The singular label is used only when the formatted count is exactly "1". If
            // formatting throws, the fallback is the bare number with no label.
            if (it.comments_count != 0) {
                this.inCommentText.text = try {
                    val formattedCommentCount = NumberFormatter.format(it.comments_count)
                    val commentText = if (formattedCommentCount == "1") {
                        ctx.resources.getString(R.string.action_comment)
                    } else {
                        ctx.resources.getString(R.string.action_comments)
                    }
                    "$formattedCommentCount $commentText"

                } catch (e: Exception) {
                    it.comments_count.toString()
                }
            } else {
                this.inCommentText.text = ""
            }

            // The whole footer hides only when both count texts are empty. For example, 0 likes
            // and 0 comments hide it, while 0 likes and 3 comments keep it visible.
            if (TextUtils.isEmpty(this.inLikeText.text) && TextUtils.isEmpty(this.inCommentText.text)) {
                this.topFooterFrame.visibility=View.GONE
            } else {
                this.topFooterFrame.visibility=View.VISIBLE
            }

            // The like block hides on its own when likes are zero, even while comments keep the
            // footer visible.
            if (TextUtils.isEmpty(this.inLikeText.text)){
                this.likeCountLayout.visibility=View.GONE
            }else{
                this.likeCountLayout.visibility = View.VISIBLE
            }

            // The repost action is hidden only when the list was opened with
            // IntentConstants.publishedPosts.
            if (intentCode==IntentConstants.publishedPosts){
                repostFrame.visibility=View.GONE
            }else{
                repostFrame.visibility=View.VISIBLE
            }

            // Commenting needs both the post's canComment and the brand's is_comment_allowed.
            if (it.canComment && brand.is_comment_allowed){
                commentFrame.visibility=View.VISIBLE
            }else{
                commentFrame.visibility=View.GONE
            }

            // Checks the raw caption set earlier, because the parse above may not have run yet.
            if(this.status.text.toString().isEmpty()){
                this.status.visibility=View.GONE
            }else{
                this.status.visibility = View.VISIBLE
            }

            if (brand.is_reels_allowed&&it.isReels){
                this.reelIconFrame.visibility=View.VISIBLE
            }else{
                this.reelIconFrame.visibility=View.GONE
            }

            // Opens the post detail page. It passes false in the fifth argument, where the comment
            // frame passes true.
            this.postFrame.setOnClickListener { _ ->
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.INSTAGRAM_USER,vm,it.id,"",false,intentCode,0)
            }

            this.commentFrame.setOnClickListener { _ ->
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.INSTAGRAM_USER,vm,it.id,"",true,intentCode,0)
            }

            // Hands the whole post object to the repost screen.
            this.repostFrame.setOnClickListener { _ ->
                IntentScreenActions(ctx).openInstagramRepostPage(NetworkObject.INSTAGRAM_USER, it)
            }

            // Opens the detail page only while the text has no selection, with both ends at -1. A
            // tap on a link under LinkMovementMethod sets a selection, so a link tap does not also
            // open the page.
            this.status.setOnClickListener { _ ->
                if (this.status.selectionStart==-1&&this.status.selectionEnd==-1){
                    IntentScreenActions(ctx).openPostDetailPage(NetworkObject.INSTAGRAM_USER,vm,it.id,"",false,intentCode,0)
                }
            }

            if(it.collaborators.isNotEmpty()){
                collabFrame.visibility=View.VISIBLE

                // Names only the first collaborator and folds the rest into a count. For
                // ["a","b","c"] this gives "a and 2 other", and a single collaborator gives just
                // "a".
                var collaboratorsText = it.collaborators.first().username

                collaboratorsText += if (it.collaborators.size>1){
                    val otherCollaboratorsCount = (it.collaborators.size - 1)

                    " and $otherCollaboratorsCount other"
                }else{
                    ""
                }

                // The joined names are formatted into the lbl_collaborator_info string resource.
                val lblCollaboratedInfoText=ctx.resources.getString(R.string.lbl_collaborator_info,collaboratorsText)

                val spannableStringInfo=SpannableString(lblCollaboratedInfoText)
                // Characters 0 to 18 get the prefix colour and the regular font. The rest of the
                // label is styled below.
                spannableStringInfo.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.collab_info_prefix_color)),0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringInfo.setSpan(FontsHelper.get(ctx, FontsConstants.REGULAR)?.let { CustomTypefaceSpan("", it) },0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // From character 18 to the end, the label gets the suffix colour and the semibold
                // font.
                spannableStringInfo.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.collab_info_suffix_color)),18, lblCollaboratedInfoText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringInfo.setSpan(FontsHelper.get(ctx, FontsConstants.SEMIBOLD)?.let { CustomTypefaceSpan("", it) },18, lblCollaboratedInfoText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                collaborators.text=spannableStringInfo
            }else{
                collabFrame.visibility=View.GONE
            }

            // Fonts are reapplied on every full bind. setPayloadData does not touch them.
            this.userName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            this.time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            this.status.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
            this.inLikeText.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            this.inCommentText.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            this.viewMore.typeface =FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        }
    }


    /**
     * A partial rebind. It leaves the avatar, name, time, media, collaborators, fonts and the
     * detail and repost click handlers as setData set them. It shares captionJob with setData, so
     * whichever of the two was called last decides the caption.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, intentCode:Int,brand:RBrand) {
        val data = vm.data
        data?.instagramPost?.let { it ->
            status.movementMethod = LinkMovementMethod.getInstance()
            this.status.setText(it.caption_text, TextView.BufferType.SPANNABLE)
            // Cancels any parse still pending from setData or an earlier payload bind before
            // starting a new one.
            captionJob?.cancel()
            captionJob = CoroutineScope(Dispatchers.IO).launch{
                val msg: Spannable = TextParsers.getHashtagsAndURLSpannable(ctx,it.caption_text,NetworkObject.INSTAGRAM_USER)
                val job = coroutineContext[Job]

                RunOnUiThread(ctx).safely {
                    // Same stale-result check as in setData. Only the job still stored in
                    // captionJob may write the caption.
                    if (captionJob !== job) return@safely
                    if (it.caption_text.isNotEmpty()) {
                        this@VHInstagram.status.visibility = View.VISIBLE
                        this@VHInstagram.status.text = msg
                        // Waits for layout before reading lineCount, which sets the 8-line
                        // collapse rule for the new text.
                        this@VHInstagram.status.post {
                            if (this@VHInstagram.status.lineCount > 8) {
                                this@VHInstagram.status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            } else {
                                this@VHInstagram.status.maxLines = Int.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        this@VHInstagram.status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }

                    this@VHInstagram.viewMore.setOnClickListener{
                        this@VHInstagram.status.maxLines= Int.MAX_VALUE
                        this@VHInstagram.viewMore.visibility= View.GONE
                    }
                }

            }

            this.status.setOnLongClickListener { _ ->
                val stringToCopy = it.caption_text
                val copyCompletedText = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                ClipBoardManager.copy(ctx, stringToCopy, copyCompletedText)
                true
            }

            // Counts are recomputed here so a payload update can change likes and comments without
            // a full rebind.
            if (it.likes_count != 0) {
                inLikeText.text = try {
                    NumberFormatter.format(it.likes_count)
                } catch (e: Exception) {
                    it.likes_count.toString()
                }
            } else {
                inLikeText.text = ""
            }


            if (it.comments_count != 0) {
                this.inCommentText.text = try {
                    val formattedCommentCount = NumberFormatter.format(it.comments_count)
                    val commentText = if (formattedCommentCount == "1") {
                        ctx.resources.getString(R.string.action_comment)
                    } else {
                        ctx.resources.getString(R.string.action_comments)
                    }
                    "$formattedCommentCount $commentText"

                } catch (e: Exception) {
                    it.comments_count.toString()
                }
            } else {
                this.inCommentText.text = ""
            }

            // Footer visibility follows the count texts just written, using the same both-empty
            // rule as in setData.
            if (TextUtils.isEmpty(this.inLikeText.text) && TextUtils.isEmpty(this.inCommentText.text)) {
                this.topFooterFrame.visibility=View.GONE
            } else {
                this.topFooterFrame.visibility=View.VISIBLE
            }

            if (TextUtils.isEmpty(this.inLikeText.text)){
                this.likeCountLayout.visibility=View.GONE
            }else{
                this.likeCountLayout.visibility = View.VISIBLE
            }

            if (intentCode==IntentConstants.publishedPosts){
                repostFrame.visibility=View.GONE
            }else{
                repostFrame.visibility=View.VISIBLE
            }

            if (it.canComment && brand.is_comment_allowed){
                commentFrame.visibility=View.VISIBLE
            }else{
                commentFrame.visibility=View.GONE
            }

            // As in setData, this reads the raw caption set above, not the parsed result.
            if(this.status.text.toString().isEmpty()){
                this.status.visibility=View.GONE
            }else{
                this.status.visibility = View.VISIBLE
            }

            // The reel tag is rechecked, since the brand's is_reels_allowed may differ from the
            // previous bind.
            if (brand.is_reels_allowed&&it.isReels){
                this.reelIconFrame.visibility=View.VISIBLE
            }else{
                this.reelIconFrame.visibility=View.GONE
            }
        }
    }
}
