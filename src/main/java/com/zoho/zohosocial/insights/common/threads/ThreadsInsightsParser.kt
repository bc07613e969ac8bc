/*
 * Converts a Threads insights JSON response into an InsightsCommon with two sections. Order 0
 * holds a HEADER row of metric tiles, and order 2 holds an engagement distribution pie chart.
 * Labels come from string resources through ApplicationSingleton.mResource, which must be set
 * before getInsights runs, or the !! throws into the catch. Likes, replies (comments), reposts
 * (shares) and quotes each feed both a tile and a pie slice, in the same order. Exceptions are
 * printed, and sections added before the failure stay in the returned object.
 */
package com.zoho.zohosocial.insights.common.threads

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
import java.math.BigDecimal
import org.json.JSONObject

object ThreadsInsightsParser {

    fun getInsights(response: String): InsightsCommon {
        val insightsCommon = InsightsCommon()

        try {
            val jsonObject = JSONObject(response)
            // getJSONObject throws when "data" is absent or not an object. In that case nothing is
            // added and the result has no sections.
            val dataJson = jsonObject.getJSONObject("data") ?: JSONObject()

            val engagementSection = InsightsSection()
            engagementSection.heading = ""
            engagementSection.order = 0
            val engagementHeaders = arrayListOf<InsightsHeader>()
            val pieData = arrayListOf<InsightsPieData>()

            // Starting at 0.0 means a rate tile is still built when "engagements" or
            // "engagement_rate" is missing.
            var engagementRate = 0.0

            if (dataJson.has("engagements")) {
                val engagementsJson = dataJson.optJSONObject("engagements") ?: JSONObject()

                if (engagementsJson.has("likes")) {
                    // A missing or non-object entry falls back to 0, and the tile and pie slice
                    // are still added because the key exists.
                    val likes = engagementsJson.optJSONObject("likes")?.optLong("total") ?: 0
                    engagementHeaders.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_likes),
                            NumberFormatter.format(likes, 2),
                            null,
                            "#367FF8"
                        )
                    )
                    // BigDecimal.valueOf keeps the long count exact for the pie slice that matches
                    // the tile above.
                    pieData.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_likes),
                            BigDecimal.valueOf(likes)
                        )
                    )
                }

                if (engagementsJson.has("comments")) {
                    val comments = engagementsJson.optJSONObject("comments")?.optLong("total") ?: 0
                    engagementHeaders.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_replies),
                            NumberFormatter.format(comments, 2),
                            null,
                            "#EB5757"
                        )
                    )
                    pieData.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_replies),
                            BigDecimal.valueOf(comments)
                        )
                    )
                }

                if (engagementsJson.has("shares")) {
                    val shares = engagementsJson.optJSONObject("shares")?.optLong("total") ?: 0
                    engagementHeaders.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_reposts),
                            NumberFormatter.format(shares, 2),
                            null,
                            "#747474"
                        )
                    )
                    pieData.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_reposts),
                            BigDecimal.valueOf(shares)
                        )
                    )
                }

                if (engagementsJson.has("quotes")) {
                    val quotes = engagementsJson.optJSONObject("quotes")?.optLong("total") ?: 0
                    engagementHeaders.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_quotes),
                            NumberFormatter.format(quotes, 2),
                            null,
                            "#747474"
                        )
                    )
                    pieData.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_quotes),
                            BigDecimal.valueOf(quotes)
                        )
                    )
                }

                // Unlike the per-metric counts, the total is read as a plain number from
                // engagements.total. The tile is added whenever "engagements" exists, and shows 0
                // when "total" is missing.
                val totalEngagement = engagementsJson.optLong("total")
                engagementHeaders.add(
                    InsightsHeader(
                        ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_engagement),
                        NumberFormatter.format(totalEngagement, 2),
                        null,
                        "#EF5364"
                    )
                )

                // optDouble returns NaN when "total" is missing or not numeric. NaN fails both the
                // > 0 test here and the >= 0 test below, so no rate tile is added in that case.
                if (engagementsJson.has("engagement_rate")) {
                    engagementRate = engagementsJson.optJSONObject("engagement_rate")?.optDouble("total") ?: 0.0
                    // The rate is treated as a fraction and scaled to a percentage. For example,
                    // 0.0345 becomes 3.45, which is later shown with a "%" suffix. Zero and
                    // negative values are left unscaled.
                    if (engagementRate > 0) {
                        engagementRate *= 100
                    }
                }
            }

            if (dataJson.has("views")) {
                // Views get their own tile even without "engagements". The value falls back to 0
                // when the "views" object is not an object.
                val views = dataJson.optJSONObject("views")?.optLong("total") ?: 0
                engagementHeaders.add(
                    InsightsHeader(
                        ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_views),
                        NumberFormatter.format(views, 2),
                        null,
                        "#EF5364"
                    )
                )
            }

            // A negative or NaN rate gets no tile, while the 0.0 default still gets one.
            if (engagementRate >= 0) {
                engagementHeaders.add(
                    InsightsHeader(
                        ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_engagement_rate),
                        NumberFormatter.format(engagementRate.toFloat(), 2) + "%",
                        null,
                        "#EF5364"
                    )
                )
            }

            engagementSection.dataList.add(
                InsightsViewModel(
                    InsightsViewModel.HEADER,
                    InsightsData(headerList = engagementHeaders)
                )
            )
            // The header section is attached before the pie chart is built, so a failure in the
            // pie step still returns the tiles.
            insightsCommon.sectionsList.add(engagementSection)

            val distributionSection = InsightsSection()
            distributionSection.heading = ""
            // Order 2 places this section after the header section, which uses order 0.
            distributionSection.order = 2

            distributionSection.dataList.add(
                InsightsViewModel(
                    InsightsViewModel.PIE_CHART,
                    InsightsData(
                        pieChart = InsightsPieChartModel(
                            "ENGAGEMENT DISTRIBUTION",
                            pieData,
                            pieData.any { it.percentage > BigDecimal.ZERO }
                        )
                    )
                )
            )
            insightsCommon.sectionsList.add(distributionSection)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return insightsCommon
    }
}
