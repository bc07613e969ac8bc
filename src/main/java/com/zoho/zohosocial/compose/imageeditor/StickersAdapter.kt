/*
 * Shows a list of stickers in a RecyclerView and sends taps back to the hosting
 * ImageEditorActivity. Each inflated row goes into a ViewHolder that exposes its image and frame.
 * Binding sets the image from the model's resId and adds a click listener. The context saved
 * during view creation is cast to ImageEditorActivity on each click, so the adapter must be hosted
 * by that activity.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.ImageEditorStickerListItemBinding

class StickersAdapter(val stickerList: ArrayList<StickerModel>) :
    RecyclerView.Adapter<StickersAdapter.ViewHolder>() {
    /**
     * Overwritten on every creation, so it holds only the newest binding; each ViewHolder keeps
     * its own views.
     */
    private lateinit var mBinding: ImageEditorStickerListItemBinding
    lateinit var ctx:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding = ImageEditorStickerListItemBinding.inflate(
            LayoutInflater.from(ctx),
            parent,
            false
        )
        return ViewHolder(mBinding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.sticker.setImageResource(stickerList[position].resId)
        // The first item opens the image picker; every other item adds its sticker.
        holder.stickerFrame.setOnClickListener {
            // The position captured at bind time picks the sticker, and nulls are passed for the
            // other three arguments.
            if(position != 0) (ctx as ImageEditorActivity).onStickerSelected(stickerList[position], null, null, null)
            else (ctx as ImageEditorActivity).showImages()
        }
    }
    override fun getItemCount(): Int {
        // The count is the plain list size, so it includes the entry at position 0.
        return stickerList.size
    }

    class ViewHolder(binding: ImageEditorStickerListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val sticker: ImageView = binding.sticker
        val stickerFrame: FrameLayout = binding.stickerFrame
    }
}
