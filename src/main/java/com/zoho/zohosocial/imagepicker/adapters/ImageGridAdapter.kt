/*
 * Shows gallery photos as a RecyclerView grid of tappable thumbnails and tracks which ones the
 * user has selected, up to a limit. The constructor keeps the whole photo list for counting
 * selections and a possibly album-filtered list for display; both hold the same GalleryPhotos
 * objects, so a flag set through one is seen through the other. Each bind first recomputes the
 * isEnabled flags from the selected count, then styles the cell, then loads an image off the main
 * thread and posts the Glide call back to the UI thread. That image is a MediaStore mini thumbnail
 * when one exists, otherwise the photo's own URI. Taps toggle isSelected and refresh the affected
 * cells, and a long press shows a full-size preview that closes as soon as the finger lifts.
 */
package com.zoho.zohosocial.imagepicker.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.imagepicker.ImagePickerActivity
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos

import org.jetbrains.anko.doAsync

class ImageGridAdapter() : RecyclerView.Adapter<ImageGridAdapter.MyViewHolder>() {
    /**
     * Displayed list; it is the same object as fullimagelist when no album filter is given.
     */
    private var mimageList = ArrayList<GalleryPhotos>()
    lateinit var ctx: Context
    /**
     * Unfiltered list, used for counting and collecting selections across all albums.
     */
    private var fullimagelist = ArrayList<GalleryPhotos>()
    /**
     * Selection limit read by bind and by the tap handler; the value 1 switches taps to
     * single-choice mode, and any other value makes the tap handler use its fixed limit of four.
     */
    var THRESHOLD = 1
    private var currentFragment: Any? = null

    /**
     * With filter 0 the display list is the passed list itself, not a copy; any other value keeps,
     * in a new list, only the photos whose albumId equals it. The argument i becomes THRESHOLD.
     */
    constructor(imageList: ArrayList<GalleryPhotos> = ArrayList(),filter: Int = 0,instance: Any? = null,i: Int = 1) : this() {
        fullimagelist = imageList
        if (filter == 0) mimageList = imageList else {
            val albumPhotos = imageList.filter { p -> p.albumId == filter }
            for (photos in albumPhotos) mimageList.add(photos)
        }
        currentFragment = instance
        THRESHOLD = i
    }

