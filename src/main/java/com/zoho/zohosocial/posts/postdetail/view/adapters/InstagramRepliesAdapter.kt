/*
 * Lists the replies to one Instagram comment with each author's username and text, without an
 * avatar. Tapping any row opens the replies page of the parent comment. ctx comes from the parent
 * view in onCreateViewHolder and is used during binding for strings, fonts and the click target.
 */
package com.zoho.zohosocial.posts.postdetail.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.InstagramReplyItemBinding

class InstagramRepliesAdapter(var commentsList: ArrayList<INComments> = ArrayList(), var parentComment: INComments, var instance:Any?) :
    RecyclerView.Adapter<InstagramRepliesAdapter.MyViewHolder>() {

    lateinit var ctx: Context

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        ctx = viewGroup.context
        val binding = InstagramReplyItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return MyViewHolder(binding)
    }

    class MyViewHolder(binding: InstagramReplyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userName: TextView = binding.userName
        val status: TextView = binding.status
        val replyView: RelativeLayout = binding.replyView
    }

    override fun getItemCount(): Int {
        return commentsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        // The row is read by the holder's adapterPosition, not by the i argument.
        val listItem = commentsList[holder.adapterPosition]
        with(holder) {
            userName.text = listItem.username
            // Empty text falls back to the action_replied string so the row never shows blank.
            status.text = if (listItem.text.isNotEmpty()) listItem.text else ctx.resources.getString(R.string.action_replied)

            // The listener captures parentComment, so every row leads to the same replies page.
            replyView.setOnClickListener {
                IntentScreenActions(ctx).gotoCommentRepliesPage(parentComment)
            }

            // Typefaces are set on each bind: semibold for the name and regular for the text.
            userName.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            status.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        }
    }
}
