/*
 * Builds and sends the POST request that saves a monitor column, choosing the query from the
 * column's network and type. invoke receives the auth token, user agent and app version. It writes
 * the matching OkHttp request into interactor.req, then enqueues it on interactor.client with a
 * SaveMonitorColumnCallback that parses the reply and calls onSuccess or onFailure. The interactor
 * is shared state: its base_domain, brand_id, portal_id and zuid feed every URL, and each call
 * overwrites its req field. A combination with no branch, or whose parameters fail
 * ParamCheck.canMakeCall, ends in one failure message and no network call.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.Request

/**
 * Implements Function3 so an instance can be handed over wherever a (token, userAgent, version) ->
 * Unit is expected, and the caller supplies those values later through invoke. selectedUserId is
 * the search key for the mentions, home timeline, likes and questions types, while columnId is
 * used for the search, lists and user timeline types.
 */
class SaveMonitorColumnAction(
        private val selectedMonitorColumn: MonitorCardsModel,
        private val selectedUserId: String,
        val interactor: MonitorSaveInteractorImpl,
        private val onFailure: (message: String) -> Unit,
        private val onSuccess: () -> Unit
) : Function3<String, String, String, Unit> {

    override fun invoke(token: String, userAgent: String, version: String) {
        // Snapshot of the request the interactor already holds, so the check after the when can
        // tell whether any branch built a new one. runCatching turns an exception from reading req
        // into null, so an unreadable field before and after compares equal.
        val previousReq = runCatching { interactor.req }.getOrNull()
        var failed = false
        // This local wrapper shadows the constructor's onFailure for the rest of invoke. Every
        // rejected-parameter branch goes through it and sets failed, which stops the final check
        // from reporting a second message for the same call.
        val onFailure: (message: String) -> Unit = { failed = true; this.onFailure(it) }

        when {
            // Networks are compared as exact, case-sensitive strings. A network other than these
            // five, or a type not listed under its network, falls through without touching
            // interactor.req and is reported by the check after the when.
            selectedMonitorColumn.network == "facebook" -> {
                when {
                    // Facebook handles only type 8 (searchtype=mentions keyed by selectedUserId)
                    // and type 6 (usertimeline keyed by columnId), so for example type "1" on
                    // facebook builds nothing.
                    selectedMonitorColumn.type == "8" -> {
                        // The request is built only when canMakeCall accepts the search key
                        // together with portal, brand and zuid. On rejection req keeps its old
                        // value and the wrapped onFailure fires.
                        if (ParamCheck.canMakeCall(selectedUserId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            // Every branch sends a POST with an empty FormBody: all parameters
                            // travel in the query string, and post() takes a non-null body. The
                            // Authorization header joins APIHeaders.OAUTHTOKEN and the token with
                            // a single space.
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR" +
                                            "&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&network=facebook" +
                                            "&searchtype=mentions&searchkey=${URLEncoder.encode(selectedUserId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }

                    // Same shape as type 8, but the key is columnId and columnName is also sent as
                    // searchname. Both are encoded, so a column named "Shop News" goes out as
                    // searchname=Shop+News.
                    selectedMonitorColumn.type == "6" -> {
                        if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}" +
                                    "&portal_id=${interactor.portal_id}&network=facebook&searchtype=usertimeline&searchkey=${URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8")}" +
                                    "&searchname=${URLEncoder.encode(selectedMonitorColumn.columnName, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }
                }
            }
            selectedMonitorColumn.network == "twitter" -> {
                // Twitter covers types 1 to 6, each mapped to one searchtype: 1 search, 2 lists, 3
                // mentions, 4 hometimeline, 5 likes, 6 usertimeline. Types 1, 2 and 6 use
                // columnId; the rest use selectedUserId.
                when (selectedMonitorColumn.type) {
                    "1" -> {
                        // URLEncoder.encode applies form encoding, so a keyword like "#summer
                        // sale" is sent as %23summer+sale and cannot split the query string.
                        if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?" +
                                            "prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}&network=twitter&" +
                                            "searchtype=search&searchkey=${URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }

                    "2" -> {
                        if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}" +
                                            "&portal_id=${interactor.portal_id}&network=twitter&searchtype=lists&searchkey=${URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }

                    "3" -> {
                        // Types 3 to 5 ignore the column's own id and search by selectedUserId, so
                        // canMakeCall checks that value here instead of columnId.
                        if (ParamCheck.canMakeCall(selectedUserId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=" +
                                    "${interactor.zuid}&portal_id=${interactor.portal_id}&network=twitter&searchtype=mentions&searchkey=${URLEncoder.encode(selectedUserId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }

                    "4" -> {
                        if (ParamCheck.canMakeCall(selectedUserId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            // The literal is split inside "zuid=", but the concatenation still
                            // yields zuid=<value> like the other branches.
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid" +
                                    "=${interactor.zuid}&portal_id=${interactor.portal_id}&network=twitter&searchtype=hometimeline&searchkey=${URLEncoder.encode(selectedUserId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }

                    "5" -> {
                        if (ParamCheck.canMakeCall(selectedUserId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}" +
                                    "&portal_id=${interactor.portal_id}&network=twitter&searchtype=likes&searchkey=" +
                                            URLEncoder.encode(selectedUserId, "UTF-8"))
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }

                    "6" -> {
                        // The Twitter user timeline mirrors facebook type 6, sending columnName as
                        // searchname alongside columnId.
                        if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}" +
                                            "&portal_id=${interactor.portal_id}&network=twitter&searchtype=usertimeline&searchkey=${URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8")}" +
                                            "&searchname=${URLEncoder.encode(selectedMonitorColumn.columnName, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }
                }
            }
            // Instagram handles only type 1, a keyword search by columnId; any other instagram
            // type is left to the final check.
            selectedMonitorColumn.network == "instagram" -> {
                when (selectedMonitorColumn.type) {
                    "1" -> {

                        if (ParamCheck.canMakeCall(selectedMonitorColumn.columnId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}" +
                                            "&portal_id=${interactor.portal_id}&network=instagram&searchtype=search&searchkey=" +
                                            URLEncoder.encode(selectedMonitorColumn.columnId, "UTF-8"))
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }
                }
            }
            // LinkedIn handles only type 3, mentions keyed by selectedUserId.
            selectedMonitorColumn.network == "linkedin" -> {
                when (selectedMonitorColumn.type) {
                    "3" -> {
                        if (ParamCheck.canMakeCall(selectedUserId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}" +
                                            "&portal_id=${interactor.portal_id}&network=linkedin&searchtype=mentions&searchkey=${URLEncoder.encode(selectedUserId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }
                }
            }
            // Google My Business handles type 3 (mentions) and type 11 (questions), both keyed by
            // selectedUserId and checked like the other account-based types.
            selectedMonitorColumn.network == "googlemybusiness" -> {
                when (selectedMonitorColumn.type) {
                    "3" -> {
                        if (ParamCheck.canMakeCall(selectedUserId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}&portal_id=${interactor.portal_id}" +
                                            "&network=googlemybusiness&searchtype=mentions&searchkey=${URLEncoder.encode(selectedUserId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }

                    "11" -> {
                        if (ParamCheck.canMakeCall(selectedUserId, interactor.portal_id, interactor.brand_id, interactor.zuid)) {
                            interactor.req = Request.Builder()
                                    .url("${interactor.base_domain}/brands/${interactor.brand_id}/monitor?prcode=ZR&zuid=${interactor.zuid}" +
                                            "&portal_id=${interactor.portal_id}&network=googlemybusiness&searchtype=questions&searchkey=${URLEncoder.encode(selectedUserId, "UTF-8")}")
                                    .addHeader(APIHeaders.AUTHORIZATION, "${APIHeaders.OAUTHTOKEN} $token")
                                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                                    .addHeader(APIHeaders.APP_VERSION, version)
                                    .post(FormBody.Builder().build())
                                    .build()
                        } else {
                            onFailure("Something went wrong!!!")
                        }
                    }
                }
            }
        }

        // This is an identity check, not equality: any branch that built a request left a new
        // object in req, so an unchanged reference means there is nothing to send. For example,
        // twitter with type "7" matches no branch and failed is still false, so the caller gets
        // one generic message. Facebook type 8 with a rejected selectedUserId has already
        // reported, so only the return happens.
        if (runCatching { interactor.req }.getOrNull() === previousReq) {
            if (!failed) onFailure("Something went wrong!!!")
            return
        }

        // Logs the full URL, query parameters included, through MLog.e under the tag LINK INFO
        // URL.
        MLog.e("LINK INFO URL", interactor.req.url.toString())

        // enqueue runs the call asynchronously on OkHttp's dispatcher, so invoke returns at once
        // and onSuccess or onFailure later run on an OkHttp worker thread. The constructor's
        // this.onFailure is passed rather than the local wrapper, since the failed flag matters
        // only inside this invocation.
        interactor.client.newCall(interactor.req).enqueue(SaveMonitorColumnCallback(this.onFailure, onSuccess, interactor))
    }
}
