/*
 * Loads and pages the posts shown in one monitor column, choosing a backend endpoint from the
 * column's network name and type. loadMonitorColumn checks connectivity and the channel's stored
 * status, then builds a directapi URL and sends it through IAMUtil and the shared OkHttp client.
 * Its response goes to a per-network parser, and a failed request or parse falls back to cached
 * monitor data. reloadMonitorColumn builds the same URLs with an extra after cursor for the next
 * page, without the cache fallback. The two V2 methods instead fetch a mentions URL from
 * URLConstants through ApiUtil with a portal header and parse it with LinkedinParsers; every path
 * answers through the onSuccess or onFailure lambdas.
 */
package com.zoho.zohosocial.main.monitor.model.interactors.handler

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.GmbParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.LinkedinParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNPostType
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

/**
 * The presenter supplies the Android context at construction and is handed to every parser, so the
 * parsed ViewModels are built against it. All fields below are filled once, when the instance is
 * created, and are never reassigned.
 */
class MonitorHandlerInteractorImpl(var presenter: MonitorHandlerPresenterImpl) : MonitorHandlerInteractor {

    /**
     * Passed with the method name to IAMUtil.makeApiRequest, so requests from this class can be
     * told apart.
     */
    val TAG = "MonitorHandlerInteractorImpl"

    /**
     * Read from the presenter's contract during construction, so the contract must already expose
     * myContext when this interactor is created.
     */
    val ctx: Context = presenter.contract.myContext

    /**
     * These three ids are read from the session only once and then reused in every URL and
     * parameter check. A later switch of brand or portal is not seen here, while the channel
     * lookup and the GMB brand lookup below read currentBrandId again on each call.
     */
    val brand_id = SessionManager(ctx).currentBrandId
    val portal_id = SessionManager(ctx).currentPortalId
    val zuid = SessionManager(ctx).currentZuid

    /**
     * One client is shared by all requests of this instance; each request gets its own Call from
     * newCall.
     */
    val client = ApiCalls().myClient
    /**
     * Prefix of every directapi URL built in loadMonitorColumn and reloadMonitorColumn.
     */
    val base_domain = Build(ctx).baseDomain

    /**
     * Fetches the first page of a column. onSuccess gets the parsed posts, a NetworkObject
     * constant and the column; onFailure gets a message, a NetworkConstants code and the network
     * id from getNetworkObjectFromName. For example, no connection gives ("No Internet Available",
     * NO_INTERNET, id), and a channel whose status is not "1" gives CHANNEL_RECONNECT. isReload is
     * accepted but not read in this body.
     */
    override fun loadMonitorColumn(
        selectedMonitorColumn: MonitorCardsModel,
        userId: String,
        onSuccess: (ArrayList<ViewModel>, Int, MonitorCardsModel) -> Unit,
        onFailure: (String, Int, Int) -> Unit,
        isReload: Boolean
    ) {
        MLog.e("INTERACTOR", selectedMonitorColumn.toString())

        // Integer id of the column's network. It is the key into the channel map and the third
        // argument of every onFailure call in this method.
        val networkType = SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn.network) // network id

