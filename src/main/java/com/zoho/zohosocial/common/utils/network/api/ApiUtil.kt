/*
 * Fetches an auth token, builds the request headers and hands the call to ApiExecutorUtil
 * according to the action. Offline and token failures go straight to the ZSCallBack. Extra headers
 * set beforehand are merged with the auth, user agent, app version and connection headers and then
 * cleared, so they apply to one request only.
 */
package com.zoho.zohosocial.common.utils.network.api

import android.content.Context
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException

class ApiUtil {


    /**
     * Each value picks one ApiExecutorUtil method in executeSync; UPDATE and MULTIPART_UPDATE go
     * to the put methods.
     */
    enum class Action  {
			GET,
			POST,
			POST_WITH_PAYLOAD,
			MULTIPART_POST,
			UPDATE,
			DELETE,
			DELETE_WITH_PAYLOAD,
			MULTIPART_UPDATE
	}

    /**
     * Pending extra headers for the next request; getFinalRequestHeaders empties them.
     */
    private var headers: HashMap<String, String> = HashMap()

    @Synchronized
	fun executeSync(context: Context, action: Action, finalURL: String, requestBody: RequestBody? = null, multipartBody: MultipartBody? = null, callback: ZSCallBack): ApiUtil {
            MLog.v("ApiUtil", "ApiUtil execute called from ${Thread.currentThread().name}")
            // When offline, no token is fetched and the callback gets NO_INTERNET_ERROR.
            if (NetworkUtil.isConnected()) {
							IAMUtil.getToken(context, { token, agentName, appVersion ->
								val finalRequestHeaders = getFinalRequestHeaders(token, agentName, appVersion)
								// GET, POST, UPDATE and DELETE ignore requestBody and
								// multipartBody; only the payload and multipart actions pass one
								// on.
								when (action) {
									Action.GET -> ApiExecutorUtil().executeGET(finalURL, finalRequestHeaders, callback)
									Action.POST -> ApiExecutorUtil().executeFormPost(finalURL, finalRequestHeaders, callback)
									Action.POST_WITH_PAYLOAD -> ApiExecutorUtil().executePostWithPayLoad(finalURL, requestBody, finalRequestHeaders, callback)
									Action.MULTIPART_POST -> ApiExecutorUtil().executeMultipartPost(finalURL, multipartBody, finalRequestHeaders, callback)
									Action.UPDATE -> ApiExecutorUtil().executePut(finalURL, finalRequestHeaders, callback)
									Action.DELETE -> ApiExecutorUtil().executeDelete(finalURL, finalRequestHeaders, callback)
									Action.MULTIPART_UPDATE -> ApiExecutorUtil().executeMultipartPut(finalURL, multipartBody, finalRequestHeaders, callback)
									Action.DELETE_WITH_PAYLOAD -> ApiExecutorUtil().executeDeleteWithPayLoad(finalURL, requestBody, finalRequestHeaders, callback)
								}
							}, { errorMessage ->
								callback.onFailure(errorMessage, "INVALID_TOKEN")
							})
            } else {
                callback.onFailure("No Internet Available", "NO_INTERNET_ERROR")
            }
            // Returns this so that calls can be chained after setExtraHeader.
            return this
        }


		@Synchronized
        fun setExtraHeader(headers: HashMap<String, String>): ApiUtil {
            // Stores the caller's map itself, so the fixed headers written later and the clear()
            // both act on that same map.
            this.headers = headers
            return this
        }

    private fun getFinalRequestHeaders(token: String, agentName: String, appVersion: String): HashMap<String, String> {
			val finalRequestHeaders = HashMap<String, String>()
			// The fixed headers are written after the extra ones, so they replace any extra header
			// with the same key; for example, extra {A:1} yields A plus the four fixed headers.
			headers[APIHeaders.AUTHORIZATION] = APIHeaders.OAUTHTOKEN.plus(" ").plus(token)
			headers[APIHeaders.USER_AGENT] = agentName
			headers[APIHeaders.APP_VERSION] = appVersion
			headers[APIHeaders.CONNECTION] = "close"
			finalRequestHeaders.putAll(headers)
			headers.clear()
			return finalRequestHeaders
    }
		interface ZSCallBack {
			@Throws(JSONException::class)
			fun onSuccess(response: String)
			fun onSuccess(file: File){
					//Not implementing by default
			}
			fun onFailure(message: String, type: String)
		}
}
