/*
 * Binds one Mastodon post into a RecyclerView row: author name, avatar, time, body text, a boost
 * or reply strip, like and boost icons, a link preview card, an image pager with dots, and a
 * footer that depends on the brand allowing comments. setData does the full bind, including
 * typefaces. setPayloadData repeats the post binding but loads no animation and sets no typefaces.
 * The body text is turned into spans on an IO coroutine and handed back through
 * RunOnUiThread(ctx).safely. Each bind records the post in boundPost, and that async result is
 * applied only if boundPost still refers to the same post object.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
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
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.databinding.MastodonPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds view references taken once from the generated binding, so rebinding only updates these
 * views. callBack may be null, and then reply taps do nothing.
 */
class VHMastodonPost(binding: MastodonPostDetailItemBinding, val callBack: PostActionCallBack?) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned on every setData call. Reading it before the first setData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bounceAnim: Animation
    val headerFrame: FrameLayout = binding.headerFrame
    val viewMore: TextView = binding.postBody.viewmore

    val userName: TextView = binding.userName
    val verifiedIcon: ImageView = binding.verifiedIcon
    val screenName: TextView = binding.screenName
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val time: TextView = binding.time
    val status: TextView = binding.postBody.status

    val quoteFrame: CardView = binding.postBody.quoteFrame
    val qUserName: TextView = binding.postBody.qUserName
    val qScreenName: TextView = binding.postBody.qScreenName
    val qStatus: TextView = binding.postBody.qStatus

    val imageFrame: RelativeLayout = binding.postBody.imageFrame
    val imageViewPager: ViewPager = binding.postBody.imageViewPager
    val dotsFrame: FrameLayout = binding.postBody.dotsFrame
    val dotsIndicator: DotsIndicator = binding.postBody.dotsIndicator

    val qImageFrame: RelativeLayout = binding.postBody.qImageFrame
    val qImageViewPager: ViewPager = binding.postBody.qImageViewPager
    val qDotsFrame: FrameLayout = binding.postBody.qDotsFrame
    val qDotsIndicator: DotsIndicator = binding.postBody.qDotsIndicator

    val like: ImageView = binding.twLike
    val likeFrame: FrameLayout = binding.likeFrame
    val reply: ImageView = binding.twReply
    val replyFrame: FrameLayout = binding.replyFrame
    val reTweetFrame: FrameLayout = binding.retweetFrame
    val reTweet: ImageView = binding.twRetweet

    val statusFrame: FrameLayout = binding.statusFrame
    val statusIcon: ImageView = binding.statusIcon
    val statusText: TextView = binding.statusText
    val bottomFooterFrame: LinearLayout = binding.bottomFooterFrame

    val postFrame: LinearLayout = binding.postFrame

    val linkTitle: TextView = binding.postBody.linkTitle
    val linkContent: TextView = binding.postBody.linkContent
    val linkImage: ImageView = binding.postBody.linkImage
    val linkCard: CardView = binding.postBody.linkcard

    val viewMoreCommentsFrame: FrameLayout = binding.viewMoreCommentsFrame
    val viewMoreCommentsLabel: TextView = binding.viewMoreCommentsLabel

    val progress: ProgressBar = binding.progress

    /**
     * Identity of the post last bound, or null if the last bind had no post. Async callbacks
     * compare against it with !== to drop results meant for an earlier bind.
     */
    private var boundPost: Any? = null

    /**
     * A null vm.data or mastodonPost skips all post binding but still clears boundPost and applies
     * the typefaces at the end.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {

        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)
        var mastodonPost = vm.data?.mastodonPost
        // Set before the null check, so even a bind with no post invalidates any parsing still
        // pending from the previous post.
        boundPost = mastodonPost
        mastodonPost?.let { post ->
            likeFrame.setEnabled(true)
            // Falls back to the account handle when the display name is empty. For example,
            // displayName "" with username "alice" shows "alice" in both userName and screenName.
            userName.setText(if (post.displayName.length > 0) post.displayName else post.username)
            screenName.setText(post.username)
            RunOnUiThread(ctx).safely {
                // Glide shows the blank circle while loading and the default user drawable if the
                // load fails; circleCrop rounds the avatar.
                Glide.with(ctx).load(post.avatarUrl).apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)).into(userImage)
            }
            networkIcon.setImageResource(R.drawable.ic_mastodon_stroke)
            time.setText(DateUtil().getGpTime(post.createdAt))

            // Each bind opens a fresh scope that is not cancelled on rebind, so the boundPost
            // checks inside are what keep a recycled row from showing another post's text.
            CoroutineScope(Dispatchers.IO).launch {
                val sp = SpannableString(post.content)
                TextParsers.getMastodonSpannable(post, ctx, sp).let { sp ->
                    RunOnUiThread(ctx).safely {
                        // Example: the holder is bound to post A, then rebound to post B before
                        // A's spans are ready. boundPost is now B, so A's result is discarded
                        // here.
                        if (boundPost !== post) return@safely
                        if (post.content.length > 0) {
                            status.setVisibility(View.VISIBLE)
                            status.setText(sp)
                            // getLineCount is only meaningful after layout, so the measurement is
                            // queued on the view to run once the new text has been laid out. The
                            // boundPost check is repeated there because a rebind can happen in
                            // between.
                            status.post {
                                if (boundPost !== post) return@post
                                // Long bodies are clamped: 12 laid-out lines become 8 visible
                                // lines plus the view-more label, while 5 lines are shown in full
                                // with the label hidden.
                                if (status.getLineCount() > 8) {
                                    status.maxLines = 8
                                    viewMore.setVisibility(View.VISIBLE)
                                } else {
                                    status.maxLines = Int.MAX_VALUE
                                    viewMore.setVisibility(View.GONE)
                                }
                            }
                        } else {
                            status.setVisibility(View.GONE)
                            viewMore.setVisibility(View.GONE)
                        }
                        // Tapping view-more removes the clamp for this bind only. The next bind
                        // measures again and may clamp again.
                        viewMore.setOnClickListener {
                            status.maxLines = Int.MAX_VALUE
                            viewMore.setVisibility(View.GONE)
                        }
                    }
                }
            }


            // An inReplyToId of the literal text "null" counts as no reply. A boost takes
            // precedence over a reply, so a boosted reply shows the boosted label and icon.
            if ((post.inReplyToId.length > 0 && post.inReplyToId != "null") || post.isBoostedPost) {
                statusFrame.setVisibility(View.VISIBLE)
                if (post.isBoostedPost) {
                    statusText.text = ctx.resources.getString(R.string.action_boosted)
                    statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                } else if (post.inReplyToId.length > 0) {
                    // Replies show only the conversation icon, with the label cleared so no text
                    // is left over from a previous boost bind.
                    statusText.text = ""
                    statusIcon.setImageResource(R.drawable.ic_view_conversation)
                } else {
                    statusFrame.setVisibility(View.GONE)
                }
            } else {
                statusFrame.setVisibility(View.GONE)
            }


            // ---------------------- Privacy STATUS  ---------------------------------
            if (post.visibility != "direct") reTweetFrame.visibility = View.VISIBLE
            else reTweetFrame.visibility = View.GONE
            // -----------------------END Privacy STATUS ---------------------------------

            like.setImageResource(if (post.favourited) R.drawable.ic_favourite_selected else R.drawable.ic_favourite_unselected)
            reTweet.setImageResource(if (post.reblogged) R.drawable.ic_retweet_selected else R.drawable.ic_retweet_unselected)

            // The link card appears only when a card title exists and the post is not a media
            // post. Media posts use the image pager below instead.
            if (post.cardTitle.length > 0 && post.POST_TYPE != "MEDIA") {
                linkCard.visibility = View.VISIBLE
                linkTitle.text = post.cardTitle
                linkContent.text = post.cardDescription
                Glide.with(ctx).load(post.cardImage).apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x).error(R.drawable.ic_link_cont_default_img_1_5x)).into(linkImage)
            } else {
                linkCard.visibility = View.GONE
            }

            // The listener is attached even when the card is hidden. It opens WebViewActivity only
            // when cardURL is non-empty.
            linkCard.setOnClickListener {
                try {
                    if(post.cardURL.length > 0) {
                        // Any exception here, including a ClassCastException when ctx is not an
                        // Activity, is caught and printed rather than crashing the tap.
                        val intent = Intent(ctx as Activity?, WebViewActivity::class.java)
                        intent.putExtra("url", post.cardURL)
                        ctx.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            replyFrame.setOnClickListener {
                // Passes the bound post to the callback under the MASTODON_COMMENT type with the
                // "showReplyOverlay" action text.
                callBack?.updateAction(ViewModel.MASTODON_COMMENT, post, "showReplyOverlay")
            }

            if (post.POST_TYPE == "MEDIA") {
                var media = post.media
                if (media.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    // Page dots are needed only for several images. One image hides them, while
                    // three images show three-page dots.
                    if (media.size == 1)
                        dotsFrame.visibility = View.GONE
                    else
                        dotsFrame.visibility = View.VISIBLE
                    // A new adapter is built on every bind. The dots indicator is linked to the
                    // pager and observes the adapter, so it tracks the page count.
                    imageViewPager.adapter = ImagesAdapter(media)
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // The whole action footer is hidden when the brand does not allow comments.
            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }
            // This reads the text status holds right now. Because the coroutine above sets the
            // text later, this may still be the text from the previous bind, and the coroutine
            // applies its own visibility when it finishes.
            if (status.text.toString().length == 0){
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // LinkMovementMethod makes the clickable spans produced by the parser respond to taps.
            status.movementMethod = LinkMovementMethod.getInstance();

            status.setOnLongClickListener( View.OnLongClickListener {
                // A long press copies the raw post content rather than the styled spans, and
                // returns true so the long press is consumed.
                ClipBoardManager.copy(ctx, post?.content!!, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                return@OnLongClickListener true
            })
        }
        // Typefaces are applied even when there is no post, including the quote views that this
        // method never fills.
        userName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        qUserName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        screenName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        qScreenName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        time.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        status.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        qStatus.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        statusText.setTypeface(FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD))
        viewMore.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        viewMoreCommentsLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
    }
    /**
     * Performs the same post binding as setData but does not reload bounceAnim or set typefaces,
     * so fonts stay as an earlier setData left them.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        // A null post here also clears boundPost and leaves every view as it was.
        var mastodonPost = vm.data?.mastodonPost
        boundPost = mastodonPost
        mastodonPost?.let { post ->
            likeFrame.setEnabled(true)
            userName.setText(if (post.displayName.length > 0) post.displayName else post.username)
            screenName.setText(post.username)
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(post.avatarUrl).apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)).into(userImage)
            }
            networkIcon.setImageResource(R.drawable.ic_mastodon_stroke)
            time.setText(DateUtil().getGpTime(post.createdAt))

            CoroutineScope(Dispatchers.IO).launch {
                val sp = SpannableString(post.content)
                TextParsers.getMastodonSpannable(post, ctx, sp).let { sp ->
                    RunOnUiThread(ctx).safely {
                        // A stale result is dropped here as in setData.
                        if (boundPost !== post) return@safely
                        if (post.content.length > 0) {
                            status.setVisibility(View.VISIBLE)
                            status.setText(sp)
                            // This deferred measurement does not recheck boundPost, so it measures
                            // whatever text status holds when it runs.
                            status.post {
                                if (status.getLineCount() > 8) {
                                    status.maxLines = 8
                                    viewMore.setVisibility(View.VISIBLE)
                                } else {
                                    status.maxLines = Int.MAX_VALUE
                                    viewMore.setVisibility(View.GONE)
                                }
                            }
                        } else {
                            status.setVisibility(View.GONE)
                            viewMore.setVisibility(View.GONE)
                        }
                        viewMore.setOnClickListener {
                            status.maxLines = Int.MAX_VALUE
                            viewMore.setVisibility(View.GONE)
                        }
                    }
                }
            }


            // Same label rule as setData: a boost wins over a reply, and an inReplyToId of "null"
            // is ignored.
            if ((post.inReplyToId.length > 0 && post.inReplyToId != "null") || post.isBoostedPost) {
                statusFrame.setVisibility(View.VISIBLE)
                if (post.isBoostedPost) {
                    statusText.text = ctx.resources.getString(R.string.action_boosted)
                    statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                } else if (post.inReplyToId.length > 0) {
                    statusText.text = ""
                    statusIcon.setImageResource(R.drawable.ic_view_conversation)
                } else {
                    statusFrame.setVisibility(View.GONE)
                }
            } else {
                statusFrame.setVisibility(View.GONE)
            }


            // ---------------------- Privacy STATUS  ---------------------------------
            if (post.visibility != "direct") reTweetFrame.visibility = View.VISIBLE
            else reTweetFrame.visibility = View.GONE
            // -----------------------END Privacy STATUS ---------------------------------

            like.setImageResource(if (post.favourited) R.drawable.ic_favourite_selected else R.drawable.ic_favourite_unselected)
            reTweet.setImageResource(if (post.reblogged) R.drawable.ic_retweet_selected else R.drawable.ic_retweet_unselected)

            // The card is shown only for titled, non-media posts. Its click listener below still
            // needs a non-empty cardURL to open anything.
            if (post.cardTitle.length > 0 && post.POST_TYPE != "MEDIA") {
                linkCard.visibility = View.VISIBLE
                linkTitle.text = post.cardTitle
                linkContent.text = post.cardDescription
                Glide.with(ctx).load(post.cardImage).apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x).error(R.drawable.ic_link_cont_default_img_1_5x)).into(linkImage)
            } else {
                linkCard.visibility = View.GONE
            }

            linkCard.setOnClickListener {
                try {
                    if(post.cardURL.length > 0) {
                        val intent = Intent(ctx as Activity?, WebViewActivity::class.java)
                        intent.putExtra("url", post.cardURL)
                        ctx.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            replyFrame.setOnClickListener {
                // The reply tap reports the post and action text to callBack, if one was supplied.
                callBack?.updateAction(ViewModel.MASTODON_COMMENT, post, "showReplyOverlay")
            }

            if (post.POST_TYPE == "MEDIA") {
                var media = post.media
                if (media.isNotEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    // Dots are hidden for a single image and shown for two or more.
                    if (media.size == 1)
                        dotsFrame.visibility = View.GONE
                    else
                        dotsFrame.visibility = View.VISIBLE
                    // The pager gets a fresh adapter, and the dots re-attach to it and observe it.
                    imageViewPager.adapter = ImagesAdapter(media)
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }

            // Footer visibility follows the brand's comment permission, the same as in setData.
            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }
            // As in setData, this checks the text currently in status, which may predate the
            // pending coroutine's result.
            if (status.text.toString().length == 0){
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            status.movementMethod = LinkMovementMethod.getInstance();

            // A long press copies the raw content to the clipboard and shows the copied message
            // string.
            status.setOnLongClickListener(View.OnLongClickListener {
                ClipBoardManager.copy(ctx, post?.content!!, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                return@OnLongClickListener true
            })
        }
    }

}
