/*
 * Binds one Facebook comment, read from a ViewModel's fbComments, into a RecyclerView row: author,
 * time, text that collapses past eight lines, attached media or link card, like count, inline
 * replies and the like, reply and delete actions. setData does the full bind and wires every click
 * listener. setPayloadData refreshes only the replies, like label, like count and reply count, so
 * it depends on an earlier setData for everything else. The presenter is typed Any? and checked at
 * run time: PostDetailPresenterImpl and FacebookPostRepliesPresenterImpl each gate the actions
 * through their view's brand data and receive the like and dislike calls. With any other
 * presenter, action visibility stays as the recycled row last had it.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.imagepreview.ImagePreviewActivity
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.FacebookCommentItemBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.likes.LikesFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.facebookreply.presenter.FacebookPostRepliesPresenterImpl
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.postdetail.view.adapters.FacebookRepliesAdapter

import java.io.Serializable

/**
 * Resolves each view of the inflated FacebookCommentItemBinding once, when the holder is built, so
 * repeated binds during recycling reuse the same references.
 */
class VHFacebookComment(binding: FacebookCommentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val userImage: ImageView = binding.userImage
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val statusFrame: LinearLayout = binding.statusFrame
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val image: ImageView = binding.image
    val mediaCard: CardView = binding.mediaCard
    val videoFrame: CardView = binding.videoFrame
    val videoThumbnail: ImageView = binding.videoThumbnail
    val videoLabel: TextView = binding.videoLabel
    val playbutton: ImageView = binding.playbutton
    val linkcard: CardView = binding.linkcard
    val linkImage: ImageView = binding.linkImage
    val linkTitle: TextView = binding.linkTitle
    val linkContent: TextView = binding.linkContent
    val comment_like: TextView = binding.commentLike
    val comment_reply: TextView = binding.commentReply
    val comment_delete: TextView = binding.commentDelete
    val like_image: ImageView = binding.likeImage
    val like_text: TextView = binding.likeText
    val likeCountFrame: FrameLayout = binding.likeCountFrame
    val viewRepliesLabel: TextView = binding.viewRepliesLabel
    val repliesRecyclerView: RecyclerView = binding.repliesRecyclerView
    /**
     * Assigned at the start of both setData and setPayloadData; reading it before either has run
     * throws UninitializedPropertyAccessException. One instance is shared by the like count, like
     * icon and like button animations.
     */
    lateinit var bounceAnim: Animation

    /**
     * Does nothing when vm.data or its fbComments is null, so a recycled holder then keeps the
     * previous comment's views and listeners. The like-count tap casts ctx to PostDetailActivity,
     * so that tap needs this holder to be shown inside that activity.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?) {
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)
        val fbComments = vm.data?.fbComments
        if (fbComments != null){
            // A blank from_name falls back to a fixed label.
            userName.text = if (fbComments.from_name.isNotEmpty()) fbComments.from_name else "Facebook User"
            // Only an empty from_image switches to the Graph API square picture for from_id; a
            // null from_image fails the isEmpty check and is passed to Glide unchanged.
            Glide.with(ctx)
                .load(if (fbComments.from_image?.isEmpty() == true) "https://graph.facebook.com/${fbComments.from_id}/picture?type=square" else fbComments.from_image)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(userImage)
            time.text = DateUtil().getFbCommentTime(fbComments.created_time)

            RunOnUiThread(ctx).safely {
                if (fbComments.message.isNullOrEmpty()) {
                    statusFrame.visibility = View.GONE
                    viewmore.visibility = View.GONE
                } else {
                    statusFrame.visibility = View.VISIBLE
                    status.text = fbComments.message
                    // lineCount is only known after layout, so the check is posted to run once
                    // status has been measured. A message wrapping to 10 lines is clipped to 8 and
                    // shows viewmore; one wrapping to 5 lines is left unclipped.
                    status.post {
                        if (status.lineCount > 8) {
                            status.maxLines = 8
                            viewmore.visibility = View.VISIBLE
                        } else {
                            // Resetting maxLines matters on recycled holders, where a previous
                            // long comment may have left the limit at 8.
                            status.maxLines = Int.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }
                }
                // Expanding lasts only until the next bind, whose posted check clips the text
                // again when it is longer than 8 lines.
                viewmore.setOnClickListener {
                    status.maxLines = Int.MAX_VALUE
                    viewmore.visibility = View.GONE
                }
            }

            // Each action shows only when Facebook's per-comment permission and the brand's
            // is_comment_allowed flag are both true. The two presenter branches differ only in how
            // the brand data is read.
            if(presenter is PostDetailPresenterImpl){
                if(fbComments.can_comment && presenter.view.brandData.is_comment_allowed){
                    comment_reply.visibility = View.VISIBLE
                }else{
                    comment_reply.visibility = View.GONE
                }

                if(fbComments.can_like && presenter.view.brandData.is_comment_allowed){
                    comment_like.visibility = View.VISIBLE
                }else{
                    comment_like.visibility = View.GONE
                }

                if(fbComments.can_remove && presenter.view.brandData.is_comment_allowed){
                    comment_delete.visibility = View.VISIBLE
                }else{
                    comment_delete.visibility = View.GONE
                }
            }else if(presenter is FacebookPostRepliesPresenterImpl){
                if(fbComments.can_comment && presenter.view.getBrandData().is_comment_allowed){
                    comment_reply.visibility = View.VISIBLE
                }else{
                    comment_reply.visibility = View.GONE
                }

                if(fbComments.can_like && presenter.view.getBrandData().is_comment_allowed){
                    comment_like.visibility = View.VISIBLE
                }else{
                    comment_like.visibility = View.GONE
                }

                if(fbComments.can_remove && presenter.view.getBrandData().is_comment_allowed){
                    comment_delete.visibility = View.VISIBLE
                }else{
                    comment_delete.visibility = View.GONE
                }
            }

            // A single reply is shown inline without the label; two or more also show
            // viewRepliesLabel, which opens the full replies page.
            if(fbComments.replies.isNotEmpty()){
                if(fbComments.replies.size == 1){
                    viewRepliesLabel.visibility = View.GONE
                }else{
                    viewRepliesLabel.visibility = View.VISIBLE
                }
                repliesRecyclerView.visibility= View.VISIBLE
                // A fresh layout manager and adapter are built on every bind, so the inner list
                // always holds the current comment's replies rather than a recycled row's.
                repliesRecyclerView.layoutManager = LinearLayoutManager(ctx)
                // The replies are reversed in a copy, so the shared list keeps its order and
                // every bind shows the same order. setPayloadData does the same.
                val reversedReplies = ArrayList(fbComments.replies).apply { reverse() }
                repliesRecyclerView.adapter = FacebookRepliesAdapter(reversedReplies, fbComments, presenter)
            }else{
                viewRepliesLabel.visibility = View.GONE
                repliesRecyclerView.visibility= View.GONE
            }

            // Runs after the permission checks so that for a Facebook group network all three
            // actions end up hidden, whatever the flags allowed.
            if(presenter is PostDetailPresenterImpl) {
                (presenter.NETWORK)?.let {
                    if (it == NetworkObject.FACEBOOK_GROUP) {
                        comment_like.visibility = View.GONE
                        comment_reply.visibility = View.GONE
                        comment_delete.visibility = View.GONE
                    }
                }
            }

            // EXTERNAL_URL and GIF render into mediaCard's image, VIDEO renders a thumbnail into
            // videoFrame, and any other type or null media hides both containers.
            if(fbComments.media != null){
                if(fbComments.media?.TYPE == MediaTypes.EXTERNAL_URL){
                    mediaCard.visibility = View.VISIBLE
                    videoFrame.visibility = View.GONE
                    // override(512) makes Glide decode the image at 512 by 512 pixels instead of
                    // the view's size.
                    Glide.with(ctx).load(fbComments.media?.src).apply(
                        RequestOptions().override(512)).into(image)
                }else if(fbComments.media?.TYPE == MediaTypes.VIDEO){
                    mediaCard.visibility = View.GONE
                    videoFrame.visibility = View.VISIBLE
                    val glideUrl = GlideUrl(
                        fbComments.media?.src,
                    )
                    Glide.with(ctx).load(glideUrl).apply(
                            RequestOptions().centerCrop()
                                .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                .error(R.drawable.ic_link_cont_default_img_1_5x)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(videoThumbnail)
                }else if(fbComments.media?.TYPE == MediaTypes.GIF){
                    mediaCard.visibility = View.VISIBLE
                    videoFrame.visibility = View.GONE
                    // For a GIF the static frame from gif_static_image is loaded, not media.src.
                    Glide.with(ctx).load(fbComments.gif_static_image).apply(
                            RequestOptions().centerCrop()
                                .placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                                .error(R.drawable.ic_link_cont_default_img_1_5x)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image)
                }else{
                    mediaCard.visibility = View.GONE
                    videoFrame.visibility = View.GONE
                }
            }else{
                mediaCard.visibility = View.GONE
                videoFrame.visibility = View.GONE
            }

            // The link card depends only on linkTitle: a comment with a link_url but an empty
            // title shows no card.
            if(fbComments.linkTitle.isNotEmpty()){
                linkcard.visibility = View.VISIBLE
                linkTitle.text = fbComments.linkTitle
                linkContent.text = fbComments.linkDescription
                Glide.with(ctx).load(fbComments.linkImage).apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x)
                    .error(R.drawable.ic_link_cont_default_img_1_5x)).into(linkImage)
            }else{
                linkcard.visibility = View.GONE
            }

            // The label reflects user_likes at bind time; the like click handler branches on the
            // same flag.
            comment_like.text = if(fbComments.user_likes) ctx.resources.getString(R.string.action_liked) else ctx.resources.getString(R.string.action_like)

            // like_count is a String, so only the exact text "0" hides the count. Whenever it is
            // shown, both views bounce on each bind.
            if(fbComments.like_count != "0"){
                like_text.text = fbComments.like_count
                like_text.visibility = View.VISIBLE
                like_image.visibility= View.VISIBLE
                like_text.startAnimation(bounceAnim)
                like_image.startAnimation(bounceAnim)
            }else {
                like_text.visibility = View.GONE
                like_image.visibility= View.GONE
            }

            // Only EXTERNAL_URL media opens the preview, so tapping a GIF card does nothing. The
            // preview gets a one-item list and starts at position 0.
            mediaCard.setOnClickListener(View.OnClickListener {
                if(fbComments.media?.TYPE == MediaTypes.EXTERNAL_URL){
                    val mediaList = java.util.ArrayList<SocialMedia>()
                    val media = SocialMedia()
                    media.src = fbComments.media?.src.toString()
                    media.TYPE = MediaTypes.EXTERNAL_URL
                    mediaList.add(media)
                    val intent = Intent(ctx, ImagePreviewActivity::class.java)
                    intent.putExtra("position", 0)
                    intent.putExtra("media", mediaList as Serializable?)
                    ctx?.startActivity(intent)
                }
            })

            // Opens LikesFragment with the whole ViewModel as a parcelable argument; NETWORK is
            // always FACEBOOK_PAGE here, even when the row belongs to a group.
            likeCountFrame.setOnClickListener(View.OnClickListener {
                val likesFragment = LikesFragment()
                val bundle = Bundle()
                bundle.putInt("NETWORK", NetworkObject.FACEBOOK_PAGE)
                bundle.putInt("TYPE", 1)
                bundle.putParcelable("VIEWMODEL", vm)
                likesFragment.arguments = bundle
                likesFragment.show( (ctx as PostDetailActivity).supportFragmentManager, "LIKES")
            })

            // The replies label, the replies list and the reply button all open the same replies
            // page for this comment.
            viewRepliesLabel.setOnClickListener(View.OnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(fbComments)
            })

            repliesRecyclerView.setOnClickListener(View.OnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(fbComments)
            })

            linkcard.setOnClickListener(View.OnClickListener {
                try {
                    if(fbComments.linkTitle?.isNotEmpty() == true){
                        val openURL = Intent(Intent.ACTION_VIEW)
                        openURL.data = Uri.parse(if (!fbComments.link_url.contains("http://", true) && !fbComments.link_url.contains("https://", true)) "https://" + fbComments.link_url else fbComments.link_url)
                        ctx?.startActivity(openURL)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

            comment_reply.setOnClickListener(View.OnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(fbComments)
            })

            // The label and colour change at once, before the presenter answers. This handler does
            // not flip user_likes itself; a later setData or setPayloadData resets the label from
            // whatever the model then holds.
            comment_like.setOnClickListener(View.OnClickListener {

                comment_like.startAnimation(bounceAnim)

                if (!fbComments.user_likes) {
                    comment_like.text = ctx.resources.getString(R.string.action_liked)
                    comment_like.setTextColor(Color.parseColor("#3A7BE6"))
                    if(presenter is PostDetailPresenterImpl) {
                        presenter.likeComment(fbComments)
                    }else if(presenter is FacebookPostRepliesPresenterImpl){
                        // The replies presenter takes its own success and failure methods as
                        // callbacks, while the post detail presenter gets only the comment.
                        presenter.likeComment(fbComments, presenter::likeCommentSuccess, presenter::likeCommentFailure)
                    }
                } else {
                    comment_like.text = ctx.resources.getString(R.string.action_like)
                    comment_like.setTextColor(ThemeManager.getColorByThemeAttr(
                        ctx,
                        R.attr.secondaryCustomTextColor,
                        R.color.secondaryTextColorDefault
                    ))
                    if(presenter is PostDetailPresenterImpl) {
                        presenter.dislikeComment(fbComments)
                    }else if(presenter is FacebookPostRepliesPresenterImpl){
                        presenter.dislikeComment(fbComments, presenter::dislikeCommentSuccess, presenter::dislikeCommentFailure)
                    }
                }
            })

            // The confirmation dialog and the deleteComment call exist only under
            // PostDetailPresenterImpl; can_remove is checked again at tap time.
            comment_delete.setOnClickListener(View.OnClickListener {
                if(fbComments.can_remove) {
                    if(presenter is PostDetailPresenterImpl) {
                        val dialog = Dialog(ctx)
                        val binding: DialogFacebookDeleteCommentBinding = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(binding.root)
                        // A ColorDrawable of 0 is fully transparent, so the window draws no
                        // default background behind the inflated layout.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

                        binding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                        binding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        binding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        binding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                        binding.no.setOnClickListener(View.OnClickListener {
                            dialog.dismiss()
                        })
                        binding.yes.setOnClickListener(View.OnClickListener {
                            // Deletion is requested and then the dialog is dismissed straight
                            // away, without waiting for the result.
                            presenter.deleteComment(fbComments)
                            dialog.dismiss()
                        })
                        dialog.show()
                    }
                }
            })

            // A comment_count of 3 gives the reply label followed by " (3)"; zero or less adds
            // nothing.
            comment_reply.text = ctx.resources.getString(R.string.action_reply) +(if(fbComments.comment_count > 0) " (${fbComments.comment_count})" else "")

            // Fonts are reapplied on every bind, so each recycled view gets the same typefaces
            // whatever it had before.
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            linkContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            linkTitle.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            videoLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            comment_like.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            comment_reply.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            comment_delete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewRepliesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Partial rebind for payload updates. It refreshes only the replies list, like label, like
     * count and reply count, and leaves listeners, media, text and action visibility as the last
     * setData left them. Like setData, it does nothing when fbComments is null.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?){
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)
        val fbComments = vm.data?.fbComments
        if (fbComments != null) {
            // Same single-versus-many rule as setData: one reply hides viewRepliesLabel, more show
            // it.
            if(fbComments.replies.isNotEmpty()){
                if(fbComments.replies.size == 1){
                    viewRepliesLabel.visibility = View.GONE
                }else{
                    viewRepliesLabel.visibility = View.VISIBLE
                }
                repliesRecyclerView.visibility= View.VISIBLE
                repliesRecyclerView.layoutManager = LinearLayoutManager(ctx)
                // This reverses a copy, as setData does, so a payload bind shows the same order.
                val reversedReplies = ArrayList(fbComments.replies).apply { reverse() }
                repliesRecyclerView.adapter = FacebookRepliesAdapter(reversedReplies, fbComments, presenter)
            }else{
                viewRepliesLabel.visibility = View.GONE
                repliesRecyclerView.visibility= View.GONE
            }

            // Rebuilding the label here keeps it in line with the model after a like or dislike,
            // undoing the optimistic text set in the click handler if the flag did not change.
            comment_like.text = if(fbComments.user_likes) ctx.resources.getString(R.string.action_liked) else ctx.resources.getString(R.string.action_like)

            if(fbComments.like_count != "0"){
                like_text.text = fbComments.like_count
                like_text.visibility = View.VISIBLE
                like_image.visibility= View.VISIBLE
                like_text.startAnimation(bounceAnim)
                like_image.startAnimation(bounceAnim)
            }else {
                like_text.visibility = View.GONE
                like_image.visibility= View.GONE
            }

            comment_like.text = if(fbComments.user_likes) ctx.resources.getString(R.string.action_liked) else ctx.resources.getString(R.string.action_like)

            if(fbComments.like_count != "0"){
                like_text.text = fbComments.like_count
                like_text.visibility = View.VISIBLE
                like_image.visibility= View.VISIBLE
                like_text.startAnimation(bounceAnim)
                like_image.startAnimation(bounceAnim)
            }else {
                like_text.visibility = View.GONE
                like_image.visibility= View.GONE
            }

            // Rebuilt so a changed comment_count shows without a full bind, in the same format as
            // setData.
            comment_reply.text = ctx.resources.getString(R.string.action_reply) +(if(fbComments.comment_count > 0) " (${fbComments.comment_count})" else "")
        }
    }

}
