/*
 * Holds one scheduled-story row of a RecyclerView, taking each child view from the generated
 * ScheduledStoriesItemBinding once, when the holder is built, so the adapter can fill them on
 * every bind without looking them up again.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.databinding.ScheduledStoriesItemBinding

/**
 * The binding itself is not kept; only its root goes to ViewHolder, and the listed children stay
 * as read-only references.
 */
class VHScheduledStory(binding: ScheduledStoriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val userImage: ImageView = binding.userImage
    val username: TextView = binding.username
    val scheduledtime: TextView = binding.scheduledtime
    val instagram: ImageView = binding.instagram
    val facebook: ImageView = binding.facebook
    val headerFrame: LinearLayout = binding.headerFrame
    val repeativ: ImageView = binding.repeativ
    val repeattime: TextView = binding.repeattime
    val imageFrame: RelativeLayout = binding.imageFrame
    /**
     * Images page through this ViewPager, while dotsFrame and dotsIndicator are separate views
     * that binding code sets up itself.
     */
    val imageViewPager: ViewPager = binding.imageViewPager
    val dotsFrame: FrameLayout = binding.dotsFrame
    val dotsIndicator: DotsIndicator = binding.dotsIndicator
    val moreFrame: FrameLayout = binding.moreFrame
}
