/*
 * Converts between the integer network codes in NetworkObject and the other forms a network takes
 * in the app: channel records, lowercase name strings, localized display labels and per-network
 * boolean flags on a post model. getNetworkName and getNetworkObjectFromName map the twelve listed
 * codes to a string and back again. getNetworksFromSocialPost and getSocialPostModelFromNetwork
 * turn a post's flags into a code list and back. The only state is the nested display-name object,
 * whose strings are read from the application resources the first time it is touched, so
 * ApplicationSingleton.mResource must already be set by then.
 */
package com.zoho.zohosocial.common.utils

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.SocialPostModel

/**
 * Apart from NetworksDisplayName, every member is a stateless lookup keyed on a NetworkObject code
 * or on fields of the argument.
 */
object SocialNetworkUtil {

    // A channel only maps to its network when its type matches that network's expected type.
    infix fun getChannelKey(channel: RChannel): Int {
        // Types are compared as strings: "2" for Facebook, LinkedIn and Google My Business pages,
        // "3" for Facebook groups and "1" for the rest. So a FACEBOOK_PAGE channel with type "1"
        // falls through to UNDEFINED, as does any network not listed here.
        when (channel.network) {
            NetworkObject.FACEBOOK_PAGE -> if (channel.type == "2") return NetworkObject.FACEBOOK_PAGE
            NetworkObject.FACEBOOK_GROUP -> if (channel.type == "3") return NetworkObject.FACEBOOK_GROUP
            NetworkObject.TWITTER_USER -> if (channel.type == "1") return NetworkObject.TWITTER_USER
            NetworkObject.INSTAGRAM_USER -> if (channel.type == "1") return NetworkObject.INSTAGRAM_USER
            NetworkObject.LINKEDIN_USER -> if (channel.type == "1") return NetworkObject.LINKEDIN_USER
            NetworkObject.LINKEDIN_PAGE -> if (channel.type == "2") return NetworkObject.LINKEDIN_PAGE
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> if (channel.type == "2") return NetworkObject.GOOGLE_MY_BUSINESS_PAGE
            NetworkObject.TIKTOK -> if (channel.type == "1") return NetworkObject.TIKTOK
            NetworkObject.PINTEREST_USER -> if (channel.type == "1") return NetworkObject.PINTEREST_USER
            NetworkObject.MASTODON -> if (channel.type == "1") return NetworkObject.MASTODON
            NetworkObject.THREADS -> if (channel.type == "1") return NetworkObject.THREADS
            NetworkObject.BLUESKY -> if (channel.type == "1") return NetworkObject.BLUESKY
        }
        return NetworkObject.UNDEFINED
    }

    /**
     * A channel counts as connected only when its status is the string "1". Facebook groups also
     * need both group_install and publish_to_groups, so a group with status "1" but
     * publish_to_groups false reads as disconnected. Unlisted networks return false.
     */
    infix fun isChannelConnected(channel: RChannel): Boolean {
        when (channel.network) {
            NetworkObject.FACEBOOK_PAGE -> if (channel.status == "1") return true
            NetworkObject.FACEBOOK_GROUP -> if (channel.status == "1" && channel.group_install && channel.publish_to_groups) return true
            NetworkObject.TWITTER_USER -> if (channel.status == "1") return true
            NetworkObject.INSTAGRAM_USER -> if (channel.status == "1") return true
            NetworkObject.LINKEDIN_USER -> if (channel.status == "1") return true
            NetworkObject.LINKEDIN_PAGE -> if (channel.status == "1") return true
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> if (channel.status == "1") return true
            NetworkObject.TIKTOK -> if (channel.status == "1") return true
            NetworkObject.PINTEREST_USER -> if (channel.status == "1") return true
            NetworkObject.MASTODON -> if (channel.status == "1") return true
            NetworkObject.THREADS -> if (channel.status == "1") return true
            NetworkObject.BLUESKY -> if (channel.status == "1") return true
        }
        return false
    }

    /**
     * Produces the lowercase key that getNetworkObjectFromName reads back. LinkedIn profiles get
     * "linkedinprofile" while LinkedIn pages get plain "linkedin". Any code not listed, UNDEFINED
     * included, returns defaultValue unchanged.
     */
    fun getNetworkName(network: Int, defaultValue: String = ""): String {
        var createdFromString = defaultValue
        when (network) {
            NetworkObject.FACEBOOK_PAGE -> createdFromString = "facebook"
            NetworkObject.FACEBOOK_GROUP -> createdFromString = "facebookgroup"
            NetworkObject.TWITTER_USER -> createdFromString = "twitter"
            NetworkObject.LINKEDIN_USER -> createdFromString = "linkedinprofile"
            NetworkObject.LINKEDIN_PAGE -> createdFromString = "linkedin"
            NetworkObject.INSTAGRAM_USER -> createdFromString = "instagram"
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> createdFromString = "googlemybusiness"
            NetworkObject.TIKTOK -> createdFromString = "tiktok"
            NetworkObject.PINTEREST_USER -> createdFromString = "pinterest"
            NetworkObject.MASTODON -> createdFromString = "mastodon"
            NetworkObject.THREADS -> createdFromString = "threads"
            NetworkObject.BLUESKY -> createdFromString = "bluesky"
        }
        return createdFromString
    }

