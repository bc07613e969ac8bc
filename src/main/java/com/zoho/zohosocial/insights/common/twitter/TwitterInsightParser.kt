/*
 * Turns a JSON insights response string for a Twitter post into an InsightsCommon built from
 * sections of display rows. Counts found under "data" go into one header list that becomes the
 * first section. If a non-empty "videos" array is present, the first video's duration, total views
 * and retention points form a second section. A metric gets a header only when its JSON key is
 * present. A parse failure is printed, and whatever sections were already added are still
 * returned.
 */
package com.zoho.zohosocial.insights.common.twitter

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.common.InsightConstant
import com.zoho.zohosocial.insights.common.model.InsightsAreaChartModel
import com.zoho.zohosocial.insights.model.InsightsAreaChart
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel
import org.json.JSONArray
import org.json.JSONObject

object TwitterInsightParser {

    /**
     * Reads the response in one pass and returns the sections it built. On any parse error the
     * result may hold no sections, or only the first one.
     */
    fun getInsights(response: String): InsightsCommon {
        val commonInsights = InsightsCommon()
        try {
            // getJSONObject throws when "data" is missing or not an object. The catch below then
            // returns an InsightsCommon with no sections.
            val data = JSONObject(response).getJSONObject("data")?: JSONObject()

            //Section 1
            var insightCommonSection: InsightsSection? = InsightsSection()
            insightCommonSection?.heading = "ENGAGEMENT AND IMPRESSIONS"
            insightCommonSection?.order = 0
            var insightHeaderList: ArrayList<InsightsHeader> = ArrayList()
            //Engagement insights
            if(data.has("engagements")) {
                val engagements = data.optJSONObject("engagements")?: JSONObject()
                //Likes
                if(engagements.has("likes")) {
                    val likes = engagements.optJSONObject("likes")
                    // optJSONObject gives null when "likes" is not an object, so the count falls
                    // back to 0. optLong also gives 0 when "total" is absent.
                    val likesCount = likes?.optLong("total") ?: 0L
                    insightHeaderList.add(InsightsHeader("Likes", NumberFormatter.format(likesCount, 2), color = InsightConstant.TW.LIKES))
                }
                //Comments
                if(engagements.has("comments")) {
                    val comments = engagements.optJSONObject("comments")
                    val commentsCount = comments?.optLong("total") ?: 0L
                    insightHeaderList.add(InsightsHeader("Replies", NumberFormatter.format(commentsCount, 2), color = InsightConstant.TW.REPLIES))
                }
                //Retweets
                if(engagements.has("shares")) {
                    val retweet = engagements.optJSONObject("shares")
                    val retweetCount = retweet?.optLong("total") ?: 0L
                    insightHeaderList.add(InsightsHeader(ApplicationSingleton.mResource!!.getString(R.string.twitter_insights_title_reposts), NumberFormatter.format(retweetCount, 2), color = InsightConstant.TW.RETWEETS))
                }
                //Quotes
                if(engagements.has("quotes")) {
                    val quotes = engagements.optJSONObject("quotes")
                    val quoteCount = quotes?.optLong("total") ?: 0L
                    insightHeaderList.add(InsightsHeader(ApplicationSingleton.mResource!!.getString(R.string.twitter_insights_title_quote_posts), NumberFormatter.format(quoteCount, 2), color = InsightConstant.TW.QUOTE_TWEETS))
                }
                //Url link and user profile clicks
                if(engagements.has("distribution")) {
                    // Both click headers are added whenever "distribution" exists. A missing
                    // "total" object or missing counts show as 0.
                    val distributionData = engagements.optJSONObject("distribution")?:JSONObject()
                    val distributionDetails = distributionData.optJSONObject("total")?:JSONObject()
                    val urlLinkClicksCount = distributionDetails.optLong("url_link_clicks")
                    val userProfileClicksCount = distributionDetails.optLong("user_profile_clicks")
                    insightHeaderList.add(InsightsHeader(ApplicationSingleton.mResource!!.getString(R.string.twitter_insights_title_url_link_clicks), NumberFormatter.format(urlLinkClicksCount, 2), color = InsightConstant.TW.URL_LINK_CLICKS))
                    insightHeaderList.add(InsightsHeader(ApplicationSingleton.mResource!!.getString(R.string.twitter_insights_title_user_profile_clicks), NumberFormatter.format(userProfileClicksCount, 2), color = InsightConstant.TW.USER_PROFILE_CLICKS))
                }
            }
            //Impression insights
            val impressionData = data.optJSONObject("impressions")?: JSONObject()
            if(impressionData.has("total")) {
                val impressionCount = impressionData.optLong("total")
                insightHeaderList.add(InsightsHeader(ApplicationSingleton.mResource!!.getString(R.string.twitter_insights_title_impressions), NumberFormatter.format(impressionCount, 2), color = InsightConstant.TW.IMPRESSIONS))
            }
            // The whole list goes into a single HEADER row. The row and section 1 are added even
            // when the list is empty.
            insightCommonSection?.dataList?.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = insightHeaderList)))
            commonInsights.sectionsList.add(insightCommonSection!!)

            //Video Insights
            if(data.has("videos")) {
                // A fresh list keeps section 1's headers out of the video section.
                insightHeaderList = ArrayList<InsightsHeader>()
                var videoInsights: JSONArray = data.getJSONArray("videos")
                if(videoInsights.length() > 0) {
                    // Only the first video in the array is read; any later entries are ignored.
                    val item = videoInsights.getJSONObject(0)
                    //Section 2
                    insightCommonSection = InsightsSection()
                    insightCommonSection.heading = "VIDEO INSIGHTS"
                    insightCommonSection.order = 1
                    // The duration header is only placed on screen through the HEADER row below.
                    // That row is added only when "views" exists.
                    if(item.has("duration")) {
                        insightHeaderList.add(InsightsHeader("Duration", DateUtil().getFormattedHoursMinsSec(item.optLong("duration", 0L)), color = InsightConstant.TW.VIDEO_DURATION))
                    }
                    if(item.has("views")) {
                        val views = item.getJSONObject("views")
                        if(views.has("total")) {
                            val viewsCount = views.optLong("total", 0L)
                            insightHeaderList.add(InsightsHeader("Total", NumberFormatter.format(viewsCount, 2), color = InsightConstant.TW.TOTAL_VIDEO_VIEWS))
                        }
                        insightCommonSection?.dataList?.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = insightHeaderList)))
                        //Area chart
                        var areaChartList : ArrayList<InsightsAreaChart> = ArrayList<InsightsAreaChart>()
                        if(views.has("retention")) {
                            val retention = views.getJSONObject("retention")
                            if(retention.has("total")) {
                                val data : JSONObject = retention.getJSONObject("total")
                                // Samples the retention keys "0", "25", "50", "75" and "100". Keys
                                // that are missing are skipped, so the chart may have fewer than
                                // five points.
                                for(i in 0 .. 100 step 25) {
                                    if(data.has("$i")) {
                                        val areaChart = InsightsAreaChart()
                                        areaChart.key = i
                                        // A stored fraction becomes a percentage, e.g. "0.42"
                                        // becomes 42.0. A non-numeric string throws
                                        // NumberFormatException, which is caught below, so section
                                        // 2 is never added.
                                        areaChart.value = data.optString("$i").toFloat()
                                        areaChart.value = areaChart.value * 100
                                        areaChartList.add(areaChart)
                                    }
                                }
                            }
                        }
                        // The chart's last argument is true only if at least one retention point
                        // is above zero. With no points, it is false.
                        insightCommonSection?.dataList?.add(InsightsViewModel(InsightsViewModel.AREA_CHART, InsightsData(areaChart = InsightsAreaChartModel("VIDEO VIEW QUARTILES", "Total Retention", "Video Partition", areaChartList, areaChartList.any { it.value > 0f }))))
                    }
                    // Section 2 is added whenever the array is non-empty, even if "views" was
                    // missing and its dataList stayed empty.
                    commonInsights.sectionsList.add(insightCommonSection!!)
                }
            }
        } catch (ex : Exception) {
            // The trace is printed and parsing stops. Sections already added to commonInsights are
            // kept in the returned value.
            ex.printStackTrace()
        }
        return commonInsights
    }
}
