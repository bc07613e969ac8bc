/*
 * Keeps the child views of one inflated FailedStoriesDetailItemBinding as fields, so an adapter
 * can fill a row through this holder without searching the layout again. Each field is read from
 * the binding once, when the holder is constructed.
 */
package com.zoho.zohosocial.main.posts.view.failedposts.viewmodels

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.FailedStoriesDetailItemBinding

class VHFailedStoryDetail(binding: FailedStoriesDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val status = binding.status
    val viewmore = binding.viewmore
    val userImage = binding.userImage
    val username = binding.username
    val scheduledtime = binding.scheduledtime
    val instagram = binding.instagram
    val headerFrame = binding.headerFrame
    val facebook = binding.facebook
    val repeativ = binding.repeativ
    val repeattime = binding.repeattime
    val moreFrame = binding.moreFrame
    val imageFrame = binding.imageFrame
    /**
     * Exposed under a different name than the binding's imagesRecyclerVw field.
     */
    val imagesRecyclerView = binding.imagesRecyclerVw
    val infoFooter = binding.infoFooter
    val txtInfo = binding.txtInfo
    val storyTagFrame = binding.storyTagFrame
}
