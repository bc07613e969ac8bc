/*
 * Turns a JSON insights response string into an InsightsCommon whose sections hold rows for the
 * screen to draw: header tiles, pie, bar, area and horizontal bar charts, and tables. getInsights
 * reads the "data" object. It builds an engagement section, a reactions section, an impressions
 * section and two video sections, each only when its key is present, and then sorts the sections
 * by their order field. getReelInsights puts engagement, view and view-time tiles into a single
 * untitled section. Both methods catch any exception and return whatever sections were added
 * before the failure.
 */
package com.zoho.zohosocial.insights.common.facebook

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.insights.common.InsightConstant
import com.zoho.zohosocial.insights.common.data.FBAgeGender
import com.zoho.zohosocial.insights.common.model.InsightsAreaChartModel
import com.zoho.zohosocial.insights.common.model.InsightsHorizontalBarChartModel
import com.zoho.zohosocial.insights.model.InsightsAreaChart
import com.zoho.zohosocial.insights.model.InsightsBarChart
import com.zoho.zohosocial.insights.model.InsightsBarChartModel
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsHorizontalBarChart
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
 * Stateless singleton: each call makes its own InsightsCommon, so calls share no data and can run
 * in any order.
 */
object FacebookInsightParser {
    /**
     * Each section below is added only when its top-level key is present, so a response with none
     * of them yields an empty sectionsList. When the parse succeeds, the result is sorted by
     * section order. If it fails partway, for example on a missing required child, the catch
     * returns the sections built so far, unsorted.
     */
    fun getInsights(response : String) : InsightsCommon {
        var insights = InsightsCommon()
        try {
            val json = JSONObject(response)
            // getJSONObject throws when "data" is absent or is not an object, so the elvis
            // fallback is never reached; the catch then returns an empty InsightsCommon.
            val obj = json.getJSONObject("data") ?: JSONObject()

            // The engagement section always gets four rows in a fixed order: the first header row,
            // the clicks pie, the negative-feedback pie and the second header row. This holds even
            // when the lists behind them are empty.
            if (obj.has("engagements")) {
                val sec = InsightsSection()
                sec.heading = "ENGAGEMENT"
                sec.order = InsightConstant.FBORDER.ENGAGEMENT
                val headerArr = ArrayList<InsightsHeader>()
                val clickArr = ArrayList<InsightsPieData>()
                val negativeFeedArr = ArrayList<InsightsPieData>()
                val headerTwoArr = ArrayList<InsightsHeader>()
                // optJSONObject returns null for a missing key or a non-object value, and the
                // empty-object fallback turns every later optLong into its default of 0.
                val mEngage = obj.optJSONObject("engagements") ?: JSONObject()

                if (mEngage.has("comments")) {
                    val mComment = mEngage.optJSONObject("comments") ?: JSONObject()
                    headerArr.add(InsightsHeader("Comments", NumberFormatter.format(mComment.optLong("total", 0)), color = "#AC8907"))
                }

                if (mEngage.has("shares")) {
                    val mShare = mEngage.optJSONObject("shares") ?: JSONObject()
                    headerArr.add(InsightsHeader("Shares", NumberFormatter.format(mShare.optLong("total", 0)), color = "#16A800"))
                }

                // Beyond the header tile, clicks feed the pie, whose slices come from
                // data.engagements.clicks.distribution.total.
                if (mEngage.has("clicks")) {
                    val mClick = mEngage.optJSONObject("clicks") ?: JSONObject()
                    headerArr.add(InsightsHeader("Clicks", NumberFormatter.format(mClick.optLong("total", 0)), color = "#367FF8"))

                    val mDis = mClick.optJSONObject("distribution") ?: JSONObject()
                    val mDistribution = mDis.optJSONObject("total") ?: JSONObject()
                    // A slice is added only for a count above zero, so a missing or zero category
                    // leaves no empty wedge. For example, {"video play": 0, "link clicks": 12}
                    // gives one slice, "Link Clicks" 12.
                    if (mDistribution.optLong("video play", 0) > 0)
                        clickArr.add(InsightsPieData("Video Play", BigDecimal.valueOf(mDistribution.optLong("video play", 0))))

                    if (mDistribution.optLong("photo view",0) > 0)
                        clickArr.add(InsightsPieData("Photo View", BigDecimal.valueOf(mDistribution.optLong("photo view", 0))))

                    if (mDistribution.optLong("link clicks", 0) > 0)
                        clickArr.add(InsightsPieData("Link Clicks", BigDecimal.valueOf(mDistribution.optLong("link clicks", 0))))

                    if (mDistribution.optLong("other clicks", 0) > 0)
                        clickArr.add(InsightsPieData("Other Clicks", BigDecimal.valueOf(mDistribution.optLong("other clicks", 0))))
                }
                // Negative feedback follows the same pattern as clicks: a total tile, then only
                // the positive categories from distribution.total become pie slices, in the fixed
                // order hide all, hide, spam, unlike.
                if (mEngage.has("negative_feedback")) {
                    val mNegativeFeedBack = mEngage.optJSONObject("negative_feedback") ?: JSONObject()
                    headerArr.add(InsightsHeader("Negative Feedback", NumberFormatter.format(mNegativeFeedBack.optLong("total", 0)), color = "#EB5757"))

                    val mDis = mNegativeFeedBack.optJSONObject("distribution") ?: JSONObject()
                    val mDistribution = mDis.optJSONObject("total") ?: JSONObject()

                    // The JSON keys differ from the labels shown, such as hide_all_clicks for
                    // "Hide All Posts", so any rename must change both sides.
                    if (mDistribution.optLong("hide_all_clicks", 0) > 0)
                        negativeFeedArr.add(InsightsPieData("Hide All Posts", BigDecimal.valueOf(mDistribution.optLong("hide_all_clicks", 0))))

                    if (mDistribution.optLong("hide_clicks", 0) > 0)
                        negativeFeedArr.add(InsightsPieData("Hide this Story", BigDecimal.valueOf(mDistribution.optLong("hide_clicks", 0))))

                    if (mDistribution.optLong("report_spam_clicks", 0) > 0)
                        negativeFeedArr.add(InsightsPieData("Report as a spam", BigDecimal.valueOf(mDistribution.optLong("report_spam_clicks", 0))))

                    if (mDistribution.optLong("unlike_page_clicks", 0) > 0)
                        negativeFeedArr.add(InsightsPieData("Unlike this page", BigDecimal.valueOf(mDistribution.optLong("unlike_page_clicks", 0))))
                }
                // Tiles in the second header row show aggregate figures read directly from the
                // engagements object, not from nested child objects.
                if (mEngage.has("total")) {
                    headerTwoArr.add(InsightsHeader("Total Engagement", NumberFormatter.format(mEngage.optLong("total")), color = "#049898"))
                }
                if (mEngage.has("engagement_rate")) {
                    val mEngagement = mEngage.optJSONObject("engagement_rate") ?: JSONObject()
                    // The rate is read as a string and scaled to a percent. For example, "0.0345"
                    // becomes 3.45 and shows as "3.45%". When the key has no usable value, the
                    // "0F" default parses as 0, and a zero or negative rate shows "0%". A string
                    // that cannot parse throws and ends the whole parse in the catch.
                    val rate = mEngagement.optString("total", "0F").toFloat() * 100
                    val eng = if (rate > 0) {
                        String.format("%.2f", rate)
                    } else "0"
                    headerTwoArr.add(InsightsHeader("Engagement Rate", value = eng + "%", color = "#EB5757"))
                }
                // The !! asserts that NumberFormatter.format returned non-null for this count; a
                // null would throw and end the parse in the catch.
                if (mEngage.has("engaged_fans")) {
                    headerTwoArr.add(InsightsHeader("Engaged Fans", NumberFormatter.format(mEngage.optLong("engaged_fans"))!!, color = "#D8710A"))
                }
                if (mEngage.has("engaged_users")) {
                    headerTwoArr.add(InsightsHeader("Engaged Users", NumberFormatter.format(mEngage.optLong("engaged_users"))!!, color = "#6943D9"))
                }

                // Each header row is added even when its list is empty, so the view receives a
                // header row in every case.
                sec.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = headerArr)))

