/*
 * Binds one Facebook post into a RecyclerView row. setData does a full bind: header, message, link
 * card, media pager, counts, source line, click handlers, the processing-status overlay and fonts.
 * setPayloadData refreshes only the message, like state, counts, footer and comment/like
 * visibility, and the status overlay. Both read the post from vm.data.facebookPost. The message
 * spannable is built on Dispatchers.IO and applied on the UI thread, with bindToken dropping
 * results from an earlier bind. The count texts are written before the footer checks read them
 * back, and the status block runs last, so its visibility choices replace earlier ones.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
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
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostStatus
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Post
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.GlideUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.FacebookPostItemBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.OtherPostsOptionsFragment
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsOptionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the row's views, taken once from the binding, so each bind only sets their content,
 * visibility and listeners.
 */
class VHFacebook(binding: FacebookPostItemBinding) :RecyclerView.ViewHolder(binding.root){
    val userName: TextView = binding.userName
    val userImage: ImageView = binding.userImage
    val networkIcon: ImageView = binding.networkIcon
    val time: TextView = binding.time
    val status: TextView =  binding.postBody.status
    val linkTitle: TextView =  binding.postBody.linkTitle
    val linkContent: TextView = binding.postBody.linkContent
    val linkImage: ImageView = binding.postBody.linkImage
    private val linkCard: CardView =  binding.postBody.linkcard
    val imageFrame: RelativeLayout = binding.postBody.imageFrame
    val imageViewPager: ViewPager = binding.postBody.imageViewPager
    val dotsFrame: FrameLayout = binding.postBody.dotsFrame
    val dotsIndicator: DotsIndicator = binding.postBody.dotsIndicator
    val like: ImageView = binding.fbLike
    val comment: ImageView = binding.fbComment
    private val likeText: TextView = binding.fbLikeText
    val likeFrame: FrameLayout = binding.likeFrame
    val likeCountFrame: LinearLayout = binding.likeCountLayout
    private val commentText: TextView = binding.fbCommentText
    private val commentFrame: FrameLayout = binding.commentFrame
    private val shareText: TextView = binding.fbShareText
    private val viewMore: TextView = binding.postBody.viewmore
    // Bumped on every bind so a spannable built for an earlier post is not applied to this row.
    private var bindToken = 0
    val headerFrame: FrameLayout = binding.headerFrame
    private val topFooterFrame: FrameLayout = binding.topFooterFrame
    val moreFrame: FrameLayout = binding.moreFrame
    val postFrame: RelativeLayout = binding.postFrame
    val source: TextView = binding.source
    val likeCmtSrcFrame: RelativeLayout = binding.likeCommentSourceFrame
    /**
     * Shown only for posts whose status is not COMPLETED; the postFrame click handler reads its
     * visibility to decide whether to open the detail page.
     */
    val statusFrame : LinearLayout = binding.llPostStatus
    val statusInfo : TextView = binding.statusInfo
    val postBodyFrame = binding.postBody.postBodyFrame
    val videoUnavailableFrame = binding.videoUnavailableFrame

