/*
 * Wraps a download exception as a no-argument callback that logs it, prints its stack trace and
 * passes the downloader's generic media download error string to onFailure.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

internal class DownloadErrorCallback(
    private val e: Exception,
    private val onFailure: (String) -> Unit,
    private val downloader: ComposeMediaDownloader
) : () -> Unit {
    override fun invoke() {
        MLog.e("ComposeMedia Error", e.toString())
        e.printStackTrace()
        onFailure.invoke(downloader.ctx.resources.getString(R.string.general_download_error_media))
    }

}
