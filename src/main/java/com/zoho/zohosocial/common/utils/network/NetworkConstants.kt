/*
 * Fixed integer codes 1 to 5, one per named error state.
 */
package com.zoho.zohosocial.common.utils.network

object NetworkConstants{
    val NO_INTERNET = 1
    val GENERAL_ERROR = 2
    val CHANNEL_RECONNECT = 3
    val THROTTLE_LIMIT = 4
    val UNAVAILABLE_FEATURE = 5
}
