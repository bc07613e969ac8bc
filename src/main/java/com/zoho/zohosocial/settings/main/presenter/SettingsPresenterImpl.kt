/*
 * Passes each settings request from the view straight to a SettingsInteractorImpl built with this
 * presenter, and handles only the outcomes of the two save operations. A successful
 * post-notification save shows a long toast through the contract's context. A failure of either
 * save is only logged under TAG. The fetch and unregister calls return nothing, and this class
 * handles no result from them.
 */
package com.zoho.zohosocial.settings.main.presenter

import android.widget.Toast

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.settings.main.interactor.SettingsInteractorImpl
import com.zoho.zohosocial.settings.main.view.SettingsContract

class SettingsPresenterImpl(contract: SettingsContract) : SettingsPresenter {
    var contract: SettingsContract = contract
    val TAG: String = "SettingsPresenterImpl"
    /**
     * Built during construction with this presenter; contract and TAG are declared above it, so
     * both are already set when it runs.
     */
    val interactor: SettingsInteractorImpl = SettingsInteractorImpl(this)

    override fun savePostNotificationData() {
        interactor.savePostNotificationData(
            onSuccess = { savePostNotificationDataSuccess() },
            onFailure = { error -> savePostNotificationDataFailure(error) })
    }

    internal fun savePostNotificationDataSuccess() {
        // The toast is routed through RunOnUiThread on the contract's context rather than created
        // directly in the callback.
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(
                contract.myContext, "Notification settings have been successfully updated.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Only logs the error; the user sees no message when the save fails.
     */
    internal fun savePostNotificationDataFailure(error: String) {
        MLog.e(TAG, error)
    }

    override fun getNotificationsData() {
        interactor.getNotificationsData()
    }

    override fun getDNDStatus() {
        interactor.getDNDStatus()
    }

    override fun getLinkShortener() {
        interactor.getLinkShortener()
    }

    override fun saveDNDData() {
        interactor.saveDNDData(onSuccess = {saveDNDDataSuccess()},
            onFailure = {error -> saveDNDDataFailure(error)})
    }

    internal fun saveDNDDataFailure(error: String) {
        MLog.e(TAG, error)
    }

    override fun unregisterNotifications(zuid: String, portalId: String, brandId: String) {
        interactor.unregisterNotifications(zuid, portalId, brandId)
    }

    internal fun saveDNDDataSuccess() {
    }
}
