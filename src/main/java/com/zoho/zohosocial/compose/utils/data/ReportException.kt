/*
 * Deferred error report for a caught exception: when invoked it logs the exception and its stack
 * trace, then gives onFailure the generic media-download error text from the downloader's context.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

internal class ReportException(private val e: Exception,
                               private val onFailure: (String) -> Unit,
                               private val downloader: ComposeMediaDownloader): () -> Unit {

    override fun invoke() {
        MLog.e("ComposeMedia Error", e.toString())
        e.printStackTrace()
        onFailure(downloader.ctx.resources.getString(R.string.general_download_error_media))
    }
}
