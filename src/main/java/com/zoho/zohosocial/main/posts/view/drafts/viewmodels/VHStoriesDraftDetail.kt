/*
 * Holds view references for one inflated story draft detail row, copied from the generated binding
 * at construction. Its images appear in a nested RecyclerView rather than a pager with dots.
 */
package com.zoho.zohosocial.main.posts.view.drafts.viewmodels

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.DraftStoriesDetailItemBinding

class VHStoriesDraftDetail(binding: DraftStoriesDetailItemBinding) : RecyclerView.ViewHolder(binding.root){

    val rootLayout = binding.rootLayout


    val status = binding.status
    val viewmore = binding.viewmore

    val userImage = binding.userImage
    val username = binding.username

    val scheduledtime = binding.scheduledtime
    val instagram = binding.instagram
    val facebook = binding.facebook

    val headerFrame = binding.headerFrame
    val moreFrame = binding.moreFrame
    val repeativ = binding.repeativ
    val repeattime = binding.repeattime
    /**
     * The field name differs from the binding's imagesRecyclerVw, so anyone searching by the
     * layout id must use that spelling.
     */
    val imagesRecyclerView = binding.imagesRecyclerVw

    val imageFrame = binding.imageFrame

    val infoFooter = binding.infoFooter
    val txtInfo = binding.txtInfo

    val storyTagFrame = binding.storyTagFrame

}
