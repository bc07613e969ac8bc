/*
 * Gives callers one entry point per network for turning a raw insights response string into an
 * InsightsCommon. Each function passes the string unchanged to a network-specific parser object
 * and returns its result, adding no parsing, caching or error handling of its own, so any failure
 * inside a parser reaches the caller as it is. The object holds no state, so the functions can be
 * called in any order.
 */
package com.zoho.zohosocial.insights.common

import com.zoho.zohosocial.insights.common.bluesky.BlueskyInsightsParser
import com.zoho.zohosocial.insights.common.facebook.FacebookInsightParser
import com.zoho.zohosocial.insights.common.instagram.InstagramInsightParser
import com.zoho.zohosocial.insights.common.linkedin.LinkedInInsightParser
import com.zoho.zohosocial.insights.common.mastodon.MastodonInsightsParser
import com.zoho.zohosocial.insights.common.pinterest.PinterestInsightsParser
import com.zoho.zohosocial.insights.common.threads.ThreadsInsightsParser
import com.zoho.zohosocial.insights.common.tiktok.TiktokInsightParser
import com.zoho.zohosocial.insights.common.twitter.TwitterInsightParser
import com.zoho.zohosocial.insights.model.InsightsCommon

object InsightsParser {


    fun getFacebookInsights(response: String): InsightsCommon {
        return FacebookInsightParser.getInsights(response)
    }

    fun getTwitterInsights(response: String): InsightsCommon {
        return TwitterInsightParser.getInsights(response)
    }

    fun getInstagramPostInsights(response: String): InsightsCommon {
        return InstagramInsightParser.getInsights(response)
    }

    /**
     * Posts and stories share InstagramInsightParser but go to different functions, so the caller
     * must pick the entry that matches the response it fetched.
     */
    fun getInstagramStoriesInsights(response: String): InsightsCommon {
        return InstagramInsightParser.getStoriesInsights(response)
    }

    fun getLinkedInInsights(response: String): InsightsCommon {
        return LinkedInInsightParser.getInsights(response)
    }
    fun getTiktokInsights(response: String): InsightsCommon {
        return TiktokInsightParser.getInsights(response)
    }

    fun getPinterestInsights(response: String): InsightsCommon {
        return PinterestInsightsParser.getInsights(response)
    }

    /**
     * Reels reuse FacebookInsightParser through getReelInsights rather than getInsights, the same
     * split as the Instagram stories entry.
     */
    fun getFacebookReelsInsights(response: String): InsightsCommon {
        return FacebookInsightParser.getReelInsights(response)
    }

    fun getMastodonInsights(response: String): InsightsCommon {
        return MastodonInsightsParser.getInsights(response)
    }

    fun getThreadsInsights(response: String): InsightsCommon {
        return ThreadsInsightsParser.getInsights(response)
    }

    fun getBlueskyInsights(response: String): InsightsCommon {
        return BlueskyInsightsParser.getInsights(response)
    }
}
