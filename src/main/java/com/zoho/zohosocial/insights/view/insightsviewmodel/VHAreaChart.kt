/*
 * Caches the views of one area-chart row from its view binding when the holder is built, so
 * binding code reaches the chart, its axis titles and its two frames without lookups. The holder
 * keeps no state of its own.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.textview.MaterialTextView
import com.zoho.zohosocial.common.utils.views.textview.VerticalTextView
import com.zoho.zohosocial.databinding.InsightsAreaChartItemBinding

class VHAreaChart(binding: InsightsAreaChartItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val headerText: TextView = binding.tvHeaderAreaChart
    val indicator: TextView = binding.indicator
    val tvLeftYAxisLabel: VerticalTextView = binding.tvLeftYAxisLabel
    val tvBottomXAxisLabel: MaterialTextView = binding.tvBottomXAxisLabel
    /**
     * The area chart is drawn with a LineChart, since this holder uses no separate area-chart
     * class.
     */
    val mChart: LineChart = binding.mAreaChart
    /**
     * The data frame and the error frame are separate containers, so code that binds this row
     * chooses which one to show.
     */
    val dataFrame: RelativeLayout = binding.rLAreaData
    val errorFrame: LinearLayout = binding.flBarChartErrorFrame
}
