/*
 * Binds one Instagram comment, read from a ViewModel, into a recycled list row. It fills in the
 * author, the time, and the body text, which is clamped to 8 lines with a tap-to-expand label. It
 * also shows up to the last five replies in a nested list, a bouncing like count, and reply and
 * delete actions that depend on brand flags. setData and setPayloadData apply the same binding.
 * Reply-related taps open the replies screen through IntentScreenActions. Delete goes through a
 * confirmation dialog to the presenter.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.InstagramCommentItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.adapters.InstagramRepliesAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Looks up the child views once from the binding and keeps them, so each rebind only changes their
 * state. Every bind sets both the visible and the gone case for each view because a recycled row
 * still carries the previous comment's state.
 */
class VHInstagramComment(binding: InstagramCommentItemBinding) : RecyclerView.ViewHolder(binding.root) {

    //****COMMENT HEADER VIEW*****//
    val userName: TextView = binding.userName
    val time: TextView = binding.time
    val statusFrame: LinearLayout = binding.statusFrame
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val comment_reply: TextView = binding.commentReply
    val comment_delete: TextView = binding.commentDelete
    val like_image: ImageView = binding.likeImage
    val like_text: TextView = binding.likeText
    val viewRepliesLabel: TextView = binding.viewRepliesLabel
    val repliesRecyclerView: RecyclerView = binding.repliesRecyclerView
    /**
     * Reassigned at the start of every setData or setPayloadData call, so each bind starts from a
     * freshly loaded animation. Reading it before either call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bounceAnim: Animation

    /**
     * Full bind of the row. If vm.data or its inComments is null, nothing is touched and the row
     * keeps whatever it showed before.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand){

        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce);
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        // The like text and the like image both start this one Animation instance further down.
        bounceAnim.setInterpolator(interpolator)

        vm.data?.let { post ->
            post.inComments?.let { comments ->

                userName.text = if(comments.username.isNotEmpty()) comments.username else "Instagram User"

                time.text = comments.displayTime
                // The coroutine runs on the IO dispatcher and hands the view work to
                // RunOnUiThread(ctx).safely. The body text section can therefore be applied after
                // this method has already returned and the rest of the row is set.
                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        if(comments.text.isNotEmpty()){
                            statusFrame.visibility = View.VISIBLE
                            // Resets the limit before measuring. A recycled row may still be
                            // capped at 8, and lineCount would then never report more than 8, so
                            // the "view more" label could never appear.
                            status.maxLines = Integer.MAX_VALUE
                            status.text = comments.text
                            // Deferred with post so lineCount is read after the new text has been
                            // laid out. For example, 12 lines clamp to 8 and show viewmore, while
                            // exactly 8 lines stay unbounded and viewmore is hidden.
                            status.post(Runnable { // in this block you can get the current line count of textview
                                if (status.lineCount > 8) {
                                    status.maxLines = 8
                                    viewmore.visibility = View.VISIBLE
                                } else {
                                    status.maxLines = Integer.MAX_VALUE
                                    viewmore.visibility = View.GONE
                                }
                            })
                        } else {
                            statusFrame.visibility = View.GONE
                            viewmore.visibility = View.GONE
                        }
                        // Expanding is one-way. The full text stays visible until the next bind
                        // measures it again.
                        viewmore.setOnClickListener {
                            status.maxLines = Integer.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }
                }

                // With exactly one reply the "view replies" label is hidden, and with two or more
                // it is shown. The nested list is shown whenever there is at least one reply.
                if(comments.replies.isNotEmpty()) {
                    if(comments.replies.size == 1){
                        viewRepliesLabel.visibility = View.GONE
                    } else {
                        viewRepliesLabel.visibility = View.VISIBLE
                    }

                    repliesRecyclerView.visibility = View.VISIBLE
                    // A new layout manager and adapter are created on every bind instead of
                    // reusing the previous ones.
                    repliesRecyclerView.layoutManager = LinearLayoutManager(ctx)
                    // Only the last five replies go to the nested list. For example, with 7
                    // replies it gets replies 3 through 7, copied into a new ArrayList.
                    repliesRecyclerView.adapter = InstagramRepliesAdapter(ArrayList(comments.replies.takeLast(5)), comments, presenter)
                } else {
                    viewRepliesLabel.visibility = View.GONE
                    repliesRecyclerView.visibility = View.GONE
                }

                // Any nonzero like count shows the count and icon. The bounce restarts on every
                // bind, including rebinds of an unchanged count.
                if(comments.like_count != 0){
                    like_text.text = NumberFormatter.format(comments.like_count)
                    like_text.visibility = View.VISIBLE
                    like_image.visibility = View.VISIBLE

                    like_text.startAnimation(bounceAnim)
                    like_image.startAnimation(bounceAnim)
                } else {
                    like_text.visibility = View.GONE
                    like_image.visibility = View.GONE
                }
                // The label, the nested list and the reply action all open the same replies page
                // for this whole comment.
                viewRepliesLabel.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(comments)
                }
                repliesRecyclerView.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(comments)
                }
                comment_reply.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(comments)
                }

                //****COMMENT FOOTER VIEW*****//
                comment_delete.setOnClickListener {
                    // Deleting is only offered when presenter is a PostDetailPresenterImpl. With any
                    // other presenter, or a null one, the tap does nothing.
                    if(presenter is PostDetailPresenterImpl) {
                        // A new dialog is built on each tap, so repeated taps can stack several
                        // dialogs.
                        val dialog = Dialog(ctx)
                        val dialogBinding = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(dialogBinding.root)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                        dialogBinding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                        dialogBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        dialogBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        dialogBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        dialogBinding.no.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialogBinding.yes.setOnClickListener {
                            // presenter is smart-cast to PostDetailPresenterImpl here. The dialog
                            // closes as soon as deleteComment returns.
                            presenter.deleteComment(comments)
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }

                // Reply and delete are shown together only when all three flags are true.
                // Otherwise both are hidden, so their listeners above cannot be reached.
                if(brand.instagram_business && comments.canReply && brand.is_comment_allowed){
                    comment_reply.visibility = View.VISIBLE
                    comment_delete.visibility = View.VISIBLE
                } else {
                    comment_reply.visibility = View.GONE
                    comment_delete.visibility = View.GONE
                }

                // The reply label counts every reply, not just the five listed. For example, 7
                // replies give the reply string followed by " (7)", and 0 replies give the bare
                // string.
                comment_reply.text = ctx.resources.getString(R.string.action_reply) + (if(comments.replies.size>0) " ("+comments.replies.size+")" else "")
                // Typefaces are applied on every bind, after the text and visibility are set.
                userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                comment_reply.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                comment_delete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                viewRepliesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
        }
    }

