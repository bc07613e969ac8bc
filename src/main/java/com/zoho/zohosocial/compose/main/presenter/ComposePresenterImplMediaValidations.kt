/*
 * Forwards the channel map to checkMediaValidations; since it returns Unit, any outcome comes only
 * from that call.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.mediaValidations(channels: LinkedHashMap<Int, RChannel>) {
    checkMediaValidations(channels)
}
