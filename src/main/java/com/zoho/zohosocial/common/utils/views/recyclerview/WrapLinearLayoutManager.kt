package com.zoho.zohosocial.common.utils.views.recyclerview

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that survives a list changed under it without a matching notify call:
 * the inconsistency RecyclerView reports during layout is logged instead of crashing the app.
 */
class WrapLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapLinearLayoutManager", "Inconsistent adapter data", e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
