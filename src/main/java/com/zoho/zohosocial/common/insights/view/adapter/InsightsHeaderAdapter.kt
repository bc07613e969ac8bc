/*
 * Binds a list of insight headers into a RecyclerView, each row showing a label, a coloured count
 * and an indicator. onCreateViewHolder inflates the rows and captures the context that is later
 * used for fonts and toasts. onBindViewHolder fills each row, and tapping a row shows its
 * description.
 */
package com.zoho.zohosocial.common.insights.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.insights.model.InsightsHeader
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper

import java.util.ArrayList

class InsightsHeaderAdapter(var headerList: ArrayList<InsightsHeader>) :
    RecyclerView.Adapter<InsightsHeaderAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerLabel = view.findViewById<TextView>(R.id.headerLabel)
        val headerCount = view.findViewById<TextView>(R.id.headerCount)
        val rootLayout = view.findViewById<LinearLayout>(R.id.rootLayout)
        val indicator = view.findViewById<TextView>(R.id.indicator)

    }

    /**
     * Set in onCreateViewHolder, and binding depends on it; this holds because RecyclerView
     * creates a holder before it binds one.
     */
    lateinit var ctx: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.insights_header_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return headerList.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Only the final row hides its indicator, so with three headers position 2 hides it. The
        // else branch is needed because recycled holders keep their earlier visibility.
        if (holder.adapterPosition == headerList.size - 1) {
            holder.indicator.visibility = View.GONE
        }
        else
        {
            holder.indicator.visibility = View.VISIBLE

        }

        holder.headerLabel.text = headerList[holder.adapterPosition].name
        holder.headerCount.text = headerList[holder.adapterPosition].value
        val colorCode = headerList[holder.adapterPosition].color
        // An empty colour falls back to black, while Color.parseColor throws
        // IllegalArgumentException on any other value it cannot parse.
        holder.headerCount.setTextColor(Color.parseColor(if(colorCode.isNotEmpty()) colorCode else "#000000"))
        holder.rootLayout.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, and rows with an
            // empty description show nothing.
            if(headerList[holder.adapterPosition].description.isNotEmpty()) {
                Toast.makeText(
                    ctx,
                    headerList[holder.adapterPosition].description, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        holder.headerLabel.typeface= FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.headerCount.typeface= FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

}
