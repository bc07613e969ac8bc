/*
 * Runs the steps after sign-in and the sign-out sequence for the current account, and also posts a
 * few settings updates to the server. getPortals, getPortalInfo and fetchBrands build URLs from
 * the base domain and the signed-in zuid, then hand the responses to helper actions that call back
 * into this instance. PORTAL_ID must hold a value before fetchBrands can request brands, and
 * brands must be filled before setDefaultBrand runs. Screen changes go out through CallBack.
 * Sign-out removes push registration, clears stored preferences, disconnects WMS and then logs out
 * through the account SDK.
 */
package com.zoho.zohosocial.login.interactors

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.databinding.DialogWarningBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import okhttp3.FormBody
import org.json.JSONObject

/**
 * callback is optional, so nextPage, showDeadEndPage and closeScreen do nothing when it is null.
 */
class LoginApiManager(val context: Context, var callback : CallBack ?= null){

    /**
     * Log tag, also passed to IAMUtil.makeApiRequest as the caller name.
     */
    val TAG="LoginApiManager"
    internal var networkErrorCallBack : NetworkErrorCallBack? = null
    /**
     * Returns this so the listener can be set in the same expression that constructs the manager.
     */
    fun setNetworkCallBack(networkErrorCallBack : NetworkErrorCallBack?): LoginApiManager {
        this.networkErrorCallBack = networkErrorCallBack
        return this
    }

    interface NetworkErrorCallBack{
        fun onFailure(message: String, type: String)
    }

    interface CallBack{
        fun closeScreen()
        fun showDeadEnd()
        fun next()
        fun setIsAdminUser(isAdminUser: Boolean)
        fun setHasActiveSubscription(hasActiveSubscription: Boolean)
    }

