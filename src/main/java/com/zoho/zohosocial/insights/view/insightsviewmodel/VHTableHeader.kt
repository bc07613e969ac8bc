/*
 * Caches the views of one inflated table item for an adapter: the header texts, data and error
 * containers, an indicator and a nested list for the rows.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.InsightsTableviewMainBinding

class VHTableHeader(binding: InsightsTableviewMainBinding) : RecyclerView.ViewHolder(binding.root) {
    val llData = binding.llData
    val indicator = binding.indicator
    val errorFrame = binding.errorFrame
    /**
     * Bound to tvTableHeader but exposed as headerText, the same name VHPieChart uses.
     */
    val headerText = binding.tvTableHeader
    val tvRowLeftHeader = binding.tvRowLeftHeader
    val tvRowRightHeader = binding.tvRowRightHeader
    val rcvTableRow = binding.rcvTableRow
}
