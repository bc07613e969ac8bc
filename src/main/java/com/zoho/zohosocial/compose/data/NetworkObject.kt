/*
 * Gives integer codes to the supported networks and account kinds. ALL is 0 and UNDEFINED is -1,
 * and the codes are not contiguous, so no range covers them.
 */
package com.zoho.zohosocial.compose.data

object NetworkObject {
        val ALL = 0
        val UNDEFINED = -1
        val FACEBOOK_PAGE = 1
        val TWITTER_USER = 2
        val LINKEDIN_PAGE = 3
        val INSTAGRAM_USER = 5
        val PINTEREST_USER = 6
        val LINKEDIN_USER = 10
        val INSTAGRAM_BUSINESS_USER = 13
        val GOOGLE_MY_BUSINESS_PAGE = 14
        val FACEBOOK_GROUP = 15
        val TIKTOK = 19
        val MASTODON = 21
        val THREADS = 25
        val BLUESKY = 26
    }
