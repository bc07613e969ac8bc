/*
 * Shows collaborators as rows, each with a name and an invite status icon. onCreateViewHolder
 * inflates a row and saves the parent's context in ctx. onBindViewHolder then reads the
 * Collaborator at the holder's position, writes its username, picks an icon from inviteStatus and
 * applies a semibold font.
 */
package com.zoho.zohosocial.main.posts.view.imagetagsandcollab

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.CollaboratorslistviewBinding
import com.zoho.zohosocial.main.posts.model.Collaborator

class CollaboratorStatusAdapter(var collabs:ArrayList<Collaborator> = ArrayList()): RecyclerView.Adapter<CollaboratorStatusAdapter.MyViewHolder>() {

    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before binding it, so ctx is
     * initialized by the time onBindViewHolder reads it.
     */
    lateinit var ctx : Context
    /**
     * Replaced on every inflate, so it refers only to the most recently created row.
     */
    private lateinit var mBinding: CollaboratorslistviewBinding

    class MyViewHolder(binding: CollaboratorslistviewBinding) : RecyclerView.ViewHolder(binding.root) {

        val userName = binding.txtUser
        val statusView = binding.imgStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = CollaboratorslistviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return collabs.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
       holder.userName.text = collabs[holder.absoluteAdapterPosition].username
        // Only the exact strings "Accepted" and "Pending" choose an icon. Any other value,
        // including a different letter case, sets no image in this call.
        if(collabs[holder.absoluteAdapterPosition].inviteStatus == "Accepted"){
            holder.statusView.setImageResource(R.drawable.ic_collab_approved)
        }else if(collabs[holder.absoluteAdapterPosition].inviteStatus == "Pending"){
            holder.statusView.setImageResource(R.drawable.ic_collab_awaiting)
        }
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
