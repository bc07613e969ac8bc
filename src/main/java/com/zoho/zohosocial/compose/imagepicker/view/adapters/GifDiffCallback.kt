/*
 * Compares two lists of GIF strings for DiffUtil. Entries count as the same item, and as
 * unchanged, only when the strings are equal, so a changed string becomes a removal plus an
 * insertion.
 */
package com.zoho.zohosocial.compose.imagepicker.view.adapters

import androidx.recyclerview.widget.DiffUtil

class GifDiffCallback(var oldList:ArrayList<String>, var newList:ArrayList<String>) : DiffUtil.Callback() {


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition] }

    override fun getOldListSize(): Int {
        return oldList.size }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition] }

    /**
     * Returns the base payload, so no partial-bind data is built for changed rows.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
