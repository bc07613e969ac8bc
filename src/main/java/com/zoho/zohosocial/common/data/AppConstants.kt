/*
 * Holds the app's shared constants, grouped into nested singleton objects by feature, plus two
 * helpers that pick a thumbnail support list by post type. Most members are fixed values or lists
 * of NetworkObject codes. Temp and TwitterUserDetails hold mutable state that lives for the whole
 * process and is reachable from anywhere. CommentChar.MASTODON_LIMIT is read from CharacterConfig
 * once, when CommentChar is first initialised.
 */
package com.zoho.zohosocial.common.data

import android.content.Intent

import com.zoho.zohosocial.compose.data.CharacterConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType

object AppConstants {
    /**
     * Only NetworkPostType.POST selects the post list. Any other value, including an unknown one,
     * falls through to the reel list. Called with no argument, it returns
     * EXTERNAL_IMAGE_SUPPORTED_NETWORK_POST.
     */
    fun getExternalThumbSupportedChannels(
        networkPostType: Int = NetworkPostType.POST
    ): List<Int> =
        if (networkPostType == NetworkPostType.POST) {
            CustomThumbnail.EXTERNAL_IMAGE_SUPPORTED_NETWORK_POST
        } else {
            CustomThumbnail.EXTERNAL_IMAGE_SUPPORTED_NETWORK_REEL
        }

    /**
     * Uses the same POST-or-else rule as getExternalThumbSupportedChannels, but reads the
     * internal-image lists.
     */
    fun getInternalThumbSupportedChannels(
        networkPostType: Int = NetworkPostType.POST
    ): List<Int> =
        if (networkPostType == NetworkPostType.POST) {
            CustomThumbnail.INTERNAL_IMAGE_SUPPORTED_NETWORK_POST
        } else {
            CustomThumbnail.INTERNAL_IMAGE_SUPPORTED_NETWORK_REEL
        }

    /**
     * Each database has its own version constant, so one can be changed without touching the
     * others. All are currently 4.
     */
    object DatabaseVersions {
        const val SESSION_DB = 4
        const val BRAND_DB = 4
        const val MONITOR_DB = 4
        const val SN_DB = 4
        const val PORTALS_DB = 4
        const val METRICS_DB = 4
        const val OFFLINE_DRAFTS_DB = 4
    }

    /**
     * These are lowercase network keys. LINKEDINPAGE maps to the plain "linkedin", and
     * INSTAGRAM_BUSINESS and INSTAGRAM_BUSINESS_ACCOUNT are two distinct strings.
     */
    object Networks {
        const val TWITTER = "twitter"
        const val FACEBOOK = "facebook"
        const val FACEBOOKGROUP = "facebookgroup"
        const val LINKEDINPAGE = "linkedin"
        const val LINKEDINPROFILE = "linkedinprofile"
        const val INSTAGRAM = "instagram"
        const val INSTAGRAM_BUSINESS = "instagram_business"
        const val GOOGLEMYBUSINESS = "googlemybusiness"
        const val TIKTOK = "tiktok"
        const val MASTODON = "mastodon"
        const val PINTEREST = "pinterest"
        const val THREADS = "threads"
        const val INSTAGRAM_BUSINESS_ACCOUNT = "instagram_business_account"
        const val BLUESKY = "bluesky"
    }

