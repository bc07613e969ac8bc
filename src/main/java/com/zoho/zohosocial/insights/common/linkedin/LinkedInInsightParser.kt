/*
 * Turns a LinkedIn post insights JSON string into an InsightsCommon with an engagement section
 * and, when the video list is non-empty, a video section. The engagement section holds a header
 * row and a pie chart of clicks, likes, shares and comments. The counts saved while building the
 * headers feed the pie, so a missing metric becomes a zero slice. Exceptions are caught and
 * printed. Because the engagement section is added before videos are read, a failure in the video
 * part still returns that section.
 */
package com.zoho.zohosocial.insights.common.linkedin

import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.common.InsightConstant
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsPieChartModel
import com.zoho.zohosocial.insights.model.InsightsPieData
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel

import java.math.BigDecimal

import org.json.JSONArray
import org.json.JSONObject

object LinkedInInsightParser {
    fun getInsights(response: String): InsightsCommon {
        val insights = InsightsCommon()
        try {
            val mainObj = JSONObject(response)
            // getJSONObject throws when "data" is missing, so the elvis fallback is never used and
            // the method returns insights with no sections.
            val jsonObj = mainObj.getJSONObject("data") ?: JSONObject()

            val dataSection = InsightsSection()
            dataSection.heading = "ENGAGEMENT AND IMPRESSIONS"
            dataSection.order = InsightConstant.LNPAGEORDER.ENGAGEMENTS

            var engagements: JSONObject?
            var impressions: JSONObject?
            var videos: JSONArray?

            val headerList: ArrayList<InsightsHeader> = arrayListOf()
            // The four counters below outlive their header branches so they can fill the pie after
            // all headers are built.
            val pieDataList: ArrayList<InsightsPieData> = arrayListOf()

            var likeCount: Long = 0
            var shareCount: Long = 0
            var commentCount: Long = 0
            var clickCount: Long = 0

            if (jsonObj.has("engagements")) {
                engagements = jsonObj.optJSONObject("engagements") ?: JSONObject()
                var count = 0L
                if (engagements.has("likes")) {
                    count = engagements.optJSONObject("likes")?.optLong("total") ?: 0
                    likeCount = count
                    headerList.add(InsightsHeader("Likes", NumberFormatter.format(count, 2), color = "#367FF8"))
                }
                if (engagements.has("comments")) {
                    count = engagements.optJSONObject("comments")?.optLong("total") ?: 0
                    commentCount = count
                    headerList.add(InsightsHeader("Comments", NumberFormatter.format(count, 2), color = "#16A800"))
                }
                if (engagements.has("shares")) {
                    count = engagements.optJSONObject("shares")?.optLong("total") ?: 0
                    shareCount = count
                    headerList.add(InsightsHeader("Shares", NumberFormatter.format(count, 2), color = "#EF5364"))
                }
                if (engagements.has("clicks")) {
                    count = engagements.optJSONObject("clicks")?.optLong("total") ?: 0
                    clickCount = count
                    headerList.add(InsightsHeader("Total Clicks", NumberFormatter.format(count, 2), color = "#6943D9"))
                }
                if (engagements.has("engagement_rate")) {
                    // The rate is read as a string and scaled to percent; e.g. "0.0345" becomes
                    // 3.45. A missing "total" yields an empty string, toFloat throws, and parsing
                    // stops with no sections.
                    val rate = (engagements.optJSONObject("engagement_rate") ?: JSONObject()).optString("total").toFloat() * 100
                    // Rates of zero or below show as "0%". Otherwise the value is given two
                    // decimals through String.format, which uses the default locale, e.g. 3.45
                    // shows as "3.45%".
                    headerList.add(InsightsHeader("Engagement Rate", ((String.format("%.2f", rate)).takeIf { rate > 0 } ?: "0") + "%", color = "#D8710A"))
                }
            }

            if (jsonObj.has("impressions")) {
                impressions = jsonObj.optJSONObject("impressions") ?: JSONObject()
                if (impressions.has("total")) {
                    val impressionsTotal = impressions.optLong("total")
                    headerList.add(InsightsHeader("Impression", NumberFormatter.format(impressionsTotal, 2), color = "#EB5757"))
                    val reachTotal = impressions.optLong("unique")
                    headerList.add(InsightsHeader("Reach", NumberFormatter.format(reachTotal, 2), color = "#EB5757"))
                }
            }

            // The pie always gets these four slices in this order, with zero for any metric absent
            // from the response.
            pieDataList.add(InsightsPieData("Clicks", BigDecimal.valueOf(clickCount)))
            pieDataList.add(InsightsPieData("Likes", BigDecimal.valueOf(likeCount)))
            pieDataList.add(InsightsPieData("Shares", BigDecimal.valueOf(shareCount)))
            pieDataList.add(InsightsPieData("Comments", BigDecimal.valueOf(commentCount)))

            dataSection.dataList.add(
                InsightsViewModel(
                    type = InsightsViewModel.HEADER,
                    data = InsightsData(headerList = headerList)
                )
            )

            dataSection.dataList.add(
                InsightsViewModel(
                    type = InsightsViewModel.PIE_CHART,
                    data = InsightsData(pieChart = InsightsPieChartModel("ENGAGEMENT", pieDataList, pieDataList.any { it.percentage > BigDecimal.ZERO }))
                )
            )

            // The engagement section is stored before videos are parsed, so errors below do not
            // remove it.
            insights.sectionsList.add(dataSection)

            if (jsonObj.has("videos")) {
                videos = jsonObj.optJSONArray("videos") ?: JSONArray()
                if (videos.length() > 0) {
                    val videoSection = InsightsSection()
                    videoSection.heading = "VIDEO INSIGHTS"
                    videoSection.order = InsightConstant.LNPAGEORDER.VIDEO_INSIGHTS

                    val videoHeaderList: ArrayList<InsightsHeader> = arrayListOf()

                    // Only the first video in the array is read.
                    val videoObj = videos.getJSONObject(0)
                    if (videoObj.has("views")) {
                        // getJSONObject throws when "views" is not an object, which ends video
                        // parsing and skips adding the video section.
                        val views = videoObj.getJSONObject("views")
                        val total = views.optLong("total")
                        videoHeaderList.add(InsightsHeader("Views", NumberFormatter.format(total, 2), color = "#367FF8"))
                        val unique = views.optLong("unique")
                        videoHeaderList.add(InsightsHeader("Viewers", NumberFormatter.format(unique, 2), color = "#16A800"))
                    }

                    if (videoObj.has("view_time")) {
                        val viewTime = videoObj.getJSONObject("view_time")
                        val total = viewTime.optLong("total")
                        // Both view_time values go through the same DateUtil hours/minutes/seconds
                        // formatter, not NumberFormatter.
                        videoHeaderList.add(InsightsHeader("Time Watched", DateUtil().getFormattedHoursMinsSec(total), color = "#EF5364"))
                        val threeSecs = viewTime.optLong("total_three_secs_views")
                        videoHeaderList.add(InsightsHeader("3Sec Watched", DateUtil().getFormattedHoursMinsSec(threeSecs), color = "#6943D9"))
                    }

                    videoSection.dataList.add(
                        InsightsViewModel(
                            type = InsightsViewModel.HEADER,
                            data = InsightsData(headerList = videoHeaderList)
                        )
                    )

                    // The video section is added even when neither "views" nor "view_time" exists,
                    // leaving its header list empty.
                    insights.sectionsList.add(videoSection)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return insights
    }
}
