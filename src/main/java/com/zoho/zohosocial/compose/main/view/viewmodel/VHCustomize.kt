/*
 * Binds one customize-grid cell by loading a media source center-cropped into the image view with
 * Glide and showing a count label of the form +N, where N is derived from the size passed in.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.ComposeCustomizeImageItemBinding

class VHCustomize(binding : ComposeCustomizeImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val txtCount = binding.txtCount
    val cardVHCustomize = binding.cardCustomize
    val selectedImageView = binding.selectedImageView

    fun setData(ctx: Context, media : ComposeMedia, size: Int) {
        try {
            // ctx must be a ComposeActivity. If the cast or the load throws, the catch also skips
            // the label update below.
            Glide.with(ctx as ComposeActivity).load(media.src).apply(RequestOptions().centerCrop()).apply(RequestOptions().centerCrop()).into(selectedImageView)
            // The label is size minus two, so a size of 5 reads "+3".
            txtCount.text = "+${size-2}"
        } catch (e: Exception) {
        }
    }
}
