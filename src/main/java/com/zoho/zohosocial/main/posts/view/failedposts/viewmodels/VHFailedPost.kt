/*
 * Caches the views of one failed-post row so binding code reads them as fields instead of looking
 * them up each time. Every field is read from the generated view binding once, when the holder is
 * built, and the binding's root is passed up as the holder's item view.
 */
package com.zoho.zohosocial.main.posts.view.failedposts.viewmodels

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.FailedPostsItemBinding

class VHFailedPost(binding: FailedPostsItemBinding) : RecyclerView.ViewHolder(binding.root) {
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
    val errorinfo = binding.errorinfo
    val moreFrame = binding.moreFrame
    val callToAction = binding.callToAction
    val ctaLabel = binding.ctaLabel
    /**
     * The binding's reelTagFrame is exposed here under a different name, with its type spelled
     * out.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame
}