    // Localized network names, resolved once from the application resources.
    object NetworksDisplayName {
        /**
         * Each value is fixed when the object is first accessed, so a later resource or locale
         * change is not picked up. If mResource is null at that moment, the !! throws during
         * object initialization, and the object stays unusable for the rest of the process instead
         * of retrying.
         */
        val FACEBOOK_PAGE: String =
            ApplicationSingleton.mResource?.getString(R.string.network_facebook)!!
        val FACEBOOK_GROUP: String =
            ApplicationSingleton.mResource?.getString(R.string.network_facebook_group)!!
        val TWITTER: String = ApplicationSingleton.mResource?.getString(R.string.network_twitter)!!
        val LINKEDINPROFILE: String =
            ApplicationSingleton.mResource?.getString(R.string.network_linkedin_profile)!!
        val LINKEDINPAGE: String = ApplicationSingleton.mResource?.getString(R.string.network_linkedin_page)!!
        val INSTAGRAM: String = ApplicationSingleton.mResource?.getString(R.string.network_instagram)!!
        val GOOGLEMYBUSINESS: String =
            ApplicationSingleton.mResource?.getString(R.string.network_google_my_business)!!
        val TIKTOK: String = ApplicationSingleton.mResource?.getString(R.string.network_tiktok)!!
        val PINTEREST: String = ApplicationSingleton.mResource?.getString(R.string.network_pinterest)!!
        val MASTODON: String = ApplicationSingleton.mResource?.getString(R.string.network_mastodon)!!
        val THREADS: String = ApplicationSingleton.mResource?.getString(R.string.network_threads)!!
        val BLUESKY: String = ApplicationSingleton.mResource?.getString(R.string.network_bluesky)!!
    }

    /**
     * Matching is exact and case-sensitive. "instagram", "instagram_business" and
     * "instagram_business_account" all give INSTAGRAM_USER, so this direction is many-to-one, and
     * getNetworkName returns only "instagram". Unrecognised strings give defaultValue.
     */
    fun getNetworkObjectFromName(networkString: String, defaultValue: Int = NetworkObject.UNDEFINED): Int {
        return when (networkString) {
            "facebook" -> return NetworkObject.FACEBOOK_PAGE
            "facebookgroup" -> return NetworkObject.FACEBOOK_GROUP
            "twitter" -> return NetworkObject.TWITTER_USER
            "instagram" -> return NetworkObject.INSTAGRAM_USER
            "instagram_business" -> return NetworkObject.INSTAGRAM_USER
            "instagram_business_account" -> return NetworkObject.INSTAGRAM_USER
            "linkedinprofile" -> return NetworkObject.LINKEDIN_USER
            "linkedin" -> return NetworkObject.LINKEDIN_PAGE
            "googlemybusiness" -> return NetworkObject.GOOGLE_MY_BUSINESS_PAGE
            "pinterest" -> return NetworkObject.PINTEREST_USER
            "mastodon" -> return NetworkObject.MASTODON
            "threads" -> return NetworkObject.THREADS
            "bluesky" -> return NetworkObject.BLUESKY
            "tiktok" -> return NetworkObject.TIKTOK
            else                                 -> return defaultValue
        }
    }

