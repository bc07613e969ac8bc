/*
 * Holds one approval story row for a RecyclerView, taking its views from an
 * ApprovalStoriesItemBinding whose root becomes itemView. Unlike the post holders, it has separate
 * instagram and facebook views in place of lnrNetwork. It has no link card, call-to-action, repeat
 * frame or reel frame fields.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ApprovalStoriesItemBinding

class VHApprovalStory( binding: ApprovalStoriesItemBinding) : RecyclerView.ViewHolder(binding.root) {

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

    val imageFrame = binding.imageFrame
    val imageViewPager = binding.imageViewPager
    val dotsFrame = binding.dotsFrame
    val dotsIndicator = binding.dotsIndicator

    val moreFrame = binding.moreFrame
    /**
     * Exposes the layout ids statusFrame and txtStatus under approval-prefixed names, apart from
     * the status field above.
     */
    val approvalStatusFrame = binding.statusFrame
    val approvalStatus = binding.txtStatus

}
