package com.zoho.zohosocial.main.home.view.main

import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.permissions.NotificationPermissionDialog
import com.zoho.zohosocial.common.permissions.PrivacyConsentDialog
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.FeatureOnboardingFragment
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.databinding.NavHeaderMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenterImpl
import com.zoho.zohosocial.main.home.view.dashboard.HomeFragment
import com.zoho.zohosocial.main.messages.views.MessagesFragment
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostFilterModel
import com.zoho.zohosocial.main.posts.model.drafts.DraftsFilterModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedPostFilterModel
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostFilterModel
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import com.zoho.zohosocial.main.publishnotification.view.PublishReminderNotificationFragment
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.properties.Delegates

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    /**
     * Created on first use, after the activity exists, so the presenter receives a constructed
     * activity.
     */
    private val mainActivityPresenter by lazy {
        MainActivityPresenterImpl(this)
    }

    private val tag = "MainActivity"

    internal lateinit var progressDialog: ProgressDialog
    var team_notification_status = false
    var network_notification_status = false
    lateinit var dothis: () -> Unit

    /**
     * The dot is updated only on a real change. Setting the same value again, including the
     * initial false, does nothing.
     */
    private var allNotificationReadStatus by Delegates.observable(false) { property, oldValue, newValue ->
        if (oldValue != newValue)
            updateAllNotificationDot()
    }

    private fun updateAllNotificationDot() {
        mBinding.layoutSecondaryMenu.poolingLoader.isVisible = false
    }

    var scheduledPostFilterModel = ScheduledPostFilterModel()
    var failedPostFilterModel = FailedPostFilterModel()
    var publishedPostFilterModel = PublishedPostFilterModel()
    var draftsFilterModel = DraftsFilterModel()
    var approvalPostFilterModel = ApprovalPostFilterModel()
    private var approvalPostCount: Int = 0
    private var hasActiveSubscription: Boolean = true

    /**
     * Other classes can read this flag, but only this activity can change it.
     */
    var showApprovalPostReminder: Boolean = true
        private set

    private var featureOnboardingDialog: FeatureOnboardingFragment? = null

    private var publishnotificationDotRefreshCallReceiver: BroadcastReceiver? = null
    private var teamnotificationDotRefreshCallReceiver: BroadcastReceiver? = null
    private var networknotificationDotRefreshCallReceiver: BroadcastReceiver? = null
    private var brandSyncReceiver: BroadcastReceiver? = null
    private var monitorSyncReceiver: BroadcastReceiver? = null
    private var draftLiveData: DraftLiveViewModel? = null

    /**
     * show() runs only on first access. Later reads return the same snackbar without showing it
     * again.
     */
    private val mNetworkSnackbar by lazy {
        NetworkUtil.getNetworkErrorSnackBar(
            this@MainActivity,
            mBinding.crdLayout,
            resources.getString(R.string.label_no_internet_conenction)
        ).apply {
            // Anchoring to the navigation bottom sheet places the snackbar above it instead of
            // under it.
            anchorView = mBinding.homeNavigationBottomSheet
            show()
        }
    }

    private val boardsPresenter by lazy {
        BoardsPresenterImpl(this)
    }
    var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var monitorPagerBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postFailedBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var portalSwitchDialog: Dialog? = null
    internal lateinit var mBinding: ActivityMainBinding
    private var mNavigationBinding: ActivityMainNavigationBinding? = null
    internal lateinit var mNavigationMainBinding: NavHeaderMainBinding
    private lateinit var ctx: Context
    /**
     * Runnables posted here run on the main thread, so they may touch views.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var privacyConsentDialog: PrivacyConsentDialog? = null
    private var notificationPermissionDialog: NotificationPermissionDialog? = null
    private var isAdminUser: Boolean = false
    private var REDIRECTSCREEN = 99

    private var brandslist = ArrayList<RBrand>()
    private var portalList = ArrayList<RPortal>()
    /**
     * LinkedHashMap keeps channels in insertion order when iterated.
     */
    private var currentChannelMap = LinkedHashMap<Int, RChannel>()

    /**
     * These board callbacks only pass through to the BoardContract defaults.
     */
    override fun onBoardReFetchSuccess(info: BoardInfo?) {
        super.onBoardReFetchSuccess(info)
    }

    override fun onBoardCreateSuccess(board: Board?) {
        super.onBoardCreateSuccess(board)
    }

    override fun onBoardCreateFailure(title: String?, message: String?) {
        super.onBoardCreateFailure(title, message)
    }

    /**
     * The adapter keeps no list of its own. Item count and fragments are read through
     * getMFragmentList() on every call, so the pages follow whatever that list holds at that
     * moment.
     */
    private var adapter = MainPagerAdapter(supportFragmentManager, lifecycle)

    inner class MainPagerAdapter constructor
        (manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {

        fun addFragment(fragment: Fragment) {
            this@MainActivity.getMFragmentList().add(fragment)
        }

        override fun getItemCount(): Int {
            return this@MainActivity.getMFragmentList().size
        }

        override fun createFragment(position: Int): Fragment {
            return this@MainActivity.getMFragmentList()[position]
        }
    }

    /**
     * Every assignment is copied into isBottomSheetShownObservable, even when the value has not
     * changed.
     */
    private var isBottomSheetShown: Boolean
            by Delegates.observable(false) { _, _, newValue ->
                isBottomSheetShownObservable = newValue
            }

    /**
     * The adapter above is built before this field is set, which is fine because its constructor
     * never reads the list.
     */
    private var mFragmentList: ArrayList<Fragment> = ArrayList<Fragment>()

    private val viewPagerCallBack = object : ViewPager2.OnPageChangeCallback() {


        override fun onPageSelected(position: Int) {
            //Reset current page global value
            val preferences = PreferencesManager.customPrefs(
                this@MainActivity,
                "APP_PAGE"
            )
            // The page is saved before the type check, so it is recorded even for pages that match
            // no branch.
            PreferencesManager.set(
                preferences,
                "CURRENT_PAGE",
                position
            )

            // Only a fragment's type picks the screen setup, so a fragment of any other type
            // leaves the app bar, FAB and sheets as the last page left them. ViewPager2 passes
            // positions below getItemCount(), so indexing here relies on mFragmentList being the
            // same list the adapter counts.
            when (mFragmentList[position]) {
                is HomeFragment -> {
                    showComposeFab()
                    changeComposeAnchorPosition(false)
                    hideMonitorOptions()
                    // Expands the app bar without animation, so the toolbar is already fully shown
                    // when the page appears.
                    mBinding.appBar.setExpanded(true, false)
                    hideCardSwitch()
                    hideNotificationsMore()
                    showAllNotifications()
                    updateNavigationSheet(NavigationConstants.HOME)
                    homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    monitorPagerBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
                is AllPostsView -> {
                    showComposeFab()
                    // The compose FAB anchor moves only when the published-posts filter is set to
                    // PINTEREST_USER; every other tab passes false.
                    changeComposeAnchorPosition(publishedPostFilterModel.networks == NetworkObject.PINTEREST_USER)
                    hideMonitorOptions()
                    mBinding.appBar.setExpanded(true, false)
                    hideCardSwitch()
                    hideNotificationsMore()
                    hideAllNotification()
                    updateNavigationSheet(NavigationConstants.POSTS)
                    monitorPagerBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
                is MessagesFragment -> {
                    showComposeFab()
                    changeComposeAnchorPosition(false)
                    hideMonitorOptions()
                    mBinding.appBar.setExpanded(true, false)
                    hideCardSwitch()
                    hideNotificationsMore()
                    hideAllNotification()
                    updateNavigationSheet(NavigationConstants.MESSAGES)
                    homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    monitorPagerBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
                is MonitorMainFragment -> {
                    // The FAB is hidden on this tab, so its anchor is left as it is.
                    hideComposeFab()
                    showMonitorOptions()
                    mBinding.appBar.setExpanded(true, false)
                    showCardSwitch()
                    hideNotificationsMore()
                    hideAllNotification()
                    updateNavigationSheet(NavigationConstants.MONITOR)
                    homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    // This tab opens the monitor pager sheet, while every other tab collapses it.
                    openMonitorPagerBottomBehavior()
                }
                is PublishReminderNotificationFragment -> {
                    showComposeFab()
                    changeComposeAnchorPosition(false)
                    hideMonitorOptions()
                    mBinding.appBar.setExpanded(true, false)
                    hideCardSwitch()
                    hideNotificationsMore()
                    hideAllNotification()
                    updateNavigationSheet(NavigationConstants.NOTIFICATIONS)
                    homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    monitorPagerBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        }
    }

    private val PERMISSIONS_REQUEST_CODE = 1022

}
