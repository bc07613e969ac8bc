/*
 * Shows a list of LocationInfo entries as rows of name and address, and passes the tapped entry to
 * a LocationSelectedListener. onCreateViewHolder inflates each row and stores the parent's context
 * in ctx, which onBindViewHolder later reads to set fonts, so a row must be created before any
 * bind. Item count and bound rows follow the constructor's list directly.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import com.zoho.zohosocial.databinding.LocationItemBinding

class SearchLocationAdapter(
    val locations: ArrayList<LocationInfo>,
    val listener: LocationSelectedListener
) :
    RecyclerView.Adapter<SearchLocationAdapter.ViewHolder>() {

    lateinit var ctx: Context
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the latest inflated row;
     * each holder keeps its own views.
     */
    lateinit var mBinding: LocationItemBinding

    class ViewHolder(binding: LocationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val locationName: TextView = binding.txtName
        val locationAddress: TextView = binding.txtAddress
        val locationFrame: LinearLayout = binding.locationFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding = LocationItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.locationName.text = locations[position].name
            holder.locationAddress.text = locations[position].address

            // The item is looked up at tap time by the holder's current position, not the position
            // captured at bind.
            holder.locationFrame.setOnClickListener {
                listener.onLocationSelected(locations[holder.absoluteAdapterPosition])
            }

            holder.locationName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            holder.locationAddress.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        } catch (e: Exception) {
            MLog.e("Locationfetchingfailed", e.toString())
        }
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    interface LocationSelectedListener {
        fun onLocationSelected(location: LocationInfo)
    }
}
