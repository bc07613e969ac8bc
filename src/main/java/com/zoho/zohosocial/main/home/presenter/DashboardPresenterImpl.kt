/*
 * Implements the dashboard presenter by passing each brand health refresh, with both callbacks
 * unchanged, to an interactor it builds around itself.
 */
package com.zoho.zohosocial.main.home.presenter

import com.zoho.zohosocial.main.home.model.DashboardInteractorImpl
import com.zoho.zohosocial.main.home.view.dashboard.DashboardContract

class DashboardPresenterImpl(var view: DashboardContract) : DashboardPresenter {

    /**
     * The view property is assigned before this line runs, so the interactor receives a presenter
     * whose view is already set.
     */
    private val dashboardInteractor = DashboardInteractorImpl(this)

    companion object {
        const val TAG = "DashboardPresenterImpl"
    }

    override fun refreshBrandHealth(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        dashboardInteractor.refreshBrandHealth(onSuccess, onFailure)
    }

}
