/*
 * Lists portals in a RecyclerView and marks the one whose id matches the session's current portal
 * id with a visible tick. Other rows get an invisible tick, so they keep its space. Each row shows
 * the portal's name and display plan in a semibold font. Tapping a row for a different portal
 * makes the hosting MainActivity reset its approval reminder status and then refresh data for the
 * tapped portal id. Tapping the current portal does nothing. The context is taken from the parent
 * in onCreateViewHolder, and the cast to MainActivity requires the list to live inside that
 * activity.
 */
package com.zoho.zohosocial.main.home.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ItemNavPortalsBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity

class NavPortalSwitchAdapter(var portalList: ArrayList<RPortal>) : RecyclerView.Adapter<NavPortalSwitchAdapter.MyViewHolder>() {

    /**
     * Starts with an empty list, so getItemCount returns zero until portalList is replaced.
     */
    constructor() : this(ArrayList<RPortal>())
    private lateinit var ctx: Context
    private lateinit var mBinding: ItemNavPortalsBinding

    class MyViewHolder(binding: ItemNavPortalsBinding) : RecyclerView.ViewHolder(binding.root) {

        val portal_name = binding.portalName
        val portal_plan = binding.portalPlan
        val tick = binding.tick
        val portalFrame = binding.portalFrame

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding =
            ItemNavPortalsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return portalList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The current portal id is read once per bind and captured by the click listener. A
        // session change is not seen by that row until it is rebound.
        val userSession = SessionManager(ctx)
        val currentPortalId = userSession.currentPortalId
        holder.tick.visibility = if (currentPortalId == portalList[holder.absoluteAdapterPosition].portal_id)
            View.VISIBLE else View.INVISIBLE
        holder.portal_name.text = portalList[holder.absoluteAdapterPosition].portal_name
        holder.portal_plan.text = portalList[holder.absoluteAdapterPosition].DISPLAY_PLAN
        holder.portalFrame.setOnClickListener {
            if(portalList[holder.absoluteAdapterPosition].portal_id != currentPortalId) {
                val toPortalId = portalList[holder.absoluteAdapterPosition].portal_id
                (ctx as MainActivity).resetApprovalReminderStatus()
                (ctx as MainActivity).refreshData(toPortalId)
            }
        }
        holder.portal_name.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.portal_plan.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
