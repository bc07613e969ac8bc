/*
 * Holds the fixed analytics vocabulary as a tree of nested singleton objects that hold string
 * constants. Each top-level object is one group: its group field names the group, an Events object
 * lists the event names under it, and some groups add a KEYS object naming the properties that go
 * with certain events. Many event strings repeat word for word across groups, such as delete,
 * edit_as_new_post and select_network, so an event string identifies an action only when read
 * together with its group string. There is no behaviour and no shared mutable state, so no call
 * order applies.
 */
package com.zoho.zohosocial.common.utils.data.zanalytics

/**
 * Every member is a plain val, not a const val, so each read goes through a property getter on the
 * object, and none of these values can be used as an annotation argument.
 */
object ZAnalyticsConstants {

    /**
     * Covers actions in the post composer. Its nested NETWORK_PIN_KEYS object supplies the keys
     * that go with NETWORK_PIN.
     */
    object COMPOSE {
        val group = "compose"
        object Events {
            /**
             * Pairs with NETWORK_PIN_KEYS below, whose PINNED and NETWORK strings are the property
             * names for this event.
             */
            val NETWORK_PIN = "network_pin"
            val BRAND_SWITCH = "brand_switch"
            val IMAGE_EDIT_FROM_COMPOSE = "image_edit_from_compose"
            val VIDEO_EDIT_FROM_COMPOSE = "video_edit_from_compose"
            val IMAGE_EDIT_FROM_DETAIL = "image_edit_from_detail"
            val PUBLISH_NOW = "publish_now"
            val CUSTOM_SCHEDULE = "custom_schedule"
            val CUSTOM_Q = "custom_q"
            val SMART_Q = "smart_q"
            val SAVE_DRAFT = "save_draft"
            val SAVE_DRAFT_ON_CLOSE = "save_draft_on_close"
            val CUSTOM_THUMBNAIL = "custom_thumbnail"
            val REEL_POST = "reel_post"
            /**
             * The string value stops at share_to_feed even though the constant name ends in OPTED,
             * so searching for the value will not find the word opted.
             */
            val REELS_SHARE_TO_FEED_OPTED = "reels_share_to_feed"
        }
        object NETWORK_PIN_KEYS {
            val PINNED = "pinned"
            val NETWORK = "network"
        }
    }
   /**
    * Mirrors COMPOSE for stories under its own group string. It has no network pin, detail-edit,
    * thumbnail or reel events, and it adds caption and text-background events that COMPOSE lacks.
    */
   object  COMPOSESTORY {
       val group = "compose_story"
       object Events {
           val BRAND_SWITCH = "brand_switch"
           val IMAGE_EDIT_FROM_COMPOSE = "image_edit_from_compose"
           val VIDEO_EDIT_FROM_COMPOSE = "video_edit_from_compose"
           val PUBLISH_NOW = "publish_now"
           val CUSTOM_SCHEDULE = "custom_schedule"
           val CUSTOM_Q = "custom_q"
           val SMART_Q = "smart_q"
           val SAVE_DRAFT = "save_draft"
           val SAVE_DRAFT_ON_CLOSE = "save_draft_on_close"
           /**
            * This event and the next appear only in the story composer group.
            */
           val ADD_CAPTION = "add_caption"
           val CREATE_TEXT_WITH_BG = "create_text_with_bg"

       }
    }
    object Theme {
        val group = "theme"
        object Events {
            val DARK_THEME = "dark_theme"
            val LIGHT_THEME = "light_theme"
            val SYSTEM_DEFAULT = "system_default"
        }
    }
    object GENERAL {
        val group = "general"
        object Events {
            val BRAND_ICON_TAP_BRAND_SWITCH = "brand_icon_tap_brand_switch"
            val GALLERY_IMAGE_LONG_PRESS_PREVIEW = "gallery_image_long_press_preview"
            val CAMERA_FAB_CLICKED = "camera_fab_clicked"
            val PIP_MODE_ENTERED = "pip_mode_entered"
            /**
             * Pairs with URL_ROLLING_THROTTLE_LIMIT_KEYS, whose URL key names the property for
             * this event.
             */
            val URL_ROLLING_THROTTLE_LIMIT = "url_rolling_throttle_limit"
        }
        object URL_ROLLING_THROTTLE_LIMIT_KEYS {
            val URL = "url"
        }
    }
    object APP_PREFERENCES {
        val group = "app_preferences"
        object Events {
            val APP_PREFERENCE_VIDEO_AUTOPLAY = "app_preference_video_autoplay"
            val APP_PREFERENCE_VIDEO_PIP_MODE = "app_preference_video_pip_mode"
            val APP_PREFERENCE_TEXT_COPY = "app_preference_text_copy"
        }

        /**
         * The STATUS key applies to all three preference events above.
         * PRIVACY_SETTINGS_KEYS.STATUS uses the same string, so only the group tells the two
         * apart.
         */
        object APP_PREFERENCE_KEYS {
            val STATUS = "status"
        }
    }
    object PRIVACY_SETTINGS {
        val group = "privacy_settings"
        object Events {
            val SEND_DIAGNOSTIC_INFORMATION = "send_diagnostic_information"
            val CRASH_REPORTS = "crash_reports"
            val SEND_ANONYMOUSLY = "send_anonymously"
        }

