/*
 * Reports an unsupported video download by logging it and passing the localized not-supported
 * message to onFailure, without touching any download state.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

internal class DownloadMediaFilesUnsupportedVideo(
    private val onFailure: (String) -> Unit,
    private val downloader: ComposeMediaDownloader
) : Function0<Unit> {

    override fun invoke() {
        MLog.e(
            "ComposeMedia Error",
            "Video download not supported for LinkedIn,Pinterest"
        )
        onFailure(downloader.ctx.resources.getString(R.string.video_download_not_supported))
    }

}
