/*
 * A bottom sheet shows a calendar limited by optional minimum and maximum dates passed as
 * epoch-millisecond arguments, and can preselect a date. When the user taps a day, it passes that
 * day's millis to the host activity, if the host is one of the known screens, and then closes. The
 * view binding exists only from onCreateView until onDestroyView.
 */
package com.zoho.zohosocial.common.datepicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.databinding.FragmentDatePickerBinding
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFilter
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter
import java.util.Calendar

class DatePickerFragment: BottomSheetDialogFragment() {

    lateinit var ctx: Context
    private var mBinding: FragmentDatePickerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentDatePickerBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key falls back to 0, which the checks below treat as "no bound". The values
        // are null only when the fragment has no arguments at all.
        val minDate = arguments?.getLong("MIN_DATE",0)
        val maxDate = arguments?.getLong("MAX_DATE",0)
        // There is no default here, so selectedDate is null only when the arguments bundle is
        // missing.
        val selectedDate = arguments?.getLong("SELECTED_DATE")

        // With no minimum, the calendar opens ten years back from now. For example, opened in 2030
        // it could go back to 2020.
        if (minDate == null || minDate == 0L) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -10)
            mBinding?.calendarView?.minDate = calendar.timeInMillis
            MLog.e("HERE", "HERE")
        }else{
            mBinding?.calendarView?.minDate = minDate
        }

        // With no maximum, the limit mirrors the minimum: ten years ahead of now.
        if (maxDate == null || maxDate == 0L) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 10)
            mBinding?.calendarView?.maxDate = calendar.timeInMillis
        }else{
            mBinding?.calendarView?.maxDate = maxDate
        }

        selectedDate?.let {
            // Animates the jump to the date without centering it in the view.
            mBinding?.calendarView?.setDate(it, true, false)
        }

        // The month is zero-based, which matches Calendar.MONTH, so it is set directly. The time
        // of day is kept from "now": picking the 5th at 14:30 gives the 5th at 14:30 local time,
        // not midnight.
        mBinding?.calendarView?.setOnDateChangeListener { _, year, month, day ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            // The chain calls only the first matching host. Any other host, or a null activity
            // once detached, gets no callback, but the sheet still dismisses.
            val parentActivity = activity
            if (parentActivity is PublishedPostsFilter) {
                parentActivity.updateSelectedDate(calendar.timeInMillis)
            } else if (parentActivity is ScheduledPostsFilter) {
                parentActivity.updateSelectedDate(calendar.timeInMillis)
            }else if(parentActivity is FailedPostsFilter) {
                parentActivity.updateSelectedDate(calendar.timeInMillis)
            }else if(parentActivity is ScheduleActivity) {
                parentActivity.updateRepeatUntilDate(calendar.timeInMillis)
            }
            else if(parentActivity is SmartQActivity) {
                parentActivity.updateDaySelection(calendar.timeInMillis)
            }
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the destroyed views. The null-safe calls above tolerate this.
        mBinding = null
    }

}