    /**
     * The presenter is only tested for being a PublishedPostsPresenterImpl, which switches the
     * source text, the Facebook group rules and the options sheet. brand flags gate the source
     * line and the comment and like frames. intentCode is forwarded unchanged to every detail-page
     * call.
     */
    fun setData(ctx: Context,vm: ViewModel,presenter: Any?,
                brand: RBrand, intentCode: Int) {
        networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
        val fbPost : Post? =vm.data?.facebookPost
        // Falls back to NetworkPostType.POST when the context is not MainActivity or has no filter model. This value
        // is passed to every detail-page call below.
        val networkPostType : Int = (ctx as? MainActivity)?.publishedPostFilterModel?.network_post_type ?: NetworkPostType.POST
        if (fbPost!=null){
            likeFrame.isEnabled = true
            userName.setText(fbPost.from_name)
            GlideUtil.loadImage(ctx, fbPost.page_image,
                userImage,true, null,
                R.drawable.ic_blank_circle_placeholder, R.drawable.ic_default_user,true)

            time.setText(fbPost.display_time)

            // Example: post A binds with token 1 and its IO work is still running when the row is
            // rebound to post B with token 2. When A's block reaches the UI thread it sees 1 != 2
            // and returns, so B's text is kept.
            val token = ++bindToken
            // Each bind starts a coroutine in a new scope that nothing cancels. Stale work is not
            // stopped; its result is discarded through the token check.
            CoroutineScope(Dispatchers.IO).launch {
                var spannable: SpannableString = SpannableString(fbPost?.message)
                var processedString = TextParsers.getFacebookSpannable(ctx,fbPost, spannable)
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (fbPost.message.isNotEmpty()){
                        status.visibility = View.VISIBLE
                        // lineCount is only known after layout, so the check is posted and runs
                        // after the text set below has been laid out. Example: a message that
                        // wraps to 12 lines is cut to 8 with viewMore shown; one of 5 lines gets
                        // unlimited lines and viewMore hidden.
                        status.post{
                            if(status.lineCount>8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            }else {
                                status.maxLines = Integer.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                        status.text = processedString
                    } else {
                        status.visibility = View.GONE
                        viewMore.visibility = View.GONE
                    }
                    // Set on every bind so the listener expands this row's status. The click lifts
                    // the line limit and hides the button, and nothing collapses it again until
                    // the next bind's posted check.
                    viewMore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewMore.visibility = View.GONE
                    }
                }
            }
            // Only posts typed "LINK" show the card. Its image is the first media item's src, and
            // the placeholder is kept when the media list is empty.
            if (fbPost?.POST_TYPE == "LINK"){
                linkCard.visibility = View.VISIBLE
                linkTitle.setText(fbPost.link_title)
                linkContent.setText(fbPost.link_description)
                if(!fbPost.media.isNullOrEmpty()){
                    // The coroutine only hops back to the UI thread through RunOnUiThread, where
                    // Glide loads the image into linkImage.
                    CoroutineScope(Dispatchers.IO).launch {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(fbPost.media[0].src)
                                .apply(
                                    RequestOptions()
                                        .centerCrop()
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
            linkCard.setOnClickListener {
                try{
                    if (fbPost?.link_url!!.isNotEmpty()){
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            if (!fbPost?.link_url!!.contains("http://", true)
                                && !fbPost?.link_url!!.contains("https://", true)
                            ) {
                                "https://" + fbPost?.link_url
                            } else
                                fbPost?.link_url)
                        ctx.startActivity(intent)
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
            val mediaList=fbPost.media
            // Without media, show the full picture as a media post
            if (mediaList.isNullOrEmpty()) {
                // Example: a non-LINK post with no media but a full_picture gets that picture as a
                // single EXTERNAL_URL item and its POST_TYPE changed to "MEDIA". The item is added
                // to fbPost.media itself, so the post object keeps both changes for later binds.
                if(fbPost.full_picture.isNotEmpty() && fbPost.POST_TYPE != "LINK") {
                    mediaList.add(
                        SocialMedia(fbPost.full_picture, "", "",
                            MediaTypes.EXTERNAL_URL)
                    )
                    fbPost.apply {
                        POST_TYPE = "MEDIA"
                    }
                }
            }
            // One item hides the dots and more items show them. A new ImagesAdapter is created on
            // every bind, and its observer is registered so the indicator follows changes to the
            // adapter's data.
            if (fbPost.POST_TYPE=="MEDIA") {
                if (!mediaList.isNullOrEmpty()) {
                    imageFrame.visibility = View.VISIBLE
                    if (mediaList.size == 1) {
                        dotsFrame.visibility = View.GONE
                    } else {
                        dotsFrame.visibility = View.VISIBLE
                    }
                    imageViewPager.adapter = ImagesAdapter(mediaList)
                    dotsIndicator.setViewPager(imageViewPager)
                    (imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)

                } else {
                    imageFrame.visibility = View.GONE
                }
            } else {
                imageFrame.visibility = View.GONE
            }
            // The icon shows the selected drawable only when likes.has_liked is exactly true.
            like.setImageResource(if (fbPost?.likes?.has_liked==true)
                R.drawable.ic_fb_like_selected
            else
                R.drawable.ic_fb_like_unselected)
            // A zero count gives empty text, which later hides likeCountFrame and counts toward
            // hiding the footer. Otherwise the count goes through NumberFormatter. If formatting
            // throws, the raw count is shown with the likes label.
            likeText?.text  = if (fbPost?.likes?.total_count==0)
                ""
            else {
                try {
                    NumberFormatter.format(fbPost?.likes?.total_count!!)
                }catch (e:Exception){
                    fbPost?.likes?.total_count.toString()+ " "+ ctx.getResources().getString(
                        R.string.action_likes)
                }
            }
            // The visibility is set as a side effect inside the expression that produces the text.
            // The singular label is used only when the formatted string equals "1". If formatting
            // throws, the raw count is shown with the plural label.
            commentText?.text  = if (fbPost?.comments?.total_count==0) {
                commentText.visibility = View.GONE
                ""
            } else
                try {
                    commentText.visibility = View.VISIBLE
                    val count = NumberFormatter.format(fbPost?.comments?.total_count!!)
                    count+" "+if(count=="1")
                        ctx.getResources().getString(
                            R.string.action_comment)
                    else ctx.getResources().getString(
                        R.string.action_comments)
                }catch (e:Exception)
                {
                    fbPost?.comments?.total_count.toString()+ " "+ ctx.getResources().getString(
                        R.string.action_comments)
                }

            // Works the same way as the comment count. A null shares_count is formatted as 0 here.
            shareText?.text = if (fbPost?.shares_count==0){
                shareText.visibility = View.GONE
                ""
            } else {
                try {
                    shareText.visibility = View.VISIBLE
                    val count = NumberFormatter.format(fbPost?.shares_count ?: 0)
                    count+" "+if(count=="1")
                        ctx.getResources().getString(
                            R.string.action_share)
                    else ctx.getResources().getString(
                        R.string.action_shares)
                }catch (e: Exception)
                {
                    fbPost?.shares_count.toString()+ " "+
                            ctx.getResources().getString(R.string.action_shares)
                }
            }
            // Visibility follows the brand flag for every presenter, but the text is set only for
            // PublishedPostsPresenterImpl. Example: an applicationSource of "Publisher" gives "via
            // Publisher", and an empty one gives "via Facebook".
            source.visibility = if (brand.is_published_by_allowed) View.VISIBLE else View.GONE
            if (presenter is PublishedPostsPresenterImpl) {
                if (fbPost?.applicationSource!!.isNotEmpty()){
                    source.text = "via "+fbPost.applicationSource
                } else {
                    source.text = "via Facebook"
                }
            }

            // The footer is hidden only when all three count texts written above are empty.
            // Example: 0 likes, 3 comments and 0 shares still shows the footer.
            if (TextUtils.isEmpty(likeText.text)&&TextUtils.isEmpty(commentText.text)&&
                TextUtils.isEmpty(shareText.text)){
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }
            likeCountFrame.visibility = if (TextUtils.isEmpty(likeText.text)) View.GONE else View.VISIBLE
            // Both the brand flag and the post's can_comment must be exactly true; null counts as
            // false.
            commentFrame.visibility = if(brand.is_comment_allowed==true&&
                fbPost.comments.can_comment==true) View.VISIBLE else View.GONE
            // Under the same comment rule, a published-posts presenter also hides the like frame
            // when the filter's networks is FACEBOOK_GROUP. This path casts the presenter view's
            // myContext to MainActivity.
            likeFrame.visibility = if(brand.is_comment_allowed==true&&
                fbPost.comments.can_comment==true) {
                if (presenter is PublishedPostsPresenterImpl) {
                    if ((presenter.view.myContext as MainActivity).publishedPostFilterModel.networks == NetworkObject.FACEBOOK_GROUP)
                        View.GONE else View.VISIBLE
                } else View.VISIBLE
            }else View.GONE
            // This value lasts only until the status block below, which sets moreFrame visible or
            // gone again in both of its branches.
            moreFrame.visibility = if (presenter is PublishedPostsPresenterImpl){
                if ((presenter.view.myContext as MainActivity).publishedPostFilterModel.networks == NetworkObject.FACEBOOK_GROUP)
                    View.GONE else View.VISIBLE
            } else View.VISIBLE

            // Reads whatever text the view holds right now. The coroutine above sets the text and
            // its visibility again once the spannable is ready.
            status.visibility = if (status.text.toString().length==0) View.GONE else View.VISIBLE

            // Clicks are ignored while the status overlay is visible, so a post that is not
            // COMPLETED does not open the detail page. This call and the status click pass false
            // for the fifth argument, while the comment frame passes true.
            postFrame.setOnClickListener {
                if (statusFrame.visibility!=View.VISIBLE)
                    IntentScreenActions(ctx).openPostDetailPage(NetworkObject.FACEBOOK_PAGE,
                        vm,fbPost.id,"",false, intentCode,
                        networkPostType)
            }

            commentFrame.setOnClickListener {
                IntentScreenActions(ctx).openPostDetailPage(NetworkObject.FACEBOOK_PAGE,
                    vm,fbPost.id,"",true,
                    intentCode, networkPostType)
            }

            // getSelectionStart and getSelectionEnd return -1 when the text has no selection, so
            // this opens the detail page only when no selection exists.
            status.setOnClickListener {
                if (status.selectionStart==-1&&status.selectionEnd==-1){
                    IntentScreenActions(ctx).openPostDetailPage(NetworkObject.FACEBOOK_PAGE,
                        vm,fbPost.id,"",false,
                        intentCode, networkPostType)
                }

            }

            // A published-posts presenter gets PublishedPostsOptionsFragment, and any other
            // presenter gets OtherPostsOptionsFragment. Both receive vm under "VIEWMODEL" and
            // FACEBOOK_PAGE under "NETWORK". The cast of ctx to MainActivity is inside the try, so
            // a failure is printed instead of thrown.
            moreFrame.setOnClickListener {
                if (presenter is PublishedPostsPresenterImpl){
                    try {
                        PublishedPostsOptionsFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(
                                    "VIEWMODEL", vm
                                )
                                putInt(
                                    "NETWORK", NetworkObject.FACEBOOK_PAGE
                                )
                            }
                        }.show((ctx as MainActivity).supportFragmentManager,"FACEBOOKOPTIONS")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                } else {
                    try {
                        OtherPostsOptionsFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(
                                    "VIEWMODEL", vm
                                )
                                putInt(
                                    "NETWORK", NetworkObject.FACEBOOK_PAGE
                                )
                            }
                        }.show((ctx as MainActivity).supportFragmentManager,"FACEBOOKOPTIONS")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }

            // Copies the raw message rather than the processed spannable. Returning true consumes
            // the long press so it does not also count as a click.
            status.setOnLongClickListener {
                ClipBoardManager.copy(ctx, fbPost.message,
                    ctx.resources.getString(R.string.label_content_copied_to_clipboard))
                return@setOnLongClickListener true
            }

            // Runs after the earlier visibility settings so a pending or failed post always shows
            // the overlay. PROGRESS shows the processing message, and every other non-COMPLETED
            // status shows the failed message.
            if(fbPost.status!= PostStatus.COMPLETED){
                postBodyFrame.visibility = View.GONE
                videoUnavailableFrame.visibility = View.VISIBLE
                statusFrame.visibility = View.VISIBLE
                likeCmtSrcFrame.visibility = View.GONE
                moreFrame.visibility = View.GONE
                if(fbPost.status== PostStatus.PROGRESS){
                    statusInfo.setText(ctx.getResources().getString(R.string
                        .reel_post_processing_msg))
                }else{
                    statusInfo.setText(ctx.getResources().getString(R.string
                        .reel_post_failed_msg))
                }
            } else {
                moreFrame.visibility = View.VISIBLE
                likeCmtSrcFrame.visibility = View.VISIBLE
                statusFrame.visibility = View.GONE
                postBodyFrame.visibility = View.VISIBLE
                videoUnavailableFrame.visibility = View.GONE
            }

            // Fonts are applied on every bind through FontsHelper.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            likeText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            commentText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            shareText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            source.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            viewMore.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            statusInfo.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }
    }

    /**
     * A partial rebind that leaves the header, link card, media pager, source line, fonts and
     * every click listener except viewMore as they are. The like frame here skips the
     * FACEBOOK_GROUP rule, and moreFrame is set only by the status block at the end.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, brand: RBrand) {
        networkIcon.setImageResource(R.drawable.ic_facebook_selected_stroke)
        val fbPost : Post? =vm.data?.facebookPost
        if (fbPost!=null){
            likeFrame.isEnabled = true
            // Bumping the shared counter here also invalidates a spannable still pending from an
            // earlier setData or setPayloadData.
            val token = ++bindToken
            CoroutineScope(Dispatchers.IO).launch {
                var spannable: SpannableString = SpannableString(fbPost?.message)
                var processedString = TextParsers.getFacebookSpannable(ctx,fbPost, spannable)
                RunOnUiThread(ctx).safely {
                    if (token != bindToken) return@safely
                    if (fbPost.message.isNotEmpty()){
                        status.visibility = View.VISIBLE
                        status.post{
                            if(status.lineCount>8) {
                                status.maxLines = 8
                                viewMore.visibility = View.VISIBLE
                            }else {
                                status.maxLines = Integer.MAX_VALUE
                                viewMore.visibility = View.GONE
                            }
                        }
                        status.text = processedString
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
            like.setImageResource(if (fbPost?.likes?.has_liked==true)
                R.drawable.ic_fb_like_selected
            else
                R.drawable.ic_fb_like_unselected)
            // The count texts follow the same rules as in setData and must be written before the
            // footer checks below read them.
            likeText?.text  = if (fbPost?.likes?.total_count==0)
                ""
            else {
                try {
                    NumberFormatter.format(fbPost?.likes?.total_count!!)
                }catch (e:Exception){
                    fbPost?.likes?.total_count.toString()+ " "+ ctx.getResources().getString(
                        R.string.action_likes)
                }
            }
            commentText?.text  = if (fbPost?.comments?.total_count==0) {
                commentText.visibility = View.GONE
                ""
            } else
                try {
                    commentText.visibility = View.VISIBLE
                    val count = NumberFormatter.format(fbPost?.comments?.total_count!!)
                    count+" "+if(count=="1")
                        ctx.getResources().getString(
                            R.string.action_comment)
                    else ctx.getResources().getString(
                        R.string.action_comments)
                }catch (e:Exception)
                {
                    fbPost?.comments?.total_count.toString()+ " "+ ctx.getResources().getString(
                        R.string.action_comments)
                }

            shareText?.text = if (fbPost?.shares_count==0){
                shareText.visibility = View.GONE
                ""
            } else {
                try {
                    shareText.visibility = View.VISIBLE
                    val count = NumberFormatter.format(fbPost?.shares_count ?: 0)
                    count+" "+if(count=="1")
                        ctx.getResources().getString(
                            R.string.action_share)
                    else ctx.getResources().getString(
                        R.string.action_shares)
                }catch (e: Exception)
                {
                    fbPost?.shares_count.toString()+ " "+
                            ctx.getResources().getString(R.string.action_shares)
                }
            }

            if (TextUtils.isEmpty(likeText.text)&&TextUtils.isEmpty(commentText.text)&&
                TextUtils.isEmpty(shareText.text)){
                topFooterFrame.visibility = View.GONE
            } else {
                topFooterFrame.visibility = View.VISIBLE
            }
            likeCountFrame.visibility = if (TextUtils.isEmpty(likeText.text)) View.GONE else View.VISIBLE
            commentFrame.visibility = if(brand.is_comment_allowed==true&&
                fbPost.comments.can_comment==true) View.VISIBLE else View.GONE
            // Unlike setData, this does not check the FACEBOOK_GROUP filter, so the like frame
            // depends only on the two comment flags.
            likeFrame.visibility = if(brand.is_comment_allowed==true&&
                fbPost.comments.can_comment==true)
                View.VISIBLE else View.GONE

            status.visibility = if (status.text.toString().length==0) View.GONE else View.VISIBLE
        }

        // Sits outside the null check and runs last, so its moreFrame, footer-source and body
        // visibility replace anything set above.
        if(fbPost!!.status!= PostStatus.COMPLETED){
            postBodyFrame.visibility = View.GONE
            videoUnavailableFrame.visibility = View.VISIBLE
            statusFrame.visibility = View.VISIBLE
            likeCmtSrcFrame.visibility = View.GONE
            moreFrame.visibility = View.GONE
            if(fbPost.status== PostStatus.PROGRESS){
                statusInfo.setText(ctx.getResources().getString(R.string
                    .reel_post_processing_msg))
            }else{
                statusInfo.setText(ctx.getResources().getString(R.string
                    .reel_post_failed_msg))
            }
        } else {
            moreFrame.visibility = View.VISIBLE
            likeCmtSrcFrame.visibility = View.VISIBLE
            statusFrame.visibility = View.GONE
            postBodyFrame.visibility = View.VISIBLE
            videoUnavailableFrame.visibility = View.GONE
        }
    }
}
