/*
 * Routes an app launch to the right screen, then finishes itself so it never stays in the back
 * stack. When the session holds both a current portal id and a brand id, the incoming intent's
 * action and data go to MainActivity in a fresh task. Otherwise a stored settings flag chooses
 * between GettingReadyActivity and OnBoardingActivity.
 */
package com.zoho.zohosocial.login.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity

class IntentSwitchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent.action
        val data = intent.data
        val sessionManager = SessionManager(applicationContext)
        val portalId = sessionManager.getCurrentPortalId()
        val brandId = sessionManager.getCurrentBrandId()
        MLog.v("IntentSwitchActivity", "IntentSwitchActivity ACTION ==> $action  Data ==> $data")
        // Both ids must be non-empty. If either one is empty, the user is sent to the setup
        // screens instead.
        if (portalId.isNotEmpty() && brandId.isNotEmpty()) {
            val nextIntent = Intent(this, MainActivity::class.java)
            if (action != null) {
                nextIntent.action = action
            }
            if (data != null) {
                nextIntent.data = data
            }
            // NEW_TASK combined with CLEAR_TASK removes existing activities, so pressing back from
            // MainActivity exits rather than returning to an earlier screen.
            nextIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(nextIntent)
        } else {
            val sharedPreferences = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
            // Defaults to false when the flag was never written, so a first launch shows
            // onboarding.
            val isOnBoardingShown = sharedPreferences.getBoolean("ONBOARDING_SHOWN", false)
            if(isOnBoardingShown){
                startActivity(Intent(this, GettingReadyActivity::class.java))
            }else {
                startActivity(Intent(this, OnBoardingActivity::class.java))
            }

        }

        finish()
    }
}
