/*
 * Lets the user pick the date and time for a post held in a ComposeContent, shown in the brand's
 * fixed GMT offset, and shows any weekly or monthly repeat rule with its until date. onCreate
 * reads the content from the intent, loads the brand through the presenter, restores repeat state
 * from an acquired post and chooses a start time, then initViews wires the calendar, the time
 * picker dialog and the buttons. Calendar callbacks change selectedDate and ask the presenter for
 * the scheduled dates of the shown month. Results come back through fetchScheduleDatesSuccess and
 * fetchScheduleDatesFailure on the UI thread. The fields selectedDate, MODE, the seven day flags,
 * selected_day, until_date and none_status are shared state, and setRepeatUntilData and
 * constructInfoString rebuild the labels and summary text from them.
 */
package com.zoho.zohosocial.compose.schedule.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.setSingleClickListener
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.eventscalendar.views.EventsCalendar
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.repeat.RepeatUntilFragment
import com.zoho.zohosocial.compose.schedule.presenter.SchedulePresenterImpl
import com.zoho.zohosocial.databinding.ActivityScheduleBinding
import com.zoho.zohosocial.databinding.DialogTimepickerBinding
import com.zoho.zohosocial.databinding.ScheduleDetailsBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Acts as the view for SchedulePresenterImpl, which receives this activity, and as the callback
 * for the EventsCalendar in the layout.
 */
class ScheduleActivity: AppCompatActivity(), EventsCalendar.Callback, ScheduleContract {
    private lateinit var mBinding: ActivityScheduleBinding

    private lateinit var mScheduleDetails: ScheduleDetailsBinding
    /**
     * The chosen post instant. It is built by convertToBrandOffset, so its fields read in the
     * brand's zone. The time picker and day selection change it in place rather than replacing it.
     */
    lateinit var selectedDate: Calendar

    companion object {
        const val TAG = "ScheduleActivity"
    }
    lateinit var compose: ComposeContent

    lateinit var schedulePresenter: SchedulePresenterImpl

    /**
     * Range of the first fetch in initViews, in epoch millis: from now to the same time of day on
     * the last day of the current month.
     */
    var start_time: Long = 0
    var end_time: Long = 0

    /**
     * Weekly repeat flags. In this file only onCreate sets them, and it sets at most one, from
     * acquiredPost.daysofweek (1 is Sunday through 7 is Saturday).
     */
    var sundayStatus: Boolean = false
    var mondayStatus: Boolean = false
    var tuesdayStatus: Boolean = false
    var wednesdayStatus: Boolean = false
    var thursdayStatus: Boolean = false
    var fridayStatus: Boolean = false
    var saturdayStatus: Boolean = false
    /**
     * End of the repeat. Null means no until date is known, and the repeat labels and summary then
     * leave it out.
     */
    var until_date: Calendar? = null
    // Shows the "none" label when no repeat is set, otherwise the repeat details
    var none_status: Boolean by Delegates.observable(true) { _, _, new ->
        if (new) {
            // The observer runs on every assignment and touches mScheduleDetails, so nothing may
            // assign none_status before onCreate has set that binding. The initial value true does
            // not run the observer.
            mScheduleDetails.clearRepeat.visibility = View.GONE
            mScheduleDetails.untilData.visibility = View.GONE
            mScheduleDetails.none.visibility = View.VISIBLE
        } else {
            mScheduleDetails.none.visibility = View.GONE
            mScheduleDetails.clearRepeat.visibility = View.VISIBLE
            mScheduleDetails.untilData.visibility = View.VISIBLE
        }

    }

