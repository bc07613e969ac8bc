/*
 * Holds the views of one scheduled-post card, taken once from its view binding so binding code can
 * fill them without repeated lookups. The card shows a status, the author's image and name, the
 * scheduled time, network icons, a repeat icon and time, a link preview card, an image pager with
 * dot indicators, a more button, a call-to-action label and a reel tag.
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
import com.zoho.zohosocial.databinding.ScheduledPostsItemBinding

class VHScheduledPost(binding: ScheduledPostsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val status: TextView = binding.status
    val viewmore: TextView = binding.viewmore
    val userImage: ImageView = binding.userImage
    val username: TextView = binding.username
    val scheduledtime: TextView = binding.scheduledtime
    val lnrNetwork: LinearLayout = binding.lnrNetwork
    val headerFrame: LinearLayout = binding.headerFrame
    val repeativ: ImageView = binding.repeativ
    val repeattime: TextView = binding.repeattime
    /**
     * Link preview parts: image, title and text.
     */
    val linkcard: CardView = binding.linkcard
    val linkImage: ImageView = binding.linkImage
    val linkTitle: TextView = binding.linkTitle
    val linkContent: TextView = binding.linkContent
    val imageFrame: RelativeLayout = binding.imageFrame
    /**
     * The pager pages through the post's images, and dotsIndicator marks the current one.
     */
    val imageViewPager: ViewPager = binding.imageViewPager
    val dotsFrame: FrameLayout = binding.dotsFrame
    val dotsIndicator: DotsIndicator = binding.dotsIndicator
    val moreFrame: FrameLayout = binding.moreFrame
    val callToAction: TextView = binding.callToAction
    val ctaLabel: TextView = binding.ctaLabel
    /**
     * Note the name differs from the binding field reelTagFrame it holds.
     */
    val reelIconFrame: FrameLayout = binding.reelTagFrame

}
