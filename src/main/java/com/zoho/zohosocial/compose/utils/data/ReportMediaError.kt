/*
 * Deferred report of a failed video download: when invoked it logs a fixed message, then gives
 * onFailure the generic media-download error text from the downloader's context.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

internal class ReportMediaError(private val onFailure: (String) -> Unit,
                                private val downloader: ComposeMediaDownloader): () -> Unit {

    override fun invoke() {
        MLog.e("ComposeMedia Error", "video download failed")
        onFailure(downloader.ctx.resources.getString(R.string.general_download_error_media))
    }
}
