/*
 * A header row whose only view is a nested RecyclerView, filled by its own adapter.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.InsightsHeaderMainBinding

class VHHeader(binding: InsightsHeaderMainBinding): RecyclerView.ViewHolder(binding.root) {
    val headerRecyclerView: RecyclerView = binding.headerRecyclerView
}