        object PRIVACY_SETTINGS_KEYS {
            val STATUS = "status"
        }
    }

    /**
     * The menu of actions on a published post. PUBLISH_STORIES_MORE below keeps only four of these
     * seven events and shares their strings.
     */
    object PUBLISH_POST_MORE {
        val group = "publish_post_more"
        object Events {
            val INSIGHTS = "insights"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val COPY_POST_URL = "copy_post_url"
            val SHARE_POST_VIA = "share_post_via"
            val COPY_POST_CONTENT = "copy_post_content"
            val OPEN_IN_APP = "open_in_app"
            val DELETE = "delete"
        }
        object OPEN_IN_APP_KEYS {
            /**
             * This value is the only camelCase string in the file; all others are snake_case.
             * Editing it changes the key itself, not just the constant name.
             */
            val APP_NAME = "appName"
        }
    }
    object PUBLISH_STORIES_MORE {
        val group = "publish_stories_more"
        object Events {
            val INSIGHTS = "insights"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val SHARE_POST_VIA = "share_post_via"
            val DELETE = "delete"
        }
    }
    /**
     * Unlike the schedule, draft and failed filter groups, this one has SORT_BY and lacks
     * SELECT_TYPE and SELECT_MEMBER.
     */
    object PUBLISH_POST_FILTER {
        val group = "publish_post_filter"
        object Events {
            val SELECT_NETWORK = "select_network"
            val SORT_BY = "sort_by"
            val SELECT_DATE = "select_date"
            val CLEAR_ALL = "clear_all"
        }
    }
    object PUBLISH_POST_GENERAL {
        val group = "publish_post_general"
        object Events {
            val VIEW_LIKES_LIST = "view_likes_list"
            val VIEW_RETWEETERS_LIST = "view_retweeters_list"
            val POST_COMMENT = "post_comment"
            val POST_REPLY_TO_COMMENT = "post_reply_to_comment"
            val POST_TWITTER_REPLY = "post_twitter_reply"
            val INSIGHTS_FROM_DETAIL = "insights_from_detail"
        }
    }

    /**
     * Scheduled posts and scheduled stories use the same five event strings, so
     * SCHEDULE_STORIES_MORE differs from this group only in its group value.
     */
    object SCHEDULE_POST_MORE {
        val group = "schedule_post_more"
        object Events {
            val POST_NOW = "post_now"
            val EDIT_POST = "edit_post"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val MOVE_TO_DRAFT = "move_to_draft"
            val DELETE = "delete"
        }
    }
    object SCHEDULE_STORIES_MORE {
        val group = "schedule_stories_more"
        object Events {
            val POST_NOW = "post_now"
            val EDIT_POST = "edit_post"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val MOVE_TO_DRAFT = "move_to_draft"
            val DELETE = "delete"
        }
    }

    /**
     * The schedule, draft and failed filter groups each declare the same five event strings. Only
     * their group values differ.
     */
    object SCHEDULE_POST_FILTER {
        val group = "schedule_post_filter"
        object Events {
            val SELECT_TYPE = "select_type"
            val SELECT_NETWORK = "select_network"
            val SELECT_MEMBER = "select_member"
            val SELECT_DATE = "select_date"
            val CLEAR_ALL = "clear_all"
        }
    }

    /**
     * The two events here separate opening the options menu by tapping the cell from opening it
     * with the button. The draft and failed general groups repeat the same pair.
     */
    object SCHEDULE_POST_GENERAL {
        val group = "schedule_post_general"
        object Events {
            val TAP_ON_CELL_FOR_MORE_OPTIONS = "tap_on_cell_for_more_options"
            val TAP_ON_BUTTON_FOR_MORE_OPTIONS = "tap_on_button_for_more_options"
        }
    }

    object DRAFT_POST_MORE {
        val group = "draft_post_more"
        object Events {
            val EDIT_POST = "edit_post"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val DELETE = "delete"
        }
    }
    object DRAFT_STORIES_MORE {
        val group = "draft_stories_more"
        object Events {
            val EDIT_POST = "edit_post"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val DELETE = "delete"
        }
    }

    object DRAFT_POST_FILTER {
        val group = "draft_post_filter"
        object Events {
            val SELECT_TYPE = "select_type"
            val SELECT_NETWORK = "select_network"
            val SELECT_MEMBER = "select_member"
            val SELECT_DATE = "select_date"
            val CLEAR_ALL = "clear_all"
        }
    }

    object DRAFT_POST_GENERAL {
        val group = "draft_post_general"
        object Events {
            val TAP_ON_CELL_FOR_MORE_OPTIONS = "tap_on_cell_for_more_options"
            val TAP_ON_BUTTON_FOR_MORE_OPTIONS = "tap_on_button_for_more_options"
        }
    }