        // The whole method body runs in a new IO coroutine, so the call returns at once. Every
        // callback then fires off the main thread, either here or on an OkHttp callback thread,
        // and the caller must switch threads before touching views.
        CoroutineScope(Dispatchers.IO).launch {
            if (NetworkUtil.isConnected()) {
                // The channel map is keyed by network id and built for the brand id read now from
                // the session, not the brand_id field.
                val rChannelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)     // get channel status
                val rChannel = rChannelMap[networkType]

                // A network with no entry in the map gives a null rChannel, which also fails this
                // test and ends in the CHANNEL_RECONNECT failure below.
                if (rChannel?.status == "1") {
                    val monitorNetworkName = selectedMonitorColumn.network
                    // Stays empty when no branch below matches the network and type, or when a
                    // branch's parameter check fails. The final check before the request treats
                    // that empty value as a missing parameter.
                    var SN_URL = ""

                    when (monitorNetworkName) {
                        "twitter" -> {
                            when (selectedMonitorColumn.type) {
                                // The keyword is URL-encoded before it goes into searchkey, so
                                // spaces and symbols survive. For example, columnId "spring sale"
                                // is sent as searchkey=spring+sale.
                                MonitorTypeConstants.TW_KEYWORD -> {
                                    if (ParamCheck.canMakeCall(
                                            selectedMonitorColumn.columnId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/twitter/search?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&searchkey=${
                                                URLEncoder.encode(
                                                    selectedMonitorColumn.columnId, "UTF-8"
                                                )
                                            }&searchtype=keyword"
                                    }
                                }

                                // The list id from columnId sits in the path under the account's
                                // userId, so both values have to be present in the URL.
                                MonitorTypeConstants.TW_LIST -> {
                                    if (ParamCheck.canMakeCall(
                                            selectedMonitorColumn.columnId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/twitter/$userId/lists/${selectedMonitorColumn.columnId}/tweets?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }

                                // The mentions, home timeline and likes branches check and use
                                // only userId; the column's own id plays no part in these URLs.
                                MonitorTypeConstants.TW_MENTIONS -> {
                                    if (ParamCheck.canMakeCall(
                                            userId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/twitter/$userId/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }

                                MonitorTypeConstants.TW_TIMELINE -> {
                                    if (ParamCheck.canMakeCall(
                                            userId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/twitter/$userId/hometimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }

                                MonitorTypeConstants.TW_LIKES -> {
                                    if (ParamCheck.canMakeCall(
                                            userId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/twitter/$userId/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }

                                MonitorTypeConstants.TW_USER -> {
                                    if (ParamCheck.canMakeCall(
                                            selectedMonitorColumn.columnName,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        // The path here carries the column's columnId instead of
                                        // userId, so the timeline fetched is that of the account
                                        // stored in the column.
                                        SN_URL =
                                            "$base_domain/directapi/twitter/${selectedMonitorColumn.columnId}/usertimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }
                            }
                        }

                        "facebook" -> {
                            when (selectedMonitorColumn.type) {
                                MonitorTypeConstants.FB_PAGE_MENTIONS -> {
                                    // Page mentions are addressed by userId, in the same URL shape
                                    // as the Twitter and LinkedIn mentions endpoints.
                                    if (ParamCheck.canMakeCall(
                                            userId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/facebook/${userId}/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }

                                "6" -> {
                                    // This branch is matched on the raw type string "6" rather
                                    // than a MonitorTypeConstants value, and it places columnId in
                                    // the path.
                                    if (ParamCheck.canMakeCall(
                                            selectedMonitorColumn.columnId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/facebook/${selectedMonitorColumn.columnId}/usertimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }
                            }
                        }

                        "instagram" -> {
                            when (selectedMonitorColumn.type) {
                                MonitorTypeConstants.IN_HASHTAG -> {
                                    // Instagram hashtag columns use the same search URL shape as
                                    // the Twitter keyword branch, with the encoded columnId as
                                    // searchkey and searchtype=keyword.
                                    if (ParamCheck.canMakeCall(
                                            selectedMonitorColumn.columnId,
                                            portal_id,
                                            brand_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/instagram/search?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&searchkey=${
                                                URLEncoder.encode(
                                                    selectedMonitorColumn.columnId, "UTF-8"
                                                )
                                            }&searchtype=keyword"
                                    }
                                }
                            }
                        }

                        "linkedin" -> {
                            when (selectedMonitorColumn.type) {
                                MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS -> {
                                    // LinkedIn columns only have a mentions branch here; note that
                                    // the response handling further down has no linkedin case.
                                    if (ParamCheck.canMakeCall(
                                            userId,
                                            brand_id,
                                            portal_id,
                                            zuid
                                        )
                                    ) {
                                        SN_URL =
                                            "$base_domain/directapi/linkedin/${userId}/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }
                            }
                        }

                        "googlemybusiness" -> {
                            when(selectedMonitorColumn.type){
                                // Both Google My Business types are addressed by userId and differ
                                // only in the last path segment, reviews or questions.
                                MonitorTypeConstants.GMB_REVIEWS ->{
                                    if(ParamCheck.canMakeCall(userId,portal_id,brand_id,zuid)){
                                        SN_URL =
                                            "$base_domain/directapi/googlemybusiness/${userId}/reviews?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }
                                MonitorTypeConstants.GMB_USER_QUESTIONS ->{
                                    if(ParamCheck.canMakeCall(userId,portal_id,brand_id,zuid)){
                                        SN_URL =
                                            "$base_domain/directapi/googlemybusiness/${userId}/questions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
                                    }
                                }
                            }
                        }
                    }

                    // SN_URL is part of this check, so an unmatched network or type, or a failed
                    // branch check, ends here with "Missing Params" and GENERAL_ERROR instead of
                    // sending a request. For example, a facebook column of any type other than
                    // FB_PAGE_MENTIONS or "6" leaves SN_URL empty and lands in the else branch
                    // below.
                    if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, SN_URL)) {
                        // The first lambda gets a request builder for SN_URL and sends it. The
                        // second lambda is the token path and reports "Invalid Token".
                        IAMUtil.makeApiRequest(ctx, TAG, "loadMonitorColumn",

                            SN_URL,

                            {
                                // Builds the final request from the builder that makeApiRequest
                                // prepared; the URL is logged before it is sent.
                                val postReq = it.build()
                                MLog.e("MONITOR HANDLER URL", postReq.url.toString())
                                // enqueue sends the request without blocking, and both overrides
                                // below run later on an OkHttp thread.
                                client.newCall(postReq).enqueue(object : Callback {
                                    override fun onFailure(call: Call, e: IOException) {
                                        // A transport failure does not report the error at once:
                                        // loadCachedData first tries cached posts for this column,
                                        // and only when none exist does it report GENERAL_ERROR.
                                        loadCachedData(selectedMonitorColumn, onSuccess, onFailure, "Something went wrong!!!", NetworkConstants.GENERAL_ERROR)
                                    }

                                    override fun onResponse(call: Call, response: Response) {
                                        try {
                                            // The body can be read only once, so the text is kept
                                            // in jsonData and reused by every parser below.
                                            val jsonData: String? = response.body?.string()
                                            MLog.e("Rep", jsonData.toString())

                                            val data: ArrayList<ViewModel> = ArrayList()

                                            // Text that is not a JSON object makes this
                                            // constructor throw; the catch at the end then falls
                                            // back to cached data.
                                            val jObj = JSONObject(jsonData)
                                            // A "data" key wins over "error": a response carrying
                                            // both is parsed as posts, and its error is ignored.
                                            if (jObj.has("data")) {
                                                when (selectedMonitorColumn.network) {
                                                    "twitter" -> {
                                                        // Each branch parses the whole body and delivers it
                                                        // together with the NetworkObject constant that
                                                        // matches the network, for example TWITTER_USER
                                                        // here.
                                                        val twitterPost = TwitterParsers.getTwitterPost(
                                                            jsonData, presenter
                                                        )
                                                        data.addAll(twitterPost)
                                                        onSuccess.invoke(
                                                            twitterPost, NetworkObject.TWITTER_USER, selectedMonitorColumn
                                                        )
                                                    }

                                                    "instagram" -> {
                                                        val instagramPosts = InstagramParsers.getInstagramPosts(
                                                            jsonData, presenter
                                                        )
                                                        data.addAll(instagramPosts)
                                                        onSuccess.invoke(
                                                            instagramPosts, NetworkObject.INSTAGRAM_USER, selectedMonitorColumn
                                                        )
                                                    }

                                                    "facebook" -> {
                                                        // The Facebook parser is told that the posts belong
                                                        // to a page through FACEBOOK_PAGE, and the same
                                                        // constant is passed on to onSuccess.
                                                        val facebookPost = FacebookParsers.getFacebookPost(
                                                            jsonData, presenter,
                                                            NetworkObject.FACEBOOK_PAGE
                                                        )
                                                        data.addAll(facebookPost)
                                                        onSuccess.invoke(
                                                            facebookPost, NetworkObject.FACEBOOK_PAGE, selectedMonitorColumn
                                                        )
                                                    }
                                                    "googlemybusiness" ->{
                                                        // Google My Business needs a second choice by column
                                                        // type, because reviews and questions use different
                                                        // parsers.
                                                        when(selectedMonitorColumn.type){
                                                            MonitorTypeConstants.GMB_REVIEWS ->{
                                                                val gmbPosts = GmbParsers.getMonitorGmbPosts(
                                                                    jsonData,
                                                                    presenter)
                                                                data.addAll(gmbPosts)
                                                                onSuccess.invoke(
                                                                    gmbPosts, NetworkObject.GOOGLE_MY_BUSINESS_PAGE, selectedMonitorColumn
                                                                )
                                                            }
                                                            MonitorTypeConstants.GMB_USER_QUESTIONS ->{
                                                                // The questions parser also takes the RBrand of the
                                                                // brand currently in the session, read at this point
                                                                // rather than from the brand_id field.
                                                                var undefinedBrand: RBrand = SessionManager(ctx).getCurrentBrand(
                                                                    SessionManager(ctx).currentBrandId
                                                                )
                                                                val gmbQuestions = GmbParsers.getMonitorGmbQuestions(jsonData,presenter,undefinedBrand)
                                                                data.addAll(gmbQuestions)
                                                                onSuccess.invoke(
                                                                    gmbQuestions, NetworkObject.GOOGLE_MY_BUSINESS_PAGE, selectedMonitorColumn
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (jObj.has("error")) {
                                                // optJSONObject returns null when "error" is not an
                                                // object, and in that case this branch invokes
                                                // neither callback.
                                                val jData = jObj.optJSONObject("error")
                                                if (jData != null) {
                                                    // optInt yields 0 when a key is missing or not a
                                                    // number, so an error without a code goes to the
                                                    // code-0 branch below.
                                                    val code: Int = jData.optInt("code")
                                                    val subCode: Int = jData.optInt("error_subcode")

                                                    val hasMsg = jData.has("message")

                                                    if (hasMsg) {
                                                        val message: String =
                                                            jData.optString("message")
                                                        // Checked before any code: each word is matched
                                                        // case-insensitively anywhere in the message. For
                                                        // example, "Rate limit exceeded" contains "rate" and
                                                        // reports THROTTLE_LIMIT, whatever code and subcode
                                                        // came with it.
                                                        if (message.contains(
                                                                "throttle",
                                                                true
                                                            ) || message.contains(
                                                                "rate",
                                                                true
                                                            ) || message.contains("limit", true)
                                                        ) {
                                                            onFailure.invoke(
                                                                "Throttle limit!!!",
                                                                NetworkConstants.THROTTLE_LIMIT, networkType
                                                            )
                                                        } else {
                                                            // A non-zero code goes on to the code switch below.
                                                            // A missing or zero code skips it and reports
                                                            // GENERAL_ERROR.
                                                            if (code != 0) {
                                                                when (code) {
                                                                    // Only code 200 together with subcode 2069033 gets
                                                                    // its own result, UNAVAILABLE_FEATURE. Code 200 with
                                                                    // any other subcode, and every other non-zero code,
                                                                    // reports GENERAL_ERROR.
                                                                    200 -> {
                                                                        when (subCode) {
                                                                            2069033 -> {
                                                                                onFailure.invoke(
                                                                                    "Unavailable feature on new Page experience",
                                                                                    NetworkConstants.UNAVAILABLE_FEATURE, networkType
                                                                                )
                                                                            }

                                                                            else -> {
                                                                                onFailure.invoke(
                                                                                    "Something went wrong!!!",
                                                                                    NetworkConstants.GENERAL_ERROR, networkType
                                                                                )
                                                                            }
                                                                        }
                                                                    }

                                                                    else -> {
                                                                        onFailure.invoke(
                                                                            "Something went wrong!!!",
                                                                            NetworkConstants.GENERAL_ERROR, networkType
                                                                        )
                                                                    }
                                                                }

                                                            } else {
                                                                onFailure.invoke(
                                                                    "Something went wrong!!!",
                                                                    NetworkConstants.GENERAL_ERROR, networkType
                                                                )
                                                            }
                                                        }
                                                    } else {
                                                        // An error object without a "message" key is
                                                        // reported as GENERAL_ERROR, and its code is not
                                                        // examined.
                                                        onFailure.invoke("Something went wrong!!!", NetworkConstants.GENERAL_ERROR, networkType)
                                                    }
                                                }
                                            } else {
                                                // A JSON body with neither "data" nor "error" counts
                                                // as a general failure, and unlike a parse error it
                                                // does not fall back to the cache.
                                                onFailure.invoke("Something went wrong!!!", NetworkConstants.GENERAL_ERROR, networkType)
                                            }
                                        } catch (e: Exception) {
                                            // Any parse or parser exception is handled like a
                                            // transport failure: cached posts are delivered if
                                            // present, otherwise GENERAL_ERROR.
                                            loadCachedData(
                                                selectedMonitorColumn, onSuccess, onFailure, "Something went wrong!!!", NetworkConstants.GENERAL_ERROR)
                                        }
                                    }
                                })
                            },

                            {
                                onFailure.invoke("Invalid Token", NetworkConstants.GENERAL_ERROR, networkType)
                            }
                        )

                    } else {
                        // Reached when the network or type had no matching branch or a required id
                        // was missing, since SN_URL is then still empty.
                        onFailure.invoke("Missing Params", NetworkConstants.GENERAL_ERROR, networkType)
                    }

                } else {
                    // Also reached when the network has no channel entry at all for the current
                    // brand.
                    onFailure.invoke("Reconnect Network", NetworkConstants.CHANNEL_RECONNECT, networkType)
                }
            } else {
                // Offline, the cache is not consulted; only a failed request or parse reaches
                // loadCachedData.
                onFailure.invoke("No Internet Available", NetworkConstants.NO_INTERNET, networkType)
            }
        }
    }

    /**
     * Reads the cached JSON stored under the MONITOR post type and the column's id, and decodes it
     * with Gson into a ViewModel list. An absent or empty cache reports the given error string and
     * type; otherwise the list, minus its first element, goes to onSuccess with the numeric
     * network id as the second argument. Any exception is only logged, so neither callback runs
     * then.
     */
    private fun loadCachedData(
        selectedMonitorColumn: MonitorCardsModel, onSuccess: (ArrayList<ViewModel>, Int, MonitorCardsModel) -> Unit,
        onFailure: (String, Int, Int) -> Unit, ErrorString: String, errorType: Int
    ) {
        try {
            val networkType = SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn.network)
            val getSNData = SNDbManipulation(ctx).getSNData(SNPostType.MONITOR.toString(), selectedMonitorColumn.id)
            // Gson returns null when given null text, so a missing cache entry reaches the
            // isNullOrEmpty test below as null rather than throwing.
            val snData = Gson().fromJson<ArrayList<ViewModel>>(getSNData, object : TypeToken<ArrayList<ViewModel>>() {}.type)
            if (snData.isNullOrEmpty()) {
                onFailure.invoke(ErrorString, errorType, networkType)
            } else {
                // Only the first entry is dropped. For example, five cached items deliver four,
                // and a single cached item delivers an empty list to onSuccess rather than
                // reporting a failure.
                snData.removeAt(0)
                onSuccess.invoke(snData, networkType, selectedMonitorColumn)
            }
        } catch (e: Exception) {
            MLog.e("CACHE DATA", e.toString())
        }

    }


    /**
     * Fetches the page after cursor. Unlike loadMonitorColumn, it runs on the caller's thread up
     * to the request lambda and does not check the channel status. Its onFailure takes a message
     * and the column's network name instead of numeric codes. Every URL matches its
     * loadMonitorColumn counterpart plus an after= cursor parameter.
     */
    override fun reloadMonitorColumn(
        cursor: String?,
        selectedMonitorColumn: MonitorCardsModel,
        userId: String,
        onSuccess: (ArrayList<ViewModel>, Int, MonitorCardsModel) -> Unit,
        onFailure: (String, String) -> Unit
    ) {

        if (NetworkUtil.isConnected()) {
            // cursor is checked together with the session ids, so a null cursor ends in "Missing
            // Params" before any URL is built.
            if (ParamCheck.canMakeCall(brand_id, portal_id, zuid, cursor)) {
                val monitorNetworkName = selectedMonitorColumn.network

                var SN_URL = ""

                when (monitorNetworkName) {
                    "twitter" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.TW_KEYWORD -> {
                                if (ParamCheck.canMakeCall(
                                        selectedMonitorColumn.columnId,
                                        brand_id,
                                        portal_id,
                                        zuid
                                    )
                                ) {
                                    // Both the keyword and the cursor are URL-encoded. For
                                    // example, a cursor "a b/c" is sent as after=a+b%2Fc. The
                                    // cursor.toString() call only turns the nullable type into a
                                    // String, since the check above has already passed.
                                    SN_URL =
                                        "$base_domain/directapi/twitter/search?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&searchkey=${
                                            URLEncoder.encode(
                                                selectedMonitorColumn.columnId,
                                                "UTF-8"
                                            )
                                        }&searchtype=keyword&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }

                            MonitorTypeConstants.TW_LIST -> {
                                if (ParamCheck.canMakeCall(
                                        selectedMonitorColumn.columnId,
                                        brand_id,
                                        portal_id,
                                        zuid
                                    )
                                ) {
                                    SN_URL =
                                        "$base_domain/directapi/twitter/$userId/lists/${selectedMonitorColumn.columnId}/tweets?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }

                            MonitorTypeConstants.TW_MENTIONS -> {
                                if (ParamCheck.canMakeCall(userId, brand_id, portal_id, zuid)) {
                                    SN_URL =
                                        "$base_domain/directapi/twitter/$userId/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }

                            MonitorTypeConstants.TW_TIMELINE -> {
                                if (ParamCheck.canMakeCall(userId, brand_id, portal_id, zuid)) {
                                    SN_URL =
                                        "$base_domain/directapi/twitter/$userId/hometimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }

                            MonitorTypeConstants.TW_LIKES -> {
                                if (ParamCheck.canMakeCall(userId, brand_id, portal_id, zuid)) {
                                    SN_URL =
                                        "$base_domain/directapi/twitter/$userId/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }

                            // Same check and path as the first-page TW_USER branch, with only the
                            // encoded cursor added.
                            MonitorTypeConstants.TW_USER -> {
                                if (ParamCheck.canMakeCall(
                                        selectedMonitorColumn.columnName,
                                        brand_id,
                                        portal_id,
                                        zuid
                                    )
                                ) {
                                    SN_URL =
                                        "$base_domain/directapi/twitter/${selectedMonitorColumn.columnId}/usertimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }
                        }
                    }

                    "facebook" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.FB_PAGE_MENTIONS -> {
                                if (ParamCheck.canMakeCall(userId, brand_id, portal_id, zuid)) {
                                    SN_URL =
                                        "$base_domain/directapi/facebook/${userId}/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }

                            "6" -> {
                                if (ParamCheck.canMakeCall(
                                        selectedMonitorColumn.columnId,
                                        brand_id,
                                        portal_id,
                                        zuid
                                    )
                                ) {
                                    // This branch inserts the cursor without URLEncoder, unlike
                                    // the others, so the cursor must already be URL-safe for this
                                    // type.
                                    SN_URL =
                                        "$base_domain/directapi/facebook/${selectedMonitorColumn.columnId}/usertimeline?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=$cursor"
                                }
                            }
                        }
                    }

                    "instagram" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.IN_HASHTAG -> {
                                if (ParamCheck.canMakeCall(
                                        selectedMonitorColumn.columnId,
                                        portal_id,
                                        brand_id,
                                        zuid
                                    )
                                ) {
                                    SN_URL =
                                        "$base_domain/directapi/instagram/search?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&searchkey=${
                                            URLEncoder.encode(
                                                selectedMonitorColumn.columnId,
                                                "UTF-8"
                                            )
                                        }&searchtype=keyword&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }
                        }
                    }
                    "linkedin" -> {
                        when (selectedMonitorColumn.type) {
                            MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS -> {
                                // The parameter order passed here is portal_id before brand_id,
                                // the reverse of the Twitter branches; each id is still placed in
                                // its own named query parameter.
                                if (ParamCheck.canMakeCall(
                                        userId,
                                        portal_id,
                                        brand_id,
                                        zuid
                                    )
                                ) {
                                    SN_URL =
                                        "$base_domain/directapi/linkedin/${userId}/mentions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }
                        }
                    }

                    "googlemybusiness" -> {
                        when(selectedMonitorColumn.type){
                            MonitorTypeConstants.GMB_REVIEWS ->{
                                if(ParamCheck.canMakeCall(userId,portal_id,brand_id, zuid)){
                                    SN_URL =
                                        "$base_domain/directapi/googlemybusiness/${userId}/reviews?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }
                            MonitorTypeConstants.GMB_USER_QUESTIONS ->{
                                if(ParamCheck.canMakeCall(userId,portal_id,brand_id,zuid)){
                                    SN_URL =
                                        "$base_domain/directapi/googlemybusiness/${userId}/questions?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&after=${
                                            URLEncoder.encode(
                                                cursor.toString(),
                                                "UTF-8"
                                            )
                                        }"
                                }
                            }
                        }
                    }
                }



                // The token path reports "Invalid Token" with the network name, matching this
                // method's two-string failure signature.
                IAMUtil.makeApiRequest(ctx, TAG, "reloadMonitorColumn",

                    SN_URL,

                    {
                        // The request is built and sent from a new IO coroutine, so the OkHttp
                        // work does not start on the thread that called makeApiRequest.
                        CoroutineScope(Dispatchers.IO).launch {
                            val postReq = it.build()
                            MLog.e("LINK INFO URL", postReq.url.toString())

                            client.newCall(postReq).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    // Transport failures pass the exception text on as the
                                    // message; there is no cache fallback when paging.
                                    onFailure.invoke(e.toString(), selectedMonitorColumn.network)
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    try {
                                        val jsonData: String? = response.body?.string()
                                        MLog.e("Rep", jsonData.toString())
                                        val jObj = JSONObject(jsonData)

                                        if (jObj.has("data")) {

                                            when (selectedMonitorColumn.network) {
                                                "twitter" -> {
                                                    val mTwitterPost =
                                                        TwitterParsers.getTwitterPost(
                                                            jsonData,
                                                            presenter
                                                        )

                                                    // For Twitter the first parsed tweet of the next
                                                    // page is dropped before delivery. The isNotEmpty
                                                    // guard keeps removeAt(0) from throwing on an empty
                                                    // page, which is then delivered as an empty list.
                                                    if (mTwitterPost.isNotEmpty()) {
                                                        mTwitterPost.removeAt(0)
                                                    }

                                                    onSuccess(
                                                        mTwitterPost,
                                                        NetworkObject.TWITTER_USER,
                                                        selectedMonitorColumn
                                                    )

                                                }

                                                "instagram" -> {
                                                    // Instagram, Facebook and Google My Business pages
                                                    // are delivered whole; only the Twitter branch drops
                                                    // an item.
                                                    val mInstagramPost =
                                                        InstagramParsers.getInstagramPosts(
                                                            jsonData,
                                                            presenter
                                                        )
                                                    onSuccess(
                                                        mInstagramPost,
                                                        NetworkObject.INSTAGRAM_USER,
                                                        selectedMonitorColumn
                                                    )
                                                }

                                                "facebook" -> {
                                                    val mFbPost = FacebookParsers.getFacebookPost(
                                                        jsonData,
                                                        presenter,
                                                        NetworkObject.FACEBOOK_PAGE
                                                    )

                                                    onSuccess(
                                                        mFbPost,
                                                        NetworkObject.FACEBOOK_PAGE,
                                                        selectedMonitorColumn
                                                    )
                                                }
                                                
                                                "googlemybusiness" ->{
                                                    when(selectedMonitorColumn.type){
                                                        MonitorTypeConstants.GMB_REVIEWS ->{
                                                            onSuccess.invoke(
                                                                GmbParsers.getMonitorGmbPosts(
                                                                    jsonData, presenter
                                                                ), NetworkObject.GOOGLE_MY_BUSINESS_PAGE, selectedMonitorColumn
                                                            )
                                                        }
                                                        
                                                        // As on the first page, the questions parser gets
                                                        // the brand currently in the session, read afresh
                                                        // here.
                                                        MonitorTypeConstants.GMB_USER_QUESTIONS ->{
                                                            var undefinedBrand: RBrand = SessionManager(ctx).getCurrentBrand(
                                                                SessionManager(ctx).currentBrandId
                                                            )
                                                            onSuccess.invoke(
                                                                GmbParsers.getMonitorGmbQuestions(
                                                                    jsonData, presenter,
                                                                    undefinedBrand
                                                                ), NetworkObject.GOOGLE_MY_BUSINESS_PAGE, selectedMonitorColumn
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Any body without "data" fails with a fixed message;
                                            // error codes and throttle messages are not examined
                                            // when paging.
                                            onFailure.invoke("Something went wrong!!!", selectedMonitorColumn.network)
                                        }
                                    } catch (e: Exception) {
                                        // Parse and parser exceptions are reported with their own
                                        // text rather than the fixed "Something went wrong!!!"
                                        // message.
                                        onFailure.invoke(e.toString(), selectedMonitorColumn.network)
                                    }
                                }
                            })

                        }
                    },

                    {
                        onFailure.invoke("Invalid Token", selectedMonitorColumn.network)
                    }
                )

            } else {
                onFailure.invoke("Missing Params", selectedMonitorColumn.network)
            }
        } else {
            onFailure.invoke("No Internet Available", selectedMonitorColumn.network)
        }
    }

    /**
     * Fetches mentions from the URL that URLConstants.getMentionsV2 gives, instead of a directapi
     * URL, and parses them with LinkedinParsers using the column's network id. Results and
     * failures are always tagged LINKEDIN_PAGE, whatever network the column names. userId is not
     * read in this body.
     */
    override fun loadMonitorColumnV2(
        selectedMonitorColumn: MonitorCardsModel,
        userId: String,
        onSuccess: (ArrayList<ViewModel>, Int, MonitorCardsModel) -> Unit,
        onFailure: (String, Int, Int) -> Unit
    ) {
        // The channel map is read before connectivity is known, so this database read happens even
        // when offline.
        val rChannelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        val networkType = SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn.network)

        // The channel status is checked only when online. Offline, the method goes on to the
        // request, and ApiUtil's NO_INTERNET_ERROR type is turned into NO_INTERNET below.
        if (NetworkUtil.isConnected()) {
            val rChannel = rChannelMap[networkType]
            if (rChannel?.status != "1") {
                onFailure.invoke("Something went wrong!!!", NetworkConstants.CHANNEL_RECONNECT, networkType)
                return
            }
        }
        // With no application context the method returns without calling either callback.
        val context = ApplicationSingleton.mContext ?: return
        val headerMap = HashMap<String, String>()
        // The portal id travels as a "portal" header instead of in the query string.
        headerMap["portal"] = SessionManager(context).currentPortalId
        // A null cursor asks getMentionsV2 for the first page; reloadMonitorColumnV2 passes a real
        // cursor into the same call.
        val url = URLConstants(context).getMentionsV2(null, networkType)
        MLog.v("loadMonitorColumnV2", "loadMonitorColumnV2 url is $url")
        ApiUtil()
            .setExtraHeader(headerMap)
            .executeSync(
                context,
                ApiUtil.Action.GET,
                url,
                null,
                null,
                object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("loadMonitorColumnV2", "loadMonitorColumnV2 Response is $response")
                        // The parser gets the column's network id, while onSuccess below always
                        // reports LINKEDIN_PAGE.
                        val data = LinkedinParsers.getLinkedInPostsV2(
                            response,
                            presenter,
                            networkType
                        )

                        onSuccess(
                            data,
                            NetworkObject.LINKEDIN_PAGE,
                            selectedMonitorColumn
                        )
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("loadMonitorColumnV2", "loadMonitorColumnV2 Error is $message")
                        // Only the exact type string "NO_INTERNET_ERROR" maps to NO_INTERNET;
                        // every other failure type becomes GENERAL_ERROR, always with
                        // LINKEDIN_PAGE as the network.
                        if (type == "NO_INTERNET_ERROR")
                            onFailure("Something went wrong!!!", NetworkConstants.NO_INTERNET, NetworkObject.LINKEDIN_PAGE)
                        else
                            onFailure("Something went wrong!!!", NetworkConstants.GENERAL_ERROR, NetworkObject.LINKEDIN_PAGE)
                    }
                }
            )
    }

    /**
     * Pages mentions after a cursor that cannot be null. Failures report a fixed message and the
     * column's network name. As with loadMonitorColumnV2, there is no connectivity or channel
     * check here, and a missing application context returns without any callback.
     */
    override fun reloadMonitorColumnV2(
        cursor: String,
        selectedMonitorColumn: MonitorCardsModel,
        userId: String,
        onSuccess: (ArrayList<ViewModel>, Int, MonitorCardsModel) -> Unit,
        onFailure: (String, String) -> Unit
    ) {
        val networkType = SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn.network)
        val context = ApplicationSingleton.mContext ?: return
        val headerMap = HashMap<String, String>()
        headerMap["portal"] = SessionManager(context).currentPortalId
        // The URL is always requested for LINKEDIN_PAGE, while networkType from the column is used
        // only for parsing below.
        val url = URLConstants(context).getMentionsV2(cursor, NetworkObject.LINKEDIN_PAGE)
        MLog.v("reloadMonitorColumnV2", "reloadMonitorColumnV2 url is $url")
        ApiUtil()
            .setExtraHeader(headerMap)
            .executeSync(
                context,
                ApiUtil.Action.GET,
                url,
                null,
                null,
                object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        MLog.v("reloadMonitorColumnV2", "reloadMonitorColumnV2 Response is $response")
                        val data = LinkedinParsers.getLinkedInPostsV2(
                            response,
                            presenter,
                            networkType
                        )

                        onSuccess(
                            data,
                            NetworkObject.LINKEDIN_PAGE,
                            selectedMonitorColumn
                        )
                    }

                    override fun onFailure(message: String, type: String) {
                        MLog.v("reloadMonitorColumnV2", "reloadMonitorColumnV2 Error is $message")
                        // The ApiUtil failure type is not used here, so a lost connection and a
                        // server error are reported the same way.
                        onFailure("Something went wrong!!!", selectedMonitorColumn.network)
                    }
                }
            )
    }
}
