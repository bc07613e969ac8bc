/*
 * Passes the channel map and text to checkURLLimitReached and returns that Boolean as is, adding
 * no logic of its own.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.textUrlLimitReached(channels: LinkedHashMap<Int, RChannel>, text: CharSequence) : Boolean {
    return checkURLLimitReached(channels, text)
}
