/*
 * Feeds a RecyclerView of insight cards, turning each InsightsViewModel in chartsList into one of
 * five layouts chosen by its type: an illustrated info message, a header holding its own nested
 * list, a single animated bar, a pair of animated bars, or a pie chart with up to five labelled
 * rows. getItemViewType reads the model's type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder tests the holder's class to pick which part of the model's data
 * to draw. Bar and pie cards show their data frame when the model is enabled and their error frame
 * otherwise. The context saved while creating holders is reused during binding for fonts and
 * drawables.
 */
package com.zoho.zohosocial.common.insights.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.InsightsViewModel
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.VHDoubleBar
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.VHHeader
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.VHInfo
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.VHPieChart
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.VHSingleBar
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.main.posts.model.IllustrationModel

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * chartsList is a public var read on every count, type and bind call; after it is replaced or
 * changed, the RecyclerView only redraws once one of the adapter's notify methods is called.
 */
class InsightsChartsAdapter(
    var chartsList: ArrayList<InsightsViewModel> = ArrayList()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder; binding relies on it, which holds because RecyclerView creates a
     * holder before it binds one.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.ctx = parent.context
        // Each branch pairs a type constant from InsightsViewModel with a layout and a holder
        // class, and onBindViewHolder dispatches on that holder class, so a new type needs a
        // branch in both methods.
        return if (viewType == InsightsViewModel.SINGLE_BAR) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.insights_single_bar_item, parent, false)
            VHSingleBar(view)
        } else if (viewType == InsightsViewModel.DOUBLE_BAR) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.insights_double_bar_item, parent, false)
            VHDoubleBar(view)
        } else if (viewType == InsightsViewModel.PIE_CHART) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.insights_pie_item, parent, false)
            VHPieChart(view)
        } else if (viewType == InsightsViewModel.INFO) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.illustration_published_post_nopost, parent, false)
            VHInfo(view)
        } else if (viewType == InsightsViewModel.HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.insights_header_main, parent, false)
            VHHeader(view)
        } else {
            val view = LayoutInflater.from(ctx).inflate(R.layout.dummy_item, parent, false)
            VHDummy(view)
        }
    }

    /**
     * Passes the model's own type through, so it must be one of the constants tested in
     * onCreateViewHolder or the item falls to the dummy layout.
     */
    override fun getItemViewType(position: Int): Int = chartsList[position].type

    override fun getItemCount(): Int = chartsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHInfo) {
            // INFO items must carry an IllustrationModel; the unchecked cast throws for anything
            // else, including null.
            val illustration =
                chartsList[holder.adapterPosition].illustration as IllustrationModel
            holder.apply {
                title.text = illustration.title
                content.text = illustration.content
                // The holder. qualifier is needed here because inside apply the local illustration
                // model would otherwise shadow the holder's image view of the same name.
                holder.illustration.setImageResource(illustration.src)
                title.typeface =
                    FontsHelper.get(ctx, FontsConstants.BOLD)
                content.typeface =
                    FontsHelper.get(ctx, FontsConstants.REGULAR)
            }
        } else if (holder is VHHeader) {
            val header = chartsList[holder.adapterPosition].data?.headerList
            // With no header list, the nested RecyclerView keeps whatever layout manager and
            // adapter it already had.
            header?.let {
                holder.headerRecyclerView.layoutManager = LinearLayoutManager(ctx)
                holder.headerRecyclerView.itemAnimator = null
                // With nested scrolling off, the nested list does not take part in the outer
                // list's scrolling.
                holder.headerRecyclerView.isNestedScrollingEnabled = false
                // A new InsightsHeaderAdapter is built on every bind of this holder.
                holder.headerRecyclerView.adapter = InsightsHeaderAdapter(it)
            }
        } else if (holder is VHSingleBar) {
            holder.apply {
                val data = chartsList[holder.adapterPosition].data?.singleBar
                // A null data or singleBar skips the whole bind, leaving the holder's previous
                // text, frames and fonts in place.
                data?.let { model ->
                    headerText.text = model.header
                    if (model.enabled) {
                        dataFrame.visibility = View.VISIBLE
                        errorFrame.visibility = View.GONE
                        rightText.text = model.rightText
                        leftText.text = model.leftText
                        // Starts at -1 so the first tick brings the bar to 0. The Timer runs the
                        // task at once and then every 10 ms on its own thread, raising progress by
                        // one per tick; a target of 40 takes 41 ticks, about 410 ms, and a target
                        // of 0 stops after the first tick.
                        var mProgress = -1
                        val timer = Timer()
                        timer.scheduleAtFixedRate(object : TimerTask() {
                            override fun run() {
                                mProgress++
                                val holder = holder as VHSingleBar
                                holder.apply {
                                    progressBar.progress = mProgress
                                }
                                // The check comes after the update, so the bar ends exactly on the
                                // target whenever the target is at least zero.
                                if (mProgress >= model.progress)
                                    timer.cancel()
                            }
                        }, 0, 10)
                    } else {
                        dataFrame.visibility = View.GONE
                        errorFrame.visibility = View.VISIBLE
                    }
                    // Fonts are set after either branch, so enabled and disabled cards use the
                    // same typefaces.
                    holder.apply {
                        headerText.typeface =
                            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        rightText.typeface =
                            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        leftText.typeface =
                            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        errorPlaceHolderText.typeface =
                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                    }
                }
            }
        } else if (holder is VHDoubleBar) {
            holder.apply {
                val data = chartsList[holder.adapterPosition].data?.doubleBar
                data?.let { model ->
                    headerText.text = model.header
                    // The header text picks the style: exactly "Sentiment", case-sensitive, gets
                    // the high and low sentiment icons with green and red bar backgrounds, while
                    // any other header gets the male and female icons with blue and pink ones.
                    if (model.header == "Sentiment") {
                        iv1.setImageResource(R.drawable.ic_sentimental_high)
                        iv2.setImageResource(R.drawable.ic_sentimental_low)
                        progressBar1.background =
                            ctx.resources.getDrawable(R.drawable.customprogressbar_green)
                        progressBar2.background =
                            ctx.resources.getDrawable(R.drawable.customprogressbar_red)
                    } else {
                        iv1.setImageResource(R.drawable.ic_male_icon)
                        iv2.setImageResource(R.drawable.ic_female_icon)
                        progressBar1.background =
                            ctx.resources.getDrawable(R.drawable.customprogressbar_gender_blue)
                        progressBar2.background =
                            ctx.resources.getDrawable(R.drawable.customprogressbar_gender_pink)
                    }
                    // The visibility switch and the animations run only for enabled models;
                    // otherwise just the error frame is shown.
                    if (model.enabled) {
                        dataFrame.visibility = View.VISIBLE
                        errorFrame.visibility = View.GONE
                        if (model.header == "Sentiment") {
                            iv1.setImageResource(R.drawable.ic_sentimental_high)
                            iv2.setImageResource(R.drawable.ic_sentimental_low)
                        }
                        // Each bar has its own counter and Timer, so the two fill independently;
                        // positivity 70 and negativity 30 finish after about 710 ms and 310 ms.
                        var mProgress = -1
                        // A value of zero or less starts no timer, so this bind does not set that
                        // bar's progress.
                        if (model.positivity > 0) {
                            val timer = Timer()
                            timer.scheduleAtFixedRate(object : TimerTask() {
                                override fun run() {
                                    mProgress++
                                    val holder = holder as VHDoubleBar
                                    holder.apply {
                                        progressBar1.progress = mProgress
                                    }
                                    // Cancels on reaching positivity, so the first bar stops
                                    // exactly at that value.
                                    if (mProgress >= model.positivity)
                                        timer.cancel()
                                }
                            }, 0, 10)
                        }

                        var mProgress2 = -1
                        if (model.negativity > 0) {
                            val timer2 = Timer()
                            timer2.scheduleAtFixedRate(object : TimerTask() {
                                override fun run() {
                                    mProgress2++
                                    val holder = holder as VHDoubleBar
                                    holder.apply {
                                        progressBar2.progress = mProgress2
                                    }
                                    // Same stopping rule for the second bar, bounded by
                                    // negativity.
                                    if (mProgress2 >= model.negativity)
                                        timer2.cancel()
                                }
                            }, 0, 10)
                        }

                        // The percentage labels are written at once, while the bars are still
                        // filling, as each value followed by a percent sign.
                        progressPercent1.text = "${model.positivity}%"
                        progressPercent2.text = "${model.negativity}%"
                    } else {
                        dataFrame.visibility = View.GONE
                        errorFrame.visibility = View.VISIBLE
                    }
                    holder.apply {
                        headerText.typeface =
                            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        progressPercent1.typeface =
                            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        progressPercent2.typeface =
                            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        errorPlaceHolderText.typeface =
                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                    }
                }
            }
        } else if (holder is VHPieChart) {
            holder.apply {
                val data = chartsList[holder.adapterPosition].data?.pieChart
                data?.let { model ->
                    headerText.text = model.header
                    // Every chart setting below is applied again on each bind of an enabled pie
                    // model.
                    if (model.enabled) {
                        dataFrame.visibility = View.VISIBLE
                        errorFrame.visibility = View.GONE
                        mChart.setUsePercentValues(true)
                        // A Description with empty text takes the place of the library's default
                        // caption, so no caption is drawn.
                        val description = Description()
                        description.text = ""
                        mChart.description = description
                        // Draws a centre hole at 35 percent of the radius in a fixed colour, with
                        // no transparent ring and no centre text.
                        mChart.isDrawHoleEnabled = true
                        mChart.holeColor = Color.parseColor("#f7f7f7")
                        mChart.holeRadius = 35f
                        mChart.setTransparentCircleRadius(0f)
                        mChart.centerText = ""
                        // Rotation is fixed at zero and touch rotation is disabled, so slices
                        // always start from the same angle.
                        mChart.rotationAngle = 0f
                        mChart.isRotationEnabled = false
                        mChart.setDrawSlicesUnderHole(false)
                        mChart.setDrawCenterText(false)
                        mChart.setDrawSliceText(false)
                        mChart.setDrawEntryLabels(false)
                        mChart.setOnChartValueSelectedListener(
                            object : OnChartValueSelectedListener {
                                override fun onValueSelected(e: Entry, h: Highlight) {
                                }

                                override fun onNothingSelected() {
                                }
                            })
                        // The legend is hidden; the label rows below stand in for it.
                        mChart.legend.isEnabled = false
                        // Only the first five entries get a label row, matched by position: entry
                        // 0 fills labelFrame1 and entry 4 fills labelFrame5, while later entries
                        // are drawn as slices without a row. A name "positive" with percentage
                        // 62.5 reads "Positive - 62.5".
                        if (model.pieData.isNotEmpty()) {
                            var i = 0
                            for (data in model.pieData) {
                                when (i) {
                                    0 -> {
                                        labelFrame1.visibility = View.VISIBLE
                                        labelText1.text =
                                            "${data.name.capitalize()} - ${data.percentage}"
                                    }
                                    1 -> {
                                        labelFrame2.visibility = View.VISIBLE
                                        labelText2.text =
                                            "${data.name.capitalize()} - ${data.percentage}"
                                    }
                                    2 -> {
                                        labelFrame3.visibility = View.VISIBLE
                                        labelText3.text =
                                            "${data.name.capitalize()} - ${data.percentage}"
                                    }
                                    3 -> {
                                        labelFrame4.visibility = View.VISIBLE
                                        labelText4.text =
                                            "${data.name.capitalize()} - ${data.percentage}"
                                    }
                                    4 -> {
                                        labelFrame5.visibility = View.VISIBLE
                                        labelText5.text =
                                            "${data.name.capitalize()} - ${data.percentage}"
                                    }
                                }
                                // The counter advances for every entry, so positions past 4 simply
                                // match no branch.
                                i++
                            }
                        }

                        // Each slice's angle is its value's share of the sum of all values, so
                        // percentages 50, 30 and 20 give 180, 108 and 72 degrees; totals other
                        // than 100 are scaled the same way.
                        val entries: MutableList<PieEntry> = ArrayList()
                        val xEntrys: MutableList<String> = ArrayList()
                        for (i in 0 until model.pieData.size) {
                            val pieData = model.pieData[i]
                            val value = pieData.percentage
                            // The index is attached as the entry's data object, not as a label,
                            // since slice and entry labels are turned off above.
                            val key = i
                            entries.add(
                                PieEntry(
                                    value,
                                    key
                                )
                            )
                            xEntrys.add("${pieData.name.capitalize()}, ${pieData.percentage}")
                        }

                        val dataSet = PieDataSet(entries, "")
                        // A selection shift of zero keeps a tapped slice from moving outward.
                        dataSet.selectionShift = 0f
                        // The five colours go to slices in entry order; the library cycles the
                        // list, so a sixth entry would take the first colour again.
                        val color = ArrayList<Int>()
                        color.add(Color.rgb(253, 121, 156))
                        color.add(Color.rgb(255, 187, 17))
                        color.add(Color.rgb(52, 162, 235))
                        color.add(Color.rgb(157, 150, 237))
                        color.add(Color.rgb(123, 218, 224))
                        dataSet.colors = color
                        // No gap is left between slices, and no value text is drawn on them; the
                        // label rows carry the numbers.
                        dataSet.sliceSpace = 0f
                        dataSet.setDrawValues(false)
                        val pieData = PieData(dataSet)
                        mChart.data = pieData
                        // Clears any highlighted slice, then invalidate redraws with the new data
                        // and animateY grows the slices in over 600 ms.
                        mChart.highlightValues(null)
                        mChart.invalidate()
                        mChart.animateY(600)
                    } else {
                        // A disabled model hides the chart and label rows together by hiding the
                        // data frame.
                        dataFrame.visibility = View.GONE
                        errorFrame.visibility = View.VISIBLE
                    }
                    // All five label rows get their font on every bind, even when fewer rows are
                    // shown or the card is disabled.
                    holder.apply {
                        headerText.typeface =
                            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        labelText1.typeface =
                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                        labelText2.typeface =
                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                        labelText3.typeface =
                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                        labelText4.typeface =
                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                        labelText5.typeface =
                            FontsHelper.get(ctx, FontsConstants.REGULAR)
                    }
                }
            }
        }
    }
}
