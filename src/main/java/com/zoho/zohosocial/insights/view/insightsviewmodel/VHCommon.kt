/*
 * Holds a section title and a nested RecyclerView, so each row of this kind shows a titled list
 * that needs its own adapter.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zoho.zohosocial.databinding.InsightsCommonBinding

class VHCommon(binding: InsightsCommonBinding): RecyclerView.ViewHolder(binding.root) {
    val tvHeader: MaterialTextView = binding.tvHeader
    val rcvSectionView: RecyclerView = binding.rcvSectionView
}
