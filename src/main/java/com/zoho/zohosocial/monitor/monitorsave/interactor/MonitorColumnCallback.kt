/*
 * Turns the body of a monitor column request into ViewModel items or a failure report. A transport
 * failure, or a body that does not parse as JSON, goes straight to onFailure. A "data" body is
 * parsed again from the raw string by the parser chosen from the column's network, and for
 * googlemybusiness also from its type. An "error" body is sorted by its message into a throttle,
 * unavailable-feature or general failure, and every failure call passes networkInt through
 * unchanged.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

// Parses the monitor column response with the parser of the column's network and maps API errors to failure codes.
class MonitorColumnCallback(
    private val onFailure: (String, Int, Int) -> Unit,
    private val networkInt: Int,
    private val selectedMonitorColumn: MonitorCardsModel,
    private val interactor: MonitorSaveInteractorImpl,
    val onSuccess: (ArrayList<ViewModel>) -> Unit
) : Callback {
    /**
     * When no response arrives at all, the exception text is reported with GENERAL_ERROR.
     */
    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e.toString(), NetworkConstants.GENERAL_ERROR, networkInt)
    }

    /**
     * The body is read once into resp; that same string is both checked here and handed to the
     * network parser, since an OkHttp body cannot be read a second time.
     */
    override fun onResponse(call: Call, response: Response) {
        val resp = response.body?.string()
        MLog.e("Rep", resp.toString())
        // Any exception while building the JSONObject, such as for an empty or non-JSON body, ends
        // the call with a general failure before any branch is tried.
        val json = try {
            JSONObject(resp)
        } catch (e: Exception) {
            onFailure.invoke(
                "Something went wrong!!!",
                NetworkConstants.GENERAL_ERROR,
                networkInt
            )
            return
        }
        when {
            // "data" is checked before "error", so a body carrying both counts as success. A
            // network other than the four listed, or a googlemybusiness type other than "3" or
            // "11", matches no branch, and then neither onSuccess nor onFailure is called.
            json.has("data") -> when (selectedMonitorColumn.network) {
                "twitter" -> {
                    val monitorTwitterPosts = TwitterParsers.getTwitterPost(
                        resp,
                        interactor.monitorSavePresenter
                    )
                    onSuccess.invoke(monitorTwitterPosts)
                }
                "instagram" -> {
                    val instagramPosts = InstagramParsers.getInstagramPosts(
                        resp,
                        interactor.monitorSavePresenter
                    )
                    onSuccess.invoke(instagramPosts)
                }
                "facebook" -> {
                    // Facebook posts are always parsed as FACEBOOK_PAGE items, whatever the column
                    // type.
                    val monitorFacebookPosts = FacebookParsers.getFacebookPost(
                        resp,
                        interactor.monitorSavePresenter,
                        NetworkObject.FACEBOOK_PAGE
                    )
                    onSuccess.invoke(monitorFacebookPosts)
                }
                "googlemybusiness" -> when (selectedMonitorColumn.type) {
                    "3" -> {
                        val monitorGmbPosts = GmbParsers.getMonitorGmbPosts(
                            resp,
                            interactor.monitorSavePresenter
                        )
                        onSuccess.invoke(monitorGmbPosts)
                        return
                    }
                    "11" -> {
                        // The questions parser also needs the current brand, which is looked up
                        // through SessionManager with the current brand id.
                        val currentBrand =
                            SessionManager(this.interactor.ctx).getCurrentBrand(SessionManager(this.interactor.ctx).currentBrandId)
                        val monitorGmbPosts = GmbParsers.getMonitorGmbQuestions(
                            resp,
                            this.interactor.monitorSavePresenter,
                            currentBrand
                        )
                        onSuccess.invoke(monitorGmbPosts)
                        return
                    }
                }
            }
            // If "error" is present but is not a JSON object, optJSONObject returns null and no
            // callback is invoked.
            json.has("error") -> {
                val error = json.optJSONObject("error")
                if (error != null) {
                    // optInt yields 0 when a field is missing or not numeric, so an absent code or
                    // subcode can never match the unavailable-feature branch below.
                    val code = error.optInt("code")
                    val error_subcode = error.optInt("error_subcode")
                    if (error.has("message")) {
                        val message = error.optString("message")
                        // The message test runs first and is a case-insensitive substring match.
                        // So "Rate limit reached" maps to THROTTLE_LIMIT even when its code and
                        // subcode would also match the next branch, and any message containing
                        // "rate" or "limit" counts.
                        if (message.contains("throttle", true) || message.contains(
                                "rate",
                                true
                            ) || message.contains("limit", true)
                        ) {
                            onFailure.invoke(
                                "Throttle limit!!!",
                                NetworkConstants.THROTTLE_LIMIT,
                                networkInt
                            )
                            return
                        } else if (code != 0 && code == 200 && error_subcode == 2069033) {
                            onFailure.invoke(
                                "Unavailable feature on new Page experience",
                                NetworkConstants.UNAVAILABLE_FEATURE,
                                networkInt
                            )
                            return
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    } else {
                        // An error object with no "message" field is always a general failure,
                        // whatever its code.
                        onFailure.invoke(
                            "Something went wrong!!!",
                            NetworkConstants.GENERAL_ERROR,
                            networkInt
                        )
                        return
                    }
                }
            }
            else -> {
                // A JSON object with neither "data" nor "error" is treated as a general failure.
                onFailure.invoke(
                    "Something went wrong!!!",
                    NetworkConstants.GENERAL_ERROR,
                    networkInt
                )
                return
            }

        }
    }

}
