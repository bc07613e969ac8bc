package com.zoho.zohosocial.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * An empty row for view types an adapter does not show.
 */
class VHDummy(view: View) : RecyclerView.ViewHolder(view) {
    constructor(binding: ViewBinding) : this(binding.root)
}
