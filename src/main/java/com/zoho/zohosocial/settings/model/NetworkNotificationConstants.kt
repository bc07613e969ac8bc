/*
 * Maps each network's notification categories, plus published posts, failed posts and
 * do-not-disturb, to the string codes that identify them.
 */
package com.zoho.zohosocial.settings.model

/**
 * These are plain val properties, not const val, so each read goes through a getter.
 */
object NetworkNotificationConstants {
    //facebook
    val FB_POST_BY_OTHERS = "3"
    val FB_COMMENTS = "4"
    val FB_MESSAGES = "5"
    val FB_LIKES = "6"

    //twitter
    val TW_MENTIONS = "7"
    val TW_MESSAGES = "8"
    val TW_RETWEETS = "9"
    val TW_LIKES = "10"
    val TW_REPLY = "11"

    //google
    val GP_COMMENTS = "12"
    val GP_PLUSONE = "13"

    //others
    val PUBLISHED_POSTS = "0"
    val FAILED_POSTS = "1"
    /**
     * Unlike the numeric category codes, these three hold text values for a setting's switch.
     */
    val DO_NOT_DISTURB = "DND"
    val ON = "ON"
    val OFF = "OFF"

    //instagram
    val IN_COMMENTS = "15"
    val IN_DIRECT_PUBLISHING = "17"
    val IN_MESSAGES = "23"
    val IN_STORY_PUBLISHING = "24"
    val IN_VIDEO_PUBLISHING = "25"

    // tiktok
    val TIKTOK_MANUAL_PUBLISHING = "26"

    //linkedin
    val LINKEDIN_MESSAGES = "27"

    //bluesky
    val BLUESKY_MENTIONS = "30"
    val BLUESKY_MESSAGES = "31"
    val BLUESKY_REPOSTS = "32"
    val BLUESKY_FOLLOW = "33"
    val BLUESKY_LIKES = "34"
    val BLUESKY_REPLY = "35"
}