    /**
     * The four lists differ on purpose. FACEBOOK_PAGE appears only in the post lists, TIKTOK only
     * in the internal lists, and INSTAGRAM_USER in every list except the external post one.
     */
    object CustomThumbnail {
        val INTERNAL_IMAGE_SUPPORTED_NETWORK_POST: List<Int> =
            listOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.TWITTER_USER,
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.TIKTOK,
                NetworkObject.PINTEREST_USER,
                NetworkObject.MASTODON,
            )
        val INTERNAL_IMAGE_SUPPORTED_NETWORK_REEL: List<Int> =
            listOf(
                NetworkObject.TWITTER_USER,
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.TIKTOK,
                NetworkObject.PINTEREST_USER,
                NetworkObject.MASTODON,
            )
        val EXTERNAL_IMAGE_SUPPORTED_NETWORK_POST: List<Int> =
            listOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.TWITTER_USER,
                NetworkObject.PINTEREST_USER,
                NetworkObject.MASTODON,
            )
        val EXTERNAL_IMAGE_SUPPORTED_NETWORK_REEL: List<Int> =
            listOf(
                NetworkObject.TWITTER_USER,
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.PINTEREST_USER,
                NetworkObject.MASTODON,
            )
    }

    object Monitor {
        /**
         * This is an Array, not a List like the other SUPPORTED_NETWORK members, so callers get
         * array semantics such as identity-based equals.
         */
        val SUPPORTED_NETWORK =
            arrayOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.TWITTER_USER,
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.LINKEDIN_PAGE,
            )
    }

    object FeaturePropChange {
        const val PARAM_NAME = "fb_reels_mobile_start_time"
    }

    object API {
        const val PATH = "/social/v0"
    }

    const val DEFAULT_SCOPES =
        "aaaserver.profile.READ,zohocontacts.userphoto.READ,zohosocial.client.ALL,ZohoFiles.files.ALL"

    /**
     * Expands at compile time to the four default scopes, a comma, then GBM_SCOPE. It can refer to
     * Scope even though Scope is declared below, because both are const.
     */
    const val ALL_SCOPES = "$DEFAULT_SCOPES,${Scope.GBM_SCOPE}"

    object Scope {
        const val GBM_SCOPE = "zohosocial.socialapi.googlebusiness.messages.ALL"
    }

    /**
     * These are process-wide mutable vars with no locking. A value set by one screen stays visible
     * everywhere until it is reassigned or the process ends. postIntent starts as an Intent with
     * no action or extras.
     */
    object Temp {
        var isSharedExtn = false
        var postIntent = Intent()

        /** Stores the image id retrieved from the API. */
        var imageId = ""

        /** Stores from_id of the last API response, used as the offset for the next page. */
        var from_id = ""

        /** Stores cursor of the last API response, used as the offset for the next page. */
        var cursor = ""

        /** Whether the main activity is already present. */
        var isMainActivityPresent: Boolean = false

        var isLoadedMore: Boolean = false

        /**
         * Both filters start at 1 and are stored separately, so changing one leaves the other
         * unchanged.
         */
        var draftFilter: Int = 1
        var publishedDraftFilter: Int = 1
    }

    object StoryThreshold {
        const val MEDIA_LIMIT = 10
    }

    /**
     * This is a separate constant from StoryThreshold.MEDIA_LIMIT, although both are currently 10.
     */
    object Thresold {
        const val MEDIA_LIMIT = 10
    }

    object Cache {
        /**
         * The value is in hours, unlike the minute-based SYNC_INTERVAL_MINUTES below.
         */
        const val MAX_EXPIRY_HOUR = 12
    }

    object WMSSettings {
        const val SYNC_EXPIRY_HOUR = 4
    }

    object MULTIMEDIA {
        val SUPPORTED_NETWORK =
            listOf(
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.THREADS,
            )
    }

    object Messages {
        val SUPPORTED_NETWORK =
            listOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.TWITTER_USER,
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.LINKEDIN_PAGE,
                NetworkObject.BLUESKY,
            )
    }

    object LocationTagging {
        val SUPPORTED_NETWORK =
            listOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.INSTAGRAM_USER,
            )
    }

    /**
     * These are per-network character limits for direct messages, kept apart from the CommentChar
     * limits for comments.
     */
    object DMChar {
        const val LN_LIMIT = 5000
        const val FB_LIMIT = 2000
        const val TW_LIMIT = 5000
        const val IG_LIMIT = 1000
        const val GBM_LIMIT = 3072
        const val BS_LIMIT = 1000
    }

    object CommentChar {
        const val INSTAGRAM_LIMIT = 2200
        const val LINKEDIN_COMPANY_LIMIT = 1250
        const val LINKEDIN_PROFILE_LIMIT = 1250
        const val FB_PAGE_LIMIT = 8000
        const val TIKTOK_LIMIT = 150
        const val TWITTER_LIMIT = 280
        const val BLUESKY_LIMIT = 300

        // Taken from the configured Mastodon character limit, 500 if none is configured
        var MASTODON_LIMIT = CharacterConfig
            .characterConfig
            .firstOrNull {
                // The first CharacterConfig entry whose networks include MASTODON wins, even if
                // several match. The value is computed once at initialisation, so later changes to
                // CharacterConfig are not picked up unless this var is reassigned.
                it.networks.contains(
                    NetworkObject.MASTODON,
                )
            }?.limit ?: 500
    }

    object AltText {
        val SUPPORTED_NETWORK =
            listOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.FACEBOOK_GROUP,
                NetworkObject.TWITTER_USER,
                NetworkObject.LINKEDIN_USER,
                NetworkObject.LINKEDIN_PAGE,
                NetworkObject.PINTEREST_USER,
                NetworkObject.MASTODON,
                NetworkObject.BLUESKY,
            )
    }

    object Redirection {
        /**
         * The codes run from 99 to 103, with MESSAGES (102) listed after MONITOR (103). Because
         * they are plain Ints, each code must stay unique.
         */
        const val POSTS = 101
        const val MONITOR = 103
        const val MESSAGES = 102
        const val HOME = 100
        const val DEFAULT = 99
    }

    object NotificationSettings {
        val SUPPORTED_NETWORK =
            listOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.TWITTER_USER,
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.LINKEDIN_PAGE,
                NetworkObject.BLUESKY,
            )
    }

    object Mention {
        val SUPPORTED_NETWORK =
            listOf<Int>(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.TWITTER_USER,
                NetworkObject.LINKEDIN_USER,
                NetworkObject.LINKEDIN_PAGE,
                NetworkObject.INSTAGRAM_USER,
            )
        /**
         * This is an upper limit of 30 kept next to the list of networks that support mentions.
         */
        const val MAX_LIMIT = 30
    }

    object FirstComment {
        val SUPPORTED_NETWORK =
            listOf<Int>(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.LINKEDIN_USER,
                NetworkObject.LINKEDIN_PAGE,
                NetworkObject.INSTAGRAM_USER,
            )
    }

    object PostRendering {
        const val LINE_LIMIT_PER_POST = 8
    }

    object DirectApi {
        /**
         * This is a compile-time false, so any branch that tests it always takes the false path
         * unless the constant is changed.
         */
        const val NOTIFY_PREVIEW = false
    }

    object BrandHealth {
        val SUPPORTED_NETWORK =
            listOf(
                NetworkObject.FACEBOOK_PAGE,
                NetworkObject.TWITTER_USER,
                NetworkObject.LINKEDIN_PAGE,
                NetworkObject.INSTAGRAM_USER,
                NetworkObject.MASTODON,
                NetworkObject.TIKTOK,
                NetworkObject.THREADS,
                NetworkObject.BLUESKY,
            )
    }

    object PublishingTracker {
        /**
         * NAME and VALUE form a single key/value pair, "source" to "4".
         */
        const val NAME = "source"
        const val VALUE = "4"
    }

    object UrlAllowedPerPost {
        /**
         * Declared as val rather than const, so it is read at runtime. Its value is 10.
         */
        val X_LIMIT = 10
    }

    object TwitterUserDetails {
        /**
         * A LinkedHashMap iterates in insertion order, and putting an existing key again keeps its
         * original position. The map is shared by the whole process and is never cleared in this
         * object.
         */
        val data: LinkedHashMap<String, TwitterSyncData> = LinkedHashMap()
        const val SYNC_INTERVAL_MINUTES = 15
    }

    /**
     * The twelve channel codes are listed in a fixed order, so any code that walks this list sees
     * the channels in exactly this sequence.
     */
    val CONFIGURED_CHANNELS_IN_ORDER =
        listOf(
            NetworkObject.FACEBOOK_PAGE,
            NetworkObject.FACEBOOK_GROUP,
            NetworkObject.TWITTER_USER,
            NetworkObject.LINKEDIN_USER,
            NetworkObject.LINKEDIN_PAGE,
            NetworkObject.INSTAGRAM_USER,
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
            NetworkObject.TIKTOK,
            NetworkObject.MASTODON,
            NetworkObject.THREADS,
            NetworkObject.BLUESKY,
            NetworkObject.PINTEREST_USER,
        )
}
