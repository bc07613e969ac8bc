/*
 * Shows mVideoList but keeps the selection rules on fullVideoList, the caller's whole list, so one
 * selection disables videos in every album. selectGalleryItem and unSelectGalleryItem change the
 * isSelected and isEnabled flags of the shared GalleryData objects. Each tap then rebinds every
 * row from those flags.
 */
package com.zoho.zohosocial.compose.imagepicker.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.scroll.FastScrollRecyclerView
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.databinding.GridItemBinding

import java.io.File

/**
 * Grid of the phone's videos, of one album when filter is an album id, where one video can be
 * selected; while it is selected every other video is disabled.
 */
class VideoGridAdapter(videoList: ArrayList<GalleryData> = arrayListOf(), filter: Int = 0) : RecyclerView.Adapter<VideoGridAdapter.MyViewHolder>(), FastScrollRecyclerView.SectionedAdapter {

    class MyViewHolder(val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var mVideoList: ArrayList<GalleryData> = arrayListOf()
    /**
     * Holds the same objects as mVideoList, so a flag set through either list is seen by both.
     */
    private val fullVideoList = videoList
    lateinit var ctx: Context

    init {
        // With no filter the caller's list is used directly, so selection changes reach its
        // objects.
        if (filter == 0) mVideoList = videoList
        else videoList.filter { it.albumId == filter }.forEach { mVideoList.add(it) }
        // A video selected before (from the caller's ids) keeps the others disabled.
        fullVideoList.firstOrNull { it.isSelected }?.let { selectGalleryItem(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        return MyViewHolder(GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = mVideoList[holder.adapterPosition]
        // Disabled videos are dimmed and their checkbox is hidden, and a disabled image view takes
        // no clicks.
        if (data.isEnabled) {
            holder.binding.image.alpha = 1f
            holder.binding.image.isEnabled = true
            holder.binding.checkbox.visibility = View.VISIBLE
        } else {
            holder.binding.image.alpha = 0.3f
            holder.binding.image.isEnabled = false
            holder.binding.checkbox.visibility = View.INVISIBLE
        }
        holder.binding.durationFrame.visibility = View.VISIBLE
        holder.binding.durationLabel.text = DateUtil().millisToTime(data.duration.toLong())
        holder.binding.checkbox.setImageResource(if (data.isSelected) R.drawable.tick else R.drawable.round)

        holder.binding.image.setOnClickListener {
            val item = mVideoList[holder.adapterPosition]
            if (!item.isSelected) selectGalleryItem(item) else unSelectGalleryItem()
            // One tap changes the enabled state of every item.
            notifyDataSetChanged()
        }

        // Loads a thumbnail of at most 100 pixels from the file at photoUri; it may come from the
        // memory cache but is never written to the disk cache.
        Glide.with(ctx)
            .load(File(data.photoUri))
            .apply(
                RequestOptions()
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false)
                    .dontAnimate().override(100)
            )
            .into(holder.binding.image)
    }

    private fun selectGalleryItem(selectedData: GalleryData) {
        // Selects a video only when no other video is already selected, comparing by identity. For
        // example, with B selected, selecting A changes nothing, while selecting B again
        // re-applies the same flags.
        if (fullVideoList.none { it.isSelected && it !== selectedData }) {
            selectedData.isSelected = true
            selectedData.isEnabled = true
            fullVideoList.forEach { if (it !== selectedData) it.isEnabled = false }
        }
    }

    /**
     * Clears every selection and re-enables every video, since at most one video is ever selected.
     */
    private fun unSelectGalleryItem() {
        fullVideoList.forEach {
            it.isSelected = false
            it.isEnabled = true
        }
    }

    override fun getItemCount(): Int {
        return mVideoList.size
    }

    /**
     * Gives the month and year of the item at the fast-scroll position, shown as the scroller's
     * section label.
     */
    override fun getSectionName(position: Int): String {
        // dateAdded is in seconds.
        return DateUtil().getMonthAndYearString(mVideoList[position].dateAdded.toLong() * 1000)
    }
}
