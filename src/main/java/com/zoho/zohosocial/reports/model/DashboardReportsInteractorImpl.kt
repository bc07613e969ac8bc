/*
 * An interactor that keeps a changeable reference back to the concrete reports presenter.
 */
package com.zoho.zohosocial.reports.model

import com.zoho.zohosocial.reports.presenter.DashboardReportsPresenterImpl

class DashboardReportsInteractorImpl(var presenter: DashboardReportsPresenterImpl):DashboardReportsInteractor { }
