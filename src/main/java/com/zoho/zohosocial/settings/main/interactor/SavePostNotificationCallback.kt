package com.zoho.zohosocial.settings.main.interactor

import okhttp3.Callback

/** Reports the save of the post-notification types; on success the settings are read again. */
class SavePostNotificationCallback(
    onFailure: (String) -> Unit,
    onSuccess: () -> Unit,
    interactor: SettingsInteractorImpl
) : Callback by SaveSettingsCallback(onSuccess, onFailure, interactor::getNotificationsData)
