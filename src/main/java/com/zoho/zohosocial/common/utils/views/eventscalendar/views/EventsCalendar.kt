package com.zoho.zohosocial.common.utils.views.eventscalendar.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A month calendar between a first and a last month: a title with previous / next arrows, the
 * week-day names and the days of the month. Days outside the range are greyed and cannot be
 * picked; days with events are ringed; the selected day is filled. A tap on a day, a long press
 * and a change of month go to the callback; the selection itself is set by the owner.
 */
class EventsCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Callback {
        fun onDaySelected(date: Calendar?)
        fun onDayLongPressed(date: Calendar?)
        fun onMonthChanged(date: Calendar?)
    }

    class Colors(
        val primaryText: Int = Color.DKGRAY,
        val secondaryText: Int = Color.LTGRAY,
        val selectedText: Int = Color.WHITE,
        val selection: Int = Color.rgb(0x1E, 0x88, 0xE5),
        val todayText: Int = Color.rgb(0x1E, 0x88, 0xE5),
        val eventDot: Int = Color.rgb(0xFB, 0x8C, 0x00)
    )

    private var callback: Callback? = null
    private var colors = Colors()
    private var today: Calendar = Calendar.getInstance()
    private var minMonth: Calendar? = null
    private var maxMonth: Calendar? = null
    private var weekStartDay = Calendar.SUNDAY
    private var selectedDate: Calendar? = null
    /** The first day of the month shown. */
    private var shownMonth: Calendar = monthStart(Calendar.getInstance())
    /** Event days as "yyyy/MM/dd". */
    private val events = HashSet<String>()

    private val previous = TextView(context)
    private val next = TextView(context)
    private val monthTitle = TextView(context)
    private val weekHeader = LinearLayout(context)
    private val weekDayViews = ArrayList<TextView>()
    private val datesGrid = DatesGridLayout(context)

    init {
        orientation = VERTICAL
        val header = LinearLayout(context)
        header.orientation = HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        previous.text = "<"
        next.text = ">"
        listOf(previous, next).forEach {
            it.setPadding(pad, pad, pad, pad)
            it.textSize = 18f
        }
        monthTitle.gravity = Gravity.CENTER
        monthTitle.textSize = 16f
        header.addView(previous, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        header.addView(monthTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(next, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        weekHeader.orientation = HORIZONTAL
        for (i in 0 until 7) {
            val day = TextView(context)
            day.gravity = Gravity.CENTER
            weekDayViews.add(day)
            weekHeader.addView(day, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(weekHeader, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(MonthGridContainer(context, datesGrid), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        previous.setOnClickListener { changeMonth(-1) }
        next.setOnClickListener { changeMonth(1) }
        datesGrid.listener = object : DatesGridLayout.DayListener {
            override fun onDayClicked(date: Calendar) {
                callback?.onDaySelected(date)
            }

            override fun onDayLongClicked(date: Calendar) {
                callback?.onDayLongPressed(date)
            }
        }
        reset()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Today's date, in the time zone the calendar's days are given in. */
    fun setToday(today: Calendar) {
        this.today = today.clone() as Calendar
        shownMonth = monthStart(this.today)
        reset()
    }

    /** The first and last months that can be shown; days outside the two dates cannot be picked. */
    fun setMonthRange(minDate: Calendar, maxDate: Calendar) {
        minMonth = minDate.clone() as Calendar
        maxMonth = maxDate.clone() as Calendar
        shownMonth = clampMonth(shownMonth)
        reset()
    }

    fun setWeekStartDay(weekStartDay: Int, doReset: Boolean) {
        this.weekStartDay = weekStartDay
        if (doReset) reset()
    }

    /** Marks the day selected and shows its month; the callback is not told. */
    fun setCurrentSelectedDate(date: Calendar, smoothScroll: Boolean) {
        selectedDate = date.clone() as Calendar
        shownMonth = clampMonth(monthStart(date))
        reset()
    }

    fun invalidateColors() {
        reset()
    }

    /** An event on the day given as "yyyy/MM/dd"; reset() shows it. */
    fun addEvent(date: String) {
        events.add(date)
    }

    fun hasEvent(date: Calendar): Boolean = events.contains(key(date))

    /** Redraws the title, the week-day names and the days. */
    fun reset() {
        monthTitle.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).apply {
            timeZone = shownMonth.timeZone
        }.format(shownMonth.time)
        val names = SimpleDateFormat("EEE", Locale.getDefault())
        val day = Calendar.getInstance()
        for (i in 0 until 7) {
            day.set(Calendar.DAY_OF_WEEK, (weekStartDay - 1 + i) % 7 + 1)
            weekDayViews[i].text = names.format(day.time).take(1)
        }
        previous.isEnabled = minMonth?.let { compareMonth(shownMonth, it) > 0 } ?: true
        next.isEnabled = maxMonth?.let { compareMonth(shownMonth, it) < 0 } ?: true
        previous.alpha = if (previous.isEnabled) 1f else 0.3f
        next.alpha = if (next.isEnabled) 1f else 0.3f
        datesGrid.showMonth(
            shownMonth, weekStartDay, colors,
            isEnabled = { inRange(it) },
            isSelected = { d -> selectedDate?.let { key(it) == key(d) } ?: false },
            isToday = { key(it) == key(today) },
            hasEvent = { hasEvent(it) }
        )
    }

    fun setDatesTypeface(typeface: Typeface) {
        datesGrid.datesTypeface = typeface
        reset()
    }

    fun setMonthTitleTypeface(typeface: Typeface) {
        monthTitle.typeface = typeface
    }

    fun setWeekHeaderTypeface(typeface: Typeface) {
        weekDayViews.forEach { it.typeface = typeface }
    }

    private fun changeMonth(by: Int) {
        val month = shownMonth.clone() as Calendar
        month.add(Calendar.MONTH, by)
        val clamped = clampMonth(month)
        if (compareMonth(clamped, shownMonth) == 0) return
        shownMonth = clamped
        reset()
        callback?.onMonthChanged(shownMonth.clone() as Calendar)
    }

    private fun inRange(date: Calendar): Boolean {
        val min = minMonth
        val max = maxMonth
        return (min == null || key(date) >= key(min)) && (max == null || key(date) <= key(max))
    }

    private fun clampMonth(month: Calendar): Calendar {
        minMonth?.let { if (compareMonth(month, it) < 0) return monthStart(it) }
        maxMonth?.let { if (compareMonth(month, it) > 0) return monthStart(it) }
        return month
    }

    private fun monthStart(date: Calendar): Calendar {
        val start = date.clone() as Calendar
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        return start
    }

    private fun compareMonth(a: Calendar, b: Calendar): Int =
        (a.get(Calendar.YEAR) * 12 + a.get(Calendar.MONTH)).compareTo(b.get(Calendar.YEAR) * 12 + b.get(Calendar.MONTH))

    /** "yyyy/MM/dd" of the calendar's own fields (its time zone), as addEvent takes it. */
    private fun key(date: Calendar): String =
        String.format(Locale.US, "%04d/%02d/%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH))
}
