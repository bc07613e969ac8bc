/*
 * Gathers the insight constants in one object: integer codes for how a value is formatted and for
 * the order of sections, then one nested object per network that maps metric names to colour
 * strings in #RRGGBB form, and a helper that picks a colour at random from a fixed palette. The
 * nested objects hold only const vals, so they keep no state and need no call order. Being const,
 * their values are inlined at each use site, so a change only takes effect in code compiled
 * against it.
 */
package com.zoho.zohosocial.insights.common

import kotlin.random.Random

object InsightConstant {

    /**
     * Three distinct integer codes, 0 to 2, one per kind of value; keeping them distinct lets a
     * single Int tell number, time and text apart.
     */
    object Format {
        const val NUMBER = 0
        const val TIME = 1
        const val TEXT = 2
    }

    /**
     * Consecutive indices 0 to 4 with no gaps; a new entry would take 5 to keep the sequence
     * dense.
     */
    object FBORDER {
        const val REACTIONS = 0
        const val ENGAGEMENT = 1
        const val IMPRESSIONS = 2
        const val VIDEO_VIEW_INSIGHTS = 3
        const val VIDEO_VIEW_TIME_INSIGHTS = 4
    }

    /**
     * Values run from 0 to 1.
     */
    object LNPAGEORDER {
        const val ENGAGEMENTS = 0
        const val VIDEO_INSIGHTS = 1
    }

    /**
     * Colours here are not unique: REPLIES and VIDEO_DURATION share one value, as do
     * TOTAL_VIDEO_VIEWS and USER_PROFILE_CLICKS, so a colour string cannot be mapped back to a
     * single metric.
     */
    object TW {
        const val REPLIES = "#6943D9"
        const val RETWEETS = "#16A800"
        const val LIKES = "#EA2C58"
        const val QUOTE_TWEETS = "#049898"

        const val TOTAL_VIDEO_VIEWS = "#AC8907"
        const val VIDEO_DURATION = "#6943D9"

        const val USER_PROFILE_CLICKS = "#AC8907"
        const val URL_LINK_CLICKS = "#D8710A"
        const val IMPRESSIONS = "#367FF8"
    }

    object FB {
        const val FANS_IMPRESSION = "#EF5364"
        const val ENGAGED_FANS = "#D8710A"
        const val UNIQUE_FANS_IMPRESSION = "#367FF8"

        const val POST_IMPRESSION = "#D8710A"
        const val POST_VIRAL_IMPRESSION = "#16A800"
        const val POST_VIRAL_UNIQUE_IMPRESSION = "#049898"
        const val NEGATIVE_FEEDBACK = "#EB5757"
        const val ENGAGED_USERS = "#6943D9"
        const val ENGAGEMENT_RATE = "#EB5757"


        /**
         * The leading underscore is needed because a Kotlin identifier may not start with a digit;
         * the same holds for any new name that begins with a duration.
         */
        const val _10S_VIEWS = "#6943D9"
        const val _15S_VIEWS = "#049898"
        const val _30S_VIEWS = "#049898"
        const val _60S_VIEWS = "#EF5364"
        const val CLICKS = "#367FF8"
        const val UNIQUE_30S_VIEWS = "#367FF8"
        const val UNIQUE_10S_VIEWS = "#EF5364"
        const val TOTAL_VIDEO_VIEWS = "#AC8907"
        const val VIDEO_DURATION = "#6943D9"
        const val UNIQUE_IMPRESSION = "#AC8907"
        const val AVERAGE_VIEW_TIME = "#16A800"
        const val COMMENT = "#AC8907"
        const val SHARES = "#16A800"

        //VIDEO INSIGHTS
        const val CLICK_TO_PLAY_30S_VIEWS = "#16A800"
        const val CLICK_TO_PLAY_VIDEO_VIEWS = "#EB5757"

        //REACTION INSIGHTS
        const val TOTAL_REACTION = "#EB5757"
        const val LIKE = "#367FF8"
        const val LOVE = "#16A800"
        const val WOW = "#049898"
        const val HAHA = "#EF5364"
        const val ANGRY = "#D8710A"
        const val SORRY = "#6943D9"

