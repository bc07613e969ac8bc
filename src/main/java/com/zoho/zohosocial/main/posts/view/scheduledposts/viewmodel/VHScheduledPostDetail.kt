/*
 * Holds the views of one scheduled-post row in its detail layout, taken once from its binding. It
 * has the same fields as the scheduled-post card holder, so both can be filled the same way. It
 * also has an information footer with a text line.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator
import com.zoho.zohosocial.databinding.ScheduledPostsDetailItemBinding

/**
 * Mirrors VHScheduledPost field for field, but the two share no common type, so code must handle
 * each holder class separately.
 */
class VHScheduledPostDetail(binding: ScheduledPostsDetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val userImage: ImageView = binding.userImage
    val username: TextView = binding.username
    val scheduledtime: TextView = binding.scheduledtime
    val headerFrame: LinearLayout = binding.headerFrame
    val lnrNetwork: LinearLayout = binding.lnrNetwork
    val repeativ: ImageView = binding.repeativ
    val repeattime: TextView = binding.repeattime
    val linkcard: CardView = binding.linkcard
    val linkImage: ImageView = binding.linkImage
    val linkTitle: TextView = binding.linkTitle
    val linkContent: TextView = binding.linkContent
    val imageFrame: RelativeLayout = binding.imageFrame
    val imageViewPager: ViewPager = binding.imageViewPager
    val dotsFrame: FrameLayout = binding.dotsFrame
    val dotsIndicator: DotsIndicator = binding.dotsIndicator
    val moreFrame: FrameLayout = binding.moreFrame
    val callToAction: TextView = binding.callToAction
    val ctaLabel: TextView = binding.ctaLabel
    /**
     * Field name differs from the binding's reelTagFrame.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame
    /**
     * Only this detail layout has infoFooter and txtInfo, so code that fills them applies only to
     * detail rows.
     */
    val infoFooter: RelativeLayout = binding.infoFooter
    val txtInfo: TextView = binding.txtInfo
}
