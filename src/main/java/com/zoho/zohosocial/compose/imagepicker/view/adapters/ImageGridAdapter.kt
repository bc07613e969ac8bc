/*
 * Shows gallery media in a selectable grid for a RecyclerView with fast-scroll month labels, where
 * images and videos can't be mixed and each type has its own selection limit. Taps go through
 * selectGalleryItem or unSelectGalleryItem, which change the isSelected and isEnabled flags on the
 * shared GalleryData objects, and then the whole grid is rebound. onBindViewHolder reads those
 * flags to dim or show each cell. A long press opens a full-size preview that closes when the
 * finger lifts.
 */
package com.zoho.zohosocial.compose.imagepicker.view.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.SquareLayout
import com.zoho.zohosocial.common.utils.views.scroll.FastScrollRecyclerView
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoUtil
import com.zoho.zohosocial.compose.data.GalleryData

import java.io.File

import org.jetbrains.anko.doAsync

class ImageGridAdapter(imageList: ArrayList<GalleryData> = arrayListOf(), filter: Int = 0) : RecyclerView.Adapter<ImageGridAdapter.MyViewHolder>(), FastScrollRecyclerView.SectionedAdapter {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.image)
        var checkbox: ImageView = view.findViewById(R.id.checkbox)
        var frame: SquareLayout = view.findViewById(R.id.frame)
        val durationFrame: FrameLayout = view.findViewById(R.id.durationFrame)
        val durationLabel: TextView = view.findViewById(R.id.durationLabel)
    }

    /**
     * Items shown in the grid. With filter 0 this is the same list object as imageList, otherwise
     * it holds only the items whose albumId matches filter.
     */
    private var mImageList: ArrayList<GalleryData> = arrayListOf()
    /**
     * Unfiltered list, used only to count selections across every album.
     */
    private var fullImageList = imageList
    /**
     * Set in onCreateViewHolder, so it is ready before any bind, click or thumbnail query uses it.
     */
    lateinit var ctx:Context
    // -1 while nothing is selected, otherwise the media type of the current selection
    var mediaType = -1

    init {
        if (filter == 0) mImageList = imageList
        else imageList.filter { it.albumId == filter }.forEach { mImageList.add(it) }
        // Runs each item that arrives already selected back through selection, which rebuilds
        // mediaType and the enabled states of the other cells.
        mImageList.filter { it.isSelected }.forEach {
            selectGalleryItem(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.grid_item, parent, false))
    }

    /**
     * Looks up the MediaStore mini thumbnail for the id and returns the DATA column of the first
     * row, or the default declared on the next line when the cursor is null or has no rows.
     */
    private fun getThumbnailPath(mImageId: Long): String {
        val thumbnailPath = ""
        val cursorThumb = MediaStore.Images.Thumbnails.queryMiniThumbnail(ctx.contentResolver, mImageId, MediaStore.Images.Thumbnails.MINI_KIND, null)
        if (cursorThumb != null && cursorThumb.count > 0) {
            cursorThumb.moveToFirst()
            val thumbnailColumnIndex = cursorThumb.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA)
            val thumbnailPath = cursorThumb.getString(thumbnailColumnIndex)
            cursorThumb.close()
            return thumbnailPath
        }
        return thumbnailPath
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // adapterPosition is read instead of position, so the item matches the holder's current
        // place in the list.
        if (mImageList[holder.adapterPosition].isEnabled) {
            holder.image.alpha = 1f
            holder.image.isEnabled = true
            holder.checkbox.visibility = View.VISIBLE
        } else {
            // A disabled view doesn't fire its click listener, so dimmed cells can't be toggled.
            holder.image.alpha = 0.3f
            holder.image.isEnabled = false
            holder.checkbox.visibility = View.INVISIBLE
        }
        if (mImageList[holder.adapterPosition].mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            holder.durationFrame.visibility = View.VISIBLE
            // The duration is read from the item's photoUri and formatted by DateUtil each time
            // the cell is bound.
            holder.durationLabel.text = (DateUtil()).millisToTime(VideoUtil.getVideoDurationFromUri(ctx,mImageList[holder.adapterPosition].photoUri))
        } else {
            holder.durationFrame.visibility = View.GONE
        }
        if (mImageList[holder.adapterPosition].isSelected) {
            holder.checkbox.setImageResource(R.drawable.tick)
        } else {
            holder.checkbox.setImageResource(R.drawable.round)
        }
        holder.image.setOnClickListener {
            val data = mImageList[holder.adapterPosition]
            if (!data.isSelected) {
                selectGalleryItem(data)
                // The whole data set is redrawn because selecting one item can enable or disable
                // many other cells.
                notifyDataSetChanged()

            } else {
                unSelectGalleryItem(data)
                notifyDataSetChanged()
            }

        }
        // Each bind creates its own dialog holder, which is shared by the long-click and touch
        // listeners below.
        var dialog: Dialog? = null
        holder.image.setOnLongClickListener {
            dialog = Dialog(ctx,)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setContentView(R.layout.detailedimage)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            doAsync {
                RunOnUiThread(ctx).safely {
                    Glide.with(ctx)
                            .load((mImageList[holder.adapterPosition].photoUri))
                            .into(dialog?.findViewById<ImageView>(R.id.bigimage)!!)
                }
            }
            dialog?.show()
            return@setOnLongClickListener true
        }
        // The preview stays open only while the finger is down. Returning false lets the click and
        // long-click handling carry on.
        holder.image.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                dialog?.dismiss()
            }
            return@setOnTouchListener false
        }
        // Loads a center-cropped thumbnail sized to 100 pixels. The disk cache is skipped but the
        // memory cache is kept.
        Glide.with(ctx)
                .load(File(mImageList[holder.adapterPosition].photoUri))
                .apply(
                        RequestOptions()
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false)
                                .dontAnimate().override(100)
                )
                .into(holder.image)
    }

    private fun selectGalleryItem(selectedData: GalleryData) {
        mediaType = when(selectedData.mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        }
        // The count spans fullImageList, so selections in other albums count toward the limit, and
        // it is read before this item is marked selected.
        if (getThreshold(mediaType) > 0 && getSelectedCount() <= getThreshold(mediaType)) {
            // With the image limit of 4, the fourth pick makes the count 4, which equals the
            // threshold, so the block below disables every cell that isn't selected.
            selectedData.isSelected = true
            selectedData.isEnabled = true
            mImageList.forEach {
                // Items of the other media type are disabled, which keeps a selection to one type.
                if (it.mediaType != mediaType) it.isEnabled = false
            }
            if (getSelectedCount() == getThreshold(mediaType)) {
                mImageList.forEach {
                    if (!it.isSelected) it.isEnabled = false
                }
            }
        }
    }

    private fun unSelectGalleryItem(selectedData: GalleryData) {
        selectedData.isSelected = false
        // The item is disabled here, but either branch below turns it back on because it has the
        // current mediaType.
        selectedData.isEnabled = false
        when {
            // When the last item is cleared, the type lock is lifted and every displayed item
            // becomes selectable again.
            getSelectedCount() == 0 -> {
                mediaType = -1
                mImageList.forEach {
                    it.isEnabled = true
                    it.isSelected = false
                }
            }
            // Dropping below the limit re-enables the cells of the same type, including ones
            // turned off when the limit was reached.
            getSelectedCount() < getThreshold(mediaType) -> {
                mImageList.forEach {
                    if (it.mediaType == mediaType) it.isEnabled = true
                }
            }
        }
    }

    private fun getSelectedCount(): Int {
        return fullImageList.filter {
            it.isSelected
        }.size
    }

    override fun getItemCount(): Int {
        return mImageList.size
    }

    override fun getSectionName(position: Int): String {
        // dateAdded is in seconds and is multiplied by 1000 to get milliseconds, so 1,700,000,000
        // becomes 1,700,000,000,000 before it is turned into the month and year label shown while
        // fast-scrolling.
        return DateUtil().getMonthAndYearString(mImageList[position].dateAdded.toLong() * 1000)
    }

    // Maximum number of items that may be selected for the given media type
    private fun getThreshold(mediaType: Int): Int {
        val videoSelMax = 1
        val imageSelMax = 4

        // Any value that isn't MEDIA_TYPE_IMAGE, including -1, gets the video limit of 1.
        return when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> imageSelMax
            else -> videoSelMax
        }
    }
}
