/*
 * Builds the insights screen's rows in a RecyclerView: each InsightsViewModel in chartsList is
 * turned into an info illustration, a header list, a pie, bar, area or horizontal bar chart, or a
 * table. getItemViewType returns each item's type constant. onCreateViewHolder turns that constant
 * into a view holder, and onBindViewHolder then fills the holder from the item's data. Bar, area
 * and horizontal bar rows are configured and animated through MPAndroidChart on every bind. The
 * ctx field is shared by both callbacks: it is set when a holder is created and read for fonts and
 * colours when binding.
 */
package com.zoho.zohosocial.insights.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.IllustrationPublishedPostNopostBinding
import com.zoho.zohosocial.databinding.InsightsAreaChartItemBinding
import com.zoho.zohosocial.databinding.InsightsBarChartItemBinding
import com.zoho.zohosocial.databinding.InsightsHeaderMainBinding
import com.zoho.zohosocial.databinding.InsightsHorizontalChartItemBinding
import com.zoho.zohosocial.databinding.InsightsPieItemBinding
import com.zoho.zohosocial.databinding.InsightsTableviewMainBinding
import com.zoho.zohosocial.insights.common.model.InsightsAreaChartModel
import com.zoho.zohosocial.insights.common.model.InsightsHorizontalBarChartModel
import com.zoho.zohosocial.insights.model.InsightsAreaChart
import com.zoho.zohosocial.insights.model.InsightsBarChart
import com.zoho.zohosocial.insights.model.InsightsBarChartModel
import com.zoho.zohosocial.insights.model.InsightsHorizontalBarChart
import com.zoho.zohosocial.insights.model.InsightsTableModel
import com.zoho.zohosocial.insights.view.adapter.util.InsightChartsUtil
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHAreaChart
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHBarChart
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHHeader
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHHorizontalBarChart
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHInfo
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHPieChart
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHTableHeader
import com.zoho.zohosocial.main.posts.model.IllustrationModel

/**
 * Adapter whose list is the only source for row count, view type and bound content; chartsList is
 * a public var, so replacing or mutating it only shows on screen after the caller notifies the
 * adapter.
 */
