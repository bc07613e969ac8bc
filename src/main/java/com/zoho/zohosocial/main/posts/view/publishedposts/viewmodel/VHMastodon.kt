/*
 * Binds one Mastodon post from a list-row model into a recycler row: the author header, avatar,
 * relative time, body text, boosted or reply banner, link card, media pager, favourite and reblog
 * counts, and footers. setData does the full bind and wires every click handler. setPayloadData
 * refreshes only the body text, counts, action icons and footer visibility. In both, the styled
 * body text is built on an IO coroutine and applied on the UI thread only if bindGeneration still
 * holds the value taken at launch, so a recycled holder never shows text parsed for an earlier
 * bind. Footer visibility is decided after the count texts are set, because it reads those texts
 * back.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.MastodonPostItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Caches each view of the generated row binding as a field, so binds never look views up again;
 * the quote views and some footer views are private because only this class touches them.
 */
class VHMastodon(binding: MastodonPostItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val headerFrame: FrameLayout = binding.headerFrame
    val viewMore: TextView = binding.postBody.viewmore
    val userName: TextView = binding.tvUserName
    val displayName: TextView = binding.tvDisplayName
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val time: TextView = binding.tvPostTime
    val status: TextView = binding.postBody.status
    val quoteFrame: CardView = binding.postBody.quoteFrame
    private val qUserName: TextView = binding.postBody.qUserName
    private val qScreenName: TextView = binding.postBody.qScreenName
    private val qStatus: TextView = binding.postBody.qStatus
    val imageFrame: RelativeLayout = binding.postBody.imageFrame
    val imageViewPager: ViewPager = binding.postBody.imageViewPager
    val dotsFrame: FrameLayout = binding.postBody.dotsFrame
    val dotsIndicator: DotsIndicator = binding.postBody.dotsIndicator
    private val qImageFrame: RelativeLayout = binding.postBody.qImageFrame
    private val qImageViewPager: ViewPager = binding.postBody.qImageViewPager
    private val qDotsFrame: FrameLayout = binding.postBody.qDotsFrame
    private val qDotsIndicator: DotsIndicator = binding.postBody.qDotsIndicator
    val like: ImageView = binding.twLike
    val likeFrame: FrameLayout = binding.likeFrame
    val reply: ImageView = binding.twReply
    private val replyFrame: FrameLayout = binding.replyFrame
    val reTweetFrame: FrameLayout = binding.retweetFrame
    val reTweet: ImageView = binding.twRetweet
    private val likeCount: TextView = binding.tvLikeCount
    val reBlogCount: TextView = binding.tvReblogCount
    val statusFrame: FrameLayout = binding.statusFrame
    val statusIcon: ImageView = binding.statusIcon
    val statusText: TextView = binding.statusText
    private val topFooterFrame: FrameLayout = binding.topFooterFrame
    private val bottomFooterFrame: LinearLayout = binding.bottomFooterFrame
    private val likeCountLayout: LinearLayout = binding.likeCountLayout
    val moreFrame: FrameLayout = binding.moreFrame
    val postFrame: RelativeLayout = binding.postFrame
    val linkTitle: TextView = binding.postBody.linkTitle
    val linkContent: TextView = binding.postBody.linkContent
    val linkImage: ImageView = binding.postBody.linkImage
    val linkCard: CardView = binding.postBody.linkcard

    // Increases on every text bind, so a parse that finishes after a newer bind is dropped.
    private var bindGeneration = 0


    /**
     * Does nothing when the model has no Mastodon post, leaving whatever the recycled row showed
     * before. ctx is cast to Activity only when the link card is tapped, and intentCode is passed
     * through to the detail page opener unchanged.
     */
    fun setData(ctx: Context, vm: ViewModel, brand: RBrand, intentCode: Int) {
        vm.data?.mastodonPost.let { post ->
            if (post != null) {
                likeFrame.isEnabled = true
                userName.text = post.username
                // Falls back to the username when the display name is empty, so a post with
                // displayName "" and username "alice" shows "alice" in both text views.
                displayName.text = if (post.displayName.isNotEmpty()) {
                    post.displayName
                } else {
                    post.username
                }
                RunOnUiThread(ctx).safely {
                    // Avatar is circle-cropped, shows a blank circle while loading and the default
                    // user image if loading fails.
                    Glide.with(ctx).load(post.avatarUrl).apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(userImage)
                }
                networkIcon.setImageResource(R.drawable.ic_mastodon_stroke)
                time.text = DateUtil().getPrettyGpTime(post.createdAt)

                // Shows the raw content at once, so the row has readable text, not the recycled
                // row's old text, while the styled version is being parsed.
                status.setText(post.content, TextView.BufferType.SPANNABLE)

                // Pre-increment stores and captures the same new value. Example: a bind sets it to
                // 1, the holder is rebound and it becomes 2; when the first parse finishes it sees
                // 1 != 2 and leaves the views alone.
                val generation = ++bindGeneration
                // Parsing runs on Dispatchers.IO in a scope created per bind; the generation check
                // is what drops a result that arrives after a newer bind.
                CoroutineScope(Dispatchers.IO).launch {
                    val spannable = SpannableString(post.content)
                    val editable = TextParsers.getMastodonSpannable(post, ctx, spannable)
                    RunOnUiThread(ctx).safely {
                        // Returns before any view is touched, so a stale parse cannot override
                        // visibility, text or listeners set for a newer post.
                        if (generation != bindGeneration) return@safely
                        if (post.content.isNotEmpty()) {
                            status.visibility = View.VISIBLE
                            status.text = editable
                            // lineCount is only valid after the new text is laid out, so the check
                            // waits for a posted callback. With 12 lines the text is clamped to 8
                            // and "view more" is shown; with 5 lines maxLines is reset to
                            // unlimited to undo a clamp left from a previous post on this holder.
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
                        // Tapping "view more" expands the body fully and hides itself; the
                        // listener is set again on each bind.
                        viewMore.setOnClickListener {
                            status.maxLines = Int.MAX_VALUE
                            viewMore.visibility = View.GONE
                        }
                    }
                }

                // The banner appears for boosted posts and for replies; an inReplyToId of the
                // literal string "null" counts as no reply, just like an empty one. A post that is
                // both boosted and a reply shows the boosted label and icon.
                if ((post.inReplyToId.isNotEmpty() && post.inReplyToId != "null") || post.isBoostedPost
                ) {
                    statusFrame.visibility = View.VISIBLE
                    if (post.isBoostedPost) {
                        statusText.text = ctx.resources.getString(R.string.action_boosted)
                        statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                    } else if (post.inReplyToId.isNotEmpty()) {
                        // Clears any "boosted" label left from a previous post, so a reply shows
                        // only the conversation icon.
                        statusText.text = ""
                        statusIcon.setImageResource(R.drawable.ic_view_conversation)
                    } else {
                        statusFrame.visibility = View.GONE
                    }
                } else {
                    statusFrame.visibility = View.GONE
                }

                // Posts with visibility "direct" hide the reblog action; every other visibility
                // value shows it.
                if (post.visibility != "direct") {
                    reTweetFrame.visibility = View.VISIBLE
                } else {
                    reTweetFrame.visibility = View.GONE
                }

                // A count of "0" gives empty text, which later hides the like count layout. A
                // value that fails toFloat, such as "abc", is shown as it is instead of failing
                // the bind.
                likeCount.text = if (post.favouritesCount == "0") "" else {
                    try { NumberFormatter.format(post.favouritesCount.toFloat()) }catch (e:Exception){
                        post.favouritesCount
                    }
                }
                if (post.favourited) {
                    like.setImageResource(R.drawable.ic_favourite_selected)
                } else {
                    like.setImageResource(R.drawable.ic_favourite_unselected)
                }

                // Chooses the singular label only when the formatted count equals "1", the plural
                // label otherwise; if parsing fails, the raw count is shown with the singular
                // label, so "abc" becomes "abc" followed by that label.
                reBlogCount.text = if (post.reblogsCount == "0") "" else {
                    try {
                        val blogCount = NumberFormatter.format(post.reblogsCount.toFloat())
                        (if (blogCount == "1") {
                            "$blogCount ${ctx.resources.getString(R.string.action_reblog)}"
                        } else {
                            "$blogCount ${ctx.resources.getString(R.string.action_reblogs)}"
                        })
                    } catch (e: Exception) {
                        "${post.reblogsCount} ${ctx.resources.getString(R.string.action_reblog)}"
                    }
                }
                if (post.reblogged) {
                    reTweet.setImageResource(R.drawable.ic_retweet_selected)
                } else {
                    reTweet.setImageResource(R.drawable.ic_retweet_unselected)
                }
                // A link card appears only for non-MEDIA posts that have a card title, so a media
                // post never shows both a card and the image pager.
                if (post.cardTitle.isNotEmpty() && post.POST_TYPE != "MEDIA") {
                    linkCard.visibility = View.VISIBLE
                    linkTitle.text = post.cardTitle
                    linkContent.text = post.cardDescription
                    Glide.with(ctx).load(post.cardImage).apply(
                        RequestOptions().centerCrop()
                            .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                            .error(R.drawable.ic_link_cont_default_img_1_5x)
                    )
                        .into(linkImage)
                } else {
                    linkCard.visibility = View.GONE
                }
                // The listener is attached even when the card is hidden; an empty cardURL makes a
                // tap do nothing, and any exception, including a failed Activity cast, is caught
                // and printed.
                linkCard.setOnClickListener {
                    try {
                        if (post.cardURL.isNotEmpty()) {
                            val intent =
                                Intent(
                                    ctx as Activity,
                                    WebViewActivity::class.java
                                )
                            // The card link is passed to WebViewActivity under the "url" extra
                            // key.
                            intent.putExtra("url", post.cardURL)
                            ctx.startActivity(intent)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // The pager is shown only for MEDIA posts with at least one item, and the dots are
                // hidden when there is exactly one image. A new ImagesAdapter is built on each
                // bind; the indicator is attached to the pager and then registered as an observer
                // of that adapter so its dots follow data changes.
                if (post.POST_TYPE == "MEDIA") {
                    val images = post.media
                    if (images.isNotEmpty()) {
                        imageFrame.visibility = View.VISIBLE
                        if (images.size == 1) {
                            dotsFrame.visibility = View.GONE
                        } else {
                            dotsFrame.visibility = View.VISIBLE
                        }
                        imageViewPager.setAdapter(ImagesAdapter(images))
                        dotsIndicator.setViewPager(imageViewPager)
                        val adapter = imageViewPager.getAdapter()
                        (adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.getDataSetObserver())

                    } else {
                        imageFrame.visibility = View.GONE
                    }
                } else {
                    imageFrame.visibility = View.GONE
                }

                // Reads back the count texts set above, so it must stay after those assignments:
                // the top footer hides only when both counts are empty, and the like count layout
                // hides on its own whenever the like text is empty.
                if (TextUtils.isEmpty(likeCount.text) && TextUtils.isEmpty(reBlogCount.text)) {
                    topFooterFrame.visibility = View.GONE
                } else {
                    topFooterFrame.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(likeCount.text)) {
                    likeCountLayout.visibility = View.GONE
                } else {
                    likeCountLayout.visibility = View.VISIBLE
                }

                // The brand's is_comment_allowed flag alone decides whether the bottom action
                // footer is shown.
                if (!brand.is_comment_allowed) {
                    bottomFooterFrame.visibility = View.GONE
                } else {
                    bottomFooterFrame.visibility = View.VISIBLE
                }

                // LinkMovementMethod lets the link spans produced by the parser respond to taps.
                status.setMovementMethod(LinkMovementMethod.getInstance())
                // Long-press copies the raw post content, not the styled text, and returns true so
                // the long-press is consumed.
                status.setOnLongClickListener {

                    ClipBoardManager.copy(
                        ctx,
                        post.content,
                        ctx.resources.getString(R.string.label_content_copied_to_clipboard)
                    )

                    return@setOnLongClickListener true
                }
                // An empty listener makes the banner consume its own taps, so a tap there does not
                // open the post.
                statusFrame.setOnClickListener { }
                // Tapping anywhere else on the row opens the Mastodon post detail page for this
                // post id, passing the model and intentCode.
                postFrame.setOnClickListener {
                    post?.let {
                        IntentScreenActions(ctx).openPostDetailPage(
                            NetworkObject.MASTODON,
                            vm,
                            id = post.id,
                            intentCode = intentCode
                        )
                    }
                }
                // The reply action opens the same detail page as a row tap.
                replyFrame.setOnClickListener {
                    post?.let {
                        IntentScreenActions(ctx).openPostDetailPage(
                            NetworkObject.MASTODON,
                            vm,
                            id = post.id,
                            intentCode = intentCode
                        )
                    }
                }
                // Like the banner, the quote frame consumes taps without acting on them.
                quoteFrame.setOnClickListener { }
                // The body has its own click handling and link movement method, so a tap there
                // does not fall through to postFrame; this handler repeats the same navigation.
                status.setOnClickListener {
                    // Open the post only when no text is being selected
                    if (status.selectionStart == -1 && status.selectionEnd == -1) {
                        post.let {
                            IntentScreenActions(ctx).openPostDetailPage(
                                NetworkObject.MASTODON,
                                vm,
                                id = post.id,
                                intentCode = intentCode
                            )
                        }
                    }
                }

                // Fonts are applied again on every bind, keeping the styling of each text view
                // independent of what a recycled row had before.
                userName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                displayName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                qScreenName.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                time.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                status.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
                qStatus.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
                likeCount.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                reBlogCount.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
                statusText.setTypeface(FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD))
                viewMore.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
            }
        }
    }

    /**
     * Partial rebind for a holder that setData has already bound: it leaves the header, banner,
     * link card, media and click listeners as they are. Unlike setData it does not show the raw
     * text first, so the previous body text stays until the new parse is applied. Does nothing
     * when the model has no Mastodon post.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {
        vm.data?.mastodonPost?.let { post ->
            likeFrame.isEnabled = true

            // Incrementing here also makes any parse still running from an earlier setData or
            // payload bind stale, so only this newest result is applied.
            val generation = ++bindGeneration
            CoroutineScope(Dispatchers.IO).launch {
                val spannable = SpannableString(post.content)
                val editable = TextParsers.getMastodonSpannable(post, ctx, spannable)
                RunOnUiThread(ctx).safely {
                    if (generation != bindGeneration) return@safely
                    if (post.content.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = editable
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

            // Uses the same count rules as setData, so partial and full binds format the same
            // numbers the same way.
            likeCount.text = if (post.favouritesCount == "0") "" else {
                try { NumberFormatter.format(post.favouritesCount.toFloat()) }catch (e:Exception){
                    post.favouritesCount
                }
            }
            if (post.favourited) {
                like.setImageResource(R.drawable.ic_favourite_selected)
            } else {
                like.setImageResource(R.drawable.ic_favourite_unselected)
            }

            // Same singular and plural choice as setData: "1" takes the singular label, parse
            // failures keep the raw count with the singular label.
            reBlogCount.text = if (post.reblogsCount == "0") "" else {
                try {
                    val blogCount = NumberFormatter.format(post.reblogsCount.toFloat())
                    (if (blogCount == "1") {
                        "$blogCount ${ctx.resources.getString(R.string.action_reblog)}"
                    } else {
                        "$blogCount ${ctx.resources.getString(R.string.action_reblogs)}"
                    })
                } catch (e: Exception) {
                    "${post.reblogsCount} ${ctx.resources.getString(R.string.action_reblog)}"
                }
            }
            if (post.reblogged) {
                reTweet.setImageResource(R.drawable.ic_retweet_selected)
            } else {
                reTweet.setImageResource(R.drawable.ic_retweet_unselected)
            }

            // Must stay after both count assignments above, since it decides footer visibility
            // from the texts just written.
            if (TextUtils.isEmpty(likeCount.text) && TextUtils.isEmpty(reBlogCount.text)) {
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(likeCount.text)) {
                likeCountLayout.visibility = View.GONE
            } else {
                likeCountLayout.visibility = View.VISIBLE
            }

            // Reapplied here as well, so the action footer stays in step with the brand passed in,
            // even on a partial update.
            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }
        }
    }
}