    /**
     * Binds the same fields as setData from the same inputs. The empty-text test is written the
     * other way round, with the same outcome in each case. A null vm.data or inComments again
     * leaves the row unchanged.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand){

        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce);
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim.setInterpolator(interpolator)

        vm.data?.let { post ->
            post.inComments?.let { comments ->

                userName.text = if(comments.username.isNotEmpty()) comments.username else "Instagram User"

                time.text = comments.displayTime
                CoroutineScope(Dispatchers.IO).launch {
                    RunOnUiThread(ctx).safely {
                        // Empty text hides both the text frame and the expand label, so no stale
                        // body from a recycled row stays visible.
                        if(comments.text.isEmpty()){
                            statusFrame.visibility = View.GONE
                            viewmore.visibility = View.GONE
                        } else {
                            statusFrame.visibility = View.VISIBLE
                            status.maxLines = Integer.MAX_VALUE
                            status.text = comments.text
                            // Measured after layout, for the same reason as in setData. More than
                            // 8 lines clamps the text and shows viewmore.
                            status.post(Runnable { // in this block you can get the current line count of textview
                                if (status.lineCount > 8) {
                                    status.maxLines = 8
                                    viewmore.visibility = View.VISIBLE
                                } else {
                                    status.maxLines = Integer.MAX_VALUE
                                    viewmore.visibility = View.GONE
                                }
                            })
                        }
                        viewmore.setOnClickListener {
                            status.maxLines = Integer.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }
                }

                // Same reply rules as setData: the label appears only for two or more replies, and
                // at most the last five are listed.
                if(comments.replies.isNotEmpty()) {
                    if(comments.replies.size == 1){
                        viewRepliesLabel.visibility = View.GONE
                    } else {
                        viewRepliesLabel.visibility = View.VISIBLE
                    }

                    repliesRecyclerView.visibility = View.VISIBLE
                    repliesRecyclerView.layoutManager = LinearLayoutManager(ctx)
                    repliesRecyclerView.adapter = InstagramRepliesAdapter(ArrayList(comments.replies.takeLast(5)), comments, presenter)
                } else {
                    viewRepliesLabel.visibility = View.GONE
                    repliesRecyclerView.visibility = View.GONE
                }

                // A zero count hides both the like text and the icon. Any other value is formatted
                // by NumberFormatter and animated.
                if(comments.like_count != 0){
                    like_text.text = NumberFormatter.format(comments.like_count)
                    like_text.visibility = View.VISIBLE
                    like_image.visibility = View.VISIBLE

                    like_text.startAnimation(bounceAnim)
                    like_image.startAnimation(bounceAnim)
                } else {
                    like_text.visibility = View.GONE
                    like_image.visibility = View.GONE
                }
                viewRepliesLabel.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(comments)
                }
                repliesRecyclerView.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(comments)
                }
                comment_reply.setOnClickListener {
                    IntentScreenActions(ctx).gotoCommentRepliesPage(comments)
                }

                //****COMMENT FOOTER VIEW*****//
                comment_delete.setOnClickListener {
                    // Only a PostDetailPresenterImpl can delete. With any other presenter, the tap is
                    // ignored.
                    if(presenter is PostDetailPresenterImpl) {
                        // Built fresh on each tap, only when the presenter is a
                        // PostDetailPresenterImpl.
                        val dialog = Dialog(ctx)
                        val dialogBinding = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                        dialog.setContentView(dialogBinding.root)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                        dialogBinding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                        dialogBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        dialogBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        dialogBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        dialogBinding.no.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialogBinding.yes.setOnClickListener {
                            presenter.deleteComment(comments)
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }

                // Requires a business Instagram brand, a comment that allows replies, and comments
                // allowed on the brand.
                if(brand.instagram_business && comments.canReply && brand.is_comment_allowed){
                    comment_reply.visibility = View.VISIBLE
                    comment_delete.visibility = View.VISIBLE
                } else {
                    comment_reply.visibility = View.GONE
                    comment_delete.visibility = View.GONE
                }

                // Appends the total reply count in parentheses only when there is at least one
                // reply.
                comment_reply.text = ctx.resources.getString(R.string.action_reply) + (if(comments.replies.size>0) " ("+comments.replies.size+")" else "")
                userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                time.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                comment_reply.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                comment_delete.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                viewRepliesLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                like_text.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            }
        }
    }
}
