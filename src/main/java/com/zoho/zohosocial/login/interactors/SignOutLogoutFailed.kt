/*
 * Handles a failed logout as a callable. It shows a long toast, records a logout-failure analytics
 * event, then restarts at RedirectingActivity and closes the manager's screen. finishAffinity runs
 * only when the context is an Activity, ending its task's activities before the redirect starts.
 * CLEAR_TOP removes activities above an existing RedirectingActivity.
 */
package com.zoho.zohosocial.login.interactors

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.login.view.RedirectingActivity

internal class SignOutLogoutFailed(val manager: LoginApiManager) : () -> Unit {
    override fun invoke() {
        Toast.makeText(manager.context, "Logout failed", Toast.LENGTH_LONG).show()
        val eventsMap: HashMap<String, String> = HashMap()
        eventsMap[ZAnalyticsConstants.LOGOUT_FAIL.EVENTS.REASON] = "Logout failed"
        ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, eventsMap)
        if (manager.context is Activity) manager.context.finishAffinity()
        val intent = Intent(manager.context, RedirectingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        manager.context.startActivity(intent)
        manager.closeScreen()
    }

}
