/*
 * Chooses the endpoint for a monitor column from its network and type and builds an authorised
 * request into the interactor's shared req field. It then enqueues that request on the
 * interactor's client with a MonitorColumnCallback that carries the same onSuccess, onFailure and
 * networkInt. The class is itself a function of (token, userAgent, version), so the caller
 * supplies credentials at call time. Each branch first passes the id used in the URL, with the
 * interactor's portal_id, brand_id and zuid, to ParamCheck.canMakeCall. A failed check, or an
 * unknown network or type, reports GENERAL_ERROR and returns before anything is sent.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import java.net.URLEncoder
import okhttp3.Request

// Builds the request for the selected monitor column (by network and column type) and enqueues it.
internal class MonitorColumnRequestFunction(
    private val selectedMonitorColumn: MonitorCardsModel,
    private val userId: String,
    private val interactor: MonitorSaveInteractorImpl,
    val onFailure: (String, Int, Int) -> Unit,
    val networkInt: Int,
    val onSuccess: (ArrayList<ViewModel>) -> Unit
) : (String, String, String) -> Unit {
    /**
     * Each successful branch below assigns interactor.req and falls out of the when, while every
     * other path calls onFailure and returns. So the lines after the when run only with a request
     * built in this call. The three arguments feed only the Authorization, user-agent and
     * app-version headers.
     */
    override fun invoke(token: String, userAgent: String, version: String) {
        MLog.e("network", selectedMonitorColumn.network)
        MLog.e("type", selectedMonitorColumn.type)
        // Network names are matched as exact lowercase strings. MonitorColumnCallback matches the
        // same four names to pick a parser, so a new network must be added in both places.
        when (selectedMonitorColumn.network) {
            "twitter" -> {
                // Judged by the paths they build, the Twitter types are "1" keyword search, "2"
                // list tweets, "3" mentions, "4" home timeline, "5" likes and "6" a timeline keyed
                // by columnId; any other type fails.
                when (selectedMonitorColumn.type) {
                    "1" -> {
                        // Keyword search is keyed by the column's columnId, so that is the id
                        // checked here rather than userId.
                        if (ParamCheck.canMakeCall(
                                selectedMonitorColumn.columnId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            // Only the search key is URL-encoded, so a columnId of "new york" is
                            // sent as searchkey=new+york, while zuid, portal_id and brand_id are
                            // joined as they are. The Authorization header is the OAUTHTOKEN
                            // prefix, a space, then the token.
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/twitter/search?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&searchkey=" + URLEncoder.encode(
                                        selectedMonitorColumn.columnId,
                                        "UTF-8"
                                    ) + "&searchtype=keyword"
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            // A failed parameter check reports GENERAL_ERROR and returns before
                            // interactor.req is assigned, so no request is sent.
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    "2" -> {
                        // List tweets use both ids: columnId is checked here, while userId goes
                        // into the path without being checked.
                        if (ParamCheck.canMakeCall(
                                selectedMonitorColumn.columnId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            // Unlike the search key, columnId is placed in the URL path here
                            // without encoding, so it has to be path-safe already.
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/twitter/" + userId + "/lists/" + selectedMonitorColumn.columnId + "/tweets?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    "3" -> {
                        // Mentions, home timeline and likes (types "3" to "5") are keyed by
                        // userId, so that is the id checked, and columnId plays no part in these
                        // types.
                        if (ParamCheck.canMakeCall(
                                userId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/twitter/" + userId + "/mentions?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    "4" -> {
                        // As with mentions, the home timeline path is keyed by userId, so userId
                        // is what gets checked.
                        if (ParamCheck.canMakeCall(
                                userId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/twitter/" + userId + "/hometimeline?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    "5" -> {
                        // Likes are fetched for userId; any columnId stored on the column is
                        // ignored for this type.
                        if (ParamCheck.canMakeCall(
                                userId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/twitter/" + userId + "/likes?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()

                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    "6" -> {
                        // Type "6" uses columnId, not userId, as the account segment of the path,
                        // so columnId is what is checked.
                        if (ParamCheck.canMakeCall(
                                selectedMonitorColumn.columnId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/twitter/" + selectedMonitorColumn.columnId + "/usertimeline?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()

                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    else -> {
                        // Unknown Twitter types fail here instead of sending a request.
                        onFailure.invoke(
                            "Something went wrong!!!",
                            NetworkConstants.GENERAL_ERROR,
                            networkInt
                        )
                        return
                    }
                }

            }
            "instagram" -> {
                // Instagram supports only type "1", a keyword search that mirrors the Twitter
                // search request under the instagram path.
                when (selectedMonitorColumn.type) {
                    "1" -> {
                        // The keyword in columnId is checked here, as for Twitter search.
                        if (ParamCheck.canMakeCall(
                                selectedMonitorColumn.columnId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            // As with Twitter search, only the search key is URL-encoded; the
                            // other query values are joined unencoded.
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/instagram/search?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id + "&searchkey=" + URLEncoder.encode(
                                        selectedMonitorColumn.columnId,
                                        "UTF-8"
                                    ) + "&searchtype=keyword"
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    else -> {
                        onFailure.invoke(
                            "Something went wrong!!!",
                            NetworkConstants.GENERAL_ERROR,
                            networkInt
                        )
                        return
                    }
                }

            }
            "facebook" -> {
                // Facebook types are "8", mentions keyed by userId, and "6", a timeline keyed by
                // columnId. These codes differ from Twitter's, where mentions is "3".
                when (selectedMonitorColumn.type) {
                    "8" -> {
                        // Facebook mentions put userId in the path, so columnId is not checked or
                        // used.
                        if (ParamCheck.canMakeCall(
                                userId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/facebook/" + userId + "/mentions?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    "6" -> {
                        // columnId is checked because it becomes the path segment of this URL.
                        if (ParamCheck.canMakeCall(
                                selectedMonitorColumn.columnId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            // The URL has the same shape as Twitter type "6", but under the
                            // facebook path.
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/facebook/" + selectedMonitorColumn.columnId + "/usertimeline?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    else -> {
                        // Any other Facebook type, including Twitter's type codes, fails here.
                        onFailure.invoke(
                            "Something went wrong!!!",
                            NetworkConstants.GENERAL_ERROR,
                            networkInt
                        )
                        return
                    }
                }
            }
            "googlemybusiness" -> {
                // Google My Business types "3" and "11" both use userId. They must stay in step
                // with the "3" and "11" branches of MonitorColumnCallback, which pick
                // getMonitorGmbPosts and getMonitorGmbQuestions.
                when (selectedMonitorColumn.type) {
                    "3" -> {
                        if (ParamCheck.canMakeCall(
                                userId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            // The reviews request uses the same shared query string;
                            // MonitorColumnCallback parses its response with getMonitorGmbPosts.
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/googlemybusiness/" + userId + "/reviews?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    "11" -> {
                        if (ParamCheck.canMakeCall(
                                userId,
                                interactor.portal_id,
                                interactor.brand_id,
                                interactor.zuid
                            )
                        ) {
                            // MonitorColumnCallback parses the questions response with
                            // getMonitorGmbQuestions, together with the current brand.
                            interactor.req = Request.Builder()
                                .url(
                                    interactor.base_domain + "/directapi/googlemybusiness/" + userId + "/questions?prcode=ZR&zuid=" + interactor.zuid + "&portal_id=" + interactor.portal_id + "&brand_id=" + interactor.brand_id
                                )
                                .addHeader(
                                    APIHeaders.AUTHORIZATION,
                                    APIHeaders.OAUTHTOKEN + " " + token
                                )
                                .addHeader(APIHeaders.USER_AGENT, userAgent)
                                .addHeader(APIHeaders.APP_VERSION, version)
                                .build()
                        } else {
                            onFailure.invoke(
                                "Something went wrong!!!",
                                NetworkConstants.GENERAL_ERROR,
                                networkInt
                            )
                            return
                        }
                    }
                    else -> {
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
                // Any network not listed here fails, including an empty string or a different case
                // such as "Twitter".
                onFailure.invoke(
                    "Something went wrong!!!",
                    NetworkConstants.GENERAL_ERROR,
                    networkInt
                )
                return
            }
        }
        // This line is reached only after a branch has assigned interactor.req in this call; the
        // logged URL includes zuid, portal_id and brand_id.
        MLog.e("LINK INFO URL", interactor.req.url.toString());
        // The call runs asynchronously on interactor.client, so onSuccess or onFailure runs on
        // OkHttp's callback thread, not the caller's. The callback gets this same column so that
        // it parses by the same network and type used to build the request.
        interactor.client.newCall(interactor.req).enqueue(
            MonitorColumnCallback(
                this.onFailure,
                this.networkInt,
                this.selectedMonitorColumn,
                this.interactor,
                this.onSuccess
            )
        )
    }

}
