package com.zoho.zohosocial.imagepicker.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Both lists are read while DiffUtil.calculateDiff runs, so neither may change until it returns.
 * GifGridAdapter passes its live list as oldList.
 */
class GifDiffCallback(

    /** List of gif Items already set to the `GifGridAdapter`. */
    var oldList: ArrayList<String>,

    /** New gif list to be set to the `GifGridAdapter`. */
    var newList: ArrayList<String>

) : DiffUtil.Callback() {

    /**
     * @inheritDoc
     */
    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * @inheritDoc
     */
    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * @inheritDoc
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items are matched by string equality, so equal strings at two positions count as the
        // same item.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * @inheritDoc
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Same check as areItemsTheSame, so a matched item never shows up as changed, only as kept
        // or moved.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * @inheritDoc
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Never reached here, because areContentsTheSame is always true whenever areItemsTheSame
        // is.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
