/*
 * Turns a Mastodon insights JSON response into an InsightsCommon with two sections: summary header
 * tiles and an engagement pie chart. getInsights reads data.engagements and takes the "total" of
 * likes, comments and shares. Each count that is present becomes both a header tile and a pie
 * slice, and a tile for their sum is added after them. The summary section (order 0) is added
 * before the pie section (order 2). Any exception stops parsing and returns the sections added up
 * to that point.
 */
package com.zoho.zohosocial.insights.common.mastodon

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsPieChartModel
import com.zoho.zohosocial.insights.model.InsightsPieData
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel
import org.json.JSONObject
import java.math.BigDecimal

object MastodonInsightsParser {

    /**
     * Builds a new InsightsCommon on every call. If "data" is missing, getJSONObject throws before
     * any section is added, so the result is empty.
     */
    fun getInsights(response: String): InsightsCommon {
        val insightsCommon = InsightsCommon()
        try {
            val responseJSON = JSONObject(response)
            val insightsResponseObject = responseJSON.getJSONObject("data") ?: JSONObject()

            val summarySection = InsightsSection()
            summarySection.heading = ""
            summarySection.order = 0
            val summaryDataList: ArrayList<InsightsHeader> = arrayListOf()
            // Slices are added in the same order as the header tiles: favourites, replies,
            // reblogs. Only metrics whose key is present get a slice.
            var favoriteDataList = ArrayList<InsightsPieData>()
            if (insightsResponseObject.has("engagements")) {
                val engagements = insightsResponseObject.optJSONObject("engagements") ?: JSONObject()

                // Each count starts at zero, so a missing metric adds nothing to the engagements
                // sum.
                var favoriteCount: Long = 0
                var repliesCount: Long = 0
                var reblogCount: Long = 0

                if (engagements.has("likes")) {
                    val favorites = engagements.optJSONObject("likes")
                    // If "likes" is not an object or has no "total", the count is 0, but the tile
                    // and the slice are still added.
                    favoriteCount = favorites?.optLong("total") ?: 0
                    summaryDataList.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.mastodon_insights_title_favourites),
                            NumberFormatter.format(favoriteCount, 2),
                            null,
                            "#367FF8"
                        )
                    )
                    favoriteDataList.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.mastodon_insights_title_favourites),
                            BigDecimal.valueOf(favoriteCount)
                        )
                    )
                }

                if (engagements.has("comments")) {
                    val replies = engagements.optJSONObject("comments")
                    repliesCount = replies?.optLong("total") ?: 0
                    summaryDataList.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.mastodon_insights_title_replies),
                            NumberFormatter.format(repliesCount, 2),
                            null,
                            "#EB5757"
                        )
                    )
                    favoriteDataList.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.mastodon_insights_title_replies),
                            BigDecimal.valueOf(repliesCount)
                        )
                    )
                }

                if (engagements.has("shares")) {
                    val reblog = engagements.optJSONObject("shares")
                    reblogCount = reblog?.optLong("total") ?: 0
                    summaryDataList.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.mastodon_insights_title_reblogs),
                            NumberFormatter.format(reblogCount, 2),
                            null,
                            "#747474"
                        )
                    )
                    favoriteDataList.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.mastodon_insights_title_reblogs),
                            BigDecimal.valueOf(reblogCount)
                        )
                    )
                }

                // Sums the three parsed totals. For example, likes 3, comments 2 and no shares
                // give 5. This tile is added whenever "engagements" exists, and shows 0 if none of
                // the three keys is present.
                val engagementsCount = favoriteCount + repliesCount + reblogCount
                summaryDataList.add(
                    InsightsHeader(
                        ApplicationSingleton.mResource!!.getString(R.string.mastodon_insights_title_engagements),
                        NumberFormatter.format(engagementsCount, 2),
                        null,
                        "#EF5364"
                    )
                )
            }

            // The header item is added even when "engagements" is absent, in which case its header
            // list is empty.
            summarySection.dataList.add(
                InsightsViewModel(
                    InsightsViewModel.HEADER,
                    InsightsData(headerList = summaryDataList)
                )
            )
            insightsCommon.sectionsList.add(summarySection)

            // True when at least one slice value is above zero. Totals of 0, 0, 0 give false, and
            // so does an empty slice list.
            val validPieData = favoriteDataList.any { it.percentage > BigDecimal.ZERO }
            val pieChartSection = InsightsSection()
            pieChartSection.heading = ""
            pieChartSection.order = 2
            // The pie chart section is always added, and it carries the validity flag alongside
            // the slices, even if every slice is zero or there are none.
            pieChartSection.dataList.add(
                InsightsViewModel(
                    InsightsViewModel.PIE_CHART,
                    InsightsData(
                        pieChart = InsightsPieChartModel(
                            "ENGAGEMENTS DISTRIBUTION",
                            favoriteDataList,
                            validPieData
                        )
                    )
                )
            )
            insightsCommon.sectionsList.add(pieChartSection)

        } catch (e: Exception) {
            // Exceptions, including a null mResource reaching a !!, are only printed. The partly
            // filled object is still returned.
            e.printStackTrace()
        }
        return insightsCommon
    }
}
