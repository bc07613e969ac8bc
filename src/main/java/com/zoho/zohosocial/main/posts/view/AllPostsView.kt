/*
 * Shows the posts area as a tabbed pager of published, approval, scheduled, draft and failed post
 * fragments, with the approval tab present only when the current brand allows approvals.
 * onCreateView inflates the binding, and onViewCreated then registers a page listener, builds the
 * pages and restyles the tab text. The selected position is saved in the "APP_PAGE" preferences
 * and restored the next time the pages are built. On each selection the host MainActivity's
 * compose anchor, resume frame and paused-brand bottom sheet are adjusted, and after 500 ms the
 * tab's presenter loads data if its list is still empty. The public reset methods let the activity
 * reload the visible tab and relabel it from the activity's filter models.
 */
package com.zoho.zohosocial.main.posts.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.set
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentAllPostsViewBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.drafts.DraftTypes
import com.zoho.zohosocial.main.posts.model.failedposts.FailedTypes
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFragment
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFragment
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFragment

/**
 * The host context must be a MainActivity, because ctx and context are cast to it throughout; any
 * other host would throw ClassCastException at the first cast.
 */
class AllPostsView: Fragment(){

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException;
     * getCurrentTab catches that and returns null.
     */
    private lateinit var mBinding: FragmentAllPostsViewBinding
    lateinit var ctx: Context
    /**
     * Kept parallel with mFragmentTitleList: addFragment appends to both, so index i holds page
     * i's fragment and its tab title, which the adapter reads by position.
     */
    val mFragmentList = ArrayList<Fragment>()
    val mFragmentTitleList = ArrayList<String>()
    /**
     * Re-read from SessionManager in setupViewPager, onPageSelected and onResume, so the flags
     * checked always come from the brand that is current at that moment.
     */
    lateinit var brand: RBrand

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Captured here so that setupViewPager and changeTabsFont can resolve strings and fonts
        // once onViewCreated runs.
        ctx = inflater.context
        mBinding = FragmentAllPostsViewBinding.inflate(inflater,container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With at most five pages, a limit of four keeps every page within reach of any selected
        // page, so switching tabs does not destroy the other pages' fragments.
        mBinding.viewpager.offscreenPageLimit = 4
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // A position is stored, not a tab type: with approvals hidden, 1 means Scheduled,
                // and with approvals shown, 1 means Approvals.
                PreferencesManager.customPrefs(ctx,"APP_PAGE").set("CURRENT_POSTS_PAGE",position)
                val uiHandler = Handler(Looper.getMainLooper())
                // Resume Frame
                val currentTab = getCurrentTab()
                // The Published branch only collapses the paused sheet; unlike the other branches,
                // it leaves the compose anchor position unchanged.
                if(currentTab is PublishedPostsFragment) {
                    (context as MainActivity).homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    uiHandler.removeCallbacksAndMessages(null)
                    // Loading waits 500 ms and runs only when the list is empty, so returning to a
                    // tab that already has data does not fetch again; any exception is printed and
                    // the load is skipped.
                    uiHandler.postDelayed({
                        try {
                            if(currentTab.presenter.publishedPostsList.isEmpty() ) {
                                // Passes the networks from the activity's published filter model,
                                // so the first load respects the filter already chosen.
                                currentTab.presenter.handlePosts((ctx as MainActivity).publishedPostFilterModel.networks)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500L)
                } else if(currentTab is ScheduledPostsFragment) {
                    (ctx as MainActivity).changeComposeAnchorPosition(false)
                    // Fetched again on every selection, so admin, pause and resume flags changed
                    // elsewhere are seen here.
                    brand = SessionManager(context as MainActivity).getCurrentBrand(SessionManager(context as MainActivity).currentBrandId)
                    // The resume frame appears only for a brand admin or portal admin, and only
                    // when the brand allows pause and resume; otherwise it is hidden.
                    if((brand.is_brand_admin || brand.is_portal_admin) && brand.is_pause_resume_allowed) {
                        (context as MainActivity).showResumeFrame()
                    } else {
                        (context as MainActivity).hideResumeFrame()
                    }
                    // A paused brand opens the paused-message sheet on the Scheduled tab; an
                    // active brand collapses it.
                    if(brand.is_brand_paused) {
                        (context as MainActivity).openHomePausedMessageBottomBehavior()
                    } else {
                        (context as MainActivity).homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    uiHandler.removeCallbacksAndMessages(null)
                    uiHandler.postDelayed({
                        try {
                            if(currentTab.presenter.scheduledPostsList.isEmpty()) {
                                currentTab.presenter.handleScheduledPosts()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500L)
                } else if(currentTab is ApprovalPostsFragment) {
                    // Logged on every selection of the approvals tab, including repeat visits.
                    ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.AccessApprovalsTab)
                    (ctx as MainActivity).changeComposeAnchorPosition(false)
                    brand = SessionManager(context as MainActivity).getCurrentBrand(SessionManager(context as MainActivity).currentBrandId)
                    (context as MainActivity).homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    uiHandler.removeCallbacksAndMessages(null)
                    uiHandler.postDelayed({
                        try {
                            if(currentTab.presenter.approvalPostsList.isEmpty() ) {
                                currentTab.presenter.handleApprovalPosts()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500L)
                } else if(currentTab is DraftsFragment) {
                    (ctx as MainActivity).changeComposeAnchorPosition(false)
                    (context as MainActivity).homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    uiHandler.removeCallbacksAndMessages(null)
                    uiHandler.postDelayed({
                        try {
                            if(currentTab.presenter.draftsList.isEmpty() ) {
                                currentTab.presenter.handleDrafts()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500L)
                } else if(currentTab is FailedPostsFragment) {
                    (ctx as MainActivity).changeComposeAnchorPosition(false)
                    (context as MainActivity).homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    uiHandler.removeCallbacksAndMessages(null)
                    uiHandler.postDelayed({
                        try {
                            if(currentTab.presenter.failedPostsList.isEmpty() ) {
                                currentTab.presenter.handleFailedPosts()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500L)
                } else {
                    (ctx as MainActivity).changeComposeAnchorPosition(false)
                    (context as MainActivity).homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        })

        // The order matters: tab views exist only after setupWithViewPager inside setupViewPager,
        // so changeTabsFont must run second.
        setupViewPager()
        changeTabsFont()
    }

    private fun changeTabsFont() {
        // Assumes the tab layout's first child is the strip that holds one ViewGroup per tab;
        // every TextView inside each tab gets the semibold face. Setting tab text can bring back
        // the default face, which is why each reset method calls this again.
        val vg = mBinding.tabs.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
                }
            }
        }
    }

    private fun setupViewPager() {
        mFragmentList.clear()
        // Published, Scheduled, Drafts and Failed are always added, and Approvals goes second when
        // allowed, giving four or five pages.
        brand = SessionManager(context as MainActivity).getCurrentBrand(SessionManager(context as MainActivity).currentBrandId)
        // The child fragment manager ties the pages' lifecycles to this fragment rather than to
        // the activity.
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(PublishedPostsFragment(),ctx.resources.getString(R.string.app_navigation_published_posts))
        if(brand.is_approvals_allowed) {
            adapter.addFragment(ApprovalPostsFragment(),ctx.resources.getString(R.string.app_navigation_approval_posts))
        }
        adapter.addFragment(ScheduledPostsFragment(),ctx.resources.getString(R.string.app_navigation_scheduled_posts))
        adapter.addFragment(DraftsFragment(),ctx.resources.getString(R.string.app_navigation_drafts))
        adapter.addFragment(FailedPostsFragment(),ctx.resources.getString(R.string.app_navigation_unpublished_posts))
        mBinding.viewpager.adapter = adapter
        mBinding.tabs.setupWithViewPager(mBinding.viewpager)

        // Defaults to 0, the Published tab, when nothing is saved; passing false jumps to the page
        // without animation.
        val currentPage =  PreferencesManager.customPrefs(ctx, "APP_PAGE").getInt("CURRENT_POSTS_PAGE",0)
        mBinding.viewpager.setCurrentItem(currentPage,false)
    }

    /**
     * With this behaviour only the visible page reaches RESUMED, and the kept offscreen pages stay
     * at STARTED.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Returns the instance built in setupViewPager, so getCurrentTab and the pager refer to
         * the same fragment object.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount() = mFragmentList.size

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int) = mFragmentTitleList[position]

        // Pages are always recreated when the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    fun resetApprovalPosts() {
        val currentTab = getCurrentTab()
        if(currentTab is ApprovalPostsFragment) {
            currentTab.presenter.handleApprovalPosts()
            // Index 1 is the approvals tab whenever it exists, because Published is always added
            // first.
            mBinding.tabs.getTabAt(1)?.text = (ctx.resources.getString(R.string.app_navigation_approval_posts))
            changeTabsFont()
        }
    }

    fun resetScheduledPosts() {
        val currentTab = getCurrentTab()
        if(currentTab is ScheduledPostsFragment) {
            currentTab.presenter.handleScheduledPosts()
            // Relabels the visible tab from the activity's scheduled filter type, for example
            // BULK_SCHEDULED shows posts_bulk_scheduled; any unlisted type falls back to the
            // default scheduled label.
            mBinding.tabs.getTabAt(mBinding.viewpager.currentItem)?.text = (when((ctx as MainActivity).scheduledPostFilterModel.type) {
                ScheduledPostTypes.ALL -> ctx.resources.getString(R.string.app_navigation_scheduled_posts)
                ScheduledPostTypes.CUSTOM_SCHEDULED -> ctx.resources.getString(R.string.posts_custom_scheduled)
                ScheduledPostTypes.BULK_SCHEDULED -> ctx.resources.getString(R.string.posts_bulk_scheduled)
                ScheduledPostTypes.CUSTOM_QUEUED -> ctx.resources.getString(R.string.posts_custom_queued)
                ScheduledPostTypes.SMARTQ_POSTS -> ctx.resources.getString(R.string.posts_smart_queued)
                ScheduledPostTypes.REPEAT_SCHEDULED -> ctx.resources.getString(R.string.posts_repeat_scheduled)
                else -> ctx.resources.getString(R.string.app_navigation_scheduled_posts)
            })
            changeTabsFont()
        }
    }

    fun resetFailedPosts() {
        val currentTab = getCurrentTab()
        if(currentTab is FailedPostsFragment) {
            currentTab.presenter.handleFailedPosts()
            // Same relabelling for failed posts: UNATTEMPTED and FAILED get their own labels, and
            // everything else shows the unpublished label.
            mBinding.tabs.getTabAt(mBinding.viewpager.currentItem)?.text = (when((ctx as MainActivity).failedPostFilterModel.failedType) {
                FailedTypes.UNPUBLISHED -> ctx.resources.getString(R.string.app_navigation_unpublished_posts)
                FailedTypes.UNATTEMPTED -> ctx.resources.getString(R.string.posts_unattempter_posts)
                FailedTypes.FAILED -> ctx.resources.getString(R.string.posts_failed_posts)
                else -> ctx.resources.getString(R.string.app_navigation_unpublished_posts)
            })
            changeTabsFont()
        }
    }

    fun resetDrafts() {
        val currentTab = getCurrentTab()
        if(currentTab is DraftsFragment) {
            currentTab.presenter.handleDrafts()
            // OFFLINE drafts get the offline label; ONLINE and any other type show the default
            // drafts label.
            mBinding.tabs.getTabAt(mBinding.viewpager.currentItem)?.text = (when((ctx as MainActivity).draftsFilterModel.type) {
                DraftTypes.ONLINE -> ctx.resources.getString(R.string.app_navigation_drafts)
                DraftTypes.OFFLINE -> ctx.resources.getString(R.string.posts_offline_drafts)
                else -> ctx.resources.getString(R.string.app_navigation_drafts)
            })
            changeTabsFont()
        }
    }

    fun resetPublishedPosts() {
        val currentTab = getCurrentTab()
        if(currentTab is PublishedPostsFragment) {
            // The published tab reloads through the fragment itself, and its title is left as is.
            currentTab.refreshData()
        }
    }

    /**
     * Re-applies the Scheduled tab's resume-frame and paused-sheet state on return, because the
     * brand may have changed while this fragment was not resumed.
     */
    override fun onResume() {
        val currentTab = getCurrentTab()
        if(currentTab is ScheduledPostsFragment) {
            brand = SessionManager(context as MainActivity).getCurrentBrand(SessionManager(context as MainActivity).currentBrandId)
            RunOnUiThread(ctx).safely {
                if((brand.is_brand_admin || brand.is_portal_admin) && brand.is_pause_resume_allowed) {
                    (context as MainActivity).showResumeFrame()
                } else {
                    (context as MainActivity).hideResumeFrame()
                }
                if(brand.is_brand_paused) {
                    (context as MainActivity).openHomePausedMessageBottomBehavior()
                } else {
                    (context as MainActivity).homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        super.onResume()
    }

    /**
     * Reads the fragment at the pager's current item through the adapter; a missing binding or
     * adapter raises an exception that is swallowed, giving null.
     */
    fun getCurrentTab(): Fragment? {
        var fragment:Fragment? = null
        try {
            val index = mBinding.viewpager.currentItem
            fragment = mBinding.viewpager.adapter.let { (it as FragmentStatePagerAdapter).getItem(index)  }
        } catch (e : Exception) {
        }
        return fragment
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // Requests garbage collection twice when the system reports low memory; any exception
            // is printed and otherwise ignored.
            System.gc()
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
