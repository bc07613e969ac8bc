/*
 * Five navigation destinations given consecutive integer ids from 0 to 4.
 */
package com.zoho.zohosocial.main.home.model

object NavigationConstants {

    val HOME = 0
    val POSTS = 1
    val MESSAGES = 2
    val MONITOR = 3
    val NOTIFICATIONS = 4
}
