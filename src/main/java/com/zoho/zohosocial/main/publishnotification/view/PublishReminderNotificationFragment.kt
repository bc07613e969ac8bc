/*
 * Shows the publish-reminder notification screen: a single-page view pager holding one child list
 * fragment, and a filter frame whose label follows the chosen filter option. init runs on each
 * onViewCreated. It reads the saved option name from the "APP_PAGE" preferences, rebuilds the
 * pager and registers two local broadcast receivers: one stores a newly sent option and relabels,
 * the other recomputes whether the filter frame is shown. The receivers and page lists belong to
 * the fragment rather than the view, so init unregisters old receivers and clears the lists before
 * reuse, and onDestroy unregisters them and drops the context and binding.
 */
package com.zoho.zohosocial.main.publishnotification.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.NotificationUtil
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentPublishReminderMainNotificationsBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.publishnotification.FilterConstant

class PublishReminderNotificationFragment : Fragment(), PublishReminderNotificationContract {
    var mBinding: FragmentPublishReminderMainNotificationsBinding? = null
    var mContext: Context? = null
    /**
     * mFragmentList and mFragmentTitleList are parallel lists indexed by page position; the
     * adapter reads both, so they must grow together, which addFragment ensures.
     */
    val mFragmentList = ArrayList<Fragment>()
    val mFragmentTitleList = ArrayList<String>()
    var selectedOption = FilterConstant.Options.ALL
    private lateinit var publishPostReminderFilterReceiver: BroadcastReceiver
    private lateinit var publishPostReminderFilterVisibilityReceiver: BroadcastReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = inflater.context
        mBinding = FragmentPublishReminderMainNotificationsBinding.inflate(inflater)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    override fun init() {
        // When mContext is null, readFromPreference returns an empty name, which is passed to
        // fromOptionName as is.
        selectedOption = FilterConstant.Options.fromOptionName(readFromPreference())
        mBinding?.filterFrame?.setOnClickListener {
            // A null activity means the fragment is detached, and the click then does nothing.
            val fm = activity?.supportFragmentManager
            if (fm != null) {
                PublishPostReminderFilterDialog().show(fm, "PUBLISHREMINDERFILTER")
            }
        }
        mContext?.let {
            // isInitialized guards the first call, when no receiver exists yet; on later views the
            // old instances are unregistered before being replaced, so none is left registered
            // twice.
            if (::publishPostReminderFilterReceiver.isInitialized) {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(publishPostReminderFilterReceiver)
            }
            if (::publishPostReminderFilterVisibilityReceiver.isInitialized) {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(publishPostReminderFilterVisibilityReceiver)
            }
        }
        publishPostReminderFilterReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing intent, extras bundle or "OPTION" extra all fall back to ALL.
                val option = intent?.extras?.getSerializable("OPTION")
                selectedOption =
                    if (option != null) option as FilterConstant.Options else FilterConstant.Options.ALL
                updateFilter()
            }
        }
        publishPostReminderFilterVisibilityReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                updateFilterFrameVisibility()
            }
        }
        setupViewPager()
        (mContext as? MainActivity)?.showComposeFab()
        (mContext as? MainActivity)?.changeComposeAnchorPosition(false)
        // Registration runs on every onViewCreated; receivers from an earlier view are unregistered above.
        mContext?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                publishPostReminderFilterReceiver,
                IntentFilter(IntentConstants.PUBLISH_POST_REMINDER_FILTER_DIALOG)
            )
        }
        mContext?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                publishPostReminderFilterVisibilityReceiver,
                IntentFilter(IntentConstants.PUBLISH_POST_NOTIFICATION_FILTER_VISIBILITY)
            )
        }
        mBinding!!.filterLabel.typeface = FontsHelper.get(mContext, FontsConstants.BOLD)
        // Visibility and label are set here so the view is correct before any broadcast arrives.
        updateFilterFrameVisibility()
        updateFilter()
        mContext?.let { NotificationUtil.cancelAllNotification(it) }
    }

    private fun updateFilterFrameVisibility() {
        // Two SessionManager instances are built on the same mContext: one reads the current brand
        // id, the other fetches that brand.
        val currentBrand =
            SessionManager(mContext).getCurrentBrand(SessionManager(mContext).getCurrentBrandId())
        // The frame is shown when any configured channel is INSTAGRAM_USER, or is TIKTOK while the
        // brand has is_tiktok_allowed; despite its name, hasInstagramUser covers both cases. For
        // example, a brand with only a TIKTOK channel and is_tiktok_allowed false hides the frame.
        val hasInstagramUser = currentBrand.configured_channels.any {
            it.network == NetworkObject.INSTAGRAM_USER || (it.network == NetworkObject.TIKTOK && currentBrand.is_tiktok_allowed)
        }
        mBinding!!.filterFrame.visibility =
            if (hasInstagramUser) View.VISIBLE
            else View.GONE
    }

    private fun updateFilter() {
        mBinding!!.filterLabel.text = selectedOption.optionName
    }

    override fun setupViewPager() {
        // Pages go into the fragment-level lists, which outlive the view, so they are cleared
        // before the "All" entry is added.
        mFragmentList.clear()
        mFragmentTitleList.clear()
        val adapter = ViewPagerAdapter(childFragmentManager)
        // The only page is the child list built with -1, titled "All".
        adapter.addFragment(
            PostReminderNotificationChildFragment.newInstance(-1),
            "All"
        )
        mBinding!!.publishNotificationViewPager.adapter = adapter
        mBinding!!.publishNotificationViewPager.offscreenPageLimit = 1
        mBinding!!.publishNotificationViewPager.setCanScroll(false)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state;
     * the others stop at started.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun getItemPosition(`object`: Any): Int {
            // To force reload view pager fragments
            return POSITION_NONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy rather than when the view is destroyed, so the
        // receivers stay registered between views until init replaces them on the next one.
        mContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(publishPostReminderFilterReceiver)
        }
        mContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(publishPostReminderFilterVisibilityReceiver)
        }
        mContext = null
        mBinding = null
    }

    /**
     * Returns the option name saved under "REMINDER_NOTIFICATION_SELECTION", or ALL's name when
     * the key is absent, or an empty string when mContext is null and no preferences can be
     * opened.
     */
    private fun readFromPreference(): String {
        val preferences = mContext?.let { PreferencesManager.customPrefs(it, "APP_PAGE") }
        return preferences?.let {
            it.getString(
                "REMINDER_NOTIFICATION_SELECTION",
                FilterConstant.Options.ALL.optionName
            ) as String
        } ?: ""
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // System.gc and Runtime.gc only ask the runtime to collect, and it may ignore the request;
        // any exception is printed and otherwise dropped.
        try {
            System.gc()
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
