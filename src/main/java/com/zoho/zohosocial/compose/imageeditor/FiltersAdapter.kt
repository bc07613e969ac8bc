/*
 * Shows filter previews in a RecyclerView and moves a single selection flag between them. A tap
 * clears the previously selected filter, marks the tapped one, refreshes both rows with a
 * "selected" payload and hands the chosen FiltersModel to the FilterFragment. The payload overload
 * of onBindViewHolder only swaps the border drawable, while the full bind sets bitmap, name, font,
 * border and click listener. ctx is captured in onCreateViewHolder, so binding depends on at least
 * one holder having been created first.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.FiltersModel
import com.zoho.zohosocial.databinding.FilterItemBinding

class FiltersAdapter(var filtersList: ArrayList<FiltersModel> = ArrayList(), var instance: FilterFragment? = null) : RecyclerView.Adapter<FiltersAdapter.MyViewHolder>() {
    /**
     * Holds only the most recently inflated binding; each holder keeps its own view references, so
     * binding never reads this field.
     */
    private lateinit var mBinding: FilterItemBinding
    lateinit var ctx: Context
    var outputImage: Bitmap? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    class MyViewHolder(binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val filterPreview: ImageView = binding.filterPreview
        val filterName: TextView = binding.filterName
        val filterCard: LinearLayoutCompat = binding.filterCard
        val border: FrameLayout = binding.border
    }

    /**
     * A non-empty payload list comes from notifyItemChanged(..., "selected") and redraws only the
     * border, leaving bitmap and listener as they were; an empty list falls through to the full
     * bind via super.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()) {
            if (payloads[0] == "selected") {
                if(filtersList[holder.adapterPosition].isSelected) {
                    holder.border.background = AppCompatResources.getDrawable(ctx, R.drawable.border_yellow)
                } else {
                    holder.border.background = AppCompatResources.getDrawable(ctx, R.drawable.border_transparent)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return filtersList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.filterPreview.setImageBitmap(filtersList[holder.adapterPosition].appliedBitmap)
        if(filtersList[holder.adapterPosition].isSelected) {
            holder.border.background = ctx.resources.getDrawable(R.drawable.border_yellow)
        } else {
            holder.border.background = ctx.resources.getDrawable(R.drawable.border_transparent)
        }

        // Tapping an already selected filter does nothing, so the fragment is not asked to
        // re-apply the same filter.
        holder.filterCard.setOnClickListener {
            if(!filtersList[holder.adapterPosition].isSelected) {
                // Starts at 0, so if no filter was selected before, row 0 still gets a payload
                // refresh, which just redraws its border from its current flag.
                var prevSelectedIndex = 0
                for((index, filter) in filtersList.withIndex()) {
                    if (filter.isSelected) {
                        filter.isSelected = false
                        prevSelectedIndex = index
                    }
                }
                filtersList[holder.adapterPosition].isSelected = true
                // Example: moving from row 2 to row 5 clears row 2's flag and sets row 5's, and
                // both rows are refreshed so only their borders change.
                notifyItemChanged(holder.adapterPosition, "selected")
                notifyItemChanged(prevSelectedIndex, "selected")
                // With no fragment attached the selection still moves but no filter is applied.
                instance?.applyFilter(filtersList[holder.adapterPosition])
            }
        }

        holder.filterName.text = filtersList[holder.adapterPosition].name
        holder.filterName.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
}
