/*
 * Loads the seven-day SmartQ data for one network through an authenticated request and turns the
 * JSON reply into a list of SmartQModel objects. Each model holds ScheduledPosts, and each post
 * holds SocialMedia image entries. The brand, portal, user and domain values are read once when
 * the object is built. IAMUtil supplies the request builder, and the shared OkHttp client sends
 * the call asynchronously. Every outcome, including offline, rejected parameters, token, IO and
 * parse errors, reaches the caller only through the onSuccess or onFailure lambdas.
 */
package com.zoho.zohosocial.compose.smartq.interactor

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.ScheduledPosts
import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.presenter.SmartQSevenDaysPresenterImpl
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor needs the presenter's view context to be a SmartQActivity, because the brand_id
 * initializer casts it and would throw ClassCastException for any other context.
 */
class SmartQSevenDaysInteractorImpl(smartQSevenDaysPresenter: SmartQSevenDaysPresenterImpl) : SmartQSevenDaysInteractor {
    val TAG = "SmartQSevenDaysInteractorImpl"
    var ctx = smartQSevenDaysPresenter.view.getContext()
    var brand_id = (ctx as SmartQActivity).compose.brand_id
    /**
     * The portal id and the zuid below are each read from a fresh SessionManager at construction
     * time. Later requests from this instance reuse these captured values.
     */
    var portal_id = SessionManager(ctx).currentPortalId
    var zuid = SessionManager(ctx).currentZuid
    var base_domain = Build(ctx).baseDomain
    /**
     * One client is kept per instance, and every loadSmartQDetails call enqueues its request on
     * it.
     */
    var client = ApiCalls().myClient


