/*
 * Reports a failed video download. It logs a fixed message, since no exception is available, and
 * passes the shared media download error text to onFailure.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

internal class DownloadMediaFilesVideoFailure(
    private val onFailure: (String) -> Unit,
    private val downloader: ComposeMediaDownloader
) : Function0<Unit> {
    override fun invoke() {
        MLog.e("ComposeMedia Error", "video download failed")
        onFailure(
            downloader.ctx.resources.getString(
                R.string.general_download_error_media
            )
        )
    }
}
