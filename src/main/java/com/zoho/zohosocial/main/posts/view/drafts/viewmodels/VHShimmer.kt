/*
 * Wraps the shimmer binding's root as a list row and exposes no views.
 */
package com.zoho.zohosocial.main.posts.view.drafts.viewmodels

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.ShimmerViewBinding

class VHShimmer(binding: ShimmerViewBinding) : RecyclerView.ViewHolder(binding.root) {

}