    /**
     * The result list keeps the order of the server's data array. The lambdas are called from the
     * OkHttp callback thread, not from the caller's thread.
     */
    override fun loadSmartQDetails(network:String,gmtDayOfWeek:String,gmtHour:String,browserTime:String,startHour:String, rejectStartdate: String,onSuccess: ((result: ArrayList<SmartQModel>) -> Unit), onFailure: ((errMsg: String, status: Int) -> Unit)) {
        // The connectivity check comes first, so an offline device gets NO_INTERNET without any
        // parameter check or request.
        if (NetworkUtil.isConnected()) {
            // All six caller strings and the four stored values go to ParamCheck. If it rejects
            // them, the failure is reported as "Missing Params".
            if (ParamCheck.canMakeCall(network, gmtDayOfWeek, gmtHour, browserTime,startHour,rejectStartdate, brand_id, portal_id, zuid, base_domain)) {
                // Values are appended as given, without encoding. For example, network "1" with
                // gmtHour "5" adds "&networks=1" and "&gmtHour=5" to a path like base_domain +
                // "/brands/" + brand_id + "/posts?action_type=smartq…".
                val call_api = base_domain + "/brands/" + brand_id + "/posts?action_type=smartq&prcode=ZR" +
                        "&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id +
                        "&networks=" + network + "&gmtDayOfWeek=" + gmtDayOfWeek+"&gmtHour="+ gmtHour+"&browserTime="+ browserTime+"&startHour="+ startHour+"&rejectStartdate="+ rejectStartdate
                // The first lambda receives a builder already set up for call_api. The second
                // lambda is the path that ends in "Invalid Token".
                IAMUtil.makeApiRequest(
                    ctx,
                    TAG,
                    "loadSmartQDetails",
                    call_api,
                    { builder ->
                        val request = builder.build()
                        MLog.e("LINK INFO URL", request.url.toString())

                        // enqueue returns at once, so loadSmartQDetails finishes before any
                        // response arrives. Anything that touches UI in the lambdas must switch
                        // threads itself.
                        client.newCall(request).enqueue(object : Callback {
                            // A transport-level failure reports the exception text with
                            // GENERAL_ERROR.
                            override fun onFailure(call: Call, e: IOException) = onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)

                            // The HTTP status is never checked, so any body is parsed. A non-JSON
                            // error body makes JSONObject throw, and the catch block then reports
                            // it.
                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val responseData = response.body?.string()
                                    MLog.e("SMARTQ 7 DETAILS", responseData)
                                    val json = JSONObject(responseData)
                                    val arr = arrayListOf<SmartQModel>()
                                    // If "data" is missing or is not an array, onSuccess still
                                    // runs, with an empty list rather than a failure.
                                    if (json.has("data")) {
                                        val dataArray = json.optJSONArray("data")
                                        if (dataArray != null) {
                                            for (j in 0 until dataArray.length()) {
                                                // The element must be a JSON object. A number or
                                                // string here throws ClassCastException, and the
                                                // whole response is dropped through the catch block.
                                                val dataObject = dataArray.get(j) as JSONObject
                                                val smartQModel = SmartQModel()

                                                // Keys that are absent leave the SmartQModel
                                                // defaults in place. Present keys are stored as
                                                // strings, so a numeric reach of 120 becomes "120".
                                                if (dataObject.has("reach")) {
                                                    smartQModel.reach = dataObject.optString("reach")
                                                }
                                                if (dataObject.has("count")) {
                                                    smartQModel.count = dataObject.optString("count")
                                                }
                                                if (dataObject.has("scheduledtime")) {
                                                    smartQModel.scheduledtime = dataObject.optString("scheduledtime")
                                                }

                                                if (dataObject.has("posts")) {
                                                    val postsArray = dataObject.optJSONArray("posts")
                                                    if (postsArray != null) {
                                                        // This loop reuses the name j, but it is a separate
                                                        // loop variable. It shadows the outer j without
                                                        // changing which data element comes next.
                                                        for (j in 0 until postsArray.length()) {
                                                            val scheduledQ = ScheduledPosts()
                                                            val eachPostObject = postsArray.get(j) as JSONObject
                                                            if (eachPostObject.has("isfacebook")) {
                                                                scheduledQ.isfacebook = eachPostObject.getString("isfacebook")
                                                            }

                                                            if (eachPostObject.has("istwitter")) {
                                                                scheduledQ.istwitter = eachPostObject.getString("istwitter")
                                                            }
                                                            if (eachPostObject.has("islinkedin")) {
                                                                scheduledQ.islinkedin = eachPostObject.getString("islinkedin")
                                                            }
                                                            if (eachPostObject.has("isinstagram")) {
                                                                scheduledQ.isinstagram = eachPostObject.getString("isinstagram")
                                                            }
                                                            if (eachPostObject.has("message")) {
                                                                scheduledQ.message = eachPostObject.getString("message")
                                                            }
                                                            if (eachPostObject.has("modifiedtime")) {
                                                                scheduledQ.modifiedtime = eachPostObject.getString("modifiedtime")
                                                            }
                                                            if (eachPostObject.has("scheduledtime")) {
                                                                scheduledQ.scheduledtime = eachPostObject.getString("scheduledtime")
                                                            }
                                                            if (eachPostObject.has("msgid")) {
                                                                scheduledQ.msgid = eachPostObject.getString("msgid")
                                                            }

                                                            // postid must be read before the image loop below,
                                                            // because each image copies it from scheduledQ.
                                                            if (eachPostObject.has("postid")) {
                                                                scheduledQ.postid = eachPostObject.getString("postid")
                                                            }
                                                            // The empty default makes the image loop run zero
                                                            // times for posts that have no "images" key.
                                                            var imgArray = JSONArray()
                                                            if (eachPostObject.has("images")) {
                                                                // If "images" is present but is not an array,
                                                                // getJSONArray throws, and the entire result is
                                                                // reported as a failure.
                                                                imgArray = eachPostObject.getJSONArray("images")
                                                            }

                                                            for (i in 0 until imgArray.length()) {
                                                                val eachImgObject = imgArray.get(i) as JSONObject
                                                                val mSocialMedia = SocialMedia()
                                                                mSocialMedia.postid = scheduledQ.postid
                                                                if (eachImgObject.has("attachmentid")) {
                                                                    mSocialMedia.attachmentid = eachImgObject.optString("attachmentid")
                                                                }
                                                                if (eachImgObject.has("dimension")) {
                                                                    mSocialMedia.dimension = eachImgObject.optString("dimension")
                                                                }
                                                                if (eachImgObject.has("imgid")) {
                                                                    // The imgid value is kept in src. The TYPE set below
                                                                    // marks every entry as FILE_ID.
                                                                    mSocialMedia.src = eachImgObject.optString("imgid")
                                                                }
                                                                if (eachImgObject.has("ispriority")) {
                                                                    // optBoolean yields false for values it cannot read
                                                                    // as a boolean. A string "true" still counts as
                                                                    // true.
                                                                    mSocialMedia.ispriority = eachImgObject.optBoolean("ispriority")
                                                                }

                                                                if (eachImgObject.has("name")) {
                                                                    mSocialMedia.name = eachImgObject.optString("name")
                                                                }

                                                                if (eachImgObject.has("size")) {
                                                                    mSocialMedia.size = eachImgObject.optString("size")
                                                                }
                                                                // Every image entry gets FILE_ID, whatever its name
                                                                // or dimension says.
                                                                mSocialMedia.TYPE = MediaTypes.FILE_ID
                                                                scheduledQ.images.add(mSocialMedia)
                                                            }
                                                            // A post is added only after all of its images have
                                                            // been attached.
                                                            smartQModel.posts.add(scheduledQ)
                                                        }
                                                    }
                                                }

                                                // Each data element produces exactly one model, even
                                                // one with no known keys. For example, three data
                                                // entries always give three models.
                                                arr.add(smartQModel)
                                            }
                                        }
                                    }
                                    // onSuccess runs inside the try. If it throws, the catch block
                                    // also calls onFailure, so a caller can receive both
                                    // callbacks.
                                    onSuccess(arr)
                                } catch (ex: Exception) {
                                    // Any parse error discards the models already built and passes
                                    // the exception text with GENERAL_ERROR.
                                    onFailure(ex.toString(), NetworkConstants.GENERAL_ERROR)
                                }
                            }
                        })
                    },
                    {
                        // This runs when IAMUtil does not supply a request builder, and no request
                        // is sent.
                        onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR)
                    }
                )
            } else {
                // No request is made when the parameter check fails.
                onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)
            }
        } else {
            // NO_INTERNET is the only status that differs from GENERAL_ERROR, so callers can tell
            // being offline apart from every other failure.
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }
    }
}
