/*
 * Fetches SmartQ slot suggestions for one brand from the server and turns the JSON reply into a
 * list of SmartQModel objects for the presenter. The brand, portal, user and domain values are
 * read once, when the object is built, from the presenter's view context, and that context must be
 * a SmartQActivity. loadSmartQDetails checks connectivity and the required parameters, then builds
 * a query URL. It gets an authenticated request builder through IAMUtil and sends the request
 * asynchronously on the OkHttp client. Results and errors come back only through the onSuccess and
 * onFailure callbacks, and network outcomes arrive on OkHttp's background callback thread, so
 * callers must switch threads before touching views.
 */
package com.zoho.zohosocial.compose.smartq.interactor

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes.FILE_ID
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants.GENERAL_ERROR
import com.zoho.zohosocial.common.utils.network.NetworkConstants.NO_INTERNET
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.ScheduledPosts
import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.presenter.SmartQSelectADayPresenterImpl
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.main.posts.model.SocialMedia

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * All session fields below are computed from the presenter during construction, so the presenter's
 * view must already be able to return its context when this object is created.
 */
class SmartQSelectADayInteractorImpl(var smartQSelectADayPresenter: SmartQSelectADayPresenterImpl) :
    SmartQSelectADayInteractor {
    val TAG: String = "SmartQSelectADayInteractorImpl"
    var ctx = smartQSelectADayPresenter.view.getContext()
    /**
     * The cast throws ClassCastException if the view's context is not a SmartQActivity. The brand
     * id is copied once, so a later change on the activity's compose object is not seen by this
     * instance.
     */
    var brand_id: String = (ctx as SmartQActivity).compose.brand_id
    /**
     * Portal and user ids come from SessionManager at construction and stay fixed for the life of
     * this object, even if the session switches portals later.
     */
    var portal_id: String = SessionManager(ctx).currentPortalId
    var zuid: String = SessionManager(ctx).currentZuid
    var base_domain = Build(ctx).baseDomain
    var client = ApiCalls().myClient

    /**
     * Each failure is reported as a message plus a code. The code is NO_INTERNET only when the
     * device is offline, and GENERAL_ERROR for every other failure path shown here.
     */
    override fun loadSmartQDetails(
        network: String,
        gmtDayOfWeek: String,
        gmtHour: String,
        browserTime: String,
        startHour: String,
        startDay: String,
        endDay: String,
        endHour: String,
        onSuccess: (ArrayList<SmartQModel>) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        // Connectivity is checked first, so no URL building or token work happens while offline.
        if (NetworkUtil.isConnected()) {
            // endDay and endHour are not part of this check, so empty values for them still pass
            // and are appended to the URL as they are.
            if (ParamCheck.canMakeCall(
                    network, gmtDayOfWeek, gmtHour,
                    browserTime, startHour, startDay, brand_id, portal_id, zuid, base_domain
                )
            ) {
                // Query values are concatenated without encoding, so callers must pass values that
                // are already URL-safe. For example, network "1" with gmtHour "9" produces
                // "...&networks=1&gmtDayOfWeek=...&gmtHour=9...".
                var url: String =
                    base_domain + "/brands/" + brand_id + "/posts?action_type=smartq&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&networks=" + network + "&gmtDayOfWeek=" + gmtDayOfWeek + "&gmtHour=" + gmtHour + "&browserTime=" + browserTime + "&startHour=" + startHour + "&startDay=" + startDay + "&endDay=" + endDay + "&endHour=" + endHour
                // The first lambda receives a request builder to send. The second lambda reports
                // the fixed message "Invalid Token" with GENERAL_ERROR, and it is the branch
                // IAMUtil takes in place of the first.
                IAMUtil.makeApiRequest(
                    ctx,
                    TAG,
                    "loadSmartQDetails",
                    url,
                    { request ->
                        val builtRequest = request.build()
                        // The full URL is logged at error level, including the zuid and portal id.
                        MLog.e("LINK INFO URL", builtRequest.url.toString())
                        // enqueue returns at once, so loadSmartQDetails returns before either
                        // callback below runs.
                        client.newCall(builtRequest).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                // IOExceptions such as timeouts or dropped connections are mapped
                                // to GENERAL_ERROR, not NO_INTERNET.
                                onFailure(e.toString(), GENERAL_ERROR)
                            }

                            // The HTTP status is not checked, so an error response body is parsed
                            // the same way as a successful one.
                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    // If the body is null or not valid JSON, the JSONObject
                                    // constructor throws, and the catch below turns that into
                                    // onFailure.
                                    val JsonResponse = response.body?.string()
                                    MLog.e("SMARTQ DETAILS", JsonResponse)
                                    val json = JSONObject(JsonResponse)
                                    val smartqlist = ArrayList<SmartQModel>()
                                    // When "data" is absent or is not an array, the list stays
                                    // empty and onSuccess still receives it.
                                    if (json.has("data")) {
                                        val array = json.optJSONArray("data")
                                        if (array != null) {
                                            // The range 0..length-1 becomes 0..-1 for an empty
                                            // array and runs zero times. A length of 3 visits
                                            // indices 0, 1 and 2.
                                            for (index in 0..array.length() - 1) {
                                                // If any entry is not a JSON object, the cast throws
                                                // and the whole response fails through the catch,
                                                // not just that entry.
                                                val obj = array!!.get(index) as JSONObject
                                                val smartqdata = SmartQModel()
                                                // optString stores numbers as text, so a count of 5
                                                // becomes "5". Keys that are missing leave the
                                                // SmartQModel defaults in place.
                                                if (obj.has("reach")) {
                                                    val reach = obj!!.optString("reach")
                                                    smartqdata.reach = reach
                                                }
                                                if (obj.has("count")) {
                                                    val count = obj!!.optString("count")
                                                    smartqdata.count = count
                                                }
                                                if (obj.has("scheduledtime")) {
                                                    val scheduledtime =
                                                        obj!!.optString("scheduledtime")
                                                    smartqdata.scheduledtime = scheduledtime
                                                }
                                                if (obj.has("posts")) {
                                                    val postarray = obj.optJSONArray("posts")
                                                    if (postarray != null) {
                                                        for (postindex in 0..postarray.length() - 1 step 1) {
                                                            val post = ScheduledPosts()
                                                            val postobj =
                                                                postarray.get(postindex) as JSONObject
                                                            // The has() guard keeps getString from throwing on a
                                                            // missing key, and getString turns a boolean true
                                                            // into "true".
                                                            if (postobj.has("isfacebook")) {
                                                                post.isfacebook =
                                                                    postobj.getString("isfacebook")
                                                            }
                                                            if (postobj.has("istwitter")) {
                                                                post.istwitter =
                                                                    postobj.getString("istwitter")
                                                            }
                                                            if (postobj.has("islinkedin")) {
                                                                post.islinkedin =
                                                                    postobj.getString("islinkedin")
                                                            }
                                                            if (postobj.has("isinstagram")) {
                                                                post.isinstagram =
                                                                    postobj.getString("isinstagram")
                                                            }
                                                            if (postobj.has("message")) {
                                                                post.message =
                                                                    postobj.getString("message")
                                                            }
                                                            if (postobj.has("modifiedtime")) {
                                                                post.modifiedtime =
                                                                    postobj.getString("modifiedtime")
                                                            }
                                                            if (postobj.has("scheduledtime")) {
                                                                post.scheduledtime =
                                                                    postobj.getString("scheduledtime")
                                                            }
                                                            if (postobj.has("msgid")) {
                                                                post.msgid =
                                                                    postobj.getString("msgid")
                                                            }
                                                            // postid is parsed before the image loop because
                                                            // every image copies it at the image-loop step
                                                            // below.
                                                            if (postobj.has("postid")) {
                                                                post.postid =
                                                                    postobj.getString("postid")
                                                            }
                                                            // Defaulting to an empty array makes the image loop
                                                            // below run zero times when a post has no "images"
                                                            // key.
                                                            var imagearray = JSONArray()
                                                            if (postobj.has("images")) {
                                                                imagearray =
                                                                    postobj.getJSONArray("images")
                                                            }
                                                            for (imageIndex in 0..imagearray.length() - 1 step 1) {
                                                                val imageobj =
                                                                    imagearray.get(imageIndex) as JSONObject
                                                                val imageFileId = SocialMedia()
                                                                // Each image takes the postid of its post, or the
                                                                // ScheduledPosts default if the post had no "postid"
                                                                // key.
                                                                imageFileId.postid = post.postid
                                                                if (imageobj.has("attachmentid")) {
                                                                    val attachmentId =
                                                                        imageobj.optString("attachmentid")
                                                                    imageFileId.attachmentid =
                                                                        attachmentId
                                                                }
                                                                if (imageobj.has("dimension")) {
                                                                    val dimension =
                                                                        imageobj.optString("dimension")
                                                                    imageFileId.dimension = dimension
                                                                }
                                                                if (imageobj.has("src")) {
                                                                    val src = imageobj.optString("src")
                                                                    imageFileId.src = src
                                                                }
                                                                if (imageobj.has("ispriority")) {
                                                                    // optBoolean accepts true or the string "true". Any
                                                                    // other value gives false.
                                                                    val isPriority =
                                                                        imageobj.optBoolean("ispriority")
                                                                    imageFileId.ispriority = isPriority
                                                                }
                                                                if (imageobj.has("name")) {
                                                                    val name =
                                                                        imageobj.optString("name")
                                                                    imageFileId.name = name
                                                                }
                                                                if (imageobj.has("size")) {
                                                                    val size =
                                                                        imageobj.optString("size")
                                                                    imageFileId.size = size
                                                                }
                                                                // Every parsed image is tagged with the FILE_ID type
                                                                // before it is added to the post.
                                                                imageFileId.TYPE = FILE_ID
                                                                post.images.add(imageFileId)
                                                            }
                                                            smartqdata.posts.add(post)
                                                        }
                                                    }
                                                }
                                                // A slot is added even when it had none of the known
                                                // keys or no posts, so the list length matches the
                                                // "data" array length.
                                                smartqlist.add(smartqdata)
                                            }
                                        }
                                    }
                                    // onSuccess runs inside the try, so an exception thrown by the
                                    // callback itself is also reported through onFailure.
                                    onSuccess(smartqlist)
                                } catch (e: Exception) {
                                    onFailure(e.toString(), GENERAL_ERROR)
                                }
                            }
                        })
                    },
                    { onFailure("Invalid Token", GENERAL_ERROR) })
            } else {
                // Reached when ParamCheck rejects the values, and reported with GENERAL_ERROR
                // rather than a separate code.
                onFailure("Missing Params", GENERAL_ERROR)
            }
        } else {
            onFailure("No Internet Available", NO_INTERNET)
        }

    }

}
