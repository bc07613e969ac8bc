/*
 * Supplies a zero-argument callback that does nothing when invoked.
 */
package com.zoho.zohosocial.compose.utils.data

internal object DownloadMediaFilesNoop : Function0<Unit> {
    override fun invoke() = Unit
}
