/*
 * Carries out the SmartQ actions for SmartQActivity. It either hands the activity's compose object
 * back to the caller as a scheduled result, or fetches SmartQ slot data from the server and parses
 * it into SmartQModel objects. The context, brand id, portal id, user id and base domain are read
 * once, when the object is built from the presenter's view. loadSmartQDetails first checks
 * connectivity and parameters, then gets an authenticated request builder from IAMUtil and sends
 * the request asynchronously through the shared OkHttp client. It reports back only through its
 * onSuccess and onFailure lambdas, and each failure path ends in onFailure with a message and an
 * error type.
 */
package com.zoho.zohosocial.compose.smartq.interactor

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.zoho.zohosocial.common.data.IntentConstants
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
import com.zoho.zohosocial.compose.smartq.presenter.SmartQPresenterImpl
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only the presenter's view is read, and only during construction; the presenter itself is not
 * kept.
 */
class SmartQInteractorImpl(smartQPresenter: SmartQPresenterImpl) : SmartQInteractor {

    /**
     * Passed as the tag to IAMUtil.makeApiRequest together with the method name.
     */
    val TAG = "SmartQInteractorImpl"

    var ctx: Context = smartQPresenter.view.getMyContext()
    /**
     * The cast to SmartQActivity here and in setSmartQ throws ClassCastException if the view's
     * context is any other type, so this interactor can only be built for that activity.
     */
    var brand_id: String = (ctx as SmartQActivity).compose.brand_id

    /**
     * Portal id and zuid come from a fresh SessionManager at construction and are not refreshed,
     * so this instance does not see later session changes.
     */
    var portal_id: String = SessionManager(ctx).currentPortalId
    var zuid: String = SessionManager(ctx).currentZuid
    /**
     * Prefix of every request URL built in loadSmartQDetails.
     */
    var base_domain: String = Build(ctx).baseDomain

    /**
     * One client per interactor, reused for every load.
     */
    var client = ApiCalls().myClient

    /**
     * Hands the chosen time back to the screen that started the activity. The result uses
     * IntentConstants.smartQScreen as its result code, and setResult has to run before finish for
     * the result to be delivered.
     */
    override fun setSmartQ(scheduleTime: String) {

        val intent = Intent()
        // The activity's own compose object is changed in place, so the activity holds these
        // values too, not only the caller that receives the result.
        var compose = (ctx as SmartQActivity).compose
        compose.scheduleTime = scheduleTime


        // type, isSmartQ and ACTION_TYPE are written together with scheduleTime, so the caller
        // receives a compose marked as a scheduled SmartQ post.
        compose.type = "2"
        compose.isSmartQ = true
        compose.ACTION_TYPE = "schedule"

        // The Parcelable cast selects that putExtra overload; the caller reads the object back
        // under the COMPOSE_CONTENT key.
        intent.putExtra("COMPOSE_CONTENT", compose as Parcelable)

        (ctx as SmartQActivity).setResult(IntentConstants.smartQScreen, intent)
        (ctx as SmartQActivity).finish()

    }


