/*
 * Shows a RecyclerView list of time zones built on the generated ItemTimezoneBinding. Each row
 * shows the zone name and a device label when the model is the device's own zone. A tap passes the
 * bound model to the caller's callback.
 */
package com.zoho.zohosocial.settings.timezone.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ItemTimezoneBinding
import com.zoho.zohosocial.settings.timezone.model.TimeZoneModel

/**
 * Lists time zones by name; the device's own zone carries its label. Tapping a row hands its model
 * to onTimeZoneSelected.
 */
class TimeZoneAdapter(
    var timezones: ArrayList<TimeZoneModel>,
    private val onTimeZoneSelected: (TimeZoneModel) -> Unit
) : RecyclerView.Adapter<TimeZoneAdapter.VHTimeZone>() {

    class VHTimeZone(val binding: ItemTimezoneBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHTimeZone {
        return VHTimeZone(ItemTimezoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The count comes from the timezones list, which callers may replace because it is a var.
     */
    override fun getItemCount(): Int = timezones.size

    /**
     * Fonts and label visibility are set on every bind. Holders are reused, so a row that once
     * showed the device label would keep it unless it is set to GONE again.
     */
    override fun onBindViewHolder(holder: VHTimeZone, position: Int) {
        val timeZone = timezones[position]
        val ctx = holder.itemView.context
        holder.binding.name.text = timeZone.name
        holder.binding.name.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        holder.binding.deviceTimeZoneLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.binding.deviceTimeZoneLabel.visibility = if (timeZone.isDeviceTimeZone) View.VISIBLE else View.GONE
        // The listener is set again on every bind and captures this bind's model, so a reused row
        // reports the zone it now shows.
        holder.binding.rootLayout.setOnClickListener {
            onTimeZoneSelected(timeZone)
        }
    }
}
