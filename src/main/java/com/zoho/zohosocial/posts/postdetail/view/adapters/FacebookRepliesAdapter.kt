/*
 * Lists the replies to one Facebook comment, showing each author's name, round avatar and message
 * text. Tapping any row opens the replies page for the parent comment, not for the tapped reply.
 * The view holder caches the bound views. ctx is captured in onCreateViewHolder, so binding relies
 * on a holder having been created first.
 */
package com.zoho.zohosocial.posts.postdetail.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FacebookReplyItemBinding

class FacebookRepliesAdapter(var facebookCommentsList: ArrayList<FBComments> = ArrayList(), var parentComment: FBComments, var instance:Any?) :
    RecyclerView.Adapter<FacebookRepliesAdapter.MyViewHolder>() {

    /**
     * Assigned in onCreateViewHolder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        ctx = viewGroup.context
        val binding = FacebookReplyItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return MyViewHolder(binding)
    }

    class MyViewHolder(binding: FacebookReplyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userImage: ImageView = binding.userImage
        val userName: TextView = binding.userName
        val status: TextView = binding.status
        val replyView: RelativeLayout = binding.replyView
    }

    override fun getItemCount(): Int {
        return facebookCommentsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        // The item is looked up by the holder's adapterPosition rather than the i argument.
        val listItem = facebookCommentsList[holder.adapterPosition]
        with(holder) {
            userName.text = listItem.from_name
            // When from_image is empty, the avatar falls back to a Graph picture URL built from
            // from_id. A blank circle shows while loading and the default user icon shows on
            // failure.
            Glide.with(ctx).load(
                    if (listItem.from_image.isEmpty())
                        "https://graph.facebook.com/${listItem.from_id}/picture?type=square" else listItem.from_image
                )
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                .into(userImage)

            // An empty message shows the action_replied string instead, so the row is never blank.
            status.text = if (listItem.message.isNotEmpty()) listItem.message else ctx.resources.getString(R.string.action_replied)

            // The listener captures parentComment, so every row leads to the same replies page.
            replyView.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(parentComment)
            }

            // Typefaces are set on every bind: semibold for the name and regular for the text.
            userName.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        }
    }
}
