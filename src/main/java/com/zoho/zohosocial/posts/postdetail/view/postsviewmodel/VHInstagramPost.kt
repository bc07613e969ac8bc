/*
 * Binds one Instagram post from a ViewModel into the views of an Instagram post detail row,
 * including caption, counts, reel tag, media pager, repost action, comments link and collaborator
 * line. setData performs a full bind, and setPayloadData repeats most of it but skips the profile
 * picture, time, media pager and collaborator line, which keep what the last full bind set. In
 * both methods the caption is first set as plain text, then replaced on the UI thread by a hashtag
 * and URL spannable built on an IO coroutine. boundPost holds the post passed to the latest bind,
 * and a spannable whose post is no longer the current one is discarded. The footer and caption
 * visibility checks read the text set just before them, so those steps must stay after the text
 * assignments.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.CustomTypefaceSpan
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.InstagramPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VHInstagramPost (binding: InstagramPostDetailItemBinding) : RecyclerView.ViewHolder(binding.root)  {

    val headerFrame = binding.headerFrame
    internal val viewMore = binding.postBody.viewmore
    val userName = binding.userName
    val userImage = binding.userImage
    val time = binding.time
    val status = binding.postBody.status
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    private val inLikeText = binding.inLikeText
    private val inCommentText = binding.inCommentText
    private val rePostFrame = binding.repostFrame
    private val topFooterFrame = binding.topFooterFrame
    private val likeCountLayout = binding.likeCountLayout
    val viewMoreCommentsFrame = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel = binding.viewMoreCommentsLabel
    val progress = binding.progress
    val reelTag = binding.reelTagFrame
    val collabFrame = binding.collabFrame
    val collaborators = binding.txtCollab
    /**
     * Last post object handed to either bind method. The async caption callbacks compare it by
     * identity: if this holder binds post A and then post B before A's spannable is ready, A's
     * result finds boundPost pointing at B and is dropped.
     */
    private var boundPost: Any? = null

    /**
     * Full bind. Nothing happens when vm.data or its instagramPost is null, so the views keep
     * whatever the previous bind left. presenter is untyped and only used when it is a
     * PostDetailPresenterImpl.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?,
                intentCode: Int, brand: RBrand) {
        vm.data?.let { messageData->
            messageData.instagramPost?.let { post ->
                RunOnUiThread(ctx).safely {

                    // The avatar is circle-cropped, shows a blank circle while loading and the
                    // default user drawable if the load fails.
                    Glide.with(ctx)
                        .load(post.user_profile_picture)
                        .apply(
                            RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user)
                        ).into(userImage)
                }

                userName.text = post.user_full_name
                // An empty full name replaces the text just assigned with the generic Instagram
                // user label.
                if(post.user_full_name.isEmpty())
                    userName.text = ctx.resources.getString(R.string.label_instagram_user)

                // Without a link movement method, the clickable spans added later would not react
                // to taps.
                status.movementMethod = LinkMovementMethod.getInstance()
                // Shows the raw caption at once so the row has text before the parsed spannable
                // arrives.
                status.setText(post.caption_text, TextView.BufferType.SPANNABLE)

                boundPost = post
                // Hashtag and URL parsing runs off the main thread, and its result is applied only
                // inside the UI-thread block below.
                CoroutineScope(Dispatchers.IO).launch {
                    val spannable = TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        post.caption_text,
                        NetworkObject.INSTAGRAM_USER
                    )
                    RunOnUiThread(ctx).safely {
                        // Drops the result when the holder has since been bound to another post.
                        if (boundPost !== post) return@safely
                        if (post.caption_text.isNotEmpty()) {
                            status.visibility = View.VISIBLE
                            status.text = spannable
                            // Deferred until after layout, so lineCount reflects the wrapped
                            // caption. For example, 12 lines clamp to 8 and show viewMore, while 5
                            // lines stay unlimited.
                            status.post {
                                if (status.lineCount > 8) {
                                    status.maxLines = 8
                                    viewMore.visibility = View.VISIBLE
                                } else {
                                    // Resetting to unlimited matters because a recycled holder may
                                    // still carry maxLines 8 from an earlier long caption.
                                    status.maxLines = Int.MAX_VALUE
                                    viewMore.visibility = View.GONE
                                }
                            }
                        } else {
                            status.visibility = View.GONE
                            viewMore.visibility = View.GONE
                        }

                        // Tapping viewMore expands the caption fully and hides itself. It does not
                        // collapse again until the next bind measures the text.
                        viewMore.setOnClickListener {
                            status.maxLines = Int.MAX_VALUE
                            viewMore.visibility = View.GONE
                        }
                    }
                }

                // Copies the raw caption rather than the spanned text, and returning true consumes
                // the long press so no click follows.
                status.setOnLongClickListener {
                    ClipBoardManager.copy(
                        ctx,
                        post.caption_text,
                        ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                    )
                    true
                }

                // A zero count leaves the text empty, which the footer checks below use to hide
                // the like layout. If formatting throws, the plain digits are shown instead.
                if (post.likes_count != 0) {
                    inLikeText.text = try {
                        NumberFormatter.format(post.likes_count)
                    } catch (e: Exception) {
                        post.likes_count.toString()
                    }
                } else {
                    inLikeText.text = ""
                }
                if (post.comments_count != 0) {
                    inCommentText.text = try {
                        val likeCountConvert = NumberFormatter.format(post.comments_count)
                        // The singular label is used only when the formatted count is exactly "1".
                        // For example, 1 gives "1 " plus action_comment, and 25 gives the plural
                        // label. The fallback path shows bare digits with no label.
                        likeCountConvert + " " + if (likeCountConvert == "1") ctx.resources.getString(R.string.action_comment) else ctx.resources.getString(
                            R.string.action_comments
                        )
                    } catch (e: Exception) {
                        post.comments_count.toString()
                    }
                } else {
                    inCommentText.text = ""
                }

                val displayTime = post.displayTime
                if (displayTime.isNotEmpty()) {
                    time.visibility = View.VISIBLE
                    time.text = displayTime
                } else
                    time.visibility = View.GONE

                // The reel tag needs both the brand permission and the post flag.
                if (brand.is_reels_allowed && post.isReels) {
                    reelTag.visibility = View.VISIBLE
                } else {
                    reelTag.visibility = View.GONE
                }
                // The pager is shown only for POST_TYPE "MEDIA" with at least one item, and the
                // dots row only when there are two or more items.
                if (post.POST_TYPE == "MEDIA") {
                    val media = post.media
                    if (media.isNotEmpty()) {
                        imageFrame.visibility = View.VISIBLE
                        if (media.size == 1) {
                            dotsFrame.visibility = View.GONE
                        } else {
                            dotsFrame.visibility = View.VISIBLE
                        }
                        // A new adapter is created on every full bind. The indicator is attached
                        // after the adapter is set, then observes the adapter so it follows
                        // dataset changes.
                        imageViewPager.adapter =
                            ImagesAdapter(media, false)
                        dotsIndicator.setViewPager(imageViewPager)
                        val adapter: ImagesAdapter = imageViewPager.adapter as ImagesAdapter
                        adapter.registerDataSetObserver(dotsIndicator.getDataSetObserver())
                    } else {
                        imageFrame.visibility = View.GONE
                    }
                } else {
                    imageFrame.visibility = View.GONE
                }

                // The footer is hidden only when both the like and comment texts set above are
                // empty. One non-empty count keeps it visible.
                if (TextUtils.isEmpty(inLikeText.text) && TextUtils.isEmpty(inCommentText.text)) {
                    topFooterFrame.visibility = View.GONE
                } else {
                    topFooterFrame.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(inLikeText.text)) {
                    likeCountLayout.visibility = View.GONE
                } else {
                    likeCountLayout.visibility = View.VISIBLE
                }

                MLog.e("INTENT CODE", intentCode.toString())
                // Becomes true if any media item has type VIDEO. A post with no media stays false.
                var containsVideo = false

                for(instaMedia  in post.media){
                    if(instaMedia.TYPE == MediaTypes.VIDEO){
                        containsVideo = true
                    }
                }

                // Repost is offered only outside the published-posts and NONE intent codes, for
                // posts without video, and when the brand allows new posts.
                if(intentCode!= IntentConstants.publishedPosts && intentCode!= IntentConstants.NONE && !containsVideo && brand.is_newpost_allowed) {
                    rePostFrame.visibility = View.VISIBLE
                }else{
                    rePostFrame.visibility = View.GONE
                }

                if(intentCode==IntentConstants.publishedPosts) {
                    viewMoreCommentsFrame.visibility = View.VISIBLE
                }
                else viewMoreCommentsFrame.visibility = View.GONE

                // This check decides the final visibility of the comments link. It is shown only
                // when the presenter is a PostDetailPresenterImpl with a non-null cursor, whatever
                // intentCode was.
                if(presenter is PostDetailPresenterImpl) {
                    if(presenter.cursor!= null)
                        viewMoreCommentsFrame.visibility = View.VISIBLE
                    else viewMoreCommentsFrame.visibility = View.GONE
                }else {
                    viewMoreCommentsFrame.visibility = View.GONE
                }

                // At this point the text is still the raw caption, so an empty caption hides the
                // view. The async block may set the visibility again later.
                if(status.text.toString().isEmpty()) status.visibility=View.GONE else status.visibility=View.VISIBLE
                // The listener captures this bind's post, so a rebind replaces it with the new
                // one.
                rePostFrame.setOnClickListener {
                    IntentScreenActions(ctx).openInstagramRepostPage(NetworkObject.INSTAGRAM_USER, post)
                }

                // Builds the name part from the first username plus a count of the rest. With
                // three collaborators whose first is "u", this gives "u and 2 other", and one
                // collaborator gives just "u".
                if(post.collaborators.isNotEmpty()) {
                    collabFrame.visibility = View.VISIBLE
                    val collabName = post.collaborators.first().username
                    val moreCollabCount = post.collaborators.size - 1
                    val suffix= if(post.collaborators.size > 1) " and $moreCollabCount other" else ""
                    val collaboratorName = "$collabName$suffix"

                    val collaboratorInfo = ctx.resources.getString(R.string.lbl_collaborator_info, collaboratorName)

                    // The first 18 characters are the label prefix; the rest names the collaborators
                    val spannableString = SpannableString(collaboratorInfo)
                    // The formatted string must be at least 18 characters, since setSpan rejects
                    // an end beyond the text. Colour and typeface spans are applied separately to
                    // the same two ranges.
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.collab_info_prefix_color)),
                        0, 18,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The typeface span is built only when FontsHelper returns a font.
                    spannableString.setSpan(
                        FontsHelper.get(ctx, FontsConstants.REGULAR)?.let { CustomTypefaceSpan("", it) },
                        0,
                        18,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.collab_info_suffix_color)),
                        18, collaboratorInfo.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)?.let { CustomTypefaceSpan("", it) },
                        18,
                        collaboratorInfo.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Only this branch sets the text, and collabFrame was made visible above. The
                    // else branch hides the frame but leaves the old text in place.
                    collaborators.text = spannableString
                }else {
                    collabFrame.visibility = View.GONE
                }

                // Typefaces are reapplied on every bind because recycled views may keep earlier
                // settings.
                userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                inLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                inCommentText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
        }
    }

    /**
     * Partial rebind with the same null handling as setData. It refreshes name, caption, counts,
     * reel tag, footer, repost and comments link, but leaves the avatar, time, media pager and
     * collaborator line as the last full bind set them.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?,
                intentCode: Int, brand: RBrand) {
        vm.data?.let { messageData->
            messageData.instagramPost?.let { post ->

                userName.text = post.user_full_name
                if(post.user_full_name.isEmpty())
                    userName.text = ctx.resources.getString(R.string.label_instagram_user)

                status.movementMethod = LinkMovementMethod.getInstance()
                status.setText(post.caption_text, TextView.BufferType.SPANNABLE)

                // Updating boundPost here also cancels the effect of any caption parse still
                // pending from an earlier setData on this holder.
                boundPost = post
                CoroutineScope(Dispatchers.IO).launch {
                    val spannable = TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        post.caption_text,
                        NetworkObject.INSTAGRAM_USER
                    )
                    RunOnUiThread(ctx).safely {
                        // Same stale-result guard as in setData.
                        if (boundPost !== post) return@safely
                        if (post.caption_text.isNotEmpty()) {
                            status.visibility = View.VISIBLE
                            status.text = spannable
                            status.post {
                                // Measured after layout, as in setData, with the same threshold of
                                // 8 lines.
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
                        post.caption_text,
                        ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                    )
                    true
                }

                // Same zero-to-empty rule and formatting fallback as in setData, which the footer
                // checks below depend on.
                if (post.likes_count != 0) {
                    inLikeText.text = try {
                        NumberFormatter.format(post.likes_count)
                    } catch (e: Exception) {
                        post.likes_count.toString()
                    }
                } else {
                    inLikeText.text = ""
                }
                if (post.comments_count != 0) {
                    inCommentText.text = try {
                        val likeCountConvert = NumberFormatter.format(post.comments_count)
                        // Singular only for a formatted "1", as in setData.
                        likeCountConvert + " " + if (likeCountConvert == "1") ctx.resources.getString(R.string.action_comment) else ctx.resources.getString(
                            R.string.action_comments
                        )
                    } catch (e: Exception) {
                        post.comments_count.toString()
                    }
                } else {
                    inCommentText.text = ""
                }

                if (brand.is_reels_allowed && post.isReels) {
                    reelTag.visibility = View.VISIBLE
                } else {
                    reelTag.visibility = View.GONE
                }

                if (TextUtils.isEmpty(inLikeText.text) && TextUtils.isEmpty(inCommentText.text)) {
                    topFooterFrame.visibility = View.GONE
                } else {
                    topFooterFrame.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(inLikeText.text)) {
                    likeCountLayout.visibility = View.GONE
                } else {
                    likeCountLayout.visibility = View.VISIBLE
                }

                var containsVideo = false

                for(instaMedia  in post.media){
                    if(instaMedia.TYPE == MediaTypes.VIDEO){
                        containsVideo = true
                    }
                }

                // Same repost rule as setData. containsVideo is recomputed from the current media
                // list.
                if(intentCode!= IntentConstants.publishedPosts && intentCode!= IntentConstants.NONE && !containsVideo && brand.is_newpost_allowed) {
                    rePostFrame.visibility = View.VISIBLE
                }else{
                    rePostFrame.visibility = View.GONE
                }

                // The GONE set here is immediately overwritten by the branch below, so the outcome
                // depends only on the presenter type and its cursor. intentCode plays no part
                // here.
                viewMoreCommentsFrame.visibility = View.GONE
                if(presenter is PostDetailPresenterImpl) {
                    if(presenter.cursor!= null)
                        viewMoreCommentsFrame.visibility = View.VISIBLE
                    else viewMoreCommentsFrame.visibility = View.GONE
                }else {
                    viewMoreCommentsFrame.visibility = View.GONE
                }

                // Reads the raw caption just set, before the async spannable replaces it.
                if(status.text.toString().isEmpty()) status.visibility=View.GONE else status.visibility=View.VISIBLE
                rePostFrame.setOnClickListener {
                    IntentScreenActions(ctx).openInstagramRepostPage(NetworkObject.INSTAGRAM_USER, post)
                }

                // Fonts are reapplied as in setData. The time view gets its typeface even though
                // its text is not refreshed here.
                userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                inLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                inCommentText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
        }
    }
}
