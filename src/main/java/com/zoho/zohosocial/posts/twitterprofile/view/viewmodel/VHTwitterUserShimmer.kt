/*
 * View holder for a shimmer placeholder row that only wraps the binding's root view.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.viewmodel

import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHTwitterUserShimmer(binding: ShimmerViewBinding) : RecyclerView.ViewHolder(binding.root)
