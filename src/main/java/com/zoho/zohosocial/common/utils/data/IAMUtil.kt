/*
 * Obtains OAuth access tokens from the IAM SDK on IO coroutines and hands them to callers in three
 * forms: the raw token with user-agent and version strings, a PEX OauthToken for WMS, or a
 * prepared OkHttp Request.Builder. Token failures are logged, some are sent to analytics, and the
 * error code is passed to tokenErrorHandler, which maps IAM codes to session alerts. signOut runs
 * a fixed order: it clears the databases, then the preference files, then disconnects WMS, then
 * logs out through the SDK, and finally restarts at RedirectingActivity. The version and device
 * helpers read ApplicationSingleton.mContext and Build and fall back to empty strings.
 */
package com.zoho.zohosocial.common.utils.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.utils.getPackageInfoCompat
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.database.AppDataBase
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.portaldatabase.PortalDbManipulation
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.view.RedirectingActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.Request

import org.json.JSONObject

/**
 * Stateless singleton, so every method can be called from any thread without setup beyond
 * ApplicationSingleton.mContext being set for the version and alert helpers.
 */
object IAMUtil {
    /**
     * Starts the SDK token fetch inside a new IO coroutine and returns at once. onSuccess or
     * onFail is invoked from within the SDK callback with no thread switch here, so callers must
     * move to the main thread themselves before touching UI.
     */
    fun getToken(
        ctx: Context,
        onSuccess: (token: String,userAgent: String,appVersion: String) -> Unit,
        onFail: (error: String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            IAMOAuth2SDK.getInstance(ctx.applicationContext).getToken(object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    val token = iamToken?.token
                    // A completed fetch whose token is null or empty is still treated as a failure
                    // and reported as "Token error".
                    if (!token.isNullOrEmpty()) {
                        val userAgent = try {  getUserAgent() } catch (e: Exception) { getAppVersionName() }

                        onSuccess(token,userAgent, getAppVersionName())
                    } else {
                        onFail("Token error")
                    }
                }

                // onFail runs before logging and alert handling. If errorCode is null,
                // errorCode.toString() yields "null", which matches no branch in
                // tokenErrorHandler, so no session alert is raised.
                override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                    onFail(errorCode?.description ?: "Token error")
                    MLog.e("Token fetch failed",errorCode?.toString())
                    tokenErrorHandler(errorCode.toString())
                }

                override fun onTokenFetchInitiated() {

                }
            })
        }
    }

     /**
      * Unlike the other fetchers, the nullable context is passed to getInstance as is, and
      * getTokenForWMS is used instead of getToken.
      */
     fun getWMSToken(context: Context?, onSuccess: (OauthToken) -> Unit, onFailure: (IAMErrorCodes?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            IAMOAuth2SDK.getInstance(context).getTokenForWMS(object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    if(iamToken!=null) {
                        val wmsToken = iamToken.getToken()
                        MLog.e("oAuth token",iamToken.toString())
                        // The lambda is the refresh hook handed to OauthToken. It answers only
                        // when the captured iamToken's status is OK, and it re-serves that same
                        // captured token and expiry rather than fetching a new one.
                        val oAuthToken = OauthToken.getInstance(wmsToken) { oauthTokenListener ->
                            if (iamToken.getStatus() == IAMErrorCodes.OK) {
                                oauthTokenListener.onToken(OauthToken(iamToken.getToken(), iamToken.getExpiresIn()))
                            }
                        }
                        // Fixed scope values are applied to every token produced here.
                        oAuthToken.orgscope = "ZohoSocial"
                        oAuthToken.userscope = "client"
                        oAuthToken.oprscope = "ALL"

                        MLog.e("PEX token",oAuthToken.toString())


                        onSuccess(oAuthToken)
                    }else{
                        // A completion with a null IAMToken is reported as general_error so that
                        // onFailure always receives a code in this case.
                        onFailure(IAMErrorCodes.general_error)
                    }
                }

                // The SDK error code is forwarded unchanged, with no analytics event and no call
                // to tokenErrorHandler.
                override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                   onFailure(errorCode)
                }

                override fun onTokenFetchInitiated() {

                }
            })
        }
    }

    /**
     * Behaves like getToken, but onFail gets no message. className and methodName are used only to
     * tag the analytics event sent when the fetch fails.
     */
    fun makeApiCall(
        ctx: Context,
        className:String,
        methodName:String,
        doThis: (token: String, userAgent: String, appVersion: String) -> Unit,
        onFail: () -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            IAMOAuth2SDK.getInstance(ctx.applicationContext).getToken(object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    val token = iamToken?.token
                    if (!token.isNullOrEmpty()) {
                        val userAgent = try {  getUserAgent() } catch (e: Exception) { getAppVersionName() }
                        doThis(
                            token, userAgent, getAppVersionName()
                        )
                    } else {
                        onFail()
                    }
                }

                override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                    onFail()
                    // The analytics event records the caller's class and method with the SDK error
                    // description, or an empty description when errorCode is null.
                    val hashMap: HashMap<String, String> = HashMap()
                    hashMap.put(ZAnalyticsConstants.TOKEN_FAIL.EVENTS.CLASS, className)
                    hashMap.put(ZAnalyticsConstants.TOKEN_FAIL.EVENTS.METHOD, methodName)
                    hashMap.put(ZAnalyticsConstants.TOKEN_FAIL.EVENTS.ERROR, errorCode?.description?:"")
                    ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMap)

                    MLog.e("Token fetch failed",errorCode?.toString())
                    tokenErrorHandler(errorCode.toString())
                }

                override fun onTokenFetchInitiated() {

                }
            })
        }
    }

    /**
     * Instead of passing the raw token, this fetches a token and builds a Request.Builder with the
     * URL and all auth and client headers already set. doThis receives the builder before build(),
     * so it still has to set the HTTP method and body and call build() itself.
     */
    fun makeApiRequest(
        ctx: Context?,
        className:String,
        methodName:String,
        url:String,
        doThis: (request : Request.Builder) -> Unit,
        onFail: () -> Unit,
        portalId: String = ""
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            IAMOAuth2SDK.getInstance(ctx?.applicationContext).getToken(object : IAMTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    val token = iamToken?.token
                    if (!token.isNullOrEmpty()) {
                        val request = Request.Builder().also {
                            it.url(url)
                            // The portal header is added on every request, using whatever portalId
                            // the caller passed.
                            it.addHeader("portal",portalId)
                            // Authorization is the OAUTHTOKEN prefix, one space, then the token.
                            it.addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                            it.addHeader(APIHeaders.USER_AGENT,
                                try {  getUserAgent() } catch (e: Exception) { getAppVersionName() })
                            it.addHeader(APIHeaders.APP_VERSION,getAppVersionName())
                            // Connection: close asks the server not to keep the connection open
                            // after this response.
                            it.addHeader(APIHeaders.CONNECTION, "close")
                        }

                        doThis(request)
                    } else {
                        onFail()
                    }
                }

                override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                    onFail()
                    // A LinkedHashMap keeps the class, method and error entries in insertion order
                    // while being typed as HashMap.
                    val hashMap: HashMap<String, String> = LinkedHashMap()
                    hashMap.put(ZAnalyticsConstants.TOKEN_FAIL.EVENTS.CLASS, className)
                    hashMap.put(ZAnalyticsConstants.TOKEN_FAIL.EVENTS.METHOD, methodName)
                    hashMap.put(ZAnalyticsConstants.TOKEN_FAIL.EVENTS.ERROR, errorCode?.description?:"")
                    ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMap)
                    tokenErrorHandler(errorCode.toString())
                }

                override fun onTokenFetchInitiated() {

                }
            })
        }
    }


     /**
      * Builds "ZohoSocial/<version> (Android <release>; <device>)". For example, version 5.2.0,
      * release 13 and device "Google Pixel 7" give "ZohoSocial/5.2.0 (Android 13; Google Pixel
      * 7)". Any exception leaves the result as an empty string.
      */
     fun getUserAgent(): String {
        var returnVal = ""
        try {
            returnVal = ("ZohoSocial"
                    + "/" + getAppVersionName()
                    + " ("
                    + "Android " + getAndroidVersion()
                    + "; "
                    + getDeviceName()
                    + ")")
        } catch (e: Exception) {

        }
        return returnVal
    }

    /**
     * Returns Build.VERSION.RELEASE, or an empty string if reading it throws.
     */
    fun getAndroidVersion(): String {
        var returnVal = ""
        try {
            returnVal = Build.VERSION.RELEASE
        } catch (e: Exception) {
            returnVal = ""
        }
        return returnVal
    }

    /**
     * Avoids repeating the brand in the device name. The startsWith check is case-sensitive:
     * manufacturer "Google" with model "Google Pixel 7" gives "Google Pixel 7", while "samsung"
     * with "SM-G991B" gives "samsung SM-G991B".
     */
    fun getDeviceName(): String {
        var returnVal = ""
        try {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            returnVal = if (model.startsWith(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        } catch (e: Exception) {
            returnVal = ""
        }
        return returnVal
    }

     /**
      * Returns an empty string when mContext is null, the package is not found, or versionName is
      * null. Only NameNotFoundException is caught here, so other exceptions reach the caller.
      */
     fun getAppVersionName(): String {
        var returnVal = ""

        try {
            val context = ApplicationSingleton.mContext
            if (context != null) {
                val pm = context.packageManager
                val packageName = context.packageName
                val info = pm.getPackageInfoCompat(packageName)
                returnVal = info.versionName ?: returnVal
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return returnVal
    }

    /**
     * Suspends while awaiting the database clear. When offline, it shows a toast on the main
     * thread and returns without clearing anything or logging out.
     */
    suspend fun signOut(activity: Activity) {
        
        if (!NetworkUtil.isConnected()) {
            // No internet connection
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(activity,activity.resources.getString(R.string.general_network_failure_message), Toast.LENGTH_LONG).show()
            }
        } else {
            // This catch covers the database clear, the preference wipes, the WMS disconnect and
            // the call that starts the SDK logout. Any exception here shows "Logout Failed!" and
            // skips navigation.
            try {
                // If ApplicationSingleton.mContext is null, no database is cleared, but
                // preferences are still wiped and logout still proceeds. A failure while clearing
                // is rethrown by await() into the catch below.
                val clearDatabaseJob = CoroutineScope(Dispatchers.IO).async {
                    val hmContext = ApplicationSingleton.mContext
                    if (hmContext != null) {
                        SessionDbManipulation(hmContext).clearSessionDatabase()
                        BrandDbManipulation(hmContext).clearBrandDatabase()
                        PortalDbManipulation(hmContext).clearPortalDatabase()
                        SNDbManipulation(hmContext).clearSNDb()
                        AppDataBase.getInstance(hmContext).brandRecentAccessDAO.deleteAll()
                        AppDataBase.getInstance(hmContext).offlineDraftDAO.deleteAllDrafts()
                        AppDataBase.getInstance(hmContext).brandHealthDAO.clearBrandHealthDB()
                    }
                }

                clearDatabaseJob.await()

                // Runs only after clearDatabaseJob has been awaited, so the databases are empty
                // before preferences are wiped and the account is logged out. apply() writes each
                // cleared file asynchronously.
                PreferencesManager.customPrefs(activity, "INSID").edit().clear().apply()
                PreferencesManager.customPrefs(activity, "FIREBASE_TOKEN").edit().clear().apply()
                PreferencesManager.customPrefs(activity, "NOTIFICATION_PREFS").edit().clear().apply()
                PreferencesManager.customPrefs(activity, "SETTINGS_PREFS").edit().clear().apply()
                PreferencesManager.customPrefs(activity, "APP_PAGE").edit().clear().apply()
                PreferencesManager.customPrefs(activity, "WMS_SETTINGS").edit().clear().apply()
                PreferencesManager.customPrefs(activity, "PRIVACY_CONSENT").edit().clear().apply()

                // WMS is disconnected before the IAM logout, so the push connection is closed
                // while the account is still signed in.
                WMSManager.disconnect()


                // Both listener outcomes reset ONBOARDING_SHOWN to false, start
                // RedirectingActivity and finish the current activity. The two outcomes differ
                // only in the toast and the analytics events they send.
                IAMOAuth2SDK.getInstance(activity.applicationContext).logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
                    override fun onLogoutFailed() {
                        // The UI work is passed to RunOnUiThread(activity).safely because the
                        // listener may be called off the main thread.
                        RunOnUiThread(activity).safely {
                            Toast.makeText(activity, "Logout failed",Toast.LENGTH_LONG).show()
                            val hashMap: HashMap<String, String> = HashMap()
                            hashMap.put(ZAnalyticsConstants.LOGOUT_FAIL.EVENTS.REASON, "Logout failed")
                            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMap)

                            // SETTINGS_PREFS was cleared above, and this writes ONBOARDING_SHOWN
                            // back as false into the now-empty file.
                            val settingsPref = PreferencesManager.customPrefs(activity, "SETTINGS_PREFS")
                            PreferencesManager.set(settingsPref, "ONBOARDING_SHOWN", false)

                            val intent = Intent(activity, RedirectingActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()

                        }
                    }

                    override fun onLogoutSuccess() {
                        RunOnUiThread(activity).safely {

                            try {
                                // currentUser!! throws if no current user remains after logout.
                                // The surrounding catch absorbs that exception, so navigation
                                // below still happens.
                                IAMOAuth2SDK.getInstance(activity.applicationContext).checkAndLogout(
                                    IAMOAuth2SDK.getInstance(activity.applicationContext).currentUser!!, object : CheckAndLogoutCallBack {
                                        // retainUser only records the token status in analytics.
                                        // logoutUser takes no action.
                                        override fun retainUser(iamToken: IAMToken?) {
                                            try {
                                                val hashMap: HashMap<String, String> = HashMap()
                                                hashMap.put(ZAnalyticsConstants.LOGOUT_FAIL.EVENTS.REASON, iamToken?.status.toString())
                                                ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMap)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        override fun logoutUser() {
                                        }
                                    }
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // This runs whether checkAndLogout succeeded or threw, so the user
                            // always lands on RedirectingActivity after a successful logout.
                            val settingsPref = PreferencesManager.customPrefs(activity, "SETTINGS_PREFS")
                            PreferencesManager.set(settingsPref, "ONBOARDING_SHOWN", false)

                            val intent = Intent(activity, RedirectingActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()

                        }
                    }
                })
            } catch (e: Exception) {
                // Reached only when clearing data or starting the logout throws. The user stays on
                // the current screen with a toast.
                e.printStackTrace()
                RunOnUiThread(activity).safely {
                    Toast.makeText(activity, "Logout Failed!",Toast.LENGTH_LONG).show()

                }
            }
        }
    }

    /**
     * Matches message against the string forms of IAM error codes, which callers pass in as
     * errorCode.toString(). Four codes raise an alert with the flag false, user_cancelled is
     * ignored, refresh_token_limit_reached and UNAUTHORISED_USER raise an alert with the flag
     * true, and any other string does nothing.
     */
    fun tokenErrorHandler(message: String){
        val hmContext = ApplicationSingleton.mContext
        if(message==IAMErrorCodes.invalid_mobile_code.toString() || message==IAMErrorCodes.no_user.toString()
            || message== IAMErrorCodes.inactive_refreshtoken.toString()
            || message== IAMErrorCodes.invalid_client.toString()){
            // The session-expired text is the default and is kept for invalid_client, while the
            // other three codes replace it. The literal is used when the context or its resources
            // are null.
            var errorMessage: String = hmContext?.resources?.getString(R.string.dialog_sso_session_expired) ?: "Your current session has expired. Please log out and log in again."
            if (message==IAMErrorCodes.no_user.toString()){
                errorMessage = hmContext?.resources?.getString(R.string.dialog_sso_no_user) ?: "Your current session has expired. Please log out and log in again."
            }else if (message==IAMErrorCodes.invalid_mobile_code.toString()){
                errorMessage = hmContext?.resources?.getString(R.string.dialog_sso_invalid_mobile_code) ?: "Your current session has expired. Please log out and log in again."
            }
            else if (message== IAMErrorCodes.inactive_refreshtoken.toString()){
                errorMessage = hmContext?.resources?.getString(R.string.dialog_sso_inactive_refresh_token) ?: "Your current session has expired. Please log out and log in again."
            }
            // No alert is raised when mContext is null, even though a message was chosen.
            hmContext?.let {
                NotifyDataUpdate.triggerSessionAlert(
                    hmContext, errorMessage, false,"IAMUtil"
                )
            }
        } else if (message==IAMErrorCodes.user_cancelled.toString()){
            // No alert when the user cancels
        } else if (message==IAMErrorCodes.refresh_token_limit_reached.toString()){
            // The alert here passes true as the flag, unlike the four codes above.
            val errorMessage: String = hmContext?.resources?.getString(R.string.dialog_sso_refresh_token_limit_reached) ?: "Your current session has expired. Please log out and log in again."
            hmContext?.let {
                NotifyDataUpdate.triggerSessionAlert(
                    hmContext, errorMessage, true,"IAMUtil"
                )
            }
        } else if (message==IAMErrorCodes.UNAUTHORISED_USER.toString()){
            val errorMessage: String = hmContext?.resources?.getString(R.string.dialog_sso_unauthorised_user) ?: "Your current session has expired. Please log out and log in again."
            hmContext?.let {
                NotifyDataUpdate.triggerSessionAlert(
                    hmContext, errorMessage, true,"IAMUtil"
                )
            }
        }
    }

    /**
     * Returns true only when input parses as a JSON object with an "error" key whose parsed type
     * is UNAUTHORIZED_ERROR. Malformed JSON is caught and returns false.
     */
    fun checkForSessionError(input: String): Boolean {

        try {
            val httpErrorResponse = JSONObject(input)
            if(httpErrorResponse.has("error")) {
                // If "error" is not an object, for example {"error":"x"}, an empty JSONObject is
                // passed to ErrorUtil.init instead.
                val errorJson = httpErrorResponse.optJSONObject("error") ?: JSONObject()
                val error = ErrorUtil.init(errorJson)
                return error.getErrorType() == "UNAUTHORIZED_ERROR"
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        return false
    }

}
