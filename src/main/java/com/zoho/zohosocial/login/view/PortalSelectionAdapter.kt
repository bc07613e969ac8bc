/*
 * Lists portals and marks the one whose id equals selectedPortalId with a tick. When a row is
 * tapped, the adapter passes that portal's id to the host activity and then runs closeDialog. The
 * host has to be a PauseSubscriptionActivity or a GettingReadyActivity, because the click handler
 * casts to one of them. The context is captured while creating holders and reused while binding to
 * load the semibold font.
 */
package com.zoho.zohosocial.login.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.PortalSelectionItemBinding

class PortalSelectionAdapter(
    var portalsList: ArrayList<RPortal>,
    var selectedPortalId: String,
    var activity: Activity,
    var closeDialog: () -> Unit
) : RecyclerView.Adapter<PortalSelectionAdapter.MyViewHolder>(){

    /**
     * Overwritten on every inflation, so it holds only the latest row; each holder keeps its own
     * view references.
     */
    lateinit var mBinding : PortalSelectionItemBinding
    /**
     * Set in onCreateViewHolder, which runs before any bind, so onBindViewHolder can read it.
     */
    lateinit var ctx: Context

    class MyViewHolder(binding: PortalSelectionItemBinding) : RecyclerView.ViewHolder(binding.root){
        val tick = binding.tick
        val portalFrame = binding.portalFrame
        val portalName = binding.portalName
        val portalPlan = binding.portalPlan
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {

        ctx = parent.context
        mBinding =  PortalSelectionItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return portalsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reads absoluteAdapterPosition instead of the position argument. The tick appears only
        // when the ids are exactly equal.
        if(selectedPortalId == portalsList[holder.absoluteAdapterPosition].portal_id) {
            holder.tick.visibility = View.VISIBLE
        }else{
            holder.tick.visibility = View.GONE
        }

        holder.portalName.text = portalsList[holder.absoluteAdapterPosition].portal_name
        holder.portalPlan.text = portalsList[holder.absoluteAdapterPosition].DISPLAY_PLAN
        // The position is read again at click time, so the id sent matches where the row sits when
        // it is tapped.
        holder.portalFrame.setOnClickListener {
            if (activity is PauseSubscriptionActivity) {
                (activity as PauseSubscriptionActivity).onPortalSelected(portalsList[holder.absoluteAdapterPosition].portal_id)
            } else {
                (activity as GettingReadyActivity).onPortalSelected(portalsList[holder.absoluteAdapterPosition].portal_id)
            }
            // Runs after the host has been notified, so the selection is delivered before the
            // dialog closes.
            closeDialog.invoke()
        }
        holder.portalName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.portalPlan.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }

}
