/*
 * Holds the load-more view of a reply list row, taken from its binding when the holder is made.
 */
package com.zoho.zohosocial.posts.twitterreply.view.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.TwitterPostItemReplyLoadMoreBinding

class VHTwitterReplyLoadMore(binding: TwitterPostItemReplyLoadMoreBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val loadMore = binding.loadMore
}
