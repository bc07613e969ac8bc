/*
 * Integer constants that tell sent messages (1) apart from received ones (2).
 */
package com.zoho.zohosocial.main.messages.model

object MessageTypes {
    val SENT = 1
    val RECEIVED = 2
}
