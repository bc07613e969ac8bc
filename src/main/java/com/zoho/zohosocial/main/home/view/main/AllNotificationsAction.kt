/*
 * Callable action that, when the current brand allows notifications, makes the toolbar's
 * notification frame visible, and otherwise asks MainActivity to hide all notifications.
 */
package com.zoho.zohosocial.main.home.view.main

import android.view.View
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

internal class AllNotificationsAction(
    private val currentBrand: RBrand,
    private val activity: MainActivity
): () -> Unit {

    override fun invoke() {
        if (currentBrand.is_notifications_allowed) {
            activity.mBinding.tool.notificationFrame.visibility = View.VISIBLE
        } else {
            activity.hideAllNotification()
        }
    }
}
