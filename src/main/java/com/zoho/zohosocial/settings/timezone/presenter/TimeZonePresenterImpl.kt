/*
 * Drives the time zone screen by passing requests to TimeZoneInteractorImpl and routing its
 * callbacks back to the TimeZoneContract view. Fetching hands results to the view's list, or hides
 * the shimmers on failure. Saving shows a progress dialog, and on success runs a brand data sync
 * for the current portal. The dialog stays up until that sync succeeds or fails, and only a
 * successful sync calls onTimeZoneSaved.
 */
package com.zoho.zohosocial.settings.timezone.presenter

import android.widget.Toast
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.settings.timezone.model.TimeZoneInteractorImpl
import com.zoho.zohosocial.settings.timezone.model.TimeZoneModel
import com.zoho.zohosocial.settings.timezone.view.TimeZoneContract

class TimeZonePresenterImpl(var contract: TimeZoneContract): TimeZonePresenter {
    val TAG = "TimeZonePresenterImpl"
    val interactor = TimeZoneInteractorImpl(this)
    override fun fetchTimeZones(text: String) {
        interactor.fetchTimeZones(text, ::fetchTimeZonesSuccess, ::fetchTimeZonesFailure)
    }

    private fun fetchTimeZonesSuccess(timezones: ArrayList<TimeZoneModel>){

        contract.updateRecyclerView(timezones)
    }

    private fun fetchTimeZonesFailure(error: String?) {
        // Hides the loading placeholders so a failed fetch doesn't leave them showing; the list
        // itself is left unchanged.
        contract.hideShimmers()
        MLog.e(TAG, "fetchTimeZonesFailure $error")
    }

    override fun saveTimeZone(tz: TimeZoneModel) {
        contract.showProgressDialog()
        interactor.saveTimeZone(tz, ::saveTimeZoneSuccess, ::saveTimeZoneFailure)
    }

    private fun saveTimeZoneSuccess() {
        // A separate local interactor, shadowing the field, is built from the view's context just
        // for the sync.
        val interactor = BrandSyncInteractorImpl(contract.getMyContext())
        interactor.syncData(::brandSyncSuccess, ::brandSyncFailure, SessionManager(contract.getMyContext()).getCurrentPortalId())
    }

    private fun saveTimeZoneFailure(error: String?){
        MLog.e(TAG, "saveTimeZoneFailure $error")
        contract.hideProgressDialog()
        RunOnUiThread(contract.getMyContext()).safely {
            Toast.makeText(contract.getMyContext(), "Something went wrong!", Toast.LENGTH_LONG).show()
        }
    }

    private fun brandSyncSuccess() {
        contract.hideProgressDialog()
        contract.onTimeZoneSaved()
    }

    private fun brandSyncFailure(error: Any) {
        contract.hideProgressDialog()
        if(error is String) MLog.e(TAG, error)
    }
}
