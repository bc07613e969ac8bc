/*
 * Holds references into one inflated story draft row, taken from the generated binding when the
 * holder is constructed. It mirrors the detail holders but has no info footer.
 */
package com.zoho.zohosocial.main.posts.view.drafts.viewmodels

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.DraftStoriesItemBinding

class VHStoriesDraft(binding: DraftStoriesItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val rootLayout = binding.rootLayout

    val status = binding.status
    val viewmore = binding.viewmore

    val userImage = binding.userImage
    val username = binding.username

    val scheduledtime = binding.scheduledtime
    /**
     * Each network gets its own view field here, where VHDraftDetail uses one lnrNetwork
     * container.
     */
    val instagram = binding.instagram
    val facebook = binding.facebook

    val headerFrame = binding.headerFrame
    val repeativ = binding.repeativ
    val repeattime = binding.repeattime

    val imageFrame = binding.imageFrame
    val imageViewPager = binding.imageViewPager
    val dotsFrame = binding.dotsFrame
    val dotsIndicator = binding.dotsIndicator
    val moreFrame = binding.moreFrame

}
