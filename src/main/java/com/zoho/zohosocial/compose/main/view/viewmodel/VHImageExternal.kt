/*
 * Binds a compose-media cell for externally sourced media, always showing the edit frame and never
 * the duration frame. The selected flag is cleared first. With allView set, the card and image
 * heights are both fixed at 200 dp, and then Glide loads media.src center-cropped. The typeface
 * and visibility steps follow the try block, so they still apply if the ComposeActivity cast or
 * the load throws.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.PixelsManager
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.RecyclerComposeImagesBinding

class VHImageExternal(binding : RecyclerComposeImagesBinding) : RecyclerView.ViewHolder(binding.root) {

    val card = binding.card
    private val selectedImageView = binding.selectedImageView
    val removeImage = binding.removeimage
    val imageEditFrame = binding.imageEditFrame
    private val videoDurationFrame = binding.videoDurationFrame
    private val videoDurationLabel = binding.videoDurationLabel

    fun setData(ctx: Context, media : ComposeMedia, allView : Boolean = false) {
        // Holders are recycled, so a selection left over from a previous item is reset here.
        card.isSelected = false
        try {
            // Both heights use the same 200 dp conversion to keep the card and image aligned.
            // Without allView, the existing heights stay as they are.
            if (allView){
                card.layoutParams.height = PixelsManager().convertDpToPixel(200, ctx)
                selectedImageView.layoutParams.height = PixelsManager().convertDpToPixel(200, ctx)
            }
            Glide.with(ctx as ComposeActivity).load(media.src).apply(RequestOptions().centerCrop()).apply(RequestOptions().centerCrop()).into(selectedImageView)
        } catch (e: Exception) {
        }
        imageEditFrame.visibility = View.VISIBLE
        // A duration is never shown for this holder, so the frame is hidden on every bind,
        // including when a recycled view had it visible.
        videoDurationFrame.visibility = View.GONE
        videoDurationLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
