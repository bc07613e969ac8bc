/*
 * Caches references to the views of one inflated pie-chart item so an adapter can bind them
 * directly without looking them up again.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.InsightsPieItemBinding

class VHPieChart(binding: InsightsPieItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val headerText = binding.headerText
    val dataFrame = binding.dataFrame
    val errorFrame = binding.errorFrame
    val indicator = binding.indicator
    /**
     * The label slots are fixed at six, and each frame pairs with the text view of the same
     * number.
     */
    val labelFrame1 = binding.labelFrame1
    val labelFrame2 = binding.labelFrame2
    val labelFrame3 = binding.labelFrame3
    val labelFrame4 = binding.labelFrame4
    val labelFrame5 = binding.labelFrame5
    val labelFrame6 = binding.labelFrame6
    val labelText1 = binding.labelText1
    val labelText2 = binding.labelText2
    val labelText3 = binding.labelText3
    val labelText4 = binding.labelText4
    val labelText5 = binding.labelText5
    val labelText6 = binding.labelText6
    val mChart = binding.mChart
}
