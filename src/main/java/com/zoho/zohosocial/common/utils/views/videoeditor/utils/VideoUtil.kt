package com.zoho.zohosocial.common.utils.views.videoeditor.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

object VideoUtil {

    /**
     * The stream's width and height as stored (before any rotation) and its duration in ms;
     * zeros for what the file does not tell.
     */
    data class VideoProperties(val width: Int, val height: Int, val duration: Int)

    fun getVideoPropertiesFromUri(context: Context, file: File): VideoProperties {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.fromFile(file))
            VideoProperties(
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0,
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
            )
        } catch (e: Exception) {
            VideoProperties(0, 0, 0)
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The duration in ms of the video at a path or uri string; 0 when it cannot be read.
     */
    fun getVideoDurationFromUri(context: Context, uri: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            val parsed = Uri.parse(uri)
            if (parsed.scheme == null) retriever.setDataSource(uri) else retriever.setDataSource(context, parsed)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
