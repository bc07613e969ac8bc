/*
 * Forwards the channel map and text to checkLimitValidations; returning Unit, it yields no result
 * of its own.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.textLimitValidations(channels: LinkedHashMap<Int, RChannel>, text: CharSequence) {
    checkLimitValidations(channels, text)
}
