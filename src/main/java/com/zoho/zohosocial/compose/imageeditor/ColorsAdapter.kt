/*
 * Shows a row of color swatches for the image editor and reports taps back to the hosting
 * ImageEditorActivity. Each entry's type picks either a no-color tile or a color swatch holder,
 * and a swatch shows a yellow border when its data is marked selected. A tap rewrites the
 * isSelected flags in the shared list, asks for rebinds, then sends the color. It calls
 * onColorSelected with isBg when isBg is set, and onBackGroundSelected when isBg is null.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.databinding.ImageEditorNoTextColorItemBinding
import com.zoho.zohosocial.databinding.ImageEditorTextColorListItemBinding

import java.util.ArrayList

class ColorsAdapter(
    val colorsList: ArrayList<ColorsViewModel>,
    val isBg: Boolean? = null,
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so binding and click handling depend on a holder
     * having been created first.
     */
    lateinit var ctx: Context
    private lateinit var mImageEditorNoColorItem: ImageEditorNoTextColorItemBinding
    private lateinit var mImageEditorTextColorItem: ImageEditorTextColorListItemBinding
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        ctx = parent.context
        val inflater = LayoutInflater.from(ctx)
        mImageEditorNoColorItem =
            ImageEditorNoTextColorItemBinding.inflate(inflater, parent, false)
        mImageEditorTextColorItem =
            ImageEditorTextColorListItemBinding.inflate(inflater, parent, false)

        // Entries typed NO_COLOR get the no-color tile, and every other type value falls through
        // to a color swatch.
        return if (viewType == ColorsViewModel.NO_COLOR) {
            VHNoColor(
                mImageEditorNoColorItem
            )
        } else {
            VHColor(
                mImageEditorTextColorItem
            )
        }
    }



    override fun getItemCount(): Int {
        return colorsList.size
    }

    /**
     * Returns the entry's own type, which onCreateViewHolder then compares against NO_COLOR.
     */
    override fun getItemViewType(position: Int): Int {
        return colorsList[position].type
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is VHNoColor){
            // Clears every selected flag and rebinds each row, then sends the transparent color so
            // that no swatch stays highlighted.
            holder.colorFrame.setOnClickListener {
                for ((index,model) in colorsList.withIndex()) {
                    if (model.data?.isSelected != null && model.data?.isSelected!!) model.data?.isSelected =
                        false
                    notifyItemChanged(index)
                }
                if (isBg != null) {
                    if (ctx is ImageEditorActivity) {
                        (ctx as ImageEditorActivity).onColorSelected(
                            ContextCompat.getColor(ctx, R.color.transparent_color),
                            isBg
                        )
                    }
                } else {
                    if (ctx is ImageEditorActivity) {
                        (ctx as ImageEditorActivity).onBackGroundSelected(
                            ContextCompat.getColor(ctx, R.color.transparent_color)
                        )
                    }
                }
            }
        }else if (holder is VHColor) {
            holder.colorFrame.setOnClickListener {
                // Tapping a swatch that is already selected leaves the flags unchanged but still
                // rebinds and resends its color. For example, with red selected, tapping blue
                // clears red and marks blue, and the full rebind moves the yellow border from red
                // to blue.
                if (!colorsList[position].data!!.isSelected) {
                    for (model in colorsList) {
                        if (model.data != null) model.data!!.isSelected =
                            false
                    }
                    colorsList[position].data!!.isSelected = true
                }
                // Rebinds all rows, because the swatch that was selected before can sit at any
                // position and must lose its border.
                notifyItemRangeChanged(0, itemCount)
                if (isBg != null) {
                    if (ctx is ImageEditorActivity) {
                        (ctx as ImageEditorActivity).onColorSelected(
                            colorsList[position].data!!.color,
                            isBg
                        )
                    }
                } else {
                    if (ctx is ImageEditorActivity) {
                        (ctx as ImageEditorActivity).onBackGroundSelected(
                            colorsList[position].data!!.color
                        )
                    }
                }
            }

            // COLOR entries must carry data, because it is dereferenced with !! both here and in
            // the click handler.
            if (colorsList[position].data!!.isSelected){
                val colorDrawable = ctx.resources.getDrawable(R.drawable.border_yellow) as GradientDrawable
                // mutate keeps the color change on this drawable instance rather than on the state
                // shared by every drawable loaded from the same resource.
                colorDrawable.mutate()
                colorDrawable.setColor(colorsList[position].data!!.color)
                holder.colorView.setImageDrawable(colorDrawable)
            }else{
                val colorDrawable = ctx.resources.getDrawable(R.drawable.border_transparent) as GradientDrawable
                colorDrawable.mutate()
                colorDrawable.setColor(colorsList[position].data!!.color)
                holder.colorView.setImageDrawable(colorDrawable)

            }
        }

    }

    class VHColor(binding: ImageEditorTextColorListItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(
            binding.root
        ) {
        val colorView = binding.colorVw
        var colorFrame = binding.colorFrame
    }

    class VHNoColor(binding: ImageEditorNoTextColorItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(
            binding.root
        ) {
        val colorView = binding.colorVw
        var colorFrame = binding.colorFrame
    }


}
