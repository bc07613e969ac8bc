/*
 * Declares one callback-based brand health refresh for dashboard presenters.
 */
package com.zoho.zohosocial.main.home.presenter

interface DashboardPresenter {

    fun refreshBrandHealth(onSuccess: () -> Unit, onFailure: (String) -> Unit)

}
