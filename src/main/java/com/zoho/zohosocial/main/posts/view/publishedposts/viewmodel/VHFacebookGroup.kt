/*
 * Binds one Facebook group post to a row of the published-posts list. The row shows the author
 * header, the message, either a link card or an image pager, and the like, comment and share
 * counters. setData does the full bind and attaches every click listener. setPayloadData redoes
 * only the network icon, the message and the counters. Both build the message spannable on an IO
 * coroutine and apply it on the UI thread only if bindToken still matches. The bind also writes
 * shared state, AppConstants.Temp and the post's own media list, which other screens read.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.GlideUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FacebookPostItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds references to the row's views, taken once from the binding, so each bind only updates
 * them. Every method expects vm.data.facebookPost to be set and does nothing when it is null.
 */
class VHFacebookGroup(binding: FacebookPostItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val userName = binding.userName
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val status = binding.postBody.status
    val linkTitle = binding.postBody.linkTitle
    val linkContent = binding.postBody.linkContent
    val linkImage = binding.postBody.linkImage
    private val linkCard = binding.postBody.linkcard
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    val like = binding.fbLike
    val comment = binding.fbComment
    private val likeText = binding.fbLikeText
    val likeFrame = binding.likeFrame
    val likeCountFrame = binding.likeCountLayout
    private val commentText = binding.fbCommentText
    private val commentFrame = binding.commentFrame
    private val shareText = binding.fbShareText
    private val viewMore = binding.postBody.viewmore
    // Bumped on every bind so a spannable built for an earlier post is not applied to this row.
    private var bindToken = 0
    val headerFrame = binding.headerFrame
    private val topFooterFrame = binding.topFooterFrame
    val moreFrame = binding.moreFrame
    val postFrame = binding.postFrame
    val source = binding.source

    /**
     * Every view state is set on every bind, whichever branch runs, because a recycled row still
     * holds values from its previous post. presenter only controls the "via" source label, and
     * intentCode is passed through to the detail page.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand : RBrand, intentCode : Int) {
        networkIcon.setImageResource(R.drawable.ic_fb_stroke)
        vm.data?.facebookPost?.let { facebookPost ->
            likeFrame.isEnabled=true
            commentFrame.visibility = View.INVISIBLE
            userName.text = facebookPost.from_name
            // The avatar URL is built from the author id alone. Glide shows the blank circle while
            // loading and the default user icon on failure.
            GlideUtil.loadImage(
                ctx,
                "https://graph.facebook.com/${facebookPost.from_id}/picture?type=square", userImage,
                true,
                placeholder = R.drawable.ic_blank_circle_placeholder,
                errorholder = R.drawable.ic_default_user
            )
            // This is a process-wide field, so the last row bound overwrites it, not the row the
            // user taps.
            AppConstants.Temp.from_id = facebookPost.from_id
            time.text = facebookPost.display_time

            // The token is captured before the coroutine starts. Binding this row again increments
            // bindToken, so the stale callback sees a mismatch and returns without touching the
            // views.
            val token = ++bindToken
            // The hashtag and URL spannable is built off the main thread, and views are touched
            // only inside the RunOnUiThread block.
            CoroutineScope(Dispatchers.IO).launch {
                val statusMsg = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    facebookPost.message,
                    NetworkObject.FACEBOOK_PAGE
                )
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (facebookPost.message.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = statusMsg
                        // Collapse long messages to 8 lines once the layout is measured
                        status.post {
                            // status.post waits until the text has been laid out, so lineCount is
                            // the measured value. With 12 lines the text is cut to 8 and "view
                            // more" appears. With 5 lines maxLines is reset to unlimited, which
                            // also clears a cut left over from a recycled row.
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
                    // Tapping "view more" lifts the line limit and hides itself, so the row stays
                    // expanded until the next bind sets maxLines again.
                    viewMore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }

            // Only a post whose type is exactly "LINK" shows the card. Title and description are
            // set at once, and the thumbnail is loaded from the first media item when one exists.
            if (facebookPost.POST_TYPE == "LINK") {
                linkCard.visibility = View.VISIBLE
                linkTitle.text = facebookPost.link_title
                linkContent.text = facebookPost.link_description

                if (facebookPost.media.isNotEmpty()) {
                    // Glide is started from the UI-thread block inside this coroutine. The same
                    // image serves as both placeholder and error fallback, and the image is
                    // center-cropped.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx).load(facebookPost.media[0].src)
                                .apply(
                                    RequestOptions().centerCrop()
                                        .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                        .error(R.drawable.ic_link_cont_default_img_1_5x)
                                )
                                .into(linkImage)
                        }
                    }
                }
            } else {
                linkCard.visibility = View.GONE
            }
            // The listener is attached even when the card is hidden. An empty link_url does
            // nothing.
            linkCard.setOnClickListener {
                try {
                    if (facebookPost.link_url.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            if (!(facebookPost.link_url.contains("http://", true)) && !(facebookPost.link_url.contains(
                                    "https://", true
                                ))
                            ) "https://" + facebookPost.link_url else facebookPost.link_url
                        )
                        ctx.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Any failure here, such as no app able to handle the view intent, is only
                    // printed, and the tap does nothing.
                    e.printStackTrace()
                }
            }
            // mediaList points to the post's own list, so the add below grows facebookPost.media.
            // On a later bind the list is no longer empty, so this block is skipped and the type
            // stays "MEDIA".
            val mediaList = facebookPost.media
            // Show the full picture as media when the post carries no media of its own
            if (mediaList.isEmpty() && facebookPost.full_picture.isNotEmpty() && facebookPost.POST_TYPE != "LINK") {
                mediaList.add(
                    SocialMedia(
                        facebookPost.full_picture,
                        TYPE = MediaTypes.EXTERNAL_URL
                    )
                )
                // This changes the post object itself, so later binds and the detail page see
                // "MEDIA". A link post keeps its type, so its link card shows on every bind.
                facebookPost.POST_TYPE = "MEDIA"
            }
            // The pager is shown only for a "MEDIA" post with at least one item. A "MEDIA" post
            // with an empty list hides the image frame like any other type.
            if (facebookPost.POST_TYPE == "MEDIA") {
                if (mediaList.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    // The dots are shown only when there are two or more images to page through.
                    if (mediaList.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }
                    // A new adapter is made on every bind. The indicator is attached after it and
                    // registered as its data observer so the dots follow the adapter's item count.
                    imageViewPager.adapter = ImagesAdapter(mediaList)
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                        dotsIndicator.dataSetObserver
                    )
                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // A zero count gives an empty string, which later hides likeCountFrame. If formatting
            // throws, the raw count plus the "likes" string is shown instead.
            likeText.text = if (facebookPost.likes.total_count == 0) "" else try {
                NumberFormatter.format(facebookPost.likes.total_count)
            } catch (e: Exception) {
                "${facebookPost.likes.total_count} ${ctx.resources.getString(R.string.action_likes)}"
            }

            // A zero count hides the text and leaves it empty. Otherwise the singular string is
            // chosen only when the formatted value is exactly "1", for example 1 gives "1" plus
            // the single-comment string and 3 gives "3" plus the plural string.
            commentText.text = if (facebookPost.comments.total_count == 0){
                commentText.visibility = View.GONE
                ""} else try {
                commentText.visibility = View.VISIBLE
                val s = NumberFormatter.format(facebookPost.comments.total_count)
                val str = if (s == "1") ctx.resources.getString(R.string.action_comment) else
                    ctx.resources.getString(R.string.action_comments)
                "$s $str"
            } catch (e: Exception) {
                "${facebookPost.comments.total_count} ${ctx.resources.getString(R.string.action_comments)}"
            }

            // Follows the same rule as comments: hidden at zero, singular wording only when the
            // formatted count is "1", and the plural wording with the raw number if formatting
            // throws.
            shareText.text = if (facebookPost.shares_count == 0){
                shareText.visibility = View.GONE
                ""} else try {
                shareText.visibility = View.VISIBLE
                val s = NumberFormatter.format(facebookPost.shares_count)
                val str = if (s == "1") ctx.resources.getString(R.string.action_share) else
                    ctx.resources.getString(R.string.action_shares)
                "$s $str"
            } catch (e: Exception) {
                "${facebookPost.shares_count} ${ctx.resources.getString(R.string.action_shares)}"
            }
            // The brand setting decides only whether the label is visible. Its text is set below
            // only for the published-posts presenter; for any other presenter it keeps whatever
            // text the view already had.
            source.visibility = if(brand.is_published_by_allowed) View.VISIBLE else View.GONE

            if (presenter is PublishedPostsPresenterImpl) {
                source.text = if (facebookPost.applicationSource.isNotEmpty()) "via ${facebookPost.applicationSource}" else "via Facebook"
            }
            // The whole counter strip is hidden only when all three texts came out empty, which
            // means all three counts were zero.
            if (likeText.text.isNullOrEmpty() && commentText.text.isNullOrEmpty() && shareText.text.isNullOrEmpty()) {
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            if (likeText.text.isNullOrEmpty()) {
                likeCountFrame.visibility = View.GONE
            } else {
                likeCountFrame.visibility = View.VISIBLE
            }

            // This runs right after the coroutine is launched, before its result arrives. It
            // therefore reads the text the view holds at this moment, and the coroutine then sets
            // the visibility again from the post's message.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // Set again after the counter logic so that the comment frame stays invisible, keeping
            // its space, and the like frame stays removed, whatever ran before.
            commentFrame.visibility = View.INVISIBLE
            likeFrame.visibility = View.GONE

            // Each tap stores the author id in AppConstants.Temp.imageId before opening the detail
            // page. Only the comment frame's tap passes true as the boolean argument; the other
            // two pass false.
            postFrame.setOnClickListener {
                AppConstants.Temp.imageId = facebookPost.from_id
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.FACEBOOK_GROUP, vm, facebookPost.id, "", false, intentCode)
            }

            // Opens the same detail page as a tap on the post, differing only in the true flag.
            commentFrame.setOnClickListener {
                AppConstants.Temp.imageId = facebookPost.from_id
                IntentScreenActions(ctx).openPostDetailPage(
                    NetworkObject.FACEBOOK_GROUP,
                    vm,
                    facebookPost.id,
                    "",
                    true,intentCode
                )
            }

            // The id is stored even when the tap is then ignored. A TextView reports -1 for both
            // selection ends only when it holds no selection, so a tap that leaves text selected
            // does not navigate.
            status.setOnClickListener {
                AppConstants.Temp.imageId = facebookPost.from_id
                // Ignore taps that end a text selection
                if (status.selectionStart == -1 && status.selectionEnd == -1) {
                    IntentScreenActions(ctx).openPostDetailPage(
                        NetworkObject.FACEBOOK_GROUP,
                        vm,
                        facebookPost.id,
                        "",
                        false,intentCode
                    )
                }
            }

            // Fonts are applied on every bind. The names, time, link title and "view more" use
            // semibold, and the body and counter texts use regular.
            userName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            time.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            status.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))

            likeText.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
            commentText.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
            shareText.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
            linkTitle.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            linkContent.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
            source.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
            viewMore.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        }
    }

    /**
     * This lighter rebind leaves the header, link card, pager, source label, fonts and click
     * listeners as set by the last setData. It uses a different network icon from setData.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel){
        networkIcon.setImageResource(R.drawable.ic_fb_groups_stroke)
        vm.data?.facebookPost?.let { facebookPost ->
            likeFrame.isEnabled=true
            // It uses the same token guard as setData, so a payload rebind also cancels a pending
            // spannable from an earlier full bind of this row.
            val token = ++bindToken
            CoroutineScope(Dispatchers.IO).launch {
                val statusMsg = TextParsers.getHashtagsAndURLSpannable(
                    ctx,
                    facebookPost.message,
                    NetworkObject.FACEBOOK_PAGE
                )
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (facebookPost.message.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = statusMsg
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

            // Counter texts and their visibility follow exactly the rules used in setData, so both
            // paths agree on when the counter strip appears.
            likeText.text = if (facebookPost.likes.total_count == 0) "" else try {
                NumberFormatter.format(facebookPost.likes.total_count)
            } catch (e: Exception) {
                "${facebookPost.likes.total_count} ${ctx.resources.getString(R.string.action_likes)}"
            }

            commentText.text = if (facebookPost.comments.total_count == 0){
                commentText.visibility = View.GONE
                ""} else try {
                commentText.visibility = View.VISIBLE
                val s = NumberFormatter.format(facebookPost.comments.total_count)
                val str = if ( s == "1") ctx.resources.getString(R.string.action_comment) else
                    ctx.resources.getString(R.string.action_comments)
                "$s $str"
            } catch (e: Exception) {
                "${facebookPost.comments.total_count} ${ctx.resources.getString(R.string.action_comments)}"
            }

            shareText.text = if (facebookPost.shares_count == 0){
                shareText.visibility = View.GONE
                ""} else try {
                shareText.visibility = View.VISIBLE
                val s = NumberFormatter.format(facebookPost.shares_count)
                val str = if (s == "1") ctx.resources.getString(R.string.action_share) else
                    ctx.resources.getString(R.string.action_shares)
                "$s $str"
            } catch (e: Exception) {
                "${facebookPost.shares_count} ${ctx.resources.getString(R.string.action_shares)}"
            }

            // These checks run on the newly set texts, so a count dropping to zero in an update
            // collapses its frame.
            if (likeText.text.isNullOrEmpty() && commentText.text.isNullOrEmpty() && shareText.text.isNullOrEmpty()) {
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            if (likeText.text.isNullOrEmpty()) {
                likeCountFrame.visibility = View.GONE
            } else {
                likeCountFrame.visibility = View.VISIBLE
            }

            // As in setData, this reads the text the view holds before the coroutine's result is
            // applied.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // These are restated so a payload rebind leaves the comment and like frames in the
            // same state as a full bind.
            commentFrame.visibility = View.INVISIBLE
            likeFrame.visibility = View.GONE
        }
    }
}
