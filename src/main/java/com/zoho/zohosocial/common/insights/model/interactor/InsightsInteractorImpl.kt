/*
 * Fetches per-post analytics for Facebook, Twitter, Instagram and LinkedIn posts and turns each
 * JSON reply into an Insights object whose chartList holds InsightsViewModel entries: one header
 * of summary tiles plus optional bar, double-bar and pie charts. Each fetch method checks
 * connectivity and the required ids, builds a URL from base_domain and the session ids captured at
 * construction, and hands it to IAMUtil.makeApiRequest. Inside that callback it builds the
 * request, cancels every call on the client's dispatcher and enqueues the new one. The OkHttp
 * callback logs the body, records throttle replies, parses data.metrics (plain data for LinkedIn)
 * and passes to onSuccess only the charts whose guards hold. Network failures are only logged, so
 * onSuccess runs only after a response arrives.
 */
package com.zoho.zohosocial.common.insights.model.interactor

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.insights.model.Insights
import com.zoho.zohosocial.common.insights.model.InsightsData
import com.zoho.zohosocial.common.insights.model.InsightsDoubleBarModel
import com.zoho.zohosocial.common.insights.model.InsightsHeader
import com.zoho.zohosocial.common.insights.model.InsightsPieChartModel
import com.zoho.zohosocial.common.insights.model.InsightsPieData
import com.zoho.zohosocial.common.insights.model.InsightsSingleBarModel
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.InsightsViewModel
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.ApiCalls
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject

/**
 * Every fetch method uses the single client field, and each one cancels all calls on its
 * dispatcher before enqueueing. A fetch for one network therefore stops any earlier fetch still
 * running on this client, including fetches for other networks.
 */
class InsightsInteractorImpl(var context: Context) : InsightsInteractor {
    /**
     * Log tag, also passed to IAMUtil.makeApiRequest together with the calling method's name.
     */
    val TAG = "InsightsInteractorImpl"

    /**
     * One client per interactor instance, taken from ApiCalls when the object is built; all four
     * fetch methods enqueue on it.
     */
    var client: OkHttpClient = ApiCalls().myClient

    /**
     * Prefix of every request URL, resolved once from Build at construction.
     */
    val base_domain: String = Build(context).baseDomain

    /**
     * Read from SessionManager once, when the interactor is created, so a later brand change is
     * not seen unless this var is reassigned. The value goes into the URL path and into the
     * brand_id query parameter.
     */
    var brand_id: String = SessionManager(context).currentBrandId

    /**
     * Captured at construction like brand_id; sent as the portal_id query parameter and checked by
     * ParamCheck before any call.
     */
    var portal_id: String = SessionManager(context).currentPortalId

    /**
     * Captured at construction; sent as the zuid query parameter and included in every ParamCheck
     * guard.
     */
    var zuid: String = SessionManager(context).currentZuid

