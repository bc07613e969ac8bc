/*
 * RecyclerView adapter that lists Twitter mentions as selectable rows. Tapping a row flips that
 * Mention's isSelected flag in mentionsList and shows or hides its tick frame. Selection state
 * therefore lives on the Mention objects themselves, and the caller reads it back from the same
 * list. Each bind restores tick visibility from the flag and loads the avatar from a twitter.com
 * profile-image URL built from screen_name. The context stored at holder creation serves Glide and
 * font lookups.
 */
package com.zoho.zohosocial.posts.postdetail.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.TwitterMentionItemBinding

class TwitterMentionsAdapter(
    var mentionsList: ArrayList<Mention> = ArrayList(),) :
    RecyclerView.Adapter<TwitterMentionsAdapter.MyViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, and onBindViewHolder depends on it being set there first.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        val binding: TwitterMentionItemBinding =
            TwitterMentionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mentionsList.count()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Visibility is set in both branches because a recycled holder may still show the tick
        // from the row it displayed before.
        if(mentionsList[holder.adapterPosition].isSelected) {
            holder.tickFrame.visibility = View.VISIBLE
        }
        else{
            holder.tickFrame.visibility = View.GONE
       }
        // The position is read when the click happens, so the toggle hits whichever item the
        // holder shows at that moment.
        holder.mentionFrame.setOnClickListener{
            if(mentionsList[holder.adapterPosition].isSelected) {
                mentionsList[holder.adapterPosition].isSelected = false
                // Only this view and the flag change; the adapter is not notified, so other
                // observers see the new state only on their next bind.
                holder.tickFrame.visibility = View.GONE
            }
            else {
                mentionsList[holder.adapterPosition].isSelected = true
                holder.tickFrame.visibility = View.VISIBLE
            }
        }
        holder.userName.text = mentionsList[holder.adapterPosition].name
        // For example, a screen_name of "example" is displayed as "@example".
        holder.screenName.text = "@" + mentionsList[holder.adapterPosition].screen_name
        // The avatar URL puts screen_name between the host and the profile_image path. The
        // placeholder shows while it loads, and ic_default_user replaces it if the load fails.
        Glide.with(ctx)
            .load("https://twitter.com/"+ mentionsList[holder.adapterPosition].screen_name + "/profile_image?size=original")
            .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(
                R.drawable.ic_default_user))
            .into(holder.userImage)

        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    class MyViewHolder : RecyclerView.ViewHolder {
        val userImage: ImageView
        val userName: TextView
        val screenName: TextView
        val mentionFrame: FrameLayout
        val tickFrame: FrameLayout
        /**
         * The binding's views are cached here so each bind reuses them without looking them up
         * again.
         */
        constructor(binding: TwitterMentionItemBinding) : super(binding.root) {
            userImage = binding.userImage
            userName = binding.userName
            screenName = binding.screenName
            tickFrame = binding.tickFrame
            mentionFrame = binding.mentionFrame
        }


    }


}