    /**
     * Starts empty; fetchBrands checks it together with zuid through ParamCheck.canMakeCall before
     * it builds the brands URL.
     */
    var PORTAL_ID=""
    @Throws(Exception::class)
    fun getPortals(SELECTED_PORTAL_ID:String ="",SELECTED_BRAND_ID:String ="")
    {
        // Both the URL and the request depend on ApplicationSingleton.mContext; if it is null, no
        // request is made and no callback of any kind fires.
        val url = ApplicationSingleton.mContext?.let { URLConstants(it).portals() }
        ApplicationSingleton.mContext?.let {
            ApiUtil().executeSync(it,
            ApiUtil.Action.GET, url?:"",null,null,
            object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    // The response is handled in a new IO coroutine, so onSuccess can return
                    // before handlePortalsResponse has finished.
                    CoroutineScope(Dispatchers.IO).launch {
                        handlePortalsResponse(response,SELECTED_PORTAL_ID,SELECTED_BRAND_ID)
                    }
                }

                override fun onFailure(message: String, type: String) {
                    // The server's own message and type are dropped, and the listener always
                    // receives this fixed text with the type INTERNAL_SERVER_ERROR.
                    networkErrorCallBack?.onFailure("Uh oh! Your request could not be completed.","INTERNAL_SERVER_ERROR")
                }
            })
        }
    }



    @Throws(Exception::class)
    fun getPortalInfo(SELECTED_PORTAL_ID:String ){
        // A mutable holder handed to PortalInfoRequestAction together with the wanted portal id.
        val selectedPortal = Ref.ObjectRef<RPortal?>()
        CoroutineScope(Dispatchers.IO).launch {
            // zuid is read on the IO thread at call time and is empty when no user is signed in,
            // because this path does no ParamCheck.
            val url=Build(context).baseDomain+"/portals?prcode=ZR&zuid="+zuid;
            IAMUtil.makeApiRequest(context, TAG, "getPortals", url,PortalInfoRequestAction(this@LoginApiManager,selectedPortal,SELECTED_PORTAL_ID), InvalidTokenAction);
        }
    }

    fun fetchBrands(offset:String =""){
        CoroutineScope(Dispatchers.IO).launch {
            if(ParamCheck.canMakeCall(zuid,PORTAL_ID)) {
                // The offset is appended only when it is non-empty, so fetchBrands("20") adds
                // "&offset=20" and fetchBrands() requests the first page.
                val url= Build(context).baseDomain+"/brands?prcode=ZR&zuid="+zuid+"&portal_id="+PORTAL_ID+"&fields=users,plan,permissions,postinfo,socialcrminfo"+if(offset.isNotEmpty()){"&offset="+offset}else{""};
                IAMUtil.makeApiRequest(context, TAG, "fetchBrands", url,FetchBrandsRequestAction(this@LoginApiManager), FetchBrandsDeadEndAction(this@LoginApiManager));
            }else{
                // Without a zuid and portal id, no request is sent: a non-fatal is reported and
                // the dead-end screen is shown.
                ZAnalyticsUtil.sendNonFatalException(Exception("NO PORTAL FOUND"))
                showDeadEndPage()
            }
        }
    }


    /**
     * Filled outside this class's shown methods; setDefaultBrand reads it and expects at least one
     * entry.
     */
    val brands = ArrayList<RBrand>()
    /**
     * Chooses the brand for the session, rebuilds the session row and stores that brand's
     * link-shortener type. If the stored brand id is missing and the list is empty, brands[0]
     * throws.
     */
    internal fun setDefaultBrand() {
        var selectedBrandId = SessionManager(context).currentBrandId

        // Fall back to the first brand when the stored brand is not in the list
        if (brands.indexOfFirst { x -> x.brand_id == selectedBrandId } == -1) {
            // For example, a stored id "b7" with brands b1 and b2 gives b1.
            selectedBrandId = brands[0].brand_id
        }

        // Clearing first makes the following getSession cursor empty, so the count == 0 check
        // below allows the insert.
        SessionDbManipulation(context).clearSessionDatabase()

        val db = SessionDbManipulation(context).getSession()

        if (db != null && db.count == 0 && brands.isNotEmpty()) {
            // A second manager is created only to read zuid, which comes from the SDK's current
            // user and so matches this instance's value.
            SessionDbManipulation(context).insertSession(PORTAL_ID, LoginApiManager(context).zuid, selectedBrandId)
        }

        db?.close()

        try {
            // The brand is looked up by SessionManager.currentBrandId, not by selectedBrandId. Any
            // failure here is only printed and does not stop the method.
            val selectedBrand = SessionManager(context).getCurrentBrand(SessionManager(context).currentBrandId)

            // The preference file name and key are the same string, for example portal "p1" and
            // brand "b1" give "p1b1DEFAULT_LINK_SHORTENER".
            PreferencesManager.set(
                PreferencesManager.customPrefs(context,SessionManager(context).currentPortalId+SessionManager(context).currentBrandId+"DEFAULT_LINK_SHORTENER"),
                SessionManager(context).currentPortalId+SessionManager(context).currentBrandId+"DEFAULT_LINK_SHORTENER",
                selectedBrand.shorten_type
            )

        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun nextPage() {
        callback?.next()
    }

    fun showDeadEndPage() {
        callback?.showDeadEnd()
    }
    fun closeScreen() {
        callback?.closeScreen()
    }
    /**
     * The dialog always shows the login-failure string resource. The message argument is used only
     * for the error log and the analytics event, and only when it is non-empty.
     */
    fun showWarningDialog(message: String) {
        RunOnUiThread(context).safely {
            val warningDialog = Dialog(context)
            val warningDialogBinding = DialogWarningBinding.inflate(warningDialog.layoutInflater)
            warningDialog.setContentView(warningDialogBinding.root)
            val window = warningDialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            warningDialogBinding.warningmessage.text = context.resources.getString(R.string.label_login_fail_message)

            warningDialogBinding.cancel.setOnClickListener {
                warningDialog.dismiss()
            }
            // signOut is launched on the Main dispatcher, and the dialog closes at once without
            // waiting for sign-out to finish.
            warningDialogBinding.signout.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    signOut()
                }
                warningDialog.dismiss()
            }

            if (message.isNotEmpty()) {
                MLog.e("LOGIN FAILED", message)
                val data = HashMap<String, String>()
                data[ZAnalyticsConstants.LOGIN_FAIL.EVENTS.REASON] = message
                ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, data)
            }

            warningDialogBinding.warningtitle.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
            warningDialogBinding.warningmessage.typeface = FontsHelper.get(context, FontsConstants.REGULAR)
            warningDialogBinding.signout.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
            warningDialogBinding.cancel.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)

            warningDialog.show()
        }
    }

    /**
     * Created on first use, and then the same instance is reused, so the isShowing checks below
     * always refer to one dialog.
     */
    private val mLoadingDialog: Dialog by lazy {
        LoadingDialog(context, context.resources.getString(R.string.label_please_wait)) }

    private fun showLoadingDialog() {
        RunOnUiThread(context).safely {
            if (!mLoadingDialog.isShowing) {
                mLoadingDialog.show()
            }
        }
    }

    internal fun hideLoadingDialog() {
        RunOnUiThread(context).safely {
            if (mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        }
    }

    /**
     * Steps run in a fixed order: network check, loading dialog, push unregistration, preference
     * clearing, WMS disconnect, SDK logout. Any exception in these steps hides the dialog and
     * reports failure on the UI thread.
     */
    suspend fun signOut() {
        if (!NetworkUtil.isConnected()) {
            // Offline, only a toast is shown and nothing is cleared or logged out.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, context.getString(R.string.general_network_failure_message), Toast.LENGTH_LONG).show()
            }
            return
        }

        try {
            // Not joined, so the loading dialog may appear after unregistration has already
            // started.
            CoroutineScope(Dispatchers.Main).launch {
                showLoadingDialog()
            }
            // Joined because unregisterNotifications reads INSID from NOTIFICATION_PREFS, which is
            // cleared a few lines below. Without the join, the id could be gone before the request
            // is built.
            CoroutineScope(Dispatchers.IO).launch {
                unregisterNotifications()
            }.join()

            // apply() writes in the background, so these clears may not be on disk yet when logout
            // starts.
            PreferencesManager.customPrefs(context, "INSID").edit().clear().apply()
            PreferencesManager.customPrefs(context, "FIREBASE_TOKEN").edit().clear().apply()
            PreferencesManager.customPrefs(context, "NOTIFICATION_PREFS").edit().clear().apply()
            PreferencesManager.customPrefs(context, "SETTINGS_PREFS").edit().clear().apply()
            PreferencesManager.customPrefs(context, "APP_PAGE").edit().clear().apply()
            PreferencesManager.customPrefs(context, "WMS_SETTINGS").edit().clear().apply()
            PreferencesManager.customPrefs(context, "PRIVACY_CONSENT").edit().clear().apply()

            WMSManager.disconnect()

            // The outcome of the logout is reported to SignOutLogoutListener, not returned here.
            IAMOAuth2SDK.getInstance(context).logoutAndRemoveCurrentUser(SignOutLogoutListener(this@LoginApiManager))
        } catch (e: Exception) {
            e.printStackTrace()
            RunOnUiThread(context).safely {
                onSignOutError()
            }
        }
    }




    /**
     * Takes this installation off the server's push list, so signed-out devices get no
     * notifications. Without a stored installation id there is nothing to remove.
     */
    private fun unregisterNotifications() {
        // The id is read from the NOTIFICATION_PREFS file under the key INSID, not from the
        // separate INSID preference file.
        val insid = PreferencesManager.customPrefs(context, "NOTIFICATION_PREFS").getString("INSID", "") ?: ""
        if (insid.isEmpty()) return
        val body = FormBody.Builder()
            .add("insid", insid)
            .add("appid", "com.zoho.zohosocial")
            .add("action", "unregister")
            .add("oscode", "AND")
            .build()
        // The result is only logged; sign-out goes on whether the server accepts or rejects the
        // request.
        ApiUtil().executeSync(context, ApiUtil.Action.POST_WITH_PAYLOAD, URLConstants(context).mobileRegister(), body, null,
            object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    MLog.v("unregisterNotifications", "response $response")
                }

                override fun onFailure(message: String, type: String) {
                    MLog.e("unregisterNotifications", "onFailure $message")
                }
            })
    }

    /**
     * Sign-out stopped before the SDK logout: the loading dialog goes and the failure is reported.
     */
    private fun onSignOutError() {
        hideLoadingDialog()
        SignOutLogoutFailed(this).invoke()
    }

    /**
     * Asks the SDK on every read. It returns "" when there is no current user, when that user has
     * no zuid, or when the SDK call throws.
     */
    val zuid: String
        get() {
            var zuID = ""
            try {
                if (IAMOAuth2SDK.getInstance(context.applicationContext).currentUser?.zuid != null) {
                    zuID = IAMOAuth2SDK.getInstance(context.applicationContext).currentUser?.zuid ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return zuID
        }

    /**
     * Like zuid, it gives "" unless the current user has a zuid, and a missing display name also
     * gives "".
     */
    val userName: String
        get() {
            var user_name = ""
            try {
                if (IAMOAuth2SDK.getInstance(context.applicationContext).currentUser?.zuid != null) {
                    user_name = IAMOAuth2SDK.getInstance(context.applicationContext).currentUser?.displayName ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return user_name
        }

    /**
     * Same rules as userName, applied to the current user's email.
     */
    val userMail: String
        get() {
            var user_mail = ""
            try {
                if (IAMOAuth2SDK.getInstance(context.applicationContext).currentUser?.zuid != null) {
                    user_mail = IAMOAuth2SDK.getInstance(context.applicationContext).currentUser?.email ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return user_mail
        }

    fun postFeaturePropChangeFromMobile() {
        // The current epoch time in milliseconds, as text, is sent as the value of
        // fb_reels_mobile_start_time.
        val timeStamp = System.currentTimeMillis().toString()
        ApplicationSingleton.mContext?.let { appContext ->
            val url = URLConstants(appContext).postFeaturePropChange("fb_reels_mobile_start_time",timeStamp)
            MLog.e("postFeaturePropChangeFromMobile","URL $url")
            ApiUtil().executeSync(appContext,
            ApiUtil.Action.POST,
            url,
            null,null,
            FeaturePropChangeCallBack("fb_reels_mobile_start_time")
            )
        }
    }

    /**
     * Two steps in a chain: the server-level settings update for the channel, then
     * enableNotificationAtMobileLevel, which runs only after a successful response.
     */
    fun enableLinkedinNotificationAtServerLevel(channelId:String, actionType:String){
        ApplicationSingleton.mContext?.let { appContext ->
            val url = URLConstants(appContext).updateSettings(channelId,actionType)
            MLog.e("enableLinkedinNotificationAtServerLevel","URL $url")
            ApiUtil().executeSync(appContext,
            ApiUtil.Action.POST, url,
            null,null,
            object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    MLog.e("enableLinkedinNotificationAtServerLevel","response $response")
                    try {
                        // JSONObject throws on a body that is not a JSON object, so the
                        // mobile-level step is then skipped and only an error is logged.
                        val returnObject = JSONObject(response)
                        MLog.v("Login", returnObject.toString())
                        enableNotificationAtMobileLevel()
                    } catch (e: Exception) {
                        MLog.e("enableLinkedinNotificationAtServerLevel","error $e")

                        e.printStackTrace()
                    }
                } override fun onFailure(message: String, type: String) {
                    MLog.e("enableLinkedinNotificationAtServerLevel","onFailure $message")
                }
            })

        }
    }

    fun enableNotificationAtMobileLevel(){
        ApplicationSingleton.mContext?.let { appContext ->
            val url = URLConstants(appContext).enableNotification(NetworkNotificationConstants.LINKEDIN_MESSAGES)
            MLog.e("enableNotificationAtMobileLevel","URL $url")
            ApiUtil().executeSync(appContext,
            ApiUtil.Action.UPDATE,
            url,
            null,null,
            EnableNotificationCallBack()
            )
        }
    }

    /**
     * Blocks the calling thread with runBlocking until the IO task finishes. With no current user,
     * the !! throws and the exception comes out of await, while a null token result returns "".
     */
    fun getToken(): String{
        val token = CoroutineScope(Dispatchers.IO).async { val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context.applicationContext)
            val iamOAuth2User = iamOAuth2SDK.getCurrentUser()
            val tokenRes = iamOAuth2SDK.getToken(iamOAuth2User!!)
            tokenRes?.token?:""
        }
        return runBlocking { token.await() }
    }
}
