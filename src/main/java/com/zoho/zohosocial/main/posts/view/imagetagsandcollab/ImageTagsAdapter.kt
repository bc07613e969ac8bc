/*
 * Shows each MediaImageTag as one row holding the tag's user name. onCreateViewHolder saves the
 * parent's context in ctx, and onBindViewHolder reads it to load the semibold font, so a bind only
 * works after a create has run. The tags list is read on each count and bind, not copied.
 */
package com.zoho.zohosocial.main.posts.view.imagetagsandcollab

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.databinding.ImagetagslistviewBinding

import java.util.ArrayList

class ImageTagsAdapter(var tags : ArrayList<MediaImageTag> = arrayListOf()) : RecyclerView.Adapter<ImageTagsAdapter.MyViewHolder>() {
    class MyViewHolder(binding: ImagetagslistviewBinding) : RecyclerView.ViewHolder(binding.root) {

        val userName = binding.txtUser


    }
    private lateinit var mBinding: ImagetagslistviewBinding
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = ImagetagslistviewBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Indexes by absoluteAdapterPosition rather than the passed position; a user name of "sam"
        // shows as "@sam".
        holder.userName.text = "@${tags[holder.absoluteAdapterPosition].userName}"
        holder.userName.typeface=FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }
}
