/*
 * Builds a fixed catalog of empty-state, error and restricted-access illustrations. Each entry is
 * an IllustrationModel that pairs an IllustrationConstants id with a localized title, a localized
 * description and a drawable. Every string is resolved eagerly while an instance is being
 * constructed, through resources taken from the application-wide context in ApplicationSingleton
 * rather than from the constructor's context. Callers create an instance and read its public vals,
 * and nothing is recomputed afterwards, so the text reflects the resource configuration that was
 * active at construction. Several entries share ids, strings or drawables, so an id alone does not
 * always pick out a single entry.
 */
package com.zoho.zohosocial.main.posts.model

import android.content.Context
import android.content.res.Resources
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton

/**
 * Holds the illustrations shown for empty, error and restricted states.
 * Each one has
 * - an id
 * - a title
 * - a description
 * - an image
 *
 * @param ctx - Context
 */
class Illustrations(var ctx: Context) {

    /**
     * Although declared lazy, this is resolved during construction anyway, because every val below
     * calls getString in its initializer. It must stay declared above those vals: property
     * initializers run top to bottom, and reading a delegated property before its delegate exists
     * fails.
     */
    private val mResources: Resources by lazy {
        // ApplicationSingleton.mContext must already be set before any instance is created. The !!
        // throws NullPointerException on null, which aborts construction of the whole catalog.
        ApplicationSingleton.mContext!!.resources
    }

    /**
     * Arguments are positional: the IllustrationConstants id, then the title string, the content
     * string and the drawable resource. Swapping the two string ids, or passing a drawable id in a
     * string slot, still compiles because all of them are Int resource ids, but it shows the wrong
     * resource.
     */
    val NO_INTERNET = IllustrationModel(
        IllustrationConstants.ILLUS_NO_INTERNET,
        mResources.getString(R.string.illus_no_internet_title),
        mResources.getString(R.string.illus_no_internet_content),
        R.drawable.illus_no_network_new
    )

    /**
     * The general error drawable is also used by both throttle entries and by UNAVAILABLE_FEATURE,
     * so replacing it changes all four screens.
     */
    val GENERAL_ERROR = IllustrationModel(
        IllustrationConstants.ILLUS_GENERAL_ERROR,
        mResources.getString(R.string.illus_general_error_title),
        mResources.getString(R.string.illus_general_error_content),
        R.drawable.illus_general_error_new
    )

    /**
     * THROTTLE_LIMIT and THROTTLE_LIMIT_GENERAL share the same title string and differ only by id
     * and content. The wording a caller gets depends on which property it reads.
     */
    val THROTTLE_LIMIT = IllustrationModel(
        IllustrationConstants.ILLUS_THROTTLE_LIMIT,
        mResources.getString(R.string.illus_throttle_limit_title),
        mResources.getString(R.string.illus_throttle_limit_content),
        R.drawable.illus_general_error_new
    )

    val THROTTLE_LIMIT_GENERAL = IllustrationModel(
        IllustrationConstants.ILLUS_THROTTLE_LIMIT_GENERAL,
        mResources.getString(R.string.illus_throttle_limit_title),
        mResources.getString(R.string.illus_throttle_limit_general_content),
        R.drawable.illus_general_error_new
    )

    /**
     * NO_ACCESS_FOR_STATS reuses this title string.
     */
    val UNAVAILABLE_FEATURE = IllustrationModel(
        IllustrationConstants.UNAVAILABLE_FEATURE,
        mResources.getString(R.string.illus_unavailable_feature_title),
        mResources.getString(R.string.illus_unavailable_feature_general_content),
        R.drawable.illus_general_error_new
    )

    /**
     * The four post-list empty states, from failed through published, each have their own id,
     * title, content and drawable, so none of them overlaps with another entry here.
     */
    val NO_FAILED_POSTS = IllustrationModel(
        IllustrationConstants.ILLUS_NO_FAILED_POSTS,
        mResources.getString(R.string.illus_no_failed_posts_title),
        mResources.getString(R.string.illus_no_failed_posts_content),
        R.drawable.illus_unpublished_posts_new
    )

    val NO_SCHEDULED_POSTS = IllustrationModel(
        IllustrationConstants.ILLUS_SCHEDULED_POSTS,
        mResources.getString(R.string.illus_no_scheduled_posts_title),
        mResources.getString(R.string.illus_no_scheduled_posts_content),
        R.drawable.illus_schedule_new
    )

    val NO_DRAFTS = IllustrationModel(
        IllustrationConstants.ILLUS_DRAFT,
        mResources.getString(R.string.illus_no_drafts_title),
        mResources.getString(R.string.illus_no_drafts_content),
        R.drawable.illus_drafts_new
    )