    /**
     * The checks run in a fixed order. With no connection the result is NO_INTERNET and the
     * parameters are never looked at. Rejected parameters give "Missing Params", and only after
     * both checks is a request attempted. The method returns at once, and results arrive later
     * through the callbacks.
     */
    override fun loadSmartQDetails(
        network: String,
        gmtDayOfWeek: String,
        gmtHour: String,
        browserTime: String,
        startHour:String,
        rejectStartdate:String,
        onSuccess: (dataList: ArrayList<SmartQModel>) -> Unit,
        onFailure: (error: String, errorType: Int) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {

            // The brand_id, portal_id, zuid and base_domain captured at construction are checked
            // alongside the caller's six values.
            if (ParamCheck.canMakeCall(network, gmtDayOfWeek, gmtHour, browserTime,startHour,rejectStartdate, brand_id, portal_id, zuid, base_domain)
            ) {

                // Values go into the query as given, and brand_id appears both in the path and as
                // a query parameter. For example, with brand_id b1 the path is base_domain
                // followed by /brands/b1/posts.
                val url = "$base_domain/brands/$brand_id/posts?action_type=smartq&prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&networks=$network&gmtDayOfWeek=$gmtDayOfWeek&gmtHour=$gmtHour&browserTime=$browserTime&startHour=$startHour&rejectStartdate=$rejectStartdate"

                // IAMUtil passes a request builder to the first lambda; when it calls the second
                // lambda instead, the load ends as "Invalid Token".
                IAMUtil.makeApiRequest(ctx, TAG, "loadSmartQDetails", url, { builder ->

                    val request = builder.build()
                    MLog.e("LINK INFO URL", request.url.toString())


                    // enqueue returns immediately, and OkHttp runs this callback on its own worker
                    // thread, so onSuccess and onFailure are called off the main thread.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // Transport failures such as timeouts or unreachable hosts are
                            // reported with the exception text.
                            onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // Only the body decides the outcome. Any exception while reading or
                            // parsing it lands in the catch below and becomes a GENERAL_ERROR
                            // failure, which discards everything parsed so far; this includes text
                            // that is not a JSON object.
                            try {

                                // string() consumes the whole body, so it cannot be read a second
                                // time in this callback.
                                val result = response.body?.string()

                                MLog.e("SMARTQ 7 DETAILS", result)

                                val json = JSONObject(result)

                                val queueList = arrayListOf<SmartQModel>()

                                // Without a data array the list stays empty, and onSuccess still
                                // fires with zero items.
                                if (json.has("data")) {
                                    val jsonArray = json.optJSONArray("data")
                                    if (jsonArray != null) {
                                        val len = jsonArray.length()
                                        for (i in 0 until len) {
                                            // Each element must be a JSON object; any other
                                            // element makes the cast throw and the whole load
                                            // fail.
                                            val obj = jsonArray[i] as JSONObject


                                            // Keys missing from an item leave SmartQModel's
                                            // defaults in place. For example,
                                            // {"reach":"120","count":"2"} sets reach "120" and
                                            // count "2" and leaves scheduledtime untouched.
                                            val smartqModel = SmartQModel()

                                            if (obj.has("reach")) {
                                                smartqModel.reach = obj.optString("reach")
                                            }

                                            if (obj.has("count")) {
                                                smartqModel.count = obj.optString("count")
                                            }
                                            if (obj.has("scheduledtime")) {
                                                smartqModel.scheduledtime = obj.optString("scheduledtime")
                                            }

                                            if (obj.has("posts")) {
                                                val postArray = obj.optJSONArray("posts")

                                                if (postArray != null) {
                                                    val len = postArray.length()
                                                    for (i in 0 until len) {
                                                        val postObj = ScheduledPosts()
                                                        val post = postArray[i] as JSONObject

                                                        // Each post key is copied only when present, read
                                                        // with getString, and absent keys keep the
                                                        // ScheduledPosts defaults.
                                                        if (post.has("isfacebook")) {
                                                            postObj.isfacebook =
                                                                post.getString("isfacebook")
                                                        }
                                                        if (post.has("istwitter")) {
                                                            postObj.istwitter =
                                                                post.getString("istwitter")
                                                        }
                                                        if (post.has("islinkedin")) {
                                                            postObj.islinkedin =
                                                                post.getString("islinkedin")
                                                        }
                                                        if (post.has("isinstagram")) {
                                                            postObj.isinstagram =
                                                                post.getString("isinstagram")
                                                        }
                                                        if (post.has("message")) {
                                                            postObj.message =
                                                                post.getString("message")
                                                        }
                                                        if (post.has("modifiedtime")) {
                                                            postObj.modifiedtime =
                                                                post.getString("modifiedtime")
                                                        }
                                                        if (post.has("scheduledtime")) {
                                                            postObj.scheduledtime =
                                                                post.getString("scheduledtime")
                                                        }
                                                        if (post.has("msgid")) {
                                                            postObj.msgid =
                                                                post.getString("msgid")
                                                        }
                                                        if (post.has("postid")) {
                                                            postObj.postid =
                                                                post.getString("postid")
                                                        }

                                                        // Starts empty, so a post without images runs the
                                                        // loop below zero times. If images holds a
                                                        // non-array, getJSONArray throws and the whole load
                                                        // fails.
                                                        var imgArray = JSONArray()

                                                        if (post.has("images")) {
                                                            imgArray = post.getJSONArray("images")
                                                        }

                                                        val imgLen = imgArray.length()

                                                        for (i in 0 until imgLen) {
                                                            val imgObj = imgArray[i] as JSONObject

                                                            val media = SocialMedia()

                                                            // postid is parsed before this loop, so every image
                                                            // carries its post's id.
                                                            media.postid = postObj.postid

                                                            if (imgObj.has("attachmentid")) {
                                                                media.attachmentid =
                                                                    imgObj.optString("attachmentid")
                                                            }


                                                            if (imgObj.has("dimension")) {
                                                                media.dimension =
                                                                    imgObj.optString("dimension")
                                                            }



                                                            // The image's imgid is what gets stored in
                                                            // media.src, paired with the FILE_ID type set below.
                                                            if (imgObj.has("imgid")) {
                                                                media.src =
                                                                    imgObj.optString("imgid")
                                                            }
                                                            // optBoolean gives true for true or the string
                                                            // "true", and false for anything else.
                                                            if (imgObj.has("ispriority")) {
                                                                media.ispriority =
                                                                    imgObj.optBoolean("ispriority")
                                                            }
                                                            if (imgObj.has("name")) {
                                                                media.name =
                                                                    imgObj.optString("name")
                                                            }
                                                            if (imgObj.has("size")) {
                                                                media.size =
                                                                    imgObj.optString("size")
                                                            }


                                                            // Every image gets FILE_ID, whatever keys it has.
                                                            media.TYPE = MediaTypes.FILE_ID

                                                            postObj.images.add(media)


                                                        }
                                                        // A post is added only after all its images parse;
                                                        // an error inside the image loop abandons the entire
                                                        // result, not just this post.
                                                        smartqModel.posts.add(postObj)

                                                    }
                                                }
                                            }
                                            // Items are appended in the order of the data array,
                                            // so queueList keeps the server's order.
                                            queueList.add(smartqModel)

                                        }


                                    }
                                }
                                // Runs only after the whole array has parsed. If onSuccess itself
                                // throws, the catch below also calls onFailure.
                                onSuccess(queueList)

                            } catch (e: Exception) {
                                onFailure(e.toString(), NetworkConstants.GENERAL_ERROR)
                            }
                        }
                    })


                }, {
                    onFailure("Invalid Token", NetworkConstants.GENERAL_ERROR)
                })


            } else {
                onFailure("Missing Params", NetworkConstants.GENERAL_ERROR)

            }
        } else {
            // NO_INTERNET is the only distinct error type here; every other failure uses
            // GENERAL_ERROR, which lets callers tell an offline state apart from other errors.
            onFailure("No Internet Available", NetworkConstants.NO_INTERNET)
        }
    }

}
