/*
 * Binds one LinkedIn post from a ViewModel into a RecyclerView row: author, body text, timestamp,
 * like and comment labels, link preview card and image pager. setData does a full bind and
 * setPayloadData does a lighter rebind that leaves the timestamp and image pager as they were.
 * Both start two IO coroutines, one reading the brand's channel map for a fallback author name and
 * one building the styled body text, and each hands its result back to the UI thread. The
 * boundPost field records which post the holder currently shows, so a late body-text result for a
 * recycled row is dropped.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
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
import com.zoho.zohosocial.databinding.LinkedinPostDetailItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.likes.LikesFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VHLinkedinPost(binding: LinkedinPostDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * These properties keep direct references to the binding's views so each bind can reach them
     * without going through the binding object again; the post-body views come from the nested
     * postBody binding.
     */
    val headerFrame = binding.headerFrame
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
    val viewMoreCommentsFrame = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel = binding.viewMoreCommentsLabel
    val progress = binding.progress
    /**
     * The post most recently passed to setData or setPayloadData. The body-text coroutine compares
     * against it by reference (!==), so equal but distinct post objects still count as a different
     * post.
     */
    private var boundPost: Any? = null

    /**
     * Full bind of the post in vm.data.linkedinPost. If vm.data or linkedinPost is null, only the
     * network icon is set and every other view keeps its previous state. The presenter decides the
     * icon and the author-name fallback, and it is passed into the likes dialog. brand is used
     * only to build the styled body text.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        if (presenter is PostDetailPresenterImpl) {
            // Page icon only when the presenter's NETWORK is LINKEDIN_PAGE. A null or any other
            // NETWORK gives the personal icon, and a presenter of another type (or null) gives the
            // page icon.
            if (presenter.NETWORK != null && presenter.NETWORK == NetworkObject.LINKEDIN_PAGE) {
                networkIcon.setImageResource(R.drawable.ic_linkedin_page_stroke)
            } else {
                networkIcon.setImageResource(R.drawable.ic_linkedin_stroke)
            }
        } else {
            networkIcon.setImageResource(R.drawable.ic_linkedin_page_stroke)
        }

        val post = vm.data?.linkedinPost
        // Recorded before the coroutines start, so their results can be checked against the post
        // this holder shows when they finish.
        boundPost = post
        if (post != null) {
            // The channel map is read from the local store on an IO thread; only the view updates
            // are posted back through RunOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                val map = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
                RunOnUiThread(ctx).safely {
                    // Example: user_name is "  " and the presenter's NETWORK is LINKEDIN_USER with
                    // a user channel named "Ann", so the result is "Ann". If NETWORK is
                    // LINKEDIN_PAGE, the user name is discarded and the page channel's
                    // profile_name is used. It can still be null if neither channel is in the map.
                    val name = if (post.user_name.trim().isEmpty()) {
                        // Fall back to the user channel's name, then to the page channel's
                        var name = map[NetworkObject.LINKEDIN_USER]?.profile_name
                        // This cast assumes the presenter is a PostDetailPresenterImpl. It is
                        // reached only when the post has a blank user_name.
                        if ((presenter as PostDetailPresenterImpl).NETWORK != null && presenter.NETWORK == NetworkObject.LINKEDIN_USER) {
                            name
                        } else {
                            name = null
                        }
                        if (name == null) {
                            name = map[NetworkObject.LINKEDIN_PAGE]?.profile_name
                        }
                        name
                    } else {
                        post.user_name
                    }

                    userName.text = name
                    Glide.with(ctx).load(post.user_image).apply(
                            RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_user))
                            .into(userImage)
                }
            }

            // The spannable is built off the main thread from the raw comment. The visibility and
            // line-limit work must wait for the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                val s = SpannableString(post.comment)
                val text = TextParsers.getLinkedInSpannable(post, brand, ctx, s)
                RunOnUiThread(ctx).safely {
                    // Drops the result if the holder has since been bound to another post, so a
                    // slow parse cannot overwrite the newer row's text.
                    if (boundPost !== post) return@safely
                    if (post.comment.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = text
                        // Posted to the view's queue so lineCount reflects the new text after
                        // layout. Example: 12 laid-out lines gives 8 visible lines and the "view
                        // more" control; 5 lines removes the cap and hides it.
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
                    // Tapping "view more" lifts the 8-line cap for this bind only; the next bind
                    // measures again and may collapse the text.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // A long press copies the unstyled comment text, not the spannable shown on screen,
            // and returns true so the press counts as handled.
            status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, post.comment, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }

            // timestamp is parsed as a whole number. A non-numeric value throws, falls back to "",
            // and the time label is hidden.
            val createdTime = try {
                DateUtil().getTimeString(post.timestamp.toLong())
            } catch (e: Exception) {
                ""
            }
            if (createdTime.isNotEmpty()) {
                time.text = createdTime
                time.visibility = View.VISIBLE
            } else {
                time.visibility = View.GONE
            }

            // Only shows whether the post has likes: any non-empty numLikes, even "0", gives "View
            // Likes". The count itself is never displayed.
            lnLikeText.text = if (post.numLikes.isNotEmpty()) {
                "View Likes"
            } else {
                ""
            }
            // An empty count or "0" gives no label. Otherwise the count is parsed to a float and
            // formatted. If the formatter returns "1" the label is "1 Comment", and any other
            // result such as "12" gives "12 Comments". A value that fails to parse, such as "n/a",
            // is shown raw.
            lnCommentText.text = if (post.comments_total.isNotEmpty() && post.comments_total != "0") {
                try {
                    val s = NumberFormatter.format(post.comments_total.toFloat())
                    when {
                        s == "1" -> {
                            s + " Comment"
                        }
                        else -> {
                            "$s Comments"
                        }
                    }
                } catch (e: Exception) {
                    post.comments_total
                }
            } else {
                ""
            }


            moreFrame.visibility = View.GONE

            // Only "LINK" posts fill and show the preview card. The thumbnail falls back to the
            // same default image while loading and on error.
            if (post.POST_TYPE == "LINK") {

                linkCard.visibility = View.VISIBLE
                linkTitle.text = post.link_title
                linkContent.text = post.link_description
                Glide.with(ctx).load(post.link_thumbnail).apply(
                        RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                .error(R.drawable.ic_link_cont_default_img_1_5x)).into(linkImage)

            } else {
                linkCard.visibility = View.GONE
            }

            // The listener is set for every post type, but the card is hidden unless the type is
            // LINK. link_source takes priority over link_url as the URL passed to WebViewActivity,
            // and nothing opens when both are empty. The cast of ctx to Activity sits inside the
            // try, so a non-Activity context is only logged.
            linkCard.setOnClickListener {
                try {
                    if (post.link_url.isNotEmpty() || post.link_source.isNotEmpty()) {
                        val activity = ctx as Activity
                        val webIntent = Intent(activity, WebViewActivity::class.java)
                        if (post.link_source.isNotEmpty()) {
                            webIntent.putExtra("url", post.link_source)
                        } else {
                            webIntent.putExtra("url", post.link_url)
                        }
                        activity.startActivity(webIntent)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Only "MEDIA" posts with at least one media item show the image pager. Other posts
            // and an empty media list hide the whole frame.
            if (post.POST_TYPE == "MEDIA") {
                val socialMedia = post.media
                if (socialMedia.isNotEmpty()) {

                    if (socialMedia.isEmpty()) {
                        socialMedia.add(SocialMedia(post.user_image, "", "", MediaTypes.EXTERNAL_URL))
                    }


                    imageFrame.visibility = View.VISIBLE

                    // Page dots only make sense with two or more items, so a single image hides
                    // them.
                    if (socialMedia.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }

                    // A new adapter is created on every bind. The dots indicator is attached to
                    // the pager and registered as an observer so it follows the adapter's item
                    // count.
                    imageViewPager.adapter = ImagesAdapter(socialMedia)

                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // Depends on the like and comment labels set just above in this method. The whole
            // footer row is hidden only when both are empty.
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

            // Opens the likes dialog with NETWORK (LINKEDIN_PAGE when the presenter has none),
            // TYPE 3 and the ViewModel as a Parcelable. The casts require vm to be Parcelable, ctx
            // to be a PostDetailActivity and presenter to be a PostDetailPresenterImpl at tap
            // time.
            likeCountLayout.setOnClickListener {
                val likesFragment: LikesFragment = LikesFragment()
                val args = Bundle()
                args.putInt("NETWORK", (presenter as PostDetailPresenterImpl).NETWORK
                        ?: NetworkObject.LINKEDIN_PAGE)
                args.putInt("TYPE", 3)
                args.putParcelable("VIEWMODEL", vm as Parcelable)
                likesFragment.arguments = args
                (ctx as PostDetailActivity).let {
                    likesFragment.show(it.supportFragmentManager, "LIKES")
                }
            }
            // Runs synchronously, before the body-text coroutine has set the new text, so it sees
            // whatever status already held, possibly from an earlier bind of this recycled view.
            // The coroutine sets visibility again once the spannable is ready.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            // The comment section is always hidden in this row layout.
            commentFrame.visibility = View.GONE
            // Fonts are set on every bind because recycled views may hold any typeface. Names get
            // semibold and body-like text gets regular.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            lnLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            lnCommentText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }

    /**
     * Rebind for payload updates on an already shown row. It repeats setData's icon, author, body,
     * labels, link card and footer logic. It does not touch the time label or the image pager, so
     * those keep what the last full bind set.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        if (presenter is PostDetailPresenterImpl) {
            // Same icon rule as setData: page icon for a LINKEDIN_PAGE presenter or a presenter of
            // another type, personal icon otherwise.
            if (presenter.NETWORK != null && presenter.NETWORK == NetworkObject.LINKEDIN_PAGE) {
                networkIcon.setImageResource(R.drawable.ic_linkedin_page_stroke)
            } else {
                networkIcon.setImageResource(R.drawable.ic_linkedin_stroke)
            }
        } else {
            networkIcon.setImageResource(R.drawable.ic_linkedin_page_stroke)
        }

        val post = vm.data?.linkedinPost
        // Updated here as well, so a body-text result still pending from an earlier bind of a
        // different post is ignored.
        boundPost = post
        if (post != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val map = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
                RunOnUiThread(ctx).safely {
                    // Same fallback as setData: a blank user_name uses the user channel's name
                    // only when the presenter's network is LINKEDIN_USER, then the page channel's
                    // name.
                    val name = if (post.user_name.trim().isEmpty()) {
                        // Fall back to the user channel's name, then to the page channel's
                        var name = map[NetworkObject.LINKEDIN_USER]?.profile_name
                        if ((presenter as PostDetailPresenterImpl).NETWORK != null && presenter.NETWORK == NetworkObject.LINKEDIN_USER) {
                            name
                        } else {
                            name = null
                        }
                        if (name == null) {
                            name = map[NetworkObject.LINKEDIN_PAGE]?.profile_name
                        }
                        name
                    } else {
                        post.user_name
                    }

                    userName.text = name
                    Glide.with(ctx).load(post.user_image).apply(
                            RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_user))
                            .into(userImage)
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                val s = SpannableString(post.comment)
                val text = TextParsers.getLinkedInSpannable(post, brand, ctx, s)
                RunOnUiThread(ctx).safely {
                    // Same stale-result guard as setData: the text is applied only if this post is
                    // still the bound one.
                    if (boundPost !== post) return@safely
                    if (post.comment.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = text
                        // Measured after layout; more than 8 lines collapses to 8 and shows "view
                        // more".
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
            status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, post.comment, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }

            // Because the like and comment labels are rebuilt here, the footer visibility checks
            // below see current values.
            lnLikeText.text = if (post.numLikes.isNotEmpty()) {
                "View Likes"
            } else {
                ""
            }
            // Same comment-label rule as setData: "0" or empty gives no label, and an unparsable
            // count is shown raw.
            lnCommentText.text = if (post.comments_total.isNotEmpty() && post.comments_total != "0") {
                try {
                    val s = NumberFormatter.format(post.comments_total.toFloat())
                    when {
                        s == "1" -> {
                            s + " Comment"
                        }
                        else -> {
                            "$s Comments"
                        }
                    }
                } catch (e: Exception) {
                    post.comments_total
                }
            } else {
                ""
            }


            moreFrame.visibility = View.GONE

            // A payload rebind can change the link card's contents and visibility when the post
            // type or link fields change.
            if (post.POST_TYPE == "LINK") {

                linkCard.visibility = View.VISIBLE
                linkTitle.text = post.link_title
                linkContent.text = post.link_description
                Glide.with(ctx).load(post.link_thumbnail).apply(
                        RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                .error(R.drawable.ic_link_cont_default_img_1_5x)).into(linkImage)

            } else {
                linkCard.visibility = View.GONE
            }

            // Same rule as setData: link_source is preferred over link_url, and nothing opens when
            // both are empty.
            linkCard.setOnClickListener {
                try {
                    if (post.link_url.isNotEmpty() || post.link_source.isNotEmpty()) {
                        val activity = ctx as Activity
                        val webIntent = Intent(activity, WebViewActivity::class.java)
                        if (post.link_source.isNotEmpty()) {
                            webIntent.putExtra("url", post.link_source)
                        } else {
                            webIntent.putExtra("url", post.link_url)
                        }
                        activity.startActivity(webIntent)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // The footer is hidden only when both labels just computed are empty.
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

            // Same arguments as in setData. The casts of presenter, vm and ctx happen only when
            // the layout is tapped.
            likeCountLayout.setOnClickListener {
                val likesFragment: LikesFragment = LikesFragment()
                val args = Bundle()
                args.putInt("NETWORK", (presenter as PostDetailPresenterImpl).NETWORK
                        ?: NetworkObject.LINKEDIN_PAGE)
                args.putInt("TYPE", 3)
                args.putParcelable("VIEWMODEL", vm as Parcelable)
                likesFragment.arguments = args
                (ctx as PostDetailActivity).let {
                    likesFragment.show(it.supportFragmentManager, "LIKES")
                }
            }
            // Checks the text that status holds before the body-text coroutine finishes; the
            // coroutine sets visibility again when it applies the new text.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            commentFrame.visibility = View.GONE
            // Unlike setData, this also hides the "view more comments" row.
            viewMoreCommentsFrame.visibility = View.GONE
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            lnLikeText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            lnCommentText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }
}
