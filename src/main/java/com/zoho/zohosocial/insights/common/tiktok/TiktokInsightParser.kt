/*
 * Turns a TikTok video insights JSON response into an InsightsCommon holding one untitled section
 * for the insights screen. A single pass over the "data" object collects three lists: header
 * metric cards from engagements, impressions and per-video stats; pie slices for impression
 * sources; and table rows for viewers by country. Once parsing ends, those lists are wrapped in a
 * fixed order (header, pie chart, then table) as InsightsViewModel entries of the section. Every
 * parsing failure is caught inside the parser, so callers always get an InsightsCommon back,
 * possibly with no sections.
 */
package com.zoho.zohosocial.insights.common.tiktok

import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.common.InsightConstant
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsPieChartModel
import com.zoho.zohosocial.insights.model.InsightsPieData
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.model.InsightsTableModel
import com.zoho.zohosocial.insights.model.InsightsTableRow
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless singleton: each call builds its own local lists, so separate calls share no data.
 */
object TiktokInsightParser {

    /**
     * Returns the parsed insights. The section is attached only at the very end, so if the
     * response lacks "data" or anything throws before that point, the returned object has no
     * section at all.
     */
    fun getInsights(response: String): InsightsCommon {
        val insights = InsightsCommon()

        try {
            val json = JSONObject(response)

            // One section with an empty heading and order 0 carries every widget this parser
            // produces.
            val section = InsightsSection().apply {
                heading = ""
                order = 0
            }

            // These two lists are filled deep inside the nested branches. They are read only after
            // all parsing is done, when the pie chart and the country table are built.
            val impressionList = arrayListOf<InsightsPieData>()
            val geographicList = arrayListOf<InsightsTableRow>()

            if (json.has("data")) {
                val data = json.getJSONObject("data")

                // Cards appear in the order they are appended: likes, comments, shares, reach,
                // then each video's metrics in array order.
                val headerList = arrayListOf<InsightsHeader>()

                // Scratch references for the current video and its nested views or view_time
                // object, reassigned for every array element.
                var videosObj: JSONObject
                var videoObj: JSONObject


                if (data.has("engagements")) {
                    val engagementObj = data.getJSONObject("engagements")
                    if (engagementObj.has("likes")) {
                        val likes = engagementObj.getJSONObject("likes")
                        // A "likes" object without "total" still yields a card built from 0. A
                        // non-numeric total makes getInt throw, which aborts the whole parse into
                        // the catch block.
                        val num = if (likes.has("total")) likes.getInt("total") else 0
                        // The int is passed to NumberFormatter.format as a Float by going through
                        // its string form, e.g. 1234 becomes 1234.0f.
                        headerList.add(
                            InsightsHeader(
                                "Likes", NumberFormatter.format(num.toString().toFloat()),
                                "Number of likes for the video.",
                                "#EF5364"
                            )
                        )
                    }

                    // Same pattern as likes: a present object with no total still produces a card
                    // built from 0.
                    if (engagementObj.has("comments")) {
                        val comments = engagementObj.getJSONObject("comments")
                        val num = if (comments.has("total")) comments.getInt("total") else 0
                        headerList.add(
                            InsightsHeader(
                                "Comments", NumberFormatter.format(num.toString().toFloat()),
                                "Number of comments for the video.",
                                "#6943D9"
                            )
                        )
                    }

                    // Shares follow the same rule, adding their card after comments.
                    if (engagementObj.has("shares")) {
                        val shares = engagementObj.getJSONObject("shares")
                        val num = if (shares.has("total")) shares.getInt("total") else 0
                        headerList.add(
                            InsightsHeader(
                                "Shares", NumberFormatter.format(num.toString().toFloat()),
                                "Number of times the video was shared by viewers.",
                                "#D8710A"
                            )
                        )
                    }

                    if (data.has("impressions")) {
                        val impressionObj = data.getJSONObject("impressions")
                        // getJSONObject throws when "distribution" is missing. Control then goes
                        // to the catch block, the Reach card is never added, and the whole section
                        // is dropped.
                        val distributionObj = impressionObj.getJSONObject("distribution")
                        // Reach uses the "unique" count and falls back to 0 when that key is
                        // absent.
                        val num = if (impressionObj.has("unique")) impressionObj.getInt("unique") else 0

                        headerList.add(
                            InsightsHeader(
                                "Reach", NumberFormatter.format(num.toString().toFloat()),
                                "Number of unique views for the video.",
                                "#16A800"
                            )
                        )

                        // Each known source key becomes one slice, and absent keys add none, so
                        // the pie holds between zero and six entries in this fixed order.
                        if (distributionObj.has("total")) {
                            val totalObj = distributionObj.getJSONObject("total")

                            if (totalObj.has("Hashtag")) {
                                // The slice value keeps the raw fraction, while the label
                                // multiplies it by 100 using Double string conversion without
                                // rounding. For example, 0.25 gives value 0.25 and label "25.0%".
                                impressionList.add(
                                    InsightsPieData(
                                        "Hashtag",
                                        totalObj.optDouble("Hashtag", 0.0).toBigDecimal(),
                                        "${totalObj.optDouble("Hashtag", 0.0) * 100}%",
                                        InsightConstant.Format.TEXT
                                    )
                                )
                            }

                            if (totalObj.has("Follow")) {
                                impressionList.add(
                                    InsightsPieData(
                                        "Follow",
                                        totalObj.optDouble("Follow", 0.0).toBigDecimal(),
                                        "${totalObj.optDouble("Follow", 0.0) * 100}%",
                                        InsightConstant.Format.TEXT
                                    )
                                )
                            }

                            if (totalObj.has("Search")) {
                                impressionList.add(
                                    InsightsPieData(
                                        "Search",
                                        totalObj.optDouble("Search", 0.0).toBigDecimal(),
                                        "${totalObj.optDouble("Search", 0.0) * 100}%",
                                        InsightConstant.Format.TEXT
                                    )
                                )
                            }

                            if (totalObj.has("Personal Profile")) {
                                impressionList.add(
                                    InsightsPieData(
                                        "Personal Profile",
                                        totalObj.optDouble("Personal Profile", 0.0).toBigDecimal(),
                                        "${totalObj.optDouble("Personal Profile", 0.0) * 100}%",
                                        InsightConstant.Format.TEXT
                                    )
                                )
                            }

                            if (totalObj.has("Sound")) {
                                impressionList.add(
                                    InsightsPieData(
                                        "Sound",
                                        totalObj.optDouble("Sound", 0.0).toBigDecimal(),
                                        "${totalObj.optDouble("Sound", 0.0) * 100}%",
                                        InsightConstant.Format.TEXT
                                    )
                                )
                            }

                            if (totalObj.has("For You")) {
                                impressionList.add(
                                    InsightsPieData(
                                        "For You",
                                        totalObj.optDouble("For You", 0.0).toBigDecimal(),
                                        "${totalObj.optDouble("For You", 0.0) * 100}%",
                                        InsightConstant.Format.TEXT
                                    )
                                )
                            }
                        }
                    }
                }

                if (data.has("videos")) {
                    val videosArray: JSONArray? = data.optJSONArray("videos")

                    // Raw rate string read from a video's views object. The "0F" sentinel is
                    // checked when the watch-rate card is built.
                    var fullVideoWatchRate = "0F"

                    // A "videos" value that is not an array gives null here and the loop is
                    // skipped. Otherwise each video appends its own cards, so several videos
                    // produce repeated card titles.
                    videosArray?.length()?.let {  length ->
                        for(i in 0 until length) {

                            // A non-object element makes this cast throw, ending the parse in the
                            // catch block.
                            videoObj = videosArray.get(i) as JSONObject

                            if (videoObj.has("duration")) {
                                // The long duration is passed to DateUtil's hours, minutes and
                                // seconds formatter without any conversion.
                                val num = videoObj.optLong("duration",0)
                                headerList.add(
                                    InsightsHeader(
                                        "Video Duration", DateUtil().getFormattedHoursMinsSec(num),
                                        "Total duration of the video.",
                                        "#367FF8"
                                    )
                                )
                            }

                            if (videoObj.has("views")) {
                                // A "views" value that is not an object becomes an empty object,
                                // so none of the key checks below match.
                                videosObj = videoObj.optJSONObject("views") ?: JSONObject()

                                if (videosObj.has("total")) {
                                    // Views are shown as the plain integer, without the
                                    // NumberFormatter used for the engagement cards.
                                    val num = videosObj.optInt("total", 0)
                                    headerList.add(
                                        InsightsHeader(
                                            "Video Views", "$num",
                                            "Total number of views for the video.",
                                            "#049898"
                                        )
                                    )
                                }

                                if (videosObj.has("full_video_watch_rate")) {
                                    // The rate is kept as a string and converted to Float only
                                    // when the card is built. A non-numeric value then throws
                                    // NumberFormatException into the catch block.
                                    fullVideoWatchRate =
                                        videosObj.optString("full_video_watch_rate", "0F")
                                }

                                if (videosObj.has("country")) {
                                    val count: JSONArray = videosObj.optJSONArray("country")
                                    count.length().let {
                                        // Every array entry becomes one row, even if its country
                                        // or percentage is missing; such a row shows an empty name
                                        // or "0.0%".
                                        for (j in 0 until it) {
                                            val countObj = count.optJSONObject(j) ?: JSONObject()
                                            var country: String = ""
                                            var percentage: Double = 0.0

                                            if (countObj.has("country")) {
                                                country = countObj.optString("country", "")
                                            }

                                            if (countObj.has("viewer_percentage")) {
                                                // The fraction is scaled to percent here, e.g. 0.35
                                                // becomes 35.0 and is shown as "35.0%". The numeric
                                                // copy drives the sorting below.
                                                percentage =
                                                    countObj.optDouble("viewer_percentage", 0.0) * 100

                                            }
                                            // Each row's colour is read from
                                            // InsightConstant.randomColor at the moment the row is
                                            // added.
                                            geographicList.add(
                                                InsightsTableRow(
                                                    country, "$percentage%", percentageValue = percentage,
                                                    color = InsightConstant.randomColor
                                                )
                                            )

                                            // Sorting after every insertion keeps the list in
                                            // descending percentage order across all countries and
                                            // videos. A single row needs no sort.
                                            if (geographicList.size > 1) {
                                                geographicList.sortByDescending { it.percentageValue }
                                            }

                                        }
                                    }
                                }

                            }

                            if (videoObj.has("view_time")) {
                                // A non-object "view_time" falls back to an empty object, which
                                // skips both watch-time cards.
                                videosObj = videoObj.optJSONObject("view_time") ?: JSONObject()

                                if (videosObj.has("total")) {
                                    // The total watch time goes through the same DateUtil
                                    // formatting as the duration. A missing key skips the card.
                                    val num = videosObj.optLong("total", 0)
                                    headerList.add(
                                        InsightsHeader(
                                            "Total Video Watch Time",
                                            DateUtil().getFormattedHoursMinsSec(num),
                                            "The total duration that the video has been played by viewers.",
                                            "#AC8907"
                                        )
                                    )
                                }

                                if (videosObj.has("average_view_time")) {
                                    // The average uses that formatter too, and its card follows
                                    // the total watch-time card.
                                    val num = videosObj.optLong("average_view_time", 0)
                                    headerList.add(
                                        InsightsHeader(
                                            "Average Video Watch Time",
                                            DateUtil().getFormattedHoursMinsSec(num),
                                            "The average duration that the video has been played by viewers.",
                                            "#EB5757"
                                        )
                                    )
                                }

                            }

                            // The watch-rate card is added for every video that has a "views" key,
                            // even when no rate was found. It comes after that video's view_time
                            // cards.
                            if (videoObj.has("views")) {

                                // The "0F" default means no rate was reported, shown as "0"
                                val wholeVideo = String.format("%.2f", fullVideoWatchRate.toFloat() * 100)
                                    .takeIf { fullVideoWatchRate != "0F" }

                                // wholeVideo is null while the sentinel is still set, so the label
                                // falls back to "0%". Otherwise "0.4567" becomes "45.67%". The
                                // decimal separator follows the default locale used by
                                // String.format.
                                headerList.add(
                                    InsightsHeader(
                                        "Full Video Watch Rate", "${wholeVideo ?: "0"}%",
                                        "The percentage of viewers who watched the whole video.",
                                        "#EB5757"
                                    )
                                )
                            }
                        }
                    }
                }

                // All three widgets are added in this order even when their lists are empty. Empty
                // lists only affect the enabled flags below.
                section.dataList.add(
                    InsightsViewModel(
                        InsightsViewModel.HEADER,
                        InsightsData(headerList = headerList)
                    )
                )

                // The pie is enabled only when at least one slice is above zero. An empty or
                // all-zero source list leaves it disabled.
                section.dataList.add(
                    InsightsViewModel(
                        InsightsViewModel.PIE_CHART, InsightsData(
                            pieChart = InsightsPieChartModel(
                                "IMPRESSION SOURCE", pieData = impressionList,
                                enabled = impressionList.any { it.percentage > BigDecimal.ZERO }
                            )
                        )
                    )
                )

                // The table is enabled only when at least one country row was collected. The rows
                // are already sorted in descending order.
                section.dataList.add(
                    InsightsViewModel(
                        InsightsViewModel.TABLE_VIEW,
                        InsightsData(
                            tableView = InsightsTableModel(
                                "AUDIENCE BY COUNTRY", "COUNTRY",
                                "VIEWS%",
                                geographicList.size > 0, geographicList
                            )
                        )
                    )
                )

                // This line is reached only when nothing above threw, so a partial parse never
                // exposes a half-filled section.
                insights.sectionsList.add(section)
            }
        } catch (e: Exception) {
            // Every exception is only printed, including JSON type errors and the cast above. The
            // caller then receives the InsightsCommon with no section added.
            e.printStackTrace()
        }
        return insights
    }

}
