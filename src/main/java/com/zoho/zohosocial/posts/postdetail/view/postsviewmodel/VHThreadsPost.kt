/*
 * Binds a Threads post from the view model's data into a RecyclerView row. It fills the header
 * (username, the brand's Threads channel avatar, network icon, formatted time), the body text, a
 * media pager with dots, a quote or repost frame, and reply and long-press actions. Hashtag and
 * URL spans are built on an IO coroutine and applied back on the UI thread. statusBindId is shared
 * by both bind methods, so a span result that arrives after a newer bind is dropped. setData also
 * loads the bounce animation and sets fonts; setPayloadData repeats only the content binding.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.content.Context
import android.text.Spannable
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
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.ThreadPostType
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ThreadsPostDetailItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Row holder whose view references are cached once in init. callBack may be null, and then reply
 * clicks do nothing.
 */
class VHThreadsPost(binding: ThreadsPostDetailItemBinding, val callBack: PostActionCallBack?) : RecyclerView.ViewHolder(binding.root) {

    val headerFrame: FrameLayout
    val userName: TextView
    val verifiedIcon: ImageView
    val screenName: TextView
    val userImage: ImageView
    val networkIcon: ImageView
    val time: TextView
    /**
     * Assigned only in setData, so it stays uninitialized until setData has run at least once;
     * setPayloadData never assigns it.
     */
    lateinit var bounceAnim: Animation
    val viewMore: TextView
    val quoteFrame: CardView
    val status: TextView
    private val lnrScreenName: LinearLayout
    val qUserName: TextView
    val qScreenName: TextView
    val qStatus: TextView
    val imageFrame: RelativeLayout
    val imageViewPager: ViewPager
    val dotsIndicator: DotsIndicator
    val dotsFrame: FrameLayout
    val qImageFrame: RelativeLayout
    val qImageViewPager: ViewPager
    val qDotsIndicator: DotsIndicator
    val qDotsFrame: FrameLayout
    val linkCard: CardView
    val linkTitle: TextView
    val linkContent: TextView
    val linkImage: ImageView
    val like: ImageView
    val reply: ImageView
    val reTweet: ImageView
    val likeFrame: FrameLayout
    val replyFrame: FrameLayout
    val reTweetFrame: FrameLayout
    val viewMoreCommentsFrame: FrameLayout
    val viewMoreCommentsLabel: TextView
    val progress: ProgressBar
    val statusFrame: FrameLayout
    val statusIcon: ImageView
    val statusText: TextView
    val bottomFooterFrame: LinearLayout
    val postFrame: LinearLayout
    /**
     * Bind generation counter. Each bind increments it, and the background span job keeps the
     * value it saw. For example, bind A takes 1, then bind B takes 2 before A's parse ends; A's
     * callback sees 1 != 2 and returns without touching the views.
     */
    private var statusBindId = 0

    /**
     * Most body views come from the nested postBody binding; header, footer, action and status
     * views come from the root binding.
     */
    init {
        headerFrame = binding.headerFrame
        userName = binding.userName
        verifiedIcon = binding.verifiedIcon
        screenName = binding.screenName
        userImage = binding.userImage
        networkIcon = binding.networkIcon
        time = binding.time
        viewMore = binding.postBody.viewmore
        status = binding.postBody.status
        quoteFrame = binding.postBody.quoteFrame
        qUserName = binding.postBody.qUserName
        lnrScreenName = binding.postBody.lnrScreenName
        qScreenName = binding.postBody.qScreenName
        qStatus = binding.postBody.qStatus
        imageFrame = binding.postBody.imageFrame
        imageViewPager = binding.postBody.imageViewPager
        dotsIndicator = binding.postBody.dotsIndicator
        dotsFrame = binding.postBody.dotsFrame
        qImageFrame = binding.postBody.qImageFrame
        qImageViewPager = binding.postBody.qImageViewPager
        qDotsIndicator = binding.postBody.qDotsIndicator
        qDotsFrame = binding.postBody.qDotsFrame
        like = binding.twLike
        likeFrame = binding.likeFrame
        reply = binding.twReply
        replyFrame = binding.replyFrame
        reTweetFrame = binding.retweetFrame
        reTweet = binding.twRetweet
        statusFrame = binding.statusFrame
        statusIcon = binding.statusIcon
        statusText = binding.statusText
        bottomFooterFrame = binding.bottomFooterFrame
        postFrame = binding.postFrame
        linkTitle = binding.postBody.linkTitle
        linkContent = binding.postBody.linkContent
        linkImage = binding.postBody.linkImage
        linkCard = binding.postBody.linkcard
        viewMoreCommentsFrame = binding.viewMoreCommentsFrame
        viewMoreCommentsLabel = binding.viewMoreCommentsLabel
        progress = binding.progress

    }

