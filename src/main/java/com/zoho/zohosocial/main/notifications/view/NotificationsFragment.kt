/*
 * Shows the current brand's notifications in a pager with up to two pages, one for all
 * notifications and one for Instagram publishing. Each resume resets the screen to a loading
 * state, reads the current brand and asks the presenter to fetch. The presenter answers through
 * fetchNotificationsSuccess or fetchNotificationsFailure. On success the pages are rebuilt from
 * the two lists and each page is handed its own list; on failure, or when no page qualifies, an
 * illustration replaces the content. mFragmentList is shared by the fragment, the tab listener and
 * the inner adapter, which all index it by tab position.
 */
package com.zoho.zohosocial.main.notifications.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.google.android.material.tabs.TabLayout
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.notifications.presenter.NotificationsPresenterImpl
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.databinding.FragmentNotificationsBinding

import java.util.ArrayList

// The layout's views, looked up in the fragment's root view.
private val View.tryAgain get() = FragmentNotificationsBinding.bind(this).tryAgain
/**
 * Each getter calls FragmentNotificationsBinding.bind on the receiver every time it is read.
 */
private val View.illustrationTitle get() = FragmentNotificationsBinding.bind(this).illustrationTitle
private val View.illustrationContent get() = FragmentNotificationsBinding.bind(this).illustrationContent
private val View.illustrationFrame get() = FragmentNotificationsBinding.bind(this).illustrationFrame
private val View.illustrationImage get() = FragmentNotificationsBinding.bind(this).illustrationImage
private val View.loader get() = FragmentNotificationsBinding.bind(this).loader
private val View.notificationTabs get() = FragmentNotificationsBinding.bind(this).notificationTabs
private val View.notificationViewPager get() = FragmentNotificationsBinding.bind(this).notificationViewPager

/**
 * The view side of NotificationsContract. The presenter is created lazily with this fragment, so
 * it comes into being on the first fetch in initViews.
 */
class NotificationsFragment : Fragment(), NotificationsContract{
    /**
     * Assigned in onCreateView from the inflater; every UI callback reads it, so callbacks need
     * onCreateView to have run first.
     */
    lateinit var ctx : Context
    val presenter by lazy { NotificationsPresenterImpl(this) }
    /**
     * Holds the first page after each success, then whichever page the tab listener reports.
     */
    var selectedTab: Fragment? = null
    /**
     * The pager's pages in tab order; getItem and getCount read it directly.
     */
    val mFragmentList = ArrayList<Fragment>()
    /**
     * Filled by addFragment at the same index as its page; getPageTitle reads it by position.
     */
    val mFragmentTitleList = ArrayList<String>()
    /**
     * Read by fetchNotificationsSuccess through is_notifications_allowed, so it must be assigned
     * before the fetch starts, as initViews does.
     */
    lateinit var brand: RBrand

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        ctx = inflater.context
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        requireView().illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        requireView().illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * Hides any illustration and shows the loader before fetching. The try-again button reruns
     * this whole sequence, including the brand lookup.
     */
    fun initViews() {
        hideIllustration()
        showShimmers()
        brand = SessionManager(ctx!!).getCurrentBrand(SessionManager(ctx!!).currentBrandId)
        presenter.fetchNotifications()
        requireView().tryAgain.setOnClickListener {
            initViews()
        }

    }

