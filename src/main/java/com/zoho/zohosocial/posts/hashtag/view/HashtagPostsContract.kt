/*
 * Lets a presenter read a post list's context, adapter items and recycler view. It also lets the
 * presenter drive the list's loading shimmers, empty-state illustration, refresh indicator, item
 * updates and scrolling.
 */
package com.zoho.zohosocial.posts.hashtag.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface HashtagPostsContract{

    val myContext: Context
    val listFromAdapter: ArrayList<ViewModel>
    /**
     * Size of the list that the adapter reports.
     */
    val listSizeFromAdapter:Int
    val recyclerView: RecyclerView
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun hideShimmers()
    fun showShimmers()
    fun updateRecyclerView(list:ArrayList<ViewModel>)
    fun updateRefreshStatus(status:Boolean)
    /**
     * Redraws only the item at this position, unlike updateRecyclerView, which replaces the whole
     * list.
     */
    fun notifyItemChanged(pos:Int)
    fun scrollToTop()
}
