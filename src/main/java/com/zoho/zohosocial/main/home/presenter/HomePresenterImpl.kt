/*
 * Passes brand health refreshes for the home view to a home interactor. The interactor is built
 * holding this presenter and receives both callbacks unchanged.
 */
package com.zoho.zohosocial.main.home.presenter

import com.zoho.zohosocial.main.home.model.HomeInteractorImpl
import com.zoho.zohosocial.main.home.view.dashboard.HomeContract

class HomePresenterImpl(var view: HomeContract) : DashboardPresenter {

    val homeInteractor = HomeInteractorImpl(this)

    override fun refreshBrandHealth(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        homeInteractor.refreshBrandHealth(onSuccess, onFailure)
    }

}
