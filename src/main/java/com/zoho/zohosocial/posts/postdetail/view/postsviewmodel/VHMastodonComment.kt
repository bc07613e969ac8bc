/*
 * Binds one Mastodon comment row in a list: the avatar, names, time, content text, like and reblog
 * icons, link card, media pager, delete dialog and an expandable list of replies. The content text
 * is parsed on a background thread and applied on the UI thread. Replies are fetched through the
 * callback's flow and shown in a nested adapter. `boundComment` lets late async results for a
 * recycled holder be dropped, and the tag on `llViewMoreReplies` records whether replies are
 * expanded (1) or collapsed (0). `setData` does the full bind and installs every listener;
 * `setPayloadData` later refreshes only the state that changes.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.MastodonPostCommentItemBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.mastodonreply.view.MastodonReplyAdapter
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * `callBack` may be null. Every call on it uses a safe call, so the overlay and reply loading do
 * nothing when it is absent.
 */
class VHMastodonComment(val binding: MastodonPostCommentItemBinding, val callBack: PostActionCallBack?) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned on every `setData` call. Reading it before the first `setData` throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var bounceAnim: Animation
    val viewMore: TextView = binding.viewmore
    val userName: TextView = binding.userName
    val verifiedIcon: ImageView = binding.verifiedIcon
    val screenName: TextView = binding.screenName
    val userImage: ImageView = binding.userImage
    val time: TextView = binding.time
    val status: TextView = binding.status
    private val imageCard: CardView = binding.imageCard
    val imageFrame: RelativeLayout = binding.imageFrame
    val imageViewPager: ViewPager = binding.imageViewPager
    val dotsFrame: FrameLayout = binding.dotsFrame
    val dotsIndicator: DotsIndicator = binding.dotsIndicator
    val like: ImageView = binding.twLike
    val likeFrame: FrameLayout = binding.likeFrame
    val reTweet: ImageView = binding.twRetweet
    val reTweetFrame: FrameLayout = binding.retweetFrame
    val frmDelete: FrameLayout = binding.frmDelete
    private val bottomFooterFrame: RelativeLayout = binding.bottomFooterFrame
    val linkTitle: TextView = binding.linkTitle
    val linkContent: TextView = binding.linkContent
    val linkImage: ImageView = binding.linkImage
    val linkCard: CardView = binding.linkcard
    val rlLinkContent: RelativeLayout = binding.rlLinkContent

    val llReplies: LinearLayout = binding.llReplies
    val llViewMoreReplies:LinearLayout = binding.llViewMoreReplies
    val tvViewMoreReplies:TextView = binding.tvViewMoreReplies
    val rcvReplies: RecyclerView = binding.rcvReplies
    val replyLoadingProgress: ProgressBar = binding.replyLoadingProgress

    /**
     * One reply adapter lives for the whole life of the holder and is reused across rebinds. Its
     * rows are only replaced when a reply load finishes, and its data observer is registered once
     * in `init` below.
     */
    private var mAdapter = MastodonReplyAdapter(callBack)

    init {
        // Re-fetches replies when the adapter reports removed rows while the list is expanded (tag
        // 1), so the list and its count label match what the server now holds. Nothing happens
        // while collapsed. Registered once, with the holder's one adapter.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                if (llViewMoreReplies.tag == 1){
                    MLog.v("MastodonComment", "onItemRangeRemoved called")
                    updateReply()
                }
            }
        })
    }

    /**
     * Identity of the comment last passed to `setData` or `setPayloadData`. Async callbacks
     * compare it with `!==` and return without touching views when it has changed. For example,
     * the holder is bound to comment A and starts parsing, then is rebound to B before parsing
     * ends; A's callback sees B here and does nothing.
     */
    private var boundComment: Any? = null


    /**
     * Full bind. When `vm.data` or its Mastodon comment is null, only the animation, the adapter
     * attachment, the tag and the progress reset run, and every view keeps whatever it showed
     * before. `presenter` is used only by the delete confirmation.
     */
    fun setData(ctx: Context, vm: com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel,
                brand: RBrand, presenter: Any?
    ) {

        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        // The animation is rebuilt with a custom bounce interpolator on each bind.
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim.interpolator = interpolator

        val obj = vm.data?.mastodonComments
        boundComment = obj

        // Resetting the tag to 0 marks replies as collapsed, so the first tap on the toggle after
        // a rebind always takes the loading branch.
        rcvReplies.layoutManager = LinearLayoutManager(ctx)
        rcvReplies.adapter = mAdapter
        llViewMoreReplies.tag = 0
        replyLoadingProgress.visibility = View.GONE

        obj?.let {
            // The avatar is cropped to a circle. It shows a blank circle while loading and the
            // default user icon if loading fails.
            RunOnUiThread(ctx).safely {

                Glide.with(ctx).load(it.avatarUrl)
                        .apply(RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user)).into(userImage)

            }

            verifiedIcon.visibility = View.GONE

            userName.text = it.username
            // Falls back to the username when the display name is empty, so the second line is
            // never left blank.
            screenName.text = if (it.displayName.isNotEmpty()) {
                it.displayName
            } else {
                it.username
            }

            // Span building runs on the IO dispatcher; only the view updates go back through
            // `RunOnUiThread`.
            CoroutineScope(Dispatchers.IO).launch {

                val mastodonSpan = TextParsers.getMastodonSpannable(it, ctx,
                    SpannableString(it.content))

                RunOnUiThread(ctx).safely {
                    // Drops the result if the holder was rebound to another comment while the span
                    // was being built.
                    if (boundComment !== it) return@safely
                    if (it.content.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = mastodonSpan.trim()
                        // `lineCount` is only valid after layout, so it is read in a posted
                        // runnable. For example, 12 laid-out lines show "view more", while exactly
                        // 8 lines hide it.
                        status.post {
                            MLog.v("MastodonComment", "MastodonComment Status lines ==> ${status.lineCount}")
                            if (status.lineCount > 8) {
                                viewMore.visibility = View.VISIBLE
                            }
                            else {
                                viewMore.visibility = View.GONE
                            }
                        }
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }

                    // Removes the line limit for good on this view. Nothing shown here sets
                    // `maxLines` back, so a recycled holder stays expanded.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }

                }
            }

            // Copies the raw `content`, not the parsed span, to the clipboard. Returning true
            // consumes the long press so no normal click follows it.
            status.setOnLongClickListener { _ ->
                ClipBoardManager.copy(ctx, it.content , ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                return@setOnLongClickListener true
            }

            // Only the exact value "direct" hides the reblog control; any other visibility,
            // including an empty one, shows it.
            if (it.visibility != "direct") {
                reTweetFrame.visibility = View.VISIBLE
            } else {
                reTweetFrame.visibility = View.GONE
            }

            like.setImageResource(if (it.favourited) {
                R.drawable.ic_favourite_selected
            } else {
                R.drawable.ic_favourite_unselected
            })

            reTweet.setImageResource(if (it.reblogged) {
                R.drawable.ic_retweet_selected
            } else {
                R.drawable.ic_retweet_unselected
            })

            // `repliesCount` is a string. `getQuantityText` picks the plural form from the parsed
            // number and falls back to 0 when parsing fails.
            if (it.repliesCount.isNotEmpty() && it.repliesCount.toInt() > 0){
                llViewMoreReplies.visibility = View.VISIBLE
                tvViewMoreReplies.text = ctx.resources.getQuantityText(R.plurals.viewReply, it.repliesCount.toIntOrNull() ?: 0)
            }else{
                llViewMoreReplies.visibility = View.GONE
            }

            // The link card appears only for non-media posts that have a card title. The inner
            // content block is shown only when `cardType` is "link".
            if (it.cardTitle.isNotEmpty() && it.POST_TYPE != "MEDIA") {
                linkCard.visibility = View.VISIBLE

                linkTitle.text = it.cardTitle
                linkContent.text = it.cardDescription

                if (it.cardType == "link") {
                    rlLinkContent.visibility = View.VISIBLE
                } else {
                    rlLinkContent.visibility = View.GONE
                }

                Glide.with(ctx).load(it.cardImage)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                .error(R.drawable.ic_link_cont_default_img_1_5x))
                        .into(linkImage)

            } else {
                linkCard.visibility = View.GONE
            }

            // Opens the card URL in `WebViewActivity` only when the URL is non-empty. If `ctx` is
            // not an Activity, the cast throws, the exception is caught and printed, and nothing
            // opens.
            linkCard.setOnClickListener { _ ->
                try {
                    if(it.cardURL.isNotEmpty()){
                        val activity = ctx as Activity
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("url" , it.cardURL)
                        activity.startActivity(intent)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // Builds a confirmation dialog. Its window background is made transparent so only the
            // inflated layout's own background shows.
            frmDelete.setOnClickListener { _ ->

                val openDialog = Dialog(ctx)
                val dialogBinding = DialogFacebookDeleteCommentBinding.inflate(openDialog.layoutInflater)
                openDialog.setContentView(dialogBinding.root)
                openDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val heading: TextView = dialogBinding.drafttitle
                heading.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

                val message: TextView = dialogBinding.message
                message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                val no: TextView = dialogBinding.no
                no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                val yes: TextView = dialogBinding.yes
                yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                no.setOnClickListener {
                    openDialog.dismiss()
                }

                // Deletion goes through the presenter only when it is a `PostDetailPresenterImpl`.
                // Otherwise "yes" just closes the dialog.
                yes.setOnClickListener { _ ->
                    val detailPresenter = presenter as? PostDetailPresenterImpl
                    detailPresenter?.deleteComment(it)
                    openDialog.dismiss()
                }
                openDialog.show()
            }

            time.text = DateUtil().getPrettyGpTime(it.createdAt)

            // Hands this comment to the callback to open the reply overlay; the holder itself
            // shows nothing here.
            llReplies.setOnClickListener { _ ->
               callBack?.updateAction(ViewModel.MASTODON_COMMENT, it, "showReplyOverlay")
            }

            // With tag 1 (expanded), a tap collapses the list: it restores the "view" label and
            // hides the list without any network call. With tag 0, it sets the tag to 1 before
            // loading, shows the spinner and collects replies from the callback's "getReplies"
            // flow.
            llViewMoreReplies.setOnClickListener{ action ->

                if (action.tag == 1) {
                    tvViewMoreReplies.text = ctx.resources.getQuantityText(R.plurals.viewReply,
                        it.repliesCount.toIntOrNull() ?: 0)
                    rcvReplies.visibility = View.GONE
                    action.tag = 0
                }else{
                    tvViewMoreReplies.text = ctx.resources.getQuantityText(R.plurals.hideReply,
                        it.repliesCount.toIntOrNull() ?: 0)
                    replyLoadingProgress.visibility = View.VISIBLE
                    action.tag = 1

                    CoroutineScope(Dispatchers.Main).launch {
                        callBack?.getDataFromScreen(ViewModel.MASTODON_COMMENT, it, "getReplies")
                            ?.collect { value ->
                                if (boundComment !== it) return@collect
                                RunOnUiThread(ctx).safely {
                                    replyLoadingProgress.visibility = View.GONE

                                    // A list result relabels the toggle using the list's own size,
                                    // not `repliesCount`. For example, 3 returned posts show the
                                    // "hide" plural for 3. An empty list hides the toggle, while
                                    // any non-list value hides both the toggle and the list.
                                    if(value is ArrayList<*>){
                                        val list = value as ArrayList<Post>
                                        if (list.size > 0) {
                                            llViewMoreReplies.visibility = View.VISIBLE
                                            tvViewMoreReplies.text = ctx.resources.getQuantityText(R.plurals.hideReply,
                                                list.size)
                                        }
                                        else {
                                            llViewMoreReplies.visibility = View.GONE
                                        }
                                        // The adapter gets its own copy, so later changes to the
                                        // emitted list do not reach the adapter.
                                        mAdapter.setData(ArrayList(list))
                                        rcvReplies.visibility = View.VISIBLE
                                    } else {
                                        llViewMoreReplies.visibility = View.GONE
                                        rcvReplies.visibility = View.GONE
                                    }
                                }
                            }
                    }

                }
            }

            // The media pager is shown only for "MEDIA" posts that have at least one item. The
            // dots are hidden for a single item. A new `ImagesAdapter` is created on each bind,
            // and the indicator's observer is registered on it so the dots follow the adapter's
            // data.
            when (it.POST_TYPE) {

                "MEDIA" -> {
                    if (it.media.isNotEmpty()) {
                        imageFrame.visibility = View.VISIBLE
                        imageCard.visibility = View.VISIBLE
                        if (it.media.size == 1) {
                            dotsFrame.visibility = View.GONE
                        } else {
                            dotsFrame.visibility = View.VISIBLE
                        }
                        imageViewPager.adapter = ImagesAdapter(it.media)
                        dotsIndicator.setViewPager(imageViewPager)
                        (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
                    } else {
                        imageFrame.visibility = View.GONE
                        imageCard.visibility = View.GONE
                    }
                }
                else -> {
                    imageFrame.visibility = View.GONE
                    imageCard.visibility = View.GONE
                }
            }


            // Hides the whole action footer when the brand does not allow comments.
            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }

            // Reads the text already on the view. The parsed text from the coroutine arrives later
            // and sets visibility itself.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }

            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }

    /**
     * Partial rebind for payload updates. It refreshes the text, like and reblog icons, reply
     * count and footer. The avatar, link card, media and all click listeners stay as `setData`
     * left them, and those listeners still hold the comment object from that call.
     */
    fun setPayloadData(ctx: Context, vm: com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel,
                brand: RBrand) {

        val obj = vm.data?.mastodonComments
        boundComment = obj
        obj?.let {

            // Turns the like control back on; `setData` never changes its enabled state.
            likeFrame.isEnabled = true

            // Uses the same parse-then-apply path as `setData`, guarded by the same stale check.
            CoroutineScope(Dispatchers.IO).launch {

                val mastodonSpan = TextParsers.getMastodonSpannable(it, ctx,
                    SpannableString(it.content))

                RunOnUiThread(ctx).safely {
                    if (boundComment !== it) return@safely
                    if (it.content.isNotEmpty()) {
                        status.visibility = View.VISIBLE
                        status.text = mastodonSpan.trim()
                        status.post {
                            if (status.lineCount > 8) {
                                viewMore.visibility = View.VISIBLE
                            } else {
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

            like.setImageResource(if (it.favourited) {
                R.drawable.ic_favourite_selected
            } else {
                R.drawable.ic_favourite_unselected
            })

            reTweet.setImageResource(if (it.reblogged) {
                R.drawable.ic_retweet_selected
            } else {
                R.drawable.ic_retweet_unselected
            })

            // Relabels the toggle from the new count but leaves its tag alone, so an expanded list
            // stays visible.
            if (it.repliesCount.isNotEmpty() && it.repliesCount.toInt() > 0){
                llViewMoreReplies.visibility = View.VISIBLE
                tvViewMoreReplies.text = ctx.resources.getQuantityText(R.plurals.viewReply, it.repliesCount.toIntOrNull() ?: 0)
            }else{
                llViewMoreReplies.visibility = View.GONE
            }

            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }

            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Forces a fresh reply load. Setting the tag to 0 makes `performClick` take the expand branch
     * even when the list is already open. This is a no-op until `setData` has installed the click
     * listener.
     */
    fun updateReply(){
        MLog.v("MastodonComment", "updateReply called")
        llViewMoreReplies.tag = 0
        llViewMoreReplies.performClick()
    }
}
