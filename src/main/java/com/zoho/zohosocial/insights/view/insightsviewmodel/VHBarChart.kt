/*
 * Caches the views of one vertical bar-chart row from its view binding when the holder is built,
 * so binding code reaches the chart, its axis titles and its data and error containers without
 * lookups. The holder keeps no state of its own.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.textview.MaterialTextView
import com.zoho.zohosocial.common.utils.views.textview.VerticalTextView
import com.zoho.zohosocial.databinding.InsightsBarChartItemBinding

class VHBarChart(binding: InsightsBarChartItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val headerText: TextView = binding.tvHeaderBarChart
    val indicator: TextView = binding.indicator
    /**
     * This axis title is a text view of its own beside the chart, apart from any labels the chart
     * draws itself.
     */
    val tvLeftYAxisLabel: VerticalTextView = binding.tvLeftYAxisLabel
    val tvBottomXAxisLabel: MaterialTextView = binding.tvBottomXAxisLabel
    val mChart: BarChart = binding.mBarChart
    val dataFrame: RelativeLayout = binding.rLBarData
    val errorFrame: LinearLayout = binding.flBarChartErrorFrame
}
