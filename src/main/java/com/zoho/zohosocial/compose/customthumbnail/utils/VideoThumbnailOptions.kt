/*
 * Wraps asynchronous FFmpeg commands that grab single video frames as images and pass the return
 * code to an OnFrameExtractionCompleteListener.
 */
package com.zoho.zohosocial.compose.customthumbnail.utils

import com.arthenica.mobileffmpeg.FFmpeg
import com.zoho.zohosocial.compose.customthumbnail.interfaces.OnFrameExtractionCompleteListener

class VideoThumbnailOptions {

	fun extractVideoFrame(
		time: String,
		inputPath: String,
		outputPath: String,
		listener: OnFrameExtractionCompleteListener
	) {
		// Putting -ss after -i seeks on the output side, so FFmpeg decodes up to the given time
		// before writing one frame to outputPath.
		val command = arrayOf(
			"-i",
			inputPath,
			"-ss",
			time,
			"-frames:v",
			"1",
			outputPath
		)

		// 0 is success, 255 is cancellation
		FFmpeg.executeAsync(command) { executionId, returnCode ->
			when {
				returnCode == 0 -> {
					listener.onSuccess()
				}
				returnCode == 255 -> {
					listener.onFailure("Cancelled")
				}
				else -> {
					listener.onFailure("Failed $returnCode")
				}
			}
		}
	}
	fun extractMultipleFrames(
		time: Array<String>,
		inputPath: String,
		outputPath: String,
		listener: OnFrameExtractionCompleteListener
	) {
		// Opens the same file as four inputs, each seeked to its own time with -ss before -i. It
		// then maps input n to outputPath_n.jpg with one frame each, so time needs at least four
		// entries.
		val command = arrayOf( "-ss",time[0],"-i" ,inputPath,"-ss" ,time[1] ,"-i", inputPath,"-ss" , time[2] ,"-i", inputPath,"-ss", time[3] ,"-i", inputPath,
			"-map",
			"0:v",
			"-vframes",
			"1",
			"$outputPath" + "_0" + ".jpg",
			"-map",
			"1:v",
			"-vframes",
			"1",
			"$outputPath" + "_1" + ".jpg",
			"-map",
			"2:v",
			"-vframes",
			"1",
			"$outputPath" + "_2" + ".jpg",
			"-map",
			"3:v",
			"-vframes",
			"1",
			"$outputPath" + "_3" + ".jpg")

		// 0 is success, 255 is cancellation
		FFmpeg.executeAsync(command) { executionId, returnCode ->
			when {
				// Fires once for the whole batch, not once per frame.
				returnCode == 0 -> {
					listener.onSuccess()
				}
				returnCode == 255 -> {
					listener.onFailure("Cancelled")
				}
				else -> {
					listener.onFailure("Failed $returnCode")
				}
			}
		}
	}

	companion object {
		const val TAG = "VideoThumbnailOptions"
	}
}
