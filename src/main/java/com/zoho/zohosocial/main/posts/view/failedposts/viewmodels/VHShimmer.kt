/*
 * Wraps the inflated shimmer view binding as a row holder; it keeps no child view fields.
 */
package com.zoho.zohosocial.main.posts.view.failedposts.viewmodels

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHShimmer(binding:ShimmerViewBinding):RecyclerView.ViewHolder(binding.root) {

}
