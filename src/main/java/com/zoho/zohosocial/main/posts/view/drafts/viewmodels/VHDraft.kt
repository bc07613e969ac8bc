/*
 * Holds one draft row, copying each view out of its binding once when the holder is built so that
 * binding code reads the views as properties without repeated lookups.
 */
package com.zoho.zohosocial.main.posts.view.drafts.viewmodels

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.DraftsItemBinding

/**
 * View holder for a draft item
 */
class VHDraft(binding : DraftsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val rootLayout = binding.rootLayout
    val status = binding.status
    val viewmore = binding.viewmore
    val userImage = binding.userImage
    val username = binding.username
    val scheduledtime = binding.scheduledtime
    val lnrNetwork = binding.lnrNetwork
    val headerFrame = binding.headerFrame
    val repeativ = binding.repeativ
    val repeattime = binding.repeattime
    val linkcard = binding.linkcard
    val linkImage = binding.linkImage
    val linkTitle = binding.linkTitle
    val linkContent = binding.linkContent
    val imageFrame = binding.imageFrame
    val imageViewPager = binding.imageViewPager
    val dotsFrame = binding.dotsFrame
    val dotsIndicator = binding.dotsIndicator
    val moreFrame = binding.moreFrame
    val statusIcon = binding.statusIcon
    val callToAction = binding.callToAction
    val ctaLabel = binding.ctaLabel
    /**
     * This is the only field with an explicit type, so the binding's reelTagFrame must stay a
     * FrameLayout or this line will not compile; it is exposed under the name reelIconFrame.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame
}
