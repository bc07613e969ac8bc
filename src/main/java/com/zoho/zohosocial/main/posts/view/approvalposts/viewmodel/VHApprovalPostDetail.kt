/*
 * Holds one approval post detail row for a RecyclerView, built from an
 * ApprovalPostsDetailItemBinding whose root becomes itemView. It has the same field names as
 * VHApprovalPost plus infoFooter and txtInfo, so code that fills both holders can use the shared
 * names, while the info footer exists only on this holder. View references are taken once at
 * construction, and the binding is not stored.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ApprovalPostsDetailItemBinding

class VHApprovalPostDetail(binding: ApprovalPostsDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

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
     * The explicit FrameLayout type means that changing the view type of reelTagFrame in the
     * layout breaks compilation here.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame
    val infoFooter = binding.infoFooter
    val txtInfo = binding.txtInfo

    /**
     * Exposes the layout ids statusFrame and txtStatus under approval-prefixed names.
     */
    val approvalStatusFrame = binding.statusFrame
    val approvalStatus = binding.txtStatus
}
