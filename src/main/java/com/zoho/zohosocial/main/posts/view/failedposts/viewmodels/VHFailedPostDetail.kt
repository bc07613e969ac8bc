/*
 * Caches the views of one failed-post detail row so binding code reads them as fields. Each is
 * read from the layout binding once at construction, with the root passed up as the item view. The
 * field set matches the failed-post holder, minus errorinfo, plus infoFooter and txtInfo.
 */
package com.zoho.zohosocial.main.posts.view.failedposts.viewmodels

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.FailedPostsDetailItemBinding

class VHFailedPostDetail(binding: FailedPostsDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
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
    val callToAction = binding.callToAction
    val ctaLabel = binding.ctaLabel
    val moreFrame = binding.moreFrame
    /**
     * The binding's reelTagFrame is exposed under another name, as in the failed-post holder.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame
    val infoFooter = binding.infoFooter
    val txtInfo = binding.txtInfo
}
