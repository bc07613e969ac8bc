/*
 * Connects the reports view to its interactor. Building the presenter keeps the view contract and
 * at once creates an interactor that points back to this presenter.
 */
package com.zoho.zohosocial.reports.presenter

import com.zoho.zohosocial.reports.model.DashboardReportsInteractorImpl
import com.zoho.zohosocial.reports.view.DashboardReportsContract

class DashboardReportsPresenterImpl(var contract: DashboardReportsContract):DashboardReportsPresenter { val interactor: DashboardReportsInteractorImpl = DashboardReportsInteractorImpl(this) }
