/*
 * Declares the contract for loading a Twitter profile's lists, reporting either parsed list models
 * or an error message with a code.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.interactor

import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel

interface MonitorTwitterListsInteractor {
    fun fetchLists(profile_id: String, onSuccess: (listsList: java.util.ArrayList<TwitterListViewModel>) -> Unit, onFailure: (error: String, errorCode: Int) -> Unit)
}
