/*
 * Fetches the scheduled posts of one brand for one calendar day from the server and hands them
 * back through success and failure callbacks. Each public method checks connectivity and the
 * required parameters, then works out the day's start and end instants in the brand's fixed UTC
 * offset. It builds a query URL and lets IAMUtil.makeApiRequest supply a request builder before
 * the call is queued on the shared OkHttp client. Each post in the response is built by
 * SocialParsers.getScheduledPost, and stories are dropped unless the brand allows them. The
 * server's cursor is written to presenter.offset, and reFetchScheduledPosts sends a
 * caller-supplied offset in the query along with the same day range.
 */
package com.zoho.zohosocial.compose.schedule.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.SocialParsers
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.schedule.presenter.ScheduledPostsTimelinePresenterImpl
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.io.IOException
import java.util.Calendar
import java.util.SimpleTimeZone

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * The presenter is kept so that response handling can write the cursor into presenter.offset; the
 * context, ids and client are all read once, while the instance is being built.
 */
class ScheduledPostsTimelineInteractorImpl(var presenter: ScheduledPostsTimelinePresenterImpl): ScheduledPostsTimelineInteractor {

    val TAG = "ScheduledPostsTimelineInteractorImpl"

    /**
     * The context comes from the presenter's contract during construction, so that contract must
     * already be usable when this interactor is created.
     */
    val ctx: Context = presenter.contract.getMyContext()

    /**
     * portal_id and zuid are read once here, so this instance keeps the values it saw at
     * construction; both go through ParamCheck before any request and appear in every URL.
     */
    val portal_id = SessionManager(ctx).getCurrentPortalId()
    val zuid = SessionManager(ctx).getCurrentZuid()
    /**
     * A single client is shared by both fetch methods and every request they enqueue.
     */
    val client: OkHttpClient = ApiCalls().getMyClient()
    val base_domain = Build(ctx).baseDomain


    /**
     * Returns a Calendar for the same instant, but its fields read in a fixed zone that is
     * brandOffset milliseconds from GMT, with no daylight-saving rules. For example, time 0 with
     * brandOffset 19800000 (5.5 h) reads as 05:30 on the epoch day.
     */
    fun convertToBrandOffset(
        time: Long, brandOffset: Int
    ): Calendar {
        val c = Calendar.getInstance(SimpleTimeZone(brandOffset, "GMT"))
        c.timeInMillis = time
        return c
    }


