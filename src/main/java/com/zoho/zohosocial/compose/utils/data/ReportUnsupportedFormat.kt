/*
 * Deferred report that gives onFailure the unsupported-file-format error text from the
 * downloader's context, without logging anything.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.R

internal class ReportUnsupportedFormat(private val onFailure: (String) -> Unit,
                                       private val downloader: ComposeMediaDownloader): () -> Unit {

    override fun invoke() {
        onFailure(downloader.ctx.resources.getString(R.string.unsupported_file_format_error))
    }
}
