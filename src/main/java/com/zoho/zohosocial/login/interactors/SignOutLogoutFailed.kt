package com.zoho.zohosocial.login.interactors

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.login.view.RedirectingActivity

/**
 * Reports the failed logout, then clears the task and restarts at RedirectingActivity.
 */
internal class SignOutLogoutFailed(val obj: LoginApiManager) : () -> Unit {
    override fun invoke() {
        Toast.makeText(obj.context, "Logout failed", Toast.LENGTH_LONG).show()
        val eventsMap: HashMap<String, String> = HashMap()
        eventsMap[ZAnalyticsConstants.LOGOUT_FAIL.EVENTS.REASON] = "Logout failed"
        ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, eventsMap)
        // finishAffinity runs only for an Activity context. Other contexts still start
        // RedirectingActivity.
        if (obj.context is Activity) obj.context.finishAffinity()
        val intent = Intent(obj.context, RedirectingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        obj.context.startActivity(intent)
        obj.closeScreen()
    }

}
