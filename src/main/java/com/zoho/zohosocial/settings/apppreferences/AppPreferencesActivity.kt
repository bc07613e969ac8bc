/*
 * Screen of app-wide preferences: it loads two boolean flags from the "SETTINGS_PREFS" store into
 * switches and saves each toggle back, logging an analytics event. It also clears the cache on a
 * background coroutine, opens a theme dialog that refreshes the theme label when dismissed, and
 * offers a row for fixing notifications. onCreate wires all of this once, and onResume rechecks
 * whether notifications are enabled so that row appears only when needed. On the permission path,
 * the callback is stored in dothis, and onRequestPermissionsResult runs it only after a grant.
 */
package com.zoho.zohosocial.settings.apppreferences

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.MemoryUtils
import com.zoho.zohosocial.common.utils.NotificationUtil
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.DarkThemeSettingsFragment
import com.zoho.zohosocial.databinding.ActivityOtherSettingsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppPreferencesActivity : AppCompatActivity() {
    /**
     * Ties the checkAppPermissions request to the matching branch in onRequestPermissionsResult;
     * results with any other code are ignored.
     */
    private val PERMISSIONS_REQUEST_CODE = 1023

    private lateinit var mBinding: ActivityOtherSettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        mBinding = ActivityOtherSettingsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)


        val preferences = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
        // Both keys default to true, so autoplay and picture-in-picture start enabled until the
        // user turns them off.
        val isVideoAutoPlay = preferences.getBoolean("VIDEO_AUTOPLAY", true)
        val isPipOn = preferences.getBoolean("PIP_MODE", true)
        // Initial states are set before any listener is assigned, so loading them neither writes
        // back to preferences nor logs an analytics event.
        mBinding.videoSwitch.setChecked(isVideoAutoPlay)
        mBinding.pipSwitch.setChecked(isPipOn)
        mBinding.videoSwitch.setOnCheckedChangeListener =
            object : CustomCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                    // Each toggle is saved at once; analytics gets the new state as the string
                    // "true" or "false" under the STATUS key.
                    PreferencesManager.set(preferences, "VIDEO_AUTOPLAY", isChecked)
                    val prop = HashMap<String, String>()
                    prop[ZAnalyticsConstants.APP_PREFERENCES.APP_PREFERENCE_KEYS.STATUS] = if (isChecked) "true" else "false"
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.AppPreferences.VideoAutoPlay, prop
                    )
                }
            }
        mBinding.pipSwitch.setOnCheckedChangeListener =
            object : CustomCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                    PreferencesManager.set(preferences, "PIP_MODE", isChecked)
                    val prop = HashMap<String, String>()
                    prop[ZAnalyticsConstants.APP_PREFERENCES.APP_PREFERENCE_KEYS.STATUS] = if (isChecked) "true" else "false"
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.AppPreferences.VideoPIPMode, prop
                    )
                }
            }
        mBinding.rlClearCache.setOnClickListener {
            // Cache clearing runs on the IO dispatcher in a fresh scope, keeping disk work off the
            // main thread.
            CoroutineScope(Dispatchers.IO).launch {
                MemoryUtils.clearCacheMemory(this@AppPreferencesActivity)
            }.invokeOnCompletion {
                it?.printStackTrace()
                // The completion handler is not guaranteed to run on the main thread, so the toast
                // is posted there, delayed by 1000 ms.
                runOnUiThread {
                    Handler(Looper.getMainLooper()).postDelayed({
                        Toast.makeText(
                            this@AppPreferencesActivity,
                            getString(R.string.cache_clear_success_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    }, 1000)
                }
            }
        }

        mBinding.backFrame.setOnClickListener {
            finish()
        }


        mBinding.rlTheme.setOnClickListener {
            val darkThemeSettings =
                DarkThemeSettingsFragment(object : DarkThemeSettingsFragment.OnDismissListener {
                    override fun onDismissCallBack() {
                        updateThemeText()
                    }
                })
                // showNow commits the fragment transaction synchronously rather than queueing it.
                darkThemeSettings.showNow(supportFragmentManager, "DarkThemeSettings")
        }
        mBinding.rlFixNotification.setOnClickListener {
            // From API 33 (TIRAMISU) notifications need the POST_NOTIFICATIONS runtime permission;
            // older versions only have the system settings toggle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                setupPermissions {
                    MLog.v("Notification Settings", "Notification enabled")
                }
            } else {
                NotificationUtil.openNotificationSettings(this)
            }
        }
        // Fills the theme label once at startup; later changes arrive through the dialog's dismiss
        // callback.
        updateThemeText()


        mBinding.videoAutoplayLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.pipLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.clearCacheLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.tvLabelThemeSelection.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.tvSelectedTheme.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.tvSystemNotification.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.tvSystemNotificationDescription.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)


    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume so that returning from system notification settings hides the fix
        // row and its separator once notifications are on.
        val isNotificationEnabled = NotificationUtil.checkNotificationEnabled(this)
        mBinding.rlFixNotification.visibility = if (isNotificationEnabled) View.GONE else View.VISIBLE
        mBinding.tvSeparatorNotification.visibility =
            if (NotificationUtil.checkNotificationEnabled(this)) View.GONE else View.VISIBLE
    }

    fun updateThemeText() {
        // The theme lives in its own "DARK_THEME" store under a key of the same name; an unset
        // value falls to THEME_DEFAULT and shows the system default text.
        val prefs = PreferencesManager.customPrefs(this, "DARK_THEME")
        // Stored theme: 1 = dark, 2 = light, anything else = system default
        when (prefs.getInt("DARK_THEME", PreferencesManager.THEME_DEFAULT)) {
            PreferencesManager.THEME_DARK -> {
                mBinding.tvSelectedTheme.text =
                    resources.getString(R.string.theme_dark_mode)
            }
            PreferencesManager.THEME_LIGHT -> {
                mBinding.tvSelectedTheme.text =
                    resources.getString(R.string.theme_light_mode)
            }
            else -> {
                mBinding.tvSelectedTheme.text =
                    resources.getString(R.string.theme_system_default)
            }
        }
    }

    /**
     * Holds the most recent callback passed to setupPermissions; each new request replaces it.
     */
    lateinit var dothis: () -> Unit
    private fun setupPermissions(doSomething: () -> Unit) {
        // Stored before the request so onRequestPermissionsResult, which arrives later and
        // separately, can still reach it.
        dothis = doSomething
        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        checkAppPermissions(
            this,
            dothis,
            permissions,
            PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // Example: if the user denies POST_NOTIFICATIONS, isPermitted is false and the
                // notification settings screen opens instead, so the user can still enable
                // notifications by hand.
                val isPermitted = checkAppPermissionResult(this, permissions, grantResults)
                if (isPermitted) {
                    // The isInitialized check avoids an exception when this instance never called
                    // setupPermissions, since reading an unset lateinit throws.
                    if (::dothis.isInitialized) dothis()
                } else {
                    //Open Settings
                    NotificationUtil.openNotificationSettings(this)
                }
            }
        }
    }
}
