/*
 * Builds and sends the OkHttp request that reloads one monitor column from a paging cursor. The
 * request is chosen first by the column's network and then by its type string. Each supported pair
 * checks its ids with ParamCheck.canMakeCall, then stores a request carrying the auth token, user
 * agent and app version in interactor.req. Any unsupported pair, or a failed check, reports
 * "Something went wrong!!!" and returns before a call is made. Otherwise the stored request is
 * enqueued with ReloadMonitorColumnCallback, which parses the reply per network and delivers the
 * result to the same onSuccess or onFailure.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import java.net.URLEncoder
import okhttp3.Request

/**
 * Invoked with the token, the user agent and the app version. These become the Authorization,
 * User-Agent and app version headers of every request built here, while cursor fills the after
 * query parameter of each URL.
 */
internal class ReloadMonitorColumnRequest(private val selectedMonitorColumn: MonitorCardsModel,
                                          private val userId: String,
                                          private val interactor: MonitorSaveInteractorImpl,
                                          private val cursor: String?,
                                          private val onFailure: (error: String) -> Unit,
                                          private val onSuccess: (postList: java.util.ArrayList<ViewModel>) -> Unit) :
    (String, String, String) -> Unit {
    override fun invoke(token: String, userAgent: String, version: String) {
        // Every leaf of this two-level dispatch does one of two things: it assigns interactor.req,
        // or it calls onFailure and returns. Because of that, the code after the dispatch only
        // ever sees a request built for this column.
        if (selectedMonitorColumn.network == "facebook") {
            when (selectedMonitorColumn.type) {
                "6" -> {
                    // The user timeline puts the column id in the path, so the column id is
                    // checked together with the portal, brand and zuid values.
                    if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        // The request is kept on the shared interactor rather than in a local, and
                        // the logging and enqueue at the end read it back from there. The cursor
                        // is URL-encoded as UTF-8, so characters such as & or = in it stay inside
                        // the after value.
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/facebook/" + selectedMonitorColumn.columnId + "/usertimeline?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                "8" -> {
                    // Mentions put userId in the path, so userId, not the column id, is the value
                    // checked here.
                    if (ParamCheck.canMakeCall(userId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/facebook/" + userId + "/mentions?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version).build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                else -> {
                    // Only types 6 and 8 have a Facebook reload request, so any other type fails
                    // without a network call.
                    onFailure("Something went wrong!!!")
                    return
                }
            }
        } else if (selectedMonitorColumn.network == "twitter") {
            when (selectedMonitorColumn.type) {
                "1" -> {
                    // Keyword search sends the column id as searchkey. It is URL-encoded as UTF-8,
                    // so a key of "a b" goes out as a+b, and searchtype is fixed to keyword.
                    if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/twitter/search?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&searchkey=" + URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8") + "&searchtype=keyword&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                "2" -> {
                    // The list request uses both ids: userId in the path segment before lists, and
                    // the column id as the list id after it. Only the column id is passed to
                    // ParamCheck.
                    if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/twitter/" + userId + "/lists/" + selectedMonitorColumn.columnId + "/tweets?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                "3" -> {
                    // Mentions, home timeline and likes (types 3, 4 and 5) share one URL shape,
                    // userId plus an endpoint name, and each checks userId.
                    if (ParamCheck.canMakeCall(userId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/twitter/" + userId + "/mentions?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version).build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                "4" -> {
                    if (ParamCheck.canMakeCall(userId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/twitter/" + userId + "/hometimeline?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version).build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                "5" -> {
                    if (ParamCheck.canMakeCall(userId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/twitter/" + userId + "/likes?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                "6" -> {
                    // Like the Facebook type 6, the Twitter user timeline takes the account from
                    // the column id, not from userId.
                    if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/twitter/" + selectedMonitorColumn.columnId + "/usertimeline?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                else -> {
                    // Twitter types outside 1 to 6 have no reload request and end here without a
                    // call.
                    onFailure("Something went wrong!!!")
                    return
                }
            }
        } else if (selectedMonitorColumn.network == "instagram") {
            when (selectedMonitorColumn.type) {
                "1" -> {
                    // Instagram supports only keyword search (type 1), built the same way as the
                    // Twitter search URL, with the encoded column id as searchkey.
                    if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url((interactor.base_domain + "/directapi/instagram/search?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&searchkey=" + URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8") + "&searchtype=keyword&after=" + URLEncoder.encode(cursor.toString(), "UTF-8")))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                else -> {
                    // Any other Instagram type reports failure before a request exists.
                    onFailure("Something went wrong!!!")
                    return
                }
            }
        } else if (selectedMonitorColumn.network == "googlemybusiness") {
            when (selectedMonitorColumn.type) {
                "3" -> {
                    // Reviews (type 3) and questions (type 11) both take userId in the path. The
                    // callback tells them apart by this same type string when choosing a parser.
                    if (ParamCheck.canMakeCall(userId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/googlemybusiness/" + userId + "/reviews?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                "11" -> {
                    if (ParamCheck.canMakeCall(userId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                        interactor.req = Request.Builder()
                            .url(interactor.base_domain + "/directapi/googlemybusiness/" + userId + "/questions?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&after=" + URLEncoder.encode(cursor.toString(), "UTF-8"))
                            .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            .addHeader(APIHeaders.USER_AGENT, userAgent)
                            .addHeader(APIHeaders.APP_VERSION, version)
                            .build()
                    } else {
                        onFailure("Something went wrong!!!")
                        return
                    }
                }
                else -> {
                    // Google My Business types other than 3 and 11 fail here.
                    onFailure("Something went wrong!!!")
                    return
                }
            }
        } else {
            onFailure("Something went wrong!!!")
            return
        }
        // Reached only after a branch above has assigned interactor.req, so the logged URL is the
        // one about to be sent, with its encoded cursor.
        MLog.e("LINK INFO URL", interactor.req.url.toString())
        // enqueue runs the call on OkHttp's dispatcher threads and returns at once. The outcome
        // arrives later through ReloadMonitorColumnCallback, off the calling thread, so onSuccess
        // and onFailure must not assume the thread that invoked this method.
        interactor.client.newCall(interactor.req).enqueue(ReloadMonitorColumnCallback(onFailure, selectedMonitorColumn, interactor, onSuccess))
    }
}
