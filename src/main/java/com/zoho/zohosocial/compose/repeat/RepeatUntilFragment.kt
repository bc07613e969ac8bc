/*
 * Lets the user set a weekly or monthly repeat rule with an end date, then writes the result back
 * into the hosting ScheduleActivity. State comes in from the activity in onViewCreated and is
 * edited locally through the seven day-status properties, the MODE switch, the day-of-month
 * stepper and the until-date picker. It is copied back to the activity only when done is tapped.
 * The day-status properties are observable: assigning one restyles its view, and assigning true
 * clears the other six, so at most one weekday is selected at a time. setMode reads both ctx and
 * mBinding, so it can only run after the view has been created; it recomputes until_date for the
 * current mode.
 */
package com.zoho.zohosocial.compose.repeat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.datepicker.DatePickerFragment
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.databinding.FragmentRepeatuntilBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Every member reaches the host by casting ctx to ScheduleActivity, so this fragment must be
 * attached to that activity; any other host makes those casts throw ClassCastException.
 */
class RepeatUntilFragment : Fragment(), RepeatUntilContract {
    /**
     * Assigned in onCreateView. The status observers and setMode read it, so none of them may run
     * before the view is created, or the lateinit access throws.
     */
    lateinit var ctx: Context
    private lateinit var mBinding: FragmentRepeatuntilBinding
    /**
     * Copy of the activity's selectedDate taken in onViewCreated; setMode measures the stored
     * until date against it.
     */
    var selectedDate: Calendar? = null
    /**
     * Until date already held by the activity, copied in onViewCreated. setMode reuses it only
     * when it lies far enough after selectedDate for the current mode.
     */
    var selectedUntilDate: Calendar? = null
    /**
     * Each of the seven status properties uses Delegates.observable, whose callback fires on every
     * assignment, even one that repeats the current value. The true branch highlights this day and
     * sets the other six false. Those assignments take only the false branch, which touches no
     * other day, so the chain stops after one level and never comes back here.
     */
    var r_sunday_status: Boolean by Delegates.observable(false, { _, _, data ->
        if (data) {
            mBinding.rSunday.setBackgroundResource(R.drawable.ic_blank_circle)
            mBinding.rSunday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
            // Clearing the others here keeps weekly mode to a single selected day: a second true
            // assignment replaces the first instead of adding to it.
            r_monday_status = false
            r_tuesday_status = false
            r_wednesday_status = false
            r_thursday_status = false
            r_friday_status = false
            r_saturday_status = false
        } else {
            // Resource id 0 removes the background, undoing the circle set in the true branch.
            mBinding.rSunday.setBackgroundResource(0)
            mBinding.rSunday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
        }
    })
    var r_monday_status: Boolean by Delegates.observable(false, { _, _, data ->
        if (data) {
            mBinding.rMonday.setBackgroundResource(R.drawable.ic_blank_circle)
            mBinding.rMonday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
            r_sunday_status = false
            r_tuesday_status = false
            r_wednesday_status = false
            r_thursday_status = false
            r_friday_status = false
            r_saturday_status = false
        } else {
            mBinding.rMonday.setBackgroundResource(0)
            mBinding.rMonday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
        }
    })
    var r_tuesday_status: Boolean by Delegates.observable(false, { _, _, data ->
        if (data) {
            mBinding.rTuesday.setBackgroundResource(R.drawable.ic_blank_circle)
            mBinding.rTuesday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
            r_sunday_status = false
            r_monday_status = false
            r_wednesday_status = false
            r_thursday_status = false
            r_friday_status = false
            r_saturday_status = false
        } else {
            mBinding.rTuesday.setBackgroundResource(0)
            mBinding.rTuesday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
        }
    })
    var r_wednesday_status: Boolean by Delegates.observable(false, { _, _, data ->
        if (data) {
            mBinding.rWednesday.setBackgroundResource(R.drawable.ic_blank_circle)
            mBinding.rWednesday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
            r_sunday_status = false
            r_monday_status = false
            r_tuesday_status = false
            r_thursday_status = false
            r_friday_status = false
            r_saturday_status = false
        } else {
            mBinding.rWednesday.setBackgroundResource(0)
            mBinding.rWednesday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
        }
    })
    var r_thursday_status: Boolean by Delegates.observable(false, { _, _, data ->
        if (data) {
            mBinding.rThursday.setBackgroundResource(R.drawable.ic_blank_circle)
            mBinding.rThursday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
            r_sunday_status = false
            r_monday_status = false
            r_tuesday_status = false
            r_wednesday_status = false
            r_friday_status = false
            r_saturday_status = false
        } else {
            mBinding.rThursday.setBackgroundResource(0)
            mBinding.rThursday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
        }
    })
    var r_friday_status: Boolean by Delegates.observable(false, { _, _, data ->
        if (data) {
            mBinding.rFriday.setBackgroundResource(R.drawable.ic_blank_circle)
            mBinding.rFriday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
            r_sunday_status = false
            r_monday_status = false
            r_tuesday_status = false
            r_wednesday_status = false
            r_thursday_status = false
            r_saturday_status = false
        } else {
            mBinding.rFriday.setBackgroundResource(0)
            mBinding.rFriday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
        }
    })
    var r_saturday_status: Boolean by Delegates.observable(false, { _, _, data ->
        if (data) {
            mBinding.rSaturday.setBackgroundResource(R.drawable.ic_blank_circle)
            mBinding.rSaturday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
            r_sunday_status = false
            r_monday_status = false
            r_tuesday_status = false
            r_wednesday_status = false
            r_thursday_status = false
            r_friday_status = false
        } else {
            mBinding.rSaturday.setBackgroundResource(0)
            mBinding.rSaturday.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault))
        }
    })

    /**
     * Working until date that done hands back to the activity. setMode, the two default setters
     * and updateSelectedDate overwrite it; the defaults and updateSelectedDate put it at
     * 23:59:59.000 on the chosen day.
     */
    var until_date: Calendar = Calendar.getInstance()
    /**
     * 1 shows the weekly layout and 2 the monthly one, as setMode shows. For any other value
     * setMode changes nothing and done skips the write-back.
     */
    var MODE:Int = 1
    /**
     * Day of month for monthly mode. 0 means none was stored, and onViewCreated then falls back to
     * the selected date's day.
     */
    var selected_day:Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        ctx = inflater.context
        // layoutInflater is the fragment's own inflater, not the inflater argument. The binding is
        // inflated without a parent, and its root becomes the fragment's view.
        mBinding = FragmentRepeatuntilBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each status is first forced false, so every day view gets its unselected style whatever
        // it held before. The activity values are then applied in Sunday-to-Saturday order.
        // Because each true clears the others, if the activity holds several true days, only the
        // last one in that order stays selected.
        r_sunday_status = false
        r_monday_status = false
        r_tuesday_status = false
        r_wednesday_status = false
        r_thursday_status = false
        r_friday_status = false
        r_saturday_status = false
        r_sunday_status = (ctx as ScheduleActivity).sundayStatus
        r_monday_status = (ctx as ScheduleActivity).mondayStatus
        r_tuesday_status = (ctx as ScheduleActivity).tuesdayStatus
        r_wednesday_status = (ctx as ScheduleActivity).wednesdayStatus
        r_thursday_status = (ctx as ScheduleActivity).thursdayStatus
        r_friday_status = (ctx as ScheduleActivity).fridayStatus
        r_saturday_status = (ctx as ScheduleActivity).saturdayStatus
        // These copies must come before setMode below, which reads MODE, selectedDate and
        // selectedUntilDate.
        selected_day = (ctx as ScheduleActivity).selected_day
        MODE = (ctx as ScheduleActivity).MODE
        selectedUntilDate = (ctx as ScheduleActivity).until_date
        selectedDate = (ctx as ScheduleActivity).selectedDate
        // Example: selected_day 0 with the activity's selected date on the 14th shows 14, while a
        // stored selected_day of 5 shows 5.
        mBinding.dayselection.text = if(selected_day != 0) {selected_day.toString()} else { (ctx as ScheduleActivity).selectedDate.get(Calendar.DATE).toString() }
        // setMode runs once here for the copied MODE and picks the until date. The weekly and
        // monthly listeners call it again on each switch.
        setMode()
        initWeeklyMonthlyButtons()
        initWeeklyDaySelection()
        initFonts()

        mBinding.repeatuntilback.setOnClickListener {
            (ctx as ScheduleActivity).onBackPressedDispatcher.onBackPressed()
        }

        // Copies back only the current mode's settings, then lets the activity rebuild its info
        // string and closes this screen through the back dispatcher. Fields that belong only to
        // the other mode stay as the activity had them.
        mBinding.done.setOnClickListener {
            when(MODE){
                // Weekly: all seven statuses and until_date are written to the activity before the
                // labels are chosen.
                1 -> {
                    (ctx as ScheduleActivity).MODE = 1
                    (ctx as ScheduleActivity).sundayStatus = r_sunday_status
                    (ctx as ScheduleActivity).mondayStatus = r_monday_status
                    (ctx as ScheduleActivity).tuesdayStatus = r_tuesday_status
                    (ctx as ScheduleActivity).wednesdayStatus = r_wednesday_status
                    (ctx as ScheduleActivity).thursdayStatus = r_thursday_status
                    (ctx as ScheduleActivity).fridayStatus = r_friday_status
                    (ctx as ScheduleActivity).saturdayStatus = r_saturday_status
                    (ctx as ScheduleActivity).until_date = until_date
                    // none_status is set when no weekday is selected. In that case untilLabel1 and
                    // untilLabel2 are left unchanged.
                    if(!r_sunday_status && !r_monday_status && !r_tuesday_status && !r_wednesday_status && !r_thursday_status && !r_friday_status && !r_saturday_status){ (ctx as ScheduleActivity).none_status = true}else{
                        (ctx as ScheduleActivity).none_status = false
                        // Counts the selected days. The labels are written only when exactly one
                        // is selected, and untilLabel2 is blanked otherwise.
                        var selectedCount = 0
                        if(r_sunday_status) selectedCount++
                        if(r_monday_status) selectedCount++
                        if(r_tuesday_status) selectedCount++
                        if(r_wednesday_status) selectedCount++
                        if(r_thursday_status) selectedCount++
                        if(r_friday_status) selectedCount++
                        if(r_saturday_status) selectedCount++
                        val untilLabel2 = (ctx as ScheduleActivity).findViewById<TextView>(R.id.untilLabel2)
                        if(selectedCount == 1) {
                            // Checked from Sunday onward. With one day selected, exactly one
                            // branch matches.
                            val day = if(r_sunday_status) "Every Sunday"
                            else if(r_monday_status) "Every Monday"
                            else if(r_tuesday_status) "Every Tuesday"
                            else if(r_wednesday_status) "Every Wednesday"
                            else if(r_thursday_status) "Every Thursday"
                            else if(r_friday_status) "Every Friday"
                            else if(r_saturday_status) "Every Saturday"
                            else "Every "
                            (ctx as ScheduleActivity).findViewById<TextView>(R.id.untilLabel1).text = day
                            // SimpleDateFormat without a locale uses the device default, so the
                            // month abbreviation follows the device language.
                            val dateFormat = SimpleDateFormat("dd MMM yyyy")
                            val finalToBeDate = dateFormat.format(until_date.time)
                            untilLabel2.text = "Until " + finalToBeDate
                        }else { untilLabel2.text = "" }
                    }
                }
                // The day is read back from the stepper text rather than from selected_day, so it
                // reflects any presses of dayleft and dayright.
                2 -> {
                    (ctx as ScheduleActivity).MODE = 2
                    (ctx as ScheduleActivity).selected_day = mBinding.dayselection.text.toString().toInt()
                    (ctx as ScheduleActivity).until_date = until_date
                    // A day of 0 skips both labels and leaves none_status as the activity had it.
                    if(mBinding.dayselection.text.toString().toInt() != 0) {
                        (ctx as ScheduleActivity).none_status = false
                        val dayOfMonth = mBinding.dayselection.text.toString().toInt()
                        var dayString: String
                        // Ordinal suffix: 11, 12 and 13 are caught first so they get th, then the
                        // last digit decides. Example: 1 gives 1st, 12 gives 12th, 22 gives 22nd,
                        // 23 gives 23rd, 30 gives 30th.
                        when {
                            dayOfMonth == 11 || dayOfMonth == 12 || dayOfMonth == 13 -> {
                                dayString = "${dayOfMonth}th"
                            }
                            dayOfMonth % 10 == 1 -> dayString = "${dayOfMonth}st"
                            dayOfMonth % 10 == 2 -> dayString = "${dayOfMonth}nd"
                            dayOfMonth % 10 == 3 -> dayString = "${dayOfMonth}rd"
                            else -> dayString = "${dayOfMonth}th"
                        }
                        (ctx as ScheduleActivity).findViewById<TextView>(R.id.untilLabel1).text = dayString + " " + ctx.resources.getString(R.string.label_of_every_month)
                        val dateFormat = SimpleDateFormat("dd MMM yyyy")
                        val untilLabel2 = (ctx as ScheduleActivity).findViewById<TextView>(R.id.untilLabel2)
                        untilLabel2.text = ctx.resources.getString(R.string.label_until) + " " + dateFormat.format(until_date.time)
                    }
                }
            }
            (ctx as ScheduleActivity).constructInfoString()
            (ctx as ScheduleActivity).onBackPressedDispatcher.onBackPressed()
        }

        // Opens the date picker with until_date preselected and a range tied to the activity's
        // selected date. The whole block is inside try/catch, so any failure, including a failed
        // cast, only prints a stack trace and no picker appears.
        mBinding.repeatUntilFrame.setOnClickListener{
            try {
                val activity = (ctx as ScheduleActivity)
                // This local shadows the selectedDate field. Calendar.getInstance starts at the
                // current moment, so after year, month and day are copied, the bound keeps the
                // current time of day rather than midnight.
                val selectedDate = Calendar.getInstance()
                selectedDate.set(Calendar.YEAR, activity.selectedDate.get(Calendar.YEAR))
                selectedDate.set(Calendar.MONTH, activity.selectedDate.get(Calendar.MONTH))
                selectedDate.set(Calendar.DAY_OF_MONTH, activity.selectedDate.get(Calendar.DAY_OF_MONTH))
                when(MODE){
                    1 -> {
                        // The weekly minimum is 7 days after the selected day. The monthly minimum
                        // is one calendar month later, and Calendar clamps it, so the 31st
                        // followed by a 30-day month lands on the 30th.
                        selectedDate.add(Calendar.DAY_OF_MONTH, 7)
                    }
                    2 -> {
                        selectedDate.add(Calendar.MONTH, 1)
                    }
                }
                // The picker receives its preset and its bounds as epoch milliseconds under the
                // keys SELECTED_DATE, MIN_DATE and MAX_DATE.
                val datePicker = DatePickerFragment()
                val bundle = Bundle()
                bundle.putLong("SELECTED_DATE", until_date.timeInMillis)
                bundle.putLong("MIN_DATE", selectedDate.timeInMillis)
                // Built the same way as the minimum, so it sits 124 days (weekly) or 186 days
                // (monthly) after the selected day, at the current time of day.
                val maxDate = Calendar.getInstance()
                maxDate.set(Calendar.YEAR, activity.selectedDate.get(Calendar.YEAR))
                maxDate.set(Calendar.MONTH, activity.selectedDate.get(Calendar.MONTH))
                maxDate.set(Calendar.DAY_OF_MONTH, activity.selectedDate.get(Calendar.DAY_OF_MONTH))
                when(MODE){
                    1 -> {
                        maxDate.add(Calendar.DAY_OF_MONTH, 124)//17 weeks of continuous weekly posting
                    }
                    2 -> {
                        maxDate.add(Calendar.DAY_OF_MONTH, 186)//6 Months of continuous monthly posting
                    }
                }
                bundle.putLong("MAX_DATE", maxDate.timeInMillis)
                datePicker.arguments = bundle
                // Shown on the activity's fragment manager under the tag DATEPICKER. This listener
                // reads no result back; updateSelectedDate is the method here that stores a new
                // until date.
                datePicker.show((ctx as ScheduleActivity).supportFragmentManager, "DATEPICKER")
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }

        // Steps the day down, wrapping 1 to 31. The text is parsed on each press, so it must hold
        // an integer, or toInt throws NumberFormatException.
        mBinding.dayleft.setOnClickListener{
            if(mBinding.dayselection.text.toString().toInt() != 1){
                mBinding.dayselection.text = (mBinding.dayselection.text.toString().toInt() - 1).toString()
            }else{
                mBinding.dayselection.text = "31"
            }
        }

        // Steps the day up, wrapping 31 to 1. The stepper offers 31 whatever the month length.
        mBinding.dayright.setOnClickListener{
            if(mBinding.dayselection.text.toString().toInt() != 31){
                mBinding.dayselection.text = (mBinding.dayselection.text.toString().toInt() + 1).toString()
            }else{
                mBinding.dayselection.text = "1"
            }
        }
    }

    /**
     * In the fragment lifecycle onActivityCreated runs after onViewCreated, so the weekday chosen
     * here replaces the one restored from the activity's statuses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectRepeatedDay()
    }

    /**
     * Marks the weekday of the activity's selected date. Calendar.DAY_OF_WEEK runs from 1 for
     * SUNDAY to 7 for SATURDAY, the order of the branches; the else branch and the catch both fall
     * back to Sunday. Since assigning true clears the others, exactly one day ends up selected.
     */
    private fun selectRepeatedDay() {
        try {
            when((ctx as ScheduleActivity).selectedDate.get(Calendar.DAY_OF_WEEK)){
                1 -> { r_sunday_status = true }
                2 -> { r_monday_status = true }
                3 -> { r_tuesday_status = true }
                4 -> { r_wednesday_status = true }
                5 -> { r_thursday_status = true }
                6 -> { r_friday_status = true }
                7 -> { r_saturday_status = true }
                else -> { r_sunday_status = true }
            }
        }catch (e: Exception){
            e.printStackTrace()
            r_sunday_status = true
        }
    }

    /**
     * Switching mode only changes MODE and reruns setMode, which also resets or restores
     * until_date. The activity is not updated until done is tapped.
     */
    override fun initWeeklyMonthlyButtons() {
        mBinding.weekly.setOnClickListener {
            MODE = 1
            setMode()
        }
        mBinding.monthly.setOnClickListener {
            MODE = 2
            setMode()
        }
    }

    /**
     * Tapping the selected day clears it and leaves none selected. Tapping another day selects it,
     * and its observer clears the previous one.
     */
    override fun initWeeklyDaySelection() {
        mBinding.rSunday.setOnClickListener {
            r_sunday_status =  !r_sunday_status
        }
        mBinding.rMonday.setOnClickListener {
            r_monday_status =  !r_monday_status
        }
        mBinding.rTuesday.setOnClickListener {
            r_tuesday_status =  !r_tuesday_status
        }
        mBinding.rWednesday.setOnClickListener {
            r_wednesday_status =  !r_wednesday_status
        }
        mBinding.rThursday.setOnClickListener {
            r_thursday_status =  !r_thursday_status
        }
        mBinding.rFriday.setOnClickListener {
            r_friday_status =  !r_friday_status
        }
        mBinding.rSaturday.setOnClickListener {
            r_saturday_status =  !r_saturday_status
        }
    }

    /**
     * The repeat heading and the done button get the bold face; all the other labels and controls
     * listed get the semibold one.
     */
    override fun initFonts() {
        mBinding.repeatUntilRepeatLabel.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.done.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.weekly.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.monthly.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rSunday.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rMonday.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rTuesday.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rWednesday.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rThursday.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rFriday.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rSaturday.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.dayselectionlabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.dayselection.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.repeatuntillabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.dateselected.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Restyles the two mode buttons, shows the matching layout, then chooses until_date. The
     * stored until date is reused only when the activity was already in this mode and the date
     * lies far enough after selectedDate; otherwise the mode's default applies.
     */
    override fun setMode() {
        when(MODE){
            1 -> {
                mBinding.weeklyview.visibility = View.VISIBLE
                mBinding.monthlyview.visibility = View.GONE
                mBinding.weekly.setBackgroundResource(R.drawable.rounded_textview_filled_ripple_weekly)
                mBinding.weekly.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                mBinding.monthly.setBackgroundResource(R.drawable.rounded_textview_ripple_monthly)
                mBinding.monthly.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.colorPrimary, R.color.colorPrimary))
                //by default the until date is one week after the selected date
                if(selectedUntilDate != null) {
                    if ((ctx as ScheduleActivity).MODE == 1) {
                        if(selectedDate != null) {
                            val defaultselectdate =  Calendar.getInstance()
                            until_date =  selectedUntilDate!!.clone() as Calendar
                            // TimeUnit.DAYS.convert truncates, so a gap of 6 days 23 hours counts
                            // as 6 and falls back to the default, while 7 whole days or more keeps
                            // the stored date. until_date already holds the clone here, and the
                            // default overwrites it.
                            val diff = until_date.timeInMillis - selectedDate!!.timeInMillis
                            val getDaysBetweenDates = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                            if(getDaysBetweenDates < 7) {
                                setDefaultTillDateForWeekMode()
                            }else{
                                // The label comes from selectedUntilDate, which was just cloned
                                // into until_date, so the shown day and the stored value agree.
                                mBinding.dateselected.text = DateUtil().getDayAlone(selectedUntilDate?.timeInMillis ?: Calendar.getInstance().timeInMillis)
                            }
                        }else{
                            setDefaultTillDateForWeekMode()
                        }
                    } else{
                        setDefaultTillDateForWeekMode()
                    }
                }else {
                    setDefaultTillDateForWeekMode()
                }
            }
            2 -> {
                mBinding.monthlyview.visibility = View.VISIBLE
                mBinding.weeklyview.visibility = View.GONE
                mBinding.monthly.setBackgroundResource(R.drawable.rounded_textview_filled_ripple_monthly)
                mBinding.monthly.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                mBinding.weekly.setBackgroundResource(R.drawable.rounded_textview_ripple_weekly)
                mBinding.weekly.setTextColor(ThemeManager.getColorByThemeAttr(ctx, R.attr.colorPrimary, R.color.colorPrimary))
                if(selectedUntilDate != null) {
                    if ((ctx as ScheduleActivity).MODE == 2) {
                        until_date =  selectedUntilDate!!.clone() as Calendar
                        // Monthly mode uses a 31-day threshold with the same truncating
                        // conversion. Example: a gap of 30 days 12 hours counts as 30 and resets
                        // to one month after the selected day.
                        val diff = until_date.timeInMillis - selectedDate!!.timeInMillis
                        val getDaysBetweenDates = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
                        if(getDaysBetweenDates < 31) {
                            setDefaultTillDateForMonthMode()
                        }else{
                            mBinding.dateselected.text = DateUtil().getDayAlone(selectedUntilDate?.timeInMillis ?: Calendar.getInstance().timeInMillis)
                        }
                    } else { setDefaultTillDateForMonthMode() }
                }else {
                    setDefaultTillDateForMonthMode()
                }
            }
        }
    }

    /**
     * Default monthly end: one calendar month after the activity's selected day, at 23:59:59.000.
     * The time fields are set before add, and add clamps the day, so the 31st followed by a 30-day
     * month gives the 30th.
     */
    private fun setDefaultTillDateForMonthMode() {
        val activity = (ctx as ScheduleActivity)
        val defaultselectdate = Calendar.getInstance()
        defaultselectdate.set(Calendar.YEAR, activity.selectedDate.get(Calendar.YEAR))
        defaultselectdate.set(Calendar.MONTH, activity.selectedDate.get(Calendar.MONTH))
        defaultselectdate.set(Calendar.DAY_OF_MONTH, activity.selectedDate.get(Calendar.DAY_OF_MONTH))
        defaultselectdate.set(Calendar.HOUR_OF_DAY, 23)
        defaultselectdate.set(Calendar.MINUTE, 59)
        defaultselectdate.set(Calendar.SECOND, 59)
        defaultselectdate.set(Calendar.MILLISECOND, 0)
        defaultselectdate.add(Calendar.MONTH, 1)
        until_date = defaultselectdate.clone() as Calendar
        mBinding.dateselected.text = DateUtil().getDayAlone(defaultselectdate.timeInMillis)
    }

    /**
     * Default weekly end: the activity's selected day plus 7 days, at 23:59:59.000. Example: the
     * 10th becomes the 17th, and the 28th of a 30-day month becomes the 5th of the next month.
     */
    private fun setDefaultTillDateForWeekMode() {
        val activity = (ctx as ScheduleActivity)
        val defaultselectdate =  Calendar.getInstance()
        defaultselectdate.set(Calendar.YEAR, activity.selectedDate.get(Calendar.YEAR))
        defaultselectdate.set(Calendar.MONTH, activity.selectedDate.get(Calendar.MONTH))
        defaultselectdate.set(Calendar.DAY_OF_MONTH, activity.selectedDate.get(Calendar.DAY_OF_MONTH))
        defaultselectdate.set(Calendar.HOUR_OF_DAY, 23)
        defaultselectdate.set(Calendar.MINUTE, 59)
        defaultselectdate.set(Calendar.SECOND, 59)
        defaultselectdate.set(Calendar.MILLISECOND, 0)
        defaultselectdate.add(Calendar.DATE, 7)
        until_date = defaultselectdate.clone() as Calendar
        mBinding.dateselected.text = DateUtil().getDayAlone(defaultselectdate.timeInMillis)
    }

    /**
     * Stores a picked until date as the end of that day, 23:59:59.000 in the default time zone.
     * The parameter shadows the field, hence this.until_date. The label is formatted from the raw
     * argument, so it shows the same day as the stored value although their times differ.
     */
    fun updateSelectedDate(until_date: Long) {
        val selecteddate =  Calendar.getInstance()
        selecteddate.timeInMillis = until_date
        selecteddate.set(Calendar.HOUR_OF_DAY, 23)
        selecteddate.set(Calendar.MINUTE, 59)
        selecteddate.set(Calendar.SECOND, 59)
        selecteddate.set(Calendar.MILLISECOND, 0)
        this.until_date = selecteddate
        mBinding.dateselected.text = DateUtil().getDayAlone(until_date)
    }
}
