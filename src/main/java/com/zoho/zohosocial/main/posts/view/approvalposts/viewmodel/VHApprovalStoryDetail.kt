/*
 * Holds one row of the approval story detail list, copying each view out of its binding once when
 * the holder is built so that binding code can read the views as plain properties without looking
 * them up again.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ApprovalStoriesDetailItemBinding

/**
 * View holder for an approval story detail item
 */
class VHApprovalStoryDetail(binding : ApprovalStoriesDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val status = binding.status
    val viewmore = binding.viewmore
    val userImage = binding.userImage
    val username = binding.username
    val scheduledtime = binding.scheduledtime
    val instagram = binding.instagram
    val facebook = binding.facebook
    val headerFrame = binding.headerFrame
    val scheduledTimeFrame = binding.scheduledTimeFrame
    val createdtime = binding.createdtime
    val repeativ = binding.repeativ
    val repeattime = binding.repeattime
    val moreFrame = binding.moreFrame
    val imageFrame = binding.imageFrame
    /**
     * The property name differs from the binding's imagesRecyclerVw field, so a search by either
     * name is needed when the layout id is renamed.
     */
    val imagesRecyclerView = binding.imagesRecyclerVw
    val infoFooter = binding.infoFooter
    val txtInfo = binding.txtInfo
    val storyTagFrame = binding.storyTagFrame
    /**
     * approvalStatusFrame and approvalStatus wrap the binding's statusFrame and txtStatus, which
     * are separate views from status above.
     */
    val approvalStatusFrame = binding.statusFrame
    val approvalStatus = binding.txtStatus
}
