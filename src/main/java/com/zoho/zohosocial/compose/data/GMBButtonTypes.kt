/*
 * Fixed integer codes naming button kinds; the numbering skips 3.
 */
package com.zoho.zohosocial.compose.data

object GMBButtonTypes {
    val LEARN_MORE = 1
    val SIGN_UP = 2
    val ORDER_ONLINE = 4
    val BOOK = 5
    val BUY = 6
    val NONE = 7
}
