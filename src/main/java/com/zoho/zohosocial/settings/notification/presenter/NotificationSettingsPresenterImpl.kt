/*
 * Forwards save requests to an interactor it builds with itself. It passes its own success and
 * failure handlers as callbacks: success shows a confirmation toast and failure is only logged.
 */
package com.zoho.zohosocial.settings.notification.presenter

import android.widget.Toast
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.settings.notification.interactor.NotificationSettingsInteractorImpl
import com.zoho.zohosocial.settings.notification.view.NotificationSettingsContract

class NotificationSettingsPresenterImpl(var contract: NotificationSettingsContract) : NotificationSettingsPresenter {
    val TAG = "NotificationSettingsPresenterImpl"
    /**
     * The interactor is built during construction and holds this presenter.
     */
    val interactor = NotificationSettingsInteractorImpl(this)
    override fun saveNetworkNotificationData() {
        interactor.saveNetworkNotificationData(::saveNetworkNotificationDataSuccess, ::saveNetworkNotificationDataFailure)
    }

    internal fun saveNetworkNotificationDataSuccess() {
        // The handler can be invoked from a network callback thread, and a toast must be shown on
        // the main thread.
        RunOnUiThread(contract.myContext).safely {
            Toast.makeText(contract.myContext, "Notification settings have been successfully updated.", Toast.LENGTH_LONG).show()
        }
    }

    internal fun saveNetworkNotificationDataFailure(error: String) {
        // The user sees nothing on failure; the error only appears in the log under TAG.
        MLog.e(TAG, error)
    }
}
