/*
 * Placeholder holder for ShimmerViewBinding rows; it keeps no view references beyond its root.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHShimmer(binding: ShimmerViewBinding) : RecyclerView.ViewHolder(binding.root)
