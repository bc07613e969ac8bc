/*
 * Shows a list of selectable insight titles in which one position is highlighted with blue text
 * and a blue outline, while the rest use grey. selectedPosition starts at 0 and is the only
 * selection state. A tap moves it, asks RecyclerView to rebind the old and new rows, and then
 * reports the new position through the optional SelectionCallBack. Titles are shown lowercased,
 * with the first character uppercased.
 */
package com.zoho.zohosocial.insights.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.InsightsTitleItemBinding
import com.zoho.zohosocial.insights.model.InsightsTitleData
import java.util.Locale

class InsightsHeaderTitle(
    var tableHeaderTitleList: ArrayList<InsightsTitleData>,
    var callback: SelectionCallBack? = null
) :
    RecyclerView.Adapter<InsightsHeaderTitle.MyViewHolder>() {

    lateinit var ctx: Context
    /**
     * Index of the highlighted item in tableHeaderTitleList. Changing it from outside needs a
     * notify call before the rows refresh.
     */
    var selectedPosition: Int = 0

    lateinit var mBinding: InsightsTitleItemBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = InsightsTitleItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return tableHeaderTitleList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val headerTitle = tableHeaderTitleList[position]

        holder.headerTitle.text = headerTitle.name

        if (selectedPosition == position) {
            holder.headerTitle.setTextColor(ContextCompat.getColor(ctx, R.color.app_blue))
            holder.headerTitle.background =
                ContextCompat.getDrawable(ctx, R.drawable.rounded_blue_line_bg)
        } else {
            holder.headerTitle.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.headerLabelTextColorDefault
                )
            )
            holder.headerTitle.background =
                ContextCompat.getDrawable(ctx, R.drawable.rounded_grey_line_bg)
        }

        // Example: "TOTAL REACH" becomes "Total reach". Locale.ROOT keeps the lowercasing
        // independent of the device language.
        holder.headerTitle.text =
            headerTitle.name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }
        holder.headerTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        // Example: with row 0 selected, tapping row 2 rebinds rows 0 and 2, so row 0 turns grey
        // and row 2 turns blue, and then the callback receives 2. absoluteAdapterPosition is read
        // at tap time, so it gives the holder's position when tapped rather than the position
        // captured at bind.
        holder.headerTitle.setOnClickListener {
            var prevPosition = selectedPosition
            selectedPosition = holder.absoluteAdapterPosition
            notifyItemChanged(prevPosition)
            notifyItemChanged(selectedPosition)
            callback?.onSelection(selectedPosition)
        }
    }

    class MyViewHolder(binding: InsightsTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val headerTitle: MaterialTextView = binding.tvInsightTitle
    }

    /**
     * Receives the newly selected position after the old and new rows have been asked to refresh.
     */
    interface SelectionCallBack {
        fun onSelection(position: Int)
    }


}
