/*
 * Binds a simple two-column table in which each InsightsTableRow shows its name on the left and
 * its value on the right. The value is coloured with the row's hex colour string. The context is
 * taken from the parent in onCreateViewHolder and used by onBindViewHolder to load the semibold
 * font for both columns.
 */
package com.zoho.zohosocial.insights.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.InsightsTablerowItemBinding
import com.zoho.zohosocial.insights.model.InsightsTableRow

class InsightsTableRowAdapter(
    var tableRowList: ArrayList<InsightsTableRow>
) :
    RecyclerView.Adapter<InsightsTableRowAdapter.MyViewHolder>() {

    lateinit var ctx: Context

    private lateinit var mBinding: InsightsTablerowItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding =
            InsightsTablerowItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return tableRowList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tableRow = tableRowList[position]

        holder.tvRowLeftItemHeader.text = tableRow.name
        holder.tvRowRightItemHeader.text = tableRow.value
        // An empty colour string falls back to black. A non-empty string that Color.parseColor
        // cannot read throws IllegalArgumentException and stops the bind.
        holder.tvRowRightItemHeader.setTextColor(Color.parseColor(tableRow.color.takeIf { it.isNotEmpty() } ?: "#000000"))

        holder.tvRowLeftItemHeader.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.tvRowRightItemHeader.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Keeps the left and right cells found once per inflated row, so binding only sets text,
     * colour and font.
     */
    class MyViewHolder(binding: InsightsTablerowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvRowLeftItemHeader: MaterialTextView = binding.tvRowLeftItemHeader
        val tvRowRightItemHeader: MaterialTextView = binding.tvRowRightItemHeader
    }
}
