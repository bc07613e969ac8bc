/*
 * Presents a paginated conversation list by asking the interactor for pages and rebuilding the
 * list it hands to the view. The fetch methods replace the list, while the refetch methods append
 * to it, and both share the same success and failure callbacks. The isLoading flag stops requests
 * from overlapping. The paging values cursor, lnOffset and bsCursor are set from outside through
 * the update methods. They decide whether refetch runs and whether a trailing loader row is shown.
 */
package com.zoho.zohosocial.main.messages.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.messages.model.ConversationsListInteractorImpl
import com.zoho.zohosocial.main.messages.views.conversationslist.ConversationsListContract
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import java.net.URLEncoder

class ConversationsListPresenterImpl(var contract: ConversationsListContract) : ConversationsListPresenter {
    val TAG = "ConversationsListPresenterImpl"
    val interactor = ConversationsListInteractorImpl(this)
    var convos = arrayListOf<ConversationsListViewModel>()
    var cursor: String? = null
    /**
     * Set before each interactor call and reset only in the fetch callbacks, so a callback that
     * never arrives blocks every later fetch and refetch.
     */
    var isLoading = false
    var lnOffset : Int?=null
    var bsCursor:String?=null

    fun updateCursor(cursor: Any? = null) {
        MLog.e("CURSOR", cursor.toString())
        // The value is stored URL-encoded as UTF-8 text of its toString, so "a b" becomes "a+b".
        // Null stays null, which ends cursor-based paging.
        this.cursor = cursor?.let { URLEncoder.encode(it.toString(), "UTF-8") }
    }

    fun updateLnOffset(lnOffset: Int?){
        this.lnOffset = lnOffset
    }
    fun bsCursor(bsCursor: String?){
        this.bsCursor = bsCursor
    }

    override fun fetchConversations(limit : Int) {
        if (!isLoading) {
            isLoading = true
            interactor.fetchConversations(limit,this::fetchConversationsSuccess, this::fetchConversationsFailure)
        }
    }

    private fun fetchConversationsSuccess(data : ArrayList<ConversationsListViewModel>) {
        convos.clear()
        convos.addAll(data)
        contract.stopLoading()
        // Drops any loader rows that came in with the data. A single loader row is then appended
        // at the end only while some paging value remains.
        removeShimmers()
        if (cursor == null && lnOffset == null && bsCursor == null) {
            removeShimmers()
        } else {
            convos.add(ConversationsListViewModel(type = ConversationsListViewModel.LOADER))
        }
        contract.updateRecyclerView(convos)
        isLoading = false
    }

    private fun removeShimmers() {
        val iterator = convos.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Removes every LOADER row wherever it sits. Going through the iterator allows removal
            // during the loop without a ConcurrentModificationException.
            if (item.type == ConversationsListViewModel.LOADER || item.type == ConversationsListViewModel.LOADER) {
                iterator.remove()
            }
        }
    }

    private fun fetchConversationsFailure(error: String , illus : IllustrationModel) {
        contract.stopLoading()
        isLoading = false
        // A failed first fetch shows the illustration, since there are no rows to show.
        contract.showIllustration(illus)
        MLog.e(TAG, "fetchConversationsFailure: $error")
    }

    override fun refetchConversations(limit : Int) {
        // Runs only while at least one paging value is set. With all three null, there is no
        // further page to ask for.
        if (!isLoading && (cursor != null || lnOffset != null || bsCursor != null)) {
            isLoading = true
            interactor.refetchConversations(limit,cursor,lnOffset,bsCursor,this::refetchConversationsSuccess, this::refetchConversationsFailure)
        }
    }

    private fun refetchConversationsSuccess(data : ArrayList<ConversationsListViewModel>) {
        convos.addAll(data)
        contract.stopLoading()

        // This strips the previous page's trailing loader row, so at most one loader row ends the
        // list.
        removeShimmers()
        if (cursor == null && lnOffset == null && bsCursor == null) {
            removeShimmers()
        } else {
            convos.add(ConversationsListViewModel(type = ConversationsListViewModel.LOADER))
        }
        contract.updateRecyclerView(convos)
        isLoading = false
    }

    private fun refetchConversationsFailure(error: String, illus : IllustrationModel) {
        contract.stopLoading()
        isLoading = false
        // Unlike the first-fetch failure, no illustration is shown, so the rows already loaded
        // stay visible.
        MLog.e(TAG, "fetchConversationsFailure: $error")
    }

    override fun fetchIGStatus() {
        // Enabled while the status check runs, then disabled by both callbacks.
        contract.enableDisableIGRefresh(true)
        interactor.fetchIGDMStatus(this::onIGStatusSuccess, this::onIGStatusFailure)
    }

    private fun onIGStatusSuccess() {
        contract.fetchIGMessages()
        contract.hideIGIllustration()
        contract.enableDisableIGRefresh(false)
    }

    private fun onIGStatusFailure(error: String, illus: IllustrationModel?) {
        if (illus != null) {
            // With an illustration, this is handled like a failed first fetch, which also clears
            // isLoading.
            fetchConversationsFailure(error, illus)
        } else {
            contract.showIGIllustration(error)
        }
        contract.enableDisableIGRefresh(false)
    }

    //VERSION 2
    override fun fetchConversationsV2(limit: Int) {
        if (!isLoading) {
            isLoading = true
            interactor.fetchConversationsV2(limit,this::fetchConversationsSuccess, this::fetchConversationsFailure)
        }
    }

    override fun refetchConversationsV2(limit: Int) {
        // V2 pages by cursor alone. The shared success callback still checks lnOffset and bsCursor
        // when it decides on the loader row.
        if (!isLoading && cursor != null) {
            isLoading = true
            interactor.refetchConversationsV2(limit, cursor!!,this::refetchConversationsSuccess, this::refetchConversationsFailure)
        }
    }
}
