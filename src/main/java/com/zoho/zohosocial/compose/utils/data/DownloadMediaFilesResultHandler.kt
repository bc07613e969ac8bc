/*
 * Completion handler for one media download. It records the item as an image-file view model under
 * its index in the shared mediaMap. It then either advances the shared position counter or, for
 * the last item, hands the batch to DownloadMediaFilesSuccess. Exceptions raised while recording
 * are passed to DownloadMediaFilesFailure.
 */
package com.zoho.zohosocial.compose.utils.data

import android.graphics.Bitmap
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.File
import kotlin.jvm.internal.Ref

internal class DownloadMediaFilesResultHandler(
    private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
    private val index: Int,
    private val file: File,
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val media: SocialMedia,
    private val position: Ref.IntRef,
    private val mediaList: ArrayList<SocialMedia>,
    private val downloader: ComposeMediaDownloader,
    private val downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
    private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
    private val onFailure: (String) -> Unit
) : Function1<Throwable?, Unit> {
    /**
     * throwable is never read, so a completion that carries an error is recorded the same way as a
     * success.
     */
    override fun invoke(throwable: Throwable?) {
        try {
            // isSelected is always true here. Width and height are 0 unless a bitmap was decoded.
            mediaMap.element[index] =
                ComposeMediaViewModel(
                    MediaTypes.IMAGE_FILE_URI,
                    ComposeMedia(
                        file.absolutePath, isPriorityFile = media.ispriority,
                        isSelected = true, width = bitmap.element?.width
                            ?: 0,
                        height = bitmap.element?.height ?: 0, dimension = media.dimension,
                        size = media.size, name = media.name, caption = media.caption,
                        altText = media.altText, imageTag = media.imageTag,
                    )
                )
            // The last media item completes the batch
            if (position.element == mediaList.size - 1) {
                // For example, with four items and position starting at 0, the first three calls
                // raise it to 1, 2 and 3, and the fourth finds 3 == 3 and finishes the batch.
                RunOnUiThread(downloader.ctx)
                    .safely(
                        DownloadMediaFilesSuccess(
                            mediaMap = mediaMap,
                            downloadedList = downloadedList,
                            onSuccess = onSuccess
                        )
                    )
            } else {
                // position is shared by every handler in the batch, so it counts recorded items
                // rather than matching this item's index.
                ++position.element
            }
        } catch (e: Exception) {
            // Errors are reported through the shared download error text instead of being
            // rethrown.
            RunOnUiThread(downloader.ctx).safely(
                DownloadMediaFilesFailure(
                    e, onFailure, downloader
                )
            )
        }
    }
}
