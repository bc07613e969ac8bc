/*
 * Shows each collaborator as a tappable tag that reads their username with a leading "@", and
 * passes taps back through the listener. RecyclerView asks for a row, which is inflated from the
 * item binding, and then binds it with a name from the shared collaborators list. Two click
 * targets are wired: the delete frame reports a delete and the tag frame reports an edit. The
 * adapter never changes the list itself, so changes the listener makes appear only after the
 * adapter is notified.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.CollabTagsItemBinding
import com.zoho.zohosocial.main.posts.model.Collaborator

class CollaboratorsAdapter(val collaborators: ArrayList<Collaborator>, val listener : CollabActionListener) :
    RecyclerView.Adapter<CollaboratorsAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for fonts, which is safe because a
     * row is always created before it is bound.
     */
    lateinit var ctx : Context

    interface CollabActionListener {
        fun onTagEdited(collaborator: Collaborator)
        fun onTagDeleted(collaborator: Collaborator)
    }

    class ViewHolder(binding: CollabTagsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val tag: TextView = binding.txtTagName
        val deleteFrame: FrameLayout = binding.deleteFrame
        val tagFrame: LinearLayout = binding.tagFrame
    }

    /**
     * Holds the most recently inflated binding; each onCreateViewHolder call replaces it.
     */
    lateinit var mBinding: CollabTagsItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding =
            CollabTagsItemBinding.inflate(
                LayoutInflater.from(ctx),
                parent,
                false,
            )
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val name = collaborators[position].username
        // For example, "alice" becomes "@alice", and "@bob" is shown unchanged.
        holder.tag.text = if (name.startsWith("@")) name else "@$name"

        holder.tag.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

        holder.deleteFrame.setOnClickListener {
            // The click looks up adapterPosition at click time instead of the bound position, so
            // moves or removals since binding still pick the right collaborator.
            listener.onTagDeleted(collaborators[holder.adapterPosition])
        }
        holder.tagFrame.setOnClickListener {
            listener.onTagEdited(collaborators[holder.adapterPosition]);
        }

        holder.tag.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    override fun getItemCount(): Int {
        return collaborators.size
    }


}
