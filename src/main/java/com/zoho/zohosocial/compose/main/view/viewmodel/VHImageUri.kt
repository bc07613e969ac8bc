/*
 * Fills one image card in a RecyclerView list from a ComposeMediaViewModel. Views are read from
 * the binding once, when the holder is built. Each call to setData shows or hides the fix badge,
 * may set the height, loads the media source with Glide, and then shows the edit frame and hides
 * the video duration frame.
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
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.RecyclerComposeImagesBinding

class VHImageUri(currentBinding : RecyclerComposeImagesBinding) : RecyclerView.ViewHolder(currentBinding.root) {

        private val selectedImageView = currentBinding.selectedImageView
        val card = currentBinding.card
        val removeImage = currentBinding.removeimage
        val imageEditFrame = currentBinding.imageEditFrame
        private val videoDurationFrame = currentBinding.videoDurationFrame
        private val videoDurationLabel = currentBinding.videoDurationLabel
        val cvFix = currentBinding.cvFix

        fun setData(ctx : Context, mediaModel: ComposeMediaViewModel, allView: Boolean=false) {
            // Selection is cleared on each bind because a holder can be reused for another item.
            card.isSelected = false
            val media=mediaModel.media
            // Any exception in this block, including a failed cast of ctx to ComposeActivity, is
            // swallowed, and the lines after the catch still run.
            try {
                // An empty validationMap hides cvFix, and any entry at all shows it.
                if (mediaModel.validationMap.isEmpty()) {
                    cvFix.visibility= View.GONE
                } else {
                    cvFix.visibility= View.VISIBLE
                }
                if (allView) {
                    // Card and image get the same 200 dp height, converted to pixels for ctx.
                    card.layoutParams.height = PixelsManager().convertDpToPixel(200,ctx)
                    selectedImageView.layoutParams.height = PixelsManager().convertDpToPixel(200,ctx)
                }
                Glide.with(ctx as ComposeActivity).load(media.src)
                    .apply(RequestOptions().centerCrop()).apply(RequestOptions().centerCrop()).into(selectedImageView)
            }
            catch (e:Exception){}
            imageEditFrame.visibility= View.VISIBLE
            videoDurationFrame.visibility= View.GONE
            videoDurationLabel.typeface= FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        }

    }
