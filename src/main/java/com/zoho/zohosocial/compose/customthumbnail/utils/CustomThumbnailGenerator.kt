/*
 * Builds the thumbnail picker list for a video. It reads the duration on an IO coroutine and plans
 * four evenly spaced frame times. It then fills a list of models whose image paths match the files
 * that VideoThumbnailOptions.extractMultipleFrames writes. The caller's success callback gets the
 * list only after FFmpeg reports that all frames are written, and the call is wrapped in
 * RunOnUiThread.
 */
package com.zoho.zohosocial.compose.customthumbnail.utils

import android.content.Context
import android.media.MediaMetadataRetriever

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.customthumbnail.interfaces.OnFrameExtractionCompleteListener
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CustomThumbnailGenerator {

	fun generateVideoThumbnails(ctx:Context, videoSrc: String, success:(ArrayList<VideoThumbnailModel>)->Unit, failure: (String) -> Unit)
	{
		// Ends up holding one ADD_OPTION entry followed by four SUGGESTED_IMAGE entries.
		var suggestedImages = ArrayList<VideoThumbnailModel>()
		CoroutineScope(Dispatchers.IO).launch {
			val videoDuration:Int
			val mediaMetadataRetriever = MediaMetadataRetriever()
			mediaMetadataRetriever.setDataSource(videoSrc)
			videoDuration = mediaMetadataRetriever.extractMetadata(
				MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
			mediaMetadataRetriever.release()
			try {
				MLog.e("CUSTOM THUMBNAIL", "Display custom thumbnail preview options to user")
				// Integer division in milliseconds: a 10000 ms video gives 2500, so the frames
				// fall at 0, 2500, 5000 and 7500 ms.
				val frameInterval = ((videoDuration) / 4)
				// Never created as a folder; its path is only a prefix, and the frames land beside
				// it as thumb_<millis>_0.jpg to _3.jpg.
				val dir = File(ctx.externalCacheDir!!.absolutePath + "/thumb_" + Calendar.getInstance().timeInMillis)
				suggestedImages.add(
					VideoThumbnailModel(
						VideoThumbnailModel.ADD_OPTION
					)
				)
				val frameDuration = Array(4) { "" }
				for (index in 0..3) {
					frameDuration[index] = ThumbPickerUtil.getTimeForFrameExtraction((frameInterval * index).toString().toLong())!!
					// Only the first frame starts selected and marked default.
					if (index == 0) {
						suggestedImages.add(
							VideoThumbnailModel(
								VideoThumbnailModel.SUGGESTED_IMAGE,
								isSelected = true,
								isDefault = true,
								thumbnailSrc = dir.absolutePath + "_$index.jpg",
								duration = (frameInterval * index).toString()


							)
						)
					} else {

						suggestedImages.add(
							VideoThumbnailModel(
								VideoThumbnailModel.SUGGESTED_IMAGE,
								thumbnailSrc = dir.absolutePath + "_$index.jpg",
								duration = (frameInterval * index).toString(),


							)
						)
					}


					// Extraction runs once, after all four times are filled.
					if (index == 3) {

						val thumbnailOptions = VideoThumbnailOptions()
						thumbnailOptions.extractMultipleFrames(
							frameDuration,
							videoSrc,
							dir.absolutePath,
							object : OnFrameExtractionCompleteListener {
								override fun onSuccess() {
									RunOnUiThread(ctx).safely {
										success(suggestedImages)
									}
								}

								override fun onFailure(message: String) {
									RunOnUiThread(ctx).safely {
										failure("problem extracting frames from video")
									}
								}
							})
						break
					}
				}
			}catch (e:Exception){
				MLog.e("Video thumbnail failure", "$e")

			}
		}
	}

}
