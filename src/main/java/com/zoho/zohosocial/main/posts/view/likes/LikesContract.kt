package com.zoho.zohosocial.main.posts.view.likes

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The screen that shows likes takes replacement lists and exposes its context and list view.
 */
interface LikesContract {
    /**
     * This method is used to update the [RecyclerView]
     */
    fun updateRecyclerView(list : ArrayList<LikesViewModel>)

    val myContext: Context
    val recyclerView: RecyclerView
}