    /**
     * Runs the early checks synchronously on the caller's thread. The outcomes of those checks are
     * "No Network Available" and "Missing Params". Results from the network arrive later on
     * OkHttp's thread.
     */
    override fun fetchScheduledPosts(
        compose: ComposeContent?,
        brand: RBrand,
        selectedDate: Calendar,
        onSuccess: (res: ArrayList<SocialPostModel>) -> Unit,
        onFailure: (error: String) -> Unit
    ) {

        if(NetworkUtil.isConnected()) {

            var networksString = ""
            if(compose != null){
                // A null network string becomes empty, as does a null compose; in both cases
                // ParamCheck decides whether the call may proceed.
                networksString = CommonUtil.getNetworkStringFromChannelMap(compose!!.selectedChannelMap) ?: ""
            }

            // The request is built only when ParamCheck accepts the brand, portal, user and
            // network values; otherwise the caller gets "Missing Params".
            if (ParamCheck.canMakeCall(brand.brand_id, portal_id, zuid, networksString)) {

                // Day range of the selected date in the brand's time zone
                val startCalendar = convertToBrandOffset(selectedDate.timeInMillis, brand.brand_time_zone_offset.toInt())
                // Clearing the fields after the zone is fixed gives midnight in the brand's zone,
                // not the device's. With a selected instant of 0 and an offset of +5.5 h, the
                // brand-local time is 05:30, so startOfDay becomes -19800000 ms.
                startCalendar[Calendar.HOUR_OF_DAY] = 0
                startCalendar[Calendar.MINUTE] = 0
                startCalendar[Calendar.SECOND] = 0
                startCalendar[Calendar.MILLISECOND] = 0

                val endCalendar = convertToBrandOffset(selectedDate.timeInMillis, brand.brand_time_zone_offset.toInt())
                // The end of the day is 23:59:59.000 brand-local; in the same example endOfDay is
                // 86399000 - 19800000 = 66599000 ms.
                endCalendar[Calendar.HOUR_OF_DAY] = 23
                endCalendar[Calendar.MINUTE] = 59
                endCalendar[Calendar.SECOND] = 59
                endCalendar[Calendar.MILLISECOND] = 0

                var startOfDay = startCalendar.timeInMillis

                var endOfDay = endCalendar.timeInMillis

                // Both bounds go into the query as epoch milliseconds, alongside the brand, user,
                // portal and network string.
                val url =
                    "${
                        Build(ctx).baseDomain
                    }/brands/${brand.brand_id}/posts?action_type=schedule&prcode=ZR&zuid=$zuid&portal_id=$portal_id&start_time=$startOfDay&end_time=$endOfDay&networks=${networksString}"

                // The first lambda receives a request builder for this URL and enqueues the call.
                // The second lambda reports "Invalid Token" to the caller.
                IAMUtil.makeApiRequest(ctx, TAG, "fetchScheduledPosts", url,
                    {

                        val request: Request = it.build()
                        MLog.e("LINK INFO URL", request.url.toString())

                        // enqueue returns at once. Both Callback methods run on an OkHttp worker
                        // thread, so onSuccess and onFailure are also invoked there.
                        client!!.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    // The body can be read only once, so the text is kept in a
                                    // local and reused for logging and parsing.
                                    val responseBody = response.body?.string()
                                    MLog.e("SCHEDULE POSTS RESPONSE", responseBody)

                                    var postList = ArrayList<SocialPostModel>()

                                    if (responseBody != null && responseBody.isNotEmpty()) {
                                        val jsonObject = JSONObject(responseBody)
                                        if (jsonObject.has("data")) {
                                            val dataPostList = ArrayList<SocialPostModel>()
                                            val contents =
                                                jsonObject.getJSONObject("data")

                                            // The cursor is stored on the presenter before the
                                            // list is delivered, so the presenter already sees the
                                            // new offset inside onSuccess. When the cursor is
                                            // absent, the offset is cleared to null.
                                            if (contents.has("cursor")) {
                                                presenter.offset = contents.getString("cursor")
                                            } else {
                                                presenter.offset = null
                                            }

                                            // When there is no "posts" array, dataPostList stays
                                            // empty and is still passed to onSuccess.
                                            if (contents.has("posts")) {
                                                val postsArray = contents.getJSONArray("posts")



                                                for (j in 0 until postsArray.length()) {
                                                    // An element that is not a JSON object throws
                                                    // ClassCastException, which lands in the catch block
                                                    // below.
                                                    val requestJsonArrayObj =
                                                        postsArray.get(j) as JSONObject
                                                    val post =
                                                        SocialParsers.getScheduledPost(
                                                            requestJsonArrayObj
                                                        )
                                                    // Stories are listed only when the brand allows them
                                                    if(post.network_post_type == NetworkPostType.STORY){
                                                        if(brand.is_story_allowed){
                                                            dataPostList.add(post)
                                                        }
                                                    }else{
                                                        dataPostList.add(post)
                                                    }
                                                }
                                            }

                                            onSuccess(
                                                dataPostList
                                            )
                                        }
                                        onFailure(
                                            ""
                                        )
                                    } else {
                                        onFailure(
                                            ""
                                        )
                                    }

                                    onSuccess(
                                        postList
                                    )
                                } catch (e: java.lang.Exception) {
                                    // JSON parse errors, cast errors and anything thrown by the
                                    // callbacks inside the try all reach the caller as the
                                    // exception's text.
                                    onFailure(
                                        e.toString()
                                    )
                                }

                            }

                        })
                    },
                    {
                        onFailure(
                            "Invalid Token"
                        )
                    }
                )

            } else {
                onFailure("Missing Params")
            }
        }else{
            onFailure("No Network Available")
        }

    }

    /**
     * Repeats the day-range query of fetchScheduledPosts, with the given offset added to the URL.
     * A missing body or a missing "data" field is reported as "Error while fetching data".
     */
    override fun reFetchScheduledPosts(
        compose: ComposeContent?,
        brand: RBrand,
        offset: String,
        selectedDate: Calendar,
        onSuccess: (res: ArrayList<SocialPostModel>) -> Unit,
        onFailure: (err: String) -> Unit
    ) {
        if(NetworkUtil.isConnected()) {

            var networksString = ""
            if(compose != null){
                networksString = CommonUtil.getNetworkStringFromChannelMap(compose!!.selectedChannelMap) ?: ""
            }

            // The offset is checked by ParamCheck together with the other values, so a rejected
            // offset leads to "Missing Params" and no request.
            if (ParamCheck.canMakeCall(brand.brand_id, portal_id, zuid, networksString, offset)) {
                // Day range of the selected date in the brand's time zone
                val startCalendar = convertToBrandOffset(selectedDate.timeInMillis, brand.brand_time_zone_offset.toInt())
                startCalendar[Calendar.HOUR_OF_DAY] = 0
                startCalendar[Calendar.MINUTE] = 0
                startCalendar[Calendar.SECOND] = 0
                startCalendar[Calendar.MILLISECOND] = 0

                val endCalendar = convertToBrandOffset(selectedDate.timeInMillis, brand.brand_time_zone_offset.toInt())
                endCalendar[Calendar.HOUR_OF_DAY] = 23
                endCalendar[Calendar.MINUTE] = 59
                endCalendar[Calendar.SECOND] = 59
                // Here the end of the day includes the last millisecond; in the +5.5 h example
                // with instant 0, endOfDay is 66599999 ms.
                endCalendar[Calendar.MILLISECOND] = 999

                var startOfDay = startCalendar.timeInMillis

                var endOfDay = endCalendar.timeInMillis

                // The offset is sent as the "offset" query parameter, placed before the same
                // start_time and end_time bounds.
                val url =
                    "${
                        Build(ctx).baseDomain
                    }/brands/${brand.brand_id}/posts?action_type=schedule&prcode=ZR&zuid=$zuid&portal_id=$portal_id&offset=$offset&start_time=$startOfDay&end_time=$endOfDay&networks=${networksString}"

                IAMUtil.makeApiRequest(ctx, TAG, "reFetchScheduledPosts", url,
                    {

                        val request: Request = it.build()
                        MLog.e("LINK INFO URL", request.url.toString())

                        client!!.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure(e.toString())

                            }

                            override fun onResponse(call: Call, response: Response) {
                                val responseBody = response.body?.string()
                                MLog.e("SCHEDULE POSTS RESPONSE", responseBody)

                                try {
                                    if (responseBody != null && responseBody.isNotEmpty()) {
                                        val postList = ArrayList<SocialPostModel>()

                                        val jsonObject = JSONObject(responseBody)
                                        if (jsonObject.has("data")) {
                                            val contents =
                                                jsonObject.getJSONObject("data")


                                            // When the cursor is absent, presenter.offset is set
                                            // to "0" rather than null.
                                            if (contents.has("cursor")) {
                                                presenter.offset = contents.getString("cursor")
                                            } else {
                                                presenter.offset = "0"
                                            }

                                            // Starting from an empty array means a response with
                                            // no "posts" runs the loop zero times and delivers an
                                            // empty list to onSuccess.
                                            var postsArray = JSONArray()

                                            if (contents.has("posts")) {
                                                postsArray = contents.getJSONArray("posts")
                                            }



                                            for (j in 0 until postsArray.length()) {
                                                // As in fetchScheduledPosts, a non-object element
                                                // throws inside the try and is reported through
                                                // onFailure.
                                                val requestJsonArrayObj = postsArray.get(j) as JSONObject
                                                val post = SocialParsers.getScheduledPost(requestJsonArrayObj)
                                                // Stories are listed only when the brand allows them
                                                if(post.network_post_type == NetworkPostType.STORY){
                                                    if(brand.is_story_allowed){
                                                        postList.add(post)
                                                    }
                                                }else{
                                                    postList.add(post)
                                                }
                                            }

                                            // Only the filtered posts are delivered, after
                                            // presenter.offset has already been updated.
                                            onSuccess(
                                                postList
                                            )
                                        } else {
                                            onFailure(
                                                "Error while fetching data"
                                            )
                                        }
                                    } else {
                                        onFailure(
                                            "Error while fetching data"
                                        )
                                    }

                                }catch (e: java.lang.Exception){
                                    // The stack trace is printed before the exception text is
                                    // passed to onFailure.
                                    e.printStackTrace()
                                    onFailure(
                                        e.toString()
                                    )
                                }

                            }

                        })
                    },
                    {
                        // The token-failure lambda gives the same "Invalid Token" message as
                        // fetchScheduledPosts.
                        onFailure(
                            "Invalid Token"
                        )
                    }
                )

            } else {
                onFailure("Missing Params")
            }
        }else{
            onFailure("No Network Available")
        }

    }
}
