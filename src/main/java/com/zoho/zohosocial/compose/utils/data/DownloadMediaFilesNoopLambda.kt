/*
 * A callback that does nothing, for places that require a no-argument callback.
 */
package com.zoho.zohosocial.compose.utils.data

internal object DownloadMediaFilesNoopLambda : Function0<Unit> {
    override fun invoke() {}
}
