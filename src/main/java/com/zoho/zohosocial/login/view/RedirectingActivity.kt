/*
 * Acts as the launch entry point. It installs the splash screen and, after a one-second delay,
 * opens GettingReadyActivity if the onboarding flag in the settings preferences is set, or
 * OnBoardingActivity if it is not. Either way it forwards any push notification payload and then
 * finishes itself.
 */
package com.zoho.zohosocial.login.view

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity

class RedirectingActivity : AppCompatActivity() {

    var pnData: PNData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        resumeApp()
    }

    private fun resumeApp() {
        // A launcher MAIN intent reaching an activity that is not the task root means the app's
        // task already exists, so this copy closes and the running task is shown instead.
        if (!isTaskRoot && intent.hasCategory("android.intent.category.LAUNCHER") && intent.action != null && intent.action == "android.intent.action.MAIN") {
            finish()
            return
        }

        val extras = intent.extras
        // This is null when there are no extras or no PNDATA entry, and a null value is still
        // passed on.
        pnData = extras?.getParcelable("PNDATA")

        Handler(Looper.getMainLooper()).postDelayed({
            val pref: SharedPreferences = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
            // The default is false, so a missing flag sends the user to onboarding.
            if (pref.getBoolean("ONBOARDING_SHOWN", false)){
                    val navIntent = Intent(this, GettingReadyActivity::class.java).apply {
                    putExtra("PNDATA", pnData)
                }
                    startActivity(navIntent)
            }
            else{
                val intent = Intent(this, OnBoardingActivity::class.java).apply {
                    putExtra("PNDATA", pnData)
                }
                startActivity(intent)
            }
            // Finishing after starting the next screen keeps this activity out of the back stack.
            finish()
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
    }
}