                // The flag tells the pie row whether any slice has a positive percentage field;
                // the chart is added with the flag rather than being left out.
                val hasAnyValuePie = clickArr.any { it.percentage > BigDecimal.ZERO }
                sec.dataList.add(InsightsViewModel(InsightsViewModel.PIE_CHART, InsightsData(pieChart = InsightsPieChartModel("Clicks Distribution", clickArr, hasAnyValuePie))))

                val hasAnyValuePie1 = negativeFeedArr.any { it.percentage > BigDecimal.ZERO }
                sec.dataList.add(InsightsViewModel(InsightsViewModel.PIE_CHART, InsightsData(pieChart = InsightsPieChartModel("Negative Feedback Distribution", negativeFeedArr, hasAnyValuePie1))))
                sec.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = headerTwoArr)))
                insights.sectionsList.add(sec)

                // Reactions get their own section, but only inside the engagements branch, so a
                // response without "engagements" never shows reactions even if likes data exists
                // elsewhere.
                if (mEngage.has("likes")) {
                    val reactionsSection = InsightsSection()
                    reactionsSection.heading = "REACTIONS"
                    reactionsSection.order = InsightConstant.FBORDER.REACTIONS
                    val headerArr = ArrayList<InsightsHeader>()
                    val mReactions = mEngage.optJSONObject("likes") ?: JSONObject()
                    // Without "distribution", no individual reaction tiles are added and the
                    // section holds only the Total Reactions tile. With it, all six tiles are
                    // added, and a missing reaction key shows as 0.
                    if (mReactions.has("distribution")) {
                        val mDistribution = mReactions.optJSONObject("distribution") ?: JSONObject()
                        headerArr.add(InsightsHeader("Likes", NumberFormatter.format(mDistribution.optLong("like", 0), 2), color = "#367FF8", icon = R.drawable.ic_fb_reaction_like))
                        headerArr.add(
                            InsightsHeader(
                                "Love",
                                NumberFormatter.format(mDistribution.optLong("love", 0), 2), color = "#16A800",
                                icon = R.drawable.ic_fb_reaction_love
                            )
                        )
                        headerArr.add(InsightsHeader("Wow", NumberFormatter.format(mDistribution.optLong("wow", 0), 2), color = "#049898", icon = R.drawable.ic_fb_reaction_wow))
                        headerArr.add(
                                InsightsHeader("Haha", NumberFormatter.format(mDistribution.optLong("haha", 0), 2), color = "#EF5364", icon = R.drawable.ic_fb_reaction_wow))
                        headerArr.add(
                            InsightsHeader("Angry", NumberFormatter.format(mDistribution.optLong("anger", 0), 2), color = "#D8710A", icon = R.drawable.ic_fb_reaction_angry))
                        headerArr.add(
                            InsightsHeader("Sorry", NumberFormatter.format(mDistribution.optLong("sorry", 0), 2), color = "#6943D9", icon = R.drawable.ic_fb_reaction_sorry))
                    }
                    // mReactions.optLong("total") defaults to 0 when the key is missing, so this
                    // tile is always present once "likes" exists.
                    headerArr.add(InsightsHeader("Total Reactions", NumberFormatter.format(mReactions.optLong("total"), 2), color = "#EB5757"))
                    reactionsSection.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = headerArr)))
                    insights.sectionsList.add(reactionsSection)
                }


            }

            // Impressions give one header row built from whichever of total, unique, fan and viral
            // are present, followed by one bar chart.
            if (obj.has("impressions")) {
                val sec = InsightsSection()
                sec.heading = "IMPRESSIONS"
                sec.order = InsightConstant.FBORDER.IMPRESSIONS
                val headerArr = ArrayList<InsightsHeader>()
                val barchartArr = ArrayList<InsightsBarChart>()
                val mImp = obj.optJSONObject("impressions") ?: JSONObject()
                if (mImp.has("total")) {
                    headerArr.add(InsightsHeader("Post Impression", NumberFormatter.format(mImp.optLong("total", 0), 2)!!, color = "#D8710A"))
                }
                if (mImp.has("unique")) {
                    headerArr.add(InsightsHeader("Unique Impression", NumberFormatter.format(mImp.optLong("unique", 0), 2)!!, color = "#AC8907"))
                }

                // A "fan" or "viral" object always contributes two tiles, total and unique, and
                // either value falls back to 0 when missing.
                if (mImp.has("fan")) {
                    val obj1 = mImp.optJSONObject("fan") ?: JSONObject()
                    headerArr.add(InsightsHeader("Fans Impression", NumberFormatter.format(obj1.optLong("total", 0), 2)!!, color = "#EF5364"))
                    headerArr.add(InsightsHeader("Unique - Fans Impression", NumberFormatter.format(obj1.optLong("unique", 0), 2)!!, color = "#367FF8"))
                }
                if (mImp.has("viral")) {
                    val mViral = mImp.optJSONObject("viral") ?: JSONObject()
                    headerArr.add(InsightsHeader("Post Viral Impression", NumberFormatter.format(mViral.optLong("total", 0), 2)!!, color = "#16A800"))
                    headerArr.add(InsightsHeader("Post Viral Unique Impression", NumberFormatter.format(mViral.optLong("unique", 0), 2)!!, color = "#049898"))
                }
                // The two bars are the "other" counts from distribution.total and
                // distribution.unique. For example, total.other 30 and unique.other 12 give bars
                // Total=30 and Unique=12. Without "distribution", the bar list stays empty.
                if (mImp.has("distribution")) {
                    val mDisView = mImp.optJSONObject("distribution") ?: JSONObject()
                    val mTotalView = mDisView.optJSONObject("total") ?: JSONObject()
                    val mUniqueView = mDisView.optJSONObject("unique") ?: JSONObject()
                    barchartArr.add(InsightsBarChart("Total", mTotalView.optLong("other", 0).toFloat()))
                    barchartArr.add(InsightsBarChart("Unique", mUniqueView.optLong("other", 0).toFloat()))
                }
                sec.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = headerArr)))

                // hasAnyValue is false when both bars are 0 or no bars were added; the bar chart
                // row is still appended with that flag.
                val hasAnyValue = barchartArr.any { it.value > 0 }
                sec.dataList.add(InsightsViewModel(InsightsViewModel.BAR_CHART, InsightsData(barChart = InsightsBarChartModel("Impressions By Story Type", "Number of Engagements", "Story Type", barchartArr, hasAnyValue))))
                insights.sectionsList.add(sec)
            }

            // This headerArr belongs to the video view section only; the view-time section below
            // declares its own list.
            if (obj.has("videos")) {
                val headerArr = ArrayList<InsightsHeader>()
                // getJSONArray throws if "videos" is not an array, which ends the parse in the
                // catch after the earlier sections have been added.
                val mvideo = obj.getJSONArray("videos")
                if (mvideo.length() > 0) {

                    // Only the first video in the array is read; any further entries are ignored.
                    val mVideoView = mvideo.getJSONObject(0)
                    // getJSONObject("views") cannot be null here because has() was checked first.
                    if (mVideoView.has("views")) {
                        val mViews = mVideoView.getJSONObject("views")

                        val videoViewSection = InsightsSection()
                        videoViewSection.heading = "VIDEO VIEW INSIGHTS"
                        videoViewSection.order = InsightConstant.FBORDER.VIDEO_VIEW_INSIGHTS

                        if (mViews.has("unique"))
                            headerArr.add(InsightsHeader("Unique Video Views", NumberFormatter.format(mViews.optLong("unique"), 2)!!, color = "#049898"))

                        if (mViews.has("autoplayed"))
                            headerArr.add(InsightsHeader("Auto-played Video Views", NumberFormatter.format(mViews.optLong("autoplayed"), 2)!!, color = "#367FF8"))
                        if (mViews.has("clicked_to_play"))
                            headerArr.add(InsightsHeader("Clicked to Play Video Views", NumberFormatter.format(mViews.optLong("clicked_to_play"), 2)!!, color = "#EB5757"))
                        if (mViews.has("sound_on"))
                            headerArr.add(InsightsHeader("Sound-On Video Views", NumberFormatter.format(mViews.optLong("sound_on"), 2)!!, color = "#16A800"))
                        // getJSONObject throws when "10s" is missing, so views without a "10s"
                        // object end the parse in the catch and no video section is added. The
                        // elvis fallback never applies.
                        val mTenSecView = mViews.getJSONObject("10s") ?: JSONObject()
                        if (mTenSecView.has("unique"))
                            headerArr.add(InsightsHeader("Unique 10s Views", NumberFormatter.format(mTenSecView.optLong("unique"), 2)!!, color = "#EF5364"))

                        if (mTenSecView.has("autoplayed")) {
                            headerArr.add(InsightsHeader("Auto-played 10s Views", NumberFormatter.format(mTenSecView.optLong("autoplayed"), 2)!!, color = "#16A800"))
                        }
                        if (mTenSecView.has("clicked_to_play")) {
                            headerArr.add(InsightsHeader("Clicked to Play 10s Views", NumberFormatter.format(mTenSecView.optLong("clicked_to_play"), 2)!!, color = "#367FF8"))
                        }
                        if (mTenSecView.has("sound_on"))
                            headerArr.add(InsightsHeader("Sound-On 10s Views", NumberFormatter.format(mTenSecView.optLong("sound_on"), 2)!!, color = "#6943D9"))

                        // The "complete" object must exist and must contain a "30s" object.
                        // Otherwise getJSONObject throws and the parse ends in the catch.
                        val m30 = mViews.getJSONObject("complete").getJSONObject("30s") ?: JSONObject()
                        if (m30.has("unique"))
                            headerArr.add(InsightsHeader("Unique 30s Views", NumberFormatter.format(m30.optLong("unique"), 2)!!, color = "#367FF8"))
                        if (m30.has("autoplayed"))
                            headerArr.add(InsightsHeader("Auto-played 30s Views", NumberFormatter.format(m30.optLong("autoplayed"), 2)!!, color = "#AC8907"))
                        if (m30.has("clicked_to_play"))
                            headerArr.add(InsightsHeader("Clicked to Play 30s Views", NumberFormatter.format(m30.optLong("clicked_to_play"), 2)!!, color = "#16A800"))
                        // The 10s total tile comes after the 30s breakdown tiles, so tile order on
                        // screen follows the order of these checks, not the JSON layout.
                        if (mTenSecView.has("total")) {
                            headerArr.add(InsightsHeader("10s Views", NumberFormatter.format(mTenSecView.optLong("total"), 2)!!, color = "#6943D9"))
                        }

                        if (mViews.has("15s")) {
                            headerArr.add(InsightsHeader("15s Views", NumberFormatter.format(mViews.optLong("15s"), 2)!!, color = "#049898"))
                        }
                        // The 30s count is the sum of promoted and organic, with a missing side
                        // counting as 0. For example, promoted 40 and organic 160 show as 200.
                        if (m30.has("promoted") || m30.has("organic"))
                            headerArr.add(InsightsHeader("30s Views", NumberFormatter.format(m30.optLong("promoted") + m30.optLong("organic"), 2)!!, color = "#049898"))

                        if (mViews.has("60s_excludes_shorter"))
                            headerArr.add(InsightsHeader("60s Views", NumberFormatter.format(mViews.optLong("60s_excludes_shorter"), 2)!!, color = "#EF5364"))

                        if (mViews.has("total"))
                            headerArr.add(InsightsHeader("Total", NumberFormatter.format(mViews.optLong("total"), 2)!!, color = "#AC8907"))

                        // The header row goes first, and the three retention area charts follow in
                        // the fixed order autoplayed, clicked to play, total.
                        videoViewSection.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = headerArr)))

                        // These lists hold the autoplayed, clicked-to-play and total retention
                        // series.
                        val autoplayedRetention = ArrayList<InsightsAreaChart>()
                        val clickedToPlayRetention = ArrayList<InsightsAreaChart>()
                        val totalRetention = ArrayList<InsightsAreaChart>()
                        // Without "retention", all three lists stay empty and each area chart row
                        // is still added with its flag set to false.
                        if (mViews.has("retention")) {
                            val mRetention = mViews.getJSONObject("retention")
                            // Retention buckets "0".."40" are spread over 0..100 on the chart axis
                            if (mRetention.has("autoplayed")) {
                                val obj1 = mRetention.getJSONObject("autoplayed")

                                // Buckets are visited in numeric order 0..40, so each series is in
                                // ascending key order. Buckets missing from the JSON are skipped,
                                // not filled with 0.
                                for (i in 0..40) {
                                    if (obj1.has(i.toString())) {
                                        autoplayedRetention.add(InsightsAreaChart().apply {
                                            // The key is truncated to an int. For example, i=1
                                            // gives 2.5 and becomes 2, i=3 gives 7.5 and becomes
                                            // 7, and i=40 gives 100. Neighbouring buckets
                                            // therefore sit 2 or 3 units apart.
                                            key = (i * 2.5).toInt()
                                            // The bucket value is read as a string and scaled by
                                            // 100. For example, "0.42" becomes 42. A value that
                                            // does not parse as a float throws and ends the parse
                                            // in the catch.
                                            value = obj1.optString(i.toString()).toFloat() * 100
                                        })
                                    }
                                }
                            }
                            if (mRetention.has("clicked_to_play")) {
                                val obj1 = mRetention.getJSONObject("clicked_to_play")
                                for (i in 0..40) {
                                    if (obj1.has(i.toString())) {
                                        clickedToPlayRetention.add(InsightsAreaChart().apply {
                                            key = (i * 2.5).toInt()
                                            value = obj1.optString(i.toString()).toFloat() * 100
                                        })
                                    }
                                }
                            }
                            if (mRetention.has("total")) {
                                val obj1 = mRetention.getJSONObject("total")
                                for (i in 0..40) {
                                    if (obj1.has(i.toString())) {
                                        totalRetention.add(InsightsAreaChart().apply {
                                            key = (i * 2.5).toInt()
                                            value = obj1.optString(i.toString()).toFloat() * 100
                                        })
                                    }
                                }
                            }
                            MLog.v("AUTOPLAY_OBJECT", "AUTOPLAY_OBJECT $autoplayedRetention")
                        }

                        // Each flag is true only when its series has at least one point above 0.
                        val hasAnyValue1 = autoplayedRetention.any { it.value > 0 }
                        videoViewSection.dataList.add(InsightsViewModel(InsightsViewModel.AREA_CHART, InsightsData(areaChart = InsightsAreaChartModel("Auto Played Retention Graph", "Auto Played Retention", "Video Partition", autoplayedRetention, hasAnyValue1))))

                        val hasAnyValue2 = clickedToPlayRetention.any { it.value > 0 }
                        videoViewSection.dataList.add(InsightsViewModel(InsightsViewModel.AREA_CHART, InsightsData(areaChart = InsightsAreaChartModel("Clicked To Play Retention Graph", "Cliked to Play Retention", "Video Partition", clickedToPlayRetention, hasAnyValue2))))

                        val hasAnyValue3 = totalRetention.any { it.value > 0 }
                        videoViewSection.dataList.add(InsightsViewModel(InsightsViewModel.AREA_CHART, InsightsData(areaChart = InsightsAreaChartModel("Total Retention Graph", "Total Retention", "Video Partition", totalRetention, hasAnyValue3))))

                        insights.sectionsList.add(videoViewSection)
                    }

                    // View-time data is read from the same first video and forms a separate
                    // section, independent of whether "views" was present.
                    if (mVideoView.has("view_time")) {

                        val mViewTime = mVideoView.optJSONObject("view_time") ?: JSONObject()
                        val videoViewTimeSection = InsightsSection()
                        videoViewTimeSection.heading = "VIDEO VIEW TIME INSIGHTS"
                        videoViewTimeSection.order = InsightConstant.FBORDER.VIDEO_VIEW_TIME_INSIGHTS

                        // This list shadows the outer headerArr, so view-time tiles never mix with
                        // the view-count tiles.
                        val headerArr = ArrayList<InsightsHeader>()

                        val ageGenderList = ArrayList<InsightsHorizontalBarChart>()
                        val genderList = ArrayList<InsightsPieData>()
                        val regionList = ArrayList<InsightsTableRow>()
                        val countryList = ArrayList<InsightsTableRow>()


                        // "duration" is read from the video object itself, not from view_time,
                        // while the other two tiles come from view_time.
                        if (mVideoView.has("duration"))
                            headerArr.add(InsightsHeader("Duration", DateUtil().getFormattedHoursMinsSec(mVideoView.optLong("duration", 0)), color = "#6943D9"))

                        if (mViewTime.has("total")) {
                            headerArr.add(InsightsHeader("Total View Time", DateUtil().getFormattedHoursMinsSec(mViewTime.optLong("total", 0)), color = "#EB5757"))
                        }
                        if (mViewTime.has("average_view_time")) {
                            headerArr.add(InsightsHeader("Average View Time", DateUtil().getFormattedHoursMinsSec(mViewTime.optLong("average_view_time", 0)), color = "#16A800"))
                        }

                        // Each age_and_gender entry becomes an FBAgeGender record. A key left out
                        // of an entry keeps the field's default as set by FBAgeGender. The records
                        // then feed both the age bar chart and the gender pie.
                        if (mViewTime.has("age_and_gender")) {
                            val mGenderAge = mViewTime.optJSONArray("age_and_gender")
                                    ?: JSONArray()
                            val ageGenderArr = ArrayList<FBAgeGender>()
                            // A non-object entry is replaced by an empty JSONObject, so it still
                            // adds a record with default fields.
                            for (i in 0 until mGenderAge.length()) {
                                val obj = FBAgeGender()
                                val obj1 = mGenderAge.optJSONObject(i) ?: JSONObject()
                                if (obj1.has("gender")) obj.gender = obj1.optString("gender")
                                        ?: ""
                                if (obj1.has("age")) obj.age = obj1.optString("age") ?: ""
                                if (obj1.has("view_time")) obj.view_time = obj1.optLong("view_time")
                                ageGenderArr.add(obj)
                            }

                            // Entries are grouped by age. Each group becomes one horizontal bar
                            // whose values are the view times of that age's entries, in the order
                            // they appear in the input. For example, AGE18-24 with M=120 and F=80
                            // gives the values [120, 80].
                            val groupData = ageGenderArr.groupBy { it.age }
                            // Copying into a HashMap drops groupBy's insertion order, which is why
                            // the list is sorted right after.
                            for (mapEntity in HashMap<String, List<FBAgeGender>>(groupData).entries) {
                                val list = mapEntity.value.map { it.view_time.toFloat() }.toFloatArray()
                                ageGenderList.add(InsightsHorizontalBarChart(mapEntity.key, list))
                            }
                            // Age groups look like "AGE18-24" or "AGE65+"; order them by their lower bound
                            ageGenderList.sortWith(Comparator { p0, p1 ->
                                var name1 = p0?.name?.replace("AGE", "") ?: ""
                                var name2 = p1?.name?.replace("AGE", "") ?: ""

                                // Each name is cut down to its lower bound before comparing. For
                                // example, "18-24" becomes "18" and "65+" becomes "65". An age
                                // label that leaves a non-numeric string throws
                                // NumberFormatException from inside the sort and ends the parse in
                                // the catch.
                                if (name1.contains("-"))
                                    name1 = name1.split("-")[0]
                                else name1 = name1.replace("+", "")

                                if (name2.contains("-"))
                                    name2 = name2.split("-")[0]
                                else name2 = name2.replace("+", "")

                                // The comparison is numeric, so "65" sorts after "18". A plain
                                // string compare would also work here, but it would misplace a
                                // bound such as "5".
                                if (name1.toInt() > name2.toInt()) return@Comparator 1
                                if (name1.toInt() == name2.toInt()) return@Comparator 0
                                return@Comparator -1
                            })
                            MLog.v("AGE_GENDER", "AGE_GENDER List ==> $ageGenderList")

                            // A second grouping of the same records by gender sums view time per
                            // gender into pie slices.
                            val finalList = ageGenderArr.groupBy { it.gender }
                            for (mapEntity in HashMap<String, List<FBAgeGender>>(finalList).entries) {
                                val viewTime = mapEntity.value.sumOf { it.view_time }
                                var key = ""
                                var order = -1
                                // "M" and "F" get fixed labels. Any other key, including the empty
                                // gender of an entry without one, becomes "Others". Two distinct
                                // unknown codes therefore produce two separate "Others" slices,
                                // both with order 1.
                                when (mapEntity.key) {
                                    "M" -> {
                                        key = "Male"
                                        order = -1
                                    }

                                    "F" -> {
                                        key = "Female"
                                        order = 0
                                    }
                                    else -> {
                                        key = "Others"
                                        order = 1
                                    }
                                }
                                // The slice value is the summed view time as a BigDecimal, and its
                                // format type tells the chart to display it as time. orderValue
                                // drives the sort below.
                                genderList.add(InsightsPieData(key, BigDecimal.valueOf(viewTime), formattingType = InsightConstant.Format.TIME, orderValue = order))
                            }
                        }
                        // Sorting by orderValue puts the slices in the order Male (-1), Female
                        // (0), Others (1), whatever order the HashMap iteration produced.
                        if (genderList.size > 1)
                            genderList.sortBy { it.orderValue }

                        // Each region entry becomes a table row showing formatted view time, with
                        // the raw time kept as actualValue for sorting. A missing name becomes ""
                        // and a missing time becomes 0.
                        if (mViewTime.has("region")) {
                            val mRegions = mViewTime.optJSONArray("region")
                            for (i in 0 until mRegions.length()) {
                                val obj1 = mRegions.optJSONObject(i) ?: JSONObject()

                                val time = if (obj1.has("view_time")) obj1.optLong("view_time", 0) else 0L
                                regionList.add(InsightsTableRow(if (obj1.has("region")) obj1.optString("region", "") else "", DateUtil().getFormattedHoursMinsSec(time), time, 0.0,color = InsightConstant.randomColor))
                                // The list is re-sorted after every add, so it ends in descending
                                // view-time order. For example, times 30, 90, 60 end as 90, 60,
                                // 30.
                                if (regionList.size > 1)
                                    regionList.sortByDescending { it.actualValue }
                            }
                        }
                        // Country rows are built exactly like region rows, keyed by "country" and
                        // sorted by descending view time.
                        if (mViewTime.has("country")) {
                            val mCountry = mViewTime.optJSONArray("country")
                            for (i in 0 until mCountry.length()) {
                                val obj1 = mCountry.optJSONObject(i) ?: JSONObject()
                                val time = if (obj1.has("view_time")) obj1.optLong("view_time", 0) else 0L
                                countryList.add(InsightsTableRow(if (obj1.has("country")) obj1.optString("country", "") else "", DateUtil().getFormattedHoursMinsSec(time), time, 0.0,color = InsightConstant.randomColor))
                                if (countryList.size > 1)
                                    countryList.sortByDescending { it.actualValue }
                            }
                        }
                        // The section always gets its rows in this order: header, age-gender bars,
                        // gender pie, region table, country table. Each row is present even when
                        // its data list is empty.
                        videoViewTimeSection.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = headerArr)))
                        // For the horizontal bars and the tables, the flag means only that the
                        // list has at least one entry. It does not check the values, unlike the
                        // pie flag.
                        val hasAnyValue = ageGenderList.size > 0
                        videoViewTimeSection.dataList.add(InsightsViewModel(InsightsViewModel.HORIZONTAL_BAR_CHART, InsightsData(horizontalBarChart = InsightsHorizontalBarChartModel("Age and Gender Graph", "Age", "View Duration", ageGenderList, hasAnyValue))))

                        val hasAnyValue1 = genderList.any { it.percentage > BigDecimal.ZERO }
                        videoViewTimeSection.dataList.add(InsightsViewModel(InsightsViewModel.PIE_CHART, InsightsData(pieChart = InsightsPieChartModel("Gender Graph", genderList, hasAnyValue1))))

                        val hasAnyValue2 = regionList.size > 0
                        videoViewTimeSection.dataList.add(InsightsViewModel(InsightsViewModel.TABLE_VIEW, InsightsData(tableView = InsightsTableModel("View Time By Region", "REGIONS", "VIEW TIME", hasAnyValue2, regionList))))

                        val hasAnyValue3 = countryList.size > 0
                        videoViewTimeSection.dataList.add(InsightsViewModel(InsightsViewModel.TABLE_VIEW, InsightsData(tableView = InsightsTableModel("View Time By Country", "COUNTRY", "VIEW TIME", hasAnyValue3, countryList))))

                        insights.sectionsList.add(videoViewTimeSection)
                    }
                }

            }
            // The order values come from InsightConstant.FBORDER, so sorting here decides
            // on-screen section order independent of the parse order above.
            if (insights.sectionsList.size > 1)
                insights.sectionsList.sortBy { it.order }

            return insights
        } catch (e: Exception) {
            // Every failure, from malformed JSON to a missing required child or an unparsable
            // number, lands here and the method still returns normally.
            e.printStackTrace()
        }
        return insights
    }

    /**
     * Reels are shown as a single untitled section with order 0 that holds at most one header row.
     * The section is added to the result even when "engagements" is absent, and in that case its
     * dataList stays empty.
     */
    fun getReelInsights(response : String) : InsightsCommon {
        var insights = InsightsCommon()
        try {
            val json = JSONObject(response)
            // As in getInsights, a missing "data" object throws and the catch returns an empty
            // InsightsCommon.
            val obj = json.getJSONObject("data") ?: JSONObject()

            val sec = InsightsSection()
            sec.heading = ""
            sec.order = 0
            val headerArr = ArrayList<InsightsHeader>()

            // Video data is read only inside this branch, so a reel response without "engagements"
            // shows nothing even when it contains "videos".
            if (obj.has("engagements")) {
                val mEngage = obj.optJSONObject("engagements") ?: JSONObject()
                if (mEngage.has("likes")) {
                    val mLikes = mEngage.optJSONObject("likes")
                    // optJSONObject yields null for a non-object value, and the safe call with its
                    // 0 fallback then shows the tile as 0 instead of throwing.
                    headerArr.add(InsightsHeader("Likes", NumberFormatter.format(mLikes?.optLong("total") ?: 0, 2) , color = "#049898"))
                }
                if (mEngage.has("comments")) {
                    val mComments = mEngage.optJSONObject("comments")
                    headerArr.add(InsightsHeader("Comments", NumberFormatter.format(mComments?.optLong("total") ?: 0, 2) , color = "#EF5364"))
                }
                if (mEngage.has("shares")) {
                    val mShares = mEngage.optJSONObject("shares")
                    headerArr.add(InsightsHeader("Shares", NumberFormatter.format(mShares?.optLong("total") ?: 0, 2) , color = "#367FF8"))
                }

                // optJSONArray with a fallback means a missing or non-array "videos" simply skips
                // the video tiles here, unlike getInsights.
                val mVideos = obj.optJSONArray("videos") ?: JSONArray()

                if (mVideos.length() > 0) {
                    // Only the first video is read. getJSONObject throws when that entry is not an
                    // object, which ends the parse in the catch before the section is added.
                    val mObj = mVideos.getJSONObject(0)

                    if (mObj.has("duration"))
                        headerArr.add(InsightsHeader("Reel Duration", DateUtil().getFormattedHoursMinsSec(mObj.optLong("duration", 0)), color = "#D8710A"))

                    // "views" is required once a video exists. getJSONObject throws when it is
                    // missing, so the elvis fallback never applies.
                    val mViews = mObj.getJSONObject("views") ?: JSONObject()

                    if (mViews.has("unique")) {
                        val unique = mViews.optLong("unique")
                        headerArr.add(InsightsHeader("Views", NumberFormatter.format(unique, 2), color = "#6943D9"))
                    }
                    if (mViews.has("plays")) {
                        val play = mViews.optLong("plays")
                        headerArr.add(InsightsHeader("Play Count", NumberFormatter.format(play, 2), color = "#16A800"))
                    }

                    // "view_time" is likewise required. A video with views but without view_time
                    // ends in the catch, and no section is returned.
                    val mViewTime = mObj.getJSONObject("view_time") ?: JSONObject()

                    if (mViewTime.has("total")) {
                        headerArr.add(InsightsHeader("Total View Time", DateUtil().getFormattedHoursMinsSec(mViewTime.optLong("total", 0)), color = "#AC8907"))
                    }
                    if (mViewTime.has("average_view_time")) {
                        headerArr.add(InsightsHeader("Average View time", DateUtil().getFormattedHoursMinsSec(mViewTime.optLong("average_view_time", 0)), color = "#049898"))
                    }
                }
                // All tiles are collected into a single header row, in the order engagement,
                // duration, views, then view time.
                sec.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(headerList = headerArr)))

            }
            // The section is added after the header row, so a failure before this line leaves the
            // result empty.
            insights.sectionsList.add(sec)

            return insights

        } catch (e: Exception) {
            // Any failure returns the InsightsCommon as built so far, which is empty unless the
            // failure came after the section was added.
            e.printStackTrace()
        }
        return insights
    }


}
