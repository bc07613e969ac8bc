/*
 * Shows each portal as a row with its name and plan, and a tick only on the row whose portal_id
 * equals selectedPortalId. Tapping a row treats the host activity as either ComposeStoryActivity
 * or ComposeActivity. It tells that activity's presenter to update configurations for the tapped
 * portal, then asks LoginApiManager for the portal's info, with the activity cast to
 * LoginApiManager.CallBack so it receives the reply. Finally it calls closeDialog. The host
 * therefore has to be one of those two activities and must also implement that callback.
 */
package com.zoho.zohosocial.compose.dialogs.portalselection

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.PortalSelectionItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

class PortalSelectionAdapter(var portalsList: ArrayList<RPortal>, var selectedPortalId : String, var activity: Activity, var closeDialog: () -> Unit) : RecyclerView.Adapter<PortalSelectionAdapter.MyViewHolder>() {
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before any bind, so
     * onBindViewHolder can use it for fonts.
     */
    lateinit var ctx: Context
    /**
     * Holds only the binding of the most recently inflated row; each holder keeps its own views.
     */
    lateinit var mBinding: PortalSelectionItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = PortalSelectionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return portalsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Plain string equality, so no row is ticked when no portal_id matches. Both branches set
        // visibility because recycled rows may still show an earlier tick.
        if(selectedPortalId == portalsList[holder.adapterPosition].portal_id) holder.tick.visibility = View.VISIBLE else holder.tick.visibility = View.GONE

        holder.portalName.text = portalsList[holder.adapterPosition].portal_name
        holder.portalPlan.text = portalsList[holder.adapterPosition].DISPLAY_PLAN

        // The lambda reads holder.adapterPosition when the tap happens, not at bind time, so it
        // acts on the row's current portal.
        holder.portalFrame.setOnClickListener {
            if(activity is ComposeStoryActivity) {
                (activity as ComposeStoryActivity).presenter.updateConfigurations(portalsList[holder.adapterPosition].portal_id)
                LoginApiManager(activity as ComposeStoryActivity,activity as LoginApiManager.CallBack).getPortalInfo(portalsList[holder.adapterPosition].portal_id)
            }else{
                (activity as ComposeActivity).presenter.updateConfigurations(portalsList[holder.adapterPosition].portal_id)
                LoginApiManager(activity as ComposeActivity,activity as LoginApiManager.CallBack).getPortalInfo(portalsList[holder.adapterPosition].portal_id)
            }
            // Runs right after the request is started, without waiting for the portal info to
            // arrive.
            closeDialog.invoke()
        }

        holder.portalName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.portalPlan.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Caches the row's views once so binding does not look them up again.
     */
    class MyViewHolder(binding: PortalSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val portalFrame: LinearLayout = binding.portalFrame
        val portalName: TextView = binding.portalName
        val portalPlan: TextView = binding.portalPlan
        val tick: ImageView = binding.tick
    }
}
