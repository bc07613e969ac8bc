/*
 * Presenter entry point that asks for a profile's Twitter lists by id.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.presenter

interface MonitorTwitterListsPresenter {
    fun fetchLists(profile_id: String)
}
