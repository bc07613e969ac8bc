/*
 * Renders an insights pie chart model into a VHPieChart holder. A null model leaves the holder
 * untouched. A disabled model swaps the data frame for the error frame. An enabled model gets a
 * donut-style chart with no legend, slice text or values, plus up to six label rows showing each
 * entry's capitalized name and formatted value. It then sums all entry values as BigDecimal,
 * passes each value with that total to ChartUtil.convertValuesToPercentage, and binds the
 * resulting slices with a fixed five-color palette before redrawing and animating.
 */
package com.zoho.zohosocial.insights.view.adapter.util

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.ChartUtil
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.common.InsightConstant
import com.zoho.zohosocial.insights.model.InsightsPieChartModel
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHPieChart
import java.math.BigDecimal
import java.util.Locale

object InsightChartsUtil {
    fun handlePieChart(pieData: InsightsPieChartModel?, holder: VHPieChart) {

        // Null pieData skips everything, including the header text, so the holder keeps whatever
        // it showed before.
        pieData?.let {
            // The header is set before the enabled check, so it also appears above the error
            // frame.
            holder.headerText.text = pieData.header

            if (pieData.enabled) {
                holder.dataFrame.visibility = View.VISIBLE
                holder.errorFrame.visibility = View.GONE

                holder.mChart.setUsePercentValues(true)
                // An empty Description replaces the chart's default description text so nothing is
                // drawn in that corner.
                val description = Description()
                description.text = ""
                holder.mChart.description = description
                holder.mChart.isDrawHoleEnabled = true
                // The hole color is only set when the application context is available; otherwise
                // the chart keeps its current hole color.
                ApplicationSingleton.mContext?.let {
                    holder.mChart.setHoleColor(ContextCompat.getColor(it,R.color.backgroundColorDefault))
                }
                // The hole takes 50 percent of the radius and the transparent ring is sized to
                // zero, giving a plain donut with no translucent band.
                holder.mChart.holeRadius = 50f
                holder.mChart.transparentCircleRadius = 0f
                holder.mChart.centerText = ""
                holder.mChart.rotationAngle = 0f
                holder.mChart.isRotationEnabled = false
                // Slice, entry and center text are all turned off because names and values are
                // shown in the label rows below the chart.
                holder.mChart.setDrawSlicesUnderHole(false)
                holder.mChart.setDrawCenterText(false)
                holder.mChart.setDrawSliceText(false)
                holder.mChart.setDrawEntryLabels(false)
                // Both callbacks are empty, so tapping a slice triggers no extra behavior.
                holder.mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) { }

                    override fun onNothingSelected() {

                    }
                })
                val legend = holder.mChart.legend
                // The built-in legend is hidden; labelFrame1 to labelFrame6 act as the legend
                // instead.
                legend.isEnabled = false

