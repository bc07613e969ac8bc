/*
 * Turns the schedule screen's choices into a ComposeContent result and serves brand lookups and
 * scheduled-day queries. It reads and writes the fields of the hosting ScheduleActivity directly,
 * so the presenter's view context must be that activity, or construction throws
 * ClassCastException. schedulePost fills either one-off (type "1") or repeating (type "3") fields,
 * copies any acquired post ids, returns the content to the caller and finishes the activity.
 * fetchScheduledDates checks connectivity and parameters, sends an authenticated request, and
 * reports each scheduled day as a year/month/day string.
 */
package com.zoho.zohosocial.compose.schedule.interactor

import android.content.Context
import android.content.Intent
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.schedule.presenter.SchedulePresenterImpl
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.database.sessiondatabase.SessionColumnInfo
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class ScheduleInteractorImpl(schedulePresenter: SchedulePresenterImpl):ScheduleInteractor{

    val TAG = "ScheduleInteractorImpl"
    val ctx:Context = schedulePresenter.view.getMyContext()
    val client = ApiCalls().myClient
    /**
     * Captured once at construction; fetchScheduledDates builds its URL from these values rather
     * than from the compose argument passed to it.
     */
    val brand_id = (ctx as ScheduleActivity).compose.brand_id
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid

    override fun schedulePost() {
        val intent = Intent()

        // With no repetition, all repetition fields are reset so values from an earlier choice are
        // not sent with a one-off post.
        if ((ctx as ScheduleActivity).none_status)
        {
            ctx.type = "1"
            ctx.compose.type = ctx.type
            ctx.compose.scheduleTime = ctx.selectedDate.timeInMillis.toString()
            ctx.compose.repetitionDaysWeek = 0
            ctx.compose.repetitionDayMonth = 0
            ctx.compose.repetitionType = ""
            ctx.compose.repetitionStartTime = ""
            ctx.compose.repetitionEndTime = ""
        }
        else
        {
            ctx.type = "3"
            ctx.compose.type = ctx.type
            ctx.compose.scheduleTime = ctx.selectedDate.timeInMillis.toString()

            // MODE 1 stores a day-of-week number and MODE 2 a day of month; any other MODE leaves
            // the repetition fields as they were.
            if (ctx.MODE == 1)
            {
                // The first true flag in Sunday-to-Saturday order wins, mapped to 1..7; with
                // mondayStatus and fridayStatus both true, "2" is stored. At least one flag must
                // be true, since toInt() on the empty string throws NumberFormatException.
                var selected_day = ""
                if (ctx.sundayStatus)
                    selected_day = "1"
                else if (ctx.mondayStatus)
                    selected_day = "2"
                else if (ctx.tuesdayStatus)
                    selected_day = "3"
                else if (ctx.wednesdayStatus)
                    selected_day = "4"
                else if (ctx.thursdayStatus)
                    selected_day = "5"
                else if (ctx.fridayStatus)
                    selected_day = "6"
                else if (ctx.saturdayStatus)
                    selected_day = "7"

                ctx.compose.repetitionDaysWeek = selected_day.toInt()
                ctx.compose.repetitionType = "1"
                ctx.compose.repetitionStartTime = ctx.selectedDate.timeInMillis.toString()
                // If until_date is null, the safe call yields null and toString() stores the text
                // "null".
                ctx.compose.repetitionEndTime = ctx.until_date?.timeInMillis.toString()
            }
            else if (ctx.MODE == 2)
            {
                ctx.compose.repetitionDayMonth = ctx.selected_day
                ctx.compose.repetitionType = "2"
                ctx.compose.repetitionStartTime = ctx.selectedDate.timeInMillis.toString()
                ctx.compose.repetitionEndTime = ctx.until_date?.timeInMillis.toString()
            }
        }

        // For acquired content, the source post's id, message id and type are copied onto the
        // compose, with empty strings when acquiredPost or a field is null.
        if (ctx.compose.isContentAcquired)
        {
            if (!ctx.compose.acquiredPost?.postid.isNullOrEmpty())
            {
                ctx.compose.postId = ctx.compose.acquiredPost?.postid ?: ""
                ctx.compose.messageId = ctx.compose.acquiredPost?.msgid ?: ""
                ctx.compose.oldPostType = ctx.compose.acquiredPost?.type ?: ""
            }
            else
            {
                ctx.compose.postId = ctx.compose.acquiredPost?.postid ?: ""
                ctx.compose.messageId = ctx.compose.acquiredPost?.msgid ?: ""
                ctx.compose.oldPostType = ctx.compose.acquiredPost?.type ?: ""
            }
        }

        // The content goes back under "COMPOSE_CONTENT" with result code
        // IntentConstants.scheduleScreen; finish() closes the screen, so this must stay the last
        // step.
        intent.putExtra("COMPOSE_CONTENT",ctx.compose)
        ctx.setResult(IntentConstants.scheduleScreen,intent)
        ctx.finish()
    }

    /**
     * Linear scan where the last matching brand wins; with no match a fresh RBrand is returned
     * instead of null.
     */
    override fun getCurrentBrand(brand_id: String): RBrand
    {
        val allBrand = SqlToModel(ctx).brandsList

        var myBrand = RBrand()

        for (b in allBrand)
        {
            if (b.brand_id == brand_id)
                myBrand = b
        }

        return myBrand
    }

    /**
     * Reads the brand_id column of the first session row, returning an empty string when there is
     * no cursor or no rows.
     */
    override fun getCurrentBrandId(): String
    {
        var brand_id = ""
        val session = SessionDbManipulation(ctx).getSession()
        session?.moveToFirst()
        if (session != null && !session.isAfterLast) {
            brand_id = session.getString(SessionColumnInfo.columnInfo.brand_id)
        }
        return brand_id
    }

    override fun fetchScheduledDates(compose: ComposeContent, start_time: String, end_time: String, onSuccess: (listOfScheduledDays: String) -> Unit, onFailure: (error: String) -> Unit) {
        // start_time must be epoch milliseconds in text form, or toLong() throws; every returned
        // day is labelled with this month and year.
        val cal = Calendar.getInstance()
        cal.timeInMillis = start_time.toLong()
        val month = cal.get(Calendar.MONTH)
        val year = cal.get(Calendar.YEAR)
        val networks = CommonUtil.getNetworkStringFromChannelMap(compose.selectedChannelMap)
        // Each early exit reports a fixed message through onFailure and sends no request.
        if (NetworkUtil.isConnected())
        {
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, networks, start_time, end_time)){
                val baseDomain = Build(ctx).baseDomain
                val URL = baseDomain + "/brands/" + brand_id + "/posts?action_type=scheduleinfo&prcode=ZR&zuid=" +
                        zuid + "&portal_id=" + portal_id + "&start_time=" + start_time + "&end_time=" + end_time +
                        "&networks=" + networks + "&brand_id=" + brand_id
                // The first lambda gets a request builder to send; the second lambda reports
                // "Invalid Token".
                IAMUtil.makeApiRequest(ctx, TAG, "fetchScheduledDates", URL ,{
                    val request = it.build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // OkHttp runs these callbacks on a background thread, so onSuccess and
                    // onFailure are not called on the main thread.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            onFailure.invoke(e.toString())
                        }
                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val s = response.body?.string()
                                MLog.e("SCHEDULE RESPONSE", s)
                                if (s != null && s.isNotEmpty())
                                {
                                    var listOfScheduledDays = ""
                                    val obj = JSONObject(s)
                                    var dataObj=JSONObject()

                                    // Without a "data" object the loop sees no keys and no day is
                                    // reported.
                                    if (obj.has("data"))
                                        dataObj = obj.getJSONObject("data")

                                    // Each key is a day of the month that has scheduled posts
                                    dataObj.keys().forEach {
                                        var key = it
                                        // Calendar months start at 0, so month 2 becomes "03"; a
                                        // key "7" becomes "07", giving "$year/03/07". A
                                        // non-numeric key makes toInt() throw, which the catch
                                        // below reports.
                                        var Month = "" + (month + 1)
                                        if ((month + 1) < 10)
                                            Month = 0.toString() + (month + 1).toString()

                                        if (key.toInt() < 10)
                                            key = 0.toString() + it

                                        listOfScheduledDays = "$year/$Month/$key"


                                        // Called once per day with a single date string, not once
                                        // with a list.
                                        onSuccess.invoke(listOfScheduledDays)
                                    }
                                }
                                // Reached after every parsed response, including successful ones,
                                // so callers get onFailure with an empty message after any
                                // onSuccess calls.
                                onFailure.invoke("")
                            } catch (e: Exception) {
                                // Catches malformed JSON, non-numeric day keys and errors reading
                                // the body.
                                onFailure.invoke(e.toString())
                            }
                        }
                    })
                }, {
                    onFailure.invoke("Invalid Token")
                })
            }else
                onFailure.invoke("Missing Params")
        }else
            onFailure.invoke("No Internet Available")
    }

}