    val NO_PUBLISHED_POSTS = IllustrationModel(
        IllustrationConstants.ILLUS_PUBLISHED_POSTS,
        mResources.getString(R.string.illus_no_published_posts_title),
        mResources.getString(R.string.illus_no_published_posts_content),
        R.drawable.illus_published_posts_new
    )

    /**
     * From here through NO_MONITOR_COLUMNS, every entry uses the same illus_no_posts_new drawable
     * and differs only by id and text.
     */
    val NO_POST_MONITOR_FB_PAGE_MENTIONS = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_FB_PAGE_MENTIONS,
        mResources.getString(R.string.illus_no_posts_monitor_fb_page_mentions_title),
        mResources.getString(R.string.illus_no_posts_monitor_fb_page_mentions_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_FB_VISITOR_POSTS = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_FB_VISITOR_POSTS,
        mResources.getString(R.string.illus_no_posts_monitor_fb_visitor_posts_title),
        mResources.getString(R.string.illus_no_posts_monitor_fb_visitor_posts_content),
        R.drawable.illus_no_posts_new
    )
    /**
     * This entry is identical in id, title, content and drawable to
     * NO_POST_MONITOR_FB_VISITOR_POSTS. The two properties produce equal-looking models, and code
     * that matches on the id cannot tell them apart.
     */
    val NO_POST_MONITOR_FB_PAGE_SEARCH = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_FB_VISITOR_POSTS,
        mResources.getString(R.string.illus_no_posts_monitor_fb_visitor_posts_title),
        mResources.getString(R.string.illus_no_posts_monitor_fb_visitor_posts_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * This shares the ILLUS_MONITOR_FB_VISITOR_POSTS id and title with the visitor-posts entry,
     * and only its content string differs. A caller that switches on the id would therefore handle
     * it as the visitor-posts case.
     */
    val NO_PAGES_MONITOR_FB_PAGE_SEARCH = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_FB_VISITOR_POSTS,
        mResources.getString(R.string.illus_no_posts_monitor_fb_visitor_posts_title),
        mResources.getString(R.string.illus_no_posts_monitor_fb_visitor_no_pages_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_TW_MENTIONS = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_TW_MENTIONS,
        mResources.getString(R.string.illus_no_posts_monitor_tw_mentions_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_mentions_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_TW_TIMELINE = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_TW_TIMELINE,
        mResources.getString(R.string.illus_no_posts_monitor_tw_timeline_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_timeline_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_TW_LIKES = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_TW_LIKES,
        mResources.getString(R.string.illus_no_posts_monitor_tw_likes_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_likes_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * This shares its title with NO_POST_MONITOR_TW_LIKES but has its own ILLUS_TW_LIKES id and
     * the content string meant for likes by others.
     */
    val NO_TW_LIKES = IllustrationModel(
        IllustrationConstants.ILLUS_TW_LIKES,
        mResources.getString(R.string.illus_no_posts_monitor_tw_likes_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_likes_content_by_others),
        R.drawable.illus_no_posts_new
    )

    /**
     * The keyword title used here is also reused by NO_POST_MONITOR_TW_NO_USER, so editing that
     * string changes both screens.
     */
    val NO_POST_MONITOR_TW_KEYWORD = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_TW_KEYWORD,
        mResources.getString(R.string.illus_no_posts_monitor_tw_keyword_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_keyword_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_TW_USER = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_TW_USER,
        mResources.getString(R.string.illus_no_posts_monitor_tw_user_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_user_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * This reuses the ILLUS_MONITOR_TW_USER id from NO_POST_MONITOR_TW_USER together with the
     * keyword title. Only the content string distinguishes this case from the user-column entry.
     */
    val NO_POST_MONITOR_TW_NO_USER = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_TW_USER,
        mResources.getString(R.string.illus_no_posts_monitor_tw_keyword_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_no_user),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_TW_LISTS = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_TW_LISTS,
        mResources.getString(R.string.illus_no_posts_monitor_tw_lists_title),
        mResources.getString(R.string.illus_no_posts_monitor_tw_lists_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * This entry has its own ILLUS_MONITOR_NO_LISTS id and its own strings, separate from
     * NO_POST_MONITOR_TW_LISTS above, even though both use the same drawable.
     */
    val NO_MONITOR_TW_LISTS = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_NO_LISTS,
        mResources.getString(R.string.illus_no_lists_monitor_title),
        mResources.getString(R.string.illus_no_lists_monitor_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_LINKEDIN_PAGE_MENTIONS = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_LINKEDIN_PAGE_MENTIONS,
        mResources.getString(R.string.illus_no_posts_monitor_linkedin_page_mentions_title),
        mResources.getString(R.string.illus_no_posts_monitor_linkedin_page_mentions_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * Unlike its neighbours, this uses the generic illus_oops string as its title. Only the
     * content string is specific to this column.
     */
    val NO_POST_MONITOR_GP_KEYWORD = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_GP_KEYWORD,
        mResources.getString(R.string.illus_oops),
        mResources.getString(R.string.illus_no_posts_monitor_gp_keyword_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_IN_HASHTAG = IllustrationModel(
        IllustrationConstants.ILLUS_MONITOR_IN_HASHTAG,
        mResources.getString(R.string.illus_no_posts_monitor_in_hashtag_title),
        mResources.getString(R.string.illus_no_posts_monitor_in_hashtag_content),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_GMB_REVIEWS = IllustrationModel(
        IllustrationConstants.ILLUS_EMPTY_REVIEWS,
        mResources.getString(R.string.illus_no_posts_monitor_gmb_reviews_title),
        mResources.getString(R.string.illus_no_posts_monitor_gmb_questions_title),
        R.drawable.illus_no_posts_new
    )

    val NO_POST_MONITOR_GMB_QUESTIONS = IllustrationModel(
        IllustrationConstants.ILLUS_EMPTY_QUESTIONS,
        mResources.getString(R.string.illus_no_posts_monitor_gmb_questions_title),
        mResources.getString(R.string.illus_no_posts_monitor_gmb_questions_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * This is the last entry in the run of monitor entries that share the no-posts drawable. Its
     * id, ILLUS_NO_MONITOR_COLUMN, is not reused anywhere else in this catalog.
     */
    val NO_MONITOR_COLUMNS = IllustrationModel(
        IllustrationConstants.ILLUS_NO_MONITOR_COLUMN,
        mResources.getString(R.string.illus_no_monitor_columns_title),
        mResources.getString(R.string.illus_no_monitor_columns_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * The notification and insights empty states use their own drawables, which breaks the run of
     * the shared no-posts image.
     */
    val EMPTY_NOTIFICATIONS = IllustrationModel(
        IllustrationConstants.ILLUS_EMPTY_NOTIFICATIONS,
        mResources.getString(R.string.illus_empty_notifications_title),
        mResources.getString(R.string.illus_empty_notifications_content),
        R.drawable.illus_empty_notifications_new
    )

    val EMPTY_INSIGHTS = IllustrationModel(
        IllustrationConstants.ILLUS_EMPTY_INSIGHTS,
        mResources.getString(R.string.illus_empty_insights_title),
        mResources.getString(R.string.illus_empty_insights_content),
        R.drawable.illus_insights_new
    )

    /**
     * This returns to the shared no-posts drawable with its own id and strings.
     */
    val NO_CHANNELS_MONITOR = IllustrationModel(
        IllustrationConstants.ILLUS_NO_CHANNELS_MONITOR,
        mResources.getString(R.string.illus_no_channels_monitor_title),
        mResources.getString(R.string.illus_no_channels_monitor_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * This is the only entry here that uses illus_plan_upgrade, and its id constant is
     * MONITOR_PLAN_UPGRADE rather than one with the ILLUS_ prefix.
     */
    val MONITOR_PLAN_UPGRADE = IllustrationModel(
        IllustrationConstants.MONITOR_PLAN_UPGRADE,
        mResources.getString(R.string.illus_monitor_plan_upgrade_title),
        mResources.getString(R.string.illus_monitor_plan_upgrade_content),
        R.drawable.illus_plan_upgrade
    )

    /**
     * EMPTY_QUEUE_SLOTS and EMPTY_SMART_Q share the smartq drawable but carry separate ids and
     * strings.
     */
    val EMPTY_QUEUE_SLOTS = IllustrationModel(
        IllustrationConstants.ILLUS_EMPTY_QUEUE_SLOTS,
        mResources.getString(R.string.illus_queue_slots_title),
        mResources.getString(R.string.illus_queue_slots_content),
        R.drawable.illus_smartq_empty_new
    )

    val EMPTY_SMART_Q = IllustrationModel(
        IllustrationConstants.ILLUS_SMART_Q,
        mResources.getString(R.string.illus_no_smart_q_title),
        mResources.getString(R.string.illus_no_smart_q_content),
        R.drawable.illus_smartq_empty_new
    )

    /**
     * This carries ILLUS_SMART_Q, the same id as EMPTY_SMART_Q, while its strings and drawable are
     * the reconnect ones. Anything keyed on the id sees both entries as the same case, so callers
     * must use the property itself to tell them apart.
     */
    val CHANNEL_RECONNECT = IllustrationModel(
        IllustrationConstants.ILLUS_SMART_Q,
        mResources.getString(R.string.illus_channel_reconnect_title),
        mResources.getString(R.string.illus_channel_reconnect_content),
        R.drawable.illus_channel_disconnected_new
    )

    /**
     * NO_FOLLOWERS and NO_FOLLOWING share the followers drawable but have separate ids and
     * strings.
     */
    val NO_FOLLOWERS = IllustrationModel(
        IllustrationConstants.ILLUS_FOLLOWERS,
        mResources.getString(R.string.illus_channel_no_followers_title),
        mResources.getString(R.string.illus_channel_no_followers_content),
        R.drawable.illus_followers
    )

    val NO_FOLLOWING = IllustrationModel(
        IllustrationConstants.ILLUS_FOLLOWING,
        mResources.getString(R.string.illus_channel_no_following_title),
        mResources.getString(R.string.illus_channel_no_following_content),
        R.drawable.illus_followers
    )

    /**
     * This is the only entry here that uses illus_brand_health_new, paired with the
     * dashboard-specific id and strings.
     */
    val DASHBOARD_NO_CHANNELS = IllustrationModel(
        IllustrationConstants.ILLUS_DASHBOARD_NO_CHANNELS,
        mResources.getString(R.string.illus_no_channels_dashboard_title),
        mResources.getString(R.string.illus_no_channels_dashboard_content),
        R.drawable.illus_brand_health_new
    )

    /**
     * This reuses the empty-notifications drawable from EMPTY_NOTIFICATIONS but has its own id and
     * strings.
     */
    val PUBLISH_NOTIFICATION_NO_CHANNELS = IllustrationModel(
        IllustrationConstants.ILLUS_PUBLISH_NOTIFICATION_NO_CHANNELS,
        mResources.getString(R.string.illus_no_channels_publish_notification_title),
        mResources.getString(R.string.illus_no_channels_publish_notification_content),
        R.drawable.illus_empty_notifications_new
    )

    /**
     * MESSAGES_NO_CHANNELS, MESSAGES_EMPTY and CONVERSATION_EMPTY share illus_messages_empty,
     * while MESSAGES_NOT_ALLOWED has its own no-permission image. All four have distinct ids.
     */
    val MESSAGES_NO_CHANNELS = IllustrationModel(
        IllustrationConstants.ILLUS_MESSAGES_NO_CHANNELS,
        mResources.getString(R.string.illus_messages_no_channels_title),
        mResources.getString(R.string.illus_messages_no_channels_description),
        R.drawable.illus_messages_empty
    )

    val MESSAGES_NOT_ALLOWED = IllustrationModel(
        IllustrationConstants.ILLUS_MESSAGES_NOT_ALLOWED,
        mResources.getString(R.string.illus_messages_not_allowed_title),
        mResources.getString(R.string.illus_messages_not_allowed_description),
        R.drawable.illus_messages_no_permission_new
    )

    val MESSAGES_EMPTY = IllustrationModel(
        IllustrationConstants.ILLUS_MESSAGES_EMPTY,
        mResources.getString(R.string.illus_messages_empty_title),
        mResources.getString(R.string.illus_messages_empty_description),
        R.drawable.illus_messages_empty
    )

    val CONVERSATION_EMPTY = IllustrationModel(
        IllustrationConstants.ILLUS_CONVERSATION_EMPTY,
        mResources.getString(R.string.illus_conversation_empty_title),
        mResources.getString(R.string.illus_conversation_empty_description),
        R.drawable.illus_messages_empty
    )

    /**
     * This reminder entry parallels PUBLISH_NOTIFICATION_NO_CHANNELS but uses the no-posts
     * drawable rather than the notifications one.
     */
    val REMINDER_NOTIFICATION_NO_CHANNELS = IllustrationModel(
        IllustrationConstants.ILLUS_REMINDER_NOTIFICATION_NO_CHANNELS,
        mResources.getString(R.string.illus_no_channels_reminder_notification_title),
        mResources.getString(R.string.illus_no_channels_reminder_notification_content),
        R.drawable.illus_no_posts_new
    )

    /**
     * Apart from the title it shares with UNAVAILABLE_FEATURE, this entry has its own id,
     * permission-specific content and the illus_no_stats drawable.
     */
    val NO_ACCESS_FOR_STATS = IllustrationModel(
        IllustrationConstants.ILLUS_NO_ACCESS_FOR_STATS,
        mResources.getString(R.string.illus_unavailable_feature_title),
        mResources.getString(R.string.illus_no_permission_stats),
        R.drawable.illus_no_stats
    )

    /**
     * Any entry added below this one is also built eagerly at construction, which adds two more
     * getString lookups to every instance.
     */
    val NO_APPROVAL_POSTS = IllustrationModel(
        IllustrationConstants.ILLUS_NO_APPROVAL_POSTS,
        mResources.getString(R.string.illus_no_approval_posts_title),
        mResources.getString(R.string.illus_no_approval_posts_content),
        R.drawable.illus_no_posts_new
    )
}
