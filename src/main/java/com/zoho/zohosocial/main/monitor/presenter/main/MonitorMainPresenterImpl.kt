/*
 * Passes the screen's column requests to an interactor and screens its post-check results before
 * they reach the screen. Column lists go straight back through the caller's own callbacks. Post
 * checks instead go through private handlers: results for a column the screen has since left are
 * dropped, and failures are only logged.
 */
package com.zoho.zohosocial.main.monitor.presenter.main

import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.main.monitor.model.interactors.main.MonitorMainInteractorImpl
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainContract
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

class MonitorMainPresenterImpl: MonitorMainPresenter {

    var contract: MonitorMainContract
    val TAG = "MonitorMainPresenterImpl"
    /**
     * Built on first use, after the constructor body assigns contract, which the interactor reads
     * while it is being constructed.
     */
    val interactor by lazy { MonitorMainInteractorImpl(this) }

    constructor(contract: MonitorMainContract){
        this.contract = contract
    }

    override fun fetchColumns(onSuccess: (ArrayList<MonitorCardsModel>) -> Unit, onFailure: (String) -> Unit) {
        interactor.fetchColumns(onSuccess, onFailure)
    }


    override fun checkColumnPostsRealTime(selectedMonitorColumn: MonitorCardsModel, userId: String){
        // The results are wrapped in lambdas so the handlers can stay private, and the interactor
        // hands back the column it was asked about, which the success handler compares.
        interactor.checkColumnPostsRealTime(selectedMonitorColumn, userId, {monitorPostsModelList, network, column -> checkMonitorPostsSuccess(monitorPostsModelList, network, column)},{error, network -> checkMonitorPostsFailure(error, network)})
    }

    // Only applies the result if the column is still the one selected on screen
    private fun checkMonitorPostsSuccess(monitorPostsModelList: ArrayList<ViewModel>, network: Int, selectedColumn: MonitorCardsModel){
        // The id and the network must both match, and the numeric network code is turned into a
        // name before it is compared with the selected column's network.
        if(contract.selectedColumn.id == selectedColumn.id && contract.selectedColumn.network == SocialNetworkUtil.getNetworkName(network)) {
            contract.checkOldAndNewPosts(monitorPostsModelList, network, selectedColumn)
        }
    }

    private fun checkMonitorPostsFailure(error: String, network: String){
        MLog.e(TAG,"loadColumnFailure method, network - $network : $error")
    }

}
