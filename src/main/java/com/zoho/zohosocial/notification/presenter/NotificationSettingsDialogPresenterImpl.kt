/*
 * Asks a lazily built interactor to clear all notifications for the notification settings dialog
 * and routes the result back. On success the contract is told to clear its notifications; on
 * failure the error is logged under TAG.
 */
package com.zoho.zohosocial.notification.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.notification.interactor.NotificationSettingsDialogInteractorImpl
import com.zoho.zohosocial.notification.view.NotificationSettingsDialogContract

class NotificationSettingsDialogPresenterImpl : NotificationSettingsDialogPresenter{
    var contract: NotificationSettingsDialogContract
    /**
     * Built on first use, after the constructor has set contract, because the interactor reads the
     * context from it.
     */
    val interactor by lazy { NotificationSettingsDialogInteractorImpl(this@NotificationSettingsDialogPresenterImpl) }

    constructor(contract: NotificationSettingsDialogContract){
        this.contract = contract
    }

    companion object{
        const val TAG = "NotificationSettingsDialogPresenterImpl"
    }

    override fun clearAllNotifications() {
        // Bound references give the interactor this presenter's private handlers, so each result
        // passes through here before the contract sees it.
        interactor.clearAllNotifications(::clearSuccess,::clearFailure)
    }

    private fun clearSuccess(){
        contract.clearNotifications()
    }

    private fun clearFailure(error:String){
        MLog.e(TAG,error)
        RunOnUiThread(contract.getMyContext()).safely {
        }
    }
}
