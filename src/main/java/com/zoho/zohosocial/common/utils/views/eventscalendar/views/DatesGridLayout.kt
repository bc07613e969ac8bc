/*
 * Builds 42 TextView cells once in init and reuses them for every month. Each showMonth call
 * resets all cells, then places the month's days after an offset taken from the weekday of the
 * 1st. Text colour and background come from the caller's predicates and EventsCalendar.Colors.
 * Only enabled days get click handlers, and these hand the listener a copy of the day's date.
 */
package com.zoho.zohosocial.common.utils.views.eventscalendar.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar

/**
 * The days of one month in six rows of seven, starting on weekStartDay. Each cell shows its day
 * number; days of the neighbouring months are blank. The calendar tells it which days are today,
 * selected, allowed and have events.
 */
class DatesGridLayout(context: Context) : LinearLayout(context) {

    interface DayListener {
        fun onDayClicked(date: Calendar)
        fun onDayLongClicked(date: Calendar)
    }

    var listener: DayListener? = null
    var datesTypeface: Typeface? = null
    /**
     * 40 dp converted to pixels, e.g. 80 px at density 2.0.
     */
    private val cellHeight = (40 * resources.displayMetrics.density).toInt()
    /**
     * Kept in row-major order, so index = row * 7 + col; showMonth maps each index to a day number
     * through this order.
     */
    private val cells = ArrayList<TextView>()

    init {
        orientation = VERTICAL
        for (row in 0 until ROWS) {
            val rowLayout = LinearLayout(context)
            rowLayout.orientation = HORIZONTAL
            for (col in 0 until 7) {
                val cell = TextView(context)
                cell.gravity = Gravity.CENTER
                rowLayout.addView(cell, LayoutParams(0, cellHeight, 1f))
                cells.add(cell)
            }
            addView(rowLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Fills the cells for the month of monthStart. isEnabled, isSelected, isToday and hasEvent
     * answer for each day of the month.
     */
    fun showMonth(
        monthStart: Calendar,
        weekStartDay: Int,
        colors: EventsCalendar.Colors,
        isEnabled: (Calendar) -> Boolean,
        isSelected: (Calendar) -> Boolean,
        isToday: (Calendar) -> Boolean,
        hasEvent: (Calendar) -> Boolean
    ) {
        val first = monthStart.clone() as Calendar
        first.set(Calendar.DAY_OF_MONTH, 1)
        // For example, if the 1st is a Wednesday (4) and weeks start on Monday (2), offset = (4 -
        // 2 + 7) % 7 = 2. Cells 0 and 1 stay blank and cell 2 shows day 1. The + 7 keeps the
        // result non-negative.
        val offset = (first.get(Calendar.DAY_OF_WEEK) - weekStartDay + 7) % 7
        val days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in cells.indices) {
            val cell = cells[i]
            val dayNo = i - offset + 1
            // Cells carry over from the previous month, so their old handlers and background must
            // be cleared, or a blank cell would still react.
            cell.setOnClickListener(null)
            cell.setOnLongClickListener(null)
            cell.background = null
            cell.isClickable = false
            cell.isLongClickable = false
            if (dayNo < 1 || dayNo > days) {
                cell.text = ""
                continue
            }
            val date = first.clone() as Calendar
            date.set(Calendar.DAY_OF_MONTH, dayNo)
            cell.text = dayNo.toString()
            datesTypeface?.let { cell.typeface = it }
            val enabled = isEnabled(date)
            val selected = isSelected(date)
            cell.setTextColor(
                when {
                    selected -> colors.selectedText
                    !enabled -> colors.secondaryText
                    isToday(date) -> colors.todayText
                    else -> colors.primaryText
                }
            )
            // The selection fill takes the place of the event ring, so a selected day with events
            // shows no ring.
            if (selected) {
                cell.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(colors.selection)
                }
            } else if (hasEvent(date)) {
                cell.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setStroke((2 * resources.displayMetrics.density).toInt(), colors.eventDot)
                    setColor(Color.TRANSPARENT)
                }
            }
            if (enabled) {
                // A fresh copy is passed each time, so the listener cannot change the date this
                // cell holds.
                cell.setOnClickListener { listener?.onDayClicked(date.clone() as Calendar) }
                cell.setOnLongClickListener {
                    listener?.onDayLongClicked(date.clone() as Calendar)
                    true
                }
            }
        }
    }

    private companion object {
        const val ROWS = 6
    }
}
