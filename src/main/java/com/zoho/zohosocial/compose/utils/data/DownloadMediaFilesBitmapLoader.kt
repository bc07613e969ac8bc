/*
 * Decodes a downloaded file into a full-size bitmap with Glide and stores it in the shared bitmap
 * reference. A decode failure is not thrown; it is reported through DownloadMediaFilesBitmapError.
 */
package com.zoho.zohosocial.compose.utils.data

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun loadDownloadedBitmap(
    bitmap: Ref.ObjectRef<Bitmap?>,
    downloader: ComposeMediaDownloader,
    file: File,
    onFailure: (String) -> Unit
) {
    try {
        // get() blocks the calling thread until decoding ends, and bitmap.element is left
        // unchanged if it throws.
        bitmap.element =
            Glide.with(downloader.ctx)
                .asBitmap()
                .load(file)
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
    } catch (e: Exception) {
        RunOnUiThread(downloader.ctx).safely(
            DownloadMediaFilesBitmapError(
                e = e,
                onFailure = onFailure,
                downloader = downloader
            )
        )
    }
}
