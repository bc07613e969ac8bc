package com.zoho.zohosocial.main.home.view.main

import android.content.Context
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.get
import com.zoho.zohosocial.common.permissions.NotificationPermissionDialog
import com.zoho.zohosocial.common.permissions.PrivacyConsentDialog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.home.view.dashboard.HomeFragment
import com.zoho.zohosocial.main.home.view.dashboard.PlanUpgradeFragment
import com.zoho.zohosocial.main.messages.views.MessagesFragment
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.publishnotification.view.PublishReminderNotificationFragment

class MainActivity : ZSBaseActivity(), MainContract, BoardContract, LoginApiManager.CallBack {
    private lateinit var ctx: Context

    internal lateinit var mBinding: ActivityMainBinding
    private lateinit var mNavigationBinding: ActivityMainNavigationBinding
    private var notificationPermissionDialog: NotificationPermissionDialog? = null
    private var privacyConsentDialog: PrivacyConsentDialog? = null
    private lateinit var adapter: MainPagerAdapter
    private var REDIRECTSCREEN = 99
    private var mFragmentList: ArrayList<Fragment> = ArrayList<Fragment>()
    private val viewPagerCallBack: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {}


    //adapter for the main tab pages
    inner class MainPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        /**
         * The order of these calls sets each tab's position.
         */
        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }

        /**
         * Returns the stored instance itself, not a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

    }

    // Builds the tabs allowed for the current brand, restores or redirects the selected page
    // and then shows the privacy consent, notification permission or onboarding popup.
    private fun setupMainViewPager() {
        val sessionManager = SessionManager(this)
        val brandId = sessionManager.getCurrentBrandId()
        val currentBrand = sessionManager.getCurrentBrand(brandId)
        adapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        // Unregistering first keeps repeated setups from attaching the callback twice.
        mBinding.mainViewPager.unregisterOnPageChangeCallback(viewPagerCallBack)
        mBinding.mainViewPager.registerOnPageChangeCallback(viewPagerCallBack)
        mBinding.tool.navigationFrame.setOnClickListener {
            mNavigationBinding.drawerLayout.openDrawer(GravityCompat.START)
        }
        mBinding.tool.toolbarBrandImageFrame.setOnClickListener {
            ZAnalyticsUtil.addEventNew(ZAEvents.General.BrandIconTapBrandSwitch, hashMapOf(ZAnalyticsConstants.GENERAL.Events.BRAND_ICON_TAP_BRAND_SWITCH to ZAnalyticsConstants.GENERAL.group))
            mNavigationBinding.drawerLayout.openDrawer(GravityCompat.START)
        }
        mBinding.tool.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        // The adapter reads this same list, so clearing it first keeps a rebuild, such as after a
        // brand switch, from duplicating tabs.
        mFragmentList.clear()
        // Swiping is off, so pages change only through setCurrentItem.
        mBinding.mainViewPager.isUserInputEnabled = false
        // A limit of 5 covers the largest tab set, so every page stays alive.
        mBinding.mainViewPager.offscreenPageLimit = 5


        // The first slot is always filled, by either the dashboard or the upgrade page, so
        // position 0 always exists.
        if (currentBrand.is_brand_health_allowed()) {
            adapter.addFragment(HomeFragment())
            mBinding.bsHomeNavigation.visibility = View.VISIBLE
        } else {
            adapter.addFragment(PlanUpgradeFragment())
            mBinding.bsHomeNavigation.visibility = View.VISIBLE
        }
        showAllNotifications()
        if (currentBrand.is_post_tab_allowed()) {
            adapter.addFragment(AllPostsView())
            mBinding.bsPostsNavigation.visibility = View.VISIBLE
        } else {
            mBinding.bsPostsNavigation.visibility = View.GONE
        }
        if (currentBrand.is_message_tab_allowed()) {
            adapter.addFragment(MessagesFragment())
            mBinding.bsMessageNavigation.visibility = View.VISIBLE
        } else {
            mBinding.bsMessageNavigation.visibility = View.GONE
        }
        if (currentBrand.is_monitor_tab_allowed()) {
            adapter.addFragment(MonitorMainFragment())
            mBinding.bsMonitorNavigation.visibility = View.VISIBLE
        } else {
            mBinding.bsMonitorNavigation.visibility = View.GONE
        }
        // The notifications tab is always appended last, so the tab count runs from 2 to 5.
        adapter.addFragment(PublishReminderNotificationFragment())

        mBinding.bsNotificationsNavigation.visibility = View.VISIBLE

        // The menu weight follows the tab count, so with 3 tabs the weightSum is 3.
        mBinding.lnrBottomMenu.weightSum = mFragmentList.size.toFloat()
        mBinding.homePausedMessage.visibility = View.VISIBLE
        mBinding.homeNavigationBottomSheet.visibility = View.VISIBLE
        mBinding.mainViewPager.adapter = adapter
        adapter.notifyDataSetChanged()

        val appPageSharedPrefs = PreferencesManager.customPrefs(this, "APP_PAGE")
        // Falls back to HOME when no page has been stored.
        val currentSelectedPage = appPageSharedPrefs["CURRENT_PAGE", NavigationConstants.HOME] as Int

        // 99 means no pending redirect, so the saved page is restored. Codes 100 to 103 pick the
        // home, posts, messages or monitor tab, and any other code falls back to home.
        if (REDIRECTSCREEN == 99) {
            mBinding.mainViewPager.setCurrentItem(currentSelectedPage, false)
        } else {
            var haveToGo = NavigationConstants.HOME
            when (REDIRECTSCREEN) {
                100 -> haveToGo = NavigationConstants.HOME
                101 -> haveToGo = NavigationConstants.POSTS
                102 -> haveToGo = NavigationConstants.MESSAGES
                103 -> haveToGo = NavigationConstants.MONITOR
            }
            mBinding.mainViewPager.setCurrentItem(haveToGo, false)
            // Reset so the next rebuild restores the saved page instead of repeating this
            // redirect.
            REDIRECTSCREEN = 99
        }

        mBinding.appBar.setExpanded(true)

        val privacyConsentPrefs = PreferencesManager.customPrefs(this, "PRIVACY_CONSENT")
        if (!privacyConsentPrefs.getBoolean("IS_PRIVACY_CONSENT_SHOWN", false) && (privacyConsentDialog == null || privacyConsentDialog?.isShowing == false)) {
            // The flag is saved before the dialog shows, so consent is offered at most once even
            // if the dialog is never finished.
            privacyConsentPrefs.edit().putBoolean("IS_PRIVACY_CONSENT_SHOWN", true).apply()
            privacyConsentDialog = PrivacyConsentDialog(ctx)
            // The popups are chained. Once consent closes, the notification permission popup is
            // tried, and onboarding follows only if no permission dialog is left on screen.
            privacyConsentDialog?.setOnDismissListener { dialogInterface ->
                privacyConsentDialog = null
                showNotificationPermissionPopup()
                if (notificationPermissionDialog == null || notificationPermissionDialog?.isShowing == false) {
                    showOnBoardingPopup()
                }
            }
            privacyConsentDialog?.show()
        } else {
            // While the consent dialog is on screen, the other popups wait for its dismiss
            // listener.
            if (privacyConsentDialog == null || privacyConsentDialog?.isShowing == false) {
                showNotificationPermissionPopup()
                if (notificationPermissionDialog == null || notificationPermissionDialog?.isShowing == false) {
                    showOnBoardingPopup()
                }
            }
        }
    }
}
