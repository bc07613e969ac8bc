/*
 * Renders one Bluesky reply as a list row, covering author, linked text, link card, image pager,
 * like and repost icons, a delete prompt, and a nested list of that reply's own replies loaded on
 * demand. setData resets the per-bind state: it collapses the tag, cancels the reply job and hides
 * the nested list, then calls refreshData; setPayloadData skips that reset and only reruns
 * refreshData. Expanding the nested list collects a flow returned by the callback and hands each
 * emitted list to the holder's single BlueskyReplyAdapter. Deletion goes through the presenter,
 * whose result comes back to onBlueskyReplyDeleteSuccess or onBlueskyReplyDeleteFailure.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueSkyPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.utils.containsLink
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.databinding.BlueskyReplyItemBinding
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.blueskyreply.view.BlueskyReplyAdapter
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The optional callBack is used here for the overlay and reply requests, and is also passed to the
 * nested adapter.
 */
class VHBlueskyReply(
    binding: BlueskyReplyItemBinding,
    val callBack: PostActionCallBack?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reassigned with a freshly loaded bounce animation on every setData call; setPayloadData does
     * not touch it.
     */
    lateinit var bounceAnim: Animation
    val viewMore: TextView
    val userName: TextView
    val verifiedIcon: ImageView
    val screenName: TextView
    val userImage: ImageView
    val time: TextView
    val status: TextView
    private val imageCard: CardView
    val imageFrame: RelativeLayout
    val imageViewPager: ViewPager
    val dotsFrame: FrameLayout
    val dotsIndicator : DotsIndicator
    val like : ImageView
    val likeFrame: FrameLayout
    val reTweet : ImageView
    val reTweetFrame : FrameLayout
    private val bottomFooterFrame : RelativeLayout
    val frmDelete : FrameLayout

    val linkTitle: TextView
    val linkContent: TextView
    val linkImage: ImageView
    val linkCard: CardView
    val rlLinkContent: RelativeLayout

    val llReplies : LinearLayout
    val llViewMoreReplies : LinearLayout
    val tvViewMoreReplies  : TextView
    val rcvReplies : RecyclerView
    val replyLoadingProgress : ProgressBar

    /**
     * Created once per holder and reattached to rcvReplies on each setData, so a recycled holder
     * keeps the same adapter and its one registered observer.
     */
    val mAdapter = BlueskyReplyAdapter(callBack)
    private var mViewModel: ViewModel? = null
    /**
     * Kept untyped and cast to PostDetailPresenterImpl at each use; with any other type, or null,
     * the delete request and its result handling do nothing.
     */
    private var presenter: Any? = null
    /**
     * The coroutine collecting the nested reply flow; at most one is kept, since every new expand,
     * collapse or bind cancels the previous one.
     */
    private var replyJob: Job? = null

    init {
        userName = binding.userName
        verifiedIcon = binding.verifiedIcon
        screenName = binding.screenName
        viewMore = binding.viewmore
        userImage = binding.userImage
        time = binding.time
        status = binding.status
        imageCard = binding.imageCard
        imageFrame = binding.imageFrame
        imageViewPager = binding.imageViewPager
        dotsFrame = binding.dotsFrame
        dotsIndicator = binding.dotsIndicator
        bottomFooterFrame = binding.bottomFooterFrame

        like = binding.twLike
        likeFrame = binding.likeFrame
        reTweet = binding.twRetweet
        reTweetFrame = binding.retweetFrame
        frmDelete = binding.frmDelete

        linkCard = binding.linkcard
        linkTitle = binding.linkTitle
        linkContent = binding.linkContent
        linkImage = binding.linkImage
        rlLinkContent = binding.rlLinkContent

        llReplies = binding.llReplies
        llViewMoreReplies = binding.llViewMoreReplies
        tvViewMoreReplies = binding.tvViewMoreReplies
        rcvReplies = binding.rcvReplies
        replyLoadingProgress = binding.replyLoadingProgress
        // When rows are removed from the nested list while it is expanded (tag 1), the replies are
        // reloaded through updateReply. Removals while collapsed are ignored. This observer is
        // registered once, with the holder's one adapter.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                if (llViewMoreReplies.tag == 1){
                    MLog.v("BlueskyComment", "onItemRangeRemoved called")
                    updateReply()
                }
            }
        })
    }


    fun setData(ctx: Context, vm: ViewModel, brand: RBrand, presenter: Any?) {
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        val interpolator = MyBounceInterpolator(0.5, 20.toDouble())
        bounceAnim.interpolator = interpolator
        val model = vm.data?.blueskyReplies
        rcvReplies.layoutManager = LinearLayoutManager(ctx)
        rcvReplies.adapter = mAdapter
        // Tag 1 means the replies list is expanded, 0 means collapsed
        llViewMoreReplies.tag = 0
        // A recycled holder may still be collecting replies for the post it showed before;
        // cancelling here stops that old flow from filling this row's adapter.
        replyJob?.cancel()
        rcvReplies.visibility = View.GONE
        replyLoadingProgress.visibility = View.GONE
        this.presenter = presenter
        this.mViewModel = vm
        refreshData(model,ctx,presenter,brand)
    }

    /**
     * All work is inside data?.let, so a null model leaves the views, listeners and visibilities
     * exactly as the previous bind left them.
     */
    private fun refreshData(data: BlueskyPost?, ctx: Context, presenter : Any?, brand: RBrand) {
        data?.let {
            RunOnUiThread(ctx).safely {
                Glide.with(ctx)
                    .load(it.avatar)
                    .apply(RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user))
                    .into(userImage)
            }

            verifiedIcon.visibility = View.GONE
            userName.text = it.username
            // The handle line appears only when it differs from the display name; for example,
            // username "ann" with handleName "ann" hides it.
            if(it.username != it.handleName) {
                screenName.visibility = View.VISIBLE
                screenName.text = ctx.getString(R.string.handle_format , it.handleName)
            }else{
                screenName.visibility = View.GONE
            }
            // The spannable is only rebuilt when the post has link entities or its text contains a
            // link; the callback stores it on the model, and the branch below prefers it over
            // plain post_content.
            if (it.blueskyLinks.isNotEmpty() || it.post_content.containsLink()) {
                TextParsers.getBlueSkyTextSpannable(ctx, it.post_content , it.blueskyLinks) { ss ->
                    it.postSpannable = ss
                }
            }
            status.movementMethod = LinkMovementMethod.getInstance()
            if (it.postSpannable != null) {
                status.setText(it.postSpannable, TextView.BufferType.SPANNABLE)
            } else {
                status.setText(it.post_content, TextView.BufferType.SPANNABLE)
            }
            RunOnUiThread(ctx).safely {
                if (it.post_content.length > 0){
                    status.visibility = View.VISIBLE
                    // lineCount is only known after layout, so the check is posted to the view; a
                    // status laid out in 9 lines shows "view more", and one with 8 lines hides it.
                    status.post(Runnable {
                        MLog.v("Bluesky Reply", "BlueskyReply Status lines ==> " + status.lineCount)
                        if (status.lineCount > 8) {
                            viewMore.visibility = View.VISIBLE
                        } else {
                            viewMore.visibility = View.GONE
                        }
                    })
                } else{
                    status.visibility = View.GONE
                    viewMore.visibility = View.GONE
                }
                viewMore.setOnClickListener {
                    // Lifting maxLines reveals the full text, and the button then hides itself.
                    status.maxLines = Int.MAX_VALUE
                    viewMore.visibility = View.GONE
                }
            }

            // Copies the raw post_content, not the spannable, and returns true so the long press
            // is consumed.
            status.setOnLongClickListener { _ ->
                ClipBoardManager.copy(ctx, it.post_content, ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                true
            }

            like.setImageResource(if (it.isLiked) R.drawable.ic_like_heart_selected else R.drawable.ic_like_heart_unselected)
            reTweet.setImageResource(if (it.reposted) R.drawable.ic_retweet_selected else R.drawable.ic_retweet_unselected)

            // replyCount is a string; "3" shows the toggle with a plural label for 3, while "" or
            // a non-numeric value counts as 0 and hides it.
            if(it.replyCount.isNotEmpty() && (it.replyCount.toIntOrNull() ?: 0) > 0){
                llViewMoreReplies.visibility = View.VISIBLE
                tvViewMoreReplies.setText(ctx.resources.getQuantityText(R.plurals.viewReply, it.replyCount.toIntOrNull()?: 0))
            }else {
                llViewMoreReplies.visibility = View.GONE
            }

            // The preview card needs both the LINK_POST type and a non-empty title; an empty
            // description or thumbnail still shows the card, with a placeholder image.
            if (it.POST_TYPE == BlueSkyPostType.LINK_POST && it.embeddedTitle.isNotEmpty()) {
                linkCard.visibility = View.VISIBLE
                linkTitle.text = it.embeddedTitle
                linkContent.text = it.embeddedDescription
                Glide.with(ctx)
                    .load(it.embeddedThumb)
                    .apply(RequestOptions().centerCrop()
                        .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                        .error(R.drawable.ic_link_cont_default_img_1_5x))
                    .into(linkImage)
            } else {
                linkCard.visibility = View.GONE
            }

            // The click handler is installed even when the card is hidden. An empty embeddedUri
            // does nothing, and a context that is not an Activity fails the cast, which is caught
            // and printed.
            linkCard.setOnClickListener { _ ->
                try {
                    if (it.embeddedUri.isNotEmpty()) {
                        val intent = Intent(ctx as Activity, WebViewActivity::class.java)
                        intent.putExtra("url", it.embeddedUri)
                        ctx.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A fresh confirmation dialog is built on each tap; only "yes" sends the delete, and
            // both buttons dismiss it.
            frmDelete.setOnClickListener(View.OnClickListener { _ ->
                val alertDialog = Dialog(ctx)
                val dialogView = DialogFacebookDeleteCommentBinding.inflate(alertDialog.layoutInflater)

                alertDialog.setContentView(dialogView.root)
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialogView.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                dialogView.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                dialogView.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                dialogView.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                dialogView.no.setOnClickListener(View.OnClickListener {
                    alertDialog.dismiss()
                })

                dialogView.yes.setOnClickListener(View.OnClickListener { _ ->
                    (presenter as? PostDetailPresenterImpl)?.deletePost(it.post_id, "bluesky", ::onBlueskyReplyDeleteSuccess, ::onBlueskyReplyDeleteFailure)
                    alertDialog.dismiss()
                })

                alertDialog.show()
            })

            time.text = DateUtil().getGpTime(it.timestamp)
            // Tapping the reply area delegates to the screen through the callback with the
            // "showReplyOverlay" action and this reply's model.
            llReplies.setOnClickListener { _ ->
                callBack?.updateAction(ViewModel.BLUESKY_REPLY, it, "showReplyOverlay")
            }
            llViewMoreReplies.setOnClickListener({ view ->
                if (view.tag == 1){
                        tvViewMoreReplies.setText(ctx.resources.getQuantityText(R.plurals.viewReply, it.replyCount.toIntOrNull()?: 0))
                        rcvReplies.visibility = View.GONE
                        replyJob?.cancel()
                        replyLoadingProgress.visibility = View.GONE
                        view.tag = 0
                }
                else{
                    // While loading, the label uses the model's count; once a list arrives it is
                    // relabelled with the actual list size, so a stale count of 5 with 2 returned
                    // replies ends up reading for 2.
                    tvViewMoreReplies.setText(ctx.resources.getQuantityText(R.plurals.hideReply, it.replyCount.toIntOrNull()?: 0))
                    replyLoadingProgress.visibility = View.VISIBLE
                    view.tag = 1
                    // Collection runs on the main dispatcher for each expand; collapse, a new
                    // expand or a new bind cancels the earlier one.
                    replyJob?.cancel()
                    replyJob = CoroutineScope(Dispatchers.Main).launch {
                        val getReplySharedFlow =
                            callBack?.getDataFromScreen(ViewModel.BLUESKY_REPLY, it, "getReplies")
                        getReplySharedFlow?.collect { list ->
                            RunOnUiThread(ctx).safely {
                                replyLoadingProgress.visibility = View.GONE
                                // A non-list emission hides both the toggle and the nested list.
                                // An empty list hides the toggle but still shows the now-empty
                                // list.
                                if (list is ArrayList<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    val replies = list as? ArrayList<BlueskyPost> ?: ArrayList()
                                    if (replies.size > 0){
                                        llViewMoreReplies.visibility = View.VISIBLE
                                        tvViewMoreReplies.setText(ctx.resources.getQuantityText(R.plurals.hideReply, replies.size))
                                    }
                                    else{
                                        llViewMoreReplies.visibility = View.GONE
                                    }
                                    // The adapter gets its own copy, so later changes to the
                                    // emitted list do not reach it directly.
                                    mAdapter.setData(ArrayList(replies))
                                    rcvReplies.visibility = View.VISIBLE
                                } else {
                                    llViewMoreReplies.visibility = View.GONE
                                    rcvReplies.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            })

            // Dots appear only for two or more media items; a single image shows the pager without
            // them.
            if(it.media.isNotEmpty()) {
                imageFrame.visibility = View.VISIBLE
                imageCard.visibility = View.VISIBLE
                if (it.media.size == 1) {
                    dotsFrame.visibility = View.GONE
                } else {
                    dotsFrame.visibility = View.VISIBLE
                }
                imageViewPager.adapter = ImagesAdapter(it.media)
                dotsIndicator.setViewPager(imageViewPager)

                val adapter = imageViewPager.adapter as ImagesAdapter
                // Registering the indicator's observer on the new adapter keeps the dots in step
                // if the adapter's data changes.
                adapter.registerDataSetObserver(dotsIndicator.getDataSetObserver())
            } else {
                imageFrame.visibility = View.GONE
                imageCard.visibility = View.GONE
            }
            // The whole action footer depends on the brand's comment permission, not on anything
            // in the reply itself.
            if (!brand.is_comment_allowed) {
                bottomFooterFrame.visibility = View.GONE
            } else {
                bottomFooterFrame.visibility = View.VISIBLE
            }

            // Re-checks visibility from the text actually set, so a status left empty ends up
            // hidden here whatever the posted block above decided.
            if (status.text.toString().isEmpty()) {
                status.visibility = View.GONE
            }else {
                status.visibility = View.VISIBLE
            }

            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }
    /**
     * A partial rebind: the expanded tag, the running reply job and the nested list are left as
     * they are, while text, icons and listeners are refreshed from the current model.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand){
        this.presenter = presenter
        this.mViewModel = vm
        refreshData(vm.data?.blueskyReplies,ctx,presenter,brand)
    }
    /**
     * Forcing the tag to 0 makes the click handler take the expand branch, so an already expanded
     * list cancels its job and starts a fresh load. The click only has an effect once refreshData
     * has installed the listener.
     */
    fun updateReply(){
        MLog.v("Bluesky Reply", "updateReply called")
        llViewMoreReplies.tag = 0
        llViewMoreReplies.performClick()
    }

    /**
     * postId is not used; the presenter receives this holder's current model, and if that model is
     * missing, a fixed failure message is reported instead.
     */
    fun onBlueskyReplyDeleteSuccess(postId : String){
        val presenterClass = presenter as? PostDetailPresenterImpl
        presenterClass?.view?.hideDeleteCommentLoading()
        val blueskyPost =  mViewModel?.data?.blueskyReplies
        if(blueskyPost != null){
            presenterClass?.deleteCommentSuccess(blueskyPost)
        }else{
            presenterClass?.deleteCommentFailure("Something went wrong")
        }
    }

    /**
     * postId is not used; the loading indicator is hidden and the error text is passed to the
     * presenter unchanged.
     */
    fun onBlueskyReplyDeleteFailure(error : String, postId: String){
        val presenterClass = presenter as? PostDetailPresenterImpl
        presenterClass?.view?.hideDeleteCommentLoading()
        presenterClass?.deleteCommentFailure(error)
    }

}
