/*
 * Shows a dialog where the user picks a time and one or more weekdays, then asks the activity's
 * presenter to add that time slot to each chosen day. Calling the class as a function builds a new
 * dialog, preselects the day of the page currently shown in the activity's view pager, and wires
 * up the toggle, time and button listeners. A local map of day numbers to selected flags is shared
 * by the day toggles and the add button. On confirm, the code reads the slots each day's fragment
 * already holds, drops full days and duplicates, and sends the remaining slot keys as one
 * comma-separated string.
 */
package com.zoho.zohosocial.settings.queue.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogQueueAddTimeBinding
import java.util.Calendar

/**
 * Each call to invoke creates, fills and shows a fresh dialog, so no selection or time carries
 * over from one opening to the next.
 */
internal class QueueAddTimeDialogFunction(private val activity : QueueSettingsActivity) : () -> Unit {

    override fun invoke() {
        val dialog = Dialog(activity)
        val binding : DialogQueueAddTimeBinding = DialogQueueAddTimeBinding.inflate(dialog.layoutInflater)

        dialog.setContentView(binding.root)
        // A transparent window background means only the inflated layout's own background shows
        // around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The pager's current index is used directly as an index into the activity's fragment
        // list, so the two must stay in the same order. A page that is not a QueueSlotsFragment
        // falls back to day 1.
        val fragment = activity.mFragmentList[activity.mSettingsBinding.viewpager.currentItem]
        val day : Int = if (fragment is QueueSlotsFragment) fragment.DAY
        else 1

        // Keys 1 to 7 map to Sunday through Saturday, matching the buttons styled below. Insertion
        // order keeps that sequence. Only the entry equal to the current day starts true, so for
        // day 3 only Tuesday is preselected. If DAY is outside 1 to 7, no day starts selected.
        val daysMap = LinkedHashMap<Int, Boolean>()
        daysMap[1] = day == 1
        daysMap[2] = day == 2
        daysMap[3] = day == 3
        daysMap[4] = day == 4
        daysMap[5] = day == 5
        daysMap[6] = day == 6
        daysMap[7] = day == 7

        binding.setTimeLabel.typeface = FontsHelper.get(activity, FontsConstants.BOLD)
        binding.selectDaysLabel.typeface = FontsHelper.get(activity, FontsConstants.BOLD)
        binding.addTimeSlot.typeface = FontsHelper.get(activity, FontsConstants.BOLD)
        binding.cancel.typeface = FontsHelper.get(activity, FontsConstants.SEMIBOLD)
        binding.sunday.typeface = FontsHelper.get(activity, FontsConstants.REGULAR)
        binding.monday.typeface = FontsHelper.get(activity, FontsConstants.REGULAR)
        binding.tuesday.typeface = FontsHelper.get(activity, FontsConstants.REGULAR)
        binding.wednesday.typeface = FontsHelper.get(activity, FontsConstants.REGULAR)
        binding.thursday.typeface = FontsHelper.get(activity, FontsConstants.REGULAR)
        binding.friday.typeface = FontsHelper.get(activity, FontsConstants.REGULAR)
        binding.saturday.typeface = FontsHelper.get(activity, FontsConstants.REGULAR)

        // Each selected day gets the circle background and the on-filled-button tint. Each
        // unselected day has its background cleared with 0 and uses the normal text colour. The
        // click handlers below repeat this same pair of looks.
        if(daysMap[1] == true) {
            binding.sunday.setBackgroundResource(R.drawable.ic_blank_circle)
            binding.sunday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
        } else {
            binding.sunday.setBackgroundResource(0)
            binding.sunday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
        }

        if(daysMap[2] == true) {
            binding.monday.setBackgroundResource(R.drawable.ic_blank_circle)
            binding.monday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
        } else {
            binding.monday.setBackgroundResource(0)
            binding.monday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
        }

        if(daysMap[3] == true) {
            binding.tuesday.setBackgroundResource(R.drawable.ic_blank_circle)
            binding.tuesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
        } else {
            binding.tuesday.setBackgroundResource(0)
            binding.tuesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
        }

        if(daysMap[4] == true) {
            binding.wednesday.setBackgroundResource(R.drawable.ic_blank_circle)
            binding.wednesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
        } else {
            binding.wednesday.setBackgroundResource(0)
            binding.wednesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
        }

        if(daysMap[5] == true) {
            binding.thursday.setBackgroundResource(R.drawable.ic_blank_circle)
            binding.thursday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
        } else {
            binding.thursday.setBackgroundResource(0)
            binding.thursday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
        }

        if(daysMap[6] == true) {
            binding.friday.setBackgroundResource(R.drawable.ic_blank_circle)
            binding.friday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
        } else {
            binding.friday.setBackgroundResource(0)
            binding.friday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
        }

        if(daysMap[7] == true) {
            binding.saturday.setBackgroundResource(R.drawable.ic_blank_circle)
            binding.saturday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
        } else {
            binding.saturday.setBackgroundResource(0)
            binding.saturday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
        }

        // The add button's selected state works as its enabled flag and is checked again on click.
        // It is true when at least one day is true. The map always holds seven entries, so the
        // emptiness test never decides the result. For day 3 the button starts selected. For a DAY
        // outside 1 to 7, it starts unselected.
        binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }

