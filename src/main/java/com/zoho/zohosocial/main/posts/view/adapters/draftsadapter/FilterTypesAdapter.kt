/*
 * Lists the draft types for the drafts filter with a single selection, and shows a count badge on
 * offline rows. Binding reads each model's isSelected, type and isOnline fields. For rows that are
 * not online it queries the offline database on every bind and either shows the number of offline
 * drafts across all networks or hides the badge. A tap flags only the tapped row, sends the list
 * to the DraftsFilter screen through a cast on the context, and rebinds all rows, which reruns
 * that query.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.databinding.DraftsFilterTypeBinding
import com.zoho.zohosocial.main.posts.model.drafts.DraftTypes
import com.zoho.zohosocial.main.posts.model.drafts.DraftsTypeModel
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFilter

import java.util.ArrayList

class FilterTypesAdapter (
    var typeList: ArrayList<DraftsTypeModel> = ArrayList()
): RecyclerView.Adapter<FilterTypesAdapter.MyViewHolder>() {

    lateinit var ctx:Context
    /**
     * Overwritten on every row creation; each holder keeps its own views from its binding.
     */
    private lateinit var mBinding:DraftsFilterTypeBinding

    class MyViewHolder(binding : DraftsFilterTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        val typeFrame: FrameLayout = binding.typeFrame
        val type: TextView = binding.type
        val tick: ImageView = binding.tick
        val typeIndicatorIv:ImageView = binding.typeIndicatorIv
        val offlineDraftCount:TextView = binding.offlineDraftCount
        val typeSelectionFrame:RelativeLayout = binding.typeSelectionFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx=parent.context
        mBinding=DraftsFilterTypeBinding.inflate(LayoutInflater.from(ctx),parent,false)
        return MyViewHolder(mBinding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The if-expression sets the row background as a side effect and yields the tick
        // visibility. GONE removes the tick's space, unlike INVISIBLE.
        holder.tick.visibility=if(typeList[holder.adapterPosition].isSelected){
            holder.typeSelectionFrame.setBackgroundResource(R.drawable.textview_filter_white)
            View.VISIBLE
        }else{
            holder.typeSelectionFrame.setBackgroundResource(0)
            View.GONE
        }
        // The label comes from type; a type other than ONLINE or OFFLINE leaves whatever text the
        // recycled holder had.
        if(typeList[holder.adapterPosition].type==DraftTypes.ONLINE){
            holder.type.text=ctx.resources.getString(R.string.posts_online_drafts)
        }else if (typeList[holder.adapterPosition].type==DraftTypes.OFFLINE){
            holder.type.text=ctx.resources.getString(R.string.posts_offline_drafts)
        }
        // The icon is chosen from isOnline, a separate field from type, so label and icon can come
        // from different flags.
        if(typeList[holder.adapterPosition].isOnline)
            holder.typeIndicatorIv.setImageResource(R.drawable.ic_online_draft)
        else{
            holder.typeIndicatorIv.setImageResource(R.drawable.ic_offline_draft)
            // A new database helper is built for each bind. reversed() does not change the size,
            // so the badge shows the total number of offline drafts.
            val offlineDatabase = OfflineDbManipulation(ctx)
            val offlineDrafts = offlineDatabase.getOfflineDraftsList(NetworkObject.ALL).reversed()
            // With no offline drafts the badge is hidden rather than showing zero.
            if(offlineDrafts.isNotEmpty()){
                holder.offlineDraftCount.visibility=View.VISIBLE
                holder.offlineDraftCount.text = offlineDrafts.size.toString()
            }else{
                holder.offlineDraftCount.visibility=View.GONE
            }
        }

        // Select only the tapped type and pass the list back to the filter screen
        holder.typeFrame.setOnClickListener {
            for((index,itm) in typeList.withIndex()){
                // The position is read when the tap happens; with two items and a tap on index 0
                // the flags become true, false.
                itm.isSelected = index == holder.adapterPosition
            }

            (ctx as DraftsFilter).updateTypeList(typeList)
            // A full rebind also re-reads the offline draft count for every offline row.
            notifyDataSetChanged()
        }

        // Fonts are reapplied on each bind so recycled holders always carry the intended
        // typefaces.
        holder.type.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.offlineDraftCount.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    override fun getItemCount(): Int {
        return typeList.size
    }
}
