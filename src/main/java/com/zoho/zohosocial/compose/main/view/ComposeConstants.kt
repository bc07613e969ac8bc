/*
 * Holds fixed integer thresholds, one per named channel, plus a separate LIMIT_THRESHOLD of 20.
 */
package com.zoho.zohosocial.compose.main.view

object ComposeConstants {
    val TIKTOK_THRESHOLD = 150
    val TWITTER_THRESHOLD = 280
    val PINTEREST_THRESHOLD = 500
    val LINKEDIN_THRESHOLD = 1300
    val GMB_THRESHOLD = 1500
    val INSTAGRAM_THRESHOLD = 2200
    val FACEBOOK_THRESHOLD = 65000
    val LIMIT_THRESHOLD = 20
}
