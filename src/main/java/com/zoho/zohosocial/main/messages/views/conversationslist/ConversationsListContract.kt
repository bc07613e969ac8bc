/*
 * Declares what the conversations list screen provides: shimmer and illustration toggles, list
 * updates, IG refresh and fetch hooks, BSKY illustration controls, and its context and
 * RecyclerView.
 */
package com.zoho.zohosocial.main.messages.views.conversationslist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel

interface ConversationsListContract {

    fun showShimmers()
    fun hideShimmers()
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
    fun stopLoading()
    /**
     * Calling this with no argument passes a fresh empty list.
     */
    fun updateRecyclerView(conversations: ArrayList<ConversationsListViewModel> = ArrayList())
    fun enableDisableIGRefresh(isRefreshing: Boolean)

    val myContext: Context
    val recyclerView: RecyclerView

    fun showIGIllustration(error: String? = null)
    fun showBSKYIllustration()
    fun hideBSKYIllustration()
    fun fetchIGMessages()
    fun hideIGIllustration()

}
