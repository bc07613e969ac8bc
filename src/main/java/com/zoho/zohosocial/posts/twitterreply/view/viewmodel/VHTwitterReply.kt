/*
 * Holds the views of one reply row, taken from its view binding once when the holder is made, so
 * code that fills the row needs no view lookups. The fields fall into groups: author name, handle,
 * image, time and status text; a quote frame with its own q_ name and status views; an image pager
 * with a dots indicator; like, reply and retweet controls with their frames and texts; and the
 * footer and more frames.
 */
package com.zoho.zohosocial.posts.twitterreply.view.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.TwitterPostItemReplyBinding

class VHTwitterReply(binding: TwitterPostItemReplyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val viewmore = binding.viewmore
    val userName = binding.userName
    val verifiedIcon = binding.verifiedIcon
    val screenName = binding.screenName
    val userImage = binding.userImage
    val time = binding.time
    val status = binding.status

    val quoteFrame = binding.quoteFrame
    val q_userName = binding.qUserName
    val q_screenName = binding.qScreenName
    val q_status = binding.qStatus

    val imageCard = binding.imageCard
    val imageFrame = binding.imageFrame
    val imageViewPager = binding.imageViewPager
    val dotsFrame = binding.dotsFrame
    val dotsIndicator = binding.dotsIndicator

    /**
     * like, reply and retweet point at the bindings named twLike, twReply and twRetweet, and each
     * has its own _frame field.
     */
    val like = binding.twLike
    val like_frame = binding.likeFrame
    val reply = binding.twReply
    val reply_frame = binding.replyFrame
    val retweet = binding.twRetweet
    val retweet_frame = binding.retweetFrame

    val like_text = binding.twLikeText
    val like_count_layout = binding.likeCountLayout
    val retweet_text = binding.twRetweetText
    val replyIndicator = binding.replyIndicator
    val top_footer_frame = binding.topFooterFrame
    val bottom_footer_frame = binding.bottomFooterFrame
    val moreFrame = binding.moreFrame
}
