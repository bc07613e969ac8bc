/*
 * Final step of a batch download. It copies the shared mediaMap into an insertion-ordered map
 * sorted by integer key, appends the values to downloadedList and passes that list to onSuccess.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.internal.Ref
import kotlin.collections.sortedWith

internal class DownloadMediaFilesSuccess(
    private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
    private val downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
    private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Restore the original media order before delivering the result
        val sortedMap = LinkedHashMap<Int, ComposeMediaViewModel>()
        // For example, keys met as 2, 0, 1 are inserted as 0, 1, 2.
        for ((key, value) in mediaMap.element
            .entries.sortedWith(DownloadMediaFilesSortedByKey())
        ) {
            sortedMap[key] = value
        }
        // addAll appends, so any entries already in downloadedList stay ahead of these.
        downloadedList.element.addAll(
            sortedMap.values
        )
        onSuccess(downloadedList.element)
    }
}
