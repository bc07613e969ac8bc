/*
 * Shows a vertical list of insight sections, each with an optional heading above its own nested
 * RecyclerView. The nested list's items come from InsightsChartsAdapter, which is fed that
 * section's dataList. onCreateViewHolder inflates one InsightsCommonBinding per holder and wraps
 * it in VHCommon. onBindViewHolder then wires up the nested list and the heading for the section
 * at that position.
 */
package com.zoho.zohosocial.insights.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.InsightsCommonBinding
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.view.insightsviewmodel.VHCommon

class InsightsCommonAdapter(
    var sectionList: ArrayList<InsightsSection> = ArrayList()
) :
    RecyclerView.Adapter<VHCommon>() {

    private lateinit var mContext: Context
    private lateinit var mBinding: InsightsCommonBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCommon {
        mContext = parent.context
        mBinding =
            InsightsCommonBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return VHCommon(mBinding)
    }

    override fun getItemCount(): Int {
        return sectionList.size
    }

    /**
     * A new layout manager and a new chart adapter are built on every bind, so a recycled holder
     * never keeps the previous section's charts. Item animations and nested scrolling are turned
     * off on the inner list.
     */
    override fun onBindViewHolder(holder: VHCommon, position: Int) {
        holder.rcvSectionView.layoutManager =
            LinearLayoutManager(holder.rcvSectionView.context, LinearLayoutManager.VERTICAL, false)
        holder.rcvSectionView.itemAnimator = null
        holder.rcvSectionView.isNestedScrollingEnabled = false
        holder.rcvSectionView.adapter = InsightsChartsAdapter(sectionList[position].dataList)

        // An empty heading sets the header to GONE, so it takes up no space.
        if (sectionList[position].heading.isNotEmpty()) {
            holder.tvHeader.visibility = View.VISIBLE
            holder.tvHeader.text = sectionList[position].heading
        } else {
            holder.tvHeader.visibility = View.GONE
        }
    }
}
