/*
 * Lists which extra per-post options each social channel supports. The options are plain integer
 * codes declared here, and channel ids come from NetworkObject. Callers check a chosen channel's
 * list for a code before offering that option.
 */
package com.zoho.zohosocial.main.posts.model

import com.zoho.zohosocial.compose.data.NetworkObject

object SocialPostOptions {
    const val ALT_TEXT = 1
    const val LOCATION_TAG = 2
    const val FIRST_COMMENT = 3
    const val GMB_CTA = 4
    const val PINTEREST_OPTIONS = 5
    const val PINTEREST_ALT_TEXT = 6
    const val PINTEREST_TITLE = 7
    const val PINTEREST_SRC = 8
    const val IG_IMAGE_TAGGING_AND_COLLABORATE = 9

    /**
     * Builds a new list on every call, in the order of the add calls. A channel id that matches no
     * branch returns an empty list. For example, FACEBOOK_PAGE yields [1, 2, 3] and PINTEREST_USER
     * yields only [5].
     */
    fun getChannelSupportedFeatures(channelId: Int): ArrayList<Int> {
        val options: ArrayList<Int> = arrayListOf()
        when (channelId) {
            NetworkObject.FACEBOOK_PAGE -> {
                options.add(ALT_TEXT)
                options.add(LOCATION_TAG)
                options.add(FIRST_COMMENT)
            }

            NetworkObject.FACEBOOK_GROUP -> {
                options.add(ALT_TEXT)
            }

            NetworkObject.TWITTER_USER -> {
                options.add(ALT_TEXT)
            }

            // Instagram is the only channel that gets IG_IMAGE_TAGGING_AND_COLLABORATE, and unlike
            // most channels here it gets no ALT_TEXT.
            NetworkObject.INSTAGRAM_USER -> {
                options.add(LOCATION_TAG)
                options.add(FIRST_COMMENT)
                options.add(IG_IMAGE_TAGGING_AND_COLLABORATE)
            }

            NetworkObject.LINKEDIN_PAGE -> {
                options.add(ALT_TEXT)
                options.add(FIRST_COMMENT)
            }

            NetworkObject.LINKEDIN_USER -> {
                options.add(ALT_TEXT)
                options.add(FIRST_COMMENT)
            }

            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                options.add(GMB_CTA)
            }

            NetworkObject.PINTEREST_USER -> {
                options.add(PINTEREST_OPTIONS)
            }

            NetworkObject.MASTODON -> {
                options.add(ALT_TEXT)
            }

            NetworkObject.BLUESKY -> {
                options.add(ALT_TEXT)
            }
        }
        return options
    }
}