                // The index picks which of the six label rows an entry fills. Entries at position
                // six or later get no label row but still get a slice further down.
                var index = 0
                if ((pieData.pieData).isNotEmpty()) {
                    for (data in pieData.pieData) {
                        if (index == 0) {
                            holder.labelFrame1.visibility = View.VISIBLE
                            // The first character is title-cased with the default locale, then the
                            // value is appended after " - ". For example, name "likes" with NUMBER
                            // formatting and value 12 becomes "Likes - " plus
                            // NumberFormatter.format(12f, 2). TEXT uses the preformatted string.
                            // Any other type treats the value as a duration for
                            // getFormattedHoursMinsSec, dropping its fractional part through
                            // toLong.
                            holder.labelText1.text =
                                data.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " - " +  when(data.formattingType){
                                InsightConstant.Format.NUMBER ->  NumberFormatter.format(data.percentage.toFloat(), 2)
                                InsightConstant.Format.TEXT -> data.formattedValue
                                else ->  DateUtil().getFormattedHoursMinsSec(data.percentage.toLong())
                            }
                        } else if (index == 1) {
                            holder.labelFrame2.visibility = View.VISIBLE
                            holder.labelText2.text =
                                data.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " - " + when(data.formattingType){
                                InsightConstant.Format.NUMBER ->  NumberFormatter.format(data.percentage.toFloat(), 2)
                                InsightConstant.Format.TEXT -> data.formattedValue
                                else ->  DateUtil().getFormattedHoursMinsSec(data.percentage.toLong())
                            }
                        } else if (index == 2) {
                            holder.labelFrame3.visibility = View.VISIBLE
                            holder.labelText3.text =
                                data.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " - " + when(data.formattingType){
                                InsightConstant.Format.NUMBER ->  NumberFormatter.format(data.percentage.toFloat(), 2)
                                InsightConstant.Format.TEXT -> data.formattedValue
                                else ->  DateUtil().getFormattedHoursMinsSec(data.percentage.toLong())
                            }
                        } else if (index == 3) {
                            holder.labelFrame4.visibility = View.VISIBLE
                            holder.labelText4.text =
                                data.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " - " + when(data.formattingType){
                                InsightConstant.Format.NUMBER ->  NumberFormatter.format(data.percentage.toFloat(), 2)
                                InsightConstant.Format.TEXT -> data.formattedValue
                                else ->  DateUtil().getFormattedHoursMinsSec(data.percentage.toLong())
                            }
                        } else if (index == 4) {
                            holder.labelFrame5.visibility = View.VISIBLE
                            holder.labelText5.text =
                                data.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " - " + when(data.formattingType){
                                InsightConstant.Format.NUMBER ->  NumberFormatter.format(data.percentage.toFloat(), 2)
                                InsightConstant.Format.TEXT -> data.formattedValue
                                else ->  DateUtil().getFormattedHoursMinsSec(data.percentage.toLong())
                            }
                        } else if (index == 5) {
                            holder.labelFrame6.visibility = View.VISIBLE
                            holder.labelText6.text =
                                data.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " - " + when(data.formattingType){
                                InsightConstant.Format.NUMBER ->  NumberFormatter.format(data.percentage.toFloat(), 2)
                                InsightConstant.Format.TEXT -> data.formattedValue
                                else ->  DateUtil().getFormattedHoursMinsSec(data.percentage.toLong())
                            }
                        }
                        index ++
                    }
                }

                val yVals = ArrayList<PieEntry>()
                val labelVal = ArrayList<String>()
                // Values are summed in BigDecimal starting from zero; an empty pieData leaves the
                // total at zero and produces no slices.
                var totalValue = BigDecimal.valueOf(0)
                for(item in pieData.pieData) {
                    totalValue = totalValue.add(item.percentage)
                }
                var portion: Float

                // The exact sum is narrowed to Float here, matching the Float arguments the
                // percentage conversion takes.
                val total = totalValue.toFloat()
                val size = pieData.pieData.size
                for (i in 0 until size) {
                    // Each raw value is converted against the same total. For values 30 and 10,
                    // the calls are (30f, 40f) and (10f, 40f). Because setUsePercentValues is on,
                    // slice sizes follow the relative portions.
                    portion = ChartUtil.convertValuesToPercentage(pieData.pieData[i].percentage.toFloat(), total)
                    // The loop index is stored as the entry's data object, not as a label.
                    yVals.add(PieEntry(portion, i))

                    labelVal.add(
                        pieData.pieData[i].name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + ", " + portion
                    )
                }

                // The data set label is empty since the legend that would show it is disabled.
                val dataSet = PieDataSet(yVals, "")
                dataSet.sliceSpace = 2f
                // A zero selection shift keeps a highlighted slice from moving outward.
                dataSet.selectionShift = 0f

                val colors = ArrayList<Int>()
                colors.add(Color.rgb(253, 121, 156))
                colors.add(Color.rgb(255, 187, 17))
                colors.add(Color.rgb(52, 162, 235))
                colors.add(Color.rgb(157, 150, 237))
                colors.add(Color.rgb(123, 218, 224))
                // The chart library cycles colors by slice index, so with five colors a sixth
                // slice reuses the first color.
                dataSet.colors = colors

                dataSet.setDrawValues(false)
                val data = PieData(dataSet)

                holder.mChart.data = data
                // Clearing highlights stops a selection from a previously bound model carrying
                // over to the new data.
                holder.mChart.highlightValues(null)
                holder.mChart.invalidate()
                // invalidate requests the redraw, and animateY then animates the slices in over
                // 600 milliseconds.
                holder.mChart.animateY(600)
            } else {
                // The disabled path touches only the two frames, so label rows and chart data from
                // earlier binds stay as they were.
                holder.dataFrame.visibility = View.GONE
                holder.errorFrame.visibility = View.VISIBLE
            }
        }
    }
}
