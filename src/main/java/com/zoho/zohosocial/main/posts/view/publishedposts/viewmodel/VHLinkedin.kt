/*
 * Binds one LinkedIn post to a list row. setData fills the whole card, and setPayloadData
 * refreshes only the caption, the comment count and the footer visibility. Both move the database
 * read and the caption styling into coroutines on Dispatchers.IO and apply the results on the UI
 * thread through RunOnUiThread. Each kind of job is kept in a field and cancelled before a new one
 * starts, so a recycled holder doesn't receive header or caption data from a post it showed
 * earlier. Everything else is set synchronously, and the footer visibility is worked out from what
 * the text views hold at that point.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.LinkedinPostItemBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Keeps the row's views from the binding in fields, so both bind methods reach them directly on
 * every rebind.
 */
class VHLinkedin(binding: LinkedinPostItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    val headerFrame = binding.headerFrame
    /**
     * Shown only when the caption runs past eight lines; tapping it removes the line limit.
     */
    val viewMore = binding.postBody.viewmore
    val userName = binding.userName
    val userImage = binding.userImage
    val networkIcon = binding.networkIcon
    val time = binding.time
    val status = binding.postBody.status
    val linkTitle = binding.postBody.linkTitle
    val linkContent = binding.postBody.linkContent
    val linkImage = binding.postBody.linkImage
    val linkCard = binding.postBody.linkcard
    val imageFrame = binding.postBody.imageFrame
    val imageViewPager = binding.postBody.imageViewPager
    val dotsFrame = binding.postBody.dotsFrame
    val dotsIndicator = binding.postBody.dotsIndicator
    val commentFrame = binding.commentFrame
    val lnLikeText = binding.lnLikeText
    val lnCommentText = binding.lnCommentText
    val topFooterFrame = binding.topFooterFrame
    val likeCountLayout = binding.likeCountLayout
    val moreFrame = binding.moreFrame
    val postFrame = binding.postFrame

    /**
     * Background load of channel data for the avatar and name. It is cancelled at the start of
     * each setData, so an older post's result can't land after a rebind.
     */
    private var headerJob: Job? = null
    /**
     * Background build of the caption. setData and setPayloadData share it, so either call cancels
     * the other's unfinished work.
     */
    private var textJob: Job? = null

    /**
     * Does nothing when vm.data or its linkedinPost is null. presenter only matters through its
     * type: a PublishedPostsPresenterImpl allows the user-versus-page choice for the icon, avatar
     * and detail screen, and any other value falls back to the page variant. intentCode is only
     * passed on to the detail screen.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand, intentCode: Int) {

        val post = vm.data?.linkedinPost
        val networkType = vm.data?.network

        if (post != null) {

            // The personal-profile icon appears only for the published-posts presenter with
            // network LINKEDIN_USER; every other combination shows the page icon.
            if (presenter is PublishedPostsPresenterImpl) {

                if (networkType == NetworkObject.LINKEDIN_USER) {

                    networkIcon.setImageResource(R.drawable.ic_linkedin_stroke)

                } else {

                    networkIcon.setImageResource(R.drawable.ic_linkedin_page_stroke)

                }

            } else {

                networkIcon.setImageResource(R.drawable.ic_linkedin_page_stroke)

            }


            headerJob?.cancel()
            headerJob = CoroutineScope(Dispatchers.IO).launch {

                // The channel map is keyed by network constant and comes from the brand stored in
                // SessionManager; it is read here, off the main thread.
                val channels = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)

                // Throws if headerJob was cancelled during the query, so a rebind that happened
                // meanwhile skips this UI update.
                ensureActive()
                RunOnUiThread(ctx).safely {

                    if (presenter is PublishedPostsPresenterImpl) {

                        // Only an empty user_image is filled in, and the fallback is written into
                        // the post object itself, so later binds of the same post keep it. http is
                        // rewritten to https, and a missing channel gives an empty string.
                        if (post.user_image.length == 0) {

                            if (networkType == NetworkObject.LINKEDIN_USER) {

                                post.user_image = channels[NetworkObject.LINKEDIN_USER]?.profile_picture?.replace("http://", "https://") ?: ""

                            } else {

                                post.user_image = channels[NetworkObject.LINKEDIN_PAGE]?.profile_picture?.replace("http://", "https://") ?: ""

                            }
                        }
                    }

                    // A blank or whitespace-only user_name falls back to channel profile names.
                    // For network LINKEDIN_USER the user channel's name is tried first and the
                    // page name is used if that is null; for any other network only the page name
                    // is used. Example: network LINKEDIN_PAGE with user name "A" and page name "B"
                    // shows "B".
                    var username = if (post.user_name.trim().isEmpty()) {

                        var userName: String? = channels[NetworkObject.LINKEDIN_USER]?.profile_name
                        if (networkType == NetworkObject.LINKEDIN_USER){

                        }else  {
                            userName = null
                        }

                        if (userName == null) {

                            userName = channels[NetworkObject.LINKEDIN_PAGE]?.profile_name

                        }

                        userName
                    } else {

                        post.user_name
                    }

                    // Here userName is the TextView field, because the local variable of that name
                    // only exists inside the branch above.
                    userName.text = username


                    // The avatar is cropped to a circle; an empty or failing URL shows the default
                    // user drawable.
                    Glide.with(ctx).load(post.user_image).apply(
                            RequestOptions().circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_user)).into(userImage)

                }
            }

            // timestamp is parsed as a Long. A non-numeric value, or any exception from DateUtil,
            // leaves the time blank instead of failing the bind.
            var prettyDate = try {
                DateUtil().getPrettyDateString(post.timestamp.toLong())
            } catch (e: Exception) {
                ""
            }

            time.text = prettyDate

            textJob?.cancel()
            textJob = CoroutineScope(Dispatchers.IO).launch {

                // The styled caption is built in the background from the raw comment, the brand
                // and the context, then applied on the UI thread.
                val spannableText = SpannableString(post.comment)

                val linkedinTxt = TextParsers.getLinkedInSpannable(post, brand, ctx, spannableText)

                ensureActive()
                RunOnUiThread(ctx).safely {

                    if (post.comment.length > 0) {

                        status.visibility = View.VISIBLE

                        status.text = linkedinTxt

                        // lineCount is only meaningful after layout, so the check runs in a posted
                        // runnable. Over eight lines the text is clamped to 8 and view-more is
                        // shown; otherwise the limit is removed, so a recycled row that was
                        // clamped before shows its full text.
                        status.post {
                            if (status.lineCount > 8) {
                                // set maxLines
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


                    // Expanding removes the limit and hides the link; the row stays expanded until
                    // the next bind runs the line check again.
                    viewMore.setOnClickListener {

                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE


                    }

                }

            }


            // A long press copies the raw comment, not the styled text, and returning true
            // consumes the event.
            status.setOnLongClickListener {

                ClipBoardManager.copy(ctx, post.comment, ctx.resources.getString(R.string.label_content_copied_to_clipboard))

                true
            }

            // The link card appears only for POST_TYPE "LINK"; the thumbnail uses the same
            // drawable as placeholder and error image.
            if (post.POST_TYPE == "LINK") {

                linkCard.visibility = View.VISIBLE

                linkTitle.text = post.link_title

                linkContent.text = post.link_description


                Glide.with(ctx).load(post.link_thumbnail).apply(
                        RequestOptions().centerCrop()
                                .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                .error(R.drawable.ic_link_cont_default_img_1_5x)
                ).into(linkImage)


            } else {

                linkCard.visibility = View.GONE
            }


            // The listener is set for every post type. link_source wins over link_url when both
            // are present, and nothing happens when both are empty. ctx is cast to Activity, so
            // any exception there or in startActivity is caught and printed.
            linkCard.setOnClickListener {

                try {
                    if (post.link_url.length > 0 || post.link_source.length > 0) {

                        val intent = Intent(ctx as Activity, WebViewActivity::class.java)

                        if (post.link_source.length > 0) {
                            intent.putExtra("url", post.link_source)
                        } else {
                            intent.putExtra("url", post.link_url)
                        }

                        ctx.startActivity(intent)

                    }
                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }

            // The image pager shows only for POST_TYPE "MEDIA" with a non-empty media list. Dots
            // appear only when there is more than one item: three images show dots, one hides
            // them.
            if (post.POST_TYPE == "MEDIA") {

                var postImg = post.media
                if (!postImg.isEmpty()) {

                    if (postImg.isEmpty()) {

                        postImg.add(SocialMedia(post.user_image, TYPE = MediaTypes.EXTERNAL_URL))
                    }

                    imageFrame.visibility = View.VISIBLE

                    if (postImg.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }

                    // A new ImagesAdapter is created on each bind. The indicator is attached to
                    // the pager and registered as the adapter's observer, so its dots follow the
                    // adapter's data.
                    imageViewPager.adapter = ImagesAdapter(postImg)
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)

                } else {

                    imageFrame.visibility = View.GONE
                }

            } else {

                imageFrame.visibility = View.GONE
            }

            // An empty value or "0" gives an empty label. Otherwise the text is parsed as a float
            // and passed to NumberFormatter, and the singular suffix is used only when the
            // formatter returns exactly "1". Text that fails to parse, such as "abc", is shown
            // as-is with no suffix.
            val commentCount = if (post.comments_total.length > 0 && post.comments_total != "0") {

                try {

                    val number = NumberFormatter.format(post.comments_total.toFloat())

                    "$number" + if (number == "1")
                        " Comment"
                    else
                        " Comments"

                } catch (e: Exception) {

                    post.comments_total
                }

            } else {

                ""
            }

            lnCommentText.text = commentCount

            // The comment button needs both the brand's is_comment_allowed flag and a non-empty
            // updateKey.
            if (!brand.is_comment_allowed || post.updateKey.length == 0) {

                commentFrame.visibility = View.GONE

            } else {

                commentFrame.visibility = View.VISIBLE
            }

            // The footer hides only when both texts are empty. lnLikeText is not assigned in this
            // method, so it holds whatever the layout or earlier code left there.
            if (TextUtils.isEmpty(lnLikeText.text) && TextUtils.isEmpty(lnCommentText.text)) {

                topFooterFrame.visibility = View.GONE

            } else {

                topFooterFrame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(lnLikeText.text)) {

                likeCountLayout.visibility = View.GONE

            } else {

                likeCountLayout.visibility = View.VISIBLE
            }

            // This reads status before textJob finishes, so it sees the text from an earlier bind
            // of this holder; the job sets visibility again from post.comment once it runs.
            if (status.text.toString().length == 0) {

                status.visibility = View.GONE

            } else {

                status.visibility = View.VISIBLE

            }

            // The user variant is opened only when the presenter is the published-posts one and
            // MainActivity's publishedPostFilterModel.networks is LINKEDIN_USER; the post's own
            // network is not checked here.
            postFrame.setOnClickListener {

                IntentScreenActions(ctx).openPostDetailPage(if (presenter is PublishedPostsPresenterImpl && ctx is MainActivity && ctx.publishedPostFilterModel.networks == NetworkObject.LINKEDIN_USER) {

                    NetworkObject.LINKEDIN_USER
                } else {
                    NetworkObject.LINKEDIN_PAGE
                }, vm, post.post_id, "", false, intentCode)
            }

            // Always opens the page variant, and passes true where the other taps pass false.
            commentFrame.setOnClickListener {

                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.LINKEDIN_PAGE, vm, post.post_id, "", true, intentCode)

            }

            status.setOnClickListener {

                // Navigates only when the TextView reports no selection, with -1 at both ends;
                // otherwise the tap does nothing.
                if (status.selectionStart == -1 && status.selectionEnd == -1) {
                    IntentScreenActions(ctx).openPostDetailPage(if (presenter is PublishedPostsPresenterImpl) {
                        if (networkType != null && networkType == NetworkObject.LINKEDIN_USER){

                            NetworkObject.LINKEDIN_USER
                        } else {
                            NetworkObject.LINKEDIN_PAGE
                        }
                    } else {
                        NetworkObject.LINKEDIN_PAGE
                    }, vm, post.post_id, "", false, intentCode)
                }
            }

            // Typefaces are set again on every bind.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            lnLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            lnCommentText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }

    }

    /**
     * A partial rebind. It leaves the header, time, link card, images and the card and comment tap
     * handlers as they are, and sets moreFrame visibility, which setData does not touch. It
     * cancels any pending textJob before starting a new one.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {

        val post = vm.data?.linkedinPost

        if (post != null) {

            textJob?.cancel()
            textJob = CoroutineScope(Dispatchers.IO).launch {

                val spannableText = SpannableString(post.comment)

                val linkedinTxt = TextParsers.getLinkedInSpannable(post, brand, ctx, spannableText)

                ensureActive()
                RunOnUiThread(ctx).safely {

                    if (post.comment.length > 0) {

                        status.visibility = View.VISIBLE

                        status.text = linkedinTxt

                        status.post {
                            if (status.lineCount > 8) {
                                // set maxLines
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

            // The listener is set again so it copies this post's comment, not the one bound
            // earlier.
            status.setOnLongClickListener {

                ClipBoardManager.copy(ctx, post.comment, ctx.resources.getString(R.string.label_content_copied_to_clipboard))

                true
            }

            val commentCount = if (post.comments_total.length > 0 && post.comments_total != "0") {

                try {

                    val number = NumberFormatter.format(post.comments_total.toFloat())

                    "$number" + if (number == "1")
                        " Comment"
                    else
                        " Comments"

                } catch (e: Exception) {

                    post.comments_total
                }

            } else {

                ""
            }

            lnCommentText.text = commentCount

            // The more-options frame appears only for the published-posts presenter.
            if (presenter is PublishedPostsPresenterImpl) {
                moreFrame.visibility = View.VISIBLE

            } else {

                moreFrame.visibility = View.GONE
            }


            if (!brand.is_comment_allowed || post.updateKey.length == 0) {

                commentFrame.visibility = View.GONE

            } else {

                commentFrame.visibility = View.VISIBLE
            }

            // Uses the same footer rules as setData, applied to the comment label just updated
            // above.
            if (TextUtils.isEmpty(lnLikeText.text) && TextUtils.isEmpty(lnCommentText.text)) {

                topFooterFrame.visibility = View.GONE

            } else {

                topFooterFrame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(lnLikeText.text)) {

                likeCountLayout.visibility = View.GONE

            } else {

                likeCountLayout.visibility = View.VISIBLE
            }

            if (status.text.toString().length == 0) {

                status.visibility = View.GONE

            } else {

                status.visibility = View.VISIBLE
            }
        }

    }
}
