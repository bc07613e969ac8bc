/*
 * Shows link-shortener options in a RecyclerView as rows with a label, a description and a tick.
 * Each row's type code picks its text: "1" gets the zurl strings, "2" gets the bitly strings with
 * bitly_name appended, and any other code gets blank text. Tapping a row sets isSelected on the
 * model entries in typesList and redraws the list, so the tick follows the tap. The selection
 * lives only in those model flags.
 */
package com.zoho.zohosocial.settings.publishing.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.LinkShortenerItemBinding
import com.zoho.zohosocial.settings.model.LinkShortenerModel

class LinkShortenerAdapter(
    var typesList: ArrayList<LinkShortenerModel>,
    var bitly_name: String
) : RecyclerView.Adapter<LinkShortenerAdapter.MyViewHolder>() {
    lateinit var ctx: Context
    /**
     * Holds only the most recently inflated row binding, and each holder keeps its own view
     * references.
     */
    private lateinit var mBinding: LinkShortenerItemBinding

    class MyViewHolder(binding: LinkShortenerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootLayout: LinearLayout = binding.rootLayout
        val typeLabel: TextView = binding.typeLabel
        val typeDescription: TextView = binding.typeDescription
        val tick: ImageView = binding.tick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = LinkShortenerItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return typesList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.typeLabel.text = typesList[holder.adapterPosition].type
        // Example: type "2" with a bitly_name of "team" gives the bitly description, a space, then
        // "team".
        holder.typeDescription.text = if (typesList[holder.adapterPosition].type == "1") ctx.resources.getString(
            R.string.zurl_description
        ) else if (typesList[holder.adapterPosition].type == "2") ctx.resources.getString(R.string.bitly_description) + " " + bitly_name else ""
        holder.typeLabel.text = if (typesList[holder.adapterPosition].type == "1") ctx.resources.getString(R.string.zurl) else if (typesList[holder.adapterPosition].type == "2") ctx.resources.getString(R.string.bitly) else ""

        if (typesList[holder.adapterPosition].isSelected) {
            holder.tick.visibility = View.VISIBLE
        } else {
            holder.tick.visibility = View.GONE
        }
        // adapterPosition is read when the click happens, so the listener uses the row's current
        // position rather than the one it was bound at.
        holder.rootLayout.setOnClickListener {
            for (typesModel in typesList) {
                // Selection is matched by type, so if several entries share a type they are all
                // selected together.
                typesModel.isSelected = typesModel.type == typesList[holder.adapterPosition].type
            }
            // A full refresh is needed because the previously ticked row changes as well as the
            // tapped one.
            notifyDataSetChanged()
        }
        holder.typeLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.typeDescription.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

}
