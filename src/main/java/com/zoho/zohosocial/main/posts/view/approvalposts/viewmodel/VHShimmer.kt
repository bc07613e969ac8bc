package com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ShimmerViewBinding

/**
 * View holder for a shimmer placeholder item.
 */
class VHShimmer(binding : ShimmerViewBinding) : RecyclerView.ViewHolder(binding.root) {
}
