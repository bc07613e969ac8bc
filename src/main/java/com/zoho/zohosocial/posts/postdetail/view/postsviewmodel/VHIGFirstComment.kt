/*
 * Binds the Instagram first comment held in `vm.data?.igFirstComment` into one RecyclerView row.
 * It shows the author name, the comment text collapsed to three lines with a view-more toggle, and
 * delete and retry buttons. `setData` and `setPayloadData` fill the same views the same way, and
 * both do nothing when there is no first comment. They differ in two ways: `setPayloadData` fills
 * the text from a background task that hands the work back to the UI thread, and its retry tap
 * does not swap the button for a progress bar. Delete and retry only reach the presenter when it
 * is a `PostDetailPresenterImpl`.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.IGFirstComment
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.BOLD
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.REGULAR
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.SEMIBOLD
import com.zoho.zohosocial.common.utils.views.font.FontsHelper.get
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.InstagramIgFirstCommentItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import org.jetbrains.anko.doAsync

/**
 * Caches the views from the item binding once, so each bind only sets their content and listeners.
 */
class VHIGFirstComment(binding: InstagramIgFirstCommentItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

    val userName = binding.userName
    val statusFrame : LinearLayout = binding.statusFrame
    val status = binding.status
    val viewmore = binding.viewmore
    val commentDelete : TextView = binding.commentDelete
    val commentRetry : TextView = binding.commentRetry
    /**
     * Backed by `binding.progress`; shown in place of the retry button while a retry from
     * `setData` is running, and hidden again on each bind.
     */
    val retryProgress : ProgressBar = binding.progress

    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        val comment: IGFirstComment? = vm.data?.igFirstComment
        comment?.let {
            // An empty author name falls back to the fixed label "Instagram User".
            userName.text = if (comment.userName.isEmpty()) "Instagram User" else comment.userName
            RunOnUiThread(ctx).safely {
                if (comment.text.isNotEmpty()) {
                    statusFrame.visibility = View.VISIBLE
                    status.setText(comment.text)

                    // `lineCount` is only correct after layout, so the check waits for the next
                    // layout pass. For example, five-line text is cut to three lines and view-more
                    // appears, while two-line text gets unlimited lines and no view-more.
                    // Resetting `maxLines` to unlimited keeps a reused row from staying collapsed
                    // at three lines.
                    status.post {
                        if (status.lineCount > 3) {
                            status.maxLines = 3
                            viewmore.visibility = View.VISIBLE
                        } else {
                            status.maxLines = Integer.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }
                } else {
                    statusFrame.visibility = View.GONE
                    viewmore.visibility = View.GONE
                }
                // Expands the text fully and hides the toggle; nothing collapses it again
                // afterwards.
                viewmore.setOnClickListener {
                    status.maxLines = Integer.MAX_VALUE
                    viewmore.visibility = View.GONE
                }

            }
            // Each tap builds a new confirmation dialog with a transparent window background so
            // only the inflated layout shows. "Yes" asks the presenter to delete the comment and
            // then closes the dialog; "No" only closes it.
            commentDelete.setOnClickListener {
                if (presenter is PostDetailPresenterImpl) {
                    val dialog = Dialog(ctx)
                    val bindingD = DialogFacebookDeleteCommentBinding.inflate(dialog.getLayoutInflater())
                    dialog.setContentView(bindingD.getRoot())
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    bindingD.drafttitle.typeface = get(ctx, BOLD)
                    bindingD.message.typeface = get(ctx, SEMIBOLD)
                    bindingD.no.typeface = get(ctx, SEMIBOLD)
                    bindingD.yes.typeface = get(ctx, SEMIBOLD)
                    bindingD.no.setOnClickListener {
                        dialog.dismiss()
                    }
                    bindingD.yes.setOnClickListener {
                        presenter.deleteIGFirstComment(comment)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
            commentRetry.setOnClickListener {
                // The button is hidden and the spinner shown even when the presenter type check
                // below fails. The next bind undoes this, because `setData` hides the progress bar
                // and sets the button's visibility again.
                commentRetry.visibility = View.GONE
                retryProgress.visibility = View.VISIBLE
                if (presenter is PostDetailPresenterImpl) {
                    presenter.postIGFirstComment(comment)
                }
            }
            // Both action buttons depend on the brand allowing comments; when it does not, neither
            // delete nor retry can be tapped.
            commentDelete.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE
            commentRetry.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE
            retryProgress.visibility = View.GONE
            userName.typeface = get(ctx, SEMIBOLD)
            status.typeface = get(ctx, REGULAR)
            commentDelete.typeface = get(ctx, SEMIBOLD)
        }
    }

    /**
     * Does the same binding as `setData`, except for the two differences given in the overview.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        val comment: IGFirstComment? = vm.data?.igFirstComment
        comment?.let {
            userName.text = if (comment.userName.isEmpty()) "Instagram User" else comment.userName
            // `doAsync` starts a background task that only posts the text work back through
            // `RunOnUiThread(ctx).safely`. As a result, the text and view-more state may be
            // applied after the listeners, visibility and typefaces below are already set.
            doAsync {
                RunOnUiThread(ctx).safely {
                    if (comment.text.isNotEmpty()) {
                        statusFrame.visibility = View.VISIBLE
                        status.setText(comment.text)

                        status.post {
                            if (status.lineCount > 3) {
                                status.maxLines = 3
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        statusFrame.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    }
                    viewmore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }

                }
            }
            commentDelete.setOnClickListener {
                if (presenter is PostDetailPresenterImpl) {
                    val dialog = Dialog(ctx)
                    val bindingD = DialogFacebookDeleteCommentBinding.inflate(dialog.getLayoutInflater())
                    dialog.setContentView(bindingD.getRoot())
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    bindingD.drafttitle.typeface = get(ctx, BOLD)
                    bindingD.message.typeface = get(ctx, SEMIBOLD)
                    bindingD.no.typeface = get(ctx, SEMIBOLD)
                    bindingD.yes.typeface = get(ctx, SEMIBOLD)
                    bindingD.no.setOnClickListener {
                        dialog.dismiss()
                    }
                    bindingD.yes.setOnClickListener {
                        presenter.deleteIGFirstComment(comment)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
            // The retry tap here only calls the presenter; the button stays visible and no spinner
            // is shown.
            commentRetry.setOnClickListener {
                if (presenter is PostDetailPresenterImpl) {
                    presenter.postIGFirstComment(comment)
                }
            }
            commentDelete.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE
            commentRetry.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE
            // The spinner is hidden on every bind, so a retry started from `setData` stops showing
            // progress once the row is bound again.
            retryProgress.visibility = View.GONE
            userName.typeface = get(ctx, SEMIBOLD)
            status.typeface = get(ctx, REGULAR)
            commentDelete.typeface = get(ctx, SEMIBOLD)
        }
    }
}
