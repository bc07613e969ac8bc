/*
 * Holds one detailed scheduled-story row, taking the children of ScheduledStoriesDetailItemBinding
 * when the holder is built. It repeats the header fields of VHScheduledStory, but the two classes
 * share no type beyond ViewHolder, so code that fills both has to handle each one separately.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ScheduledStoriesDetailItemBinding

class VHScheduledStoryDetail(binding: ScheduledStoriesDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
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
     * Unlike the list row, images here go into a nested RecyclerView, read from the binding's
     * imagesRecyclerVw view.
     */
    val imagesRecyclerView: RecyclerView = binding.imagesRecyclerVw
    val infoFooter: RelativeLayout = binding.infoFooter
    val txtInfo: TextView = binding.txtInfo
    val storyTagFrame: CardView = binding.storyTagFrame
    val moreFrame: FrameLayout = binding.moreFrame
}
