/*
 * Merges downloads collected by index in tempMap into composeList in ascending key order, then
 * reports the whole list to onSuccess.
 */
package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import kotlin.jvm.internal.Ref

internal class DownloadSuccessCallback(
   private val tempMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
   private val composeList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
   private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit
) : () -> Unit {
    override fun invoke() {
        /** add the files in the sorted list **/
        val sortedTempMap = LinkedHashMap<Int, ComposeMediaViewModel>()
        val entries: MutableSet<MutableMap.MutableEntry<Int, ComposeMediaViewModel>> = tempMap.element.entries
        // Example: keys 2, 0, 1 are copied as 0, 1, 2, and the LinkedHashMap keeps that order.
        val sortedEntries = entries.sortedBy { it.key }
        for ((k, v) in sortedEntries) {
            sortedTempMap[k] = v
        }

        // Appends rather than replaces, so any items already in composeList stay ahead of the new
        // ones.
        composeList.element.addAll(sortedTempMap.values)
        /** return the list of downloaded media **/
        onSuccess.invoke(composeList.element)
    }

}
