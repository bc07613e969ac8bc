/*
 * Binds a compose-media cell whose picture comes straight from the media source. The card's
 * selected state is reset first. When allView is set, the card and image are both fixed at 200 dp
 * tall before Glide loads the source center-cropped. After the try block, the edit frame is shown,
 * the duration frame is hidden and the duration label gets a semibold font, whether or not the
 * load succeeded.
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

class VHGif(binding : RecyclerComposeImagesBinding) : RecyclerView.ViewHolder(binding.root) {

    val card = binding.card
    private val selectedImageView = binding.selectedImageView
    val removeImage = binding.removeimage
    val imageEditFrame = binding.imageEditFrame
    private val videoDurationFrame = binding.videoDurationFrame
    private val videoDurationLabel = binding.videoDurationLabel

    fun setData(ctx: Context, media : ComposeMedia, allView : Boolean = false) {
        // RecyclerView reuses holders, so a selection flag left by a previous item is cleared
        // here.
        card.isSelected = false
        try {
            if (allView){
                // Both heights are converted from the same 200 dp value so the card and its image
                // stay the same size. With allView false, the heights are left as they are.
                card.layoutParams.height = PixelsManager().convertDpToPixel(200, ctx)
                selectedImageView.layoutParams.height = PixelsManager().convertDpToPixel(200, ctx)
            }
            Glide.with(ctx as ComposeActivity).load(media.src).apply(RequestOptions().centerCrop()).apply(RequestOptions().centerCrop()).into(selectedImageView)
        } catch (e: Exception) {
        }
        // These run outside the try, so they apply even when the cast to ComposeActivity fails.
        imageEditFrame.visibility = View.VISIBLE
        videoDurationFrame.visibility = View.GONE
        videoDurationLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
