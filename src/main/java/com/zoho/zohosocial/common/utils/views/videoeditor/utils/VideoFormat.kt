package com.zoho.zohosocial.common.utils.views.videoeditor.utils

/**
 * Container formats a trimmed video can be written in.
 */
enum class VideoFormat(val extension: String) {
    MP4("mp4")
}
