/*
 * Sets up process-wide state when the app starts: it stores the application context and resources
 * in ApplicationSingleton, keeps ApplicationSingleton.currentActivity pointing at the foreground
 * activity through lifecycle callbacks, and applies the saved theme. It then initializes the Zoho
 * accounts SDK and Apptics inside one try block. The database helpers are created on a background
 * coroutine, so onCreate returns before they exist, and no caller should assume the databases are
 * ready at startup.
 */
package com.zoho.zohosocial.common

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.network.AppInfo
import com.zoho.zohosocial.database.AppDataBase
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.database.portaldatabase.PortalDbManipulation
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyApplication : Application() {

    /**
     * Registered in onCreate, so it sees every activity of this process. The created, started and
     * resumed callbacks each overwrite currentActivity with that activity, so the last activity to
     * reach any of those states wins.
     */
    private val appCallback = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ApplicationSingleton.currentActivity = activity
            MLog.v("APPCALLBACK", "APPCALLBACK oncreate $activity")
        }

        override fun onActivityStarted(activity: Activity) {
            ApplicationSingleton.currentActivity = activity
            MLog.v("APPCALLBACK", "APPCALLBACK start $activity")
        }

        override fun onActivityResumed(activity: Activity) {
            ApplicationSingleton.currentActivity = activity
            MLog.v("APPCALLBACK", "APPCALLBACK resume $activity")
        }

        override fun onActivityPaused(activity: Activity) {
            // Cleared on pause whichever activity pauses, so currentActivity stays null from a
            // pause until the next activity is created, started or resumed; stop, save and destroy
            // leave it untouched.
            ApplicationSingleton.currentActivity = null
            MLog.v("APPCALLBACK", "APPCALLBACK onpause $activity")
        }

        override fun onActivityStopped(activity: Activity) {
            MLog.v("APPCALLBACK", "APPCALLBACK onStop $activity")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            MLog.v("APPCALLBACK", "APPCALLBACK onSavedInstanceState $activity")
        }

        override fun onActivityDestroyed(activity: Activity) {
            MLog.v("APPCALLBACK", "APPCALLBACK onDestroy $activity")
        }

    }

    override fun onCreate() {
        super.onCreate()
        ApplicationSingleton.mContext = this
        ApplicationSingleton.mResource = resources

        registerActivityLifecycleCallbacks(appCallback)
        // Reads an int stored under the key DARK_THEME in the preferences file of the same name; 0
        // is passed when nothing has been saved yet.
        val sharedPreferences = PreferencesManager.customPrefs(this, "DARK_THEME")
        ThemeManager.applyTheme(sharedPreferences.getInt("DARK_THEME", 0))

        // One try covers all SDK setup, so an exception in any step skips every step after it. For
        // example, if the accounts SDK init throws, Apptics is never initialized, yet the app
        // still starts because the error is only logged.
        try {

            val zidOAuth2SDK =
                IAMOAuth2SDK.getInstance(applicationContext)
            zidOAuth2SDK.init(
                // Your Android app's SCOPES, to get actual refresh token.
                "aaaserver.profile.READ,zohocontacts.userphoto.READ,zohosocial.client.ALL,ZohoFiles.files.ALL,zohosocial.socialapi.googlebusiness.messages.ALL",
                getString(R.string.cAppName), false
            )

            // Initialize Apptics
            Apptics.init(this)

            // Apptics Feedback customizations
            //themes can be used as styles are used for setting colors
            AppticsSettings.themeRes = R.style.Apptics_Custom_Theme
            AppticsSettings.popupThemeRes = R.style.Apptics_Custom_PopupTheme

            //Device detail
            AppticsLogs.addDiagnosticsInfo(
                "Device Details",
                "Os Version",
                Build.VERSION.SDK_INT.toString()
            )
            AppticsLogs.addDiagnosticsInfo(
                "Device Details",
                "App Version",
                AppInfo.getAppVersionName()
            )

            AppticsFeedback.disableShakeForFeedback()

        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("Application ZAnalytics", e.toString())
        }

        // Runs on the IO dispatcher in a scope that is not stored anywhere, so database setup
        // overlaps with the first activity starting.
        CoroutineScope(Dispatchers.IO).launch {
            initDbs()
        }

    }

    /**
     * Constructs each database helper in turn, with the session helper first and the shared
     * AppDataBase instance last; an exception in one skips the ones after it and is only printed.
     */
    private fun initDbs() {
        try {
            SessionDbManipulation(applicationContext)
            PortalDbManipulation(applicationContext)
            BrandDbManipulation(applicationContext)
            SNDbManipulation(applicationContext)
            MonitorDbManipulation(applicationContext)
            AppDataBase.getInstance(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when the JUnit Test class can be loaded, which means JUnit is on the classpath.
     * Class.forName either returns a class or throws, so the null check never yields false.
     */
    private fun isRunningUnitTest(): Boolean {
        return try {
            Class.forName("org.junit.Test") != null
        } catch (e: ClassNotFoundException) {
            false
        }
    }


}
