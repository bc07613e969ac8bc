/*
 * Forwards the channel map to videoNotSupportedChannelCheck and returns its Boolean as is, adding
 * no logic of its own.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.mediaVideoNotSupportedCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
    return videoNotSupportedChannelCheck(channels)
}
