/*
 * Holds the views of the filter box row in the published-posts list so the adapter can bind its
 * frame and label.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.PublishedPostsFilterboxViewBinding

class VHFilter(binding: PublishedPostsFilterboxViewBinding) :
 RecyclerView.ViewHolder(binding.root) {
 
 val publishedFilterFrame = binding.filterFrame
 val filterLabel = binding.filterLabel
}
