/*
 * Shows a grid of GIFs, with Glide loading each string in gifList into a cell's image view. Every
 * bind reuses the context captured when holders are created. updateItems replaces the list
 * contents in place and dispatches DiffUtil changes computed with GifDiffCallback.
 */
package com.zoho.zohosocial.compose.imagepicker.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R

class GifGridAdapter(var gifList: ArrayList<String> = arrayListOf()) : RecyclerView.Adapter<GifGridAdapter.MyViewHolder>() {

    /**
     * Set in onCreateViewHolder. Binding depends on it, and RecyclerView always creates a holder
     * before binding one.
     */
    lateinit var ctx:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val context = parent.context
        ctx = context
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gif_picker_item, parent, false))
    }

    override fun getItemCount(): Int {
        return gifList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each cell is decoded as a GIF, center-cropped to 200 by 200 pixels, and shows the
        // placeholder until loading finishes.
        val req = RequestOptions().placeholder(R.drawable.ic_link_cont_default_img).centerCrop()
        Glide.with(ctx)//replace with activity or fragment context
            .asGif()
            .load(gifList[holder.adapterPosition])
            .apply(req.override(200,200))
            .into(holder.gifview)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gifview : ImageView = view.findViewById(R.id.gifview)
        val checkbox : ImageView = view.findViewById(R.id.checkbox)
    }

    fun updateItems(newList:ArrayList<String>){
        // calculate the diff
        val diffUtil = GifDiffCallback(gifList, newList)
        // The diff must run before clear(), because the callback holds this same gifList object
        // and would otherwise compare against an empty old list.
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        gifList.clear()
        gifList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)

    }
}
