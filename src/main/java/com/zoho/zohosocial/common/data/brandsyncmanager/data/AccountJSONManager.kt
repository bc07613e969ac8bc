/*
 * Turns raw JSON response strings into the app's account models: a list of RPortal objects, a list
 * of RBrand objects (each with its users, channels and plan and permission flags), and a
 * BrandHealth holding per-channel metric records. Each method parses its string into a JSONObject,
 * walks one array under a fixed path, and builds one model per element, copying only the keys that
 * are present so absent keys keep the model's own defaults. Portals and brands pass a filter
 * before they are returned, while every health record is kept. The three methods share no state.
 * The only side effect is that getBrandsList writes two values to the "SETTINGS_PREFS"
 * preferences. Every method catches any exception, prints it, reports it as non-fatal and returns
 * whatever it built up to that point.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealth
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthChannelInfo
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthJSONConstants
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.NetworkObject

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields, so the three parsers can be called in any order and each depends only on its
 * arguments, apart from the application context that getBrandsList needs for its preference
 * writes.
 */
object AccountJSONManager {

    /**
     * Builds the portal list from the top-level "data" array. Null or empty input returns an empty
     * list without parsing.
     */
    fun getPortalsList(jsonData: String?): ArrayList<RPortal> {
        val portalsList = ArrayList<RPortal>()
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)
                // isNull is true both when "data" is absent and when it holds JSON null, so either
                // case returns the empty list before any array access.
                if(jsonObject.isNull("data"))
                    return portalsList

