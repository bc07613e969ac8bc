/*
 * Keeps the character settings for each group of network ids as one shared list that cannot be
 * modified, built at startup from ten fixed entries. Every read goes through the object's lock,
 * and setCharacterConfig replaces the whole list instead of changing it in place. Code that
 * already holds the old list keeps a complete, unchanged copy.
 */
package com.zoho.zohosocial.compose.data

import com.zoho.zohosocial.R
import java.util.ArrayList
import java.util.Collections

object CharacterConfig {

    /**
     * Volatile, and only ever reassigned to a complete new list, so any read sees either the whole
     * old list or the whole new one.
     */
    @Volatile
    private var mConfigurations: List<ChannelCharacterConfig> = emptyList()

    /**
     * One entry can cover several network ids, as Facebook does for both pages and groups.
     */
    private val FacebookConfig = ChannelCharacterConfig(
        "Facebook", arrayListOf(NetworkObject.FACEBOOK_PAGE, NetworkObject.FACEBOOK_GROUP), 63206,
        R.drawable.ic_char_facebook,
        R.drawable.ic_char_facebook_red
    )
    private val TwitterConfig = ChannelCharacterConfig(
        "Twitter",
        arrayListOf(NetworkObject.TWITTER_USER),
        280,
        R.drawable.ic_char_twitter,
        R.drawable.ic_char_twitter_red
    )
    private val InstagramConfig = ChannelCharacterConfig(
        "Instagram",
        arrayListOf(NetworkObject.INSTAGRAM_USER),
        2200,
        R.drawable.ic_char_instagram,
        R.drawable.ic_char_instagram_red
    )
    private val LinkedInConfig = ChannelCharacterConfig(
        "LinkedIn",
        arrayListOf(NetworkObject.LINKEDIN_USER, NetworkObject.LINKEDIN_PAGE),
        3000,
        R.drawable.ic_char_linkedin,
        R.drawable.ic_char_linkedin_red
    )
    private val GmbConfig = ChannelCharacterConfig(
        "GMB",
        arrayListOf(NetworkObject.GOOGLE_MY_BUSINESS_PAGE),
        1500,
        R.drawable.ic_char_gmb,
        R.drawable.ic_char_gmb_red
    )
    private val TiktokConfig = ChannelCharacterConfig(
        "Tiktok",
        arrayListOf(NetworkObject.TIKTOK),
        2200,
        R.drawable.ic_char_tiktok,
        R.drawable.ic_char_tiktok_red
    )
    private val PinterestConfig = ChannelCharacterConfig(
        "Pinterest",
        arrayListOf(NetworkObject.PINTEREST_USER),
        500,
        R.drawable.ic_pinterest_options_selected,
        R.drawable.ic_pinterest_error
    )
    private val MastodonConfig = ChannelCharacterConfig(
        "Mastodon",
        arrayListOf(NetworkObject.MASTODON),
        500,
        R.drawable.ic_char_mastodon,
        R.drawable.ic_char_mastodon_red
    )
    private val ThreadsConfig = ChannelCharacterConfig(
        "Threads",
        arrayListOf(NetworkObject.THREADS),
        500,
        R.drawable.ic_char_threadsbyig,
        R.drawable.ic_char_threadsbyig_red
    )
    private val BlueSkyConfig = ChannelCharacterConfig(
        "Bluesky",
        arrayListOf(NetworkObject.BLUESKY),
        300,
        R.drawable.ic_char_bluesky,
        R.drawable.ic_char_bluesky_red
    )

    init {
        // The order here is the search order for getCharacterConfig(network) and the order before
        // sorting in getCharacterConfig(channels).
        mConfigurations = Collections.unmodifiableList(listOf( FacebookConfig, TwitterConfig, InstagramConfig, LinkedInConfig, GmbConfig, TiktokConfig, PinterestConfig, MastodonConfig,ThreadsConfig,BlueSkyConfig))
    }

    val characterConfig: List<ChannelCharacterConfig>
        @Synchronized
        get() = mConfigurations

    /**
     * Adds each entry at most once, even when several of its networks appear in channels, thanks
     * to the break. The result is ordered by limit, ascending. Because sortedBy is stable, entries
     * with equal limits keep their list order. Empty channels give an empty list.
     */
    fun getCharacterConfig(channels: List<Int>): List<ChannelCharacterConfig> {
        synchronized(this) {
            val updatedList = ArrayList<ChannelCharacterConfig>()
            mConfigurations.forEach { config ->
                for (network in config.networks)
                    if (channels.contains(network)) {
                        updatedList.add(config)
                        break
                    }
            }
            return updatedList.sortedBy {
                it.limit
            }
        }
    }


    /**
     * Returns the first entry whose networks contain the id, or null if no entry matches.
     */
    fun getCharacterConfig(network: Int): ChannelCharacterConfig? {
        synchronized(this) {
            mConfigurations.forEach { config ->
                if (config.networks.contains(network))
                    return config
            }
            return null
        }
    }

    /**
     * A network shared with updatedConfig replaces the whole entry, not just that network. An
     * updatedConfig whose networks match no entry leaves the contents unchanged. One that overlaps
     * two entries takes both slots.
     */
    fun setCharacterConfig(updatedConfig: ChannelCharacterConfig) {
        synchronized(this) {
            val updatedList = ArrayList<ChannelCharacterConfig>(mConfigurations.size)
            // Replace every configuration that shares a network with the updated one
            mConfigurations.map { config ->
                if (config.networks.any { updatedConfig.networks.contains(it) })
                    updatedConfig
                else
                    config
            }.forEach { updatedList.add(it) }
            // Publishing a fresh list this way leaves callers still reading the previous one
            // unaffected.
            mConfigurations = Collections.unmodifiableList(updatedList)
        }
    }
}
