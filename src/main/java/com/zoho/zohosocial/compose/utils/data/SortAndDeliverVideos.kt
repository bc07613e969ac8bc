/*
 * Final step of a video batch: puts the collected view models into index order and hands the
 * shared downloaded list to onSuccess.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.internal.Ref

internal class SortAndDeliverVideos(private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
                                    private val downloadedList: Ref.ObjectRef<java.util.ArrayList<ComposeMediaViewModel>>,
                                    private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit): () -> Unit {

    override fun invoke() {
        val sortedMap = LinkedHashMap<Int, ComposeMediaViewModel>()
        // Keys are the items' positions in the request, so entries keyed 2, 0, 1 go into the
        // LinkedHashMap as 0, 1, 2 and keep that order.
        mediaMap.element.entries.sortedWith(EntryKeyComparator<HashMap<Int, ComposeMediaViewModel>>()).forEach {
            sortedMap[it.key] = it.value
        }
        // The values are appended after whatever the list already holds.
        downloadedList.element.addAll(sortedMap.values)

        //This sends "downloadedList" as response... Which doesn't have any mapping specific to the request...
        onSuccess(downloadedList.element)
    }
}
