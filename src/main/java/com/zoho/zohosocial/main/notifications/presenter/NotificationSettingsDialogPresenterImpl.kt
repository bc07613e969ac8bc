/*
 * Clears all notifications from a settings dialog by calling the interactor with two private
 * method references as its callbacks. On success the view contract is told to clear its
 * notifications. On failure the error message is logged under this class's tag.
 */
package com.zoho.zohosocial.main.notifications.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.notifications.model.interactor.NotificationSettingsDialogInteractorImpl
import com.zoho.zohosocial.main.notifications.view.NotificationSettingsDialogContract

class NotificationSettingsDialogPresenterImpl(var contract: NotificationSettingsDialogContract) : NotificationSettingsDialogPresenter {

	companion object {
		const val TAG = "NotificationSettingsDialogPresenterImpl"
	}

	val interactor = NotificationSettingsDialogInteractorImpl(this)

	override fun clearAllNotifications() {
		interactor.clearAllNotifications(this::clearSuccess, this::clearFailure)
	}

	private fun clearSuccess() {
		contract.clearNotifications()
	}

	private fun clearFailure(error: String) {
		MLog.e(TAG, error)
		RunOnUiThread(contract.myContext).safely {

		}
	}
}