    /**
     * Full bind. It reads vm.data?.threadsPost, and when that is null it skips all content work,
     * so the views keep whatever an earlier bind set and only the typefaces at the end are
     * applied.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim!!.setInterpolator(interpolator)
        var post: Post? = null
        val data = vm.data
        post = data?.threadsPost
        // The avatar comes from the brand's first configured channel on the THREADS network, not
        // from the post. If there is no such channel, this is null and Glide is given a null
        // model.
        val channel = brand.configured_channels
            .firstOrNull { channel -> channel.network == NetworkObject.THREADS }
        if (post != null) {
            likeFrame.isEnabled = true
            userName.text = post.username
            // Both the name and the screen name show post.username.
            screenName.text = post.username
            RunOnUiThread(ctx).safely({
                Glide.with(ctx)
                    .load(channel?.profile_picture)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    )
                    .into(userImage)
            })
            networkIcon.setImageResource(R.drawable.ic_threadsbyig_stroke)
            time.text = DateUtil().getGpTime(post.timestamp)
            // Shows the raw content at once so the row is not empty while spans are parsed; the
            // spannable buffer type lets spans be set on it later.
            status.setText(post.post_content, TextView.BufferType.SPANNABLE)
            // Pre-increment, so this bind's id is the counter's new value and is never equal to an
            // older bind's id.
            val bindId = ++statusBindId
            // Parsing runs on the IO dispatcher and the result is handed back through
            // RunOnUiThread, because views may only be changed on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val s: Spannable? =
                    TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        post.post_content,
                        NetworkObject.THREADS
                    )

                RunOnUiThread(ctx).safely({
                    // A newer bind has run on this holder since this parse started, which happens
                    // when the row is recycled, so this result is stale.
                    if (bindId != statusBindId) return@safely
                    if (post.post_content.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.setText(s)
                        // lineCount is only meaningful after layout, so the check is deferred. A
                        // 12-line text is clamped to 8 lines and shows viewMore; a 5-line text
                        // gets unlimited lines and viewMore is hidden.
                        status.post { // run after view is laid out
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

                    // Expanding is one-way: the text gets unlimited lines and the button is hidden
                    // until the next bind measures again.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }

                }


                )
            }
            // The link preview card is never shown for Threads posts in this holder.
            linkCard.visibility = View.GONE
            // Forwards the current post to the callback with a fixed action constant and tag; the
            // listener is replaced on every bind, so it always refers to the latest post.
            replyFrame.setOnClickListener {
                if (callBack != null) {
                    callBack!!.updateAction(
                        ViewModel.MASTODON_COMMENT,
                        post,
                        "showReplyOverlay"
                    )
                }
            }
            val post_TYPE = post.POST_TYPE

            // A single media item hides the dots. Two or more show them so the user can see the
            // pager position.
            if (post.media.isNotEmpty()) {
                val imageUri = post.media
                imageFrame.visibility = View.VISIBLE
                if (imageUri.size == 1) {
                    dotsFrame.visibility = View.GONE
                } else {
                    dotsFrame.visibility = View.VISIBLE
                }

                // A new adapter is built on each bind. The dots are attached to the pager first,
                // and then their observer is registered so that they follow data-set changes of
                // this adapter.
                imageViewPager.setAdapter(ImagesAdapter(imageUri))
                dotsIndicator.setViewPager(imageViewPager)
                val adapter = imageViewPager.adapter as ImagesAdapter
                adapter.registerDataSetObserver(dotsIndicator.dataSetObserver)
            } else {
                imageFrame.visibility = View.GONE
            }
            // Quote posts and repost facades both use the quote frame, showing the permalink as
            // its text with the screen-name row hidden. Only repost facades also show the
            // "reposted" status line.
            if (post.is_quote_post || post_TYPE == ThreadPostType.REPOST_FACADE) {
                quoteFrame.visibility = View.VISIBLE
                qStatus.setText(post.permalink)
                lnrScreenName.visibility = View.GONE
                if (post_TYPE == ThreadPostType.REPOST_FACADE) {
                    statusFrame.visibility = View.VISIBLE
                    statusText.setText(ctx.getResources().getString(R.string.action_reposted_thread))
                    statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                } else {
                    statusFrame.visibility = View.GONE
                }
            } else {

                quoteFrame.visibility = View.GONE
                statusFrame.visibility = View.GONE

            }
            // At this point status still holds the plain content set above, so empty content hides
            // it now, before the async callback makes the same choice.
            if (status.text.toString().length == 0) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            // Needed so that URL and hashtag spans in the parsed text respond to taps.
            status.movementMethod = LinkMovementMethod.getInstance()
            // Copies the raw post_content, not the displayed spanned text. Returning true consumes
            // the long press so no click follows it.
            status.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    ClipBoardManager.copy(
                        ctx,
                        post.post_content,
                        ctx.getResources().getString(R.string.label_content_copied_to_clipboard)
                    )
                    return true
                }
            })
        }
        // The typefaces are applied on every setData call, even when there is no post.
        userName.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
        qUserName.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
        screenName.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
        qScreenName.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
        time.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
        status.typeface = FontsHelper.get(
            ctx,
            FontsConstants.REGULAR
        )
        qStatus.typeface = FontsHelper.get(
            ctx,
            FontsConstants.REGULAR
        )
        statusText.typeface = FontsHelper.get(ctx, FontsConstants.ITALIC_SEMIBOLD)
        viewMore.typeface = FontsHelper.get(
            ctx,
            FontsConstants.SEMIBOLD
        )
        viewMoreCommentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }

    /**
     * Same content binding as setData, but it does not load bounceAnim and does not set typefaces,
     * so it relies on an earlier setData for fonts. It also returns without changes when vm.data
     * has no threadsPost.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        var post: Post? = null
        val data = vm.data
        post = data?.threadsPost
        val channel = brand.configured_channels
            .firstOrNull { channel -> channel.network == NetworkObject.THREADS }
        if (post != null) {
            likeFrame.isEnabled = true
            userName.text = post.username
            screenName.text = post.username
            RunOnUiThread(ctx).safely({
                Glide.with(ctx)
                    .load(channel?.profile_picture)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    )
                    .into(userImage)
            })
            networkIcon.setImageResource(R.drawable.ic_threadsbyig_stroke)
            time.text = DateUtil().getGpTime(post.timestamp)
            status.setText(post.post_content, TextView.BufferType.SPANNABLE)
            // This shares the counter with setData, so mixing the two bind methods still discards
            // the span result of whichever bind is older.
            val bindId = ++statusBindId
            CoroutineScope(Dispatchers.IO).launch {
                val s: Spannable? =
                    TextParsers.getHashtagsAndURLSpannable(
                        ctx,
                        post.post_content,
                        NetworkObject.THREADS
                    )

                RunOnUiThread(ctx).safely({
                    if (bindId != statusBindId) return@safely
                    if (post.post_content.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.setText(s)
                        // The clamp to 8 lines waits for layout here too; otherwise lineCount
                        // could still reflect the earlier text or be zero.
                        status.post { // run after view is laid out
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


                )
            }
            linkCard.visibility = View.GONE
            replyFrame.setOnClickListener {
                if (callBack != null) {
                    callBack!!.updateAction(
                        ViewModel.MASTODON_COMMENT,
                        post,
                        "showReplyOverlay"
                    )
                }
            }
            val post_TYPE = post.POST_TYPE

            // The pager adapter and dots are rebuilt here as well, even if only other fields
            // changed.
            if (post.media.isNotEmpty()) {
                val imageUri = post.media
                imageFrame.visibility = View.VISIBLE
                if (imageUri.size == 1) {
                    dotsFrame.visibility = View.GONE
                } else {
                    dotsFrame.visibility = View.VISIBLE
                }

                imageViewPager.setAdapter(ImagesAdapter(imageUri))
                dotsIndicator.setViewPager(imageViewPager)
                val adapter = imageViewPager.adapter as ImagesAdapter
                adapter.registerDataSetObserver(dotsIndicator.dataSetObserver)
            } else {
                imageFrame.visibility = View.GONE
            }
            // When the post is neither a quote nor a repost, both the quote and status frames are
            // hidden, clearing what a recycled row might have shown.
            if (post.is_quote_post || post_TYPE == ThreadPostType.REPOST_FACADE) {
                quoteFrame.visibility = View.VISIBLE
                qStatus.setText(post.permalink)
                lnrScreenName.visibility = View.GONE
                if (post_TYPE == ThreadPostType.REPOST_FACADE) {
                    statusFrame.visibility = View.VISIBLE
                    statusText.setText(ctx.getResources().getString(R.string.action_reposted_thread))
                    statusIcon.setImageResource(R.drawable.ic_retweet_selected)
                } else {
                    statusFrame.visibility = View.GONE
                }
            } else {

                quoteFrame.visibility = View.GONE
                statusFrame.visibility = View.GONE

            }
            // This again decides from the plain content just set, ahead of the span callback.
            if (status.text.toString().length == 0) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            status.movementMethod = LinkMovementMethod.getInstance()
            // The long-press listener is replaced so that it copies this bind's post content.
            status.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    ClipBoardManager.copy(
                        ctx,
                        post.post_content,
                        ctx.getResources().getString(R.string.label_content_copied_to_clipboard)
                    )
                    return true
                }
            })
        }
    }
}
