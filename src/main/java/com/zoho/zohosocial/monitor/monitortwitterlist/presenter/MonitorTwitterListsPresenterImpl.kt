/*
 * Connects the Twitter lists screen to the interactor. A fetch request is passed to the
 * interactor. On success its result replaces the shared list shown in the recycler view; on
 * failure the list is cleared and a no-internet or general-error illustration is shown.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.monitor.monitortwitterlist.interactor.MonitorTwitterListsInteractorImpl
import com.zoho.zohosocial.monitor.monitortwitterlist.view.MonitorTwitterListsContract
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel

class MonitorTwitterListsPresenterImpl(var contract: MonitorTwitterListsContract) : MonitorTwitterListsPresenter {

    val TAG = "MonitorTwitterListsPresenterImpl"

    /**
     * A single list instance is kept for the presenter's lifetime; its contents are replaced on
     * each result, and this same instance is passed to the view.
     */
    val twLists = ArrayList<TwitterListViewModel>()

    /**
     * Built after contract is set, because the interactor reads contract.getMyContext() while it is
     * constructed.
     */
    val monitorTwitterListsInteractor = MonitorTwitterListsInteractorImpl(this)

    override fun fetchLists(profile_id: String) {
        monitorTwitterListsInteractor.fetchLists(profile_id, this::fetchListsSuccess, this::fetchListsFailure)
    }

    private fun fetchListsSuccess(listsList: ArrayList<TwitterListViewModel>) {
        twLists.clear()
        twLists.addAll(listsList)
        contract.updateRecyclerView(twLists)
    }

    private fun fetchListsFailure(error: String, type: Int) {
        // The list is emptied on any failure, and only an illustration is sent to the view.
        twLists.clear()
        if (type == NetworkConstants.NO_INTERNET) {
            contract.showIllustration(Illustrations(contract.getMyContext()).NO_INTERNET)
        } else {
            contract.showIllustration(Illustrations(contract.getMyContext()).GENERAL_ERROR)
        }
        MLog.e(TAG, error)
    }


}
