package com.zoho.zohosocial.common.utils.views.recyclerview

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid form of WrapLinearLayoutManager: an inconsistent adapter during layout is logged
 * instead of crashing the app.
 */
class WrapGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapGridLayoutManager", "Inconsistent adapter data", e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
