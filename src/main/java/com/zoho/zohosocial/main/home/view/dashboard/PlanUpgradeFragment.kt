/*
 * Shows or hides a survey banner based on two saved preference flags, opens the survey dialog when
 * the banner's start link is tapped, and re-checks the banner each time a banner-closed local
 * broadcast arrives. The banner is evaluated once when the view is created and again on every
 * broadcast. The receiver is registered in onViewCreated and unregistered in onDestroy.
 */
package com.zoho.zohosocial.main.home.view.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.compose.dialogs.SurveyDialogFragment
import com.zoho.zohosocial.databinding.FragmentUpgradePlanBinding

class PlanUpgradeFragment : Fragment(), PlanUpgradeContract {
    /**
     * Null until onCreateView runs; every use goes through safe calls, so any call made without a
     * view does nothing.
     */
    private var binding: FragmentUpgradePlanBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpgradePlanBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against the view's context and removed in onDestroy through the fragment's
        // context at that point.
        LocalBroadcastManager.getInstance(view.context).registerReceiver(bannerClosedReceiver, IntentFilter(
            IntentConstants.BANNER_CLOSED_INTENT_FILTER))

        binding?.surveyBanner?.tvTopBannerInfo?.let {
            it.typeface = FontsHelper.get(view.context, FontsConstants.SEMIBOLD)
        }
        surveyBannerHandling()
    }

    /**
     * Each banner-closed broadcast re-reads the preference flags and re-applies the banner
     * visibility through RunOnUiThread().safely.
     */
    private val bannerClosedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            MLog.v("BannerFlow", "bannerClosedReceiver called")
            RunOnUiThread().safely {
                surveyBannerHandling()
            }
        }
    }

    fun surveyBannerHandling(){
        // Setting the listener again on each call replaces the previous one. A tap hides the
        // banner, logs the reopen event and shows the dialog as a child fragment.
        binding?.surveyBanner?.tvStartSurvey?.setOnClickListener {
            binding?.surveyBanner?.lnrSurveyBanner?.let {
                ViewUtils.toggleViewVisibilityWithAnimation(it, false)
            }
            ZAnalyticsUtil.addEvent(ZAEvents.AnniversarySurveyPopup.ReOpenSurvey)
            SurveyDialogFragment().show(this@PlanUpgradeFragment.childFragmentManager, "Survey")
        }

        // The non-null assertion throws if ApplicationSingleton.mContext has not been set.
        val preferences = PreferencesManager.customPrefs(ApplicationSingleton.mContext!!, "SETTINGS_PREFS")
        // With no key stored, the banner counts as closed and not shown, so it stays hidden. For
        // example, shown=true and closed=false shows it, while shown=true and closed=true hides
        // it.
        val isBannerClosed = preferences.getBoolean("IS_ANNIVERSARY_BANNER_CLOSED", true)
        val isBannerShown = preferences.getBoolean("IS_ANNIVERSARY_BANNER_SHOWN", false)

        // The survey banner is shown again only if it was shown before and has not been closed
        val canShowSurveyBanner = !isBannerClosed && isBannerShown

        MLog.v("BannerFlow", "Banner Update called in PlanUpgrade canShowSurveyBanner $canShowSurveyBanner")
        binding?.surveyBanner?.lnrSurveyBanner?.also {
            ViewUtils.toggleViewVisibilityWithAnimation(it, canShowSurveyBanner)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Asks for garbage collection twice; any exception is printed and otherwise ignored.
        try { System.gc(); Runtime.getRuntime().gc() } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the fragment has no context here, the receiver is not unregistered.
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(bannerClosedReceiver)
        }
    }
}
