package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.ProgressRequestBody

/**
 * Listener for upload progress callbacks from ProgressRequestBody.
 *
 * The calculation: (bytesWritten * 100.0f) / contentLength gives a percentage 0–100,
 * which is only logged.
 */
internal class UploadProgressListener : ProgressRequestBody.Listener {
    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
        // For example, 512 of 2048 bytes gives 25.0. A contentLength of 0 yields Infinity or NaN
        // instead of throwing.
        val progress = 100.0f * bytesWritten / contentLength
        MLog.e("UPLOAD PROGRESS", progress.toString())
    }
}
