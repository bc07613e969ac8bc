/*
 * A bare holder for a ShimmerViewBinding row; it keeps no view references of its own.
 */
package com.zoho.zohosocial.main.posts.view.likes

import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHLikesShimmer(binding: ShimmerViewBinding):RecyclerView.ViewHolder(binding.root)
