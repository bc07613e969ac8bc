/*
 * Applies a computed DiffUtil result to the drafts adapter, then replaces the contents of the
 * adapter's draftsViewHolder list with the new drafts.
 */
package com.zoho.zohosocial.main.posts.view.adapters.draftsadapter

import androidx.recyclerview.widget.DiffUtil
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel

internal fun dispatchItemsUpdate(diffResult:DiffUtil.DiffResult,adapter:DraftsAdapter,newList:ArrayList<DraftsViewModel>){
    diffResult.dispatchUpdatesTo(adapter)
    // The list is cleared and refilled in place, so the adapter keeps the same list instance.
    adapter.draftsViewHolder.clear()
    adapter.draftsViewHolder.addAll(newList)
}
