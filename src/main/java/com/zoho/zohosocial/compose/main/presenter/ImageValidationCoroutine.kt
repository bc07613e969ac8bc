/*
 * Delegates to the presenter's image-support check for the selected channels and returns its
 * result unchanged.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

import java.util.LinkedHashMap

internal suspend fun imageValidationCoroutine(presenter: ComposePresenterImpl, selectedChannels: LinkedHashMap<Int, RChannel>): Boolean {
    return presenter.imageNotSupportedChannelCheck(selectedChannels)
}
