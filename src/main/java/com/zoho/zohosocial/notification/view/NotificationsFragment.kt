/*
 * Builds the notification centre's pager for the current brand. setupTabs clears the page and
 * title lists, adds new child fragments for each tab the brand qualifies for, attaches a fresh
 * ViewPagerAdapter and names the tabs. When no tab qualifies it shows the empty-notifications
 * illustration. ViewPagerAdapter reads mFragmentList and mFragmentTitleList by position, so the
 * two lists must grow together, which addFragment ensures. selectedTab starts at the first page
 * and then follows the tab strip.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.tabs.TabLayout
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentNotificationsBinding
import com.zoho.zohosocial.main.posts.model.Illustrations

/**
 * Notification centre body: one tab for the network notifications (when the brand allows them),
 * one for team approval notifications (when the brand has approvals) and one for Instagram
 * publishing (when the brand has an Instagram channel). Each tab loads and
 * refreshes its own list.
 */
class NotificationsFragment : Fragment(), NotificationsContract {

    /**
     * Set from the inflater in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    lateinit var mBinding: FragmentNotificationsBinding
    /**
     * Stays null when setupTabs finds no tab to show.
     */
    var selectedTab: Fragment? = null

    /**
     * Read by NotificationSettingsDialog to count and clear the lists of the tabs.
     */
    val mFragmentList = ArrayList<Fragment>()
    /**
     * Parallel to mFragmentList: index i holds the title of page i.
     */
    val mFragmentTitleList = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx = inflater.context
        mBinding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        // Retry rebuilds every tab with new fragment instances and a new adapter.
        mBinding.tryAgain.setOnClickListener {
            setupTabs()
        }
        setupTabs()
    }

    private fun setupTabs() {
        // Hidden first so that a retry which now finds tabs does not leave the empty illustration
        // or the loader showing.
        mBinding.illustrationFrame.visibility = View.GONE
        mBinding.loader.visibility = View.GONE
        val brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        // Cleared before adding, so a rerun does not append a second set of pages.
        mFragmentList.clear()
        mFragmentTitleList.clear()
        // Uses childFragmentManager, so the pages are nested inside this fragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        if (brand.is_notifications_allowed) {
            adapter.addFragment(AllNotificationsFragment(), "All Notifications")
        }
        if (brand.is_approvals_allowed) {
            adapter.addFragment(TeamNotificationsFragment(), "Team Notifications")
        }
        // This tab depends on the brand's channel map rather than a brand flag. Example: a brand
        // with approvals allowed, notifications not allowed and an Instagram channel gets "Team
        // Notifications" then "Instagram Publishing", and the strip is shown.
        if (SqlToModel(ctx).getChannelMap(brand.brand_id).containsKey(NetworkObject.INSTAGRAM_USER)) {
            adapter.addFragment(InstagramNotificationsFragment(), "Instagram Publishing")
        }
        // The tab strip shows only when there is more than one page to choose from.
        mBinding.notificationTabs.visibility = if (mFragmentList.size > 1) View.VISIBLE else View.GONE
        mBinding.notificationViewPager.adapter = adapter
        // The tabs are created here from getPageTitle, which is why changeTabsFont has to run
        // after this call.
        mBinding.notificationTabs.setupWithViewPager(mBinding.notificationViewPager)
        if (mFragmentList.isNotEmpty()) {
            selectedTab = mFragmentList[0]
        } else {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            val illus = Illustrations(ctx).EMPTY_NOTIFICATIONS
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)
        }
        changeTabsFont()
        mBinding.notificationTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // tab.position indexes mFragmentList because the tabs were built from the same
                // adapter order.
                if (tab != null) selectedTab = mFragmentList[tab.position]
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun changeTabsFont() {
        // Expects the TabLayout's first child to be a ViewGroup holding one ViewGroup per tab; any
        // other layout makes these casts throw ClassCastException.
        val vg = mBinding.notificationTabs.getChildAt(0) as ViewGroup
        for (j in 0 until vg.childCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            for (i in 0 until vgTab.childCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                }
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the others
     * stop at STARTED.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Returns the instance already stored in the list rather than creating a page.
         */
        override fun getItem(position: Int): Fragment = mFragmentList[position]

        override fun getCount(): Int = mFragmentList.size

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence = mFragmentTitleList[position]
    }

    /**
     * Valid only after onCreateView has set ctx.
     */
    override fun getMyContext(): Context {
        return ctx
    }
}