    /**
     * Covers the same twelve codes as getNetworkName but returns the localized label. Only a
     * listed code reaches NetworksDisplayName, so an unknown code returns defaultValue without
     * triggering its resource lookups.
     */
    fun getNetworkDisplayName(network: Int, defaultValue: String = ""): String {
        var createdFromString = defaultValue
        when (network) {
            NetworkObject.FACEBOOK_PAGE -> createdFromString = NetworksDisplayName.FACEBOOK_PAGE
            NetworkObject.FACEBOOK_GROUP -> createdFromString = NetworksDisplayName.FACEBOOK_GROUP
            NetworkObject.TWITTER_USER -> createdFromString = NetworksDisplayName.TWITTER
            NetworkObject.LINKEDIN_USER -> createdFromString = NetworksDisplayName.LINKEDINPROFILE
            NetworkObject.LINKEDIN_PAGE -> createdFromString = NetworksDisplayName.LINKEDINPAGE
            NetworkObject.INSTAGRAM_USER -> createdFromString = NetworksDisplayName.INSTAGRAM
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> createdFromString = NetworksDisplayName.GOOGLEMYBUSINESS
            NetworkObject.TIKTOK -> createdFromString = NetworksDisplayName.TIKTOK
            NetworkObject.PINTEREST_USER -> createdFromString = NetworksDisplayName.PINTEREST
            NetworkObject.MASTODON -> createdFromString = NetworksDisplayName.MASTODON
            NetworkObject.THREADS -> createdFromString = NetworksDisplayName.THREADS
            NetworkObject.BLUESKY -> createdFromString = NetworksDisplayName.BLUESKY
        }
        return createdFromString
    }

    /**
     * The list follows the order of the flag checks, not the numeric order of the codes. A post
     * with isfacebook and istwitter set gives [FACEBOOK_PAGE, TWITTER_USER], and a post with no
     * flags gives an empty list. A new list is built on every call.
     */
    infix fun getNetworksFromSocialPost(post: SocialPostModel): List<Int> {
        val networks = mutableListOf<Int>()
        if (post.isfacebook) networks.add(NetworkObject.FACEBOOK_PAGE)
        if (post.isfbgroup) networks.add(NetworkObject.FACEBOOK_GROUP)
        if (post.istwitter) networks.add(NetworkObject.TWITTER_USER)
        if (post.islinkedinprofile) networks.add(NetworkObject.LINKEDIN_USER)
        if (post.islinkedin) networks.add(NetworkObject.LINKEDIN_PAGE)
        if (post.isgooglemybusiness) networks.add(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
        if (post.isinstagram) networks.add(NetworkObject.INSTAGRAM_USER)
        if (post.istiktok) networks.add(NetworkObject.TIKTOK)
        if (post.ispinterest) networks.add(NetworkObject.PINTEREST_USER)
        if (post.ismastodon) networks.add(NetworkObject.MASTODON)
        // Threads is driven by the isthreadsbyig flag; getSocialPostModelFromNetwork writes the
        // same flag back.
        if (post.isthreadsbyig) networks.add(NetworkObject.THREADS)
        if (post.isbluesky) networks.add(NetworkObject.BLUESKY)
        return networks
    }

    /**
     * Only these five networks depend on the brand's plan flags. Every other code, UNDEFINED
     * included, is reported as allowed.
     */
    fun isChannelAllowedForCurrentPlan(network: Int, brand: RBrand): Boolean  {
        return when(network) {
            NetworkObject.TIKTOK -> {
                brand.is_tiktok_allowed
            }
            NetworkObject.PINTEREST_USER -> {
                brand.is_pinterest_allowed
            }
            NetworkObject.MASTODON -> {
                brand.is_mastodon_allowed
            }
            NetworkObject.THREADS -> {
                brand.is_threadsbyig_allowed
            }
            NetworkObject.BLUESKY -> {
                brand.is_bluesky_allowed
            }
            else -> {
                true
            }
        }
    }

    /**
     * Returns nothing and instead overwrites all twelve flags on postModel in place, so every
     * network missing from the list is set to false. Passing [TWITTER_USER] sets istwitter true
     * and the other eleven false. Duplicate or unknown codes in the list have no extra effect.
     * This reverses getNetworksFromSocialPost, apart from the order of the list.
     */
    fun getSocialPostModelFromNetwork(postModel: SocialPostModel, network: List<Int>) {
        postModel.isfacebook = network.contains(NetworkObject.FACEBOOK_PAGE)
        postModel.isfbgroup = network.contains(NetworkObject.FACEBOOK_GROUP)
        postModel.istwitter = network.contains(NetworkObject.TWITTER_USER)
        postModel.islinkedin = network.contains(NetworkObject.LINKEDIN_PAGE)
        postModel.islinkedinprofile = network.contains(NetworkObject.LINKEDIN_USER)
        postModel.isinstagram = network.contains(NetworkObject.INSTAGRAM_USER)
        postModel.isgooglemybusiness = network.contains(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
        postModel.istiktok = network.contains(NetworkObject.TIKTOK)
        postModel.ispinterest = network.contains(NetworkObject.PINTEREST_USER)
        postModel.ismastodon = network.contains(NetworkObject.MASTODON)
        postModel.isthreadsbyig = network.contains(NetworkObject.THREADS)
        postModel.isbluesky = network.contains(NetworkObject.BLUESKY)
    }
}
