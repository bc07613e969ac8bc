/*
 * Holds only the root view of a shimmer placeholder row and keeps no child view references.
 */
package com.zoho.zohosocial.posts.twitterreply.view.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.TwitterPostItemReplyShimmerBinding

class VHTwitterReplyShimmer(binding: TwitterPostItemReplyShimmerBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
