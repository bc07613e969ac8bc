/*
 * Forwards the channel map and image count, in that order, to mediaMustChannelCheck and returns
 * its Boolean unchanged.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.preMediaMustChannelCheck(channels: LinkedHashMap<Int, RChannel>, imagesSize: Int): Boolean {
    return mediaMustChannelCheck(channels, imagesSize)
}
