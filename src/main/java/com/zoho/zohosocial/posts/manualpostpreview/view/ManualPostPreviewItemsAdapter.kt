/*
 * Renders one row per ManualPostPreviewData entry, each with a network name and icon, an
 * open-network button and a collapsible acknowledgement panel. Clicks on the panel change only the
 * row's views and never write back to previewData. A rebind therefore restores the open button,
 * and sets the panel from showAckFrame. Opening a network and rendering fonts go through ctx,
 * which is cast to ManualPostPreviewActivity, so the adapter must be built with that activity as
 * its context.
 */
package com.zoho.zohosocial.posts.manualpostpreview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ManualPostPreviewItemBinding
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostPreviewData

class ManualPostPreviewItemsAdapter(
    var ctx: Context,
    var previewData: ArrayList<ManualPostPreviewData> = arrayListOf()
): RecyclerView.Adapter<ManualPostPreviewItemsAdapter.ViewHolder>() {

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ManualPostPreviewItemBinding =
            ManualPostPreviewItemBinding.inflate(
            LayoutInflater.from(
                parent.context,
            ),
            parent,
            false
        )
        return ViewHolder(binding)
    }
    /**
     * Holds the row's views once, so each bind reads these fields instead of looking views up
     * again.
     */
    class ViewHolder(binding: ManualPostPreviewItemBinding): RecyclerView.ViewHolder(binding.root) {
        val imgNetwork: ImageView = binding.imgNetwork
        var txtNetwork: TextView = binding.txtNetwork
        val openNetwork : TextView = binding.openNetwork
        val txtPublished : TextView = binding.txtPublished
        var imgAcknowledge : ImageView = binding.imgAcknowledge
        val imgAcknowledgeExpanded : ImageView = binding.imgAcknowledgeExpanded
        val ackFrame : RelativeLayout = binding.ackFrame
        val txtAckYes : TextView = binding.txtAckYes
        val txtAckNo : TextView = binding.txtAckNo
        val txtAck : TextView = binding.txtAck
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // showAckFrame chooses the starting panel state: open shows the expanded icon, closed
        // shows the collapsed icon, and the two icons are never visible together.
        if(previewData[position].showAckFrame){
            holder.ackFrame.visibility = View.VISIBLE
            holder.imgAcknowledge.visibility = View.GONE
            holder.imgAcknowledgeExpanded.visibility = View.VISIBLE
        }else{
            holder.ackFrame.visibility = View.GONE
            holder.imgAcknowledge.visibility = View.VISIBLE
            holder.imgAcknowledgeExpanded.visibility = View.GONE
        }
        // Holders are reused, so every bind starts the row as unpublished. A row confirmed with
        // Yes shows the open button again after it scrolls away and back.
        holder.txtPublished.visibility = View.GONE
        holder.openNetwork.visibility = View.VISIBLE
        // Any network other than TIKTOK is labelled as Instagram.
        holder.txtNetwork.text = if(previewData[position].network == NetworkObject.TIKTOK) SocialNetworkUtil.NetworksDisplayName.TIKTOK else SocialNetworkUtil.NetworksDisplayName.INSTAGRAM
        holder.imgNetwork.setImageResource(ResourceManager.getConnectIcon(previewData[position].network))

        // Skip the instruction screen when the user chose not to see it again for this network
        holder.openNetwork.setOnClickListener {
            // Each branch reads its own preferences file and key, defaulting to false. With the
            // TikTok flag stored as true, the click calls openNetwork directly; otherwise it calls
            // showOpenNetworkFragment. The position used is the one captured when this row was
            // bound.
            if(previewData[position].network == NetworkObject.TIKTOK){
                if (PreferencesManager.customPrefs(
                    ctx as ManualPostPreviewActivity,
                    "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_TIKTOK"
                ).getBoolean("DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_TIKTOK", false)
                ) {
                    (ctx as ManualPostPreviewActivity).openNetwork(previewData[position].network, position)
                } else {
                    (ctx as ManualPostPreviewActivity).showOpenNetworkFragment(previewData[position].network, position)
                }
            }else{
                // Every non-TikTok network shares the Instagram preference key.
                if (PreferencesManager.customPrefs(
                        ctx as ManualPostPreviewActivity,
                        "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA"
                    ).getBoolean("DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA", false)
                ) {
                    (ctx as ManualPostPreviewActivity).openNetwork(previewData[position].network, position)
                } else {
                    (ctx as ManualPostPreviewActivity).showOpenNetworkFragment(previewData[position].network, position)
                }
            }

        }

        // Expands the panel: it swaps the collapsed icon for the expanded one and shows the Yes/No
        // frame.
        holder.imgAcknowledge.setOnClickListener {
            holder.imgAcknowledge.visibility = View.GONE
            holder.imgAcknowledgeExpanded.visibility = View.VISIBLE
            holder.ackFrame.visibility = View.VISIBLE
        }

        // Collapses the panel, the reverse of the expand handler above.
        holder.imgAcknowledgeExpanded.setOnClickListener {
            holder. ackFrame.visibility = View.GONE
            holder.imgAcknowledge.visibility = View.VISIBLE
            holder.imgAcknowledgeExpanded.visibility = View.GONE
        }

        // Yes marks the row as published. It swaps the open button for the published label and
        // collapses the panel.
        holder.txtAckYes.setOnClickListener {
            holder.txtPublished.visibility = View.VISIBLE
            holder.openNetwork.visibility = View.GONE
            holder. ackFrame.visibility = View.GONE
            holder.imgAcknowledge.visibility = View.VISIBLE
            holder.imgAcknowledgeExpanded.visibility = View.GONE
        }

        // No returns the row to its unpublished look and collapses the panel.
        holder.txtAckNo.setOnClickListener {
            holder.txtPublished.visibility = View.GONE
            holder.openNetwork.visibility = View.VISIBLE
            holder. ackFrame.visibility = View.GONE
            holder.imgAcknowledge.visibility = View.VISIBLE
            holder.imgAcknowledgeExpanded.visibility = View.GONE
        }

        // Typefaces are set again on every bind, each read through FontsHelper with the activity
        // as context.
        holder.txtNetwork.setTypeface(FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.SEMIBOLD))
        holder.openNetwork.setTypeface(FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.REGULAR))
        holder.txtPublished.setTypeface(FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.REGULAR))
        holder.txtAck.setTypeface(FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.REGULAR))
        holder.txtAckYes.setTypeface(FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.REGULAR))
        holder.txtAckNo.setTypeface(FontsHelper.get(ctx as ManualPostPreviewActivity, FontsConstants.REGULAR))

    }

    /**
     * The row count follows previewData directly, so replacing or editing the list needs a notify
     * call before the view shows the change.
     */
    override fun getItemCount(): Int {
        return previewData.size
    }

}
