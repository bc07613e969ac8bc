/*
 * Holds the views of one inflated draft detail row for a RecyclerView. Each field copies a view
 * reference from the generated binding once, when the holder is built. An adapter can then fill
 * these fields on bind. The binding object itself is not stored: only its root is passed to the
 * superclass.
 */
package com.zoho.zohosocial.main.posts.view.drafts.viewmodels

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.DraftsDetailItemBinding

class VHDraftDetail(binding: DraftsDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {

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

    val statusIcon = binding.statusIcon
    val callToAction = binding.callToAction
    val ctaLabel = binding.ctaLabel

    val moreFrame = binding.moreFrame
    /**
     * This field is named differently from the binding field reelTagFrame. Its declared
     * FrameLayout type compiles only while that layout view is a FrameLayout.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame

    val infoFooter = binding.infoFooter
    val txtInfo = binding.txtInfo


}
