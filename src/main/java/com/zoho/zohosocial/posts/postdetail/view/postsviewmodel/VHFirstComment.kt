/*
 * Binds a RecyclerView row for a first comment that failed to post, and lets the user read,
 * expand, delete or retry it. setData does a full bind: it takes the profile picture and name from
 * the brand's first configured channel on the post's network, and sets the warning text.
 * setPayloadData does a lighter rebind: it takes the name from the failed comment itself and
 * leaves the image and warning text alone. Both reset the retry controls first, clamp long text to
 * eight lines with a view-more toggle, and send delete and retry only to a
 * PostDetailPresenterImpl. When the view model has no failed comment, only the retry controls are
 * reset.
 */
package com.zoho.zohosocial.posts.postdetail.view.postsviewmodel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.DialogFacebookDeleteCommentBinding
import com.zoho.zohosocial.databinding.PublishedPostFirstCommentItemBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exposes the row's views from the binding to both bind methods; RecyclerView reuses holders, so
 * each bind sets visibility, text and listeners again instead of relying on earlier state.
 */
class VHFirstComment(binding: PublishedPostFirstCommentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val userName: TextView = binding.userName
    val statusFrame: LinearLayout = binding.statusFrame
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val commentDelete: TextView = binding.commentDelete
    val commentRetry: TextView = binding.commentRetry
    val retryProgress: ProgressBar = binding.progress
    val tvWarningMessage: TextView = binding.tvWarningMessage
    val userImage: ImageView = binding.userImage

    /**
     * The presenter is untyped, so delete and retry act only when it is a PostDetailPresenterImpl;
     * with any other presenter, delete does nothing and retry just swaps the button for the
     * spinner.
     */
    fun setData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand, ) {
        // Runs before the null check so a recycled row never keeps a spinner from an earlier
        // retry.
        commentRetry.visibility = View.VISIBLE
        retryProgress.visibility = View.GONE
        val firstCommentModel: FailedFirstComment? = vm.data?.failedFirstComment
        // Falls back to the Instagram user network when the view model has no data or no network,
        // and the channel lookups below then match that network.
        val network = vm.data?.network ?: NetworkObject.INSTAGRAM_USER
        val networkDisplayName = SocialNetworkUtil.getNetworkDisplayName(network)
        // The first configured channel whose network matches supplies the picture and name; with
        // no match, both are null.
        val userImageUrl = brand.configured_channels.firstOrNull { it.network == network }?.profile_picture
        val userName = brand.configured_channels.firstOrNull { it.network == network }?.profile_name

        if (firstCommentModel != null) {
            tvWarningMessage.text = ctx.resources.getString(
                R.string.first_comment_item_info_message,
                networkDisplayName
            )
            Glide.with(ctx)
                .load( userImageUrl)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(userImage)
            // A null name sets null text, while an empty name becomes the network display name
            // followed by " User".
            this.userName.text = userName?.let {
                if (userName.isEmpty()) "$networkDisplayName User" else userName
            }
            RunOnUiThread(ctx).safely {

                if (firstCommentModel.text.isNotEmpty()) {
                    statusFrame.visibility = View.VISIBLE
                    status.text = firstCommentModel.text
                    // lineCount is only reliable after layout, so the check is posted to run once
                    // the text is measured; 12 lines clamp to 8 and show view more, while exactly
                    // 8 lines do not.
                    status.post {
                        if (status.lineCount > 8) {
                            status.maxLines = 8
                            viewmore.visibility = View.VISIBLE
                        } else {
                            // Restores unlimited lines because a recycled row may still carry the
                            // 8-line clamp from a longer comment.
                            status.maxLines = Integer.MAX_VALUE
                            viewmore.visibility = View.GONE
                        }
                    }
                } else {
                    statusFrame.visibility = View.GONE
                    viewmore.visibility = View.GONE
                }
                // Expanding is one-way: it removes the clamp and hides the link until the next
                // bind recomputes both.
                viewmore.setOnClickListener {
                    status.maxLines = Integer.MAX_VALUE
                    viewmore.visibility = View.GONE
                }
            }
            // Delete asks for confirmation first; only the yes button passes the comment captured
            // at bind time to deleteFirstComment, and both buttons close the dialog.
            commentDelete.setOnClickListener {
                if(presenter is PostDetailPresenterImpl) {
                    val dialog = Dialog(ctx)
                    val view = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                    dialog.setContentView(view.root)
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    view.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                    view.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    view.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    view.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    view.no.setOnClickListener {
                        dialog.dismiss()
                    }
                    view.yes.setOnClickListener {
                        presenter.deleteFirstComment(firstCommentModel)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
            // The button is swapped for the spinner at once and nothing here swaps it back; the
            // next bind restores both through the reset at the top.
            commentRetry.setOnClickListener {
                commentRetry.visibility = View.GONE
                retryProgress.visibility = View.VISIBLE
                if(presenter is PostDetailPresenterImpl) {
                    presenter.retryFirstComment(firstCommentModel)
                }
            }

            // Runs after the reset at the top, so when comments are not allowed both actions end
            // hidden even though retry was first made visible.
            commentDelete.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE
            commentRetry.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE

            this.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            commentDelete.typeface =
                FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * A partial rebind: the name comes from the failed comment rather than the brand's channels,
     * and the avatar and warning message keep their earlier values.
     */
    fun setPayloadData(ctx: Context, vm: ViewModel, presenter: Any?, brand: RBrand) {
        commentRetry.visibility = View.VISIBLE
        retryProgress.visibility = View.GONE
        val firstCommentsModel = vm.data?.failedFirstComment
        val network = vm.data?.network ?: NetworkObject.INSTAGRAM_USER
        val networkDisplayName = SocialNetworkUtil.getNetworkDisplayName(network)
        if (firstCommentsModel != null) {
            // An empty userName becomes the network display name followed by " User", the same
            // text setData uses.
            userName.text = firstCommentsModel.userName.ifEmpty {
                "$networkDisplayName User"
            }
            // The text binding starts from a coroutine on the IO dispatcher and is handed to
            // RunOnUiThread, so the status text and clamp may apply after this method returns.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(ctx).safely {
                    if (firstCommentsModel.text.isEmpty()) {
                        statusFrame.visibility = View.GONE
                        viewmore.visibility = View.GONE
                    } else {
                        statusFrame.visibility = View.VISIBLE
                        status.text = firstCommentsModel.text
                        status.post {
                            // This repeats the eight-line rule from setData, so a rebind clamps or
                            // expands the text the same way.
                            if (status.lineCount > 8) {
                                status.maxLines = 8
                                viewmore.visibility = View.VISIBLE
                            } else {
                                status.maxLines = Integer.MAX_VALUE
                                viewmore.visibility = View.GONE
                            }
                        }
                    }
                    viewmore.setOnClickListener {
                        status.maxLines = Integer.MAX_VALUE
                        viewmore.visibility = View.GONE
                    }
                }
            }

            // The delete dialog matches the one in setData but captures the comment from this
            // payload.
            commentDelete.setOnClickListener {
                if(presenter is PostDetailPresenterImpl) {
                    val dialog = Dialog(ctx)
                    val view = DialogFacebookDeleteCommentBinding.inflate(dialog.layoutInflater)
                    dialog.setContentView(view.root)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    view.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                    view.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    view.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    view.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                    view.no.setOnClickListener {
                        dialog.dismiss()
                    }
                    view.yes.setOnClickListener {
                        presenter.deleteFirstComment(firstCommentsModel)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
            // Passes the comment from this payload to retryFirstComment, and the spinner stays
            // until the row is bound again.
            commentRetry.setOnClickListener {
                commentRetry.visibility = View.GONE
                retryProgress.visibility = View.VISIBLE
                if(presenter is PostDetailPresenterImpl) {
                    presenter.retryFirstComment(firstCommentsModel)
                }
            }
            // Applied after the listeners are set, so hidden actions still keep their listeners
            // but cannot be tapped.
            commentDelete.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE
            commentRetry.visibility = if (brand.is_comment_allowed) View.VISIBLE else View.GONE

            userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            commentDelete.typeface =
                FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }
}
