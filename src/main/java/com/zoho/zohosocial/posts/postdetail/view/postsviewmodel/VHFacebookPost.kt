/*
 * Binds one page post from a row's view model into a detail row: the author header, message text,
 * link preview card, media pager, like, comment and share counts, and the like control. setData
 * and setPayloadData run the same sequence of steps on the same cached views. The payload variant
 * leaves the time label and the status link handling untouched, and it also hides the comments
 * frame. Message text is turned into a spannable on an IO coroutine and handed back to the UI
 * thread, and the boundPost field lets that late callback tell whether this holder still shows the
 * same post. Click handlers capture the post, view model, presenter and context of the latest
 * bind, and like taps reach the presenter only when it is a PostDetailPresenterImpl.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FacebookPostDetailItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.likes.LikesFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds every view of one detail row, looked up once from the binding so that each bind can
 * reassign text, images, visibility and listeners when the row is reused.
 */
class VHFacebookPost(binding: FacebookPostDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val headerFrame: FrameLayout = binding.headerFrame
    val userName: TextView = binding.userName
    val userImage: ImageView = binding.userImage
    val time: TextView = binding.time

    /**
     * Message text; its spannable content and its line cap are set asynchronously by the bind
     * methods.
     */
    val status: TextView = binding.postBody.status
    val linkTitle: TextView = binding.postBody.linkTitle
    val linkContent: TextView = binding.postBody.linkContent
    val linkImage: ImageView = binding.postBody.linkImage
    val linkcard: CardView = binding.postBody.linkcard

    /**
     * Container for the media pager and its dots; it is shown only when the post ends up typed
     * MEDIA with at least one media item.
     */
    val imageFrame: RelativeLayout = binding.postBody.imageFrame
    val imageViewPager: ViewPager = binding.postBody.imageViewPager
    val dotsFrame: FrameLayout = binding.postBody.dotsFrame
    val dotsIndicator: DotsIndicator = binding.postBody.dotsIndicator

    /**
     * Counts row; the bind methods hide it when the like, comment and share texts are all empty.
     */
    val top_footer_frame: FrameLayout = binding.topFooterFrame

    // Like
    val like: ImageView = binding.fbLike
    val like_frame: FrameLayout = binding.likeFrame
    val like_text: TextView = binding.fbLikeText
    /**
     * like_count_layout and like_count_frame both refer to binding.likeCountLayout, so a
     * visibility change made through either name applies to the same view.
     */
    val like_count_layout: LinearLayout = binding.likeCountLayout
    val like_count_frame: LinearLayout = binding.likeCountLayout

    // Comment
    val comment: ImageView = binding.fbComment
    val comment_frame: FrameLayout = binding.commentFrame
    val comment_text: TextView = binding.fbCommentText

    // Share
    val share_text: TextView = binding.fbShareText

    val progress: ProgressBar = binding.progress

    /**
     * Label shown under a capped message; tapping it lifts the line cap on status.
     */
    val viewmore: TextView = binding.postBody.viewmore

    // Comments
    val viewMoreCommentsFrame: FrameLayout = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel: TextView = binding.viewMoreCommentsLabel

    /**
     * Rebuilt at the start of every bind, before the like listener is attached, so the listener
     * always finds it initialised.
     */
    lateinit var bounceAnim: Animation
    /**
     * Post of the latest bind. The async text callback compares against it by identity so it can
     * drop results meant for a post this recycled holder no longer shows.
     */
    private var boundPost: Any? = null

    /**
     * Full bind of a row. It does nothing when the view model has no post. Otherwise every step
     * below overwrites state left by an earlier binding of this reused holder, so a branch that
     * skips a view leaves that view's old content in place. ctx supplies resources and image
     * loading, and on like-count taps it is cast to PostDetailActivity.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = interpolator

        val post = vm.data?.facebookPost
        boundPost = post
        if (post != null) {
            // Loads the page avatar as a circle, with a blank circle while it loads and a default
            // user icon if it fails.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx)
                    .load(post.page_image)
                    .apply(RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(userImage)
            }
            userName.text = post.from_name
            // Lets links inside the parsed message spans respond to taps.
            status.movementMethod = LinkMovementMethod.getInstance()
            // The spannable is built on an IO thread and then applied through RunOnUiThread; views
            // are touched only inside that second block.
            CoroutineScope(Dispatchers.IO).launch {
                val sb = SpannableString(
                    post.message
                )
                val s = TextParsers.getFacebookSpannable(ctx, post, sb)
                RunOnUiThread(ctx).safely {
                    // The holder may have been rebound to another post while parsing ran. This
                    // identity check drops the stale result instead of writing another post's text
                    // into the row.
                    if (boundPost !== post) return@safely
                    if (post.message.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = s

                        // lineCount is known only after layout, so the cap is decided in a posted
                        // runnable. A 12-line message gets maxLines 8 and the view-more label; a
                        // 5-line message gets no cap and the label is hidden.
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }
                    // Expanding is one-way within a binding: the cap is lifted and the label
                    // hidden until the next bind recomputes them.
                    viewmore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }

            // A long press copies the raw message rather than the parsed spans, and returning true
            // consumes the press.
            status.setOnLongClickListener {
                val message = post.message
                val toast = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                ClipBoardManager.copy(ctx, message, toast)
                true
            }

            // Like
            if (post.likes.has_liked) {
                like.setImageResource(R.drawable.ic_fb_like_selected)
            } else {
                like.setImageResource(R.drawable.ic_fb_like_unselected)
            }

            // Only type LINK shows the preview card. Its image comes from the first media item and
            // is loaded only when media is not empty.
            if (post.POST_TYPE == "LINK") {
                linkcard.visibility = View.VISIBLE
                linkTitle.text = post.link_title
                linkContent.text = post.link_description
                if (post.media.isNotEmpty()) {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(post.media[0].src)
                            .apply(
                                RequestOptions().centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                            )
                            .into(linkImage)
                    }
                }
            } else {
                linkcard.visibility = View.GONE
            }

            // The listener is set for every post but acts only for LINK. Any exception from
            // parsing the URL or from starting the activity is swallowed.
            linkcard.setOnClickListener {
                try {
                    if (post.POST_TYPE == "LINK") {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW)
                        browserIntent.data =
                            Uri.parse(
                                if (!post.link_url.contains(
                                        "http://",
                                        true
                                    ) && !post.link_url.contains("https://", true)
                                ) "https://" + post.link_url else post.link_url
                            )
                        ctx.startActivity(browserIntent)
                    }
                } catch (e: Exception) {

                }
            }


            // A zero count gives empty text and hides the count layout. Otherwise the count is
            // formatted, and if formatting throws, the raw number followed by the plural likes
            // word is used instead. This text is read back by the footer checks further down.
            like_text.text = if (post.likes.total_count == 0) {
                like_count_layout.visibility = View.GONE
                ""
            } else {
                try {
                    like_count_layout.visibility = View.VISIBLE
                    NumberFormatter.format(
                        post.likes.total_count
                    )
                } catch (e: Exception) {
                    post.likes.total_count.toString() + " " + ctx.resources.getString(R.string.action_likes)
                }
            }

            // Comment
            comment_text.text = if (post.comments.total_count == 0) {
                comment_text.visibility = View.GONE
                ""
            } else {
                try {
                    comment_text.visibility = View.VISIBLE
                    val value = NumberFormatter.format(
                        post.comments.total_count
                    )
                    // The singular word is used only when the formatted text is exactly "1"; any
                    // other formatted result takes the plural.
                    val word =
                        if (value == "1") ctx.resources.getString(R.string.action_comment) else ctx.resources.getString(
                            R.string.action_comments
                        )
                    "$value $word"
                } catch (e: Exception) {
                    // If formatting fails, the raw count is paired with the plural word, so a
                    // count of 5 becomes "5" followed by the plural comments string.
                    post.comments.total_count.toString() + " " + ctx.resources.getString(R.string.action_comments)
                }
            }

            // Share
            share_text.text = if (post.shares_count == 0) {
                share_text.visibility = View.GONE
                ""
            } else {
                try {
                    share_text.visibility = View.VISIBLE
                    val value = NumberFormatter.format(
                        post.shares_count
                    )
                    // Same singular and plural rule as for comments: only a formatted "1" takes
                    // the singular share word.
                    val word =
                        if (value == "1") ctx.resources.getString(R.string.action_share) else ctx.resources.getString(
                            R.string.action_shares
                        )
                    "$value $word"
                } catch (e: Exception) {
                    post.shares_count.toString() + " " + ctx.resources.getString(R.string.action_shares)
                }
            }

            // A timestamp that DateUtil cannot turn into text becomes empty, which hides the time
            // label instead of failing the bind.
            val displayTime = try {
                DateUtil().getFbTime(post.created_time)
            } catch (e: Exception) {
                ""
            }
            if (displayTime.isNotEmpty()) {
                time.visibility = View.VISIBLE
                time.text = displayTime
            } else {
                time.visibility = View.GONE
            }


            // socialMedia is the post's own list, so adding to it changes the post object. A post
            // with no media, a non-empty full_picture and a type other than LINK gains that
            // picture as one external-URL item and is retyped MEDIA. A later bind of the same
            // object then sees one item and type MEDIA, and it skips this branch.
            val socialMedia = post.media
            if (socialMedia.isEmpty() && post.full_picture.isNotEmpty() && post.POST_TYPE != "LINK") {
                socialMedia.add(
                    SocialMedia(
                        src = post.full_picture,
                        TYPE = MediaTypes.EXTERNAL_URL
                    )
                )
                post.POST_TYPE = "MEDIA"
            }

            if (post.POST_TYPE == "MEDIA") {
                if (socialMedia.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    // The dots are shown only for two or more items.
                    if (socialMedia.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }
                    // A new adapter is created on every bind. The dots indicator is attached to
                    // the pager first and is then registered as an observer of that same adapter.
                    imageViewPager.adapter = ImagesAdapter(socialMedia)
                    dotsIndicator.setViewPager(imageViewPager)
                    val imgAdapter = imageViewPager.adapter as ImagesAdapter
                    imgAdapter.registerDataSetObserver(dotsIndicator.dataSetObserver)
                } else {
                    imageFrame.visibility = View.GONE
                }

            } else {
                imageFrame.visibility = View.GONE
            }

            // Reads back the texts set above. The empty strings that zero counts produce are what
            // hide the whole counts row.
            if (TextUtils.isEmpty(like_text.text)
                && TextUtils.isEmpty(comment_text.text)
                && TextUtils.isEmpty(share_text.text)) {
                top_footer_frame.visibility = View.GONE
            } else {
                top_footer_frame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(like_text.text)) {
                like_count_frame.visibility = View.GONE
            } else {
                like_count_frame.visibility = View.VISIBLE
            }

            // comment_frame and like_frame share this condition: the brand must allow comments and
            // the post must allow commenting.
            if (brand.is_comment_allowed && post.comments.can_comment) {
                comment_frame.visibility = View.VISIBLE
            } else {
                comment_frame.visibility = View.GONE
            }

            if (brand.is_comment_allowed && post.comments.can_comment) {
                like_frame.visibility = View.VISIBLE
            } else {
                like_frame.visibility = View.GONE
            }

            // This check runs right after the coroutine is launched, so it can see text left from
            // an earlier binding. The coroutine's callback sets the visibility again once the
            // parsed text arrives.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            // This line runs after the condition above, so the comment frame ends up hidden for
            // every post in this bind.
            comment_frame.visibility = View.GONE

            // Opens the likers sheet with network FACEBOOK_PAGE, type 1 and the whole view model
            // as a Parcelable. ctx must be a PostDetailActivity, or the cast throws when the count
            // is tapped.
            like_count_frame.setOnClickListener {
                val likesFragment = LikesFragment()
                val bundle = Bundle()
                bundle.putInt("NETWORK", NetworkObject.FACEBOOK_PAGE)
                bundle.putInt("TYPE", 1)
                bundle.putParcelable("VIEWMODEL", vm)
                likesFragment.arguments = bundle
                likesFragment.show((ctx as PostDetailActivity).supportFragmentManager, "LIKES")
            }

            // Like
            like_frame.setOnClickListener {
                like_frame.startAnimation(bounceAnim)
                // The choice reads post.likes.has_liked at tap time. This handler swaps the icon
                // and calls the presenter but does not change that flag. With a presenter of any
                // other type, or null, only the icon changes.
                if (!post.likes.has_liked) {
                    like.setImageResource(R.drawable.ic_fb_like_selected)
                    if (presenter is PostDetailPresenterImpl) presenter.likePost()
                } else {
                    like.setImageResource(R.drawable.ic_fb_like_unselected)
                    if (presenter is PostDetailPresenterImpl) presenter.dislikePost()
                }
            }

            // Initialize Fonts
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            // Typefaces are reapplied on every bind, together with the rest of the row's state.
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            comment_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            share_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }

    /**
     * Second bind path over the same views. It repeats setData's steps except that it does not set
     * the status movement method or the time label, and it also hides the view-more-comments
     * frame. The time text and link tap handling keep whatever an earlier full bind set.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = interpolator

        val post = vm.data?.facebookPost
        // Updated before the coroutine launches, so a callback still running from an earlier bind
        // sees the change and skips its write.
        boundPost = post
        if (post != null) {
            RunOnUiThread(ctx).safely {
                Glide.with(ctx)
                    .load(post.page_image)
                    .apply(RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(userImage)
            }
            userName.text = post.from_name
            CoroutineScope(Dispatchers.IO).launch {
                val sb = SpannableString(
                    post.message
                )
                val s = TextParsers.getFacebookSpannable(ctx, post, sb)
                RunOnUiThread(ctx).safely {
                    // Same stale-result guard as in setData: results for a post this holder no
                    // longer shows are dropped.
                    if (boundPost !== post) return@safely
                    if (post.message.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = s

                        // The line cap is again decided after layout, so a message over 8 lines is
                        // capped at 8 with the view-more label shown.
                        status.post {
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }
                    viewmore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }

            status.setOnLongClickListener {
                val message = post.message
                val toast = ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                ClipBoardManager.copy(ctx, message, toast)
                true
            }

            // Like
            if (post.likes.has_liked) {
                like.setImageResource(R.drawable.ic_fb_like_selected)
            } else {
                like.setImageResource(R.drawable.ic_fb_like_unselected)
            }

            if (post.POST_TYPE == "LINK") {
                linkcard.visibility = View.VISIBLE
                linkTitle.text = post.link_title
                linkContent.text = post.link_description
                if (post.media.isNotEmpty()) {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(post.media[0].src)
                            .apply(
                                RequestOptions().centerCrop()
                                    .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                            )
                            .into(linkImage)
                    }
                }
            } else {
                linkcard.visibility = View.GONE
            }

            linkcard.setOnClickListener {
                try {
                    if (post.POST_TYPE == "LINK") {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW)
                        browserIntent.data =
                            Uri.parse(
                                if (!post.link_url.contains(
                                        "http://",
                                        true
                                    ) && !post.link_url.contains("https://", true)
                                ) "https://" + post.link_url else post.link_url
                            )
                        ctx.startActivity(browserIntent)
                    }
                } catch (e: Exception) {

                }
            }


            // Zero hides the count layout and yields empty text, and that text drives the counts
            // row and like-count checks below.
            like_text.text = if (post.likes.total_count == 0) {
                like_count_layout.visibility = View.GONE
                ""
            } else {
                try {
                    like_count_layout.visibility = View.VISIBLE
                    NumberFormatter.format(
                        post.likes.total_count
                    )
                } catch (e: Exception) {
                    post.likes.total_count.toString() + " " + ctx.resources.getString(R.string.action_likes)
                }
            }

            // Comment
            comment_text.text = if (post.comments.total_count == 0) {
                comment_text.visibility = View.GONE
                ""
            } else {
                try {
                    comment_text.visibility = View.VISIBLE
                    val value = NumberFormatter.format(
                        post.comments.total_count
                    )
                    val word =
                        if (value == "1") ctx.resources.getString(R.string.action_comment) else ctx.resources.getString(
                            R.string.action_comments
                        )
                    "$value $word"
                } catch (e: Exception) {
                    post.comments.total_count.toString() + " " + ctx.resources.getString(R.string.action_comments)
                }
            }

            // Share
            share_text.text = if (post.shares_count == 0) {
                share_text.visibility = View.GONE
                ""
            } else {
                try {
                    share_text.visibility = View.VISIBLE
                    val value = NumberFormatter.format(
                        post.shares_count
                    )
                    val word =
                        if (value == "1") ctx.resources.getString(R.string.action_share) else ctx.resources.getString(
                            R.string.action_shares
                        )
                    "$value $word"
                } catch (e: Exception) {
                    post.shares_count.toString() + " " + ctx.resources.getString(R.string.action_shares)
                }
            }

            // The counts row hides only when all three texts set just above are empty.
            if (TextUtils.isEmpty(like_text.text)
                && TextUtils.isEmpty(comment_text.text)
                && TextUtils.isEmpty(share_text.text)) {
                top_footer_frame.visibility = View.GONE
            } else {
                top_footer_frame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(like_text.text)) {
                like_count_frame.visibility = View.GONE
            } else {
                like_count_frame.visibility = View.VISIBLE
            }

            if (brand.is_comment_allowed && post.comments.can_comment) {
                comment_frame.visibility = View.VISIBLE
            } else {
                comment_frame.visibility = View.GONE
            }

            if (brand.is_comment_allowed && post.comments.can_comment) {
                like_frame.visibility = View.VISIBLE
            } else {
                like_frame.visibility = View.GONE
            }

            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
            //View Comments
            viewMoreCommentsFrame.visibility = View.GONE
            // This line runs after the condition above, so the comment frame is hidden regardless
            // of what the brand and post allow.
            comment_frame.visibility = View.GONE

            // ctx must again be a PostDetailActivity for the likers sheet to open; the bundle
            // carries the same keys as in setData.
            like_count_frame.setOnClickListener {
                val likesFragment = LikesFragment()
                val bundle = Bundle()
                bundle.putInt("NETWORK", NetworkObject.FACEBOOK_PAGE)
                bundle.putInt("TYPE", 1)
                bundle.putParcelable("VIEWMODEL", vm)
                likesFragment.arguments = bundle
                likesFragment.show((ctx as PostDetailActivity).supportFragmentManager, "LIKES")
            }

            // Like
            like_frame.setOnClickListener {
                like_frame.startAnimation(bounceAnim)
                // The toggle decides from has_liked as it stands when tapped, and only a
                // PostDetailPresenterImpl receives the like or dislike call.
                if (!post.likes.has_liked) {
                    like.setImageResource(R.drawable.ic_fb_like_selected)
                    if (presenter is PostDetailPresenterImpl) presenter.likePost()
                } else {
                    like.setImageResource(R.drawable.ic_fb_like_unselected)
                    if (presenter is PostDetailPresenterImpl) presenter.dislikePost()
                }
            }

            // Initialize Fonts
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            comment_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            share_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }
}
