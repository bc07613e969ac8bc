package com.zoho.zohosocial.common.data

/**
 * Every number here is distinct and grouped by hundreds by area. A new value should join its group
 * and not reuse a number from elsewhere, because code comparing against these cannot tell equal
 * values apart.
 */
object IntentConstants {

    /**
     * Numbers within a group don't follow declaration order. For example, 101 is the scheduled
     * filter and 102 the published one.
     */
    val PublishedPostsFilter = 102
    val ScheduledPostsFilter = 101
    val ApprovalPostsFilter = 105
    val FailedPostsFilter = 106
    val DraftsFilter = 104
    val ComposeScreen = 103
    val SettingsScreen = 109
    val ScheduleScreen = 110
    val SmartQScreen = 111
    val ComposeStoryScreen = 112

    val PublishedPosts = 201
    val MonitorPosts = 202
    val HashtagPosts = 203
    val UserProfileTweets = 204
    val UserProfileLikes = 205
    val FacebookReplies = 209
    val InstagramReplies = 210
    val MonitorCards = 211
    val TiktokReplies = 212

    val NotificationSettings = 301
    val NetworkNotificationSettings = 302
    val BrandSettings = 303

    val ImagePickerResultFetch = 401
    val FramePickerResultFetch = 402
    val UploadFrameResultFetch = 403
    val CaptureMediaResult = 404
    val CaptureMediaImageResult = 405
    val Camera = 406


    val TimeZone = 501


    val ImageEditor = 601
    val VideoEditor = 602
    val VideoTrimmer = 603
    val ThumbnailGenerator = 604

    val InstagramRepost = 701

    val GmbAnswerEdit = 801

    val SocialPostDetail = 901
    val NotificationAction = 902


    //ints for misc
    val NONE = 666


    //Broadcast messages
    val SESSION_ALERT_FILTER = "AUTHENTICATION_INTENT_FILTER"
    /**
     * Senders and receivers match on the string value, not the constant name. The two are equal
     * here except SESSION_ALERT_FILTER above, whose value is "AUTHENTICATION_INTENT_FILTER".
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
