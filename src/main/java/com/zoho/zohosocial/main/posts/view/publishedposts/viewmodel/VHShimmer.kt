/*
 * Holds the progress and retry views of a loading placeholder row; it has no binding logic.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHShimmer (binding: ShimmerViewBinding) : RecyclerView.ViewHolder(binding.root){
    val progress = binding.progress
    val retry = binding.retry
}
