/*
 * Caches the views of one horizontal bar-chart row from its view binding when the holder is built.
 * Unlike the vertical bar and area holders, its second axis title sits at the top rather than the
 * bottom. Its data container is a LinearLayout, not a RelativeLayout.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.google.android.material.textview.MaterialTextView
import com.zoho.zohosocial.common.utils.views.textview.VerticalTextView
import com.zoho.zohosocial.databinding.InsightsHorizontalChartItemBinding

class VHHorizontalBarChart(binding: InsightsHorizontalChartItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val headerText: TextView = binding.tvHeaderHorizontalBarChart
    val indicator: TextView = binding.indicator
    val tvLeftYAxisLabel: VerticalTextView = binding.tvLeftYAxisLabel
    /**
     * The x-axis title sits above the chart here, where the vertical bar and area holders place
     * theirs below.
     */
    val tvTopXAxisLabel: MaterialTextView = binding.tvTopAxisLabel
    val mChart: HorizontalBarChart = binding.mHorizontalBarChart
    val dataFrame: LinearLayout = binding.rLHorizontalBarData
    val errorFrame: LinearLayout = binding.flHorizontalBarChartErrorFrame
}
