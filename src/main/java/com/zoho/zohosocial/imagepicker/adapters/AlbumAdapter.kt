/*
 * RecyclerView adapter that lists gallery albums, one row per album. Each row shows the album's
 * name, its photo count, a badge counting its selected photos and a cover thumbnail. Tapping a row
 * passes the album currently at that position to the selection callback. ctx is captured in
 * onCreateViewHolder and then read during binding.
 */
package com.zoho.zohosocial.imagepicker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryAlbums

import kotlin.reflect.KFunction

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class AlbumAdapter() : RecyclerView.Adapter<AlbumAdapter.MyViewHolder>() {
    var malbumList = ArrayList<GalleryAlbums>()
    /**
     * Only the secondary constructor assigns this, so an adapter built with the no-argument
     * constructor throws on a row tap unless the callback is set first.
     */
    lateinit var mOnAlbumSelection : (GalleryAlbums) -> Unit
    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before binding any holder, so
     * binding can rely on it.
     */
    lateinit var ctx: Context

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var albumthumbnail: ImageView = view.findViewById(R.id.albumthumbnail)
        var albumtitle: TextView = view.findViewById(R.id.albumtitle)
        var photoscount: TextView = view.findViewById(R.id.photoscount)
        var selectedcount: TextView = view.findViewById(R.id.selectedcount)
        var albumFrame: FrameLayout = view.findViewById(R.id.albumFrame)
    }

    /**
     * albumList defaults to an empty list, giving zero rows until malbumList is replaced.
     */
    constructor(albumList:ArrayList<GalleryAlbums> = ArrayList(), onAlbumSelection:(GalleryAlbums) -> Unit): this() {
        this.malbumList = albumList
        this.mOnAlbumSelection = onAlbumSelection
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.album_item, parent, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Selected photos are counted by scanning the whole album on every bind. An album holding
        // 3 selected photos out of 40 gets the badge "3" and a count of "40".
        var count = 0
        for(photos in malbumList[holder.adapterPosition].albumPhotos){
            if(photos.isSelected){
                count++
            }
        }

        // Album id 0 never shows the badge, even when some of its photos are selected.
        if(count>0 && malbumList[holder.adapterPosition].id != 0){
            holder.selectedcount.visibility = View.VISIBLE
            holder.selectedcount.text = count.toString()
        } else {
            holder.selectedcount.visibility = View.GONE
        }

        holder.albumtitle.text = malbumList[holder.adapterPosition].name
        holder.albumtitle.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        holder.photoscount.text = malbumList[holder.adapterPosition].albumPhotos.size.toString()
        holder.photoscount.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)



        // The doAsync block switches straight back to the UI thread, so Glide is started on the
        // main thread. The position is read only when that posted block runs.
        doAsync {
            uiThread {
                Glide.with(ctx)
                        .load(malbumList[holder.adapterPosition].coverUri)
                        .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x))
                        .into(holder.albumthumbnail)
            }
        }

        // The album is looked up by adapterPosition at click time, so a row that has moved reports
        // the album now at its position.
        holder.albumFrame.setOnClickListener {
            // the selection callback is a reference to a one-argument function
            mOnAlbumSelection(malbumList[holder.adapterPosition])
        }


    }

    override fun getItemCount(): Int {
        return malbumList.size
    }

}
