/*
 * Keeps the app's shared integer codes and broadcast action strings in one object, so that senders
 * and receivers compare the same values. The integers are grouped by their hundreds digit, and
 * every one of them, NONE included, is distinct, so a single code identifies one case. Each
 * string's value repeats its property name, except SESSION_ALERT_FILTER, whose value is a
 * different text, so a receiver must match on the value rather than the name.
 */
package com.zoho.zohosocial.common.data

object IntentConstants {

    /**
     * The 100s mix post filters with screens, so the hundreds digit groups these codes but does
     * not separate filters from screens; 107 and 108 are not taken.
     */
    val publishedPostsFilter = 102
    val scheduledPostsFilter = 101
    val approvalPostsFilter = 105
    val failedPostsFilter = 106
    val draftsFilter = 104
    val composeScreen = 103
    val settingsScreen = 109
    val scheduleScreen = 110
    val smartQScreen = 111
    val composeStoryScreen = 112

    /**
     * The 200s leave 206 to 208 free, so a new code can go there without clashing with an existing
     * one.
     */
    val publishedPosts = 201
    val monitorPosts = 202
    val hashtagPosts = 203
    val userProfileTweets = 204
    val userProfileLikes = 205
    val facebookReplies = 209
    val instagramReplies = 210
    val monitorCards = 211
    val tiktokReplies = 212

    val notificationSettings = 301
    val networkNotificationSettings = 302
    val brandSettings = 303

    /**
     * Nothing in the object checks that codes are unique, so a new value must be checked against
     * every group, not just its own hundred.
     */
    val imagePickerResultFetch = 401
    val framePickerResultFetch = 402
    val uploadFrameResultFetch = 403
    val captureMediaResult = 404
    val captureMediaImageResult = 405
    val camera = 406


    val timeZone = 501


    val imageEditor = 601
    val videoEditor = 602
    val videoTrimmer = 603
    val thumbnailGenerator = 604

    val instagramRepost = 701

    val gmbAnswerEdit = 801

    val socialPostDetail = 901
    val notificationAction = 902


    //ints for misc
    val NONE = 666


    //Broadcast messages
    val SESSION_ALERT_FILTER = "AUTHENTICATION_INTENT_FILTER"
    /**
     * Receivers match these by exact string, so changing a value breaks any receiver still
     * registered for the old text.
     */
    val BRAND_INTENT_FILTER = "BRAND_INTENT_FILTER"
    val MONITOR_INTENT_FILTER = "MONITOR_INTENT_FILTER"
    val POST_UPDATE_INTENT_FILTER = "POST_UPDATE_INTENT_FILTER"
    val SCHEDULE_UPDATE_INTENT_FILTER = "SCHEDULE_UPDATE_INTENT_FILTER"
    val DRAFT_UPDATE_INTENT_FILTER = "DRAFT_UPDATE_INTENT_FILTER"
    val FAILED_POST_UPDATE_INTENT_FILTER = "FAILED_POST_UPDATE_INTENT_FILTER"
    val NOTIFICATION_REFRESH_INTENT_FILTER = "NOTIFICATION_REFRESH_INTENT_FILTER"
    val NOTIFICATION_DOT_UPDATE_INTENT_FILTER = "NOTIFICATION_DOT_UPDATE_INTENT_FILTER"
    val TEAM_NOTIFICATION_DOT_UPDATE_INTENT_FILTER =
        "TEAM_NOTIFICATION_DOT_UPDATE_INTENT_FILTER"
    val NETWORK_NOTIFICATION_DOT_UPDATE_INTENT_FILTER =
        "NETWORK_NOTIFICATION_DOT_UPDATE_INTENT_FILTER"
    val PUBLISH_POST_REMINDER_FILTER_DIALOG = "PUBLISH_POST_REMINDER_FILTER_DIALOG"
    val PUBLISH_POST_NOTIFICATION_FILTER_VISIBILITY =
        "PUBLISH_POST_NOTIFICATION_FILTER_VISIBILITY"
    val PUBLISH_POST_NOTIFICATION_DOT_UPDATE_INTENT_FILTER =
        "PUBLISH_POST_NOTIFICATION_DOT_UPDATE_INTENT_FILTER"
    val MESSAGE_UPDATE_INTENT_FILTER = "MESSAGE_UPDATE_INTENT_FILTER"
    val WMS_FILE_UPLOAD_MESSAGE_RECEIVER = "WMS_FILE_UPLOAD_MESSAGE_RECEIVER"
    val APPROVAL_POST_UPDATE_INTENT_FILTER = "APPROVAL_POST_UPDATE_INTENT_FILTER"
    val BANNER_CLOSED_INTENT_FILTER = "BANNER_CLOSED_INTENT_FILTER"
}
