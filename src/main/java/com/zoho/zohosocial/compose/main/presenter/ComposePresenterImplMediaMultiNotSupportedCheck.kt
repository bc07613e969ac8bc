/*
 * Exposes multiMediaNotSupportedChannelCheck as a module-internal extension, passing the channel
 * map through and returning its Boolean unchanged.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.mediaMultiNotSupportedCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
    return multiMediaNotSupportedChannelCheck(channels)
}
