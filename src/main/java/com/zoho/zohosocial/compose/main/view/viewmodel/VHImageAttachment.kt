/*
 * Binds a compose-media cell from a ComposeMediaViewModel, layering progress, validation and
 * duration indicators over a preview image. The progress overlay appears only while showProgress
 * is set, and its optimizing text is cleared once progress reaches 100. A fix badge appears
 * whenever validationMap holds any entry. The image loads from the thumbnail when one exists and
 * otherwise from the source, and a duration label appears for any non-zero duration.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.PixelsManager
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.RecyclerComposeImagesBinding

class VHImageAttachment(binding : RecyclerComposeImagesBinding) : RecyclerView.ViewHolder(binding.root) {

    val card = binding.card
    val selectedImageView = binding.selectedImageView
    val removeImage = binding.removeimage
    val imageEditFrame = binding.imageEditFrame
    val progress = binding.videoProgress
    val videoProgressContent = binding.videoProgressContent
    val rlVideoProgress = binding.rlVideoProgress
    val cvFix = binding.cvFix
    val videoDurationFrame = binding.videoDurationFrame
    val videoDurationLabel = binding.videoDurationLabel

    fun setData(ctx: Context, mediaModel : ComposeMediaViewModel, allView : Boolean = false) {
        // A reused holder may still carry a selection flag from an earlier item, so it is cleared
        // before binding.
        card.isSelected = false
        val media = mediaModel.media
        if (mediaModel.showProgress){
            rlVideoProgress.visibility = View.VISIBLE
            progress.setProgress(mediaModel.progress)
            // This is an exact float comparison: 99.9 still shows the optimizing text, and only
            // exactly 100f clears it.
            if (mediaModel.progress == 100f) {
                videoProgressContent.text = ""
            } else {
                videoProgressContent.text =
                    ctx.resources.getString(R.string.action_optimizing)
            }
        } else {
            rlVideoProgress.visibility = View.GONE
        }
        // Visibility is set in both branches so a reused holder does not keep a previous item's
        // badge.
        if (mediaModel.validationMap.isNotEmpty()) {
            cvFix.visibility = View.VISIBLE
        } else {
            cvFix.visibility = View.GONE
        }
        try {
            // With allView set, the card and image are both fixed at 200 dp. Otherwise their
            // heights are left unchanged.
            if (allView){
                card.layoutParams.height = PixelsManager().convertDpToPixel(200, ctx)
                selectedImageView.layoutParams.height = PixelsManager().convertDpToPixel(200, ctx)
            }
            // An empty thumbnail string falls back to media.src. A failed cast or load is caught,
            // and the lines after the try still run.
            Glide.with(ctx as ComposeActivity).load(if (media.thumbnail.isEmpty()) media.src else media.thumbnail).apply(RequestOptions().centerCrop()).into(selectedImageView)
        } catch (e: Exception) {
        }
        imageEditFrame.visibility = View.VISIBLE
        videoDurationLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        // The duration is passed to millisToTime as milliseconds, and a value of zero hides the
        // whole frame.
        if (media.duration != 0) {
            videoDurationFrame.visibility = View.VISIBLE
            videoDurationLabel.text = DateUtil().millisToTime(media.duration.toLong())
        } else {
            videoDurationFrame.visibility = View.GONE
        }
    }
}
