/*
 * Shows a privacy settings screen with four toggles and two web links. Three toggles mirror and
 * change analytics tracking flags, and one stores a text-copy preference locally. onCreate first
 * loads the current states into the toggles, then attaches listeners. Each analytics listener logs
 * an event with the new status and re-submits all three tracking flags together, reading the other
 * two from the toggles themselves. The open and close animations chosen in onCreate are mirrored
 * in onPause.
 */
package com.zoho.zohosocial.settings.privacy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.set
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityPrivacySettingsBinding

class PrivacySettingsActivity : AppCompatActivity() {
    private lateinit var mBinding: ActivityPrivacySettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the entry transition; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityPrivacySettingsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The same "SETTINGS_PREFS" file is written by the text-copy listener below. A missing
        // TEXT_COPY key reads as true, so copying starts enabled.
        val preference = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
        val textCopyToggle = preference.getBoolean("TEXT_COPY", true)
        mBinding.backFrame.setOnClickListener{ finish() }
        // The tracking Triple maps first to diagnostics, second to crash reports and third to the
        // email option. It is fetched fresh for each toggle.
        mBinding.sendDiagnosticToggle.setChecked(ZAnalyticsUtil.getTrackingStatus().first)
        mBinding.crashReportsToggle.setChecked(ZAnalyticsUtil.getTrackingStatus().second)
        mBinding.sendWithEmailToggle.setChecked(ZAnalyticsUtil.getTrackingStatus().third)
        mBinding.textCopySwitch.setChecked(textCopyToggle)
        // Every listener is attached only after the initial states are set, so no listener is
        // registered yet when the stored values are restored.
        mBinding.sendDiagnosticToggle.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                val map: HashMap<String,String> = HashMap()
                map[ZAnalyticsConstants.PRIVACY_SETTINGS.PRIVACY_SETTINGS_KEYS.STATUS] = if (isChecked) "true" else "false"
                ZAnalyticsUtil.addEventNew(ZAEvents.Privacy.SendDiagnosticInformation,map)
                // changeTrackingStatus always takes all three flags. For example, turning
                // diagnostics off while crash reports are on and email is off sends (false, true,
                // false).
                ZAnalyticsUtil.changeTrackingStatus(isChecked,mBinding.crashReportsToggle.isChecked(),mBinding.sendWithEmailToggle.isChecked())
            }
        })
        mBinding.crashReportsToggle.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                val map: HashMap<String,String> = HashMap()
                map[ZAnalyticsConstants.PRIVACY_SETTINGS.PRIVACY_SETTINGS_KEYS.STATUS] = if (isChecked) "true" else "false"
                ZAnalyticsUtil.addEventNew(ZAEvents.Privacy.CrashReports,map)
                // This is the same three-flag update; only the middle argument comes from the
                // event.
                ZAnalyticsUtil.changeTrackingStatus(mBinding.sendDiagnosticToggle.isChecked(),isChecked,mBinding.sendWithEmailToggle.isChecked())
            }
        })
        mBinding.sendWithEmailToggle.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                val map: HashMap<String,String> = HashMap()
                map[ZAnalyticsConstants.PRIVACY_SETTINGS.PRIVACY_SETTINGS_KEYS.STATUS] = if (isChecked) "true" else "false"
                ZAnalyticsUtil.addEventNew(ZAEvents.Privacy.SendAnonymously,map)
                // Only the last flag comes from the event; the other two are the toggles' current
                // states.
                ZAnalyticsUtil.changeTrackingStatus(mBinding.sendDiagnosticToggle.isChecked(),mBinding.crashReportsToggle.isChecked(),isChecked)
            }
        })
        mBinding.textCopySwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                preference.set("TEXT_COPY",isChecked)
                val map: HashMap<String,String> = HashMap()
                // This uses the app-preferences status key, not the privacy one, matching the
                // AppPreferences event.
                map[ZAnalyticsConstants.APP_PREFERENCES.APP_PREFERENCE_KEYS.STATUS] = if (isChecked) "true" else "false"
                ZAnalyticsUtil.addEventNew(ZAEvents.AppPreferences.TextCopy,map)
            }
        })

        mBinding.privacyPolicyFrame.setOnClickListener {
            // startActivity throws when no installed app handles ACTION_VIEW for this URI. The
            // exception is printed and swallowed, so the screen stays open.
            try {
                val browser = Intent(Intent.ACTION_VIEW)
                browser.setData(Uri.parse("https://www.socialapp.example/privacy.html"))
                startActivity(browser)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        mBinding.termsOfServiceFrame.setOnClickListener {
            // This has the same guarded browser launch as the privacy policy link.
            try {
                val browser = Intent(Intent.ACTION_VIEW)
                browser.setData(Uri.parse("https://www.socialapp.example/terms.html"))
                startActivity(browser)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Only the title is bold; every label and description below is semibold.
        mBinding.toolbarTitle.typeface = FontsHelper.get(this,FontsConstants.BOLD)
        mBinding.sendDiagnosticHeader.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.sendDiagnosticDescription.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.crashReportsHeader.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.crashReportsDescription.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.sendWithEmail.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.sendWithEmailDescription.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.textCopyLabel.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.privacyPolicyLabel.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.termsOfServiceLabel.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, including when the browser covers this screen, not only when
        // finishing.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