                // If "data" exists but is not an array, the empty fallback makes the loop run zero
                // times instead of throwing.
                val dataArray = jsonObject.optJSONArray("data") ?: JSONArray()
                val length = dataArray.length()
                for (i in 0 until length) {
                    // An element that is not an object throws ClassCastException here. The outer
                    // catch then returns only the portals accepted before that element.
                    val portalObject = dataArray[i] as JSONObject
                    val portal = RPortal()
                    // Each key is copied only when present. A missing key leaves the value RPortal
                    // starts with, which is what the filter below then tests.
                    if (portalObject.has("DISPLAY_PLAN")) {
                        portal.DISPLAY_PLAN = portalObject.optString("DISPLAY_PLAN")
                    }
                    if (portalObject.has("IS_DEFAULT_PORTAL")) {
                        portal.IS_DEFAULT_PORTAL = portalObject.optBoolean("IS_DEFAULT_PORTAL")
                    }
                    if (portalObject.has("portal_id")) {
                        portal.portal_id = portalObject.optString("portal_id")
                    }
                    if (portalObject.has("portal_name")) {
                        portal.portal_name = portalObject.optString("portal_name")
                    }
                    if (portalObject.has("org_name")) {
                        portal.org_name = portalObject.optString("org_name")
                    }
                    if (portalObject.has("portal_owner")) {
                        portal.portal_owner = portalObject.optString("portal_owner")
                    }
                    if (portalObject.has("social_plan")) {
                        portal.social_plan = portalObject.optString("social_plan")
                    }
                    if (portalObject.has("is_active_subscription")) {
                        portal.is_active_subscription = portalObject.optBoolean("is_active_subscription")
                    }
                    if (portalObject.has("is_portal_admin")) {
                        portal.is_portal_admin = portalObject.optBoolean("is_portal_admin")
                    }
                    // A portal is kept only if portal_id, portal_name, org_name and DISPLAY_PLAN
                    // are all non-empty. For example, an entry with id, name and org but no
                    // DISPLAY_PLAN key is skipped. The boolean fields take no part in this test.
                    if (portal.portal_id.isNotEmpty() && portal.portal_name.isNotEmpty() && portal.org_name.isNotEmpty() && portal.DISPLAY_PLAN.isNotEmpty())
                        portalsList.add(portal)
                }
            }
        } catch (e: Exception) {
            // A malformed string or element ends parsing here. The caller still gets the list as
            // filled so far, never an exception.
            e.printStackTrace()
            ZAnalyticsUtil.sendNonFatalException(e)
        }
        return portalsList
    }

    /**
     * Builds brands from the top-level "data" array and stamps each kept brand with the given
     * portalId. It also stores two settings read from the same response. A brand is returned only
     * if it is allowed and has at least one allowed channel.
     */
    fun getBrandsList(jsonData: String?, portalId: String): ArrayList<RBrand> {
        val brandsList = ArrayList<RBrand>()
        try {
            // Null or empty input returns before the preference writes, so those settings keep
            // their previous values in that case.
            if (jsonData == null || jsonData.isEmpty()) return brandsList

            // Unparseable JSON is swallowed here rather than by the outer catch. Parsing goes on
            // with an empty object, so the preference writes below still run with their defaults,
            // and the missing "data" key then yields an empty list.
            val jsonObj = try {
                JSONObject(jsonData)
            } catch (e: Exception) {
                e.printStackTrace()
                JSONObject()
            }

            // A null application context throws at the !! here. The outer catch turns that into an
            // empty list, with neither preference written.
            val preferencesManager = PreferencesManager.customPrefs(
                ApplicationSingleton.mContext!!,
                "SETTINGS_PREFS"
            )
            // When the key is absent or not a boolean, true is stored. Because this runs before
            // the "data" check, every call with non-empty input overwrites the previous flag.
            PreferencesManager.set(
                preferencesManager,
                "IS_ANNIVERSARY_BANNER_CLOSED",
                jsonObj.optBoolean("isAnniversaryBannerClosed", true)
            )
            // An absent survey URL stores an empty string, replacing any earlier URL on each call.
            PreferencesManager.set(
                preferencesManager,
                "ANNIVERSARY_SURVEY_URL",
                jsonObj.optString("anniversarySurveyUrl", "")
            )

            // has() only checks presence. A "data" key holding JSON null gets past this check,
            // then falls back to an empty array below and returns an empty list.
            if (!jsonObj.has("data"))
                return brandsList

            val dataArray = jsonObj.optJSONArray("data") ?: JSONArray()
            val length = dataArray.length()
            for (i in 0 until length) {
                val brand = RBrand()
                // A non-object element throws ClassCastException. The outer catch then drops this
                // brand and every later one, and returns the brands already added.
                val brandObject = dataArray[i] as JSONObject
                // The id must be read before the users loop, because each RUsers below copies
                // brand.brand_id. Moving this later would give users the RBrand default id.
                if (brandObject.has("id")) {
                    brand.brand_id = brandObject.optString("id")
                }
                // A missing or non-object "brand_users" falls back to an empty object, and a
                // missing inner "data" array to an empty array, so a brand with no users parses
                // with an empty usersList.
                val brandUsersObject: JSONObject = if (brandObject.has("brand_users")) {
                    brandObject.optJSONObject("brand_users") ?: JSONObject()
                } else {
                    JSONObject()
                }
                val userData = if (brandUsersObject.has("data")) {
                    brandUsersObject.optJSONArray("data") ?: JSONArray()
                } else {
                    JSONArray()
                }
                val userLength = userData.length()
                // Every user entry is appended in array order, with no de-duplication. Any missing
                // string field becomes "", and a missing is_approver becomes false.
                for (j in 0 until userLength) {
                    val userObject = userData[j] as JSONObject
                    val role = if (userObject.has("role")) {
                        userObject.optString("role")
                    } else {
                        ""
                    }
                    val userId = if (userObject.has("user_id")) {
                        userObject.optString("user_id")
                    } else {
                        ""
                    }
                    val name = if (userObject.has("name")) {
                        userObject.optString("name")
                    } else {
                        ""
                    }
                    val email = if (userObject.has("email")) {
                        userObject.optString("email")
                    } else {
                        ""
                    }
                    val zuid = if (userObject.has("zuid")) {
                        userObject.optString("zuid")
                    } else {
                        ""
                    }
                    val isApprover = if (userObject.has("is_approver")) {
                        userObject.optBoolean("is_approver")
                    } else {
                        false
                    }
                    brand.usersList.add(
                        RUsers(
                            role,
                            userId,
                            name,
                            email,
                            zuid,
                            brand.brand_id,
                            isApprover
                        )
                    )
                }

                // The brand-level flags below override RBrand defaults only when their key is
                // present. They do not depend on the users loop.
                if (brandObject.has("is_brand_admin"))
                    brand.is_brand_admin = brandObject.optBoolean("is_brand_admin")

                if (brandObject.has("is_brand_allowed"))
                    brand.is_brand_allowed = brandObject.optBoolean("is_brand_allowed")

                if (brandObject.has("is_default_brand"))
                    brand.is_default_brand = brandObject.optBoolean("is_default_brand")

                if (brandObject.has("is_portal_admin"))
                    brand.is_portal_admin = brandObject.optBoolean("is_portal_admin")

                if (brandObject.has("description"))
                    brand.description = brandObject.optString("description")

                if (brandObject.has("social_plan"))
                    brand.social_plan = brandObject.optString("social_plan")

                // The response key has a capital C ("is_channel_Configured"), while the model
                // field is all lowercase. A search for the field name will not find the key.
                if (brandObject.has("is_channel_Configured")) {
                    brand.is_channel_configured =
                        brandObject.optBoolean("is_channel_Configured")
                }
                // The brand's display name comes from the "name" key but is stored in
                // channel_name.
                if (brandObject.has("name")) {
                    brand.channel_name = brandObject.optString("name")
                }
                if (brandObject.has("picture")) {
                    brand.picture = brandObject.optString("picture")
                }

                if (brandObject.has("is_bs_message_allowed"))
                    brand.is_bs_message_allowed =
                        brandObject.optBoolean("is_bs_message_allowed")

                if (brandObject.has("is_ig_direct_login"))
                    brand.is_ig_direct_login = brandObject.optBoolean("is_ig_direct_login")

                // CRM mapping flags are read from a nested object. A missing or non-object value
                // becomes an empty object, so the four mapping fields keep their defaults.
                val crmObj: JSONObject = if (brandObject.has("CRM_MAPPING_INFO")) {
                    brandObject.optJSONObject("CRM_MAPPING_INFO") ?: JSONObject()
                } else {
                    JSONObject()
                }
                if (crmObj.has("IS_FB_PAGE_MAPPED"))
                    brand.is_fb_page_mapped = crmObj.optBoolean("IS_FB_PAGE_MAPPED")

                if (crmObj.has("IS_GP_PAGE_MAPPED"))
                    brand.is_gp_page_mapped = crmObj.optBoolean("IS_GP_PAGE_MAPPED")

                if (crmObj.has("is_social_crm_space_mapped"))
                    brand.is_social_crm_space_mapped =
                        crmObj.optBoolean("is_social_crm_space_mapped")

                if (crmObj.has("IS_TW_PAGE_MAPPED"))
                    brand.is_tw_page_mapped = crmObj.optBoolean("IS_TW_PAGE_MAPPED")

                // Plan permission flags are filled in before the channel loop, so the brand handed
                // to isChannelAllowedForCurrentPlan below already carries every plan field parsed
                // here.
                var planPermissionInfo = JSONObject()
                if (brandObject.has("plan_permission_info")) {
                    planPermissionInfo = brandObject.optJSONObject("plan_permission_info") ?: JSONObject()
                }

                if (planPermissionInfo.has("is_bitly_allowed")) {
                    brand.is_bitly_allowed =
                        planPermissionInfo.optBoolean("is_bitly_allowed")
                }

                if (planPermissionInfo.has("is_repeat_allowed")) {
                    brand.is_repeat_allowed =
                        planPermissionInfo.optBoolean("is_repeat_allowed")
                }

                if (planPermissionInfo.has("is_schedule_allowed")) {
                    brand.is_schedule_allowed =
                        planPermissionInfo.optBoolean("is_schedule_allowed")
                }

                if (planPermissionInfo.has("is_custom_queue_allowed")) {
                    brand.is_custom_queue_allowed =
                        planPermissionInfo.optBoolean("is_custom_queue_allowed")
                }
                // The nested object may hold a key with the same name as itself. Its value is
                // stored as a string on the brand.
                if (planPermissionInfo.has("plan_permission_info")) {
                    brand.plan_permission_info =
                        planPermissionInfo.optString("plan_permission_info")
                }
                // Counts such as brands, keywords and users are kept as strings via optString.
                // They are not converted to numbers here.
                if (planPermissionInfo.has("no_of_brands")) {
                    brand.no_of_brands =
                        planPermissionInfo.optString("no_of_brands")
                }

                if (planPermissionInfo.has("no_of_keywords")) {
                    brand.no_of_keywords =
                        planPermissionInfo.optString("no_of_keywords")
                }

                if (planPermissionInfo.has("no_of_users")) {
                    brand.no_of_users =
                        planPermissionInfo.optString("no_of_users")
                }

                if (planPermissionInfo.has("is_targetting_allowed")) {
                    brand.is_targetting_allowed =
                        planPermissionInfo.optBoolean("is_targetting_allowed")
                }

                if (planPermissionInfo.has("is_published_by_allowed")) {
                    brand.is_published_by_allowed =
                        planPermissionInfo.optBoolean("is_published_by_allowed")
                }

                if (planPermissionInfo.has("is_brand_health_allowed")) {
                    brand.is_brand_health_allowed =
                        planPermissionInfo.optBoolean("is_brand_health_allowed")
                }

                if (planPermissionInfo.has("is_smartq_allowed")) {
                    brand.is_smartq_allowed =
                        planPermissionInfo.optBoolean("is_smartq_allowed")
                }

                if (planPermissionInfo.has("is_zurl_allowed")) {
                    brand.is_zurl_allowed =
                        planPermissionInfo.optBoolean("is_zurl_allowed")
                }

                if (planPermissionInfo.has("is_post_tab_allowed")) {
                    brand.is_post_tab_allowed =
                        planPermissionInfo.optBoolean("is_post_tab_allowed")
                }

                if (planPermissionInfo.has("is_draft_allowed")) {
                    brand.is_draft_allowed =
                        planPermissionInfo.optBoolean("is_draft_allowed")
                }

                if (planPermissionInfo.has("is_post_stats_allowed")) {
                    brand.is_post_stats_allowed =
                        planPermissionInfo.optBoolean("is_post_stats_allowed")
                }

                if (planPermissionInfo.has("is_post_sortby_allowed")) {
                    brand.is_post_sortby_allowed =
                        planPermissionInfo.optBoolean("is_post_sortby_allowed")
                }

                if (planPermissionInfo.has("is_monitor_tab_allowed")) {
                    brand.is_monitor_tab_allowed =
                        planPermissionInfo.optBoolean("is_monitor_tab_allowed")
                }

                if (planPermissionInfo.has("is_pause_resume_allowed")) {
                    brand.is_pause_resume_allowed =
                        planPermissionInfo.optBoolean("is_pause_resume_allowed")
                }

                if (planPermissionInfo.has("is_message_tab_allowed")) {
                    brand.is_message_tab_allowed =
                        planPermissionInfo.optBoolean("is_message_tab_allowed")
                }

                if (planPermissionInfo.has("is_notifications_allowed")) {
                    brand.is_notifications_allowed =
                        planPermissionInfo.optBoolean("is_notifications_allowed")
                }

                if (planPermissionInfo.has("is_custom_video_thumbnail_allowed")) {
                    brand.is_custom_video_thumbnail_allowed =
                        planPermissionInfo.optBoolean("is_custom_video_thumbnail_allowed")
                }

                if (planPermissionInfo.has("is_story_allowed")) {
                    brand.is_story_allowed =
                        planPermissionInfo.optBoolean("is_story_allowed")
                }

                if (planPermissionInfo.has("is_fb_story_allowed")) {
                    brand.is_fb_story_allowed = true
                }

                // The response key "is_ig_reel_allowed" feeds the field is_reels_allowed, so the
                // key and field names differ.
                if (planPermissionInfo.has("is_ig_reel_allowed")) {
                    brand.is_reels_allowed =
                        planPermissionInfo.optBoolean("is_ig_reel_allowed")
                }

                if (planPermissionInfo.has("is_ig_first_comment_allowed")) {
                    brand.is_ig_first_comment_allowed =
                        planPermissionInfo.optBoolean("is_ig_first_comment_allowed")
                }

                if (planPermissionInfo.has("is_tagging_allowed")) {
                    brand.is_tagging_allowed =
                        planPermissionInfo.optBoolean("is_tagging_allowed")
                }

                if (planPermissionInfo.has("is_alt_text_allowed")) {
                    brand.is_alt_text_allowed =
                        planPermissionInfo.optBoolean("is_alt_text_allowed")
                }

                if (planPermissionInfo.has("is_hashtag_manager_allowed")) {
                    brand.is_hashtag_manager_allowed =
                        planPermissionInfo.optBoolean("is_hashtag_manager_allowed")
                }

                // The response key "is_geolocation_allowed" sets is_location_tagging_allowed. The
                // names do not match.
                if (planPermissionInfo.has("is_geolocation_allowed")) {
                    brand.is_location_tagging_allowed =
                        planPermissionInfo.optBoolean("is_geolocation_allowed")
                }

                if (planPermissionInfo.has("is_approvals_allowed")) {
                    brand.is_approvals_allowed =
                        planPermissionInfo.optBoolean("is_approvals_allowed")
                }

                // This key has no "is_" prefix ("image_tagging_allowed"), unlike the field it
                // sets.
                if (planPermissionInfo.has("image_tagging_allowed")) {
                    brand.is_image_tagging_allowed =
                        planPermissionInfo.optBoolean("image_tagging_allowed")
                }

                // Per-network plan flags (TikTok, Pinterest, Mastodon, Threads, Bluesky) are
                // parsed here, before any channel is checked against the plan.
                if (planPermissionInfo.has("is_tiktok_allowed")) {
                    brand.is_tiktok_allowed =
                        planPermissionInfo.optBoolean("is_tiktok_allowed")
                }

                if (planPermissionInfo.has("is_pinterest_allowed")) {
                    brand.is_pinterest_allowed =
                        planPermissionInfo.optBoolean("is_pinterest_allowed")
                }

                if (planPermissionInfo.has("is_mastodon_allowed")) {
                    brand.is_mastodon_allowed =
                        planPermissionInfo.optBoolean("is_mastodon_allowed")
                }

                if (planPermissionInfo.has("is_threadsbyig_allowed")) {
                    brand.is_threadsbyig_allowed =
                        planPermissionInfo.optBoolean("is_threadsbyig_allowed")
                }

                if (planPermissionInfo.has("is_bluesky_allowed")) {
                    brand.is_bluesky_allowed =
                        planPermissionInfo.optBoolean("is_bluesky_allowed")
                }

                // This is declared var because the channel loop below reassigns it from the same
                // "publish_post_info" key for each channel.
                var postInfoObject = JSONObject()
                if (brandObject.has("publish_post_info"))
                    postInfoObject =
                        brandObject.optJSONObject("publish_post_info") ?: JSONObject()

                // Time zone name and offset are stored as the raw strings from the response, with
                // no parsing or validation.
                if (postInfoObject.has("brand_TIME_ZONE")) {
                    brand.brand_time_zone =
                        postInfoObject.optString("brand_TIME_ZONE")
                }
                if (postInfoObject.has("brand_TIME_ZONE_OFFSET")) {
                    brand.brand_time_zone_offset =
                        postInfoObject.optString("brand_TIME_ZONE_OFFSET")
                }
                // Post limits and image sizes are kept as strings exactly as sent. Callers that
                // need numbers have to convert them.
                if (postInfoObject.has("facebook_post_limit")) {
                    brand.facebook_post_limit =
                        postInfoObject.optString("facebook_post_limit")
                }
                if (postInfoObject.has("FB_IMG_SIZE")) {
                    brand.fb_img_size = postInfoObject.optString("FB_IMG_SIZE")
                }
                if (postInfoObject.has("FB_PNG_IMG_SIZE")) {
                    brand.fb_png_img_size =
                        postInfoObject.optString("FB_PNG_IMG_SIZE")
                }
                if (postInfoObject.has("GP_IMG_SIZE")) {
                    brand.gp_img_size = postInfoObject.optString("GP_IMG_SIZE")
                }
                if (postInfoObject.has("include_mentions_count")) {
                    brand.include_mentions_count =
                        postInfoObject.optString("include_mentions_count")
                }
                if (postInfoObject.has("linkedin_post_limit")) {
                    brand.linkedin_post_limit =
                        postInfoObject.optString("linkedin_post_limit")
                }
                if (postInfoObject.has("LN_IMG_SIZE")) {
                    brand.ln_img_size = postInfoObject.optString("LN_IMG_SIZE")
                }
                if (postInfoObject.has("no_of_image_allowed")) {
                    brand.no_of_image_allowed =
                        postInfoObject.optString("no_of_image_allowed")
                }
                if (postInfoObject.has("paused_by")) {
                    brand.paused_by = postInfoObject.optString("paused_by")
                }
                if (postInfoObject.has("TW_IMG_SIZE")) {
                    brand.tw_img_size = postInfoObject.optString("TW_IMG_SIZE")
                }
                if (postInfoObject.has("twitter_link_count")) {
                    brand.twitter_link_count =
                        postInfoObject.optString("twitter_link_count")
                }
                if (postInfoObject.has("twitter_post_limit")) {
                    brand.twitter_post_limit =
                        postInfoObject.optString("twitter_post_limit")
                }
                // is_brand_paused and paused_by come from the same object but are set
                // independently, so either can be present without the other.
                if (postInfoObject.has("is_brand_paused")) {
                    brand.is_brand_paused =
                        postInfoObject.optBoolean("is_brand_paused")
                }
                if (postInfoObject.has("instagram_business")) {
                    brand.instagram_business =
                        postInfoObject.optBoolean("instagram_business")
                }
                if (postInfoObject.has("igStatus")) {
                    brand.igStatus = postInfoObject.optString("igStatus")
                }
                // The link-shortener fields (configured flag, name, shorten type) are copied as
                // sent. No consistency between them is checked here.
                if (postInfoObject.has("is_bitly_configured")) {
                    brand.is_bitly_configured =
                        postInfoObject.optBoolean("is_bitly_configured")
                }
                if (postInfoObject.has("bitly_name")) {
                    brand.bitly_name = postInfoObject.optString("bitly_name")
                }
                if (postInfoObject.has("shorten_type")) {
                    brand.shorten_type = postInfoObject.optString("shorten_type")
                }
                if (postInfoObject.has("geo_enabled")) {
                    brand.geo_enabled = postInfoObject.optBoolean("geo_enabled")
                }

                // User-level permissions for comments, messages and new posts live in their own
                // nested object. A missing object leaves all three at their defaults.
                val userPermissionInfo: JSONObject = if (brandObject.has("user_permission_info")) {
                    brandObject.optJSONObject("user_permission_info") ?: JSONObject()
                } else {
                    JSONObject()
                }
                if (userPermissionInfo.has("is_comment_allowed")) {
                    brand.is_comment_allowed =
                        userPermissionInfo.optBoolean("is_comment_allowed")
                }
                if (userPermissionInfo.has("is_message_allowed")) {
                    brand.is_message_allowed =
                        userPermissionInfo.optBoolean("is_message_allowed")
                }
                if (userPermissionInfo.has("is_newpost_allowed")) {
                    brand.is_newpost_allowed =
                        userPermissionInfo.optBoolean("is_newpost_allowed")
                }

                // These two flags are read from the brand object itself, not from
                // plan_permission_info, even though they look like plan permissions.
                if (brandObject.has("is_ig_message_allowed")) {
                    brand.is_ig_message_allowed =
                        brandObject.optBoolean("is_ig_message_allowed", false)
                }

                if (brandObject.has("is_ln_message_allowed_plan")) {
                    brand.is_ln_message_allowed_plan =
                        brandObject.optBoolean("is_ln_message_allowed_plan", false)
                }

                // A missing or non-array "channels" gives an empty array. The brand then has no
                // allowed channels and is dropped by the final check.
                val channelData = if (brandObject.has("channels")) {
                    brandObject.optJSONArray("channels") ?: JSONArray()
                } else {
                    JSONArray()
                }
                val channelLength = channelData.length()
                for (k in 0 until channelLength) {
                    val channel = RChannel()
                    // A non-object channel element throws here. The outer catch abandons this
                    // brand and all later ones.
                    val channelObject = channelData[k] as JSONObject
                    // The channel's brand_id comes from the channel's own nested brand object, not
                    // from the outer brand.brand_id. A nested object without "id" gives the empty
                    // string from optString.
                    if (channelObject.has("brand")) {
                        val bObj = channelObject.optJSONObject("brand") ?: JSONObject()
                        channel.brand_id = bObj.optString("id")
                    }
                    if (channelObject.has("id")) {
                        channel.channel_id = channelObject.optString("id")
                    }
                    if (channelObject.has("parent_id")) {
                        channel.parent_id = channelObject.optString("parent_id")
                    }
                    var channelProfileObject: JSONObject?
                    if (channelObject.has("network")) {
                        // optInt yields 0 for a value that cannot be read as a number. The network
                        // code drives both the Facebook branches and the configured-channel filter
                        // below.
                        channel.network = channelObject.optInt("network")
                    }
                    channelProfileObject = if (channelObject.has("profile")) {
                        channelObject.optJSONObject("profile") ?: JSONObject()
                    } else {
                        JSONObject()
                    }
                    if (channelProfileObject.has("id")) {
                        channel.profile_id = channelProfileObject.optString("id")
                    }
                    if (channelProfileObject.has("name")) {
                        channel.profile_name = channelProfileObject.optString("name")
                    }
                    if (channelProfileObject.has("picture")) {
                        channel.profile_picture =
                            channelProfileObject.optString("picture")
                    }
                    // For Facebook pages, the picture URL is always rebuilt from the Graph API
                    // picture path and profile_id. This replaces any "picture" value read just
                    // above. For example, profile_id "123" gives a URL ending in
                    // "/123/picture?type=square".
                    if (channel.network == NetworkObject.FACEBOOK_PAGE) {
                        channel.profile_picture =
                            "https://graph.facebook.com/" + channel.profile_id + "/picture?type=square"
                    }
                    if (channelProfileObject.has("description")) {
                        channel.description =
                            channelProfileObject.optString("description")
                    }
                    if (channelObject.has("status")) {
                        channel.status = channelObject.optString("status")
                    }
                    if (channelObject.has("profile_permission")) {
                        channel.profile_permission =
                            channelObject.optBoolean("profile_permission")
                    }

                    // When "publish_post_info" is present but is not an object, optJSONObject
                    // returns null and the !! throws. The outer catch then ends parsing with only
                    // the brands already added.
                    if (brandObject.has("publish_post_info"))
                        postInfoObject =
                            brandObject.optJSONObject("publish_post_info")!!
                    // Group permissions apply only to FACEBOOK_GROUP channels. Other networks keep
                    // the default group_install and publish_to_groups values.
                    if (postInfoObject.has("fbgroup_network_permissions") && channel.network == NetworkObject.FACEBOOK_GROUP) {
                        val fbGroupNetworkNetworkPermissions =
                            postInfoObject.optJSONObject("fbgroup_network_permissions")
                        // A non-object "fbgroup_network_permissions" value makes this !! throw,
                        // which ends the whole brand parse in the outer catch.
                        if (fbGroupNetworkNetworkPermissions!!.has("group_install")) {
                            channel.group_install =
                                fbGroupNetworkNetworkPermissions.optBoolean("group_install")
                        }
                        if (fbGroupNetworkNetworkPermissions.has("publish_to_groups")) {
                            channel.publish_to_groups =
                                fbGroupNetworkNetworkPermissions.optBoolean("publish_to_groups")
                        }
                    }

                    if (channelObject.has("type")) {
                        channel.type = channelObject.optString("type")
                    }

                    if (channelObject.has("is_allowed")) {
                        channel.is_allowed = channelObject.optBoolean("is_allowed")
                    }

                    // A channel is kept only if its network is in CONFIGURED_CHANNELS_IN_ORDER and
                    // the current plan allows it for this brand. Channels that fail either check
                    // are dropped from both lists.
                    if (AppConstants.CONFIGURED_CHANNELS_IN_ORDER.contains(channel.network) && SocialNetworkUtil.isChannelAllowedForCurrentPlan(
                            channel.network,
                            brand
                        )) {
                        // allowed_channels is therefore always a subset of configured_channels, in
                        // the same order as the response.
                        if (channel.is_allowed) brand.allowed_channels.add(channel)
                        brand.configured_channels.add(channel)
                    }
                }
                // Every parsed brand starts with lastAccessed set to 0, whatever value the model
                // held.
                brand.lastAccessed = 0L
                // A brand is returned only if is_brand_allowed is true and at least one kept
                // channel has is_allowed. For example, a brand whose only channel has is_allowed
                // false is dropped, even though that channel is in configured_channels. portal_id
                // is set only on brands that are kept.
                if(brand.is_brand_allowed && brand.allowed_channels.isNotEmpty()){
                    brand.portal_id = portalId
                    brandsList.add(brand)
                }
            }
        } catch (e: Exception) {
            // An exception at any point returns the brands completed so far. The brand being
            // parsed when it happened is never included.
            e.printStackTrace()
            ZAnalyticsUtil.sendNonFatalException(e)
        }
        return brandsList
    }

    /**
     * Builds a BrandHealth from the channel-info array found at DATA, then DASHBOARD_OVERVIEW,
     * then CHANNELINFOARRAY. It adds one BrandHealthChannelInfo per element, and its metrics come
     * from numbered sub-objects.
     */
    fun getBrandHealth(brand_id: String, jsonData: String?): BrandHealth {
        val brandHealth = BrandHealth()
        try {
            // Null or empty input returns a BrandHealth with an empty channelInfoArray and a
            // brandId that was never set.
            if (jsonData != null && jsonData.isNotEmpty()) {
                var overViewData = JSONObject()
                var dashboardOverview = JSONObject()
                var channelInfoArray = JSONArray()
                val jsonObj = JSONObject(jsonData)
                // Each level of the path falls back to an empty object or array when its key is
                // missing or has the wrong type, so a broken path gives zero channel records
                // instead of an exception.
                if (jsonObj.has(BrandHealthJSONConstants.constants.DATA)) {
                    overViewData =
                        jsonObj.optJSONObject(BrandHealthJSONConstants.constants.DATA) ?: JSONObject()
                }
                if (overViewData.has(BrandHealthJSONConstants.constants.DASHBOARD_OVERVIEW)) {
                    dashboardOverview =
                        overViewData.optJSONObject(BrandHealthJSONConstants.constants.DASHBOARD_OVERVIEW)
                            ?: JSONObject()
                }
                if (dashboardOverview.has(BrandHealthJSONConstants.constants.CHANNELINFOARRAY)) {
                    channelInfoArray =
                        dashboardOverview.optJSONArray(BrandHealthJSONConstants.constants.CHANNELINFOARRAY)
                            ?: JSONArray()
                }
                val channelinfoLength = channelInfoArray.length()
                for (i in 0 until channelinfoLength) {
                    val brandHealthChannelInfo = BrandHealthChannelInfo()
                    // A non-object element throws ClassCastException. The outer catch returns the
                    // records added before it.
                    val brandObject = channelInfoArray[i] as JSONObject
                    // Channel fields are copied only when their key is present. All of them,
                    // including isDefault, are stored as strings.
                    if (brandObject.has(BrandHealthJSONConstants.constants.ISDEFAULT)) {
                        brandHealthChannelInfo.isDefault =
                            brandObject.optString(BrandHealthJSONConstants.constants.ISDEFAULT)
                    }
                    if (brandObject.has(BrandHealthJSONConstants.constants.PROFILEID)) {
                        brandHealthChannelInfo.profileId =
                            brandObject.optString(BrandHealthJSONConstants.constants.PROFILEID)
                    }
                    if (brandObject.has(BrandHealthJSONConstants.constants.PROFILENAME)) {
                        brandHealthChannelInfo.profilename =
                            brandObject.optString(BrandHealthJSONConstants.constants.PROFILENAME)
                    }
                    if (brandObject.has(BrandHealthJSONConstants.constants.PICTUREURL)) {
                        brandHealthChannelInfo.pictureUrl =
                            brandObject.optString(BrandHealthJSONConstants.constants.PICTUREURL)
                    }
                    if (brandObject.has(BrandHealthJSONConstants.constants.CHSTATUS)) {
                        brandHealthChannelInfo.CHSTATUS =
                            brandObject.optString(BrandHealthJSONConstants.constants.CHSTATUS)
                    }
                    if (brandObject.has(BrandHealthJSONConstants.constants.AUTHTOKEN)) {
                        brandHealthChannelInfo.authtoken =
                            brandObject.optString(BrandHealthJSONConstants.constants.AUTHTOKEN)
                    }
                    if (brandObject.has(BrandHealthJSONConstants.constants.TYPE)) {
                        brandHealthChannelInfo.type =
                            brandObject.optString(BrandHealthJSONConstants.constants.TYPE)
                    }
                    if (brandObject.has(BrandHealthJSONConstants.constants.CHANNELNETWORK)) {
                        brandHealthChannelInfo.network =
                            brandObject.optString(BrandHealthJSONConstants.constants.CHANNELNETWORK)
                    }
                    // brandId lives on the shared BrandHealth, not on the record, so each element
                    // overwrites it and the last element decides the final value. An element whose
                    // nested "brand" has no "id" leaves the previous value, and an element without
                    // "brand" falls back to the brand_id argument.
                    if (brandObject.has("brand")) {
                        val bObj =
                            brandObject.optJSONObject("brand") ?: JSONObject()
                        if (bObj.has("id")) {
                            brandHealth.brandId = bObj.optString("id")
                        }
                    } else {
                        brandHealth.brandId = brand_id
                    }

                    // A missing or non-object metrics value gives an empty object, so all metric
                    // fields of this record keep their defaults.
                    val metricsObject: JSONObject =
                        if (brandObject.has(BrandHealthJSONConstants.constants.METRICS)) {
                            brandObject.optJSONObject(BrandHealthJSONConstants.constants.METRICS)
                                ?: JSONObject()
                        } else {
                            JSONObject()
                        }
                    var totalAudienceObject = JSONObject()
                    // Metric "1" fills the totalAudience_ fields.
                    if (metricsObject.has("1")) {
                        totalAudienceObject = metricsObject.optJSONObject("1") ?: JSONObject()
                    }
                    if (totalAudienceObject.has(BrandHealthJSONConstants.constants.TOTALCOUNT)) {
                        brandHealthChannelInfo.totalAudience_TOTAL_COUNT =
                            totalAudienceObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNT)
                    }
                    // This check runs after TOTALCOUNT, so when both keys are present the
                    // TOTALCOUNTVALUE string is the one that stays.
                    if (totalAudienceObject.has(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)) {
                        brandHealthChannelInfo.totalAudience_TOTAL_COUNT =
                            totalAudienceObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)
                    }
                    if (totalAudienceObject.has(BrandHealthJSONConstants.constants.ISINCREASED)) {
                        brandHealthChannelInfo.totalAudience_ISINCREASED =
                            totalAudienceObject.optBoolean(BrandHealthJSONConstants.constants.ISINCREASED)
                    }
                    if (totalAudienceObject.has(BrandHealthJSONConstants.constants.PERCENTAGE)) {
                        brandHealthChannelInfo.totalAudience_PERCENTAGE =
                            totalAudienceObject.optString(BrandHealthJSONConstants.constants.PERCENTAGE)
                    }
                    // As with the counts, PERCENTAGEVALUE is read last and wins over PERCENTAGE
                    // when both are present.
                    if (totalAudienceObject.has(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)) {
                        brandHealthChannelInfo.totalAudience_PERCENTAGE =
                            totalAudienceObject.optString(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)
                    }

                    var audienceEngObject = JSONObject()
                    // Metric "2" fills the activeAudience_ fields with the same precedence: the
                    // VALUE keys override the plain ones.
                    if (metricsObject.has("2")) {
                        audienceEngObject = metricsObject.optJSONObject("2") ?: JSONObject()
                    }
                    if (audienceEngObject.has(BrandHealthJSONConstants.constants.TOTALCOUNT)) {
                        brandHealthChannelInfo.activeAudience_TOTAL_COUNT =
                            audienceEngObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNT)
                    }
                    if (audienceEngObject.has(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)) {
                        brandHealthChannelInfo.activeAudience_TOTAL_COUNT =
                            audienceEngObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)
                    }
                    if (audienceEngObject.has(BrandHealthJSONConstants.constants.ISINCREASED)) {
                        brandHealthChannelInfo.activeAudience_ISINCREASED =
                            audienceEngObject.optBoolean(BrandHealthJSONConstants.constants.ISINCREASED)
                    }
                    if (audienceEngObject.has(BrandHealthJSONConstants.constants.PERCENTAGE)) {
                        brandHealthChannelInfo.activeAudience_PERCENTAGE =
                            audienceEngObject.optString(BrandHealthJSONConstants.constants.PERCENTAGE)
                    }
                    if (audienceEngObject.has(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)) {
                        brandHealthChannelInfo.activeAudience_PERCENTAGE =
                            audienceEngObject.optString(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)
                    }

                    var engagementObject = JSONObject()
                    // Metric "3" fills the engagement_ fields. TOTALCOUNTVALUE and PERCENTAGEVALUE
                    // again override TOTALCOUNT and PERCENTAGE.
                    if (metricsObject.has("3")) {
                        engagementObject = metricsObject.optJSONObject("3") ?: JSONObject()
                    }
                    if (engagementObject.has(BrandHealthJSONConstants.constants.TOTALCOUNT)) {
                        brandHealthChannelInfo.engagement_TOTAL_COUNT =
                            engagementObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNT)
                    }
                    if (engagementObject.has(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)) {
                        brandHealthChannelInfo.engagement_TOTAL_COUNT =
                            engagementObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)
                    }
                    if (engagementObject.has(BrandHealthJSONConstants.constants.ISINCREASED)) {
                        brandHealthChannelInfo.engagement_ISINCREASED =
                            engagementObject.optBoolean(BrandHealthJSONConstants.constants.ISINCREASED)
                    }
                    if (engagementObject.has(BrandHealthJSONConstants.constants.PERCENTAGE)) {
                        brandHealthChannelInfo.engagement_PERCENTAGE =
                            engagementObject.optString(BrandHealthJSONConstants.constants.PERCENTAGE)
                    }
                    if (engagementObject.has(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)) {
                        brandHealthChannelInfo.engagement_PERCENTAGE =
                            engagementObject.optString(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)
                    }

                    var storyCreatedObject = JSONObject()
                    // Metric "4" fills the storiesCreated_ fields with the same override order.
                    if (metricsObject.has("4")) {
                        storyCreatedObject = metricsObject.optJSONObject("4") ?: JSONObject()
                    }
                    if (storyCreatedObject.has(BrandHealthJSONConstants.constants.TOTALCOUNT)) {
                        brandHealthChannelInfo.storiesCreated_TOTAL_COUNT =
                            storyCreatedObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNT)
                    }
                    if (storyCreatedObject.has(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)) {
                        brandHealthChannelInfo.storiesCreated_TOTAL_COUNT =
                            storyCreatedObject.optString(BrandHealthJSONConstants.constants.TOTALCOUNTVALUE)
                    }
                    if (storyCreatedObject.has(BrandHealthJSONConstants.constants.ISINCREASED)) {
                        brandHealthChannelInfo.storiesCreated_ISINCREASED =
                            storyCreatedObject.optBoolean(BrandHealthJSONConstants.constants.ISINCREASED)
                    }
                    if (storyCreatedObject.has(BrandHealthJSONConstants.constants.PERCENTAGE)) {
                        brandHealthChannelInfo.storiesCreated_PERCENTAGE =
                            storyCreatedObject.optString(BrandHealthJSONConstants.constants.PERCENTAGE)
                    }
                    if (storyCreatedObject.has(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)) {
                        brandHealthChannelInfo.storiesCreated_PERCENTAGE =
                            storyCreatedObject.optString(BrandHealthJSONConstants.constants.PERCENTAGEVALUE)
                    }
                    // Every element is added, even if none of its keys were found. The record then
                    // holds only BrandHealthChannelInfo defaults, so the record count always
                    // matches the array length.
                    brandHealth.channelInfoArray.add(brandHealthChannelInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are reported as non-fatal. The caller gets the partly filled BrandHealth
            // and never sees the exception.
            ZAnalyticsUtil.sendNonFatalException(e)
        }

        return brandHealth
    }
}
