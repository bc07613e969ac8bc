package com.zoho.zohosocial.settings.main.interactor

import okhttp3.Callback

/** Reports the save of the do-not-disturb state; on success the state is read again from the server. */
class SaveDndCallback(
    onSuccess: () -> Unit,
    interactor: SettingsInteractorImpl,
    onFailure: (String) -> Unit
) : Callback by SaveSettingsCallback(onSuccess, onFailure, interactor::getDNDStatus)
