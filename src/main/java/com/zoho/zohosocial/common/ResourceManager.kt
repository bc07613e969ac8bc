/*
 * Maps a network type constant from NetworkObject to a drawable resource id in one of four icon
 * styles: selected connect icon, stroked connect icon, reconnect icon and filter icon. Each
 * function handles the same twelve network constants. Any other value falls back to that style's
 * Facebook page icon, so an unknown type still gets a valid drawable rather than an error. A new
 * network needs a branch in all four functions, or it will quietly show the Facebook icon.
 */
package com.zoho.zohosocial.common

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkObject

/**
 * Stateless singleton; every function is a pure lookup from an Int network type to an R.drawable
 * id.
 */
object ResourceManager {
    /**
     * Returns the connect icon drawable for the given network
     * @param network type of network
     */
    fun getConnectIcon(network:Int): Int {
        // Example: NetworkObject.TIKTOK gives R.drawable.ic_tik_tok_selected, and an unrecognised
        // value gives the Facebook page icon.
        return when (network) {
            NetworkObject.FACEBOOK_PAGE -> R.drawable.ic_facebook_selected
            NetworkObject.FACEBOOK_GROUP -> R.drawable.ic_fb_groups_selected
            NetworkObject.TWITTER_USER -> R.drawable.ic_twitter_selected
            NetworkObject.LINKEDIN_PAGE -> R.drawable.ic_linkedin_page
            NetworkObject.INSTAGRAM_USER -> R.drawable.ic_instagram_selected
            NetworkObject.LINKEDIN_USER -> R.drawable.ic_linkedin_selected
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> R.drawable.ic_gmb_selected
            NetworkObject.TIKTOK -> R.drawable.ic_tik_tok_selected
            NetworkObject.PINTEREST_USER -> R.drawable.ic_pinterest_selected
            NetworkObject.MASTODON -> R.drawable.ic_mastodon_selected
            NetworkObject.THREADS -> R.drawable.ic_threadsbyig_selected
            NetworkObject.BLUESKY -> R.drawable.ic_bluesky_selected
            else -> R.drawable.ic_facebook_selected
        }
    }

    /**
     * Stroked variants of the connect icons. The TikTok branch returns R.drawable.ic_tiktok rather
     * than a name ending in "_stroke", so the drawable names don't all follow one pattern.
     */
    fun getConnectIconWithStroke(network:Int): Int {
        return when (network) {
            NetworkObject.FACEBOOK_PAGE -> R.drawable.ic_fb_stroke
            NetworkObject.FACEBOOK_GROUP -> R.drawable.ic_fb_groups_stroke
            NetworkObject.TWITTER_USER -> R.drawable.ic_twitter_stroke
            NetworkObject.LINKEDIN_PAGE -> R.drawable.ic_linkedin_page_stroke
            NetworkObject.INSTAGRAM_USER -> R.drawable.ic_instagram_stroke
            NetworkObject.LINKEDIN_USER -> R.drawable.ic_linkedin_stroke
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> R.drawable.ic_gmb_stroke
            NetworkObject.TIKTOK -> R.drawable.ic_tiktok
            NetworkObject.PINTEREST_USER -> R.drawable.ic_pinterest_stroke
            NetworkObject.MASTODON -> R.drawable.ic_mastodon_stroke
            NetworkObject.THREADS -> R.drawable.ic_threadsbyig_stroke
            NetworkObject.BLUESKY -> R.drawable.ic_bluesky_stroke
            else -> R.drawable.ic_fb_stroke
        }
    }
    /**
     * Icons for accounts that need reconnecting. Unknown types fall back to the Facebook page
     * reconnect icon.
     */
    fun getReconnectIcon(network:Int): Int {
        return when (network) {
            NetworkObject.FACEBOOK_PAGE -> R.drawable.ic_dashboard_facebook_reconnect
            NetworkObject.FACEBOOK_GROUP -> R.drawable.ic_dashboard_fb_groups_reconnect
            NetworkObject.TWITTER_USER -> R.drawable.ic_dashboard_twitter_reconnect
            NetworkObject.LINKEDIN_PAGE -> R.drawable.ic_dashboard_linkedin_reconnect
            NetworkObject.INSTAGRAM_USER -> R.drawable.ic_dashboard_instagram_reconnect
            NetworkObject.LINKEDIN_USER -> R.drawable.ic_dashboard_linkedin_profile_reconnect
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> R.drawable.ic_dashboard_gmb_reconnect
            NetworkObject.TIKTOK -> R.drawable.ic_tiktok_reconnect
            NetworkObject.PINTEREST_USER -> R.drawable.ic_pinterest_reconnect
            NetworkObject.MASTODON -> R.drawable.ic_mastodon_reconnect
            NetworkObject.THREADS -> R.drawable.ic_threadsbyig_reconnect
            NetworkObject.BLUESKY -> R.drawable.ic_bluesky_reconnect
            else -> R.drawable.ic_dashboard_facebook_reconnect
        }
    }

    /**
     * Icons for the network filter. Unknown types fall back to the Facebook filter icon.
     */
    fun getFilterIcon(network:Int): Int {
        return when (network) {
            NetworkObject.FACEBOOK_PAGE -> R.drawable.ic_filter_facebook
            NetworkObject.FACEBOOK_GROUP -> R.drawable.ic_filter_fb_groups
            NetworkObject.TWITTER_USER -> R.drawable.ic_filter_twitter
            NetworkObject.LINKEDIN_PAGE -> R.drawable.ic_filter_linkedin_page
            NetworkObject.INSTAGRAM_USER -> R.drawable.ic_filter_instagram
            NetworkObject.LINKEDIN_USER -> R.drawable.ic_filter_linkedin_profile
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> R.drawable.ic_filter_gmb
            NetworkObject.TIKTOK -> R.drawable.ic_filter_tiktok
            NetworkObject.PINTEREST_USER -> R.drawable.ic_filter_pinterest
            NetworkObject.MASTODON -> R.drawable.ic_filter_mastodon
            NetworkObject.THREADS -> R.drawable.ic_filter_threadsbyig
            NetworkObject.BLUESKY -> R.drawable.ic_filter_bluesky
            else -> R.drawable.ic_filter_facebook
        }
    }

}
