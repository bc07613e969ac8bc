/*
 * Passes the channel map to checkChannels and returns its Boolean unchanged, as a module-internal
 * extension.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.preChannelsCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
    return checkChannels(channels)
}