    /**
     * Looks up the cell views once per holder; the duration views are nullable, so a layout
     * without them still produces a holder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.image)
        var checkbox: ImageView = view.findViewById(R.id.checkbox)
        var durationFrame: FrameLayout? = view.findViewById(R.id.durationFrame)
        var durationLabel: TextView? = view.findViewById(R.id.durationLabel)
    }

    /**
     * Queries MediaStore for the mini thumbnail of the image with this id and returns its DATA
     * column. The result is an empty string when the cursor is null or has no rows, and the cursor
     * is closed on both paths. Callers run it inside the background block of onBindViewHolder.
     */
    private fun getThumbnailPath(id: Long): String {
        val cursor =
            MediaStore.Images.Thumbnails.queryMiniThumbnail(ctx.contentResolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null)
        val path = if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA)
            val path = cursor.getString(dataColumn)
            cursor.close()
            path
        } else {
            cursor?.close()
            ""
        }
        return path
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // ctx is reassigned from each parent; bind, the thumbnail lookup and the dialogs all read
        // it, so they need at least one holder to have been created first.
        ctx = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.grid_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Every bind recomputes isEnabled for the whole display list. With THRESHOLD 4 and four
        // photos selected, every unselected photo becomes disabled; with three selected, every
        // photo is re-enabled.
        if (getSelectedCount() >= THRESHOLD) for (photos in mimageList.filter { p -> !p.isSelected })
            photos.isEnabled = false
        else for (photos in mimageList) photos.isEnabled = true

        // Disabled cells are dimmed to 30% opacity, stop taking clicks, and hide their checkbox.
        if (mimageList[holder.adapterPosition].isEnabled) {
            holder.image.alpha = 1f
            holder.image.isEnabled = true
            holder.checkbox.visibility = View.VISIBLE
        } else {
            holder.image.alpha = .3f
            holder.image.isEnabled = false
            holder.checkbox.visibility = View.INVISIBLE // keeps the item's space, unlike View.GONE
        }
        if (mimageList[holder.adapterPosition].isSelected) holder.checkbox.setImageResource(R.drawable.tick)
        else holder.checkbox.setImageResource(R.drawable.round)

        // The thumbnail query runs on a background thread and Glide is started back on the UI
        // thread. adapterPosition is read inside the block, so it reflects the holder's position
        // when the block runs.
        doAsync {
            val thumbnailId =
                getThumbnailPath(mimageList[holder.adapterPosition].id.toLong())
            if (thumbnailId.isNotEmpty()) {
                RunOnUiThread(ctx).safely {
                    try {
                        // Loads the thumbnail file centre-cropped at 100 px with a cross-fade;
                        // exceptions thrown while starting the request are swallowed.
                        Glide.with(ctx)
                            .load(thumbnailId)
                            .apply(RequestOptions().centerCrop().override(100))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(object : RequestListener<Drawable> {
                                // Styles the cell as disabled, then returns false so Glide still
                                // applies its own failure handling to the target.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    holder.image.alpha = .3f
                                    holder.image.isEnabled = false
                                    holder.checkbox.visibility = View.INVISIBLE // keeps the item's space, unlike View.GONE
                                    return false;
                                }

                                // Returning false lets Glide put the drawable into the ImageView
                                // itself.
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false;
                                }

                            })
                            .into(holder.image)
                    } catch (e: Exception) {
                    }
                }
            }
            else {
                // No thumbnail path was found, so the full photo URI is loaded with the same size
                // and crop; on failure the cell is dimmed and the error is logged.
                RunOnUiThread(ctx).safely {
                    try {
                        Glide.with(ctx)
                            .load(mimageList[holder.adapterPosition].photoUri)
                            .apply(RequestOptions().centerCrop().override(100))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    holder.image.alpha = .3f
                                    holder.image.isEnabled = false
                                    holder.checkbox.visibility = View.INVISIBLE // keeps the item's space, unlike View.GONE
                                    MLog.e("IMAGE LOAD FAILED", "$e : $thumbnailId")
                                    return false;
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false;
                                }

                            })
                            .into(holder.image)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        holder.image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Single-choice mode: selecting one photo disables all others, and clearing it
                // re-enables them all.
                if (THRESHOLD == 1) {
                    if (mimageList[holder.adapterPosition].isSelected) {
                        mimageList[holder.adapterPosition].isSelected = false
                        holder.checkbox.setImageResource(R.drawable.round)
                        notifyItemChanged(holder.adapterPosition)
                        // The count covers the full list, so re-enabling happens only once no
                        // photo in any album is selected; only the enabled, unselected cells are
                        // refreshed.
                        if (getSelectedCount() == 0 && !mimageList[holder.adapterPosition].isSelected) {
                            for (photos in mimageList) photos.isEnabled = true
                            for ((index, photos) in mimageList.withIndex()) if (photos.isEnabled && !photos.isSelected)
                                notifyItemChanged(index)
                        }
                    } else {
                        mimageList[holder.adapterPosition].isSelected = true
                        holder.checkbox.setImageResource(R.drawable.tick)
                        // A count of exactly 1 after this tap means it is the only selection, so
                        // every other photo is disabled and each disabled cell is redrawn.
                        if (getSelectedCount() == 1 && mimageList[holder.adapterPosition].isSelected) {
                            for (photos in mimageList.filter { p -> !p.isSelected }) photos.isEnabled = false
                            for ((index, photos) in mimageList.withIndex()) if (!photos.isEnabled)
                                notifyItemChanged(index)
                        }
                    } }
                else {
                        // Multi-select mode, limited by the literal 4. Example: with three
                        // selected, tapping a fourth makes the count 4, so all unselected photos
                        // are disabled; tapping one of the four again drops the count to 3, and
                        // every photo is re-enabled.
                        if (getSelectedCount() <= 4) {
                            if (mimageList[holder.adapterPosition].isSelected) {
                                mimageList[holder.adapterPosition].isSelected = false
                                holder.checkbox.setImageResource(R.drawable.round)
                                // Only the drop from four to three re-enables photos, because
                                // disabling happens only on reaching four.
                                if (getSelectedCount() == 3 && !mimageList[holder.adapterPosition].isSelected) {
                                    for (photos in mimageList) photos.isEnabled = true
                                    for ((index,photos) in mimageList.withIndex()) if (photos.isEnabled && !photos.isSelected)
                                        notifyItemChanged(index)
                                }
                            } else {
                                mimageList[holder.adapterPosition].isSelected = true
                                holder.checkbox.setImageResource(R.drawable.tick)
                                if (getSelectedCount() == 4 && mimageList[holder.adapterPosition].isSelected) {
                                    for (photos in mimageList.filter { p -> !p.isSelected }) photos.isEnabled = false
                                    for ((index,photos) in mimageList.withIndex()) if (!photos.isEnabled)
                                        notifyItemChanged(index)
                                }
                            }
                        } else if (getSelectedCount() > 4) {
                            for (item in mimageList)
                                for (photos in mimageList.filter { p -> p.isSelected && !p.isEnabled })
                                    photos.isSelected = false
                    }
                }
            }
        })
        // One dialog reference per bound cell, shared by the long-click and touch listeners so the
        // touch handler can close what the long press opened.
        var dialog: Dialog? = null
        holder.image.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // A new Dialog is built on each long press from the detailedimage layout, with no
                // title and a transparent window background.
                dialog = Dialog(ctx)
                if (dialog != null) {
                    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog?.apply { setContentView(R.layout.detailedimage) }
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The full photo is loaded into the dialog's bigimage view through a UI-thread
                    // post; the non-null assertion throws if that layout has no bigimage view.
                    this@ImageGridAdapter.doAsync {
                        RunOnUiThread(ctx).safely {
                            Glide.with(ctx)
                                .load(mimageList[holder.adapterPosition].photoUri)
                                .into(dialog?.findViewById<ImageView>(R.id.bigimage)!!)
                        }
                    }
                    dialog?.show()
                }
                return true
            }
        })
        // Lifting or cancelling the touch dismisses the preview, so it stays open only while the
        // finger is held down after the long press.
        holder.image.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: android.view.View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    dialog?.dismiss()
                }
                return false // pass on to other listeners.
            }
        })

    }
    /**
     * Collects every selected photo from the full list, across albums, and passes a new list to
     * the hosting ImagePickerActivity. The cast throws ClassCastException when ctx is any other
     * context.
     */
    private fun updateList() {
        val list = fullimagelist.filter { p -> p.isSelected }
        (ctx as ImagePickerActivity).updateSelectedPhotos(ArrayList(list))
    }

    /**
     * Counts selections in the full list rather than the displayed one, so picks in other albums
     * count toward the limit. addExact throws ArithmeticException on int overflow instead of
     * wrapping.
     */
    private fun getSelectedCount(): Int {
        var count = 0
        for (item in fullimagelist)
            if (item.isSelected)
                count = Math.addExact(count, 1)
        return count
    }

    /**
     * Size of the displayed, possibly album-filtered list.
     */
    override fun getItemCount(): Int {
        return mimageList.size
    }
}
