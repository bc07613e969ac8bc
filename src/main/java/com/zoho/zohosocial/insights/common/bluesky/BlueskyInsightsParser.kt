/*
 * Turns a Bluesky insights JSON response into an InsightsCommon holding two sections: a
 * header-metrics section (order 0) and an engagement pie chart section (order 2). Metrics are read
 * from the "data" object, and each one's value comes from the "total" field of its own sub-object.
 * Likes, comments, shares and quotes each add both a header tile and a pie slice, while total
 * engagement, views and engagement rate add only headers. Any exception is printed and the model
 * is returned with whatever sections were added before the failure.
 */
package com.zoho.zohosocial.insights.common.bluesky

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

object BlueskyInsightsParser {
    fun getInsights(response: String):InsightsCommon {
        // Returned even on failure: it is empty if parsing fails before the first section is
        // added.
        var model = InsightsCommon()
        try {
            val jsonObj = JSONObject(response)
            // getJSONObject throws when "data" is missing, so the catch below handles that case
            // and the fallback to an empty object is not what covers it.
            val data = jsonObj.getJSONObject("data") ?: JSONObject()

            var performanceSection = InsightsSection()
            performanceSection.heading = ""
            performanceSection.order = 0
            val headerList = arrayListOf<InsightsHeader>()
            val pieDataList = arrayListOf<InsightsPieData>()

            // Kept outside the engagements block so the rate header further down can still read it
            // when "engagements" is absent, in which case it stays 0.0.
            var engagementRate = 0.0
            if (data.has("engagements")) {
                val engagements = data.optJSONObject("engagements") ?: JSONObject()
                if (engagements.has("likes")) {
                    val likesData = engagements.optJSONObject("likes")
                    // A key that is present but not an object, or that lacks "total", yields 0.
                    // The tile and slice are still added.
                    val likesTotal = likesData?.optLong("total") ?: 0L

                    headerList.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_likes),
                            NumberFormatter.format(likesTotal, 2),
                            color = "#367FF8"
                        )
                    )
                    // Slice values are raw counts; the pie model is left to work out proportions
                    // from them.
                    pieDataList.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_likes),
                            BigDecimal.valueOf(likesTotal)
                        )
                    )
                }

                if (engagements.has("comments")) {
                    val commentsData = engagements.optJSONObject("comments")
                    val commentsTotal = commentsData?.optLong("total") ?: 0L

                    headerList.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_replies),
                            NumberFormatter.format(commentsTotal, 2),
                            color = "#EB5757"
                        )
                    )
                    pieDataList.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_replies),
                            BigDecimal.valueOf(commentsTotal)
                        )
                    )
                }

                if (engagements.has("shares")) {
                    val repostsData = engagements.optJSONObject("shares")
                    val repostsTotal = repostsData?.optLong("total") ?: 0L

                    headerList.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_reposts),
                            NumberFormatter.format(repostsTotal, 2),
                            color = "#747474"
                        )
                    )
                    pieDataList.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_reposts),
                            BigDecimal.valueOf(repostsTotal)
                        )
                    )
                }

                // Quotes reuse the reposts variable names and colour but show their own quotes
                // title.
                if (engagements.has("quotes")) {
                    val repostsData = engagements.optJSONObject("quotes")
                    val repostsTotal = repostsData?.optLong("total") ?: 0L

                    headerList.add(
                        InsightsHeader(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_quotes),
                            NumberFormatter.format(repostsTotal, 2),
                            color = "#747474"
                        )
                    )
                    pieDataList.add(
                        InsightsPieData(
                            ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_quotes),
                            BigDecimal.valueOf(repostsTotal)
                        )
                    )
                }

                // Read from the engagements object itself, not from a sub-object, and added
                // without a has() check, so this tile appears with 0 whenever "engagements" exists
                // but has no "total".
                val totalEngagement = engagements.optLong("total")
                headerList.add(
                    InsightsHeader(
                        ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_engagement),
                        NumberFormatter.format(totalEngagement, 2),
                        color = "#EF5364"
                    )
                )

                if (engagements.has("engagement_rate")) {
                    val engagementRateData = engagements.optJSONObject("engagement_rate")
                    engagementRate = engagementRateData?.optDouble("total") ?: 0.0
                    // Convert the fraction to a percentage for display
                    if (engagementRate > 0) {
                        // For example, 0.0345 becomes 3.45 and is then formatted with a "%" suffix
                        // below.
                        engagementRate *= 100
                    }
                }
            }

            if (data.has("views")) {
                val viewsData = data.optJSONObject("views")
                val viewsTotal = viewsData?.optLong("total") ?: 0L
                headerList.add(
                    InsightsHeader(
                        ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_views),
                        NumberFormatter.format(viewsTotal, 2),
                        color = "#EF5364"
                    )
                )
            }

            // True unless the response gave a negative rate, so the tile shows a 0 rate even when
            // "engagement_rate" or "engagements" is missing.
            if (engagementRate >= 0){
                headerList.add(
                    InsightsHeader(
                        ApplicationSingleton.mResource!!.getString(R.string.threads_insights_title_engagement_rate),
                        "${NumberFormatter.format(engagementRate.toFloat(), 2)}%",
                        color = "#EF5364"
                    )
                )
            }
            // Every header tile goes into a single HEADER item, in insertion order: likes,
            // replies, reposts, quotes, engagement, views, engagement rate.
            performanceSection.dataList.add(
                InsightsViewModel(
                    InsightsViewModel.HEADER, InsightsData(
                        headerList = headerList
                    )
                )
            )

            model.sectionsList.add(performanceSection)

            val engagementRateSection = InsightsSection().apply {
                heading = ""
                order = 2
            }
            // The third argument is true only if some slice has a positive percentage, which lets
            // the chart tell whether there is any non-zero data to draw.
            engagementRateSection.dataList.add(
                InsightsViewModel(
                    InsightsViewModel.PIE_CHART,
                    data = InsightsData(
                        pieChart = InsightsPieChartModel(
                            "ENGAGEMENT DISTRIBUTION", pieDataList,
                            pieDataList.any { it.percentage > BigDecimal.ZERO }
                        )
                    )
                )
            )

            model.sectionsList.add(engagementRateSection)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return model
    }

}
