/*
 * Binds each album row from albumList, which the adapter only reads and never changes. The album
 * is looked up by the holder's adapter position both when the row is bound and again when it is
 * clicked. The selected-count badge comes from the isSelected flags of the album's photos.
 */
package com.zoho.zohosocial.compose.imagepicker.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.GalleryAlbums
import com.zoho.zohosocial.databinding.AlbumItemBinding

/**
 * Lists gallery albums with cover, name, item count and a count of selected items; a tap hands
 * the album to onAlbumSelection.
 */
class AlbumAdapter(
    private val albumList: ArrayList<GalleryAlbums> = ArrayList(),
    private val onAlbumSelection: (GalleryAlbums) -> Unit
) : RecyclerView.Adapter<AlbumAdapter.MyViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, which always runs before a holder is bound; the
     * fonts and Glide use it.
     */
    lateinit var ctx: Context

    class MyViewHolder(val binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        return MyViewHolder(AlbumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val album = albumList[holder.adapterPosition]
        // Counts the album's photos marked isSelected. For example, 3 picked out of 40 shows 3 in
        // the badge and 40 in photoscount.
        val count = album.albumPhotos.count { it.isSelected }

        // Album id 0 is the "All" entry, which never shows the selected-count badge.
        if (count > 0 && album.id != 0) {
            holder.binding.selectedcount.visibility = View.VISIBLE
            holder.binding.selectedcount.text = count.toString()
        } else {
            holder.binding.selectedcount.visibility = View.GONE
        }

        holder.binding.albumtitle.text = album.name
        holder.binding.albumtitle.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        holder.binding.photoscount.text = album.albumPhotos.size.toString()
        holder.binding.photoscount.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        // Glide centre-crops the cover and shows the placeholder drawable while the cover loads.
        Glide.with(ctx)
            .load(album.coverUri)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x))
            .into(holder.binding.albumthumbnail)

        holder.binding.albumFrame.setOnClickListener {
            // The album is looked up again at click time, so a row that has moved since it was
            // bound reports the album now at its position.
            onAlbumSelection(albumList[holder.adapterPosition])
        }
    }

    override fun getItemCount(): Int {
        return albumList.size
    }
}
