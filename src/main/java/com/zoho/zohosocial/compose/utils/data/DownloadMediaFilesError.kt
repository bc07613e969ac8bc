/*
 * Reports a download exception: it logs the exception and its stack trace, then passes the
 * localized general media download error string to onFailure.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

class DownloadMediaFilesError(private val e: Exception,
                              private val onFailure: (String) -> Unit,
                              private val downloader: ComposeMediaDownloader): () -> Unit{
    override fun invoke() {
        MLog.e("ComposeMedia Error", e.toString())
        e.printStackTrace()
        onFailure(downloader.ctx.resources.getString(R.string.general_download_error_media))
    }
}
