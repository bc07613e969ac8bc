package com.zoho.zohosocial.imagepicker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.databinding.GifPickerItemBinding

class GifGridAdapter(

    /** List which holds the information of the given Gif items. */
    private val gifList: ArrayList<String> = ArrayList()

) : RecyclerView.Adapter<GifGridAdapter.MyViewHolder>() {

    /** The context of the parent view in which the items are created. */
    lateinit var ctx: Context

    /** To hold the view item which was created using DataBinding */
    private lateinit var mBinding: GifPickerItemBinding


    /** Class instance for custom item view. */
    class MyViewHolder(binding: GifPickerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /** To hold the instance of gifview. */
        val gifview: ImageView = binding.gifview

        /** To hold the instance of checkbox. */
        val checkbox: ImageView = binding.checkbox
    }

    /**
     * @inheritDoc
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // ctx is set when the first holder is created. onBindViewHolder always runs on a holder
        // that was created first, so ctx is initialised by then.
        ctx = parent.context
        // attachToParent is false because RecyclerView adds the item view itself. mBinding only
        // keeps the latest inflated binding, and each holder keeps its own views.
        mBinding = GifPickerItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return MyViewHolder(mBinding)
    }

    /**
     * @inheritDoc
     */
    override fun getItemCount(): Int {
        return gifList.size
    }

    /**
     * @inheritDoc
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The GIF is decoded at 200x200 px, which keeps grid memory low. The placeholder shows
        // until loading finishes.
        Glide.with(ctx)
            .asGif()
            .load(gifList[holder.adapterPosition])
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_link_cont_default_img)
                    .centerCrop()
                    .override(200, 200)
            )
            .into(holder.gifview)
    }

    /**
     * To update the adapter which is set with another Gif lists.
     * @param [newList] list of Gif Items which is to be updated.
     */
    fun updateItems(newList: ArrayList<String>) {
        // The diff must be computed before gifList is cleared, because the callback reads gifList
        // as the old list. newList must be a different list object: clear() then addAll() on the
        // same object leaves it empty.
        val result = DiffUtil.calculateDiff(GifDiffCallback(gifList, newList))
        gifList.clear()
        gifList.addAll(newList)
        // This is dispatched after the list holds the new items, so getItemCount agrees with the
        // diff's new size.
        result.dispatchUpdatesTo(this)
    }


}