class InsightsChartsAdapter(var chartsList: ArrayList<InsightsViewModel> =  ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read throughout onBindViewHolder; reading it before any holder
     * has been created throws, because the property is lateinit.
     */
    lateinit var ctx : Context

    /**
     * Maps the view type returned by getItemViewType to a binding and holder pair, so the type
     * constants here must match the ones stored in the InsightsViewModel items. Any other value
     * falls back to a dummy holder, which onBindViewHolder leaves untouched because it matches
     * none of its branches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured here because onBindViewHolder has no parent view to take a context from; each
        // new holder overwrites it with the RecyclerView's own context.
        this.ctx = parent.context
        val mInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            InsightsViewModel.INFO -> {
                val binding = IllustrationPublishedPostNopostBinding.inflate(mInflater, parent, false)
                VHInfo(binding)
            }
            InsightsViewModel.HEADER -> {
                val binding = InsightsHeaderMainBinding.inflate(mInflater, parent, false)
                VHHeader(binding)
            }
            InsightsViewModel.PIE_CHART -> {
                val binding = InsightsPieItemBinding.inflate(mInflater, parent, false)
                VHPieChart(binding)
            }
            InsightsViewModel.BAR_CHART -> {
                val binding = InsightsBarChartItemBinding.inflate(mInflater, parent, false)
                VHBarChart(binding)
            }
            InsightsViewModel.AREA_CHART -> {
                val binding = InsightsAreaChartItemBinding.inflate(mInflater, parent, false)
                VHAreaChart(binding)
            }
            InsightsViewModel.HORIZONTAL_BAR_CHART-> {
                val binding = InsightsHorizontalChartItemBinding.inflate(mInflater, parent, false)
                VHHorizontalBarChart(binding)
            }
            InsightsViewModel.TABLE_VIEW-> {
                val binding = InsightsTableviewMainBinding.inflate(mInflater, parent, false)
                VHTableHeader(binding)
            }
            else ->{
                // Unknown view types get an empty placeholder row instead of throwing, so a list
                // holding an unexpected type still lays out.
                val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHDummy(binding)
            }
        }
    }

    /**
     * The stored type drives both holder creation and which branch of onBindViewHolder runs for
     * this position.
     */
    override fun getItemViewType(position: Int): Int {
        return chartsList[position].type
    }

    override fun getItemCount(): Int {
        return chartsList.size
    }

    /**
     * Picks the branch by the holder's runtime class, not by the view type, and fills it from
     * chartsList[position]. Holders are recycled, so each branch resets visibility and fonts on
     * every bind. When a chart model is null, the text and chart keep whatever this holder showed
     * before; only the indicator and fonts are refreshed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         when {
             holder is VHInfo -> {
                 // INFO items require a non-null illustration with a non-null src; the two !!
                 // operators throw a NullPointerException otherwise.
                 val illustrations: IllustrationModel? = chartsList[position].illustration
                 holder.title.text = illustrations!!.title
                 holder.content.text = illustrations.content
                 holder.illustration.setImageResource(illustrations.src!!)
                 holder.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
                 holder.content.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR);
             }
             holder is VHHeader -> {
                 // A null header list leaves the nested RecyclerView as it was; otherwise a fresh
                 // layout manager and adapter are attached on every bind.
                 val insightsHeaderModels = chartsList[position].data?.headerList
                 if (insightsHeaderModels!=null) {
                     holder.headerRecyclerView.layoutManager = LinearLayoutManager(holder.headerRecyclerView.context, LinearLayoutManager.VERTICAL, false)
                     // The animator is removed and nested scrolling is turned off, so the inner
                     // vertical list does not animate its rows or take scroll gestures from the
                     // outer list.
                     holder.headerRecyclerView.itemAnimator = null
                     holder.headerRecyclerView.isNestedScrollingEnabled = false
                     // The boolean is false only for the last row of the outer list. For example,
                     // with 5 items it is false at position 4 and true at positions 0 to 3.
                     holder.headerRecyclerView.adapter = InsightsHeaderAdapter(insightsHeaderModels,chartsList.size.equals(position+1).not())
                 }
             }
             holder is VHPieChart -> {
                 // The divider indicator is hidden only on the last row. With 3 items, position 2
                 // gets GONE and positions 0 and 1 get VISIBLE. The bar, area and horizontal bar
                 // branches use the same rule.
                 holder.indicator.visibility=if ((chartsList.size - 1)==position) View.GONE else View.VISIBLE
                 
                 // Drawing is delegated entirely to InsightChartsUtil, and the possibly null pie
                 // model is passed through unchecked; this branch only sets the indicator and the
                 // fonts.
                 InsightChartsUtil.handlePieChart(chartsList[position].data?.pieChart, holder)

                 holder.headerText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                 holder.labelText1.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                 holder.labelText2.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                 holder.labelText3.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                 holder.labelText4.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                 holder.labelText5.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
                 holder.labelText6.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
             }
             holder is VHBarChart -> {
                 // The bar chart reads its title, axis captions, enabled flag and barChartData
                 // list from this model.
                 val insightsBarChartModel: InsightsBarChartModel? = chartsList[position].data?.barChart
                 holder.indicator.visibility=if ((chartsList.size - 1)==position) View.GONE else View.VISIBLE
                 
                 if(insightsBarChartModel!=null){
                     with(holder){
                         this.headerText.text = insightsBarChartModel.header
                         this.tvLeftYAxisLabel.text = insightsBarChartModel.mLeftYaxisName
                         this.tvBottomXAxisLabel.text = insightsBarChartModel.mBottomXaxisName
                         // Both frames are set in each case, so a recycled holder that last showed
                         // the error frame switches back to the chart, and the reverse.
                         if (insightsBarChartModel.enabled) {
                             this.dataFrame.visibility=View.VISIBLE
                             this.errorFrame.visibility=View.GONE
                             val entries: MutableList<BarEntry> = mutableListOf()
                             // Each bar's x is its index in barChartData, not a key from the data.
                             // The value formatter below depends on this, because it maps entry.x
                             // straight back to the list. An empty list yields no entries.
                             for (i in 0 .. insightsBarChartModel.barChartData.size - 1) {
                                 val model = insightsBarChartModel.barChartData[i]
                                 entries.add(BarEntry(i.toFloat(), model.value))
                             }
                             var dataSet = BarDataSet(entries, "")

                             // MPAndroidChart cycles a data set's colour list by entry index, so
                             // bar 0 is blue, bar 5 is grey and bar 6 is blue again.
                             val colors = ArrayList<Int>()
                             colors.add(ContextCompat.getColor(ctx, R.color.app_blue))
                             colors.add(ContextCompat.getColor(ctx, R.color.pink_color_picker))
                             colors.add(ContextCompat.getColor(ctx, R.color.app_yellow))
                             colors.add(ContextCompat.getColor(ctx, R.color.app_red))
                             colors.add(ContextCompat.getColor(ctx, R.color.green))
                             colors.add(ContextCompat.getColor(ctx, R.color.app_grey))

                             dataSet.setColors(colors)

                             dataSet.setDrawValues(true)
                             dataSet.isHighlightEnabled = false
                             dataSet.setValueTextColors(listOf(ContextCompat.getColor(ctx, R.color.textColorDefault)));
                             // Each value label shows the item's name and its value formatted to 2
                             // places, so a bar at x = 2 is labelled with barChartData[2].name. A
                             // null entry gives an empty label.
                             dataSet.valueFormatter = object : IValueFormatter {
                                 override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                                     if (entry != null) {
                                         val model: InsightsBarChart = insightsBarChartModel.barChartData[entry.x.toInt()]
                                         return "${model.name} - ${NumberFormatter.format(value, 2)}"
                                     }
                                     return ""
                                 }
                             }

                             this.mChart.axisRight.isEnabled = false
                             this.mChart.axisLeft.axisMinimum = 0f
                             // Leave 20% headroom above the highest bar
                             this.mChart.axisLeft.axisMaximum = (insightsBarChartModel.barChartData.maxByOrNull { it.value }?.value ?: 0f) + ((insightsBarChartModel.barChartData.maxByOrNull { it.value }?.value ?: 0f)*0.20f)
                             this.mChart.axisLeft.setDrawGridLines(false)
                             this.mChart.axisLeft.setDrawAxisLine(true)
                             this.mChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
                                 override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                                     return NumberFormatter.format(value.toDouble())
                                 }
                             }
                             this.mChart.axisLeft.textColor = ContextCompat.getColor(ctx, R.color.textColorDefault)

                             this.mChart.xAxis.setDrawGridLines(false)
                             this.mChart.xAxis.setDrawAxisLine(true)
                             // The x axis draws no labels, because each bar's name already appears
                             // in its own value label above the bar.
                             this.mChart.xAxis.setDrawLabels(false)
                             this.mChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

                             this.mChart.legend.isEnabled = false
                             this.mChart.description.isEnabled = false
                             // Value labels are drawn above the bars, which uses the headroom
                             // reserved on the left axis; scaling is turned off so the chart stays
                             // fixed inside the scrolling list.
                             this.mChart.setDrawValueAboveBar(true)
                             this.mChart.setScaleEnabled(false)

                             val data = BarData(dataSet)
                             // Bar width is in x-axis units, so with x values 1 apart each bar
                             // fills half its slot.
                             data.barWidth = 0.5f
                             this.mChart.data = data

                             // Clears any leftover highlight, redraws with the new data, and
                             // replays a 600 ms vertical grow animation on every bind, including
                             // when a scrolled-away row comes back.
                             this.mChart.highlightValues(null)
                             this.mChart.invalidate()
                             this.mChart.animateY(600)
                         } else {
                             // When the model is disabled, only the captions set above stay
                             // visible next to the error frame.
                             this.dataFrame.visibility=View.GONE
                             this.errorFrame.visibility=View.VISIBLE
                         }
                     }
                 }

                 with(holder){
                     // Fonts are applied even when the model is null, so a recycled holder always
                     // has the expected typefaces.
                     this.headerText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvLeftYAxisLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvBottomXAxisLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                 }
             }
             holder is VHAreaChart -> {
                 // The area chart reads the same caption and enabled fields as the bar chart, but
                 // its data list is areaChartData.
                 val insightsAreaChartModel: InsightsAreaChartModel? = chartsList[position].data?.areaChart
                 holder.indicator.visibility=if ((chartsList.size - 1)==position) View.GONE else View.VISIBLE
                 
                 if(insightsAreaChartModel!=null){
                     with(holder){
                         this.headerText.text = insightsAreaChartModel.header
                         this.tvLeftYAxisLabel.text = insightsAreaChartModel.mLeftYaxisName
                         this.tvBottomXAxisLabel.text = insightsAreaChartModel.mBottomXaxisName
                         if (insightsAreaChartModel.enabled) {
                             this.dataFrame.visibility=View.VISIBLE
                             this.errorFrame.visibility=View.GONE
                             val entries: MutableList<Entry> = mutableListOf()

                             for (i in 0 .. insightsAreaChartModel.areaChartData.size - 1) {
                                 val model = insightsAreaChartModel.areaChartData[i]
                                 // Unlike the bar chart, the x value comes from the item's key.
                                 // Points are added in list order, and the x axis below spans from
                                 // 0 up to the largest key.
                                 entries.add(Entry(model.key.toFloat(), model.value))
                             }
                             var dataSet = LineDataSet(entries, "")
                             dataSet.setDrawValues(false)
                             dataSet.isHighlightEnabled = false
                             dataSet.setValueTextColors(listOf(ContextCompat.getColor(ctx, R.color.textColorDefault)));
                             // The area under the line is filled with a fully opaque colour
                             // (fillAlpha 255), the line is 2 px wide and drawn without point
                             // circles, and it is smoothed as a cubic Bezier with intensity 0.2.
                             dataSet.setDrawFilled(true)
                             dataSet.fillColor = ContextCompat.getColor(ctx, R.color.twitterReplyIndicatorDefault)
                             dataSet.lineWidth = 2f
                             dataSet.setDrawCircles(false)
                             dataSet.fillAlpha = 255
                             dataSet.color = ContextCompat.getColor(ctx, R.color.app_blue)
                             dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                             dataSet.cubicIntensity = 0.2f
                             this.mChart.axisRight.isEnabled = false
                             this.mChart.axisLeft.axisMinimum = 0f
                             // Leave 20% headroom above the highest point
                             this.mChart.axisLeft.axisMaximum = (insightsAreaChartModel.areaChartData.maxByOrNull { it.value }?.value ?: 0f) + ((insightsAreaChartModel.areaChartData.maxByOrNull { it.value }?.value ?: 0f)*0.20f)
                             this.mChart.axisLeft.setDrawGridLines(false)
                             this.mChart.axisLeft.setDrawAxisLine(true)
                             this.mChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
                                 override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                                     return NumberFormatter.format(value.toDouble())
                                 }
                             }
                             this.mChart.axisLeft.textColor = ContextCompat.getColor(ctx, R.color.textColorDefault)

                             this.mChart.xAxis.setDrawGridLines(false)
                             this.mChart.xAxis.setDrawAxisLine(true)
                             this.mChart.xAxis.setDrawLabels(true)
                             this.mChart.xAxis.axisMinimum = 0f
                             // The x range runs from 0 to the largest key. For keys 3, 7 and 12
                             // the axis spans 0 to 12. An empty list gives 0.
                             this.mChart.xAxis.axisMaximum = (insightsAreaChartModel.areaChartData.maxByOrNull { it.key }?.key ?: 0).toFloat()
                             this.mChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                             this.mChart.xAxis.textColor = ContextCompat.getColor(ctx, R.color.textColorDefault)

                             this.mChart.legend.isEnabled = false
                             this.mChart.description.isEnabled = false

                             // A new LineData is built on every bind; point values are not drawn
                             // because setDrawValues(false) was applied to the data set.
                             this.mChart.data = LineData(dataSet)

                             this.mChart.highlightValues(null)
                             this.mChart.invalidate()
                             this.mChart.animateY(600)
                         } else {
                             this.dataFrame.visibility=View.GONE
                             this.errorFrame.visibility=View.VISIBLE
                         }
                     }
                 }

                 with(holder){
                     this.headerText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvLeftYAxisLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvBottomXAxisLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                 }
             }
             holder is VHHorizontalBarChart -> {
                 // The horizontal bar chart has a top caption instead of a bottom one, and its
                 // data items carry an array of values plus a name.
                 val insightsHorizontalBarChartModel: InsightsHorizontalBarChartModel? = chartsList[position].data?.horizontalBarChart
                 holder.indicator.visibility=if ((chartsList.size - 1)==position) View.GONE else View.VISIBLE
                 
                 if(insightsHorizontalBarChartModel!=null){
                     with(holder){
                         this.headerText.text = insightsHorizontalBarChartModel.header
                         this.tvLeftYAxisLabel.text = insightsHorizontalBarChartModel.mLeftYaxisName
                         this.tvTopXAxisLabel.text = insightsHorizontalBarChartModel.mTopXaxisName
                         if (insightsHorizontalBarChartModel.enabled) {
                             this.dataFrame.visibility=View.VISIBLE
                             this.errorFrame.visibility=View.GONE
                             val entries: MutableList<BarEntry> = mutableListOf()
                             val labelsList: MutableList<String> = mutableListOf()
                             for (i in 0 .. insightsHorizontalBarChartModel.horizontalBarChartData.size - 1) {
                                 val model = insightsHorizontalBarChartModel.horizontalBarChartData[i]
                                 // Passing an array makes each entry a stacked bar, with one
                                 // segment per element of valuesFloatArr. The x value is the
                                 // item's index, which both formatters below use to look up
                                 // labelsList.
                                 entries.add(BarEntry(i.toFloat(), model.valuesFloatArr))
                                 // Every occurrence of "AGE" is removed ignoring case, so a name
                                 // such as "Age18" becomes "18". labelsList stays index-aligned
                                 // with the entries.
                                 labelsList.add(model.name.replace("AGE", "", true))
                             }

                             var dataSet: BarDataSet;

                             // Reuse the existing data set when the chart already holds data
                             if (this.mChart.data != null && this.mChart.data.dataSetCount > 0) {
                                 // A recycled chart that already holds a data set keeps its
                                 // colours and bar width. Only the entries are swapped, and the
                                 // data and the chart are told to recompute their ranges.
                                 dataSet = this.mChart.data.getDataSetByIndex(0) as BarDataSet;
                                 dataSet.values = entries;
                                 this.mChart.data.notifyDataChanged();
                                 this.mChart.notifyDataSetChanged()
                             } else {
                                 // On first bind a new data set is created, with highlighting and
                                 // drawn values turned off.
                                 dataSet = BarDataSet(entries,"")

                                 val colors = ArrayList<Int>()
                                 // For stacked entries, colours are picked per stack segment, so
                                 // the first segment is pink, the second yellow and the third
                                 // blue.
                                 colors.add(ContextCompat.getColor(ctx, R.color.pink_color_picker))
                                 colors.add(ContextCompat.getColor(ctx, R.color.app_yellow))
                                 colors.add(ContextCompat.getColor(ctx, R.color.app_blue))

                                 dataSet.colors = colors
                                 dataSet.isHighlightEnabled = false
                                 dataSet.setValueTextColors(listOf(ContextCompat.getColor(ctx, R.color.textColorDefault)));
                                 dataSet.setDrawValues(false)

                                 val data = BarData(dataSet)
                                 data.barWidth = 0.5f
                                 this.mChart.data = data
                             }


                             // The formatters are reassigned on every bind, including the reuse
                             // path, so they capture this bind's labelsList rather than one from
                             // an earlier item. Values are not drawn, so this formatter only takes
                             // effect if drawing is turned back on.
                             dataSet.valueFormatter = object : IValueFormatter {
                                 override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                                     if (entry != null) {
                                         val str = labelsList[entry.x.toInt()]
                                         // The label joins the category name and the value
                                         // truncated to a Long, formatted by
                                         // DateUtil.getFormattedHoursMinsSec.
                                         return "$str - ${DateUtil().getFormattedHoursMinsSec(value.toLong())}"
                                     }
                                     return ""
                                 }
                             }

                             this.mChart.axisRight.isEnabled = false
                             // The left axis is the value axis, starting at 0. Its tick labels go
                             // through DateUtil's chart-specific formatter, so values are treated
                             // the same way as in the value labels.
                             this.mChart.axisLeft.axisMinimum = 0f
                             this.mChart.axisLeft.setDrawGridLines(false)
                             this.mChart.axisLeft.setDrawAxisLine(true)

                             this.mChart.axisLeft.spaceMin = 1f
                             this.mChart.axisLeft.spaceMax = 1f

                             this.mChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
                                 override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                                     return DateUtil().getFormattedHoursMinsSecForChart(value.toLong())
                                 }
                             }
                             this.mChart.axisLeft.textColor = ContextCompat.getColor(ctx, R.color.textColorDefault)

                             this.mChart.xAxis.setDrawGridLines(false)
                             this.mChart.xAxis.setDrawAxisLine(true)
                             this.mChart.xAxis.setDrawLabels(true)
                             this.mChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                             // Category labels come from labelsList by truncated index. This
                             // matches because entry x values are exactly 0 to size - 1.
                             this.mChart.xAxis.valueFormatter = object : IAxisValueFormatter {
                                 override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                                     val str = labelsList[value.toInt()]
                                     return "$str"
                                 }
                             }
                             this.mChart.xAxis.textColor = ContextCompat.getColor(ctx, R.color.textColorDefault)


                             this.mChart.legend.isEnabled = false
                             this.mChart.description.isEnabled = false
                             // Values would be drawn inside the bars rather than beyond them;
                             // scaling is turned off as in the other charts.
                             this.mChart.setDrawValueAboveBar(false)
                             this.mChart.setScaleEnabled(false)

                             this.mChart.highlightValues(null)
                             // setFitBars widens the x range by half a bar on each side, so the
                             // first and last bars are not clipped at the axis edges.
                             this.mChart.setFitBars(true)
                             this.mChart.invalidate()
                             this.mChart.animateY(600)
                         } else {
                             this.dataFrame.visibility=View.GONE
                             this.errorFrame.visibility=View.VISIBLE
                         }
                     }
                 }

                 with(holder){
                     this.headerText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvLeftYAxisLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvTopXAxisLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                 }
             }
             holder is VHTableHeader -> {
                 // Table rows have no divider indicator. A null model leaves the header and rows
                 // from the holder's previous bind, and only the fonts below are applied.
                 val insightsTableModel: InsightsTableModel? = chartsList[position].data?.tableView
                 insightsTableModel?.let {
                     holder.headerText.text = it.header
                     // When enabled, the data layout is shown and a new vertical row adapter is
                     // attached on every bind, with animation and nested scrolling turned off as
                     // for the header list.
                     if (it.enabled) {
                         holder.llData.visibility=View.VISIBLE
                         holder.errorFrame.visibility=View.GONE
                         holder.tvRowLeftHeader.text = it.tableRowLeftHeader
                         holder.tvRowRightHeader.text = it.tableRowRightHeader
                         holder.rcvTableRow.layoutManager = LinearLayoutManager(holder.rcvTableRow.context, LinearLayoutManager.VERTICAL, false)
                         holder.rcvTableRow.itemAnimator = null
                         holder.rcvTableRow.isNestedScrollingEnabled = false
                         holder.rcvTableRow.adapter = InsightsTableRowAdapter(it.tableRowList)
                     } else {
                         holder.llData.visibility=View.GONE
                         holder.errorFrame.visibility=View.VISIBLE
                     }
                 }

                 // Fonts are applied regardless of the model, so recycled table holders keep
                 // consistent typefaces.
                 with(holder){
                     this.headerText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvRowLeftHeader.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                     this.tvRowRightHeader.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                 }
             }
         }
    }

}
