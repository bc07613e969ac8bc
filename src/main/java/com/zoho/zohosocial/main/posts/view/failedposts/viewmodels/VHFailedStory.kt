/*
 * Caches the views of one failed-story row, each read from the layout binding once when the holder
 * is built. Unlike the post holders, it has separate instagram and facebook views in place of
 * lnrNetwork, and no link card, call-to-action or reel frame.
 */
package com.zoho.zohosocial.main.posts.view.failedposts.viewmodels

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.FailedStoriesItemBinding

class VHFailedStory(binding: FailedStoriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val status = binding.status
    val viewmore = binding.viewmore
    val userImage = binding.userImage
    val username = binding.username
    val scheduledtime = binding.scheduledtime
    val instagram = binding.instagram
    val facebook = binding.facebook
    val headerFrame = binding.headerFrame
    val repeativ = binding.repeativ
    val repeattime = binding.repeattime
    val imageFrame = binding.imageFrame
    val imageViewPager = binding.imageViewPager
    val dotsFrame = binding.dotsFrame
    val dotsIndicator = binding.dotsIndicator
    val errorinfo = binding.errorinfo
    val moreFrame = binding.moreFrame
}
