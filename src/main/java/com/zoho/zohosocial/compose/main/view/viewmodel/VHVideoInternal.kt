/*
 * Fills a video item into the same image card layout that VHImageUri uses, and shows a still image
 * rather than playing the video. setData follows the image holder: it clears the selection, may
 * set a 200 dp height, and loads a picture with Glide. It has no validation badge, and it hides
 * both the edit frame and the duration frame.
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

class VHVideoInternal(currentBinding : RecyclerComposeImagesBinding) : RecyclerView.ViewHolder(currentBinding.root) {

    private val selectedImageView = currentBinding.selectedImageView
    val card = currentBinding.card
    val removeImage = currentBinding.removeimage
    val imageEditFrame = currentBinding.imageEditFrame
    private val videoDurationFrame = currentBinding.videoDurationFrame
    private val videoDurationLabel = currentBinding.videoDurationLabel

    fun setData(ctx: Context, media: ComposeMedia, allView: Boolean=false) {
        card.isSelected = false
        // Any exception in this block, including a failed cast of ctx, is swallowed, and the
        // visibility steps below still run.
        try {
            if (allView) {
                card.layoutParams.height = PixelsManager().convertDpToPixel(200,ctx)
                selectedImageView.layoutParams.height = PixelsManager().convertDpToPixel(200,ctx)
            }
            // Falls back to the media source when no thumbnail is set
            Glide.with(ctx as ComposeActivity).load(media.thumbnail.ifEmpty { media.src })
                .apply(RequestOptions().centerCrop()).apply(RequestOptions().centerCrop()).into(selectedImageView)
        }
        catch (e:Exception){}
        // Unlike VHImageUri, this holder hides the edit frame.
        imageEditFrame.visibility= View.GONE
        videoDurationFrame.visibility= View.GONE
        videoDurationLabel.typeface= FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
    }

}