    /**
     * Loads Facebook post metrics and builds the header tiles, two reach bars, a click pie, a
     * gender double bar and a sentiment double bar, each only when its data passes its check.
     * onSuccess receives the result on OkHttp's callback thread, not the caller's thread.
     */
    override fun fetchFacebookInsightsData(facebook_post_id: String?, onSuccess: (Insights) -> Unit) {
        // When the device is offline or ParamCheck rejects the ids, the method returns without a
        // request and without calling onSuccess.
        if(NetworkUtil.isConnected(context) && ParamCheck.canMakeCall(facebook_post_id, portal_id, brand_id, zuid)){
            // brand_id appears twice, in the path and in the query string; the post id is inserted
            // as given, without encoding.
            val link = "$base_domain/brands/$brand_id/channels/facebook/posts/$facebook_post_id/reports?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

            // The first lambda receives a request builder from IAMUtil; the second lambda is left
            // empty, so nothing extra runs from it here.
            IAMUtil.makeApiRequest(context, TAG, "fetchFacebookInsightsData", link, { request->
                val request = request.build()
                // Logs the final URL after IAMUtil has prepared the builder.
                MLog.e("LINK INFO URL", request.url.toString())

                // Cancels every queued and running call on this client's dispatcher, so only the
                // newest insights request can reach its callback. A cancelled earlier call ends in
                // its own onFailure, which only logs.
                client.dispatcher.cancelAll()
                // enqueue is asynchronous; both callbacks run on an OkHttp worker thread, so
                // onSuccess is invoked off the main thread.
                client.newCall(request).enqueue(object: Callback {
                    // Failure path only logs; the caller's onSuccess is never invoked for this
                    // request.
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e("Error: ", e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body can be read only once, so the whole text is kept in
                        // response_string for the throttle check, the log and the JSON parse.
                        val response_string = response.body?.string()

                        // Throttling is detected by a substring match on the raw body and recorded
                        // as an analytics event with the request. Parsing still continues
                        // afterwards, and usually yields no charts because a throttle reply has no
                        // data.metrics.
                        if(response_string?.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED") == true){
                            ZAnalyticsUtil.addThrottleEvent(request)
                        }

                        MLog.e("FACEBOOK INSIGHTS", response_string)
                        // Starts empty; if data or metrics is absent, this empty Insights is still
                        // passed to onSuccess.
                        var insights = Insights()
                        var jsonObject = JSONObject(response_string)

                        // Charts are built only from data.metrics; any other top-level content of
                        // the reply is ignored.
                        if(jsonObject.has("data")) {
                            var dataObject = jsonObject.getJSONObject("data")

                            if(dataObject.has("metrics")){
                                var metricsObject = dataObject.getJSONObject("metrics")
                                // Tile order follows the add calls: People Reached, Total Clicks
                                // and Stories Created when present, then the two percentages, then
                                // Opt-Outs.
                                var header_data_list = arrayListOf<InsightsHeader>()
                                // These integer counters default to 0 when their keys are missing,
                                // and the percentage and fan-reach maths use those defaults.
                                var people_clicked = 0
                                var influencers = 0
                                var people_reached = 0
                                if(metricsObject.has("people_reached")) {
                                    // This people_reached is a new local holding the formatted
                                    // display string; the integer people_reached declared above
                                    // stays 0 until it is assigned further down.
                                    var people_reached = NumberFormatter.format(metricsObject.getString("people_reached"))
                                    header_data_list.add(InsightsHeader("People Reached", people_reached, "Number of people who have viewed this post", "#1397ee"));
                                }
                                if(metricsObject.has("clicks_count")){
                                    // clicks_count is read as a string and formatted for display
                                    // only; it takes no part in the percentages.
                                    var total_clicks = NumberFormatter.format(metricsObject.getString("clicks_count"))
                                    header_data_list.add(InsightsHeader("Total Clicks", total_clicks, "Number of people who clicked on this post and did nothing", "#f98e20"));
                                }
                                if(metricsObject.has("stories")){
                                    // stories is display-only as well; the percentage tiles are
                                    // derived from influencers, people_clicked and people_reached
                                    // instead.
                                    var stories_created = NumberFormatter.format(metricsObject.getString("stories"))
                                    header_data_list.add(InsightsHeader("Stories Created", stories_created, "Total number of times people have liked, commented on or shared this post", "#ffb01c"));
                                }
                                if(metricsObject.has("people_clicked")){
                                    // people_clicked feeds only the engagement percentage below.
                                    people_clicked = metricsObject.getInt("people_clicked")
                                }
                                if(metricsObject.has("people_reached")){
                                    // Assigns the outer integer so the percentage and fans_reached
                                    // maths use the raw count rather than the formatted string.
                                    people_reached = metricsObject.getInt("people_reached")
                                }
                                if(metricsObject.has("influencers")){
                                    // influencers feeds both percentage tiles.
                                    influencers = metricsObject.getInt("influencers")
                                }

                                // Subtracting 0f turns the Int into a Float so the division is not
                                // integer division. Example: influencers 30 and people_reached
                                // 1200 give 30 / 1200 = 0.025, times 100 = 2.5.
                                var percentageInfluencers = (influencers / (people_reached - 0f)) * 100
                                // Adds clicks and influencers before dividing. Example:
                                // people_clicked 60, influencers 30, people_reached 1200 give 90 /
                                // 1200 × 100 = 7.5.
                                var percentageStorytellers = (((people_clicked + influencers) / (people_reached - 0f)) * 100)

                                // The "Stories Created %" tile shows percentageInfluencers with a
                                // literal percent sign appended to NumberFormatter's output.
                                var stories_created_percentage = NumberFormatter.format(percentageInfluencers).toString() + "%"
                                header_data_list.add(InsightsHeader("Stories Created %", stories_created_percentage, "Percentage of views that led to clicks, likes, comments or shares of this post", "#12c258"));

                                // The "Engagement %" tile shows percentageStorytellers, formatted
                                // the same way.
                                var people_engaged_percentage = NumberFormatter.format(percentageStorytellers).toString() + "%"
                                header_data_list.add(InsightsHeader("Engagement %", people_engaged_percentage, "Percentage of views that led to clicks, likes, comments or shares of this post", "#12c258"));

                                if(metricsObject.has("haters")){
                                    // Unlike the other tiles, haters is converted to Float before
                                    // formatting.
                                    var haters = NumberFormatter.format(metricsObject.getString("haters").toFloat())
                                    header_data_list.add(InsightsHeader("Opt-Outs", haters, "Total number of times people who have taken action against this post by reporting, hiding or unfollowing your page", "#fc7976"))
                                }

                                // The two percentage tiles are always added, so this list is never
                                // empty here and Facebook results always carry a header.
                                if(!header_data_list.isNullOrEmpty()) {
                                    // Inserting at index 0 keeps the header first in chartList,
                                    // ahead of any chart added later.
                                    insights.chartList.add(0, InsightsViewModel(InsightsViewModel.HEADER, insightsData = InsightsData(header = header_data_list)))
                                }

                                // The reach-type bar needs both organic_reach and viral_reach; if
                                // either key is missing, no bar is built.
                                if(metricsObject.has("organic_reach")){
                                    var organic_reach = metricsObject.getInt("organic_reach")

                                    if(metricsObject.has("viral_reach")){
                                        var viral_reach = metricsObject.getInt("viral_reach")

                                        // Share of organic reach in total reach. Example: organic
                                        // 300 and viral 100 give 300 / 400 × 100 = 75.0.
                                        var fan_reach: Float = ((organic_reach.toFloat() / (organic_reach + viral_reach).toFloat()) * 100);

                                        var percentage: Float = 0f;
                                        try {
                                            // Math.round on a Float returns an Int, rounding half
                                            // up, so 62.5 becomes 63; it is stored back as Float
                                            // and converted to Int just below.
                                            percentage = Math.round(fan_reach).toFloat();
                                        } catch (e: Exception) {
                                            e.printStackTrace();
                                        }

                                        var fanPercent = percentage.toInt()
                                        // The second label is the remainder to 100. Example:
                                        // fanPercent 75 gives otherPercent 25.
                                        var otherPercent = 100 - fanPercent;

                                        // The bar is added only when both reach counts are
                                        // non-zero, so a post with only organic or only viral
                                        // reach gets no Type of Reach chart.
                                        if (organic_reach != 0 && viral_reach != 0) {
                                            // Charts built from an InsightsSingleBarModel are
                                            // registered with view type 1 in all three networks.
                                            insights.chartList.add(InsightsViewModel(1, insightsData = InsightsData(barDateModel = InsightsSingleBarModel("Type of Reach", percentage.toInt(), "Fans, ${fanPercent}%", "Others, ${otherPercent}%", true))))
                                        }
                                    }
                                }

                                if(metricsObject.has("fans_reached")){
                                    // Uses the integer people_reached read above, which is 0 when
                                    // the key was missing. Example: fans_reached 450 and
                                    // people_reached 1200 give 37.5%.
                                    var fan_reach = (metricsObject.getInt("fans_reached").toFloat() / people_reached.toFloat()) * 100
                                    var percentage: Float = 0f;
                                    try {
                                        // Rounds half up, so 37.5 becomes 38 and otherPercent
                                        // becomes 62.
                                        percentage = Math.round(fan_reach).toFloat();
                                    } catch (e: Exception) {
                                        e.printStackTrace();
                                    }

                                    var fanPercent = percentage.toInt()
                                    var otherPercent = 100 - fanPercent;

                                    // Skipped when fans round to 100%, for example 1199 of 1200
                                    // (99.92 rounds to 100), which leaves otherPercent at 0.
                                    if(otherPercent != 0){
                                        insights.chartList.add(
                                            InsightsViewModel(
                                                1, insightsData = InsightsData(
                                                    barDateModel = InsightsSingleBarModel(
                                                        "People Reached", fanPercent, "Fans, ${fanPercent}%", "Others, ${otherPercent}%", true
                                                    )
                                                )
                                            )
                                        )
                                    }

                                }

                                // Collects one slice per key of clickers_type; it stays empty when
                                // the key is absent.
                                var pieChartDataList = mutableListOf<InsightsPieData>()
                                if(metricsObject.has("clickers_type")){
                                    var clickers_typeObject = metricsObject.getJSONObject("clickers_type")

                                    // Each key of the clickers_type object becomes a slice name,
                                    // in the order the JSONObject iterator returns them.
                                    var keys = clickers_typeObject.keys();

                                    var loop_count = 0
                                    while(keys.hasNext()){
                                        var key = keys.next()
                                        var item = InsightsPieData()
                                        item.name = key
                                        // getInt accepts numbers and numeric strings; the value is
                                        // stored as the slice percentage without rescaling, so the
                                        // values are expected to be percentages already.
                                        item.percentage = clickers_typeObject.getInt(key)
                                        pieChartDataList.add(item)

                                        loop_count++
                                    }

                                    // loop_count counts the slices added, so the pie is added only
                                    // when clickers_type had at least one key.
                                    if(loop_count > 0){
                                        insights.chartList.add(
                                            InsightsViewModel(
                                                3,
                                                insightsData = InsightsData(pieChartData = InsightsPieChartModel("Click Details", pieChartDataList, true))))
                                    }

                                    MLog.e("PIE DATA", pieChartDataList.toString())
                                }

                                if(metricsObject.has("gender_breakdown")) {
                                    // Gender counts are read as strings and parsed to Int; a value
                                    // that fails to parse is printed and counted as 0.
                                    var genderObject = metricsObject.getJSONObject("gender_breakdown")
                                    var male = if (genderObject.has("male")) {
                                        try {
                                            genderObject.getString("male").toInt()
                                        } catch (e: Exception){
                                            e.printStackTrace()
                                            0
                                        }
                                    } else {
                                        0
                                    }
                                    var female = if (genderObject.has("female")) {
                                        try {
                                            genderObject.getString("female").toInt()
                                        } catch (e: Exception){
                                            e.printStackTrace()
                                            0
                                        }
                                    } else {
                                        0
                                    }
                                    // Ratios are shares of male plus female; other keys in
                                    // gender_breakdown are ignored.
                                    var genderTotal = male + female

                                    var maleRatio: Int = 0
                                    var femaleRatio: Int = 0

                                    // The division runs only when there is a total, and both
                                    // ratios stay 0 otherwise.
                                    if (genderTotal != 0) {
                                        // Each ratio is rounded separately, so the pair need not
                                        // sum to 100. Example: male 1 and female 7 give 12.5 and
                                        // 87.5, which round to 13 and 88.
                                        maleRatio = Math.round((male / genderTotal.toFloat()) * 100)
                                        femaleRatio = Math.round((female / genderTotal.toFloat()) * 100)
                                    }

                                    // Both ratios must be non-zero, so an all-male or all-female
                                    // breakdown produces no gender chart.
                                    if (maleRatio != 0 && femaleRatio != 0) {
                                        insights.chartList.add(
                                            InsightsViewModel(
                                                2,
                                                insightsData = InsightsData(
                                                    doubleBarDateModel = InsightsDoubleBarModel(
                                                        "Storytellers - Gender",
                                                        maleRatio,
                                                        femaleRatio,
                                                        true
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }

                                if(metricsObject.has("sentiment_breakdown")){
                                    var sentiment_breakdownObject = metricsObject.getJSONObject("sentiment_breakdown")

                                    // Stays 0 when the key is missing or its string does not parse
                                    // as a Double.
                                    var negativityValue: Int = 0;
                                    if(sentiment_breakdownObject.has("negativity")){
                                        try {
                                            // The fraction is scaled to a percentage and its sign
                                            // flipped. Example: "0.25" becomes -25. Math.round on
                                            // a Double returns Long, hence toInt.
                                            negativityValue = Math.round(sentiment_breakdownObject.getString("negativity").toDouble() * 100 * -1).toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    var positivityValue: Int = 0;
                                    if(sentiment_breakdownObject.has("positivity")){
                                        try {
                                            // Same scaling without the sign change. Example: "0.6"
                                            // becomes 60.
                                            positivityValue = Math.round(sentiment_breakdownObject.getString("positivity").toDouble() * 100).toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    // Both values must be non-zero, so a reply with only
                                    // positivity or only negativity yields no Sentiment chart.
                                    if(positivityValue != 0 && negativityValue != 0){
                                        insights.chartList.add(InsightsViewModel(2, insightsData = InsightsData(doubleBarDateModel = InsightsDoubleBarModel("Sentiment", positivityValue, negativityValue, true))))
                                    }
                                }
                            }
                        }
                        // Runs after all parsing, whether or not any chart was added.
                        onSuccess(insights)
                    }
                })
            }, {})
        }
    }

    /**
     * Same request flow as Facebook, but the tiles combine metrics with the caller-supplied
     * retweet_count, and the charts are a People Engaged bar, Countries and Languages pies and
     * Sentiment.
     */
    override fun fetchTwitterInsightsData(twitter_post_id: String?, retweet_count: String?, onSuccess: (Insights) -> Unit) {
        // Without a connection or with ids rejected by ParamCheck, nothing is requested and
        // onSuccess is not called.
        if(NetworkUtil.isConnected(context) && ParamCheck.canMakeCall(twitter_post_id, portal_id, brand_id, zuid)){
            // Same reports path shape as Facebook with the twitter channel segment.
            val link = "$base_domain/brands/$brand_id/channels/twitter/posts/$twitter_post_id/reports?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

            IAMUtil.makeApiRequest(context, TAG, "fetchTwitterInsightsData", link, { request->
                val request = request.build()
                MLog.e("LINK INFO URL", request.url.toString())

                // Cancels every call on this client before enqueueing, so the latest fetch on this
                // interactor wins.
                client.dispatcher.cancelAll()
                client.newCall(request).enqueue(object: Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e("Error: ", e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val response_string = response.body?.string()

                        // A throttle reply is logged as an analytics event; parsing continues
                        // afterwards.
                        if(response_string?.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED") == true){
                            ZAnalyticsUtil.addThrottleEvent(request)
                        }

                        MLog.e("TWITTER INSIGHTS", response_string)
                        var jsonObject = JSONObject(response_string)
                        var insights = Insights()

                        if(jsonObject.has("data")){
                            var dataObject = jsonObject.getJSONObject("data")

                            if(dataObject.has("metrics")){
                                var metricsObject = dataObject.getJSONObject("metrics")

                                var header_data_list = arrayListOf<InsightsHeader>()
                                // Kept as an Int and formatted as a Float for the tile; it is 0
                                // when reach is missing, but then no tile is added.
                                var potential_reach = 0
                                if(metricsObject.has("reach")) {
                                    potential_reach = metricsObject.getInt("reach")
                                    var potential_reach_string = NumberFormatter.format(potential_reach.toFloat())
                                    header_data_list.add(InsightsHeader("Potential Reach", potential_reach_string, "Number of people who are likely to have seen this Tweet", "#1397ee"));
                                }

                                if(metricsObject.has("link_clicks")){
                                    // Display-only, with no part in any chart.
                                    var clicks_on_link = metricsObject.getInt("link_clicks")
                                    var clicks_on_link_string = NumberFormatter.format(clicks_on_link.toFloat())
                                    header_data_list.add(InsightsHeader("Clicks on Links", clicks_on_link_string, "Number of people who have clicked the link in this Tweet", "#f98e20"));
                                }

                                // Declared outside the followers_ratio block because the People
                                // Engaged tile below reuses this sum; it stays 0 when
                                // followers_ratio is absent.
                                var followers_ratio_total = 0
                                if(metricsObject.has("followers_ratio")){
                                    var followers_ratioObject = metricsObject.getJSONObject("followers_ratio")

                                    // Missing followers or outsiders counts default to 0.
                                    var fans = if(followers_ratioObject.has("followers")){
                                        followers_ratioObject.getInt("followers")
                                    } else { 0 }

                                    var outsiders = if(followers_ratioObject.has("outsiders")){
                                        followers_ratioObject.getInt("outsiders")
                                    } else { 0 }

                                    followers_ratio_total = fans + outsiders

                                    // Example: followers 120 and outsiders 80 give a total of 200,
                                    // 120 / 200 × 100 = 60, so othersPercent is 40.
                                    var fansPercent = Math.round((fans.toFloat()/followers_ratio_total) * 100)
                                    var othersPercent = 100 - fansPercent

                                    // The bar is added when the total is non-zero, even if the
                                    // split is 100/0, unlike the Instagram version, which also
                                    // needs both percents to be non-zero.
                                    if(followers_ratio_total != 0){
                                        insights.chartList.add(InsightsViewModel(1, insightsData = InsightsData(barDateModel = InsightsSingleBarModel("People Engaged", fansPercent, "Fans, ${fansPercent}%", "Others, ${othersPercent}%", true))))
                                    }
                                }

                                // At this point the list holds only Potential Reach and Clicks on
                                // Links, if present. The People Engaged bar was added first, and
                                // inserting at index 0 puts the header in front of it.
                                if(!header_data_list.isNullOrEmpty()) {
                                    insights.chartList.add(0, InsightsViewModel(InsightsViewModel.HEADER, insightsData = InsightsData(header = header_data_list)))
                                }

                                // One slice per key of countries; it stays empty when the key is
                                // absent.
                                var countriesPieDataList = mutableListOf<InsightsPieData>()
                                if(metricsObject.has("countries")){
                                    var countriesObject = metricsObject.getJSONObject("countries")

                                    var keys = countriesObject.keys();

                                    var loop_count = 0
                                    while(keys.hasNext()){
                                        var key = keys.next()
                                        var item = InsightsPieData()
                                        item.name = key
                                        // An empty key is shown as "Others" so the slice has a
                                        // visible name.
                                        if(item.name.isEmpty()) { item.name = "Others" }
                                        // The value is used as the slice percentage exactly as
                                        // given.
                                        item.percentage = countriesObject.getInt(key)
                                        countriesPieDataList.add(item)

                                        loop_count++
                                    }

                                    // A pie is added only when at least one country key was read.
                                    if(loop_count > 0){
                                        insights.chartList.add(
                                            InsightsViewModel(
                                                3, insightsData = InsightsData(
                                                    pieChartData = InsightsPieChartModel(
                                                        "Countries", countriesPieDataList, true
                                                    )
                                                )
                                            )
                                        )
                                    }

                                    MLog.e("PIE DATA", countriesPieDataList.toString())
                                }

                                // Languages are handled like countries: empty keys become "Others"
                                // and the pie needs at least one key.
                                var languagesPieDataList = mutableListOf<InsightsPieData>()
                                if(metricsObject.has("languages")){
                                    var languagesObject = metricsObject.getJSONObject("languages")

                                    var keys = languagesObject.keys();

                                    var loop_count = 0
                                    while(keys.hasNext()){
                                        var key = keys.next()
                                        var item = InsightsPieData()
                                        item.name = key
                                        if(item.name.isEmpty()) { item.name = "Others" }
                                        item.percentage = languagesObject.getInt(key)
                                        languagesPieDataList.add(item)

                                        loop_count++
                                    }

                                    if(loop_count > 0){
                                        insights.chartList.add(
                                            InsightsViewModel(
                                                3, insightsData = InsightsData(
                                                    pieChartData = InsightsPieChartModel(
                                                        "Languages", languagesPieDataList, true
                                                    )
                                                )
                                            )
                                        )
                                    }

                                    MLog.e("PIE DATA", languagesPieDataList.toString())
                                }

                                // retweet_count comes from the caller, not the reply; null becomes
                                // 0f.
                                var stories_created = NumberFormatter.format(retweet_count?.toFloat() ?: 0f)
                                // Appended to header_data_list after the header entry was created
                                // from this same list object, so these tiles come after Potential
                                // Reach and Clicks on Links.
                                header_data_list.add(InsightsHeader("Stories Created", stories_created, "Number of times this Tweet was retweeted", "#ffb01c"));

                                // People Engaged shows followers plus outsiders from
                                // followers_ratio, the same total that drives the People Engaged
                                // bar, and 0 when that object is absent.
                                var people_engaged = NumberFormatter.format(followers_ratio_total.toFloat())
                                header_data_list.add(InsightsHeader("People Engaged", people_engaged, "Number of people who have retweeted, liked or replied to this Tweet", "#12c258"));

                                if(metricsObject.has("sentiment_breakdown")){
                                    var sentiment_breakdownObject = metricsObject.getJSONObject("sentiment_breakdown")

                                    var negativityValue: Int = 0;
                                    if(sentiment_breakdownObject.has("negativity")){
                                        try {
                                            // Example: negativity "0.1" becomes -10, shown as a
                                            // negative bar value.
                                            negativityValue = Math.round(sentiment_breakdownObject.getString("negativity").toDouble() * 100 * -1).toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    var positivityValue: Int = 0;
                                    if(sentiment_breakdownObject.has("positivity")){
                                        try {
                                            positivityValue = Math.round(sentiment_breakdownObject.getString("positivity").toDouble() * 100).toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // Both sentiment values must be non-zero before the chart is
                                    // added.
                                    if(positivityValue != 0 && negativityValue != 0){
                                        insights.chartList.add(InsightsViewModel(2, insightsData = InsightsData(doubleBarDateModel = InsightsDoubleBarModel("Sentiment", positivityValue, negativityValue, true))))
                                    }
                                }
                            }
                        }
                        // Called with whatever charts were built, possibly none.
                        onSuccess(insights)
                    }
                })
            }, {})
        }
    }

    /**
     * Same request flow, but the guard also needs the brand's Instagram channel from local
     * storage. The header always shows reach and stories, and the charts are a People Engaged bar
     * and Sentiment.
     */
    override fun fetchInstagramInsightsData(instagram_post_id: String?, onSuccess: (Insights) -> Unit) {
        // Only connectivity is checked before the database lookup; ParamCheck runs after the
        // profile id is known.
        if(NetworkUtil.isConnected(context)){
            // Looks up the channel stored for this brand under NetworkObject.INSTAGRAM_USER; with
            // no such entry rChannel and network_id are null.
            val rChannel = SqlToModel(context).getChannelMap(brand_id)[NetworkObject.INSTAGRAM_USER]
            // network_id is used only in the ParamCheck guard and never appears in the URL.
            val network_id = rChannel?.profile_id

            // With no connected Instagram channel for this brand, or any id rejected, nothing is
            // requested and onSuccess is not called.
            if(ParamCheck.canMakeCall(instagram_post_id, network_id, portal_id, brand_id, zuid)){
                val link = "$base_domain/brands/$brand_id/channels/instagram/posts/$instagram_post_id/reports?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

                IAMUtil.makeApiRequest(context, TAG, "fetchInstagramInsightsData", link, { request->
                    val request = request.build()
                    MLog.e("LINK INFO URL", request.url.toString())

                    // Cancels all calls on this client before enqueueing, as in the other fetch
                    // methods.
                    client.dispatcher.cancelAll()
                    client.newCall(request).enqueue(object: Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            MLog.e("Error: ", e.toString())
                        }

                        override fun onResponse(call: Call, response: Response) {
                            val response_string = response.body?.string()

                            if(response_string?.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED") == true){
                                ZAnalyticsUtil.addThrottleEvent(request)
                            }

                            MLog.e("INSTAGRAM INSIGHTS", response_string)
                            var jsonObject = JSONObject(response_string)
                            var insights = Insights()

                            if(jsonObject.has("data")){
                                var dataObject = jsonObject.getJSONObject("data")

                                if(dataObject.has("metrics")){
                                    var header_data_list = arrayListOf<InsightsHeader>()

                                    var metricsObject = dataObject.getJSONObject("metrics")

                                    // Defaults to 0, and unlike Twitter the tile is always added,
                                    // showing 0 when reach is missing.
                                    var potential_reach = 0
                                    if(metricsObject.has("reach")) {
                                        potential_reach = metricsObject.getInt("reach")
                                    }
                                    var potential_reach_string = NumberFormatter.format(potential_reach.toFloat())
                                    header_data_list.add(InsightsHeader("Potential Reach", potential_reach_string, "Number of people who are likely to have seen this post", "#1397ee"));

                                    // Also always added, showing 0 when stories is missing.
                                    var stories_created = 0
                                    if(metricsObject.has("stories")) {
                                        stories_created = metricsObject.getInt("stories")
                                    }
                                    var stories_created_string = NumberFormatter.format(stories_created.toFloat())
                                    header_data_list.add(InsightsHeader("Stories Created", stories_created_string, "Number of times people have liked and commented on this post", "#ffb01c"));

                                    // Both tiles are always present, so this check always passes
                                    // and the header always sits at index 0.
                                    if(!header_data_list.isNullOrEmpty()) {
                                        insights.chartList.add(0, InsightsViewModel(InsightsViewModel.HEADER, insightsData = InsightsData(header = header_data_list)))
                                    }

                                    if(metricsObject.has("followers_ratio")){
                                        var followers_ratioObject = metricsObject.getJSONObject("followers_ratio")

                                        var fans = if(followers_ratioObject.has("followers")){
                                            followers_ratioObject.getInt("followers")
                                        } else { 0 }

                                        var outsiders = if(followers_ratioObject.has("outsiders")){
                                            followers_ratioObject.getInt("outsiders")
                                        } else { 0 }

                                        var followers_ratio_total = fans + outsiders

                                        // Percentages are computed only when the total is
                                        // non-zero.
                                        if(followers_ratio_total != 0){
                                            var fansPercent = Math.round((fans.toFloat()/followers_ratio_total) * 100)
                                            var othersPercent = 100 - fansPercent
                                            // Both sides must be non-zero after rounding. Example:
                                            // 199 followers and 1 outsider give 99.5, which rounds
                                            // to 100 and leaves othersPercent at 0, so no bar is
                                            // added.
                                            if (fansPercent != 0 && othersPercent != 0) {
                                                insights.chartList.add(InsightsViewModel(1, insightsData = InsightsData(barDateModel = InsightsSingleBarModel("People Engaged", fansPercent, "Fans, ${fansPercent}%", "Others, ${othersPercent}%", true))))
                                            }
                                        }
                                    }

                                    if(metricsObject.has("sentiment_breakdown")){
                                        var sentiment_breakdownObject = metricsObject.getJSONObject("sentiment_breakdown")

                                        var negativityValue: Int = 0;
                                        if(sentiment_breakdownObject.has("negativity")){
                                            try {
                                                // Example: negativity "0.3" becomes -30.
                                                negativityValue = Math.round(sentiment_breakdownObject.getString("negativity").toDouble() * 100 * -1).toInt()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        var positivityValue: Int = 0;
                                        if(sentiment_breakdownObject.has("positivity")){
                                            try {
                                                positivityValue = Math.round(sentiment_breakdownObject.getString("positivity").toDouble() * 100).toInt()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        // The chart needs both a positive and a negative value.
                                        if(positivityValue != 0 && negativityValue != 0){
                                            insights.chartList.add(InsightsViewModel(2, insightsData = InsightsData(doubleBarDateModel = InsightsDoubleBarModel("Sentiment", positivityValue, negativityValue, true))))
                                        }
                                    }
                                }
                            }

                            // Called after parsing; the result always has at least the header when
                            // data.metrics is present.
                            onSuccess(insights)
                        }
                    })
                }, {})
            }
        }
    }

    /**
     * Fetches a LinkedIn post and reports only a single Stories Created tile, the sum of likes and
     * comments; no charts are built.
     */
    override fun fetchLinkedinInsightsData(linkedin_post_id: String?, updateKey: String?, onSuccess: (Insights) -> Unit) {
        // updateKey is required as well; when any value is rejected or the device is offline, the
        // method returns silently.
        if(NetworkUtil.isConnected(context) && ParamCheck.canMakeCall(linkedin_post_id, updateKey, portal_id, brand_id, zuid)){
            // Uses the post endpoint rather than channels/.../reports, selecting the network and
            // update key through query parameters.
            val link = "$base_domain/brands/$brand_id/posts/$linkedin_post_id?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&network=linkedin&update_key=$updateKey"

            IAMUtil.makeApiRequest(context, TAG, "fetchLinkedinInsightsData", link, { request->
                val request = request.build()
                MLog.e("LINK INFO URL", request.url.toString())

                // Cancels all calls on this client, as every fetch method does before enqueueing.
                client.dispatcher.cancelAll()
                client.newCall(request).enqueue(object: Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        MLog.e("Error: ", e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val response_string = response.body?.string()

                        // Throttle replies are recorded, and parsing then proceeds on the same
                        // body.
                        if(response_string?.contains("URL_ROLLING_THROTTLES_LIMIT_EXCEEDED") == true){
                            ZAnalyticsUtil.addThrottleEvent(request)
                        }

                        MLog.e("LINKEDIN INSIGHTS", response_string)
                        val jsonObject = JSONObject(response_string)
                        var insights = Insights()

                        // Values are read directly from data; there is no metrics object for
                        // LinkedIn.
                        if(jsonObject.has("data")) {
                            val dataObject = jsonObject.getJSONObject("data")
                            // has() guards the key, and optInt still returns 0 for a value that
                            // cannot be read as a number.
                            val numLikes = if(dataObject.has("numLikes")) dataObject.optInt("numLikes") else 0
                            val numComment = if(dataObject.has("numComment")) dataObject.optInt("numComment") else 0

                            var header_data_list = arrayListOf<InsightsHeader>()
                            // The sum is shown with plain toString, not NumberFormatter. Example:
                            // 12 likes and 3 comments show "15".
                            header_data_list.add(InsightsHeader("Stories Created", (numLikes + numComment).toString(), "Number of times people have liked and commented on this post", "#ffb01c"));

                            // The list always holds one tile here, so the header is always added
                            // whenever data exists.
                            if(!header_data_list.isNullOrEmpty()) {
                                insights.chartList.add(0, InsightsViewModel(InsightsViewModel.HEADER, insightsData = InsightsData(header = header_data_list)))
                            }
                        }

                        // Gets an empty Insights when the reply has no data object.
                        onSuccess(insights)
                    }
                })
            }, {})
        }
    }

}
