/*
 * Holds a pie chart row: header text, a PieChart, separate data and error frames, and five label
 * slots. Each view is looked up once when the holder is created. A missing id fails at that point
 * because every property is non-null.
 */
package com.zoho.zohosocial.common.insights.view.insightsviewmodel

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.PieChart
import com.zoho.zohosocial.R

class VHPieChart(view: View) : RecyclerView.ViewHolder(view) {
    val headerText :TextView = view.findViewById(R.id.headerText)
    val mChart : PieChart = view.findViewById(R.id.mChart)
    val dataFrame : FrameLayout = view.findViewById(R.id.dataFrame)
    val errorFrame : FrameLayout = view.findViewById(R.id.errorFrame)
    /**
     * Five fixed label slots, each frame paired with the labelText of the same number, so this
     * layout has room for at most five labels.
     */
    val labelFrame1 : LinearLayout = view.findViewById(R.id.labelFrame1)
    val labelFrame2 : LinearLayout = view.findViewById(R.id.labelFrame2)
    val labelFrame3 : LinearLayout = view.findViewById(R.id.labelFrame3)
    val labelFrame4 : LinearLayout = view.findViewById(R.id.labelFrame4)
    val labelFrame5 : LinearLayout = view.findViewById(R.id.labelFrame5)
    val labelText1 : TextView = view.findViewById(R.id.labelText1)
    val labelText2 : TextView = view.findViewById(R.id.labelText2)
    val labelText3 : TextView = view.findViewById(R.id.labelText3)
    val labelText4 : TextView = view.findViewById(R.id.labelText4)
    val labelText5 : TextView = view.findViewById(R.id.labelText5)
}
