/*
 * Binds one comment row in a RecyclerView: the author's name and avatar, a relative timestamp,
 * collapsible text, a like count, a reply count and the like, reply and delete actions. Both
 * public methods read the comment from vm.data and fill the same cached views. setPayloadData
 * repeats most of setData but never touches comment_like's label, color, visibility or click
 * handler. Clicks are routed by a runtime type check on the presenter passed in, and reply-related
 * clicks open the replies page through IntentScreenActions.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.TiktokCommentItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.tiktokreply.presenter.TiktokReplyPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The views are looked up once from the binding when the holder is created, so each bind only
 * updates their contents.
 */
class VHTiktokComment(binding: TiktokCommentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Neither method may run before the other has loaded this, because it is lateinit and reading
     * it first would throw. Each bind replaces it. like_text, like_image and comment_like all
     * share the one instance, and the like click reads the field when the click happens.
     */
    lateinit var bounceAnim: Animation

    val userImage: ImageView = binding.userImage
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val statusFrame: LinearLayout = binding.statusFrame
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val comment_like: TextView = binding.commentLike
    val comment_reply: TextView = binding.commentReply
    val comment_delete: TextView = binding.commentDelete
    val like_image: ImageView = binding.likeImage
    val like_text: TextView = binding.likeText
    val viewRepliesLabel: TextView = binding.viewRepliesLabel
    val repliesRecyclerView: RecyclerView = binding.repliesRecyclerView

    /**
     * presenter is typed Any? and only checked inside the click handlers, so a null or unrelated
     * presenter still lets the row bind. In that case a like click changes only the label and
     * color, and a delete click does nothing.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        // The interpolator is set on the freshly loaded animation before any startAnimation call
        // below, so every animated view uses it.
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)

        // If vm.data or its comment is null, the whole bind is skipped and a recycled holder keeps
        // showing the previous comment's content.
        val commentObj = vm.data?.tikTokComment

        if (commentObj != null) {
            // Setting Username
            var username = commentObj.username
            // A blank username falls back to a fixed label. Any non-empty name is shown as it is.
            if (username.isEmpty()) username = "Tiktok User"
            userName.text = username

            // Glide crops the avatar to a circle, shows the placeholder while loading, shows the
            // default user drawable if loading fails, and cross-fades the result into userImage.
            Glide.with(ctx).load(commentObj.profile_image).apply(
                RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(
                    R.drawable.ic_default_user)
            ).transition(DrawableTransitionOptions.withCrossFade()).into(userImage)

            // Setting Timestamp
            try {
                // create_time is parsed as whole seconds and scaled to milliseconds, so 1600000000
                // becomes 1600000000000 before it is formatted.
                val millis = commentObj.create_time.toLong() * 1000
                val postTime = DateUtil().getPrettyDateString(millis)
                time.text = postTime
            } catch (ex: Exception) {
                // A failed parse or format blanks the time, so a recycled row never shows the
                // previous comment's time.
                time.text = ""
            }

            // Setting UI
            CoroutineScope(Dispatchers.IO).launch {
                // The coroutine is launched on the IO dispatcher and hands all its view work to
                // RunOnUiThread(ctx).safely, so these views are changed on the UI thread. That
                // work may finish after the remaining steps of this method.
                RunOnUiThread(ctx).safely {

                    //  Tiktok Status
                    if (commentObj.text.isNotEmpty()) {
                        statusFrame.visibility = View.VISIBLE
                        status.text = commentObj.text

                        // lineCount is only known once status has been laid out with the new text,
                        // so the check is posted to run after layout.
                        status.post {
                            // Setting View More
                            if (status.lineCount > 8) {
                                // Text longer than 8 lines is clipped to 8 and viewmore is shown.
                                // For example, a 12-line comment shows 8 lines plus viewmore,
                                // while an 8-line comment is shown in full.
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                // maxLines is reset because a recycled holder may still be clipped
                                // from an earlier, longer comment.
                                status.maxLines = Int.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }

                    } else {
                        // An empty comment hides the whole text frame and viewmore.
                        statusFrame.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }

                    // Expanding is one-way: nothing collapses the text again until the next bind
                    // reapplies the 8-line rule.
                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }

            // With 0 replies, both the label and the replies list are hidden. With exactly 1, only
            // the label is hidden and the list's visibility is left as it was. With 2 or more, the
            // label is shown. Nothing here makes repliesRecyclerView visible.
            if (commentObj.replies > 0) {
                if (commentObj.replies == 1) viewRepliesLabel.visibility = View.GONE
                else viewRepliesLabel.visibility = View.VISIBLE
            } else {
                viewRepliesLabel.visibility = View.GONE
                repliesRecyclerView.visibility = View.GONE
            }

            // Any count other than zero shows the formatted number with its icon, and zero hides
            // both.
            if (commentObj.likes != 0) {
                like_text.text = NumberFormatter.format(commentObj.likes)
                like_text.visibility = View.VISIBLE
                like_image.visibility = View.VISIBLE

                // Both views start the same Animation instance, so they bounce together on every
                // bind that has a nonzero like count.
                like_text.startAnimation(bounceAnim)
                like_image.startAnimation(bounceAnim)

            } else {
                like_text.visibility = View.GONE
                like_image.visibility = View.GONE
            }

            // The label, the replies list and the reply action all open the same replies page with
            // the whole comment object.
            viewRepliesLabel.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(commentObj)
            }

            repliesRecyclerView.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(commentObj)
            }

            // The label and color switch at once, before any presenter result. The branch is
            // chosen by commentObj.liked as it stands at click time, and this listener never
            // changes that flag itself.
            comment_like.setOnClickListener {
                comment_like.startAnimation(bounceAnim)

                if (!commentObj.liked) {
                    comment_like.text = ctx.resources.getString(R.string.action_liked)
                    comment_like.setTextColor(Color.parseColor("#3A7BE6"))

                    // The post detail presenter takes only the comment. The reply presenter also
                    // receives its own success and failure handlers as bound method references.
                    if (presenter is PostDetailPresenterImpl)
                        presenter.likeComment(commentObj)
                    else if (presenter is TiktokReplyPresenterImpl)
                        presenter.likeReply(commentObj, presenter::likeReplySuccess, presenter::likeReplyFailure)

                } else {
                    // The unliked color comes from the theme attribute, with
                    // R.color.secondaryTextColorDefault passed as the fallback.
                    comment_like.text = ctx.resources.getString(R.string.action_like)
                    comment_like.setTextColor(
                        ThemeManager.getColorByThemeAttr(ctx,
                        R.attr.secondaryCustomTextColor,
                        R.color.secondaryTextColorDefault)
                    )

                    if (presenter is PostDetailPresenterImpl)
                        presenter.dislikeComment(commentObj)
                    else if (presenter is TiktokReplyPresenterImpl)
                        presenter.dislikeReply(commentObj, presenter::dislikeReplySuccess, presenter::dislikeReplyFailure)

                }
            }

            comment_reply.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(commentObj)
            }

            // Delete Comment
            comment_delete.setOnClickListener {
                // Deletion goes to the post detail's presenter or, on the reply screen, to the
                // reply presenter; with any other presenter the click does nothing.
                if (presenter is PostDetailPresenterImpl || presenter is TiktokReplyPresenterImpl) {
                    // A new dialog is inflated on every delete click. The presenter check above
                    // ensures the confirm button always has a target.
                    val alert = Dialog(ctx)
                    val dialogBinding =
                        DialogFacebookDeleteCommentBinding.inflate(alert.layoutInflater)
                    alert.setContentView(dialogBinding.root)
                    // The default window background is cleared so that only the inflated layout's
                    // own drawing shows.
                    alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    dialogBinding.drafttitle.typeface =
                        FontsHelper.get(ctx, FontsConstants.BOLD)
                    dialogBinding.message.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    dialogBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    dialogBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                    dialogBinding.no.setOnClickListener { alert.dismiss() }
                    dialogBinding.yes.setOnClickListener {
                        // On confirm, deletion is handed to the matching presenter and the dialog
                        // closes straight away. Any result comes back through the presenter's
                        // callbacks, not here.
                        if (presenter is PostDetailPresenterImpl) presenter.deleteComment(commentObj)
                        else if (presenter is TiktokReplyPresenterImpl) presenter.deleteReply(commentObj, presenter::deleteCommentSuccess, presenter::deleteCommentFailure)
                        alert.dismiss()
                    }

                    alert.show()
                }
            }

            // When commenting is allowed, like and reply are shown and delete appears only for
            // comments whose owner flag is set. Otherwise all three actions are hidden.
            if (brand.is_comment_allowed) {
                comment_like.visibility = View.VISIBLE
                comment_reply.visibility = View.VISIBLE
                comment_delete.visibility = if (commentObj.owner) View.VISIBLE else View.GONE
            } else {
                comment_like.visibility = View.GONE
                comment_reply.visibility = View.GONE
                comment_delete.visibility = View.GONE
            }

            // ********** Setting Values
            val like = if (commentObj.liked) "Liked" else "Like"
            // A positive reply count is appended in parentheses, so 3 replies gives the
            // action_reply string followed by " (3)", and 0 gives the bare string.
            val reply = ctx.resources.getString(R.string.action_reply) + if (commentObj.replies > 0) " (${commentObj.replies})" else ""
            // This label is taken from liked at bind time. A later like click replaces it with the
            // action_liked or action_like string resource.
            comment_like.text = like
            comment_reply.text = reply


            // *********** Typefaces
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            // Typefaces are applied again on every bind. comment_like is not given one here.
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            comment_reply.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            comment_delete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewRepliesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }
    }

    /**
     * This performs a partial rebind and follows setData except in three ways. A timestamp that
     * fails to parse goes to a second formatter. comment_like is not touched at all. Delete
     * visibility depends only on the brand setting.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        bounceAnim.interpolator = MyBounceInterpolator(0.5, 20.0)

        val commentObj = vm.data?.tikTokComment

        if (commentObj != null) {
            // Setting Username
            var username = commentObj.username
            if (username.isEmpty()) username = "Tiktok User"
            userName.text = username

            Glide.with(ctx).load(commentObj.profile_image).apply(
                RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(
                    R.drawable.ic_default_user)
            ).transition(DrawableTransitionOptions.withCrossFade()).into(userImage)

            // Setting Timestamp
            try {
                val millis = commentObj.create_time.toLong() * 1000
                val postTime = DateUtil().getPrettyDateString(millis)
                time.text = postTime
            } catch (ex: Exception) {
                // When the seconds value cannot be parsed, the raw create_time is passed to
                // getPrettyFbTime. Anything that call throws is outside the try, so it is not
                // caught here.
                val millis = commentObj.create_time
                val postTime = DateUtil().getPrettyFbTime(millis)
                time.text = postTime
            }

            // Setting UI
            CoroutineScope(Dispatchers.IO).launch {
                // As in setData, the text and its viewmore rule are applied on the UI thread,
                // possibly after the rest of this method has run.
                RunOnUiThread(ctx).safely {

                    //  Tiktok Status
                    if (commentObj.text.isNotEmpty()) {
                        statusFrame.visibility = View.VISIBLE
                        status.text = commentObj.text

                        status.post {
                            // Setting View More
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Int.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }

                    } else {
                        statusFrame.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }

                    viewmore.setOnClickListener {
                        status.maxLines = Int.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }

            // The reply visibility rule is the same as in setData: 0 hides the label and list, 1
            // hides only the label, and 2 or more shows the label.
            if (commentObj.replies > 0) {
                if (commentObj.replies == 1) viewRepliesLabel.visibility = View.GONE
                else viewRepliesLabel.visibility = View.VISIBLE
            } else {
                viewRepliesLabel.visibility = View.GONE
                repliesRecyclerView.visibility = View.GONE
            }

            // The like count and its icon are refreshed and bounced on the same terms as in a full
            // bind.
            if (commentObj.likes != 0) {
                like_text.text = NumberFormatter.format(commentObj.likes)
                like_text.visibility = View.VISIBLE
                like_image.visibility = View.VISIBLE

                like_text.startAnimation(bounceAnim)
                like_image.startAnimation(bounceAnim)

            } else {
                like_text.visibility = View.GONE
                like_image.visibility = View.GONE
            }

            viewRepliesLabel.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(commentObj)
            }

            repliesRecyclerView.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(commentObj)
            }

            comment_reply.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(commentObj)
            }

            // Delete Comment
            comment_delete.setOnClickListener {
                // Deletion uses the same presenter dispatch and confirm dialog as in setData.
                if (presenter is PostDetailPresenterImpl || presenter is TiktokReplyPresenterImpl) {
                    val alert = Dialog(ctx)
                    val dialogBinding =
                        DialogFacebookDeleteCommentBinding.inflate(alert.layoutInflater)
                    alert.setContentView(dialogBinding.root)
                    alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    dialogBinding.drafttitle.typeface =
                        FontsHelper.get(ctx, FontsConstants.BOLD)
                    dialogBinding.message.typeface =
                        FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    dialogBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    dialogBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

                    dialogBinding.no.setOnClickListener { alert.dismiss() }
                    dialogBinding.yes.setOnClickListener {
                        if (presenter is PostDetailPresenterImpl) presenter.deleteComment(commentObj)
                        else if (presenter is TiktokReplyPresenterImpl) presenter.deleteReply(commentObj, presenter::deleteCommentSuccess, presenter::deleteCommentFailure)
                        alert.dismiss()
                    }

                    alert.show()
                }
            }

            // Here reply and delete follow only is_comment_allowed, with no check of the owner
            // flag. comment_like keeps whatever visibility it had before.
            if (brand.is_comment_allowed) {
                comment_reply.visibility = View.VISIBLE
                comment_delete.visibility = View.VISIBLE
            } else {
                comment_reply.visibility = View.GONE
                comment_delete.visibility = View.GONE
            }

            // ********** Setting Values
            val reply = ctx.resources.getString(R.string.action_reply) + if (commentObj.replies > 0) " (${commentObj.replies})" else ""
            // Only the reply label is refreshed. The like label keeps whatever text it last had.
            comment_reply.text = reply


            // *********** Typefaces
            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            // The typefaces match those set in setData, so a partial update keeps the row's fonts
            // consistent.
            time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            comment_reply.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            comment_delete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            viewRepliesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        }
    }
}