    /**
     * Failed posts swap the scheduled group's POST_NOW for RETRY_NOW and keep the other four
     * events. FAILED_STORIES_MORE repeats the same set.
     */
    object FAILED_POST_MORE {
        val group = "failed_post_more"
        object Events {
            val RETRY_NOW = "retry_now"
            val EDIT_POST = "edit_post"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val MOVE_TO_DRAFT = "move_to_draft"
            val DELETE = "delete"
        }
    }
    object FAILED_STORIES_MORE {
        val group = "failed_stories_more"
        object Events {
            val RETRY_NOW = "retry_now"
            val EDIT_POST = "edit_post"
            val EDIT_AS_NEW_POST = "edit_as_new_post"
            val MOVE_TO_DRAFT = "move_to_draft"
            val DELETE = "delete"
        }
    }

    object FAILED_POST_FILTER {
        val group = "failed_post_filter"
        object Events {
            val SELECT_TYPE = "select_type"
            val SELECT_NETWORK = "select_network"
            val SELECT_MEMBER = "select_member"
            val SELECT_DATE = "select_date"
            val CLEAR_ALL = "clear_all"
        }
    }

    object FAILED_POST_GENERAL {
        val group = "failed_post_general"
        object Events {
            val TAP_ON_CELL_FOR_MORE_OPTIONS = "tap_on_cell_for_more_options"
            val TAP_ON_BUTTON_FOR_MORE_OPTIONS = "tap_on_button_for_more_options"
        }
    }
    /**
     * Uses an EVENTS object in capitals rather than Events. It holds both the event name and
     * REASON, a property key, and LOGOUT_FAIL follows the same layout.
     */
    object LOGIN_FAIL{
        val group="login_fail"
        object EVENTS {
            val LOGIN_FAILED="login_failed"
            /**
             * This is a property key, not an event name, even though it sits inside EVENTS.
             */
            val REASON="reason"
        }
    }
    object LOGOUT_FAIL{
        val group="logout_fail"
        object EVENTS {
            val LOGOUT_FAILED="logout_failed"
            val REASON="reason"
        }
    }
    /**
     * Unlike other groups, the event name sits directly on the object as event. Its EVENTS object
     * holds only property keys: class, method and error.
     */
    object TOKEN_FAIL{
        val group="token_fail"
        val event="token_failed"
        object EVENTS {
            val CLASS="class"
            val METHOD="method"
            val ERROR="error"
        }
    }
    /**
     * Each event except the open-tap one names an entry point (compose, notification, push
     * notification, share extension), so the same publishing action is counted per source.
     */
    object INSTAGRAM_MANUAL_PUBLISHING{
        val group = "instagram_manual_publishing"

        object Events {
            val IG_PUBLISHING_OPEN_INSTAGRAM_DID_TAP = "ig_publishing_open_instagram_did_tap"
            val IG_PUBLISHING_FROM_COMPOSE ="ig_publishing_from_compose"
            val IG_PUBLISHING_FROM_NOTIFICATION = "ig_publishing_from_notification"
            val IG_PUBLISHING_FROM_PUSH_NOTIFICATION = "ig_publishing_from_push_notification"
            val IG_PUBLISHING_FROM_SHARE_EXTENSION = "ig_publishing_from_share_extension"
        }
    }
    /**
     * The story variant has the same five sources as the post variant above, with ig_story in
     * place of ig in every value.
     */
    object INSTAGRAM_STORY_MANUAL_PUBLISHING{
        val group = "instagram_story_manual_publishing"
        object Events {
            val IG_STORY_PUBLISHING_OPEN_INSTAGRAM_DID_TAP = "ig_story_publishing_open_instagram_did_tap"
            val IG_STORY_PUBLISHING_FROM_NOTIFICATION = "ig_story_publishing_from_notification"
            val IG_STORY_PUBLISHING_FROM_PUSH_NOTIFICATION = "ig_story_publishing_from_push_notification"
            val IG_STORY_PUBLISHING_FROM_SHARE_EXTENSION = "ig_story_publishing_from_share_extension"
            val IG_STORY_PUBLISHING_FROM_COMPOSE = "ig_story_publishing_from_compose"
        }
    }
    /**
     * Follows the Instagram manual publishing layout with a tiktok prefix on every value.
     */
    object TIKTOK_MANUAL_PUBLISHING{
        val group = "tiktok_manual_publishing"

        object Events {
            /**
             * The constant and its value both contain open_instagram under the tiktok prefix. Any
             * lookup by this string has to match it exactly as written.
             */
            val TIKTOK_PUBLISHING_OPEN_INSTAGRAM_DID_TAP = "tiktok_publishing_open_instagram_did_tap"
            val TIKTOK_PUBLISHING_FROM_COMPOSE ="tiktok_publishing_from_compose"
            val TIKTOK_PUBLISHING_FROM_NOTIFICATION = "tiktok_publishing_from_notification"
            val TIKTOK_PUBLISHING_FROM_PUSH_NOTIFICATION = "tiktok_publishing_from_push_notification"
            val TIKTOK_PUBLISHING_FROM_SHARE_EXTENSION = "tiktok_publishing_from_share_extension"
        }}
}
