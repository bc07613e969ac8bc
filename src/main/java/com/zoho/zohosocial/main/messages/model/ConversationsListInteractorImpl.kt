/*
 * Loads the message conversations for the current brand and portal, and checks whether Instagram
 * direct messages are enabled for that brand. Each of the first three methods follows the same
 * order: check connectivity, then check that portal, brand and zuid are present via ParamCheck,
 * then build a URL, let IAMUtil.makeApiRequest supply a request builder, and enqueue it on the
 * shared OkHttp client. Responses are parsed as JSON; an "error" object becomes a failure, and
 * anything else is turned into view models by MessageParsers. The two V2 methods skip those checks
 * and go through ApiUtil instead. All results reach the caller only through the onSuccess and
 * onFailure lambdas.
 */
package com.zoho.zohosocial.main.messages.model

import android.content.Context

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdata.MessageParsers
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.main.messages.presenter.ConversationsListPresenterImpl
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel

import java.io.IOException

import okhttp3.FormBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the session identifiers and HTTP client once per instance, so every request made by one
 * interactor targets the same brand, portal and user.
 */
class ConversationsListInteractorImpl(presenter: ConversationsListPresenterImpl) :
    ConversationsListInteractor {

    /**
     * Passed to MessageParsers with each response so that the parsed view models can refer back to
     * the presenter.
     */
    var presenter: ConversationsListPresenterImpl = presenter
    val TAG = "ConversationsListInteractorImpl"
    /**
     * Taken from the presenter's contract; used for session lookups, URL building and error
     * illustrations throughout.
     */
    val ctx: Context = presenter.contract.myContext
    /**
     * Read once when the interactor is built and reused by every request, including as the prid
     * query value in the clientapi URLs.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid
    /**
     * One client is shared by every enqueued call made by this instance.
     */
    val client = ApiCalls().myClient
    val base_domain = Build(ctx).baseDomain

    /**
     * Fetches the first page of conversations, optionally filtered by network, and delivers the
     * parsed list or a failure message with an illustration.
     */
    override fun fetchConversations(
        network: Int,
        onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,
        onFailure: (error_type: String, illustrationModel: IllustrationModel) -> Unit
    ) {
        // When offline, no request is made and the caller gets "No Internet Available" with the
        // NO_INTERNET_ERROR illustration.
        if (NetworkUtil.isConnected()) {
            // If any of the three session identifiers fails the check, the request is skipped and
            // a PARAM_MISSING illustration is returned.
            if (ParamCheck.canMakeCall(portal_id, brand_id, zuid)) {
                val networkName = SocialNetworkUtil.getNetworkName(network)
                // A non-empty name such as "X" gives "&network=X"; an empty name adds nothing, so
                // the server receives no network filter.
                val action = networkName.length.takeIf { it > 0 }?.let { "&network=${networkName}" }
                    ?: ""
                val url = "${
                    Build(ctx).baseDomain.replace(
                        "/social/v0",
                        ""
                    )
                }/clientapi?action=getBrandMessages&prid=$brand_id&responseType=json$action&portalid=$portal_id"
                // The first lambda receives a request builder from IAMUtil; the second runs when
                // IAMUtil cannot hand one over, and is reported with the INVALID_TOKEN
                // illustration.
                IAMUtil.makeApiRequest(ctx, TAG, "fetchConversations", url, {
                    val request = it.build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    // OkHttp calls these callbacks on its own background thread, so onSuccess and
                    // onFailure also run off the main thread and callers must switch threads
                    // before touching views.
                    client.newCall(request).enqueue(object : okhttp3.Callback {
                        // Transport failures such as timeouts or lost connections map to the
                        // generic DEFAULT_ERROR message.
                        override fun onFailure(call: okhttp3.Call, e: IOException) {
                            onFailure.invoke(
                                "Uh oh! Your request could not be completed.",
                                ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                            )
                        }

                        override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                            try {
                                // The body can be read only once, so it is kept in result and
                                // reused for the session check, the log and the parse.
                                var result = response.body?.string()
                                // A session-expiry body raises an app-wide alert when the
                                // application context is available, but processing continues, so
                                // the same body still goes through the error or parse path below.
                                if (IAMUtil.checkForSessionError(result ?: "")) {
                                    ApplicationSingleton.mContext?.let {
                                        NotifyDataUpdate.triggerSessionAlert(
                                            it,
                                            "Your current session has expired. Please log out and log in again.",
                                            false,
                                            TAG
                                        )
                                    }
                                }
                                // A null or empty body is treated as a failed request rather than
                                // an empty list.
                                if (!result.isNullOrEmpty()) {
                                    MLog.e("CONVERSATIONS", result)
                                    val resultJson = JSONObject(result)
                                    // The mere presence of an "error" key selects the failure
                                    // path; ErrorUtil derives the message from that object and an
                                    // empty key is used for the illustration.
                                    if (resultJson.has("error")) {
                                        val error = resultJson.getJSONObject("error")
                                        onFailure.invoke(
                                            ErrorUtil.init(error).getErrorType(),
                                            ErrorUtil.getIllustrator(ctx, "")
                                        )
                                    } else {
                                        // The whole raw body, not resultJson, is handed to the
                                        // parser together with the presenter.
                                        var conversationList: ArrayList<ConversationsListViewModel> =
                                            MessageParsers.getConversations(
                                                ctx,
                                                presenter,
                                                result
                                            )
                                        onSuccess.invoke(conversationList)
                                    }
                                } else {
                                    onFailure.invoke(
                                        "Uh oh! Your request could not be completed.",
                                        ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                                    )
                                }
                            } catch (e: Exception) {
                                // Any exception here, including malformed JSON or a parser error,
                                // becomes DEFAULT_ERROR; an exception thrown by the onSuccess
                                // lambda is caught too, which would then also trigger onFailure.
                                onFailure.invoke(
                                    "Uh oh! Your request could not be completed.",
                                    ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                                )
                            }
                        }
                    })
                }, {
                    onFailure.invoke(
                        "Uh oh! Your request could not be completed.",
                        ErrorUtil.getIllustrator(ctx, "INVALID_TOKEN")
                    )
                })
            } else {
                onFailure.invoke(
                    "Uh oh! Your request could not be completed.",
                    ErrorUtil.getIllustrator(ctx, "PARAM_MISSING")
                )
            }
        } else {
            onFailure.invoke(
                "No Internet Available",
                ErrorUtil.getIllustrator(ctx, "NO_INTERNET_ERROR")
            )
        }
    }

    /**
     * Loads a further page using the same flow as fetchConversations, adding whichever pagination
     * values the previous response supplied.
     */
    override fun refetchConversations(
        network: Int,
        cursor: String?,
        lnOffset: Int?,
        bsCursor: String?,
        onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,
        onFailure: (error_type: String, illustrationModel: IllustrationModel) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(portal_id, brand_id, zuid)) {
                val networkName = SocialNetworkUtil.getNetworkName(network)
                val action = networkName.length.takeIf { it > 0 }?.let { "&network=${networkName}" }
                    ?: ""
                // Each pagination value is appended only when it is non-null; null leaves its
                // parameter out entirely.
                val paginationCursor = cursor?.let { "&cursor=${it}" } ?: ""
                val lnPageCursor = lnOffset?.let { "&lnoffset=${it}" } ?: ""
                val bsPageCursor = bsCursor?.let { "&bscursor=${it}" } ?: ""
                // With cursor "abc", lnOffset 20 and bsCursor null, the query ends
                // "...&responseType=json&cursor=abc&network=X&portalid=P&lnoffset=20".
                val url =
                    "${
                        Build(ctx).baseDomain.replace(
                            "/social/v0",
                            ""
                        )
                    }/clientapi?action=getBrandMessages&prid=$brand_id&responseType=json${paginationCursor}${action}&portalid=${portal_id}${lnPageCursor}$bsPageCursor"
                IAMUtil.makeApiRequest(ctx, TAG, "refetchConversations", url, {
                    var request = it.build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : okhttp3.Callback {
                        override fun onFailure(call: okhttp3.Call, e: IOException) {
                            onFailure.invoke(
                                "Uh oh! Your request could not be completed.",
                                ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                            )
                        }

                        override fun onResponse(
                            call: okhttp3.Call,
                            response: okhttp3.Response
                        ) {
                            try {
                                // Unlike fetchConversations, there is no session-expiry check
                                // here; a session error body only goes through the error or parse
                                // path.
                                var result = response.body?.string()
                                if (!result.isNullOrEmpty()) {
                                    MLog.e("CONVERSATIONS", result)
                                    // A body that is not a JSON object throws here and is reported
                                    // by the catch below as DEFAULT_ERROR.
                                    var resultJson = JSONObject(result)
                                    if (resultJson.has("error")) {
                                        val error = resultJson.getJSONObject("error")
                                        onFailure.invoke(
                                            ErrorUtil.init(error).getErrorType(),
                                            ErrorUtil.getIllustrator(
                                                ctx,
                                                ""
                                            )
                                        )
                                    } else {
                                        // Pages are parsed by the same parser as the first load,
                                        // so the caller receives a list in the same shape and can
                                        // append it.
                                        var conversationList: ArrayList<ConversationsListViewModel> =
                                            MessageParsers.getConversations(
                                                ctx,
                                                presenter,
                                                result
                                            )
                                        onSuccess.invoke(conversationList)
                                    }
                                } else {
                                    onFailure.invoke(
                                        "Uh oh! Your request could not be completed.",
                                        ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                                    )
                                }
                            } catch (e: Exception) {
                                onFailure.invoke(
                                    "Uh oh! Your request could not be completed.",
                                    ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                                )
                            }
                        }
                    })
                }, {
                    onFailure.invoke(
                        "Uh oh! Your request could not be completed.",
                        ErrorUtil.getIllustrator(ctx, "INVALID_TOKEN")
                    )
                })
            } else {
                onFailure.invoke(
                    "Uh oh! Your request could not be completed.",
                    ErrorUtil.getIllustrator(ctx, "PARAM_MISSING")
                )
            }
        } else {
            onFailure.invoke(
                "No Internet Available",
                ErrorUtil.getIllustrator(ctx, "NO_INTERNET_ERROR")
            )
        }
    }

    /**
     * Asks the server whether Instagram direct messages are usable for the brand; success carries
     * no data, and failures may come without an illustration.
     */
    override fun fetchIGDMStatus(
        onSuccess: () -> Unit,
        onFailure: (error_type: String, illustrationModel: IllustrationModel?) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(portal_id, brand_id, zuid)) {
                // Unlike the clientapi calls, this uses the base domain unchanged and passes zuid
                // and portal_id as query parameters.
                val url =
                    Build(ctx).baseDomain + "/brands/" + brand_id + "/igmessage" + "?prcode=ZR" + "&zuid=" + zuid + "&portal_id=" + portal_id
                IAMUtil.makeApiRequest(ctx, TAG, "IGMessageStatus", url, {
                    // Attaching an empty form body turns the request into a POST with no fields.
                    val request = it.post(
                        FormBody.Builder()
                            .build()
                    )
                        .build()
                    MLog.e("LINK INFO URL", request.url.toString())
                    client.newCall(request).enqueue(object : okhttp3.Callback {
                        override fun onFailure(call: okhttp3.Call, e: IOException) {
                            onFailure.invoke(
                                "Uh oh! Your request could not be completed.",
                                ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                            )
                        }

                        override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                            try {
                                var result = response.body?.string()
                                if (!result.isNullOrEmpty()) {
                                    MLog.e("IGMessageStatus", result)
                                    val resultJson = JSONObject(result)
                                    // Server errors are translated by ErrorUtil into an
                                    // Instagram-specific message, and the illustration is passed
                                    // as null.
                                    if (resultJson.has("error")) {
                                        val resultObject = resultJson.getJSONObject("error")
                                        val errorUtil = ErrorUtil.init(resultObject)
                                        onFailure.invoke(errorUtil.getIGDMStatusError(), null)
                                    } else if (resultJson.has("data")) {
                                        // optJSONArray returns null when "data" is not an array,
                                        // and the empty fallback sends that case down the failure
                                        // branch.
                                        val dataArray = resultJson.optJSONArray("data") ?: JSONArray()
                                        if (dataArray.length() > 0) {
                                            onSuccess.invoke()
                                        } else {
                                            onFailure.invoke(
                                                ErrorUtil.init(JSONObject())
                                                    .getIGDMStatusError(), null
                                            )
                                        }
                                    }
                                } else {
                                    // Empty bodies, and exceptions below, fall back to the generic
                                    // message with the DEFAULT_ERROR illustration, unlike the null
                                    // illustration used for server errors.
                                    onFailure.invoke(
                                        "Uh oh! Your request could not be completed.",
                                        ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                                    )
                                }
                            } catch (e: Exception) {
                                onFailure.invoke(
                                    "Uh oh! Your request could not be completed.",
                                    ErrorUtil.getIllustrator(ctx, "DEFAULT_ERROR")
                                )
                            }
                        }
                    })
                }, {
                    onFailure.invoke(
                        "Uh oh! Your request could not be completed.",
                        ErrorUtil.getIllustrator(ctx, "INVALID_TOKEN")
                    )
                })
            } else {
                onFailure.invoke(
                    "Uh oh! Your request could not be completed.",
                    ErrorUtil.getIllustrator(ctx, "PARAM_MISSING")
                )
            }
        } else {
            onFailure.invoke(
                "No Internet Available",
                ErrorUtil.getIllustrator(ctx, "NO_INTERNET_ERROR")
            )
        }
    }

    /**
     * Loads conversations through the V2 endpoint via ApiUtil, without the connectivity and
     * parameter checks used above; if the application context is null, nothing runs and neither
     * callback is invoked.
     */
    override fun fetchConversationsV2(
        network: Int,
        onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,
        onFailure: (error_type: String, illustrationModel: IllustrationModel) -> Unit
    ) {
        ApplicationSingleton.mContext?.let { context ->
            val networkName = SocialNetworkUtil.getNetworkName(network)
            val urlConstants = URLConstants(context)
            // URLConstants builds the whole URL from the network name, so no query string is
            // assembled here.
            val url = urlConstants.getConversationV2(networkName)
            // The portal header is read fresh from the session at call time, not from the
            // portal_id captured at construction.
            val headers = hashMapOf("portal" to SessionManager(context).currentPortalId)
            MLog.e("fetchConversationsV2", "URL $url")
            ApiUtil().setExtraHeader(headers)
                .executeSync(context, ApiUtil.Action.GET, url, callback = object : ApiUtil.ZSCallBack {
                    // The response string is parsed with the presenter's context ctx, not the
                    // application context used for the request.
                    override fun onSuccess(response: String) {
                        MLog.e("fetchConversationsV2", "Response $response")
                        val conversationList: ArrayList<ConversationsListViewModel> =
                            MessageParsers.getConversationsV2(ctx, presenter, response)
                        onSuccess.invoke(conversationList)
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.e("fetchConversationsV2", "error $message")
                        // ApiUtil's failure type serves both as the error text shown to the caller
                        // and as the key for choosing the illustration.
                        onFailure.invoke(type, ErrorUtil.getIllustrator(ctx, type))
                    }
                })
        }
    }

    /**
     * Loads the next V2 page; the cursor from the previous response is required and sent as the
     * c_cursor parameter.
     */
    override fun refetchConversationsV2(
        network: Int,
        cursor: String,
        onSuccess: (ArrayList<ConversationsListViewModel>) -> Unit,
        onFailure: (error_type: String, illustrationModel: IllustrationModel) -> Unit
    ) {
        ApplicationSingleton.mContext?.let { context ->
            val networkName = SocialNetworkUtil.getNetworkName(network)
            val urlConstants = URLConstants(context)
            // The map is handed to URLConstants, which is responsible for placing c_cursor in the
            // URL.
            val params = hashMapOf("c_cursor" to cursor)
            val url = urlConstants.getConversationV2(networkName, params)
            val headers = hashMapOf("portal" to SessionManager(context).currentPortalId)
            // Logging reuses the fetchConversationsV2 tag, so first-page and next-page requests
            // appear together in the logs.
            MLog.e("fetchConversationsV2", "URL $url")
            ApiUtil().setExtraHeader(headers)
                .executeSync(context, ApiUtil.Action.GET, url, callback = object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.e("fetchConversationsV2", "Response $response")
                        // Each page is parsed the same way as the first V2 load, so the caller can
                        // append the returned list to the existing one.
                        val conversationList: ArrayList<ConversationsListViewModel> =
                            MessageParsers.getConversationsV2(ctx, presenter, response)
                        onSuccess.invoke(conversationList)
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.e("fetchConversationsV2", "error $message")
                        onFailure.invoke(type, ErrorUtil.getIllustrator(ctx, type))
                    }
                })
        }
    }
}