    /**
     * Day of month for a monthly repeat. 0 means none is set.
     */
    var selected_day = 0
    var time = ""
    var offset = 0
    /**
     * Repeat kind: 1 is weekly (the day flags) and 2 is monthly (selected_day). Any other value
     * shows no repeat text.
     */
    var MODE = 1
    var type = ""
    var brand: RBrand = RBrand()
    /**
     * Brand offset in milliseconds, passed as the raw offset of a SimpleTimeZone by
     * convertToBrandOffset.
     */
    var brand_offset = 0
    var brand_timezone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter animation. onPause applies the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate,
            R.anim.activity_close_scale)
        mBinding = ActivityScheduleBinding.inflate(layoutInflater)
        mScheduleDetails = mBinding.details
        // The binding must exist before the next line, because assigning none_status runs an
        // observer that reads mScheduleDetails.
        setContentView(mBinding.getRoot())
        none_status = true
        // A missing extra falls back to an empty ComposeContent, which is then marked as a
        // schedule action.
        compose = intent.getParcelableExtra<ComposeContent>("COMPOSE_CONTENT") ?: ComposeContent()
        compose!!.ACTION_TYPE = "schedule"
        schedulePresenter = SchedulePresenterImpl(this@ScheduleActivity)
        // This visibility is overwritten a few lines below by the brand's is_repeat_allowed flag,
        // so the brand flag decides what is finally shown.
        if(compose!!.selectedChannelMap[NetworkObject.INSTAGRAM_USER] != null){
            mScheduleDetails.repeatframe.visibility = View.GONE
        } else {
            mScheduleDetails.repeatframe.visibility = View.VISIBLE
        }
        if(compose!!.isContentAcquired) {
            mBinding.schedule.setText(resources.getString(R.string.app_title_update_schedule))
        }
        brand = schedulePresenter.getCurrentBrand(compose!!.brand_id)
        if (brand.is_repeat_allowed) {
            mScheduleDetails.repeatframe.visibility = View.VISIBLE
        } else {
            mScheduleDetails.repeatframe.visibility = View.GONE
        }
        // An empty string gives offset 0 (plain GMT). Otherwise the string must parse as an Int,
        // for example "3600000" for one hour ahead of GMT.
        brand_offset = if (TextUtils.isEmpty(brand.brand_time_zone_offset)) 0 else brand.brand_time_zone_offset.toInt()
        brand_timezone = brand.brand_time_zone


        // Restores the weekly day from an acquired post. A null post, 0 or any other value sets no
        // flag.
        when(compose!!.acquiredPost?.daysofweek) {
            1 -> {
                sundayStatus = true
            }
            2 -> {
                mondayStatus = true
            }
            3 -> {
                tuesdayStatus = true
            }
            4 -> {
                wednesdayStatus = true
            }
            5 -> {
                thursdayStatus = true
            }
            6 -> {
                fridayStatus = true
            }
            7 -> {
                saturdayStatus = true
            }
            else -> {

            }
        }
        // endtime is epoch millis as text. A null or empty value leaves until_date null.
        val endtime = compose!!.acquiredPost?.endtime
        var endTime: Calendar? = null
        if (endtime != null && endtime.length > 0) {
            endTime = Calendar.getInstance()
            endTime.timeInMillis = endtime.toLong()
        }

        until_date = endTime
        selected_day = compose!!.acquiredPost?.dayofmonth ?: 0
        // A daysofweek of 0 marks a monthly repeat. Null, meaning no acquired post, or any other
        // value gives weekly mode 1.
        MODE = if (compose!!.acquiredPost?.daysofweek == 0) 2 else 1

        // Start time priority: first the acquired post's scheduledtime, but only when the post has
        // a non-empty id. Next the content's own scheduleTime. Last, now plus 15 minutes.
        selectedDate =
                if (compose!!.acquiredPost?.postid != null && compose!!.acquiredPost?.postid!!.length > 0 && compose!!.acquiredPost?.scheduledtime != null && compose!!.acquiredPost?.scheduledtime!!.trim().length > 0) {
                    val instance = Calendar.getInstance()
                    compose!!.acquiredPost?.scheduledtime?.let { instance.setTimeInMillis(it.toLong()) }
                    convertToBrandOffset(instance.timeInMillis)
                } else if (compose!!.scheduleTime.length > 0) {
                    val instance = Calendar.getInstance()
                    instance.setTimeInMillis(compose!!.scheduleTime.toLong())
                    convertToBrandOffset(instance.timeInMillis)
                } else {
                    val instance = Calendar.getInstance()
                    // Only seconds and milliseconds are cleared, so 10:07:42 becomes 10:22:00 and
                    // is not rounded to a quarter hour.
                    instance!!.add(Calendar.MINUTE,15)
                    instance.set(Calendar.SECOND, 0)
                    instance.set(Calendar.MILLISECOND, 0)
                    convertToBrandOffset(instance.timeInMillis)
                }

        // A start time already in the past is replaced by now plus 15 minutes. This Calendar comes
        // from Calendar.getInstance(), so it carries the device's default zone rather than the
        // brand offset, and later field reads and formatting of selectedDate follow that zone.
        val currentDate = Calendar.getInstance()
        if (selectedDate!!.timeInMillis < currentDate.timeInMillis) {
            currentDate!!.add(Calendar.MINUTE, 15)
            currentDate!!.set(Calendar.SECOND, 0)
            currentDate!!.set(Calendar.MILLISECOND, 0)
            selectedDate = currentDate.clone() as Calendar
        }
        initViews()
        initFonts()
        // Repeat labels are filled only for brands that allow repeats, matching the repeat frame's
        // visibility.
        if (brand.is_repeat_allowed)
            setRepeatUntilData()
    }

    fun initViews() {
        // No zone is set on this format, so the label uses the device's default zone, unlike the
        // other formatters here, which take selectedDate's zone.
        val dateFormat = SimpleDateFormat("dd MMM yyyy")
        mBinding.selectedDateLabel.setText(
                "${dateFormat.format(selectedDate.time)}, ${brand_timezone}"
        )
        // Appends to the label's current text, so each call to initViews adds the suffix once
        // more.
        mScheduleDetails.timeLabel.setText("${mScheduleDetails.timeLabel.text} in $brand_timezone")

        val startDate = convertToBrandOffset(Calendar.getInstance().timeInMillis)
        // minDate is the same object as startDate, not a copy.
        val minDate: Calendar = startDate
        val maxDate = convertToBrandOffset(Calendar.getInstance().timeInMillis)
        maxDate.add(Calendar.YEAR, 2)

        mBinding.eventsCalendar.setToday(startDate)
        mBinding.eventsCalendar.setMonthRange(minDate, maxDate)
        mBinding.eventsCalendar.setWeekStartDay(getWeekStartDay(), false)
        // Dates before the brand's current time are clamped to minDate for the initial selection.
        mBinding.eventsCalendar.setCurrentSelectedDate(if (selectedDate!!.timeInMillis >= minDate.timeInMillis) selectedDate else minDate, false)
        mBinding.eventsCalendar.invalidateColors()
        mBinding.eventsCalendar.setCallback(this)

        mScheduleDetails.picker.setOnClickListener {
            val dialogBinding = DialogTimepickerBinding.inflate(
                    layoutInflater)
            val dialog = Dialog(this)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialogBinding.setTimeLabel.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
            dialogBinding.cancel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
            dialogBinding.done.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
            dialogBinding.done.setSelected(true)
            var hour: Int
            var min: Int
            // The picker starts at selectedDate's hour and minute, read in selectedDate's own
            // zone.
            dialogBinding.timepicker.setHour(selectedDate.get(Calendar.HOUR_OF_DAY))
            dialogBinding.timepicker.setMinute(selectedDate.get(Calendar.MINUTE))
            hour = selectedDate.get(Calendar.HOUR_OF_DAY)
            min = selectedDate.get(Calendar.MINUTE)

            // Captured once when the dialog opens. The past-time check below compares against it
            // for the day, and against a fresh brand "now" for the time.
            val brandCurrentDate = convertToBrandOffset(Calendar.getInstance().timeInMillis)
            // On the brand's current day only, picking a time earlier than now deselects Done. For
            // example, if it is now 14:30, picking 14:10 disables Done and picking 15:00 enables
            // it again. On other days Done stays selected.
            dialogBinding.timepicker.setOnTimeChangedListener { view, hourOfDay, minute ->
                if (selectedDate.get(Calendar.YEAR) == brandCurrentDate.get(Calendar.YEAR)
                        && selectedDate.get(Calendar.MONTH) == brandCurrentDate.get(Calendar.MONTH)
                        && selectedDate.get(Calendar.DATE) == brandCurrentDate.get(Calendar.DATE)) {
                    // Takes today's date in the brand zone and replaces only the time fields, so
                    // the comparison is brand wall time against the brand's current instant.
                    val tempCalendar = convertToBrandOffset(Calendar.getInstance().timeInMillis)
                    tempCalendar.set(Calendar.HOUR_OF_DAY,hourOfDay)
                    tempCalendar.set(Calendar.MINUTE, minute)
                    tempCalendar.set(Calendar.SECOND,0)
                    tempCalendar.set(Calendar.MILLISECOND,0)
                    dialogBinding.done.setSelected(if(tempCalendar.timeInMillis < convertToBrandOffset(Calendar.getInstance().timeInMillis).timeInMillis) false else true)
                }
                hour = hourOfDay
                min = minute
            }
            dialogBinding.done.setOnClickListener {
                // An unselected Done ignores the tap and leaves the dialog open.
                if (dialogBinding.done.isSelected()) {
                    // Only the time fields of selectedDate change here. The date part comes from
                    // onDaySelected.
                    selectedDate.set(Calendar.HOUR_OF_DAY, hour)
                    selectedDate.set(Calendar.MINUTE, min)
                    selectedDate.set(Calendar.SECOND,0)
                    selectedDate.set(Calendar.MILLISECOND,0)
                    setCurrentTimeInTimeLabel()
                    constructInfoString()
                    dialog.dismiss()
                }
            }
            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

        }
        // Example of the first fetch range: at 09:00 on the 10th of a 31-day month, it runs from
        // then to 09:00 on the 31st, in the device zone.
        var firstDate = Date()
        start_time = firstDate.getTime()
        val c = Calendar.getInstance()
        c.time = firstDate
        c[Calendar.DAY_OF_MONTH] = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        end_time = c.timeInMillis
        schedulePresenter!!.fetchScheduledDates(compose, start_time.toString(), end_time.toString(), ::fetchScheduleDatesSuccess, ::fetchScheduleDatesFailure)
        mScheduleDetails.repeatframe.setOnClickListener {
            // The fragment is tagged with its canonical name, which updateRepeatUntilDate uses to
            // find it. It is added to the back stack so Back removes it.
            supportFragmentManager.beginTransaction().setCustomAnimations(R.animator.enter_from_left,
                            R.animator.exit_to_left,
                            R.animator.enter_from_right,
                            R.animator.exit_to_right).add(R.id.scheduleframe, RepeatUntilFragment(), RepeatUntilFragment::class.java.canonicalName).addToBackStack(RepeatUntilFragment::class.java.canonicalName).commit()
        }
        mBinding.selectedDateLabel.setOnClickListener {
            mBinding.eventsCalendar.setCurrentSelectedDate(selectedDate, false)
        }
        mBinding.schedule.setSingleClickListener {
            schedulePresenter!!.schedulePost()
        }
        // Clearing only hides the repeat views. The day flags, selected_day and until_date keep
        // their values, and the summary text is not rebuilt until the next constructInfoString
        // call.
        mScheduleDetails.clearRepeat.setOnClickListener {
            none_status = true
        }
        // Runs after the calendar view has been laid out, so the selection is applied again once
        // the view can show it.
        mBinding.eventsCalendar.post {
            mBinding.eventsCalendar.setCurrentSelectedDate(selectedDate, false)
        }
        mBinding.back.setOnClickListener {
            finish()
        }
        setCurrentTimeInTimeLabel()
        constructInfoString()
    }

    /**
     * Formats in selectedDate's zone and uppercases the result, so a time shows as, for example,
     * "3:05 PM".
     */
    private fun setCurrentTimeInTimeLabel() {
        val timeFormat = SimpleDateFormat("h:mm a")
        timeFormat.timeZone = selectedDate.timeZone
        timeFormat.setTimeZone(selectedDate.timeZone)
        mScheduleDetails.timeview.setText(timeFormat.format(selectedDate.time).uppercase())
    }

    /**
     * A picked day first clears the repeat if until_date is too close. Weekly needs at least 7
     * days and monthly at least 30. The day is then accepted only if it is the brand's current day
     * or later than the brand's current instant.
     */
    override public fun onDaySelected(date: Calendar?) {
        if (date != null) {
            resetData()

            var repeatUntilDate = Calendar.getInstance()
            repeatUntilDate = convertToBrandOffset(repeatUntilDate.timeInMillis)


            until_date?.let { until ->
                val diff: Long = until.timeInMillis - date.timeInMillis
                val day = TimeUnit.MILLISECONDS.toDays(diff)
                if (MODE == 1) {
                    if (day < 7) {
                        none_status = true
                    }
                } else {
                    if (day < 30) {
                        none_status = true
                    }
                }
            }
            // && binds tighter than ||, so this reads as "same calendar day as brand today, or
            // later than now". Earlier days are ignored without any feedback.
            if (((repeatUntilDate[Calendar.YEAR] == date[Calendar.YEAR])
                            && (repeatUntilDate[Calendar.MONTH] == date[Calendar.MONTH])
                            && (repeatUntilDate[Calendar.DATE] == date[Calendar.DATE]) || date.timeInMillis > repeatUntilDate.timeInMillis)) {
                val dateFormat = SimpleDateFormat("dd MMM yyyy")
                dateFormat.setTimeZone(selectedDate.timeZone)
                // Only year, month and day are copied, so the time picked earlier is kept.
                selectedDate[Calendar.DATE] = date[Calendar.DATE]
                selectedDate[Calendar.MONTH] = date[Calendar.MONTH]
                selectedDate[Calendar.YEAR] = date[Calendar.YEAR]
                mBinding.selectedDateLabel.setText("${dateFormat!!.format(selectedDate.time)}, ${brand_timezone}")
                mBinding.eventsCalendar.setCurrentSelectedDate(selectedDate, true)

                // When the chosen day already has scheduled posts, a sheet lists them. It receives
                // the brand, the chosen instant and the compose content under the keys shown.
                if (mBinding.eventsCalendar.hasEvent(selectedDate)) {
                    val bottomSheetFragment = ScheduledPostsTimelineFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("BRAND", brand)
                    bundle.putLong("DATE", selectedDate.timeInMillis)
                    bundle.putParcelable("COMPOSECONTENT", compose)
                    bottomSheetFragment.setArguments(bundle)
                    bottomSheetFragment.show(supportFragmentManager, "SCHEDULEDPOSTS")
                }
                constructInfoString()
            }
        }
    }

    fun resetData() {
    }

    /**
     * When the shown month changes, the repeat is cleared by the same until-date rule as
     * onDaySelected. Then the scheduled dates of that whole month are fetched.
     */
    override fun onMonthChanged(date: Calendar?) {
        date?.let { date ->
            until_date?.let { until ->
                val diff: Long = until.timeInMillis - date.timeInMillis
                val day = TimeUnit.MILLISECONDS.toDays(diff)
                if (MODE == 1) {
                    if (day < 7) {
                        none_status = true
                    }
                } else {
                    if (day < 30) {
                        none_status = true
                    }
                }
            }
            val calendar = date.clone() as Calendar
            // Month bounds are built in the device default zone. For April this gives 1 Apr
            // 00:00:00.000 to 30 Apr 23:59:59.999.
            val monthStart = Calendar.getInstance()
            monthStart[Calendar.YEAR] = calendar[Calendar.YEAR]
            monthStart[Calendar.MONTH] = calendar[Calendar.MONTH]
            monthStart[Calendar.DAY_OF_MONTH] = 1
            monthStart[Calendar.HOUR_OF_DAY] = calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
            monthStart[Calendar.MINUTE] = calendar.getActualMinimum(Calendar.MINUTE)
            monthStart[Calendar.SECOND] = calendar.getActualMinimum(Calendar.SECOND)
            monthStart[Calendar.MILLISECOND] = calendar.getActualMinimum(Calendar.MILLISECOND)

            val monthEnd = Calendar.getInstance()
            monthEnd[Calendar.YEAR] = calendar[Calendar.YEAR]
            monthEnd[Calendar.MONTH] = calendar[Calendar.MONTH]
            monthEnd[Calendar.DATE] = calendar.getActualMaximum(Calendar.DATE)
            monthEnd[Calendar.HOUR_OF_DAY] = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
            monthEnd[Calendar.MINUTE] = calendar.getActualMaximum(Calendar.MINUTE)
            monthEnd[Calendar.SECOND] = calendar.getActualMaximum(Calendar.SECOND)
            monthEnd[Calendar.MILLISECOND] = calendar.getActualMaximum(Calendar.MILLISECOND)

            schedulePresenter!!.fetchScheduledDates(compose, monthStart.timeInMillis.toString(), monthEnd.timeInMillis.toString(), ::fetchScheduleDatesSuccess, ::fetchScheduleDatesFailure)
            constructInfoString()
        }
    }

    override fun initFonts() {
        mBinding.schedule.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
        mScheduleDetails.timeLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mScheduleDetails.repeatLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mScheduleDetails.untilLabel1.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mScheduleDetails.untilLabel2.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mScheduleDetails.none.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mScheduleDetails.timeview.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))

        mBinding.selectedDateLabel.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))
        mScheduleDetails.scheduleInfo.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))

        mBinding.eventsCalendar.setDatesTypeface(FontsHelper.get(this, FontsConstants.REGULAR)!!)
        mBinding.eventsCalendar.setMonthTitleTypeface(FontsHelper.get(this, FontsConstants.BOLD)!!)
        mBinding.eventsCalendar.setWeekHeaderTypeface(FontsHelper.get(this, FontsConstants.BOLD)!!)
    }

    /**
     * Each call adds one date string to the calendar and resets it. The work is posted through
     * RunOnUiThread because it touches views.
     */
    override fun fetchScheduleDatesSuccess(date: String) {
        RunOnUiThread(this@ScheduleActivity).safely {
            hideProgress()
            mBinding.eventsCalendar.addEvent(date)
            mBinding.eventsCalendar.reset()
        }
    }

    /**
     * A failure only logs and hides the progress bar. Events already added stay on the calendar.
     */
    override fun fetchScheduleDatesFailure(error: String) {
        MLog.e(TAG, error)
        RunOnUiThread(this@ScheduleActivity).safely { hideProgress() }
    }

    /**
     * Show and hide toggle only between VISIBLE and INVISIBLE, so the bar keeps its layout space,
     * and a bar in any other state is left as it is.
     */
    override fun showProgress() {
        if (mBinding.scheduleProgress.getVisibility() == View.INVISIBLE) {
            mBinding.scheduleProgress.setVisibility(View.VISIBLE)
        }
    }

    override fun hideProgress() {
        if (mBinding.scheduleProgress.getVisibility() == View.VISIBLE) {
            mBinding.scheduleProgress.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Returns a Calendar for the same instant in a fixed GMT offset zone with no daylight saving.
     * Assigning timeInMillis last replaces the cleared second and millisecond, so the result keeps
     * those of the input. For example, with offset 3600000, 10:00 UTC reads HOUR_OF_DAY 11.
     */
    override fun convertToBrandOffset(time: Long): Calendar {
        val brand_calendar = Calendar.getInstance(SimpleTimeZone(brand_offset, "GMT"))
        brand_calendar.set(Calendar.SECOND,0)
        brand_calendar.set(Calendar.MILLISECOND, 0)
        brand_calendar.timeInMillis = time
        return brand_calendar
    }

    override fun getMyContext(): Context
        = this@ScheduleActivity


    override fun onDayLongPressed(date: Calendar?) {}

    /**
     * Passed to the calendar in initViews as the first column of each week.
     */
    override fun getWeekStartDay(): Int
        = Calendar.SUNDAY

    /**
     * Sends a picked until date to the repeat fragment when it is attached under its tag.
     * Otherwise nothing happens.
     */
    fun updateRepeatUntilDate(timeInMillis: Long) {
        val repeatFragment = supportFragmentManager.findFragmentByTag(RepeatUntilFragment::class.java.canonicalName)
        (repeatFragment as? RepeatUntilFragment)?.updateSelectedDate(timeInMillis)
    }

    /**
     * Weekly mode with no flag set shows "none". With a flag set, the until labels are filled only
     * when until_date is known, and the day text only when exactly one day is set. Monthly mode
     * shows the repeat only for a non-zero selected_day, and otherwise leaves none_status
     * unchanged. The summary is rebuilt afterwards in every case.
     */
    fun setRepeatUntilData() {
        if (MODE == 1) {
            if (!sundayStatus && !mondayStatus && !tuesdayStatus && !wednesdayStatus && !thursdayStatus && !fridayStatus && !saturdayStatus) {
                none_status = true
            } else {
                none_status = false
                // Counts the set day flags. A count above one clears untilLabel2 and leaves
                // untilLabel1 as it was.
                var et = 0
                if (sundayStatus) {
                    et++
                }
                if (mondayStatus) {
                    et++
                }
                if (tuesdayStatus) {
                    et++
                }
                if (wednesdayStatus) {
                    et++
                }
                if (thursdayStatus) {
                    et++
                }
                if (fridayStatus) {
                    et++
                }
                if (saturdayStatus) {
                    et++
                }
                if (until_date != null) {
                    if (et == 1) {
                        var day = ""
                        if (sundayStatus) {
                            day = "Every Sunday"
                        } else if (mondayStatus) {
                            day = "Every Monday"
                        } else if (tuesdayStatus) {
                            day = "Every Tuesday"
                        } else if (wednesdayStatus) {
                            day = "Every Wednesday"
                        } else if (thursdayStatus) {
                            day = "Every Thursday"
                        } else if (fridayStatus) {
                            day = "Every Friday"
                        } else if (saturdayStatus) {
                            day = "Every Saturday"
                        } else {
                            day = "Every "
                        }
                        mScheduleDetails.untilLabel1.setText(day)
                        val df: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy")
                        df.setTimeZone(selectedDate.timeZone)
                        mScheduleDetails.untilLabel2.setText("Until ${df.format(until_date?.time)}")
                    } else {
                        mScheduleDetails.untilLabel2.setText("")
                    }
                }
            }
        } else if (MODE == 2) {
            if (selected_day != 0) {
                none_status = false
                val value: Int = selected_day
                var suffix: String

                // 11, 12 and 13 take "th". Other days follow the last digit, so 1 gives "1st", 22
                // gives "22nd", 23 gives "23rd" and 12 gives "12th".
                if (value != 11 && value != 12 && value != 13) {
                    when (value % 10) {
                        1 -> suffix = "${selected_day}st"
                        2 -> suffix = "${selected_day}nd"
                        3 -> suffix = "${selected_day}rd"
                        else -> suffix = "${selected_day}th"
                    }
                } else {
                    suffix = "${selected_day}th"
                }
                if (until_date != null) {
                    mScheduleDetails.untilLabel1.setText(suffix + " ${resources.getString(R.string.label_of_every_month)}")
                    val df: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy")
                    df.setTimeZone(selectedDate.timeZone)
                    mScheduleDetails.untilLabel2.setText("${resources.getString(R.string.label_until)} ${df.format(until_date?.time)}")
                }
            }
        }
        constructInfoString()
    }

    /**
     * Builds the summary line under the picker, for example "* Gets scheduled on Friday, 15 Mar
     * yyyy at 3:05 PM" followed by the brand zone name. Repeat text is appended only when a repeat
     * is shown and until_date is known.
     */
    fun constructInfoString() {
        var timeFormat = SimpleDateFormat("dd MMM yyyy 'at' h:mm a")
        timeFormat.timeZone = selectedDate.timeZone

        val dateFormat = SimpleDateFormat("dd MMM yyyy")
        dateFormat.setTimeZone(selectedDate.timeZone)

        // The weekday is read from selectedDate's fields, in its own zone.
        val dayOfWeek = when (selectedDate[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> "Sunday, "
            Calendar.MONDAY -> "Monday, "
            Calendar.TUESDAY -> "Tuesday, "
            Calendar.WEDNESDAY -> "Wednesday, "
            Calendar.THURSDAY -> "Thursday, "
            Calendar.FRIDAY -> "Friday, "
            Calendar.SATURDAY -> "Saturday, "
            else -> ""
        }

        // timeFormat prints in selectedDate's zone, and formatting a Date depends only on its
        // instant, so wrapping the instant in convertToBrandOffset does not change the printed
        // text.
        var dateInfo = "* Gets scheduled on $dayOfWeek${timeFormat.format(convertToBrandOffset(selectedDate.timeInMillis).time)}"
        dateInfo += " ${brand_timezone} "
        if (!none_status) {
            if (until_date != null) {
                if (MODE == 1) {
                    // Only the first set flag, in Sunday-to-Saturday order, is named. With no flag
                    // set, the text ends in "every " followed by nothing.
                    var day = ""
                    if (sundayStatus) {
                        day = "Sunday"
                    } else if (mondayStatus) {
                        day = "Monday"
                    } else if (tuesdayStatus) {
                        day = "Tuesday"
                    } else if (wednesdayStatus) {
                        day = "Wednesday"
                    } else if (thursdayStatus) {
                        day = "Thursday"
                    } else if (fridayStatus) {
                        day = "Friday"
                    } else if (saturdayStatus) {
                        day = "Saturday"
                    }
                    dateInfo += " and repeats on every ${day}"
                    dateInfo += " until ${dateFormat.format(until_date?.time)}"
                } else {
                    // Monthly text uses the same ordinal rule as setRepeatUntilData and is skipped
                    // when selected_day is 0.
                    if (selected_day != 0) {
                        var suffix = ""
                        val value: Int = selected_day
                        if (value != 11 && value != 12 && value != 13) {
                            when (value % 10) {
                                1 -> suffix = "${selected_day}st"
                                2 -> suffix = "${selected_day}nd"
                                3 -> suffix = "${selected_day}rd"
                                else -> suffix = "${selected_day}th"
                            }
                        } else {
                            suffix = "${selected_day}th"
                        }
                        dateInfo += " and repeats on ${suffix} of every month"
                        dateInfo += " until ${dateFormat.format(until_date?.time)}"
                    }
                }
            }
        }
        mScheduleDetails.scheduleInfo.setText(dateInfo)

    }

    /**
     * Exit animation, the reverse of the pair used in onCreate.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale,
            R.anim.activity_close_translate)
    }
}