    /**
     * Runs on every resume, so coming back to the screen refetches and rebuilds the pages.
     */
    override fun onResume() {
        super.onResume()
        initViews()
    }


 
    /**
     * Treats the first child of the TabLayout as the container of one ViewGroup per tab, and sets
     * each TextView inside a tab to semibold. Tabs exist only after setupWithViewPager, which the
     * success path runs first.
     */
    internal fun changeTabsFont() {
        val vg = requireView().notificationTabs.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                }
            }
        }
    }

    /**
     * Hides the loader, then fills and shows the frame from the model's title, content and image
     * resource.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(ctx!!).safely {
            hideShimmers()
            requireView().illustrationFrame.visibility = View.VISIBLE
            requireView().illustrationTitle.text = illus.title
            requireView().illustrationContent.text = illus.content
            requireView().illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(ctx!!).safely {
            requireView().illustrationFrame.visibility = View.GONE
        }
    }

    override fun showShimmers() {
        RunOnUiThread(ctx!!).safely {
            requireView().loader.visibility = View.VISIBLE
        }
    }

    override fun hideShimmers() {
        RunOnUiThread(ctx!!).safely {
            requireView().loader.visibility = View.GONE
        }
    }

    override fun fetchNotificationsSuccess(allNotificationsList: ArrayList<NotificationViewModel>,
                                            instagramNotificationsList: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx!!).safely {

            // Only the presence of the INSTAGRAM_USER key in this map is used, to decide whether
            // the Instagram page is added.
            val statesOfChannelBrand = SqlToModel(ctx!!).getChannelMap(SessionManager(ctx!!).currentBrandId)
            // Cleared first so that repeated fetches replace the pages rather than adding to them.
            mFragmentList.clear()
            val adapter = ViewPagerAdapter(childFragmentManager)
            // Example: three notifications with notifications allowed, and Instagram connected but
            // its list empty, gives one page, so the tabs are hidden and the pager shows only the
            // all-notifications page.
            if (allNotificationsList.isNotEmpty() && brand.is_notifications_allowed()) {
                adapter.addFragment(AllNotificationsFragment(), "All Notifications")
            }
            if (statesOfChannelBrand.containsKey(NetworkObject.INSTAGRAM_USER) && instagramNotificationsList.isNotEmpty()) {
                adapter.addFragment(InstagramNotificationsFragment(), "Instagram Publishing")
            }

             // The tab strip is visible only when both pages were added.
             if(mFragmentList.size == 2){
                 requireView().notificationTabs.visibility = View.VISIBLE
             } else {
                 requireView().notificationTabs.visibility = View.GONE
             }

            requireView().notificationViewPager?.adapter = adapter
            requireView().notificationTabs.setupWithViewPager(requireView().notificationViewPager)
            requireView().notificationViewPager?.currentItem = 0
            if(mFragmentList.isNotEmpty()){
                selectedTab = mFragmentList[0]
            } else {
                // When no page qualifies, the empty-notifications illustration is shown, which
                // also hides the loader.
                showIllustration(Illustrations(ctx!!).EMPTY_NOTIFICATIONS)
            }

            changeTabsFont()

        // Maps the tab position to the page at the same index in mFragmentList.
        requireView().notificationTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    selectedTab = mFragmentList[tab.position]
                    }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }
        })

        // Each page is matched by its type and given its own list right after it is created.
        for(fragment in mFragmentList) {
            if(fragment is AllNotificationsFragment) {
                fragment.fetchNotificationsSuccess(allNotificationsList)
            } else if(fragment is InstagramNotificationsFragment) {
                fragment.fetchNotificationsSuccess(instagramNotificationsList)
            }
        }

        }
    }

    override fun fetchNotificationsFailure(error: String, type: Int) {
        RunOnUiThread(ctx!!).safely {
           // NO_INTERNET gets its own illustration; every other type shows the general error. The
           // error text itself is not displayed.
           if (type == NetworkConstants.NO_INTERNET) {
               showIllustration(Illustrations(ctx!!).NO_INTERNET)
            } else {
               showIllustration(Illustrations(ctx!!).GENERAL_ERROR)
           }
        }
    }

    /**
     * With this behaviour only the visible page is resumed; the other pages are kept at a lower
     * lifecycle state.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int) : Fragment {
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

        /**
         * POSITION_NONE makes the pager treat every existing page as removed when the data
         * changes, so all pages are requested again from getItem.
         */
        override fun getItemPosition(`object`: Any): Int {
                    return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Exposes ctx through the contract, so it has the same requirement that onCreateView has
     * already run.
     */
    override fun getMyContext(): Context {
        return ctx
    }
}