        const val SOUND_ON_10S_VIEWS = "#6943D9"
        const val SOUND_ON_VIDEO_VIEWS = "#16A800"
        const val AUTO_PLAY_10S_VIEWS = "#16A800"
        const val AUTO_PLAY_30S_VIEWS = "#AC8907"
        const val AUTO_PLAY_VIDEO_VIEWS = "#367FF8"
        const val CLICK_TO_PLAY_10S_VIEWS = "#367FF8"
        const val TOTAL_VIEW_TIME = "#EB5757"
        const val UNIQUE_VIDEO_VIEWS = "#049898"
        const val TOTAL_ENGAGEMENT = "#049898"

    }

    object INSTAGRAM {
        const val REACH = "#049898"
        const val COMMENTS = "#049898"
        const val VIDEO_PLAYS = "#6943D9"
        const val SHARES = "#367FF8"
        const val IMPRESSIONS = "#16A800"
        const val LIKES = "#049898"
        const val TOTAL_INTERACTIONS = "#367FF8"
        const val ENGAGEMENT = "#367FF8"
        const val SAVED = "#EF5364"
    }

    /**
     * Builds a seven-entry palette and returns one entry, each index equally likely; #16A800
     * appears twice, so it comes back with probability 2/7 while each other value has 1/7.
     */
    fun getRandomColor(): String {
        val colorList = listOf(
            "#367FF8",
            "#AC8907",
            "#16A800",
            "#16A800",
            "#EF5364",
            "#D8710A",
            "#049898"
        )
        // Random.nextInt(7) yields 0 to 6, always a valid index; an empty list would make nextInt
        // throw, so the palette must keep at least one entry.
        return colorList[Random.nextInt(colorList.size)]
    }

    val randomColor: String @JvmName("randomColorValue") get() = getRandomColor()

    object IGSTORIES {
        const val IMPRESSIONS = "#16A800"
        const val REACH = "#049898"
        const val EXITS = "#367FF8"
        const val TAPS_BACKWARD = "#D8710A"
        const val TAPS_FORWARD = "#6943D9"
        const val REPLIES = "#EF5364"
    }

    object LINKEDINPAGE {
        const val VIDEO_VIEWS = "#367FF8"
        const val VIDEO_UNIQUE_VIEWS = "#16A800"
        const val VIDEO_VIEW_TIME = "#EF5364"
        const val VIDEO_VIEW_TIME_3S = "#6943D9"

        const val REACH = "#EB5757"
        const val IMPRESSIONS = "#EB5757"
        const val COMMENTS = "#16A800"
        const val LIKES = "#367FF8"
        const val SHARES = "#EF5364"
        const val TOTAL_CLICKS = "#6943D9"
        const val ENGAGEMENT_RATE = "#D8710A"
    }

    object TIKTOK {
        const val VIDEO_DURATION = "#367FF8"
        const val AVERAGE_VIDEO_WATCH_TIME = "#EB5757"
        const val TOTAL_VIDEO_WATCH_TIME = "#AC8907"
        const val VIDEO_VIEWS = "#049898"
        const val REACH = "#16A800"
        const val LIKES = "#EF5364"
        const val FULL_VIDEO_WATCH_RATE = "#EB5757"
        const val SHARES = "#D8710A"
        const val COMMENTS = "#6943D9"
    }

    object PINTEREST {
        const val IMPRESSION = "#367FF8"
        const val OUTBOUNDCLICKS = "#EF5364"
        const val PINCLICKS = "#AC8907"
        const val SAVED = "#049898"
    }

    object FBREELS {
        const val TOTALVIEWTIME = "#AC8907"
        const val PLAYCOUNT = "#16A800"
        const val REELDURATION = "#D8710A"
        const val AVERAGEVIEWTIME = "#049898"
        const val LIKES = "#049898"
        const val COMMENTS = "#EF5364"
        const val SHARES = "#367FF8"
        const val VIEWS = "#6943D9"
    }

    object MASTODON {
        const val REPLIES = "#EB5757"
        const val REBLOGS = "#747474"
        const val LIKES = "#367FF8"
        const val TOTAL = "#EF5364"
    }

    /**
     * VIEWS, ENGAGEMENT and ENGAGEMENT_RATE share a single value, and REPOST and QUOTES share
     * another.
     */
    object THREADS {
        const val REPLIES = "#EB5757"
        const val VIEWS = "#EF5364"
        const val LIKES = "#367FF8"
        const val REPOST = "#747474"
        const val QUOTES = "#747474"
        const val ENGAGEMENT = "#EF5364"
        const val ENGAGEMENT_RATE = "#EF5364"

    }
}
