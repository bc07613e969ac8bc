/*
 * Holds one approval post row for a RecyclerView. The constructor takes an inflated
 * ApprovalPostsItemBinding, passes its root to RecyclerView.ViewHolder as itemView, and copies
 * each child view into a read-only field, so adapter code can fill the row without looking views
 * up again. The binding itself is not kept as a property, so callers reach child views through
 * these fields.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ApprovalPostsItemBinding

class VHApprovalPost(binding: ApprovalPostsItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val status = binding.status
    val viewmore = binding.viewmore
    val userImage = binding.userImage
    val username = binding.username
    val scheduledtime = binding.scheduledtime
    val scheduledTimeFrame = binding.scheduledTimeFrame
    val createdtime = binding.createdtime
    val lnrNetwork = binding.lnrNetwork
    val headerFrame = binding.headerFrame
    val repeativ = binding.repeativ
    val repeattime = binding.repeattime
    val repeatFrame = binding.repeatFrame
    val linkcard = binding.linkcard
    val linkImage = binding.linkImage
    val linkTitle = binding.linkTitle
    val linkContent = binding.linkContent

    val imageFrame = binding.imageFrame
    val imageViewPager = binding.imageViewPager
    val dotsFrame = binding.dotsFrame
    val dotsIndicator = binding.dotsIndicator

    val moreFrame = binding.moreFrame

    val callToAction = binding.callToAction
    val ctaLabel = binding.ctaLabel

    /**
     * Exposes the layout's reelTagFrame under a different name. The explicit FrameLayout type
     * makes compilation fail if that view stops being a FrameLayout.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame
    /**
     * Exposes the layout ids statusFrame and txtStatus under approval-prefixed names; they are
     * separate views from the status field above.
     */
    val approvalStatusFrame = binding.statusFrame
    val approvalStatus = binding.txtStatus

}
