/*
 * Binds a row of insight header metrics. Each item shows a label, a value coloured with the item's
 * hex colour, an optional icon and an indicator. headerList and furtherDataAvailable are read at
 * bind time, so after changing either one the caller must notify the adapter before the change
 * shows. The context is captured in onCreateViewHolder and reused in onBindViewHolder for Glide,
 * toasts and fonts.
 */
package com.zoho.zohosocial.insights.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.textview.MaterialTextView
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.InsightsHeaderItemBinding
import com.zoho.zohosocial.insights.model.InsightsHeader

class InsightsHeaderAdapter(
    var headerList: ArrayList<InsightsHeader>,
    var furtherDataAvailable: Boolean = false
) :
    RecyclerView.Adapter<InsightsHeaderAdapter.MyViewHolder>() {

    lateinit var ctx: Context

    private lateinit var mBinding: InsightsHeaderItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding =
            InsightsHeaderItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return headerList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val insightsHeader = headerList[position]
        // Example: with three headers and furtherDataAvailable false, positions 0 and 1 show the
        // indicator and position 2 hides it.
        if (position == headerList.size - 1 && !furtherDataAvailable)
            holder.indicator.visibility = View.GONE
        else
            holder.indicator.visibility = View.VISIBLE

        holder.headerLabel.text = insightsHeader.name
        holder.headerCount.text = insightsHeader.value
        // An empty colour falls back to black. A non-empty string that Color.parseColor cannot
        // read throws IllegalArgumentException during bind.
        holder.headerCount.setTextColor(Color.parseColor(insightsHeader.color.takeIf { it.isNotEmpty() } ?: "#000000"))

        // A tap shows the description as a short toast; a null or empty description makes the tap
        // do nothing. The listener captures the header bound at this moment, so it always refers
        // to the item bound last into this holder.
        holder.rootLayout.setOnClickListener {
            if (!insightsHeader.description.isNullOrEmpty()) {
                Toast.makeText(ctx, insightsHeader.description, Toast.LENGTH_SHORT).show()
            }
        }

        // An icon value of -1 means there is no icon, and the view is hidden instead of loaded.
        // Any other value goes to Glide as a resource id and is shown with a cross-fade.
        if (insightsHeader.icon != -1) {
            Glide.with(ctx)
                .load(insightsHeader.icon)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.headerIcon)
            holder.headerIcon.visibility = View.VISIBLE
        } else {
            holder.headerIcon.visibility = View.GONE
        }

        holder.headerLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.headerCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Holds direct references to the inflated views, so binding does not look them up again.
     */
    class MyViewHolder(binding: InsightsHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val headerLabel: MaterialTextView = binding.tvHeaderLabel
        val headerCount: MaterialTextView = binding.tvHeaderCount
        val headerIcon: AppCompatImageView = binding.ivHeaderIcon
        val rootLayout: LinearLayout = binding.rootLayout
        val indicator: TextView = binding.indicator
    }
}
