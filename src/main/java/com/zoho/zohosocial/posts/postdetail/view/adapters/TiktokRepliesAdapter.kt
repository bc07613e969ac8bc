/*
 * RecyclerView adapter that shows TikTok replies as rows with an avatar, a user name and the reply
 * text, and opens the replies page of the parent comment when any row is tapped.
 * onCreateViewHolder stores the parent's context in ctx, and onBindViewHolder then uses it for
 * Glide loads, string lookups, fonts and navigation. Because of this, binding depends on a holder
 * having been created first.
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
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.TiktokReplyItemBinding

class TiktokRepliesAdapter(
    var tiktokCommentsList: ArrayList<TiktokCommentObj> = ArrayList(),
    var parentComment : TiktokCommentObj,
    var instance:Any?) :
    RecyclerView.Adapter<TiktokRepliesAdapter.MyViewHolder>() {
    /**
     * Set only in onCreateViewHolder, so reading it before the first holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        val binding: TiktokReplyItemBinding =
            TiktokReplyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tiktokCommentsList.count()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The item is looked up by the holder's adapter position, not by the position parameter.
        val obj: TiktokCommentObj = tiktokCommentsList[holder.adapterPosition]
        holder.userName.text = obj.username
        Glide.with(ctx).load(obj.profile_image)
            .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(
                R.drawable.ic_default_user))
            .into(holder.userImage)
        // If the reply text is empty, the action_replied string resource is shown instead, so the
        // status line is never blank.
        holder.status.text = if(obj.text.isNotEmpty()) obj.text else ctx.resources.getString(R.string.action_replied)

        holder.replyView.setOnClickListener {
            // Every row opens the page for the same parentComment, whichever reply was tapped.
            IntentScreenActions(ctx).gotoCommentRepliesPage(parentComment)
        }

        // Typefaces are set again on each bind, so recycled holders always carry them.
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

    class MyViewHolder : RecyclerView.ViewHolder {
        val userImage: ImageView
        val userName: TextView
        val status: TextView
        val replyView: RelativeLayout

        /**
         * The binding's views are cached once here, so each bind skips the view lookups.
         */
        constructor(binding: TiktokReplyItemBinding) : super(binding.root) {

            userImage = binding.userImage
            userName = binding.userName
            status = binding.status
            replyView = binding.replyView
        }
    }


}
