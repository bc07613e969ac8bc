/*
 * Turns an Instagram insights JSON string into an InsightsCommon holding one untitled section with
 * a single header row. getInsights serves posts and reels: it reads engagements, impressions and
 * the first video, changes labels for reels, and drops two headers for direct-login brands.
 * getStoriesInsights reads replies, tap and exit counts and impressions, and always emits six
 * headers, using zero for anything missing. Both catch any exception and return what was built so
 * far, so a malformed response yields an InsightsCommon with no section added.
 */
package com.zoho.zohosocial.insights.common.instagram

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel

import org.json.JSONArray
import org.json.JSONObject

/**
 * currentBrand is read from SessionManager on each use, so a brand switch is seen by the parser.
 */
object InstagramInsightParser {
    /**
     * A new SessionManager is built from the application context on every access; getInsights
     * reads it once, after all headers are collected.
     */
    private val currentBrand: RBrand get() = SessionManager(ApplicationSingleton.mContext).getCurrentBrand()

    /**
     * Header order is fixed by the steps below: Likes, Comments, Shares (reels only), Saved, the
     * engagement total, Impression, Reach, then Video Plays; a key absent from the response simply
     * skips its header.
     */
    fun getInsights(response: String): InsightsCommon {
        val insights = InsightsCommon()
        try {
            val mainObj = JSONObject(response)
            // getJSONObject throws when "data" is missing or not an object, so the elvis fallback
            // never applies and the catch returns insights without a section.
            val jsonObj = mainObj.getJSONObject("data") ?: JSONObject()

            // The reels flag changes two things: the Shares header is shown, and the engagement
            // total is labelled Total Interactions instead of Engagement.
            val isReels = jsonObj.has("post_type") && jsonObj.optString("post_type") == "REELS_VIDEO"

            val dataSection = InsightsSection()
            dataSection.heading = ""
            dataSection.order = 0

            var engagements: JSONObject?
            var impressions: JSONObject?
            var videos: JSONArray?

            val headerList: ArrayList<InsightsHeader> = arrayListOf()

            if (jsonObj.has("engagements")) {
                engagements = jsonObj.optJSONObject("engagements") ?: JSONObject()
                // count is shared by the branches below and each branch overwrites it before use,
                // so no value carries over between metrics.
                var count = 0L
                if (engagements.has("likes")) {
                    // A metric that is not an object, e.g. "likes": 5, makes optJSONObject return
                    // null and the header shows 0.
                    count = engagements.optJSONObject("likes")?.optLong("total") ?: 0
                    headerList.add(InsightsHeader("Likes", NumberFormatter.format(count, 2), color = "#049898"))
                }
                if (engagements.has("comments")) {
                    count = engagements.optJSONObject("comments")?.optLong("total") ?: 0
                    headerList.add(InsightsHeader("Comments", NumberFormatter.format(count, 2), color = "#049898"))
                }
                // Shares are read for every post but only become a header for reels.
                if (engagements.has("shares")) {
                    count = engagements.optJSONObject("shares")?.optLong("total") ?: 0
                    if (isReels) {
                        headerList.add(InsightsHeader("Shares", NumberFormatter.format(count, 2), color = "#367FF8"))
                    }
                }
                if (engagements.has("saved")) {
                    count = engagements.optJSONObject("saved")?.optLong("total") ?: 0
                    headerList.add(InsightsHeader("Saved", NumberFormatter.format(count, 2), color = "#EF5364"))
                }

                // Unlike the metrics above, the engagement total is a number directly on the
                // engagements object, not a nested object with "total".
                if (engagements.has("total")) {
                    count = engagements.optLong("total")
                    if (isReels) {
                        headerList.add(InsightsHeader("Total Interactions", NumberFormatter.format(count, 2), color = "#367FF8"))
                    } else {
                        headerList.add(InsightsHeader("Engagement", NumberFormatter.format(count, 2), color = "#367FF8"))
                    }
                }
            }

            if (jsonObj.has("impressions")) {
                impressions = jsonObj.optJSONObject("impressions") ?: JSONObject()
                // Reach is only added alongside Impression; a missing "unique" key gives 0 through
                // optLong.
                if (impressions.has("total")) {
                    val impressionsTotal = impressions.optLong("total")
                    headerList.add(InsightsHeader("Impression", NumberFormatter.format(impressionsTotal, 2), color = "#16A800"))
                    val reachTotal = impressions.optLong("unique")
                    headerList.add(InsightsHeader("Reach", NumberFormatter.format(reachTotal, 2), color = "#049898"))
                }
            }

            if (jsonObj.has("videos")) {
                videos = jsonObj.optJSONArray("videos") ?: JSONArray()
                if (videos.length() > 0) {
                    // Only the first video is used. A first video without "views" adds no
                    // Video Plays header; the other headers are kept.
                    val videoObj = videos.getJSONObject(0)
                    val views = videoObj.optJSONObject("views") ?: JSONObject()
                    if (views.has("total")) {
                        val total = views.optLong("total")
                        headerList.add(InsightsHeader("Video Plays", NumberFormatter.format(total, 2), color = "#6943D9"))
                    }
                }
            }

            // Video plays and impressions are not shown for Instagram direct-login brands
            if (currentBrand.is_ig_direct_login) {
                // Removal matches on display names, so renaming either label above means changing
                // these strings too.
                headerList.removeAll { it.name == "Video Plays" }
                headerList.removeAll { it.name == "Impression" }
            }

            // The header item is added even when no metric was found, giving an empty header list
            // rather than no section.
            dataSection.dataList.add(
                InsightsViewModel(
                    type = InsightsViewModel.HEADER,
                    data = InsightsData(headerList = headerList)
                )
            )

            insights.sectionsList.add(dataSection)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return insights
    }

    /**
     * Reads story metrics: replies from engagements.comments, taps and exits from
     * engagements.clicks.distribution.total, and impressions and reach from impressions.
     */
    fun getStoriesInsights(response: String): InsightsCommon {
        val insights = InsightsCommon()
        try {
            val mainObj = JSONObject(response)
            val jsonObj = mainObj.getJSONObject("data") ?: JSONObject()

            val dataSection = InsightsSection()
            dataSection.heading = ""
            dataSection.order = 0

            var engagements: JSONObject?
            var impressions: JSONObject?

            val headerList: ArrayList<InsightsHeader> = arrayListOf()

            // These defaults let every story header be shown even when its key is absent.
            var repliesCount = 0L
            var forwardCount = 0L
            var backwardCount = 0L
            var exitsCount = 0L
            if (jsonObj.has("engagements")) {
                engagements = jsonObj.optJSONObject("engagements") ?: JSONObject()
                if (engagements.has("comments")) {
                    repliesCount = engagements.optJSONObject("comments")?.optLong("total") ?: 0
                }
                if (engagements.has("clicks")) {
                    // Each missing level of the clicks → distribution → total path falls back to
                    // an empty object, leaving all three counts at 0.
                    val distribution = engagements.optJSONObject("clicks")?.optJSONObject("distribution")
                    val total = distribution?.optJSONObject("total") ?: JSONObject()
                    if (total.has("exits")) {
                        exitsCount = total.optLong("exits")
                    }
                    if (total.has("taps_back")) {
                        backwardCount = total.optLong("taps_back")
                    }
                    if (total.has("taps_forward")) {
                        forwardCount = total.optLong("taps_forward")
                    }
                }
            }

            var impressionsTotal = 0L
            var reachTotal = 0L
            if (jsonObj.has("impressions")) {
                impressions = jsonObj.optJSONObject("impressions") ?: JSONObject()
                if (impressions.has("total")) {
                    impressionsTotal = impressions.optLong("total")
                    reachTotal = impressions.optLong("unique")
                }
            }

            // Unlike getInsights, all six headers are always added in this order, and no
            // direct-login filtering is applied.
            headerList.add(InsightsHeader("Replies", NumberFormatter.format(repliesCount, 2), color = "#EF5364"))
            headerList.add(InsightsHeader("Taps Forward", NumberFormatter.format(forwardCount, 2), color = "#6943D9"))
            headerList.add(InsightsHeader("Taps Backward", NumberFormatter.format(backwardCount, 2), color = "#D8710A"))
            headerList.add(InsightsHeader("Exits", NumberFormatter.format(exitsCount, 2), color = "#367FF8"))
            headerList.add(InsightsHeader("Impressions", NumberFormatter.format(impressionsTotal, 2), color = "#16A800"))
            headerList.add(InsightsHeader("Reach", NumberFormatter.format(reachTotal, 2), color = "#049898"))

            dataSection.dataList.add(
                InsightsViewModel(
                    type = InsightsViewModel.HEADER,
                    data = InsightsData(headerList = headerList)
                )
            )

            insights.sectionsList.add(dataSection)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return insights
    }
}
