/*
 * Passes the channel map and main-content hashtag count to checkHashtags, returning its Boolean
 * unchanged, with no logic of its own.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

internal fun ComposePresenterImpl.textHashtagsCheck(channels: LinkedHashMap<Int, RChannel>, mainContentHashTagSize: Int): Boolean {
    return checkHashtags(channels, mainContentHashTagSize)
}