        // Each day handler flips its map entry and restyles its button to match, then recomputes
        // the add button state. Deselecting the last chosen day turns the add button off. Because
        // every key is always present, the false test is enough to tell the two states apart.
        binding.sunday.setOnClickListener {
            if(daysMap[1] == false) {
                binding.sunday.setBackgroundResource(R.drawable.ic_blank_circle)
                binding.sunday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                daysMap[1] = true
            } else {
                binding.sunday.setBackgroundResource(0)
                binding.sunday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
                daysMap[1] = false
            }
            binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }
        }
        binding.monday.setOnClickListener {
            if(daysMap[2] == false) {
                binding.monday.setBackgroundResource(R.drawable.ic_blank_circle)
                binding.monday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                daysMap[2] = true
            } else {
                binding.monday.setBackgroundResource(0)
                binding.monday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
                daysMap[2] = false
            }
            binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }
        }
        binding.tuesday.setOnClickListener {
            if(daysMap[3] == false) {
                binding.tuesday.setBackgroundResource(R.drawable.ic_blank_circle)
                binding.tuesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                daysMap[3] = true
            } else {
                binding.tuesday.setBackgroundResource(0)
                binding.tuesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
                daysMap[3] = false
            }
            binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }
        }
        binding.wednesday.setOnClickListener {
            if(daysMap[4] == false) {
                binding.wednesday.setBackgroundResource(R.drawable.ic_blank_circle)
                binding.wednesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                daysMap[4] = true
            } else {
                binding.wednesday.setBackgroundResource(0)
                binding.wednesday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
                daysMap[4] = false
            }
            binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }
        }
        binding.thursday.setOnClickListener {
            if(daysMap[5] == false) {
                binding.thursday.setBackgroundResource(R.drawable.ic_blank_circle)
                binding.thursday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                daysMap[5] = true
            } else {
                binding.thursday.setBackgroundResource(0)
                binding.thursday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
                daysMap[5] = false
            }
            binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }
        }
        binding.friday.setOnClickListener {
            if(daysMap[6] == false) {
                binding.friday.setBackgroundResource(R.drawable.ic_blank_circle)
                binding.friday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                daysMap[6] = true
            } else {
                binding.friday.setBackgroundResource(0)
                binding.friday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
                daysMap[6] = false
            }
            binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }
        }
        binding.saturday.setOnClickListener {
            if(daysMap[7] == false) {
                binding.saturday.setBackgroundResource(R.drawable.ic_blank_circle)
                binding.saturday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.tintOnFilledButton, R.color.tintOnFilledButtonDefault))
                daysMap[7] = true
            } else {
                binding.saturday.setBackgroundResource(0)
                binding.saturday.setTextColor(ThemeManager.getColorByThemeAttr(activity, R.attr.textColor, R.color.textColorDefault))
                daysMap[7] = false
            }
            binding.addTimeSlot.isSelected = !daysMap.isEmpty() && !daysMap.values.none { it }
        }

        // The time defaults to the device's current hour and minute. If the user never moves the
        // picker, the slot is added for the time the dialog was opened.
        var hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        var min = Calendar.getInstance().get(Calendar.MINUTE)
        // The listener copies every picker change into the captured local variables, and the add
        // handler reads them when it runs.
        binding.timepicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            hour = hourOfDay
            min = minute
        }

        // While no day is selected the tap is ignored and the dialog stays open.
        binding.addTimeSlot.setOnClickListener {
            if(binding.addTimeSlot.isSelected) {
                MLog.e("HOUR MIN", "$hour, $min")
                var shour = hour.toString()
                var smin = min.toString()
                // Hour and minute are padded to two digits so every slot key has a fixed width.
                // For example, 9:05 becomes "09" and "05".
                if(shour.length == 1) shour = "0" + shour
                if(smin.length == 1) smin = "0" + smin

                // Comma-separated slot keys (day + HH + mm) for selected days not yet holding that slot
                var daysParam = ""
                // All fragments are scanned, not only the visible one. Only day fragments whose
                // DAY is selected in the map are considered, and a day already holding 25 or more
                // slots is skipped.
                activity.mFragmentList.forEach {
                    if(it is QueueSlotsFragment && daysMap[it.DAY] == true) {
                        if(it.getSlots().size < 25) {
                            var isSlotAlreadyPresent = false
                            val day = it.DAY.toString()
                            // The key is the day number followed by HHmm. For example, Monday (2)
                            // at 09:05 gives "20905". This string is compared with the text form
                            // of each existing slot to find duplicates.
                            val slot = day + shour + smin
                            it.getSlots().forEach { queueModel ->
                                if(queueModel.slot.toString() == slot) {
                                    isSlotAlreadyPresent = true
                                    // This label returns only from the current lambda call, so the
                                    // scan goes on through the remaining slots. The flag stays
                                    // true once set, so the result is the same.
                                    return@forEach
                                }
                            }
                            // Each accepted key is followed by a comma. For example, Monday and
                            // Wednesday at 09:05 build "20905,40905,".
                            if(!isSlotAlreadyPresent) daysParam += "$slot,"
                        }
                    }
                }

                // The trailing comma is dropped, so "20905,40905," becomes "20905,40905". When no
                // day qualifies, the string stays empty and is still passed on.
                if(daysParam.isNotEmpty()) daysParam = daysParam.substring(0, daysParam.length - 1)
                // The presenter receives every accepted key in one call rather than one call per
                // day.
                activity.presenter.addTimeSlots(daysParam)
                // The dialog closes right after the presenter call returns, whatever the presenter
                // does with the request.
                dialog.dismiss()
            }
        }

        // Cancel closes the dialog without touching the presenter, so nothing is added.
        binding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        // Every listener is attached before the dialog is shown.
        dialog.show()
    }
}
