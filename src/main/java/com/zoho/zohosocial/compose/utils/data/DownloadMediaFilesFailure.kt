/*
 * Error callback for when recording a download result throws. It logs the exception, prints its
 * stack trace and passes the shared media download error text to onFailure.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

internal class DownloadMediaFilesFailure(
    private val e: Exception,
    private val onFailure: (String) -> Unit,
    private val downloader: ComposeMediaDownloader
) : Function0<Unit> {
    override fun invoke() {
        MLog.e("ComposeMedia Error", e.toString())
        e.printStackTrace()
        onFailure(
            downloader.ctx.resources.getString(
                R.string.general_download_error_media
            )
        )
    }
}
