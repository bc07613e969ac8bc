/*
 * Lists the calls a drafts screen must answer so that other code can drive it: supplying its
 * context and list, toggling loading states and the compose button, and replacing the rows or
 * showing an illustration.
 */
package com.zoho.zohosocial.main.posts.view.drafts

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel

import java.util.ArrayList

/**
 * Contract interface to display views related to the drafts screen
 */
interface DraftsContract {
    /**
     * The return type is nullable, so callers must check the result before use.
     */
    fun getMyContext(): Context?
    fun scrollToTop()
    fun getRecyclerView(): RecyclerView?
    fun updateRefreshingStatus(status: Boolean)
    fun showShimmers()
    fun hideShimmers()
    fun showComposeFab()
    fun hideComposeFab()
    fun showDeletePostLoading()
    fun hideDeletePostLoading()
    /**
     * Passes the full row list, and each row's type picks its layout.
     */
    fun updateRecyclerView(list: ArrayList<DraftsViewModel>)
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
}
