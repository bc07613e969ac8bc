/*
 * Handles a successful logout as a callable. It asks the accounts SDK to check and log out the
 * current user, then always redirects to RedirectingActivity and closes the manager's screen. Any
 * exception in the SDK step is caught and printed, so the redirect still happens; this includes a
 * null current user hitting the !! assertion.
 */
package com.zoho.zohosocial.login.interactors

import android.app.Activity
import android.content.Intent

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.login.view.RedirectingActivity

internal class SignOutLogoutSuccess(val manager: LoginApiManager) : () -> Unit {
    override fun invoke() {
        try {
            val iamoAuth2SDK = IAMOAuth2SDK.getInstance(manager.context.applicationContext)
            val userData: UserData =
                IAMOAuth2SDK.getInstance(manager.context.applicationContext).currentUser!!
            // logoutUser does nothing here. Only retainUser acts: it records a logout-failure
            // event with the token's status description, or an empty string when the token or
            // status is null.
            iamoAuth2SDK.checkAndLogout(userData, object : CheckAndLogoutCallBack {
                override fun logoutUser() {
                }

                override fun retainUser(iamToken: IAMToken?) {
                    try {
                        ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog,
                            linkedMapOf(Pair(ZAnalyticsConstants.LOGOUT_FAIL.EVENTS.REASON, iamToken?.status?.description ?: ""))
                        )
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // As in the failure path, the task is finished only for an Activity context before
        // RedirectingActivity starts.
        if (manager.context is Activity) manager.context.finishAffinity()
        val intent = Intent(manager.context, RedirectingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        manager.context.startActivity(intent)
        manager.closeScreen()
    }

}
