/*
 * Runs the app's main screen: a ViewPager2 whose pages are chosen from the current brand's
 * permissions, a bottom navigation row kept in step with the selected page, a drawer for switching
 * brand and portal, and six lockable bottom sheets for post status and messages. onCreate first
 * routes any launch or push intent, then registers broadcast receivers, builds the views and
 * drawer lists, and builds the pager last; onDestroy undoes the registrations. Tab taps and page
 * changes both lead into updateNavigationSheet and the show and hide helpers for the compose
 * button and the monitor actions. Filter, compose, settings and monitor results come back through
 * onActivityResult.
 */
package com.zoho.zohosocial.main.home.view.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.get
import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.OfflineDraftsSyncInteractorImpl
import com.zoho.zohosocial.common.permissions.NotificationPermissionDialog
import com.zoho.zohosocial.common.permissions.PrivacyConsentDialog
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.MemoryUtils
import com.zoho.zohosocial.common.utils.NotificationUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.connection.ConnectionLiveData
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.dialogs.FeatureOnboardingFragment
import com.zoho.zohosocial.compose.dialogs.SurveyDialogFragment
import com.zoho.zohosocial.compose.main.view.CameraActivity
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.adapters.PostResponseAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.configuration.ConfigurationRepositary
import com.zoho.zohosocial.configuration.data.mastodonconfig.MastodonConfiguration
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.databinding.DialogMainLoadingBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.databinding.NavHeaderMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.login.view.RedirectingActivity
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.home.presenter.MainActivityPresenterImpl
import com.zoho.zohosocial.main.home.view.adapters.NavBrandSwitchAdapter
import com.zoho.zohosocial.main.home.view.adapters.NavPortalSwitchAdapter
import com.zoho.zohosocial.main.home.view.dashboard.HomeFragment
import com.zoho.zohosocial.main.home.view.dashboard.PlanUpgradeFragment
import com.zoho.zohosocial.main.messages.views.MessagesFragment
import com.zoho.zohosocial.main.monitor.view.handler.MonitorHandlerFragmentNew
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalCommentType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostFilterModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.model.drafts.DraftsFilterModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedPostFilterModel
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostFilterModel
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFilter
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalPostsReminderFragment
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFilter
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFragment
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFilter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFragment
import com.zoho.zohosocial.main.publishnotification.presenter.PostReminderNotificationPresenterImpl
import com.zoho.zohosocial.main.publishnotification.view.PostReminderNotificationChildFragment
import com.zoho.zohosocial.main.publishnotification.view.PublishReminderNotificationFragment
import com.zoho.zohosocial.monitor.monitoradd.MonitorAddActivity
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorcards.view.MonitorCardsActivity
import com.zoho.zohosocial.notification.data.Notification
import com.zoho.zohosocial.notification.interactor.AllNotificationCommonInteractorImpl
import com.zoho.zohosocial.notification.presenter.AllNotificationsPresenterImpl
import com.zoho.zohosocial.notification.presenter.TeamNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.CommonNotificationActivity
import com.zoho.zohosocial.notification.view.NotificationSettingsDialog
import com.zoho.zohosocial.pns.PNSUtil
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import com.zoho.zohosocial.settings.main.view.SettingsActivity
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.comparisons.compareBy
import kotlin.properties.Delegates
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main home screen. Hosts the view pager of top-level fragments, the monitor toolbar
 * actions, board selection, notification permission handling and the notification-dot
 * broadcast receivers.
 * Hosts the main pager and its bottom navigation tabs. It also owns the status and message sheets
 * and the blocking dialogs shared by those pages.
 * Hosts the main pager and several lockable bottom sheets; each open method collapses the other
 * sheets before expanding its own.
 */
@Suppress("UNCHECKED_CAST")
class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    /**
     * Built on first use and bound to this activity as its view. doPost, resumePosts and the
     * publish interactor used for drafts and media retry all receive this one presenter instance,
     * so their callbacks return to the MainContract overrides below.
     */
    private val mainActivityPresenter by lazy {
        MainActivityPresenterImpl(this)
    }

    /**
     * Log tag used with MLog, and passed to IAMUtil.makeApiCall as the caller name when the brand
     * picture is fetched in initLists.
     */
    private val tag = "MainActivity"

    /**
     * Assigned in initViews. showProgressBar, dismissProgressBar, the resume click and the brand
     * sync callbacks all touch it, so calling any of them before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var progressDialog: ProgressDialog
    /**
     * Last value from the team notification dot broadcast. It is ORed with
     * network_notification_status to give the combined dot, so the dot stays on while either
     * source is true.
     */
    var team_notification_status = false
    var network_notification_status = false
    /**
     * Action to run once POST_NOTIFICATIONS is granted. setupPermissions stores it, and
     * onRequestPermissionsResult checks isInitialized first, so a result that arrives before any
     * setup call runs nothing instead of throwing.
     */
    lateinit var dothis: () -> Unit

    /**
     * The observer redraws the toolbar dot only when the value flips. Example: team true and
     * network false give true and one redraw; a later network true keeps the value true, so no
     * second animation runs.
     */
    private var allNotificationReadStatus by Delegates.observable(false) { property, oldValue, newValue ->
        if (oldValue != newValue)
            updateAllNotificationDot()
    }

    private fun updateAllNotificationDot() {
        showNotificationDot(allNotificationReadStatus)
    }

    /**
     * Filter state for the five post lists. Each filter screen receives its model as an intent
     * extra, onActivityResult replaces or copies the edited result back, and refreshHome replaces
     * all five with fresh instances.
     */
    var scheduledPostFilterModel = ScheduledPostFilterModel()
    var failedPostFilterModel = FailedPostFilterModel()
    var publishedPostFilterModel = PublishedPostFilterModel()
    var draftsFilterModel = DraftsFilterModel()
    var approvalPostFilterModel = ApprovalPostFilterModel()
    /**
     * Number of posts awaiting approval, set through setUnApprovedPostCount. The reminder dialog
     * needs it above zero, and resetApprovalReminderStatus puts it back to 0.
     */
    private var approvalPostCount: Int = 0
    /**
     * Starts true, so next() does nothing until the presenter reports an inactive subscription
     * through setHasActiveSubscription.
     */
    private var hasActiveSubscription: Boolean = true

    /**
     * Set to false as soon as the reminder opens, so it shows at most once until
     * resetApprovalReminderStatus sets it true again. Only this class can write it.
     */
    var showApprovalPostReminder: Boolean = true
        private set

    /**
     * While this is non-null the approval reminder is held back; onOnboardingDialogDismissed sets
     * it back to null.
     */
    private var featureOnboardingDialog: FeatureOnboardingFragment? = null

    /**
     * These receivers are registered in onCreate and removed in onDestroy. The three dot receivers
     * go through LocalBroadcastManager. brandSyncReceiver and monitorSyncReceiver are registered
     * on the activity context, with RECEIVER_NOT_EXPORTED on Android 13 and later.
     */
    private lateinit var publishnotificationDotRefreshCallReceiver: BroadcastReceiver
    private lateinit var teamnotificationDotRefreshCallReceiver: BroadcastReceiver
    private lateinit var networknotificationDotRefreshCallReceiver: BroadcastReceiver
    private lateinit var brandSyncReceiver: BroadcastReceiver
    private lateinit var monitorSyncReceiver: BroadcastReceiver
    /**
     * Activity-scoped DraftLiveViewModel. Its draft list is observed in onCreate to refetch
     * notification dots, and failed publishes and addDraftToLiveData push new drafts into it.
     */
    private lateinit var draftLiveData: DraftLiveViewModel

    /**
     * Created and shown on first access, anchored to the bottom navigation sheet so it sits above
     * the tabs rather than over them. Later offline events call show() again on the same instance.
     */
    private val mNetworkSnackbar by lazy {
        NetworkUtil.getNetworkErrorSnackBar(
            this@MainActivity,
            mBinding.crdLayout,
            resources.getString(R.string.label_no_internet_conenction)
        ).apply {
            anchorView = mBinding.homeNavigationBottomSheet
            show()
        }
    }

    /**
     * Bound to this activity as BoardContract. getPinterestBoards calls it from an IO coroutine,
     * and the results arrive in onBoardFetchSuccess or onBoardFetchFailure.
     */
    private val boardsPresenter by lazy {
        BoardsPresenterImpl(this)
    }
    // Bottom sheet behaviors, released in onDestroy.
    /**
     * All sheet behaviors are nullable and used through ?., so calls made before they are assigned
     * change nothing.
     * All sheet behaviors are nullable, and every access uses ?., so a sheet that is not bound yet
     * is skipped instead of failing.
     */
    var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    /**
     * initViews assigns these by casting BottomSheetBehavior.from for each sheet view to
     * LockableBottomSheetBehavior. The cast succeeds only if the layout gives those views that
     * behavior class; otherwise it throws ClassCastException. onDestroy sets all six back to null.
     */
    private var monitorPagerBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postFailedBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    /**
     * Non-cancelable dialog showing the portal-switching message, built in initViews. refreshData
     * shows it, and onRefreshSuccess or onRefreshFailure dismisses it.
     */
    private lateinit var portalSwitchDialog: Dialog
    /**
     * Taken from mNavigationBinding.viewMain in onCreate instead of being inflated on its own, so
     * the main content and the drawer share one view tree.
     */
    internal lateinit var mBinding: ActivityMainBinding
    private lateinit var mNavigationBinding: ActivityMainNavigationBinding
    /**
     * Drawer header binding, also taken from mNavigationBinding. initLists fills it and initFonts
     * styles it.
     */
    internal lateinit var mNavigationMainBinding: NavHeaderMainBinding
    /**
     * Set to this in onCreate. Code that reads it earlier throws, because it is lateinit.
     */
    private lateinit var ctx: Context
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Each dialog field is non-null only while its dialog is in use, and its dismiss listener
     * clears it. The approval reminder and the onboarding chain in setupMainViewPager both check
     * these fields before opening anything new.
     */
    private var privacyConsentDialog: PrivacyConsentDialog? = null
    private var notificationPermissionDialog: NotificationPermissionDialog? = null
    /**
     * Passed as ISADMIN to PauseSubscriptionActivity when next() finds no active subscription.
     */
    private var isAdminUser: Boolean = false
    /**
     * Set by handleIntent from a view URL and used once by setupMainViewPager. That method
     * switches to the matching page and then resets this to DEFAULT, so later rebuilds restore the
     * saved page instead.
     */
    private var REDIRECTSCREEN = AppConstants.Redirection.DEFAULT

    /**
     * Snapshots loaded from the local database in initLists. The drawer adapters, the brand count,
     * the sort tabs and the compose button check read these copies rather than querying again.
     */
    private var brandslist = ArrayList<RBrand>()
    private var portalList = ArrayList<RPortal>()
    private var currentChannelMap = LinkedHashMap<Int, RChannel>()

    /**
     * The three board callbacks here only defer to the BoardContract defaults; this screen reacts
     * to fetch, delete and board selection in the methods further down.
     */
    override fun onBoardReFetchSuccess(info: BoardInfo) {
        super.onBoardReFetchSuccess(info)
    }

    override fun onBoardCreateSuccess(board: Board) {
        super.onBoardCreateSuccess(board)
    }

    override fun onBoardCreateFailure(title: String, message: String) {
        super.onBoardCreateFailure(title, message)
    }

    /**
     * The adapter keeps no list of its own. Item count and fragments are read through
     * mFragmentList on every call, so the pages follow whatever that list holds at that
     * moment.
     */
    private var adapter = MainPagerAdapter(supportFragmentManager, lifecycle)

    //adapter for the main tab pages
    inner class MainPagerAdapter constructor
        (manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {

        // Appends to the activity's list rather than to adapter-owned storage. That is why
        // setupMainViewPager clears mFragmentList before adding pages again; without the clear,
        // the previous brand's pages would stay in front.
        fun addFragment(fragment: Fragment) {
            this@MainActivity.mFragmentList.add(fragment)
        }

        override fun getItemCount(): Int {
            return this@MainActivity.mFragmentList.size
        }

        // Returns the instance kept in mFragmentList, so the fragment object the pager shows is
        // the same one this activity casts and calls methods on elsewhere.
        override fun createFragment(position: Int): Fragment {
            return this@MainActivity.mFragmentList[position]
        }
    }

    /**
     * Delegated to BottomSheetShownObservable, which is given this activity. It is written only
     * through isBottomSheetShown, whose observer copies every new value here.
     */
    private var isBottomSheetShownObservable by BottomSheetShownObservable(false, this)

    /**
     * Every sheet callback in initViews writes state != STATE_COLLAPSED here, and showComposeFab
     * reads it to keep the compose button hidden. Example: a sheet moving to STATE_DRAGGING or
     * STATE_SETTLING already counts as shown.
     */
    private var isBottomSheetShown: Boolean
            by Delegates.observable(false) { _, _, newValue ->
                isBottomSheetShownObservable = newValue
            }

    /**
     * The adapter above is built before this field is set, which is fine because its constructor
     * never reads the list.
     * Indexed the same way as mainViewPager pages, using the NavigationConstants values. Every
     * lookup by currentItem depends on that order matching.
     * getCurrentScreen indexes this list by mainViewPager position, so it must hold the pages in
     * pager order.
     * Starts empty. As a var, the whole list can be replaced, not only its contents.
     */
    var mFragmentList: ArrayList<Fragment> = ArrayList<Fragment>()

    /**
     * setupMainViewPager unregisters this callback before registering it again, so repeated
     * rebuilds keep a single registration. onDestroy removes it.
     */
    private val viewPagerCallBack = object : ViewPager2.OnPageChangeCallback() {


        // Stores the selected pager position under CURRENT_PAGE in the APP_PAGE preferences.
        // setupMainViewPager reads that value back as the page to restore when no redirect is
        // pending.
        override fun onPageSelected(position: Int) {
            //Reset current page global value
            val preferences = PreferencesManager.customPrefs(
                this@MainActivity,
                "APP_PAGE"
            )
            // This runs for every page change, including the switches made by tab taps and
            // setupMainViewPager, so the stored value is the last page shown.
            PreferencesManager.set(
                preferences,
                "CURRENT_PAGE",
                position
            )

            // The branch is chosen by page type, not position, because the set of pages changes
            // with brand permissions. Each branch expands the app bar and syncs the navigation
            // highlight; only the monitor page hides compose and opens the monitor pager sheet. A
            // PlanUpgradeFragment matches no branch.
            when (mFragmentList[position]) {
                is HomeFragment -> {
                    showComposeFab()
                    changeComposeAnchorPosition(false)
                    hideMonitorOptions()
                    // Expands the app bar without animation, so a toolbar scrolled away on the
                    // previous page reappears at once.
                    mBinding.appBar.setExpanded(true, false)
                    hideCardSwitch()
                    hideNotificationsMore()
                    // Home is the only page that shows the notification bell; every other branch
                    // calls hideAllNotification.
                    showAllNotifications()
                    updateNavigationSheet(NavigationConstants.HOME)
                    homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    monitorPagerBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
                is AllPostsView -> {
                    showComposeFab()
                    // Re-anchors the compose button when the published-posts filter is set to
                    // Pinterest; changeComposeAnchorPosition then checks the current tab and the
                    // board list before moving it. The other pages pass false, which restores the
                    // default anchor.
                    changeComposeAnchorPosition(publishedPostFilterModel.networks == NetworkObject.PINTEREST_USER)
                    hideMonitorOptions()
                    mBinding.appBar.setExpanded(true, false)
                    hideCardSwitch()
                    hideNotificationsMore()
                    hideAllNotification()
                    updateNavigationSheet(NavigationConstants.POSTS)
                    // The paused-brand sheet is left as it is on the posts page, because
                    // openHomePausedMessageBottomBehavior shows that sheet only on the scheduled
                    // posts tab.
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
                    // The monitor page keeps compose hidden and shows its own toolbar actions;
                    // showMonitorOptions and showCardSwitch check the fragment's flags before
                    // making them visible.
                    hideComposeFab()
                    showMonitorOptions()
                    mBinding.appBar.setExpanded(true, false)
                    showCardSwitch()
                    hideNotificationsMore()
                    hideAllNotification()
                    updateNavigationSheet(NavigationConstants.MONITOR)
                    homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    // Opens the monitor column pager sheet only in the cases
                    // openMonitorPagerBottomBehavior allows, which include having more than one
                    // column.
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

    /**
     * Request code shared by setupPermissions and onRequestPermissionsResult; permission results
     * carrying any other code are ignored by this activity.
     */
    private val PERMISSIONS_REQUEST_CODE = 1022

    /**
     * Splits the whole string on '&', then each piece on '=', keeping the first part as the key. A
     * piece without exactly one '=' maps to an empty string, and a repeated key keeps its last
     * value. Example: 'x?id=5&network=twitter&flag&a=b=c' gives {'x?id':'5', 'network':'twitter',
     * 'flag':'', 'a':''}.
     */
    private fun getParamsFromURL(url: String): java.util.LinkedHashMap<String, String> {
        val params = linkedMapOf<String, String>()
        try {
            val urlParts = url.split("&")
            for (str in urlParts) {
                val queryParts = str.split("=")
                params[queryParts[0]] = if (queryParts.size == 2) queryParts[1] else ""
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return params
    }

    //region Method for receive intent
    // Reads the intent that opened the screen, including its view URL parameters
    // and push notification extras, and routes the user to the matching page.
    private fun handleIntent(intent: Intent) {
        // Stays null unless the launch intent carries a PNDATA extra, in which case push routing
        // below runs after any view URL handling.
        var pnData: PNData? = null
        // A view intent with both a post id and a known network opens that post directly.
        // Otherwise the URL only chooses a start page through REDIRECTSCREEN, which
        // setupMainViewPager applies later in onCreate.
        if (Intent.ACTION_VIEW == intent.action) {
            val intentURi = intent.dataString
            if (intentURi != null) {
                val params = getParamsFromURL(intentURi)
                var sm_postid = params["id"]
                var p_name = params["network"]
                // A missing network becomes an empty name so getNetworkObjectFromName still
                // receives a string. A result of -1 means the network was not recognised, and the
                // URL falls through to page redirection.
                if (p_name == null) {
                    p_name = ""
                }
                val pageType = SocialNetworkUtil.getNetworkObjectFromName(p_name)
                if (sm_postid != null && pageType != -1) {
                    // Twitter user posts open the conversation page; every other recognised
                    // network opens the generic post detail page. Both start a screen on top of
                    // this one.
                    when (pageType) {
                        NetworkObject.TWITTER_USER -> IntentScreenActions(this).gotoTwitterConversationPage(null, sm_postid,
                            intentCode = IntentConstants.NONE)
                        else -> IntentScreenActions(this).openPostDetailPage(pageType, null, sm_postid,
                            intentCode = IntentConstants.NONE)
                    }
                } else {
                    // Fragments are matched by substring in this order. A URL containing none of
                    // them still redirects to home rather than leaving DEFAULT.
                    when {
                        intentURi.contains("Home.do#home") -> REDIRECTSCREEN = AppConstants.Redirection.HOME
                        intentURi.contains("Home.do#posts") -> REDIRECTSCREEN = AppConstants.Redirection.POSTS
                        intentURi.contains("Home.do#messages") -> REDIRECTSCREEN = AppConstants.Redirection.MESSAGES
                        intentURi.contains("Home.do#monitor") -> REDIRECTSCREEN = AppConstants.Redirection.MONITOR
                        else -> REDIRECTSCREEN = AppConstants.Redirection.HOME
                    }
                }
            }
        }
        // Push payloads arrive as a PNData parcelable under PNDATA. An intent without extras
        // leaves pnData null and skips all push routing.
        if (intent.extras != null) pnData = intent.extras?.getCompatParcelable("PNDATA", kotlin.run { PNData::class.java })

        if (pnData != null) {
            // A network of -1 marks an approval workflow push rather than a social network push;
            // that case is handled in the else branch further down.
            if (pnData.network != -1) {
                when (pnData.network) {
                    // Each network branch checks that the id it needs is non-empty before opening
                    // a screen. A push missing its id opens nothing but, for a supported network,
                    // is still marked read below.
                    NetworkObject.FACEBOOK_PAGE -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.FB_COMMENTS, NetworkNotificationConstants.FB_LIKES, NetworkNotificationConstants.FB_POST_BY_OTHERS -> {
                                if (pnData.postId.isNotEmpty()) {
                                    IntentScreenActions(this).openPostDetailPage(NetworkObject.FACEBOOK_PAGE, null, pnData.postId,
                                        intentCode = IntentConstants.NONE)
                                }
                            }
                            // Message pushes open the conversation page with a Notification built
                            // here from a network name, a network type and the push's notification
                            // id.
                            NetworkNotificationConstants.FB_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "facebook",
                                            networkType = "fbmessage",
                                            notificationId = pnData.notificationId))
                            }
                        }
                    }
                    NetworkObject.TWITTER_USER -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.TW_LIKES, NetworkNotificationConstants.TW_MENTIONS, NetworkNotificationConstants.TW_REPLY, NetworkNotificationConstants.TW_RETWEETS -> {
                                if (pnData.postId.isNotEmpty())
                                    IntentScreenActions(this).gotoTwitterConversationPage(null, pnData.postId,
                                        intentCode = IntentConstants.NONE)
                            }
                            NetworkNotificationConstants.TW_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "twitter",
                                            networkType = "message",
                                            notificationId = pnData.notificationId))
                            }
                        }

                    }
                    NetworkObject.INSTAGRAM_USER -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.IN_COMMENTS -> {
                                if (pnData.postId.isNotEmpty()) {
                                    IntentScreenActions(this).openPostDetailPage(NetworkObject.INSTAGRAM_USER, null, pnData.postId,
                                        intentCode = IntentConstants.NONE)
                                }
                            }
                            NetworkNotificationConstants.IN_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "instagram",
                                            networkType = "igmessage",
                                            notificationId = pnData.notificationId))
                            }
                            // Direct and video publishing pushes log an analytics event and open
                            // the Instagram publish flow with a one-item network list. Story
                            // publishing uses its own flow in the next branch.
                            NetworkNotificationConstants.IN_DIRECT_PUBLISHING,
                            NetworkNotificationConstants.IN_VIDEO_PUBLISHING -> {
                                if (pnData.notificationId.isNotEmpty()) {
                                    val networks = ArrayList<Int>().apply {
                                        add(pnData.network)
                                    }
                                    ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.OpenFromPush)
                                    IntentScreenActions(this).openInstagramDataFromNotification(
                                        notificationId = pnData.notificationId,
                                        notificationType = pnData.notificationType,
                                        network = networks)
                                }
                            }
                            NetworkNotificationConstants.IN_STORY_PUBLISHING -> {
                                if (pnData.notificationId.isNotEmpty()) {
                                    ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishStory.OpenFromPush)
                                    IntentScreenActions(this).openIGStoryFromNotification(
                                        notificationId = pnData.notificationId,
                                        notificationType = pnData.notificationType)
                                }
                            }
                        }
                    }
                    // Uses the infix 'and', which evaluates both sides; neither side has side
                    // effects, so the result matches '&&'. TikTok pushes are identified by
                    // manualNotificationId, and postId is passed as the reference id.
                    NetworkObject.TIKTOK -> {
                        if ((pnData.notificationType == NetworkNotificationConstants.TIKTOK_MANUAL_PUBLISHING) and pnData.manualNotificationId.isNotEmpty()) {
                            ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.OpenFromPush)
                            val networks = ArrayList<Int>().apply {
                                add(NetworkObject.TIKTOK)
                            }
                            IntentScreenActions(ctx).openManualPostPreviewPage(
                                referenceId = pnData.postId,
                                notificationID = pnData.manualNotificationId,
                                network = networks)

                        }
                    }
                    // Opens the conversation by sender and thread id, and passes along the profile
                    // name and image that came with the push.
                    NetworkObject.LINKEDIN_PAGE -> {
                        if ((pnData.notificationType == NetworkNotificationConstants.LINKEDIN_MESSAGES) and pnData.senderId.isNotEmpty()) {
                            IntentScreenActions(this).openConversationPage(null,
                                notification = Notification(
                                    network = "linkedin",
                                    accountId = pnData.senderId,
                                    threadId = pnData.threadId,
                                    networkType = "linkedinmessage",
                                    profileImg = pnData.profileImgUrl,
                                    senderProfileName = pnData.profileName))
                        }
                    }
                    NetworkObject.BLUESKY -> {
                        when (pnData.notificationType) {
                            NetworkNotificationConstants.BLUESKY_LIKES, NetworkNotificationConstants.BLUESKY_MENTIONS, NetworkNotificationConstants.BLUESKY_REPLY, NetworkNotificationConstants.BLUESKY_REPOSTS -> {
                                if (pnData.postId.isNotEmpty()) {
                                    IntentScreenActions(this).openPostDetailPage(NetworkObject.BLUESKY, null, pnData.postId,
                                        intentCode = IntentConstants.NONE)
                                }
                            }
                            NetworkNotificationConstants.BLUESKY_MESSAGES -> {
                                if (pnData.notificationId.isNotEmpty())
                                    IntentScreenActions(this).openConversationPage(null,
                                        notification = Notification(
                                            network = "bluesky",
                                            networkType = "message",
                                            notificationId = pnData.notificationId))
                            }
                        }

                    }
                }
                // Only pushes from these four networks are marked read. LinkedIn and Bluesky
                // pushes still open their screens but are logged as unhandled. markAsRead gets
                // notificationId, or manualNotificationId when that is empty, which covers TikTok
                // pushes.
                val supportedNetworks = arrayOf(NetworkObject.FACEBOOK_PAGE, NetworkObject.TWITTER_USER, NetworkObject.INSTAGRAM_USER, NetworkObject.TIKTOK)
                var markAsRead = false
                for (network in supportedNetworks) {
                    if (network == pnData.network) {
                        markAsRead = true
                        break
                    }
                }
                if (markAsRead) AllNotificationCommonInteractorImpl(this).markAsRead(pnData.postId, pnData.notificationId.ifEmpty { pnData.manualNotificationId })
                else ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("Notification type not handled" to pnData.network.toString()))
            } else {
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsGeneral.OpenPushNotification)
                // notificationType is parsed with toInt, so a type that is not a number throws
                // NumberFormatException out of handleIntent and therefore out of onCreate.
                // statusType below is parsed the same way.
                when (pnData.notificationType.toInt()) {
                    ApprovalCommentType.APPROVAL_STATUS_CHANGE -> {
                        if (pnData.statusType.isNotEmpty()) {
                            val statusId = pnData.statusType.toInt()
                            // A published approval post opens with the UNDEFINED type. Other
                            // statuses, an empty status and unknown push types open the detail
                            // page with its default type.
                            if (statusId == ApprovalPostStatusType.PUBLISHED) {
                                IntentScreenActions(ctx).openSocialPostDetailPage(
                                    postId = pnData.postId,
                                    type = SocialPostTypes.UNDEFINED,
                                    fromPns = true
                                )
                            } else {
                                IntentScreenActions(ctx).openSocialPostDetailPage(
                                    postId = pnData.postId,
                                    fromPns = true
                                )
                            }
                        } else {
                            IntentScreenActions(ctx).openSocialPostDetailPage(
                                postId = pnData.postId,
                                fromPns = true
                            )
                        }
                    }
                    // Comment pushes open the detail page with showActivity set, so the activity
                    // section is shown.
                    ApprovalCommentType.APPROVAL_POST_COMMENT -> {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            postId = pnData.postId,
                            showActivity = true,
                            fromPns = true
                        )
                    }
                    // Draft notices open the detail page with the DRAFT post type.
                    ApprovalCommentType.APPROVAL_POST_DRAFTED -> {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            postId = pnData.postId,
                            type = SocialPostTypes.DRAFT,
                            fromPns = true
                        )
                    }
                    else -> {
                        IntentScreenActions(ctx).openSocialPostDetailPage(
                            postId = pnData.postId,
                            fromPns = true
                        )
                    }
                }
            }
        }
    }
    //endregion

    /**
     * Overridden methods are here
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter animation for this screen; onPause sets the matching exit pair.
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        // The navigation layout is the content view; the main screen and the drawer header
        // bindings are taken from inside it on the next lines.
        mNavigationBinding = ActivityMainNavigationBinding.inflate(layoutInflater)
        setContentView(mNavigationBinding.root)

        mBinding = mNavigationBinding.viewMain
        mNavigationMainBinding = mNavigationBinding.navHeaderMain
        ctx = this

        try {
            // Push registration, the socket connection and cache clearing run on an IO coroutine
            // tied to the activity lifecycle. launch returns at once, so the surrounding try only
            // catches errors in starting the coroutine, not errors thrown inside it.
            lifecycleScope.launch(Dispatchers.IO) {
                PNSUtil().initiatePNSRegistration()
                WMSManager.connectToServer()
                MemoryUtils.clearAllCacheMemory(this@MainActivity)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // To check if there is a new app update available or not,
        // AppticsInAppUpdates from apptics which will show a dialog if needed.
        AppticsInAppUpdates.checkAndShowVersionAlert(this)

        // Process-wide flag in AppConstants.Temp marking that the main screen has been created.
        AppConstants.Temp.isMainActivityPresent = true
        draftLiveData = ViewModelProvider(this)[DraftLiveViewModel::class.java]

        // Every change to the draft list refetches the notification dot data.
        draftLiveData.getDrafts().observe(this, {
            RunOnUiThread(this).safely {
                refreshDots()
            }
        })

        // Runs before initViews and setupMainViewPager so that REDIRECTSCREEN is already set when
        // the start page is chosen. Detail screens it opens start on top of this one.
        handleIntent(intent)

        refreshDots()
        // The drawer is locked closed while any fragment transaction is on the back stack and
        // unlocked again when the stack is empty.
        supportFragmentManager.addOnBackStackChangedListener {
            setDrawerEnabled(
                supportFragmentManager.backStackEntryCount <= 0
            )
        }

        // On a brand broadcast, resyncs brands for the current portal and rebuilds the views on
        // success; a failure is only logged.
        brandSyncReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BrandSyncInteractorImpl(this@MainActivity).syncData(
                    {
                        RunOnUiThread(this@MainActivity).safely {
                            // initViews rebuilds the dialogs and the bottom navigation listeners;
                            // the drawer lists and the pager are not rebuilt on this path.
                            initViews()
                        }
                    },
                    { error ->
                        MLog.e("BRAND SYNC FAILED", error.toString())
                    },
                    SessionManager(this@MainActivity).currentPortalId
                )
            }
        }

        monitorSyncReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                // pageOf returns -1 if the brand has no monitor tab, and getOrNull then returns
                // null, so a brand without monitoring ignores this broadcast.
                if(mFragmentList.getOrNull(pageOf(NavigationConstants.MONITOR)) is MonitorMainFragment){
                    (mFragmentList.getOrNull(pageOf(NavigationConstants.MONITOR)) as MonitorMainFragment).initViews()
                }
            }
        }

        // Android 13 added the flag that says whether other apps may send to a context-registered
        // receiver. These pass RECEIVER_NOT_EXPORTED there; older versions have no such parameter.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                brandSyncReceiver, IntentFilter(IntentConstants.BRAND_INTENT_FILTER),
                RECEIVER_NOT_EXPORTED
            )

            registerReceiver(
                monitorSyncReceiver, IntentFilter(IntentConstants.MONITOR_INTENT_FILTER),
            RECEIVER_NOT_EXPORTED)
        }
        else {
            registerReceiver(
                brandSyncReceiver, IntentFilter(IntentConstants.BRAND_INTENT_FILTER)
            )
            registerReceiver(
                monitorSyncReceiver, IntentFilter(IntentConstants.MONITOR_INTENT_FILTER)
            )
        }

        teamnotificationDotRefreshCallReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing intent or extra counts as false, which turns this source's part of the
                // combined dot off.
                team_notification_status =
                    intent?.extras?.getBoolean("team_notification_dot") ?: false
                // Writing the combined value goes through the observable above, so the dot
                // animates only when the OR result changes.
                allNotificationReadStatus = team_notification_status || network_notification_status
            }
        }

        networknotificationDotRefreshCallReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                network_notification_status =
                    intent?.extras?.getBoolean("network_notification_dot") ?: false
                allNotificationReadStatus = team_notification_status || network_notification_status
            }
        }

        // Drives the dot on the notifications tab, which is separate from the combined toolbar
        // dot; tapping that tab clears it.
        publishnotificationDotRefreshCallReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val status =
                    intent?.extras?.getBoolean("publish_post_notification_dot") ?: false
                showPublishNotificationDot(status)
            }
        }
        // These three use LocalBroadcastManager, so only broadcasts sent through the same manager
        // in this process reach them; onDestroy unregisters them through the same manager.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(
            networknotificationDotRefreshCallReceiver, IntentFilter(
                IntentConstants.NETWORK_NOTIFICATION_DOT_UPDATE_INTENT_FILTER
            )
        )

        LocalBroadcastManager.getInstance(ctx).registerReceiver(
            teamnotificationDotRefreshCallReceiver, IntentFilter(
                IntentConstants.TEAM_NOTIFICATION_DOT_UPDATE_INTENT_FILTER
            )
        )

        LocalBroadcastManager.getInstance(ctx).registerReceiver(
            publishnotificationDotRefreshCallReceiver, IntentFilter(
                IntentConstants.PUBLISH_POST_NOTIFICATION_DOT_UPDATE_INTENT_FILTER
            )
        )

        // initViews binds the sheets and dialogs that initFonts and the connectivity observer rely
        // on. initLists loads brands and channels before setupMainViewPager builds the pages.
        initViews()
        initFonts()
        manageNetworkConnectivity()

        manageFabAnchoring()

        // Share content is posted here only if the global isSharedExtn flag is not set. When it is
        // set, onResume clears the flag and posts instead, so only one of the two paths posts for
        // a launch.
        if (!AppConstants.Temp.isSharedExtn) {
            if (intent.getBooleanExtra("IS_SHARE_EXTENSION", false)) {
                postForShareExtn()
            }
        }

        initLists()

        setupMainViewPager()


    }

    /**
     * Syncs drafts saved offline. Each draft the sync reports is logged and followed by
     * NotifyDataUpdate.updateDraftPosts.
     */
    fun updateOfflineDraft(){
        OfflineDraftsSyncInteractorImpl(this,
            object : OfflineDbManipulation.OnOfflineDraftDeletedListener {
                override fun update(draft: SocialPostModel) {
                    MLog.e("OFFLINE DRAFT UPDATED", draft.toString())
                    NotifyDataUpdate.updateDraftPosts(ctx)
                }
            }).sync()
    }


    /***
     *Method For Share Extension
     */
    private fun postForShareExtn() {
        // Hands the stored share intent from AppConstants.Temp to doPost, the same entry used for
        // compose results.
        mainActivityPresenter.doPost(AppConstants.Temp.postIntent)
    }

    /**
     * Hides compose while BottomSheetObserver reports an expanded sheet and asks showComposeFab
     * otherwise, which applies its own brand and page checks. Null values are ignored.
     */
    private fun manageFabAnchoring() {
        BottomSheetObserver(this).observe(this, Observer<Boolean?> { b ->
            if (b != null) {
                if (b) {
                    hideComposeFab()
                } else {
                    showComposeFab()
                }
            }
        })
    }

    private fun manageNetworkConnectivity() {
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        val liveDataCheck = ConnectionLiveData(applicationContext)
        // A lost connection shows the snackbar; a regained one sends the offline drafts.
        liveDataCheck.observe(this, { isAvailable ->
            if (!isAvailable) {
                mNetworkSnackbar.show()
            } else {
                RunOnUiThread(this).safely(OfflineDraftRefresher(this))
            }
        })
    }

    /**
     * Builds the dialogs, the sheet behaviors and the bottom navigation listeners. It also runs
     * from brandSyncReceiver after a sync, which replaces progressDialog and portalSwitchDialog
     * with new instances and rebinds the click listeners.
     */
    override fun initViews() {

        val dialogBinding = DialogMainLoadingBinding.inflate(layoutInflater)
        // The drawer scrim follows the theme's customScrimColor attribute, with a default color
        // resource as fallback.
        mNavigationBinding.drawerLayout.setScrimColor(ThemeManager.getColorByThemeAttr(this@MainActivity,R.attr.customScrimColor,R.color.customScrimColorDefault))


        // Spinner that cannot be cancelled by back or by outside taps, so every path that shows it
        // must also call dismiss.
        progressDialog = ProgressDialog(this@MainActivity)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setMessage(this@MainActivity.resources.getString(R.string.label_please_wait))
        progressDialog.isIndeterminate = true
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)

        portalSwitchDialog = Dialog(this)
        portalSwitchDialog.setContentView(dialogBinding.root)
        portalSwitchDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialogBinding.title.text = this@MainActivity.resources.getString(R.string.label_switching_portals)
        dialogBinding.title.typeface = FontsHelper.get(this@MainActivity, FontsConstants.SEMIBOLD)
        portalSwitchDialog.setCancelable(false)
        portalSwitchDialog.setCanceledOnTouchOutside(false)
        // Tapping resume shows the spinner and asks the presenter to resume the paused brand;
        // resumePostsSuccess and resumePostsFailure both dismiss it.
        mBinding.resumeFrame.setOnClickListener {
            progressDialog.show()
            mainActivityPresenter.resumePosts(ResumePostsSuccessCallback(this), ResumePostsFailureCallback(this))
        }
        val bottomSheetHeight = mBinding.bsHomeNavigation.layoutParams.height

        // A peek height of 0 puts a collapsed sheet fully off screen, so COLLAPSED means hidden
        // for all six sheets. The paused-message and status sheets also have isLocked set, unlike
        // the others.
        homePausedMessageBottomBehavior = BottomSheetBehavior.from(mBinding.homePausedMessage) as LockableBottomSheetBehavior<NestedScrollView>
        homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        homePausedMessageBottomBehavior?.setPeekHeight(0)
        homePausedMessageBottomBehavior?.isLocked = true

        postSuccessBottomBehavior = BottomSheetBehavior.from(mBinding.postSuccessBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        postSuccessBottomBehavior?.setPeekHeight(0)

        postFailedBottomBehavior = BottomSheetBehavior.from(mBinding.postFailedBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        postFailedBottomBehavior?.setPeekHeight(0)

        postStatusBottomBehavior = BottomSheetBehavior.from(mBinding.postStatusBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        postStatusBottomBehavior?.setPeekHeight(0)
        postStatusBottomBehavior?.isLocked = true

        simpleErrorBottomBehavior = BottomSheetBehavior.from(mBinding.simpleFailedBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        simpleErrorBottomBehavior?.setPeekHeight(0)

        monitorPagerBottomBehavior = BottomSheetBehavior.from(mBinding.monitorPagerBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        monitorPagerBottomBehavior?.setPeekHeight(0)

        homePausedMessageBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(view: View, state: Int) {
                // Whichever sheet changed last decides the flag. Example: the success sheet
                // collapsing while the status sheet is still expanded sets it to false.
                isBottomSheetShown = state != BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        postSuccessBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A drag that brings the sheet below a quarter of its range collapses it at once
                // instead of letting it settle, so a short swipe down dismisses it. Example:
                // offset 0.2 while dragging collapses; 0.3 is left to settle normally. The failed,
                // status and simple error sheets use the same rule.
                if (slideOffset < 0.25) {
                    if (postSuccessBottomBehavior?.state == BottomSheetBehavior.STATE_DRAGGING) {
                        postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onStateChanged(view: View, state: Int) {
                isBottomSheetShown = state != BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        postFailedBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset < 0.25) {
                    if (postFailedBottomBehavior?.state == BottomSheetBehavior.STATE_DRAGGING) {
                        postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onStateChanged(view: View, state: Int) {
                isBottomSheetShown = state != BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        postStatusBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset < 0.25) {
                    if (postStatusBottomBehavior?.state == BottomSheetBehavior.STATE_DRAGGING) {
                        postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onStateChanged(view: View, state: Int) {
                isBottomSheetShown = state != BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        simpleErrorBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset < 0.25) {
                    if (simpleErrorBottomBehavior?.state == BottomSheetBehavior.STATE_DRAGGING) {
                        simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onStateChanged(view: View, state: Int) {
                isBottomSheetShown = state != BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        monitorPagerBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(view: View, state: Int) {
                isBottomSheetShown = state != BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        // A second tap on home skips the page switch but still offers the approval reminder, which
        // applies its own checks.
        mBinding.bsHomeNavigation.setOnClickListener {
            showComposeFab()
            hideMonitorOptions()
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            // The icon's isSelected state, set by updateNavigationSheet, is the record of which
            // tab is current.
            if(!mBinding.bsHomeNavigationiv.isSelected)
            {
                updateNavigationSheet(NavigationConstants.HOME)
                // setCurrentItem without smooth scrolling jumps straight to the page;
                // onPageSelected then applies that page's toolbar and sheet setup.
                mBinding.mainViewPager.setCurrentItem(pageOf(NavigationConstants.HOME),false)
            }
            showApprovalPostsReminderDialog()
        }

        // The first tap switches to the posts page; a tap while already there scrolls the visible
        // post list back to the top.
        mBinding.bsPostsNavigation.setOnClickListener {
            showComposeFab()
            hideMonitorOptions()
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            if(!mBinding.bsPostsNavigationiv.isSelected)
            {
                showComposeFab()
                hideMonitorOptions()
                updateNavigationSheet(NavigationConstants.POSTS)
                mBinding.mainViewPager.setCurrentItem(pageOf(NavigationConstants.POSTS),false)
            }else{
                // Looks up the posts page by pager position; any other page type skips the
                // scroll-to-top logic.
                val allPostsView = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                if (allPostsView is AllPostsView) {
                    when (allPostsView.getCurrentTab()) {
                        is PublishedPostsFragment -> {
                            val publishedPostsFragment = allPostsView.getCurrentTab() as PublishedPostsFragment
                            if(publishedPostsFragment.recyclerView != null) {
                                // Scrolls up only when the list is more than 100 pixels down, so a
                                // list already near the top is left alone. The other post tabs and
                                // the monitor columns use the same threshold.
                                if (publishedPostsFragment.recyclerView?.computeVerticalScrollOffset()!! > 100) {
                                    publishedPostsFragment.scrollToTop()
                                }
                            }
                        }
                        is ScheduledPostsFragment -> {
                            val scheduledPostsFragment = allPostsView.getCurrentTab() as ScheduledPostsFragment
                            if(scheduledPostsFragment.getRecyclerView() != null) {
                                if (scheduledPostsFragment.getRecyclerView()?.computeVerticalScrollOffset()!! > 100) {
                                    scheduledPostsFragment.scrollToTop()
                                }
                            }
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            if (draftsFragment.getRecyclerView() != null) {
                                if (draftsFragment.getRecyclerView()?.computeVerticalScrollOffset()!! > 100) {
                                    draftsFragment.scrollToTop()
                                }
                            }
                        }
                        is FailedPostsFragment -> {
                            val failedPostsFragment = allPostsView.getCurrentTab() as FailedPostsFragment
                            if (failedPostsFragment.recyclerView != null) {
                                if (failedPostsFragment.recyclerView?.computeVerticalScrollOffset()!! > 100) {
                                    failedPostsFragment.scrollToTop()
                                }
                            }
                        }
                        is ApprovalPostsFragment -> {
                            val approvalPostsFragment = allPostsView.getCurrentTab() as ApprovalPostsFragment
                            if (approvalPostsFragment.getRecyclerView() != null) {
                                if (approvalPostsFragment.getRecyclerView()?.computeVerticalScrollOffset()!! > 100) {
                                    approvalPostsFragment.scrollToTop()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unlike home and posts, this handler has no isSelected check, so a tap here always runs
        // the full switch sequence.
        mBinding.bsMessageNavigation.setOnClickListener {
            hideComposeFab()
            hideMonitorAdd()
            hideMonitorOptions()
            hideNotificationsMore()
            hideCardSwitch()
            //To stop the current fragment's recycler view scroll
            when (val allPostsView = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)) {
                is AllPostsView -> {
                    when (allPostsView.getCurrentTab()) {
                        is PublishedPostsFragment -> {
                            val publishedPostsFragment = allPostsView.getCurrentTab() as PublishedPostsFragment
                            publishedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ScheduledPostsFragment -> {
                            val scheduledPostsFragment = allPostsView.getCurrentTab() as ScheduledPostsFragment
                            scheduledPostsFragment.getRecyclerView()?.stopScroll()
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            draftsFragment.getRecyclerView()?.stopScroll()
                        }
                        is FailedPostsFragment -> {
                            val failedPostsFragment = allPostsView.getCurrentTab() as FailedPostsFragment
                            failedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ApprovalPostsFragment -> {
                            val approvalPostsFragment = allPostsView.getCurrentTab() as ApprovalPostsFragment
                            approvalPostsFragment.getRecyclerView()?.stopScroll()
                        }
                    }
                }
                is MonitorMainFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        // The monitor fragment's inner pager is found by view id in the activity,
                        // with 0 when it is missing; the safe cast skips pages that are not
                        // columns.
                        val itemIndex = allPostsView.activity?.findViewById<ViewPager>(R.id.monitorViewPager)?.currentItem ?: 0
                        when (val postView = allPostsView.mFragmentList[itemIndex] as? MonitorHandlerFragmentNew) {
                            is MonitorHandlerFragmentNew -> {
                                postView.recyclerView?.stopScroll()
                            }
                        }
                    }
                }
                is PublishReminderNotificationFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        // Reads the notifications fragment's own pager position through its
                        // binding, defaulting to 0 when the binding is gone.
                        val itemIndex = allPostsView.mBinding?.publishNotificationViewPager?.currentItem ?: 0
                        when (val postView = allPostsView.mFragmentList[itemIndex] as? PostReminderNotificationChildFragment) {
                            is PostReminderNotificationChildFragment -> {
                                postView.mBinding.rcvPublishPostAllReadNotification.stopScroll()
                            }
                        }
                    }
                }
            }

            updateNavigationSheet(NavigationConstants.MESSAGES)
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            // Switching happens after the scroll is stopped and the highlight is set, so
            // onPageSelected sees the messages tab already selected.
            mBinding.mainViewPager.setCurrentItem(pageOf(NavigationConstants.MESSAGES),false)
        }

        // Switching to monitor clears the monitor dot; tapping again while already there scrolls
        // the current column to the top and also clears the dot.
        mBinding.bsMonitorNavigation.setOnClickListener {
            hideComposeFab()
            showMonitorOptions()

            when (val allPostsView = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)) {
                is AllPostsView -> {
                    when (allPostsView.getCurrentTab()) {
                        is PublishedPostsFragment -> {
                            val publishedPostsFragment = allPostsView.getCurrentTab() as PublishedPostsFragment
                            publishedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ScheduledPostsFragment -> {
                            val scheduledPostsFragment = allPostsView.getCurrentTab() as ScheduledPostsFragment
                            scheduledPostsFragment.getRecyclerView()?.stopScroll()
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            draftsFragment.getRecyclerView()?.stopScroll()
                        }
                        is FailedPostsFragment -> {
                            val failedPostsFragment = allPostsView.getCurrentTab() as FailedPostsFragment
                            failedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ApprovalPostsFragment -> {
                            val approvalPostsFragment = allPostsView.getCurrentTab() as ApprovalPostsFragment
                            approvalPostsFragment.getRecyclerView()?.stopScroll()
                        }
                    }
                }
                is MonitorMainFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        val itemIndex = allPostsView.activity?.findViewById<ViewPager>(R.id.monitorViewPager)?.currentItem ?: 0
                        when (val postView = allPostsView.mFragmentList[itemIndex] as? MonitorHandlerFragmentNew) {
                            is MonitorHandlerFragmentNew -> {
                                postView.recyclerView?.stopScroll()
                            }
                        }
                    }
                }
                is PublishReminderNotificationFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        val itemIndex = allPostsView.mBinding?.publishNotificationViewPager?.currentItem ?: 0
                        when (val postView =
                            allPostsView.mFragmentList[itemIndex] as? PostReminderNotificationChildFragment) {
                            is PostReminderNotificationChildFragment -> {
                                postView.mBinding.rcvPublishPostAllReadNotification.stopScroll()
                            }
                        }
                    }
                }
            }

            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            if(!mBinding.bsMonitorNavigationiv.isSelected)
            {
                updateNavigationSheet(NavigationConstants.MONITOR)

                mBinding.mainViewPager.setCurrentItem(pageOf(NavigationConstants.MONITOR),false)
                // The page is checked after the switch so the dot is cleared only if the pager
                // actually landed on the monitor fragment.
                val mainMonitorTab = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                if (mainMonitorTab is MonitorMainFragment) {
                    showMonitorDot(false)
                }
            }else{
                val mainMonitorTab = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                if (mainMonitorTab is MonitorMainFragment) {
                    if (mainMonitorTab.mFragmentList.isNotEmpty()) {
                        val itemIndex = mainMonitorTab.activity?.findViewById<ViewPager>(R.id.monitorViewPager)?.currentItem ?: 0
                        when (val mainMonitorHandler = mainMonitorTab.mFragmentList[itemIndex] as? MonitorHandlerFragmentNew) {
                            is MonitorHandlerFragmentNew -> {
                                if(mainMonitorHandler.recyclerView != null) {
                                    if (mainMonitorHandler.recyclerView?.computeVerticalScrollOffset()!! > 100) {
                                        mainMonitorHandler.scrollToTop()
                                    }
                                }
                                showMonitorDot(false)
                            }
                        }
                    }
                }
            }
        }

        mBinding.bsNotificationsNavigation.setOnClickListener {
            showComposeFab()
            hideMonitorOptions()
            // The publish dot is cleared before switching, so it goes off even if the pager is
            // already on that page.
            showPublishNotificationDot(false)
            //To stop the current fragment's recycler view scroll
            when (val allPostsView = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)) {
                is AllPostsView -> {
                    when (allPostsView.getCurrentTab()) {
                        is PublishedPostsFragment -> {
                            val publishedPostsFragment = allPostsView.getCurrentTab() as PublishedPostsFragment
                            publishedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ScheduledPostsFragment -> {
                            val scheduledPostsFragment = allPostsView.getCurrentTab() as ScheduledPostsFragment
                            scheduledPostsFragment.getRecyclerView()?.stopScroll()
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            draftsFragment.getRecyclerView()?.stopScroll()
                        }
                        is FailedPostsFragment -> {
                            val failedPostsFragment = allPostsView.getCurrentTab() as FailedPostsFragment
                            failedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ApprovalPostsFragment -> {
                            val approvalPostsFragment = allPostsView.getCurrentTab() as ApprovalPostsFragment
                            approvalPostsFragment.getRecyclerView()?.stopScroll()
                        }
                    }
                }
                is MonitorMainFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        val itemIndex = allPostsView.activity?.findViewById<ViewPager>(R.id.monitorViewPager)?.currentItem ?: 0
                        when (val postView = allPostsView.mFragmentList[itemIndex] as? MonitorHandlerFragmentNew) {
                            is MonitorHandlerFragmentNew -> {
                                postView.recyclerView?.stopScroll()
                            }
                        }
                    }
                }
                is PublishReminderNotificationFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        val itemIndex = allPostsView.mBinding?.publishNotificationViewPager?.currentItem ?: 0
                        when (val postView =
                            allPostsView.mFragmentList[itemIndex] as? PostReminderNotificationChildFragment) {
                            is PostReminderNotificationChildFragment -> {
                                postView.mBinding.rcvPublishPostAllReadNotification.stopScroll()
                            }
                        }
                    }
                }
            }

            updateNavigationSheet(NavigationConstants.NOTIFICATIONS)
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            mBinding.mainViewPager.setCurrentItem(pageOf(NavigationConstants.NOTIFICATIONS),false)
        }

        // The initial progress text says 'story' or 'post' depending on the published-posts
        // filter's post type, the same wording rule showPostResponse uses.
        mBinding.txtPostProgress.text = this@MainActivity.resources.getString(R.string.post_inprogress_status
            ,if(publishedPostFilterModel.network_post_type == NetworkPostType.STORY) "story" else "post")
    }

    // Sets the toolbar title and marks only the clicked bottom navigation item as selected
    override fun updateNavigationSheet(button_clicked: Int){
        // A value that matches none of the five constants changes nothing, leaving the previous
        // title and highlight in place.
        if (button_clicked == NavigationConstants.HOME){

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_home)
            mBinding.bsHomeNavigationiv.isSelected = true
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = false



        } else if (button_clicked == NavigationConstants.POSTS) {

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_posts)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = true
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = false

        } else if (button_clicked == NavigationConstants.MESSAGES) {

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_messages)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = true
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = false

        } else if (button_clicked == NavigationConstants.MONITOR) {

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_monitor)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = true
            mBinding.bsNotificationsNavigationiv.isSelected = false

        } else if (button_clicked == NavigationConstants.NOTIFICATIONS) {

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_publish_notifications)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = true

        }
    }

    /**
     * Util functions
     */

    private fun getBrandList(): ArrayList<RBrand> {

        return SqlToModel(this).getBrandsList()

    }

    private fun getChannelList(): ArrayList<RChannel> {

        return SqlToModel(this).getChannelsList()

    }

    /**
     * Channels of the current brand keyed by network constant; the compose button checks these
     * keys to decide whether story options are offered.
     */
    fun getChannelMap(): LinkedHashMap<Int, RChannel> {

        return SqlToModel(this).getChannelMap(SessionManager(this).getCurrentBrandId())

    }

    private fun getPortals(): ArrayList<RPortal> {
        return SqlToModel(this).getPortals()
    }

    /**
     * Fills the drawer with brand, portal, user and channel details, picks a default
     * published-posts network and wires the drawer and compose listeners. The brand header loads
     * on an IO coroutine, while the rest runs on the calling thread, which must be the main thread
     * because it touches views. It runs from onCreate, refreshHome, settings results and brand
     * sync success.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun initLists() {
        // This scope is not tied to the lifecycle, so the brand header work can keep running after
        // the activity is gone; view updates go through RunOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val session = Session()
                session.zuid = SessionManager(this@MainActivity).currentZuid
                session.portalId = SessionManager(this@MainActivity).currentPortalId
                session.brand = SessionManager(this@MainActivity).getCurrentBrand(SessionManager(this@MainActivity).currentBrandId)
                session.baseDomain = Build(this@MainActivity).baseDomain
                // Pictures stored with this marker are loaded again from the files endpoint using
                // the text after the marker as the file id. Example:
                // '.../ViewProfilePicture.do?fileId=abc' gives imageId 'abc'.
                if (session.brand.picture.contains("ViewProfilePicture.do?fileId=")) {
                    try {
                        val imageId = session.brand.picture.split("ViewProfilePicture.do?fileId=").let {
                            if (it.size > 1) it[1] else it[0]
                        }
                        val imageURL = "${
                            Build(this@MainActivity).baseDomain
                        }/files?prcode=ZR&zuid=${session.zuid}&portal_id=${session.portalId}&file_id=$imageId"

                        // makeApiCall hands a token to the success block; the failure block is
                        // empty, so a token error leaves the current image as it is.
                        IAMUtil.makeApiCall(this@MainActivity, tag, "initLists", { token, _, _ ->
                            // Brand logo is served behind authentication, so the token goes in the header
                            val glideUrl = GlideUrl(imageURL, LazyHeaders.Builder()
                                .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token).build())
                            RunOnUiThread(this@MainActivity).safely {
                                Glide.with(this@MainActivity)
                                    .load(glideUrl)
                                    .into(mNavigationMainBinding.navBrandListImage)
                            }
                        }, {})

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    // Any other picture is loaded straight from the stored URL, without headers.
                    RunOnUiThread(this@MainActivity).safely {
                        Glide.with(this@MainActivity)
                            .load(session.brand.picture)
                            .into(mNavigationMainBinding.navBrandListImage)
                    }
                }

                RunOnUiThread(this@MainActivity).safely {
                    mNavigationMainBinding.navBrandListName.text = session.brand.channel_name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val currentBrandChannels = CommonUtil.getChannelsInOrder(SessionManager(this).currentBrandId)
        // Only when no network is selected yet (-1) does this pick a default: the first connected
        // channel, or the first channel if none is connected. Example: ordered channels [Twitter
        // disconnected, Facebook connected] select Facebook.
        if (publishedPostFilterModel.networks == -1) {
            if (currentBrandChannels.isNotEmpty()) {
                val connectedChannel = currentBrandChannels.firstOrNull { SocialNetworkUtil.isChannelConnected(it) }
                val defaultChannel = connectedChannel ?: currentBrandChannels[0]
                publishedPostFilterModel.networks = defaultChannel.network
                // Boards are fetched only when a connected Pinterest channel exists;
                // onBoardFetchSuccess then fills the filter's board list.
                if (currentBrandChannels.any { it.network == NetworkObject.PINTEREST_USER && SocialNetworkUtil.isChannelConnected(it) }) {
                    getPinterestBoards()
                }
                if (currentBrandChannels.any { it.network == NetworkObject.MASTODON && SocialNetworkUtil.isChannelConnected(it) }) {
                    // The configuration is requested with the first Mastodon channel's parent_id,
                    // and the result is handled in getMastodonConfiguration.
                    val mastodonChannel = currentBrandChannels.firstOrNull { it.network == NetworkObject.MASTODON }
                    getMastodonConfiguration(mastodonChannel?.parent_id ?: "")
                }
                val linkedChannel = currentBrandChannels.firstOrNull { it.network == NetworkObject.LINKEDIN_PAGE }
                if (linkedChannel != null && SocialNetworkUtil.isChannelConnected(linkedChannel)) {
                    val prefs = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
                    // Brand ids for which LinkedIn messages were already enabled on the server,
                    // kept as one comma-separated string. Example: an empty value plus brand 42
                    // stores '42'; brand 7 afterwards stores '42,7'.
                    val messageEnabledBrandIds: String = PreferencesManager[prefs, "LINKEDIN_MESSAGE_ENABLED_BRANDS", ""]
                    val currentBrandId = SessionManager(this).currentBrandId
                    MLog.v("MainActivityInitList", "LinkedinEnabled Brands $messageEnabledBrandIds && current brand = $currentBrandId")
                    if (messageEnabledBrandIds.isNullOrEmpty() || !messageEnabledBrandIds.contains(currentBrandId)) {
                        val newBrandIds = "$messageEnabledBrandIds${if (messageEnabledBrandIds.isNullOrEmpty()) "" else ","}$currentBrandId"
                        PreferencesManager[prefs, "LINKEDIN_MESSAGE_ENABLED_BRANDS"] = newBrandIds
                        // Turns LinkedIn message notifications on at the server for this channel,
                        // once per brand recorded in the preference above.
                        LoginApiManager(this).enableLinkedinNotificationAtServerLevel(linkedChannel.channel_id, NetworkNotificationConstants.LINKEDIN_MESSAGES)
                    }
                }
            }
        }

        showComposeFab()
        // Maps pager positions 0 to 4, in the order setupMainViewPager adds pages, to tab
        // constants; any other position leaves the highlight as it is.
        when (mBinding.mainViewPager.currentItem) {
            0 -> updateNavigationSheet(NavigationConstants.HOME)
            1 -> updateNavigationSheet(NavigationConstants.POSTS)
            2 -> updateNavigationSheet(NavigationConstants.MESSAGES)
            3 -> updateNavigationSheet(NavigationConstants.MONITOR)
            4 -> updateNavigationSheet(NavigationConstants.NOTIFICATIONS)
        }
        // The toolbar inside the binding carries the title, so any theme action bar is hidden.
        supportActionBar?.hide()
        mNavigationBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Not used
            }

            // Reloads the user photo each time the drawer opens. The contacts URL needs the OAuth
            // token from LoginApiManager as an authorization header.
            override fun onDrawerOpened(drawerView: View) {
                try {
                    // Milliseconds divided by 3,600,000 gives whole hours since the epoch.
                    // Example: 7,250,000 ms gives 2, and the value stays 2 until 10,800,000 ms.
                    val timeStamp = System.currentTimeMillis() / (1000 * 60 * 60)
                    // Skips the load once the activity is destroyed, because Glide rejects loads
                    // started for a destroyed activity.
                    if (!this@MainActivity.isDestroyed) {
                        val photosURL = "${Build(this@MainActivity).contactsUrl}&ID=${SessionManager(this@MainActivity).currentZuid}"
                        val glideUrl = GlideUrl(photosURL, LazyHeaders.Builder()
                            .setHeader(APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()).build())
                        RunOnUiThread(this@MainActivity).safely {
                            // The hourly timestamp lets the cached profile photo refresh once an hour
                            Glide.with(this@MainActivity)
                                .load(glideUrl)
                                .signature(ObjectKey(timeStamp))
                                .into(mNavigationMainBinding.navUserImage)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Closing the drawer collapses both switch lists and resets their arrows and row
            // backgrounds, so the drawer reopens in its default state.
            override fun onDrawerClosed(drawerView: View) {
                mNavigationMainBinding.navBrandsFrame.visibility = View.GONE
                mNavigationMainBinding.navPortalsFrame.visibility = View.GONE
                mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
                mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_down_black)

                val typedValue = TypedValue()
                theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)

                mNavigationMainBinding.navPortalSwitch.setBackgroundResource(typedValue.resourceId)
                mNavigationMainBinding.navBrandSwitch.setBackgroundResource(typedValue.resourceId)
            }

            override fun onDrawerStateChanged(newState: Int) {
                // Not used
            }

        })

        // These snapshots back the drawer adapters, the count label, the sort tabs and the compose
        // click check below.
        brandslist = getBrandList()
        portalList = getPortals()
        portalList = getPortals()
        currentChannelMap = getChannelMap()

        // Because && binds tighter than ||, this reads as (story allowed and Instagram present) or
        // (Facebook present and Facebook story allowed). Either case opens the compose options
        // sheet; otherwise compose opens directly.
        mBinding.compose.setOnClickListener {
            val sessionManager = SessionManager(this@MainActivity)
            val currentBrand = sessionManager.getCurrentBrand(sessionManager.currentBrandId)
            if (currentBrand.is_story_allowed && currentChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) || currentChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE) && currentBrand.is_fb_story_allowed) {
                showComposeOptionsFragment()
            } else {
                gotoComposeScreen()
            }
        }

        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Remove all previously added channel icons in the navigation sheet
        mNavigationMainBinding.flowNetwork.referencedIds.forEach {
            val child = mNavigationMainBinding.rlMain.findViewById<View>(it)
            mNavigationMainBinding.flowNetwork.removeView(child)
            mNavigationMainBinding.flowNetworkContainer.removeView(child)
        }
        // Add channel icons in the navigation sheet using layout inflater
        currentBrandChannels.forEachIndexed { _, channel ->
            val imageViewChannelBinding = ImageviewChannelBinding.inflate(layoutInflater, mNavigationMainBinding.flowNetworkContainer, false)
            val ivChannel = imageViewChannelBinding.root
            // Flow references its children by id, so each inflated icon gets a generated id before
            // it is added to both the container and the Flow helper.
            ivChannel.id = View.generateViewId()
            val isConnected = SocialNetworkUtil.isChannelConnected(channel)
            val connectIcon = if (isConnected) {
                ResourceManager.getConnectIcon(channel.network)
            } else {
                ResourceManager.getReconnectIcon(channel.network)
            }
            MLog.v("NavBrandSwitchAdapter", "NavBrandSwitchAdapter ChannelList " + channel.network + " and icon " + connectIcon)
            // An icon value of -1 means the network has no icon, and that channel is left out of
            // the row.
            if (connectIcon != -1) {
                ivChannel.setImageResource(connectIcon)
                mNavigationMainBinding.flowNetworkContainer.addView(ivChannel)
                mNavigationMainBinding.flowNetwork.addView(ivChannel)
            }
        }

        // lastOrNull keeps the last portal matching the current id; with no match a default
        // RPortal supplies the name and plan labels.
        val portal: RPortal = portalList.lastOrNull { it.portal_id == SessionManager(this).currentPortalId } ?: RPortal()
        mNavigationMainBinding.navPortalListName.text = portal.portal_name
        mNavigationMainBinding.navPortalListPlan.text = portal.DISPLAY_PLAN

        mNavigationMainBinding.navBrandsRecyclerview.isNestedScrollingEnabled = false
        mNavigationMainBinding.navPortalsRecyclerview.isNestedScrollingEnabled = false
        mNavigationMainBinding.navBrandsRecyclerview.layoutManager = WrapLinearLayoutManager(this@MainActivity)
        mNavigationMainBinding.navBrandsRecyclerview.adapter = NavBrandSwitchAdapter()
        mNavigationMainBinding.navPortalsRecyclerview.layoutManager = WrapLinearLayoutManager(this@MainActivity)
        mNavigationMainBinding.navPortalsRecyclerview.adapter = NavPortalSwitchAdapter()
        mNavigationMainBinding.tvBrandCount.text = "${brandslist.size} Brands"
        // Tabs are cleared first because initLists runs again after refreshes; without this, every
        // run would add two more sort tabs.
        mNavigationMainBinding.tlSorting.removeAllTabs()

        mNavigationMainBinding.tlSorting.tabCount
        mNavigationMainBinding.tlSorting.addTab(
            mNavigationMainBinding.tlSorting
                .newTab().setIcon(AppCompatResources.getDrawable(ctx, R.drawable.ic_sorting_recent_on))
        )
        mNavigationMainBinding.tlSorting.addTab(
            mNavigationMainBinding.tlSorting.newTab().setIcon(AppCompatResources.getDrawable(ctx, R.drawable.ic_sorting_alphabets_off))
        )
        // Tab 0 sorts by most recently used. Any other tab sorts A-Z: names starting with a letter
        // or digit first, then digits before letters, then by name ignoring case.
        mNavigationMainBinding.tlSorting.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if ((tab != null) && (tab.position != 0)) {
                    // compareBy compares by the first selector, then the second on a tie, then the
                    // third. The sorted copy goes to the adapter, so brandslist keeps its stored
                    // order.
                    val list = brandslist.sortedWith(
                        compareBy(
                            BrandNameNotLetterOrDigitSelector,
                            BrandNameNotDigitSelector,
                            BrandNameLowercaseSelector,
                        )
                    )
                    (mNavigationMainBinding.navBrandsRecyclerview.adapter as NavBrandSwitchAdapter).updateBrand(ArrayList(list))
                } else {
                    // Tab 0 lists brands by lastAccessed, newest first; the same order is loaded
                    // below as the initial list.
                    val list = brandslist.sortedByDescending { it.lastAccessed }
                    (mNavigationMainBinding.navBrandsRecyclerview.adapter as NavBrandSwitchAdapter).updateBrand(ArrayList(list))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Not used
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Not used
            }
        })

        val list = brandslist.sortedByDescending { it.lastAccessed }
        (mNavigationMainBinding.navBrandsRecyclerview.adapter as NavBrandSwitchAdapter).updateBrand(ArrayList(list))
        mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
        mNavigationMainBinding.navPortalsRecyclerview.adapter = NavPortalSwitchAdapter(portalList)
        mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_down_black)

        // With exactly one brand the arrow is hidden and the click handler below ignores taps. An
        // empty list keeps the arrow, but the whole brands section is hidden further down.
        if (brandslist.size == 1) {
            mNavigationMainBinding.navBrandsListArrow.visibility = View.GONE
        } else {
            mNavigationMainBinding.navBrandsListArrow.visibility = View.VISIBLE
        }

        if (portalList.size == 1) {
            mNavigationMainBinding.navPortalsListArrow.visibility = View.GONE
        } else {
            mNavigationMainBinding.navPortalsListArrow.visibility = View.VISIBLE
        }

        mNavigationMainBinding.navBrandsFrame.visibility = View.GONE
        mNavigationMainBinding.navPortalsFrame.visibility = View.GONE

        // Toggles the brand list, swapping the arrow and the row background to match;
        // onDrawerClosed restores the closed look.
        mNavigationMainBinding.navBrandSwitch.setOnClickListener {
            if (brandslist.size != 1) {
                if (mNavigationMainBinding.navBrandsFrame.isVisible) {
                    mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
                    mNavigationMainBinding.navBrandsFrame.visibility = View.GONE
                    mNavigationMainBinding.navBrandSwitch.setBackgroundResource(R.color.backgroundColorDefault)
                } else {
                    mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_up_black)
                    mNavigationMainBinding.navBrandsFrame.visibility = View.VISIBLE
                    mNavigationMainBinding.navBrandSwitch.setBackgroundResource(R.color.filterBackgroundDefault)
                }
            }
        }

        mNavigationMainBinding.navPortalSwitch.setOnClickListener {
            if (portalList.size != 1) {
                if (mNavigationMainBinding.navPortalsFrame.isVisible) {
                    mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
                    mNavigationMainBinding.navPortalsFrame.visibility = View.GONE
                    mNavigationMainBinding.navPortalSwitch.setBackgroundResource(R.color.backgroundColorDefault)
                } else {
                    mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_up_black)
                    mNavigationMainBinding.navPortalsFrame.visibility = View.VISIBLE
                    mNavigationMainBinding.navPortalSwitch.setBackgroundResource(R.color.filterBackgroundDefault)
                }
            }
        }

        if (brandslist.isNotEmpty()) {
            mNavigationMainBinding.brands.visibility = View.VISIBLE
        } else {
            mNavigationMainBinding.brands.visibility = View.GONE
        }

        if (portalList.isNotEmpty()) {
            mNavigationMainBinding.portals.visibility = View.VISIBLE
        } else {
            mNavigationMainBinding.portals.visibility = View.GONE
        }

        // User name and mail come from LoginApiManager each time initLists runs.
        mNavigationMainBinding.navUserName.text = LoginApiManager(applicationContext).userName
        mNavigationMainBinding.navUserMail.text = LoginApiManager(applicationContext).userMail

        // Closes the drawer before launching settings; the result is handled under settingsScreen
        // in onActivityResult.
        mNavigationMainBinding.settingsFrame.setOnClickListener {
            mNavigationBinding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivityForResult(Intent(this@MainActivity, SettingsActivity::class.java), IntentConstants.settingsScreen)
        }

        // Both monitor actions return under the monitorCards request code, so a card switch and a
        // newly added column both end in refreshMonitorData.
        mBinding.tool.cardSwitchFrame.setOnClickListener {
            startActivityForResult(Intent(this@MainActivity, MonitorCardsActivity::class.java), IntentConstants.monitorCards)
        }
        mBinding.tool.addColumnFrame.setOnClickListener {
            startActivityForResult(Intent(this@MainActivity, MonitorAddActivity::class.java), IntentConstants.monitorCards)
        }
        mBinding.tool.moreFrame.setOnClickListener {
            val fragment = NotificationSettingsDialog()
            fragment.show(supportFragmentManager, "NOTIFICATIONOPTIONS")
        }
        // The bell clears the combined dot immediately; the notification screen's result goes to
        // doPost in onActivityResult.
        mBinding.tool.notificationFrame.setOnClickListener {
            showNotificationDot(false)
            startActivityForResult(Intent(this@MainActivity, CommonNotificationActivity::class.java),
                IntentConstants.notificationAction)
        }
    }

    private fun showComposeOptionsFragment() {
        ComposeOptionsFragment().show(supportFragmentManager, "COMPOSE_OPTIONS_DIALOG")
    }

    /**
     * Each filter screen receives the current model as filterModel and returns an edited copy
     * under the same key, which onActivityResult reads back.
     */
    override fun startScheduledPostsFilter() {
        val intent = Intent(this, ScheduledPostsFilter::class.java)
        intent.putExtra("filterModel", scheduledPostFilterModel)
        startActivityForResult(intent, IntentConstants.scheduledPostsFilter)
    }

    override fun startApprovalPostsFilter() {
        val intent = Intent(this, ApprovalPostsFilter::class.java)
        intent.putExtra("filterModel", approvalPostFilterModel)
        startActivityForResult(intent, IntentConstants.approvalPostsFilter)
    }

    /**
     * Approver status comes from the current brand's user list for the signed-in zuid; a user
     * missing from that list counts as not an approver. Callers include the home tab tap, count
     * updates and onboarding, so the gating lives here rather than in each caller.
     */
    override fun showApprovalPostsReminderDialog() {
        val profile = SessionManager(this).getCurrentBrand(SessionManager(this).getCurrentBrandId())
        val zuid = SessionManager(ctx).getCurrentZuid()
        val brand = profile.usersList.firstOrNull { it.zuid == zuid }
        val hasApprover = ((brand?.isApprover ?: false)
        )
        // An empty page list gives null, which fails the HomeFragment check in the condition
        // below.
        val fr: Fragment? = if (mFragmentList.isNotEmpty()) {
            mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
        } else null

        // Only shown on the home page and when no other dialog is open
        if (profile.is_approvals_allowed && showApprovalPostReminder && approvalPostCount > 0 && hasApprover == true && fr is HomeFragment && featureOnboardingDialog == null && privacyConsentDialog == null && notificationPermissionDialog == null) {
            val fragment = ApprovalPostsReminderFragment()
            fragment.setCallBack(object : ApprovalPostsReminderFragment.Callback {
                // Opens the first tab of the posts page, refreshing only if it is not already shown
                override fun onViewPostClicked() {
                    val prefsManager = PreferencesManager.customPrefs(ctx, "APP_PAGE")
                    val currentNav = prefsManager.getInt(
                        "CURRENT_PAGE",
                        NavigationConstants.HOME ?: -1
                    )
                    // The preference values are written before refreshHome so the rebuilt pager
                    // and posts view read them.
                    if (currentNav != NavigationConstants.POSTS) {
                        PreferencesManager.set(
                            prefsManager,
                            "CURRENT_PAGE",
                            NavigationConstants.POSTS
                        )
                        PreferencesManager.set(
                            prefsManager,
                            "CURRENT_POSTS_PAGE",
                            1
                        )
                        refreshHome()
                    } else {
                        // Already on posts: a refresh happens only if the stored posts tab is not
                        // 1, so a second tap on an already shown tab does nothing.
                        val currentPage = prefsManager.getInt("CURRENT_POSTS_PAGE", 0)
                        if (currentPage != 1) {
                            PreferencesManager.set(
                                prefsManager,
                                "CURRENT_POSTS_PAGE",
                                1
                            )
                            refreshHome()
                        }
                    }
                }
            })
            val bundle = Bundle()
            bundle.putInt("COUNT", approvalPostCount)
            fragment.arguments = bundle
            // Cleared before showing, so repeated calls while the dialog is up cannot open a
            // second copy.
            showApprovalPostReminder = false
            fragment.show(supportFragmentManager, "APPROVAL POST REMINDER")
        }
    }

    /**
     * Stores the count and retries the reminder, which still needs a positive count and every
     * other condition to hold.
     */
    fun setUnApprovedPostCount(count: Int) {
        approvalPostCount = count
        showApprovalPostsReminderDialog()
    }


    override fun startFailedPostsFilter() {
        val intent = Intent(this, FailedPostsFilter::class.java)
        intent.putExtra("filterModel", failedPostFilterModel)
        startActivityForResult(intent, IntentConstants.failedPostsFilter)
    }

    override fun startPublishedPostsFilter() {
        val intent = Intent(this, PublishedPostsFilter::class.java)
        intent.putExtra("filterModel", publishedPostFilterModel)
        startActivityForResult(intent, IntentConstants.publishedPostsFilter)
    }

    override fun startDraftFilter() {
        val intent = Intent(this, DraftsFilter::class.java)
        intent.putExtra("filterModel", draftsFilterModel)
        startActivityForResult(intent, IntentConstants.draftsFilter)
    }

    /**
     * Results without a data intent are ignored whatever the request code, so a screen that
     * finishes without setting a result changes nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called before the null check so the in-app update helper sees every result, including
        // ones without data.
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
        if (data != null) {
            when (requestCode) {
                IntentConstants.scheduledPostsFilter -> {

                    scheduledPostFilterModel = data.getCompatParcelableExtra("filterModel", ScheduledPostFilterModel::class.java)
                    // The reset goes to the first AllPostsView that is visible or merely added to
                    // the fragment manager, so the posts page refreshes even when another tab is
                    // showing.
                    supportFragmentManager.fragments.filterIsInstance<AllPostsView>().find { it.isVisible || it.isAdded }?.resetScheduledPosts()
                }
                IntentConstants.approvalPostsFilter -> {

                    approvalPostFilterModel = data.getCompatParcelableExtra("filterModel", ApprovalPostFilterModel::class.java)
                    supportFragmentManager.fragments.filterIsInstance<AllPostsView>().find { it.isVisible || it.isAdded }?.resetApprovalPosts()
                }
                IntentConstants.publishedPostsFilter -> {

                    // Fields are copied into the existing model rather than replacing it, so other
                    // holders of publishedPostFilterModel see the change; fields not copied here
                    // keep their old values.
                    val filterModel = data.getCompatParcelableExtra("filterModel",PublishedPostFilterModel::class.java)

                    publishedPostFilterModel.sortPopularityIsSelected =
                        filterModel.sortPopularityIsSelected
                    publishedPostFilterModel.start_time = filterModel.start_time
                    publishedPostFilterModel.end_time = filterModel.end_time
                    publishedPostFilterModel.networks = filterModel.networks
                    publishedPostFilterModel.network_post_type = filterModel.network_post_type
                    publishedPostFilterModel.boardList = filterModel.boardList
                    publishedPostFilterModel.board = filterModel.board
                    publishedPostFilterModel.boardCursor = filterModel.boardCursor
                    supportFragmentManager.fragments.filterIsInstance<AllPostsView>().find { it.isVisible || it.isAdded }?.resetPublishedPosts()
                    // The compose button is re-anchored because the selected network may have
                    // changed to or from Pinterest.
                    changeComposeAnchorPosition(publishedPostFilterModel.networks == NetworkObject.PINTEREST_USER)

                }
                IntentConstants.failedPostsFilter -> {

                    failedPostFilterModel = data.getCompatParcelableExtra("filterModel", FailedPostFilterModel::class.java)
                    supportFragmentManager.fragments.filterIsInstance<AllPostsView>().find { it.isVisible || it.isAdded }?.resetFailedPosts()
                }
                IntentConstants.draftsFilter -> {

                    draftsFilterModel = data.getCompatParcelableExtra("filterModel", DraftsFilterModel::class.java)
                    supportFragmentManager.fragments.filterIsInstance<AllPostsView>().find { it.isVisible || it.isAdded }?.resetDrafts()
                }
                // Compose, story compose, post detail and notification screens all hand their
                // result intent to doPost.
                IntentConstants.composeScreen, IntentConstants.composeStoryScreen, IntentConstants.socialPostDetail, IntentConstants.notificationAction -> {
                    mainActivityPresenter.doPost(data)
                }
                IntentConstants.settingsScreen -> {
                    // A true JUSTINITLISTS only reloads the drawer lists. Any other settings
                    // result starts RedirectingActivity and finishes this screen.
                    if (data.extras?.getBoolean("JUSTINITLISTS", false) == true) {
                        initLists()
                    }else{
                        val i = Intent(this, RedirectingActivity::class.java)
                        startActivity(i)
                        finish()
                    }
                }
                IntentConstants.publishedPosts -> {
                    try {

                        // The edited post comes back as a ViewModel under 'vm'; any other type
                        // gives null and nothing is updated.
                        val post = data.getCompatParcelableExtra("vm", ViewModel::class.java) as? ViewModel

                        if (post != null) {
                            (mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as? AllPostsView)?.let {
                                val currentTab = it.getCurrentTab()
                                if (currentTab is PublishedPostsFragment) {
                                    // The first let yields the adapter or null, and the second let
                                    // runs even when it is null, relying on adapter?. inside. The
                                    // presenter copy is updated as well, so the list and the
                                    // presenter data agree.
                                    currentTab.recyclerView?.let { rv ->
                                        (rv.adapter as? PublishedPostsAdapter)
                                    }.let { adapter ->
                                        adapter?.updatePost(post)
                                    }
                                    currentTab.presenter.updatePost(post)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                IntentConstants.monitorPosts -> {
                    val post = data.getCompatParcelableExtra("vm",ViewModel::class.java) as? ViewModel
                    if (post != null) {
                        updatePostInMonitor(post)
                    }
                }
                IntentConstants.monitorCards -> {
                    val column = data.getCompatParcelableExtra("column", MonitorCardsModel::class.java) as? MonitorCardsModel
                    // The column may be null, in which case refreshMonitorData rebuilds the
                    // monitor pager without a preferred column.
                    refreshMonitorData(column)

                }
                IntentConstants.imageEditor -> {
                    // Edited images and camera captures both continue into story compose, whose
                    // result returns under composeStoryScreen and reaches doPost.
                    val i = Intent(this, ComposeStoryActivity::class.java)
                    i.putExtra("PATH", data.extras?.getString("PATH"))
                    startActivityForResult(i, IntentConstants.composeStoryScreen)
                }
                IntentConstants.camera -> {
                    val i = Intent(this, ComposeStoryActivity::class.java)
                    i.putExtra("PATH", data.extras?.getString("PATH"))
                    i.putExtra("TOTALFILESADDED", data.extras?.getInt("TOTALFILESADDED"))
                    i.putExtra("FILELIST", data.extras?.getStringArrayList("FILELIST"))
                    startActivityForResult(i, IntentConstants.composeStoryScreen)
                }
            }
        }
    }

    /**
     * Goes from the main pager to the monitor fragment and then to its current column, updating
     * the post in both that column's adapter and its presenter. If the current page is not the
     * monitor page, or the column is not a MonitorHandlerFragmentNew, nothing changes.
     */
    fun updatePostInMonitor(post : ViewModel) {
        (mBinding.mainViewPager
                ?.let { vp -> mFragmentList.getOrNull(vp.currentItem) }
                    as? MonitorMainFragment)?.let { currentFragment ->
            currentFragment.viewPager?.let {
                // Current page of the monitor fragment's own pager
                currentFragment.mFragmentList[currentFragment.viewPager?.currentItem ?: 0].let {
                    (it as? MonitorHandlerFragmentNew).let { columnFragment ->
                        (columnFragment?.recyclerView?.let { rv -> (rv.adapter as? PublishedPostsAdapter) }
                            .let { adapter ->
                                adapter?.updatePost(post)
                            })
                            .also { columnFragment?.presenter?.updatePost(post) }
                    }
                }
            }
        }
    }

    /**
     * Order matters: an open drawer closes first. Any page other than home or plan upgrade returns
     * to home. Only from those two, or with no pages, does back go to the default handling.
     */
    override fun onBackPressed() {
        KeypadUtil().hideKeyboard(this@MainActivity)
        try {
            if (mFragmentList.size > 0) {
                val fragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                if (mNavigationBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mNavigationBinding.drawerLayout.closeDrawer(GravityCompat.START)
                } else if (fragment is PlanUpgradeFragment) {
                    onBackPressedDispatcher.onBackPressed()
                } else if (fragment !is HomeFragment) {
                    gotoHome()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("BACKSTACK", e.toString())
        }
    }

    /**
     * Replaces all five filter models with fresh instances, then rebuilds the drawer lists and the
     * pager. It runs after portal switches, from the approval reminder and when
     * IS_REFRESH_HOME_NEEDED is set.
     */
    override fun refreshHome(){

        MLog.v("refreshHome","refreshHome called")
        mNavigationBinding.drawerLayout.closeDrawer(GravityCompat.START)
        publishedPostFilterModel = PublishedPostFilterModel()
        scheduledPostFilterModel = ScheduledPostFilterModel()
        draftsFilterModel = DraftsFilterModel()
        failedPostFilterModel = FailedPostFilterModel()
        approvalPostFilterModel = ApprovalPostFilterModel()

        initLists()
        setupMainViewPager()
    }

    /**
     * The dialog and the drawer close are posted to the UI thread; portal info and brand sync then
     * run on an IO coroutine, and the sync callbacks dismiss the dialog.
     */
    override fun refreshData(selectedPortalId: String) {
        RunOnUiThread(this).safely {
            portalSwitchDialog.show()
            // close drawer
            mNavigationBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            LoginApiManager(this@MainActivity, this@MainActivity).getPortalInfo(selectedPortalId)
            // Syncs brands for the selected portal rather than the session's current one, then
            // reports back through onRefreshSuccess or onRefreshFailure.
            BrandSyncInteractorImpl(this@MainActivity).syncData(
                { onRefreshSuccess() },
                { error -> onRefreshFailure(error.toString()) },
                selectedPortalId
            )
        }
    }

    /**
     * With no active subscription, opens the paused-subscription screen with the admin flag and
     * closes this one; otherwise it does nothing.
     */
    override fun next() {
        if (!hasActiveSubscription) {
            val intent = Intent(this, PauseSubscriptionActivity::class.java)
            intent.putExtra("ISADMIN", isAdminUser)
            this.startActivity(intent)
            this.closeScreen()
        }
    }

    override fun closeScreen() {
        finish()
    }

    override fun setIsAdminUser(isAdminUser: Boolean) {
        this.isAdminUser = isAdminUser
    }

    override fun setHasActiveSubscription(hasActiveSubscription: Boolean) {
        this.hasActiveSubscription = hasActiveSubscription
    }

    /**
     * Posts the feature property change, then on the UI thread rebuilds the home screen before
     * dismissing the portal dialog.
     */
    override fun onRefreshSuccess() {
        LoginApiManager(this).postFeaturePropChangeFromMobile()
        RunOnUiThread(this).safely {
            refreshHome()
            portalSwitchDialog.dismiss()
        }
    }

    override fun onRefreshFailure(error: String?) {
        RunOnUiThread(this).safely {
            portalSwitchDialog.dismiss()
            Toast.makeText(
                this@MainActivity,
                resources.getString(R.string.label_portal_switching_failed),
                Toast.LENGTH_LONG
            ).show()
            MLog.e(tag, error)
        }
    }

    /**
     * Rebuilds the lists and the pager on the UI thread, then hides both the loader and the
     * progress dialog.
     */
    override fun brandSyncSuccessOnMainPage() {
        LoginApiManager(this).postFeaturePropChangeFromMobile()
        RunOnUiThread(this).safely {
            hideLoader()
            initLists()
            setupMainViewPager()
            PreferencesManager.customPrefs(this, "APP_PAGE")
                .get("CURRENT_PAGE", NavigationConstants.HOME)
            progressDialog.dismiss()
        }
    }

    /**
     * Hides the loaders on the UI thread; only String errors are logged, other error types are
     * dropped.
     */
    override fun brandSyncFailure(error: Any?) {
        RunOnUiThread(this).safely {
            hideLoader()
            progressDialog.dismiss()
        }
        if (error is String) {
            MLog.e(tag, error)
        }
    }

    /**
     * Marks the current brand unpaused in the stored brand list and rewrites the whole brand table
     * from that list as JSON.
     */
    override fun resumePostsSuccess() {
        val brandList = SqlToModel(this).brandsList
        val currentBrand =
            SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        for (brand in brandList) {
            if (brand.brand_id == currentBrand.brand_id) {
                brand.is_brand_paused = false
            }
        }
        currentBrand.is_brand_paused = false
        BrandDbManipulation(applicationContext).clearBrandDatabase()
        BrandDbManipulation(applicationContext).insertBrands(Gson().toJson(brandList))

        RunOnUiThread(this).safely {
            progressDialog.dismiss()
            // currentBrand was set unpaused just above, so this block collapses the paused sheet.
            if (currentBrand.is_brand_paused) {
                homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Leaves the stored paused state as it is and shows or hides the paused sheet to match it.
     */
    override fun resumePostsFailure(error: String?) {
        MLog.e(tag, error)
        val currentBrand =
            SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        RunOnUiThread(this).safely {
            progressDialog.dismiss()
            if (currentBrand.is_brand_paused) {
                homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * The result returns under composeScreen and is passed to doPost.
     */
    override fun gotoComposeScreen() {
        startActivityForResult(
            Intent(this, ComposeActivity::class.java),
            IntentConstants.composeScreen
        )
    }

    /** The pager position of a tab: pages are added only for the tabs the brand allows. */
    private fun pageOf(tab: Int) = mFragmentList.indexOfFirst {
        // Matches by fragment type; the home constant also matches the plan-upgrade page that
        // takes home's place, and a tab with no page gives -1. Example: a brand without messages
        // has [Home, Posts, Monitor, Notifications], so the monitor tab is position 2.
        when (tab) {
            NavigationConstants.POSTS -> it is AllPostsView
            NavigationConstants.MESSAGES -> it is MessagesFragment
            NavigationConstants.MONITOR -> it is MonitorMainFragment
            NavigationConstants.NOTIFICATIONS -> it is PublishReminderNotificationFragment
            else -> it is HomeFragment || it is PlanUpgradeFragment
        }
    }

    /**
     * Switches pages only when the home tab is not already highlighted; onPageSelected then
     * updates the toolbar and the sheets.
     */
    override fun gotoHome() {
        showComposeFab()
        homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        if (!mBinding.bsHomeNavigationiv.isSelected) {
            mBinding.mainViewPager.setCurrentItem(NavigationConstants.HOME, false)
        }
    }

    override fun hideComposeFab() {
        RunOnUiThread(this).safely {
            mBinding.compose.hide()
        }
    }

    /**
     * Compose shows only when no sheet is up, the brand allows new posts or approvals, pages exist
     * and the current page is not monitor; in every other case it is hidden. The brand is read
     * before posting to the UI thread.
     */
    override fun showComposeFab() {
        val currentBrand = SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        RunOnUiThread(this).safely {
            if (!isBottomSheetShown && (currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed)
                && mFragmentList.isNotEmpty() && mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) !is MonitorMainFragment
            ) {
                mBinding.compose.show()
            } else {
                mBinding.compose.hide()
            }
        }
    }

    /**
     * Posted to the main looper so it runs after pending layout and visibility changes, and a
     * hidden button is left untouched. New layout params replace the old ones each time, so the
     * FAB behavior and margin are set again below.
     */
    fun changeComposeAnchorPosition(isPinterest: Boolean) {
        MLog.v("MainFlow", "changeComposeAnchorPosition $isPinterest")
        Handler(Looper.getMainLooper()).post {
            if (mBinding.compose.visibility == View.VISIBLE) {

                val params: CoordinatorLayout.LayoutParams =
                    CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT
                    )
                // The default anchor is the empty view; the Pinterest anchor view is used only for
                // the published posts tab when boards have been loaded.
                var anchor = mBinding.empty.id
                // On the published posts tab with boards selected, anchor to the Pinterest view instead
                if (isPinterest) {
                    val fragment =
                        mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                    if (fragment is AllPostsView && fragment.getCurrentTab() is PublishedPostsFragment && publishedPostFilterModel.boardList.isNotEmpty())
                        anchor = mBinding.pinterestAnchorVw.id
                }

                params.behavior = FloatingActionButton.Behavior()
                params.marginEnd = resources.getDimensionPixelSize(R.dimen._10sdp)
                params.anchorId = anchor
                // The button sits at the top end corner of its anchor view, with end and bottom
                // gravity in the coordinator layout.
                params.anchorGravity = Gravity.TOP or Gravity.END
                params.gravity = Gravity.END or Gravity.BOTTOM
                mBinding.compose.layoutParams = params
                mBinding.compose.requestLayout()
            }
        }
    }

    override fun hideNotificationsMore() {
        RunOnUiThread(this).safely {
            mBinding.tool.moreFrame.visibility = View.GONE
        }
    }

    override fun showNotificationsMore() {
        RunOnUiThread(this).safely {
            mBinding.tool.moreFrame.visibility = View.VISIBLE
        }
    }

    override fun hideAllNotification() {
        RunOnUiThread(this).safely {
            mBinding.tool.notificationFrame.visibility = View.GONE
        }
    }

    /**
     * Reads the brand on the calling thread and hands it to AllNotificationsAction, which runs on
     * the UI thread.
     */
    override fun showAllNotifications() {

        val currentBrand =
            SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)

        RunOnUiThread(this).safely(AllNotificationsAction(currentBrand,this))
    }


    /**
     * LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against swipe gestures while disabled.
     */
    override fun setDrawerEnabled(enabled: Boolean) {
        val drawerLockMode = if (enabled)
            DrawerLayout.LOCK_MODE_UNLOCKED
        else
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        mNavigationBinding.drawerLayout.setDrawerLockMode(drawerLockMode)
    }


    /**
     * Builds the failure message from the responses, shows the failed sheet and saves the failed
     * channels as a new draft. A status of 'true' counts as success and 'false' as failure; any
     * other status counts toward the failed number but is left out of the draft and the details
     * list.
     */
    override fun showPostResponse(postResponseList: ArrayList<PostResponse>, compose: ComposeContent?) {
        RunOnUiThread(this@MainActivity).safely {
            mBinding.postResponseRecyclerView.layoutManager =
                WrapLinearLayoutManager(this@MainActivity)
            // Starts with an empty list; the failures appear only after the details button is
            // tapped.
            mBinding.postResponseRecyclerView.adapter = PostResponseAdapter(arrayListOf())
            val autoSelected = postResponseList.filter { it.status == "true" }
            val postFailedList = postResponseList.filter { it.status == "false" }
            var autoSelectedNetworks = ""
            // Example: successes A, B and C give 'A, B and C'; two successes give 'A and B'; one
            // gives just its name; none leaves the string empty.
            if (autoSelected.size > 1) {
                autoSelected.forEachIndexed { index, postResponse ->
                    autoSelectedNetworks += if (index == 0) {
                        postResponse.network
                    } else if (index == autoSelected.size - 1) {
                        " and "+postResponse.network
                    } else {
                        ", "+postResponse.network
                    }
                }
            } else if (autoSelected.size == 1) {
                autoSelectedNetworks = autoSelected[0].network
            }
            val failedCount = postResponseList.size - autoSelected.size
            // Counts 2 to 10 are spelled out; every other count, including 0 and above 10, reads
            // 'one', which also picks the singular 'channel'.
            val failedCountText = when (failedCount.toString()) {
                "2" -> {"two"}
                "3" -> {"three"}
                "4" -> {"four"}
                "5" -> {"five"}
                "6" -> {"six"}
                "7" -> {"seven"}
                "8" -> {"eight"}
                "9" -> {"nine"}
                "10" -> {"ten"}
                else -> {"one"}
            }
            // Example: two failures and no success on a regular post read 'Your post failed to go
            // live on two channels but we saved it as your draft.'
            val postFailedText = if (autoSelectedNetworks.isEmpty()) {
                "Your ${if (publishedPostFilterModel.network_post_type == NetworkPostType.STORY) { "story" } else {"post"}} failed to go live on $failedCountText ${if (failedCountText == "one") { "channel" } else { "channels" }} " +
                        "but we saved it as your draft."
            } else {
                "Your ${if (publishedPostFilterModel.network_post_type == NetworkPostType.STORY) { "story" } else {"post"}} is live on $autoSelectedNetworks but it failed to go live on the other " +
                        "$failedCountText ${if (failedCountText == "one") { "channel" } else { "channels" }} you selected but we saved it as your draft."
            }
            mBinding.postFailedLabel.text = postFailedText
            if (postResponseList.isNotEmpty()) {
                mBinding.showDetailsFrame.visibility = View.VISIBLE
            } else {
                mBinding.showDetailsFrame.visibility = View.GONE
            }
            // Tapping details swaps in an adapter holding only the 'false' responses and hides the
            // button.
            mBinding.showDetailsFrame.setOnClickListener {
                mBinding.emptyFrame.visibility = View.VISIBLE
                mBinding.showDetailsFrame.visibility = View.GONE
                mBinding.postResponseRecyclerView.adapter =
                    PostResponseAdapter(postResponseList = ArrayList(postFailedList))
            }
            openPostFailedBottomBehavior()
            try {
                if (compose != null) {
                    // Keep only the channels that failed and save them as a draft
                    val channelMap =
                        SqlToModel(this@MainActivity).getChannelMap(SessionManager(this@MainActivity).currentBrandId)
                    val selectedChannelMap = LinkedHashMap<Int, RChannel>()
                    // Response network names are matched in both display and short forms. A name
                    // not listed, or a network the brand no longer has, is dropped from the draft.
                    postFailedList.forEach {
                        when (it.network) {
                            "Facebook Page", "facebook" -> {
                                if (channelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                                    selectedChannelMap[NetworkObject.FACEBOOK_PAGE] =
                                        channelMap[NetworkObject.FACEBOOK_PAGE] ?: RChannel()
                                }
                            }

                            "twitter", "Twitter Profile" -> {
                                if (channelMap.containsKey(NetworkObject.TWITTER_USER)) {
                                    selectedChannelMap[NetworkObject.TWITTER_USER] =
                                        channelMap[NetworkObject.TWITTER_USER] ?: RChannel()
                                }
                            }

                            "LinkedIn Company Page", "linkedin" -> {
                                if (channelMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
                                    selectedChannelMap[NetworkObject.LINKEDIN_PAGE] =
                                        channelMap[NetworkObject.LINKEDIN_PAGE] ?: RChannel()
                                }
                            }

                            "linkedinprofile", "LinkedIn Profile" -> {
                                if (channelMap.containsKey(NetworkObject.LINKEDIN_USER)) {
                                    selectedChannelMap[NetworkObject.LINKEDIN_USER] =
                                        channelMap[NetworkObject.LINKEDIN_USER] ?: RChannel()
                                }
                            }

                            "pinterst", "Pinterest" -> {
                                if (channelMap.containsKey(NetworkObject.PINTEREST_USER)) {
                                    selectedChannelMap[NetworkObject.PINTEREST_USER] =
                                        channelMap[NetworkObject.PINTEREST_USER] ?: RChannel()
                                }
                            }

                            "Tiktok", "tiktok", "Tiktok Profile" -> {
                                if (channelMap.containsKey(NetworkObject.TIKTOK)) {
                                    selectedChannelMap[NetworkObject.TIKTOK] =
                                        channelMap[NetworkObject.TIKTOK] ?: RChannel()
                                }
                            }

                            "googlemybusiness", "Google My Business Page" -> {
                                if (channelMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)) {
                                    selectedChannelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE] =
                                        channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE] ?: RChannel()
                                }
                            }

                            "Threads", "Threads Profile", "threadsbyig" -> {
                                if (channelMap.containsKey(NetworkObject.THREADS)) {
                                    selectedChannelMap[NetworkObject.THREADS] =
                                        channelMap[NetworkObject.THREADS] ?: RChannel()
                                }
                            }

                            "Instagram Profile", "instagram" -> {
                                if (channelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                                    selectedChannelMap[NetworkObject.INSTAGRAM_USER] =
                                        channelMap[NetworkObject.INSTAGRAM_USER] ?: RChannel()
                                }
                            }

                            "Mastodon", "mastodon", "Mastodon Profile" -> {
                                if (channelMap.containsKey(NetworkObject.MASTODON)) {
                                    selectedChannelMap[NetworkObject.MASTODON] =
                                        channelMap[NetworkObject.MASTODON] ?: RChannel()
                                }
                            }

                            "bluesky", "Bluesky", "Bluesky Profile" -> {
                                if (channelMap.containsKey(NetworkObject.BLUESKY)) {
                                    selectedChannelMap[NetworkObject.BLUESKY] =
                                        channelMap[NetworkObject.BLUESKY] ?: RChannel()
                                }
                            }
                        }
                    }
                    // The original map is cleared before being replaced, so any other holder of
                    // that map instance also sees it empty.
                    compose.selectedChannelMap.clear()
                    compose.selectedChannelMap = selectedChannelMap
                    // The draft goes into the shared LiveData, whose observer in onCreate
                    // refetches the notification dots.
                    draftLiveData.addDraft(
                        PostPublishInteractorImpl(
                            this@MainActivity,
                            mainActivityPresenter
                        ).convertComposeModelToDraft(compose)
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                MLog.e("OFFLINE DRAFT ON PUBLISH FAIL", ex.toString())
            }
        }
    }


    /**
     * Expands the paused-brand notice only for a paused brand on the scheduled posts tab, and only
     * from collapsed; the other sheets are collapsed first so one sheet shows at a time.
     */
    override fun openHomePausedMessageBottomBehavior() {
        val activeBrand = SessionManager(this).getCurrentBrand(
            SessionManager(this).currentBrandId
        )
        RunOnUiThread(this).safely {
            val currentFragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
            if (activeBrand.is_brand_paused && currentFragment is AllPostsView) {
                val currentPostTab = currentFragment.getCurrentTab()
                if (currentPostTab is ScheduledPostsFragment) {
                    if (homePausedMessageBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }


    override fun closeHomePausedMessageBottomBehavior() {
        RunOnUiThread(this).safely {
            if (homePausedMessageBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }


    /**
     * An empty message keeps the previous label. The expanded sheet collapses after 5000 ms unless
     * it has already left the expanded state.
     */
    override fun openPostSuccessBottomBehavior(statusMessage: String) {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (statusMessage.isNotEmpty()) {
                mBinding.postSuccessLabel.text = statusMessage
            }
            if (postSuccessBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (postSuccessBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }, 5000)
        }
    }

    override fun openPostFailedBottomBehavior() {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (postFailedBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Same pattern as the success sheet: an empty message keeps the old text, and the sheet
     * collapses after 5000 ms if it is still expanded.
     */
    override fun openSimplePostFailedBottomBehavior(message: String) {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (message.isNotEmpty()) {
                mBinding.simpleErrorInfo.text = message
            }
            if (simpleErrorBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            Handler().postDelayed({
                if (simpleErrorBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }, 5000)
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Also expands from STATE_HIDDEN. The expansion is posted to the sheet view's message queue,
     * so it runs after the collapses above have been applied.
     */
    override fun openPostStatusBottomBehavior() {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            if (postStatusBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED || postStatusBottomBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                mBinding.postStatusBottomSheet.post {
                    postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            MLog.v("MAINACTIVITY", "PROGRESS SHOWING")
        }

    }

    /**
     * Clamps progress at 99. Example: 100.0 shows 99, and 42.7 shows 42 after toInt truncation.
     * Each status shows exactly one of the four frames and hides the other three.
     */
    override fun updatePostStatusProgressBar(progress: Float, statusMessage: String?, mediaPath: String?, status: String, media: List<ComposeMediaViewModel>?, position: Int, compose: ComposeContent?) {
        var shownProgress = progress
        MLog.e(tag, "updatePostStatusProgressBar $status & $shownProgress  $media $position");
        if (shownProgress > 99f) shownProgress = 99f
        mBinding.txtPostProgress.text = statusMessage
        openPostStatusBottomBehavior()
        if (status == PostStatus.mediaUploadComplete) {
            mBinding.mediaProgressFrame.visibility = View.GONE
            mBinding.mediaSuccessStatusFrame.visibility = View.VISIBLE
            mBinding.mediaRetryFrame.visibility = View.GONE
            mBinding.postProgressFrame.visibility = View.GONE
        } else if (status == PostStatus.mediaFailed) {
            mBinding.mediaProgressFrame.visibility = View.GONE
            mBinding.mediaSuccessStatusFrame.visibility = View.GONE
            mBinding.mediaRetryFrame.visibility = View.VISIBLE
            mBinding.postProgressFrame.visibility = View.GONE
            Glide.with(this)
                    .load(mediaPath)
                    .apply(RequestOptions().centerCrop())
                    .into(mBinding.mediaThumb)
            mBinding.postFailedProgress.progress = shownProgress.toInt()
            // Retry re-uploads the media starting from position, with an empty list when none was
            // passed; each failed update sets a new listener.
            mBinding.txtRetry.setOnClickListener {
                MLog.e("Draftoffline", "Draftoffline23-$position");
                PostPublishInteractorImpl(this, mainActivityPresenter).uploadmultimedia(media ?: emptyList(), position, compose)
            }
        } else if (status == PostStatus.postInProgress) {
            mBinding.mediaProgressFrame.visibility = View.GONE
            mBinding.mediaSuccessStatusFrame.visibility = View.GONE
            mBinding.mediaRetryFrame.visibility = View.GONE
            mBinding.postProgressFrame.visibility = View.VISIBLE
            mBinding.postReqProgress.progress = shownProgress.toInt()
        } else {
            mBinding.mediaProgressFrame.visibility = View.VISIBLE
            mBinding.mediaSuccessStatusFrame.visibility = View.GONE
            mBinding.mediaRetryFrame.visibility = View.GONE
            mBinding.postProgressFrame.visibility = View.GONE
            Glide.with(this)
                    .load(mediaPath)
                    .apply(RequestOptions().centerCrop())
                    .into(mBinding.imgThumb)
            mBinding.postProgress.progress = shownProgress.toInt()
            mBinding.postStatusLabel.text = statusMessage
        }
    }

    /**
     * Collapses all six sheets after calling restorePostStatusProgressBar.
     */
    override fun closeAllBottomSheets() {
        RunOnUiThread(this).safely{
            restorePostStatusProgressBar()
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Expands only on the monitor page when it has more than one column and the sheet is
     * collapsed, then collapses it after 3000 ms if it is still expanded. With a single column the
     * sheet stays hidden.
     */
    override fun openMonitorPagerBottomBehavior() {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (mBinding.mainViewPager.currentItem == pageOf(NavigationConstants.MONITOR)) {
                if (mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) is MonitorMainFragment) {
                    if ((mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as MonitorMainFragment).mFragmentList.size > 1) {
                        if(monitorPagerBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            // Collapse the pager sheet again after a short delay
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (monitorPagerBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                                    monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                                }
                            }, 3000)
                        }
                    }
                }
            }
        }
    }


    fun closeMonitorPagerBottomBehavior() {
        RunOnUiThread(this).safely {
            if(monitorPagerBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    }

    /**
     * Share-extension posting happens before super.onResume. A refresh requested through
     * IS_REFRESH_HOME_NEEDED runs once, and the flag is cleared right after.
     */
    override fun onResume() {
        MLog.v("refreshHome","onResume called")
        showComposeFab()
        if (AppConstants.Temp.isSharedExtn) {
            AppConstants.Temp.isSharedExtn = false
            postForShareExtn()
        }
        super.onResume()
        var appSharedPref = PreferencesManager.customPrefs(this@MainActivity, "APP_PAGE")
        var toRefreshHome = appSharedPref.getBoolean("IS_REFRESH_HOME_NEEDED", false)
        if(toRefreshHome) {
            refreshHome()
            PreferencesManager.set(appSharedPref, "IS_REFRESH_HOME_NEEDED", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onPostResume() {
        showComposeFab()
        super.onPostResume()
    }

    override fun hideResumeFrame() {
        mBinding.resumeFrame.visibility = View.GONE
    }

    override fun showResumeFrame() {
        mBinding.resumeFrame.visibility = View.VISIBLE
    }


    /**
     * Applies typefaces in code to the drawer header and sheet labels; onCreate calls it after
     * initViews.
     */
    override fun initFonts() {
        mNavigationMainBinding.navUserName.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navUserMail.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.REGULAR
            )
        mNavigationMainBinding.navBrandsLabel.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.REGULAR
            )
        mNavigationMainBinding.navPortalsLabel.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.REGULAR
            )
        mNavigationMainBinding.navBrandListName.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navPortalListName.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navPortalListPlan.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navSettingsLabel.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )

        mBinding.resumeTv.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.pauseInfo.typeface = FontsHelper.get(this,
            FontsConstants.REGULAR)

        mBinding.showDetailsLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postSuccessLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postFailedLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postStatusLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.simpleErrorInfo.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postProgressLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.mediaStatusLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.mediaFailedLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.txtRetry.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.txtPostProgress.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)
    }

    // Builds the tabs allowed for the current brand, restores or redirects the selected page
    // and then shows the privacy consent, notification permission or onboarding popup.
    private fun setupMainViewPager() {
        val sessionManager = SessionManager(this)
        val brandId = sessionManager.getCurrentBrandId()
        val currentBrand = sessionManager.getCurrentBrand(brandId)
        // A new adapter is created on each rebuild, so the pager does not keep the previous
        // adapter's pages.
        adapter = MainPagerAdapter(supportFragmentManager, lifecycle)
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
        // mFragmentList is shared with the adapter, so clearing it also empties the adapter that
        // is still attached.
        mFragmentList.clear()
        // Swiping is off, so pages change only through the navigation row. A limit of 5 keeps up
        // to five pages on each side alive, which covers every page here.
        mBinding.mainViewPager.isUserInputEnabled = false
        mBinding.mainViewPager.offscreenPageLimit = 5


        // Pages are added in a fixed order: home or plan upgrade, posts, messages, monitor,
        // notifications. Disallowed tabs are skipped, which shifts later positions down; home (or
        // plan upgrade) and notifications are added for every brand.
        if (currentBrand.is_brand_health_allowed) {
            adapter.addFragment(HomeFragment())
            mBinding.bsHomeNavigation.visibility = View.VISIBLE
        } else {
            adapter.addFragment(PlanUpgradeFragment())
            mBinding.bsHomeNavigation.visibility = View.VISIBLE
        }
        showAllNotifications()
        if (currentBrand.is_post_tab_allowed) {
            adapter.addFragment(AllPostsView())
            mBinding.bsPostsNavigation.visibility = View.VISIBLE
        } else {
            mBinding.bsPostsNavigation.visibility = View.GONE
        }
        if (currentBrand.is_message_tab_allowed) {
            adapter.addFragment(MessagesFragment())
            mBinding.bsMessageNavigation.visibility = View.VISIBLE
        } else {
            mBinding.bsMessageNavigation.visibility = View.GONE
        }
        if (currentBrand.is_monitor_tab_allowed) {
            adapter.addFragment(MonitorMainFragment())
            mBinding.bsMonitorNavigation.visibility = View.VISIBLE
        } else {
            mBinding.bsMonitorNavigation.visibility = View.GONE
        }
        adapter.addFragment(PublishReminderNotificationFragment())

        mBinding.bsNotificationsNavigation.visibility = View.VISIBLE

        // The weight sum is set to the page count, one share per visible navigation item.
        mBinding.lnrBottomMenu.weightSum = mFragmentList.size.toFloat()
        mBinding.homePausedMessage.visibility = View.VISIBLE
        mBinding.homeNavigationBottomSheet.visibility = View.VISIBLE
        mBinding.mainViewPager.adapter = adapter
        adapter.notifyDataSetChanged()

        val appPageSharedPrefs = PreferencesManager.customPrefs(this, "APP_PAGE")
        // The saved value is a pager position from onPageSelected. ViewPager2 clamps an
        // out-of-range item to the valid range, so a stale position from a brand with more pages
        // lands on the last page.
        val currentSelectedPage = appPageSharedPrefs["CURRENT_PAGE", NavigationConstants.HOME]

        if (REDIRECTSCREEN == AppConstants.Redirection.DEFAULT) {
            mBinding.mainViewPager.setCurrentItem(currentSelectedPage, false)
        } else {
            // A redirect maps to its tab constant and through pageOf to a position; a tab missing
            // for this brand gives -1, which ViewPager2 clamps to the first page.
            var haveToGo = NavigationConstants.HOME
            when (REDIRECTSCREEN) {
                AppConstants.Redirection.HOME -> haveToGo = NavigationConstants.HOME
                AppConstants.Redirection.POSTS -> haveToGo = NavigationConstants.POSTS
                AppConstants.Redirection.MESSAGES -> haveToGo = NavigationConstants.MESSAGES
                AppConstants.Redirection.MONITOR -> haveToGo = NavigationConstants.MONITOR
            }
            mBinding.mainViewPager.setCurrentItem(pageOf(haveToGo), false)
            // Reset so the redirect applies only once; later rebuilds restore the saved page.
            REDIRECTSCREEN = AppConstants.Redirection.DEFAULT
        }

        mBinding.appBar.setExpanded(true)

        // The shown flag is written before the dialog opens, so consent appears once. Its
        // dismissal leads on to the notification permission popup and then onboarding; when
        // consent was already shown, those two run directly.
        val privacyConsentPrefs = PreferencesManager.customPrefs(this, "PRIVACY_CONSENT")
        if (!privacyConsentPrefs.getBoolean("IS_PRIVACY_CONSENT_SHOWN", false) && (privacyConsentDialog == null || privacyConsentDialog?.isShowing == false)) {
            privacyConsentPrefs.edit().putBoolean("IS_PRIVACY_CONSENT_SHOWN", true).apply()
            privacyConsentDialog = PrivacyConsentDialog(ctx)
            privacyConsentDialog?.setOnDismissListener { dialogInterface ->
                privacyConsentDialog = null
                showNotificationPermissionPopup()
                // Onboarding waits if the permission dialog has just opened; otherwise it runs
                // now.
                if (notificationPermissionDialog == null || notificationPermissionDialog?.isShowing == false) {
                    showOnBoardingPopup()
                }
            }
            privacyConsentDialog?.show()
        } else {
            if (privacyConsentDialog == null || privacyConsentDialog?.isShowing == false) {
                showNotificationPermissionPopup()
                if (notificationPermissionDialog == null || notificationPermissionDialog?.isShowing == false) {
                    showOnBoardingPopup()
                }
            }
        }
    }

    /**
     * Dismisses a visible survey or approval reminder first. The survey opens when the
     * banner-closed flag is false and the banner has not been shown; otherwise the approval
     * reminder is tried. Example: closed false and shown false open the survey and set shown to
     * true.
     */
    private fun showOnBoardingPopup() {
        closeVisiblePopupIfAny(listOf(SurveyDialogFragment::class, ApprovalPostsReminderFragment::class))

        val sharedPref = PreferencesManager.customPrefs(this@MainActivity, "SETTINGS_PREFS")
        // A missing IS_ANNIVERSARY_BANNER_CLOSED reads as true, so the survey stays off until that
        // flag is written as false.
        val isSurveyShownPre = sharedPref.getBoolean("IS_ANNIVERSARY_BANNER_CLOSED", true)

        val isAnniversaryBannerShown = sharedPref.getBoolean("IS_ANNIVERSARY_BANNER_SHOWN", false)
        val shouldGoSurvey = !isSurveyShownPre && !isAnniversaryBannerShown

        MLog.v("BannerFlow", "showOnBoardingPopup called in Main $shouldGoSurvey")
        if (shouldGoSurvey) {
            SurveyDialogFragment().show(supportFragmentManager, "SurveyDialogFragment")
            PreferencesManager.set(sharedPref, "IS_ANNIVERSARY_BANNER_SHOWN", true)
        } else {
            showApprovalPostsReminderDialog()
        }
    }

    fun onOnboardingDialogDismissed() {
        featureOnboardingDialog = null
    }


    /**
     * Acts only when notifications are disabled. The do-not-show flag is written before the dialog
     * opens, so it is offered once. Its permission flow asks for POST_NOTIFICATIONS only on
     * Android 13 and later, where that runtime permission exists.
     */
    private fun showNotificationPermissionPopup() {
        if (!NotificationUtil.checkNotificationEnabled(this@MainActivity)) {
            MLog.v("Notification Settings", "Notification disabled")
            val sharedPrefs = PreferencesManager.customPrefs(this@MainActivity, "SETTINGS_PREFS")
            val doNotShowAgain =
                sharedPrefs.getBoolean("DO_NOT_SHOW_NOTIFICATION_PERMISSION", false)
            if (!doNotShowAgain && notificationPermissionDialog?.isShowing != true) {
                sharedPrefs.edit().putBoolean("DO_NOT_SHOW_NOTIFICATION_PERMISSION", true)
                    .apply()
                MLog.v("Notification Settings", "Notification showDialog")
                notificationPermissionDialog = NotificationPermissionDialog(
                    ctx,
                    getString(R.string.notification_permission_title),
                    getString(R.string.notification_permission_description),
                    false, "DO_NOT_SHOW_NOTIFICATION_PERMISSION",
                    object : NotificationPermissionDialog.PermissionCallBack {
                        override fun executePermissionFlow() {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                setupPermissions { }
                            }
                        }
                    }).apply {
                    // Clearing the field on dismiss lets setupMainViewPager and the approval
                    // reminder proceed later.
                    setOnDismissListener {
                        notificationPermissionDialog = null
                    }
                }
                notificationPermissionDialog?.show()
            } else {
                MLog.v(
                    "Notification Settings",
                    "Notification already showing and dialog $doNotShowAgain"
                )
            }
        } else {
            MLog.v("Notification Settings", "Notification enabled")
        }
    }

    /**
     * Each dot helper posts its animation runnable to the UI thread, so broadcast receivers and IO
     * callbacks can call them.
     */
    fun showNotificationDot(status: Boolean) {
        RunOnUiThread(this).safely(NotificationDotAnimation(status, this))
    }

    fun showPublishNotificationDot(status: Boolean) {
        RunOnUiThread(this).safely(PublishNotificationDotAnimation(status, this))
    }

    fun showMonitorDot(status: Boolean) {
        RunOnUiThread(this).safely(MonitorDotAnimation(status, this))
    }

    // Switches to the tab of the given column if it exists, otherwise rebuilds the monitor pager
    override fun refreshMonitorData(selectThisColumn: MonitorCardsModel?) {
        for (mFragment in mFragmentList) {
            if (mFragment is MonitorMainFragment) {
                var positionFound = false
                var position = -1
                if (selectThisColumn != null) {
                    var index = 0
                    // Matches by column id against the title list; if the id appears more than
                    // once, the last match wins. A null column or no match rebuilds the monitor
                    // pager.
                    for (tab in mFragment.mFragmentTitleList) {
                        if (selectThisColumn.id == tab) {
                            position = index
                            positionFound = true
                        }
                        index++
                    }
                }
                if (positionFound && position != -1) {
                    // Moves to the column with a smooth scroll, using the monitor pager found by
                    // view id.
                    mFragment.activity?.findViewById<ViewPager>(R.id.monitorViewPager)
                        ?.setCurrentItem(position, true)
                } else {
                    mFragment.setupViewPager(selectThisColumn)
                }
            }
        }
    }

    /**
     * Fetches all, team and publish notifications one after another on a lifecycle-bound IO
     * coroutine; an exception in one skips the fetches after it.
     */
    private fun refreshDots() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val allNotificationsPresenter = AllNotificationsPresenterImpl(this@MainActivity)
                allNotificationsPresenter.fetchNotifications()
                val teamNotificationsPresenter = TeamNotificationsPresenterImpl(this@MainActivity)
                teamNotificationsPresenter.fetchNotifications()
                val postReminderNotificationPresenterImpl =
                    PostReminderNotificationPresenterImpl(this@MainActivity)
                postReminderNotificationPresenterImpl.fetchAllNotificationData(-1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Null when the pager position is outside the list, for example before setupMainViewPager has
     * filled it.
     */
    fun getCurrentScreen(): Fragment? {
        return mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
    }

    fun getCurrentScreenPosition() = mBinding.mainViewPager.currentItem

    /**
     * Tells every drafts tab inside the posts page to drop the post, on the UI thread; with no
     * posts page nothing happens. The three methods that follow do the same for the scheduled,
     * approval and failed tabs.
     */
    override fun updateRemovedDraft(postId: String) {
        RunOnUiThread(this@MainActivity).safely {
            for (existingFragment in mFragmentList) {
                if (existingFragment is AllPostsView) {
                    for (fragment in existingFragment.mFragmentList) {
                        if (fragment is DraftsFragment) {
                            fragment.presenter.deletePostSuccess(postId)
                        }
                    }
                }
            }
        }
    }

    override fun updateRemovedScheduledPost(postId: String) {
        RunOnUiThread(this@MainActivity).safely {
            for (existingFragment in mFragmentList) {
                if (existingFragment is AllPostsView) {
                    for (fragment in existingFragment.mFragmentList) {
                        if (fragment is ScheduledPostsFragment) {
                            fragment.presenter.deletePostSuccess(postId)
                        }
                    }
                }
            }
        }
    }

    override fun updateRemovedApprovalPost(postId: String) {
        RunOnUiThread(this@MainActivity).safely {
            for (existingFragment in mFragmentList) {
                if (existingFragment is AllPostsView) {
                    for (fragment in existingFragment.mFragmentList) {
                        if (fragment is ApprovalPostsFragment) {
                            fragment.presenter.deletePostSuccess(postId)
                        }
                    }
                }
            }
        }
    }

    override fun updateRemovedFailedPost(postId: String) {
        RunOnUiThread(this@MainActivity).safely {
            for (existingFragment in mFragmentList) {
                if (existingFragment is AllPostsView) {
                    for (fragment in existingFragment.mFragmentList) {
                        if (fragment is FailedPostsFragment) {
                            fragment.presenter.deleteSuccess(postId)
                        }
                    }
                }
            }
        }
    }

    override fun hideCardSwitch() {
        RunOnUiThread(this@MainActivity).safely {
            mBinding.tool.cardSwitchFrame.visibility = View.GONE
        }
    }

    /**
     * On the monitor tab, shows the card-switch button when the monitor fragment supports it
     * and hides it otherwise.
     */
    override fun showCardSwitch() {
        RunOnUiThread(this@MainActivity).safely {
            if (mBinding.mainViewPager.currentItem == pageOf(NavigationConstants.MONITOR)) {
                val currentFragmentRef = mFragmentList.getOrNull(pageOf(NavigationConstants.MONITOR))
                if (currentFragmentRef is MonitorMainFragment) {
                    if (currentFragmentRef.canShowCardSwitchAction)
                        mBinding.tool.cardSwitchFrame.visibility = View.VISIBLE
                    else
                        hideCardSwitch()
                }
            }
        }

    }

    /**
     * Shows [showMonitorAdd] and [showCardSwitch] on the monitor tab, and hides both
     * on other tabs.
     */
    override fun showMonitorOptions() {
        RunOnUiThread(this@MainActivity).safely {
            if (mBinding.mainViewPager.currentItem == pageOf(NavigationConstants.MONITOR)) {
                showMonitorAdd()
                showCardSwitch()
            } else {
                hideMonitorAdd()
                hideCardSwitch()
            }
        }
    }

    override fun hideMonitorOptions() {
        RunOnUiThread(this@MainActivity).safely {
            hideMonitorAdd()
            hideCardSwitch()
        }
    }

    /**
     * On the monitor page, shows the add-column button when the fragment allows it; on any other
     * page the current visibility is left as it is.
     */
    override fun showMonitorAdd() {
        RunOnUiThread(this@MainActivity).safely {
            if (mBinding.mainViewPager.currentItem == pageOf(NavigationConstants.MONITOR)) {
                val currentFragmentRef = mFragmentList.getOrNull(pageOf(NavigationConstants.MONITOR))
                if (currentFragmentRef is MonitorMainFragment) {
                    if (currentFragmentRef.canShowAddAction)
                        mBinding.tool.addColumnFrame.visibility = View.VISIBLE
                    else
                        hideMonitorAdd()
                }
            }
        }
    }

    override fun hideMonitorAdd() {
        RunOnUiThread(this@MainActivity).safely {
            mBinding.tool.addColumnFrame.visibility = View.GONE
        }
    }

    // Unregisters the receivers and releases the bottom sheets and pager callback.
    override fun onDestroy() {
        // Receivers are removed through the same mechanism that registered them.
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on onCreate having completed.
        unregisterReceiver(brandSyncReceiver)
        unregisterReceiver(monitorSyncReceiver)
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(networknotificationDotRefreshCallReceiver)
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(teamnotificationDotRefreshCallReceiver)
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(publishnotificationDotRefreshCallReceiver)
        homePausedMessageBottomBehavior = null
        postSuccessBottomBehavior = null
        postFailedBottomBehavior = null
        postStatusBottomBehavior = null
        simpleErrorBottomBehavior = null
        monitorPagerBottomBehavior = null
        mBinding.mainViewPager.unregisterOnPageChangeCallback(viewPagerCallBack)
        // Clearing the list also empties the pager adapter, since the adapter reads the list
        // directly.
        mFragmentList.clear()
        super.onDestroy()
    }

    /**
     * Exit animation pair matching the enter pair set in onCreate.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }


    /**
     * Resets only when the posts page is the current page.
     */
    override fun refreshScheduledPosts() {
        RunOnUiThread(this@MainActivity).safely {
            (mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as? AllPostsView)?.resetScheduledPosts()
        }
    }

    override fun addDraftToLiveData(socialPost: SocialPostModel) {
        draftLiveData.addDraft(socialPost)
    }

    override fun getMyContext(): Context = this
    /**
     * Launches [CameraActivity] for a result.
     */
    fun launchCamera() {
        startActivityForResult(
            Intent(this, CameraActivity::class.java),
            IntentConstants.camera
        )
    }

    /**
     * Requests garbage collection through both System and Runtime; both calls are hints that the
     * runtime may ignore.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            System.gc()
            val runtime = Runtime.getRuntime()
            runtime.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the callback so onRequestPermissionsResult can run it after a grant;
     * checkAppPermissions receives it as well.
     */
    override fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
            PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs the saved action only for this request code and only when checkAppPermissionResult
        // accepts the results.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(this, permissions, grantResults))
                if (::dothis.isInitialized) dothis()
        }
    }

    /**
     * Stores the chosen board and refreshes the published list only if that tab is the current tab
     * and is added and visible.
     */
    fun onBoardSelected(board: Board) {
        publishedPostFilterModel.board = board
        val currentFragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as? AllPostsView
        when (val fragment = currentFragment?.getCurrentTab()) {
            is PublishedPostsFragment -> {
                if (fragment.isAdded && fragment.isVisible) {
                    fragment.refreshData()
                }
            }
        }
    }

    /**
     * An empty result keeps the old board list. Otherwise the first board becomes the selected
     * board and is flagged isSelected.
     */
    override fun onBoardFetchSuccess(boardInfo: BoardInfo) {
        MLog.e("onBoardFetchSuccess","onBoardFetchSuccess ==>" + boardInfo.boards)
        if(boardInfo.boards.isNotEmpty()){
            publishedPostFilterModel.boardList = boardInfo.boards
            publishedPostFilterModel.boardCursor = boardInfo.cursor
            publishedPostFilterModel.board = publishedPostFilterModel.boardList.firstOrNull()
            publishedPostFilterModel.board?.isSelected = true
        }
    }

    override fun onBoardFetchFailure(message: String) {
        RunOnUiThread(ctx).safely {
            MLog.e("onBoardFetchFailure", message)
        }

    }

    /**
     * Runs on an IO scope not tied to the lifecycle. It drops the deleted board, selects the first
     * remaining board or a new empty Board, then refreshes the published tab if it is visible.
     */
    override fun onBoardDeleteSuccess(boardId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val list = ArrayList<Board>()
            list.addAll(publishedPostFilterModel.boardList)
            list.forEachIndexed { index, board ->
                if(board.boardId==boardId){
                    publishedPostFilterModel.boardList.removeAt(index)
                }
            }
            if(publishedPostFilterModel.boardList.isNotEmpty()) {
                publishedPostFilterModel.boardList.first().isSelected = true
                publishedPostFilterModel.board = publishedPostFilterModel.boardList.first()
            } else {
                publishedPostFilterModel.board = Board()
            }
            val currentFragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as? AllPostsView
            when (val fragment = currentFragment?.getCurrentTab()) {
                is PublishedPostsFragment -> {
                    if (fragment.isAdded && fragment.isVisible) {
                        fragment.refreshData()
                    }
                }
            }
        }
    }

    /**
     * LiveData that reports whether any of five sheets is expanded; the monitor pager sheet is not
     * included. The value is recomputed when a connectivity broadcast arrives, and the receiver is
     * registered only while there are active observers.
     */
    class BottomSheetObserver(private val context: Context) : LiveData<Boolean>() {
        private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context != null) {
                    try {
                            // Casts the receiving context to MainActivity; a failed cast or
                            // another error is caught and printed, and no value is posted.
                            if (((context as MainActivity).homePausedMessageBottomBehavior != null && context.homePausedMessageBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                (context.postSuccessBottomBehavior != null && context.postSuccessBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                (context.postFailedBottomBehavior != null && context.postFailedBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                (context.simpleErrorBottomBehavior != null && context.simpleErrorBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                (context.postStatusBottomBehavior != null && context.postStatusBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED)) {
                                postValue(true)
                            } else {
                                postValue(false)
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Registration follows LiveData's active state, so the receiver is added when the first
         * observer becomes active.
         */
        override fun onActive() {
            super.onActive()
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(receiver, filter)
        }

        /**
         * Removed when the last observer goes inactive, pairing each onActive registration with
         * one unregister.
         */
        override fun onInactive() {
            super.onInactive()
            context.unregisterReceiver(receiver)
        }
    }


    override fun changePostStatusProgressBar() {
    }

    override fun restorePostStatusProgressBar() {
    }

    override fun showDeadEnd() {
    }

    override fun onBoardDeleteFailure() {
        RunOnUiThread(ctx).safely {
            Toast.makeText(
                ctx,
                R.string.err_msg_board_delete_failure,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Replaces the board list and cursor but leaves the selected board as it is.
     */
    fun updateBoardInfo(boardInfo: BoardInfo) {
        publishedPostFilterModel.boardList = boardInfo.boards
        publishedPostFilterModel.boardCursor = boardInfo.cursor
    }

    /**
     * Fetches on an IO scope not tied to the lifecycle; results come back through the
     * BoardContract callbacks.
     */
    private fun getPinterestBoards() {
        CoroutineScope(Dispatchers.IO).launch {
            boardsPresenter.getBoards()
        }
    }

    /**
     * Each call adds a new observer bound to this activity, and each emitted configuration is
     * handed to a new MastodonConfigurationUpdater.
     */
    private fun getMastodonConfiguration(serverName:String) {
        val mastodonConfigurationLiveData: LiveData<MastodonConfiguration> = ConfigurationRepositary().getMastodonConfiguration(serverName)
        mastodonConfigurationLiveData.observe(this, Observer { MastodonConfigurationUpdater(it) })

    }


    fun showLoader() {
        RunOnUiThread(this).safely {
            mBinding.loader.visibility = View.VISIBLE
        }
    }

    fun hideLoader() {
        RunOnUiThread(this).safely {
            mBinding.loader.visibility = View.GONE
        }
    }

    /**
     * Both helpers use the lateinit progressDialog, so they need initViews to have run.
     */
    fun showProgressBar() = progressDialog.show()

    fun dismissProgressBar() = progressDialog.dismiss()

    /**
     * Lets the reminder show again once a new positive count arrives through
     * setUnApprovedPostCount.
     */
    fun resetApprovalReminderStatus() {
        approvalPostCount = 0
        showApprovalPostReminder = true
    }

    /**
     * Dismisses the first visible bottom-sheet dialog whose class is in popups and returns true,
     * or returns false if none is visible. The return inside forEach leaves the whole function, so
     * the scan stops after one dismissal.
     */
    fun closeVisiblePopupIfAny(popups: List<KClass<out BottomSheetDialogFragment>>) : Boolean {
        supportFragmentManager.fragments.forEach { fragment: Fragment ->
            if (popups.any { popUp -> popUp.isInstance(fragment) }) {
                if (fragment.isVisible && fragment is BottomSheetDialogFragment) {
                    fragment.dismiss()
                    return true
                }
            }
        }
        return false
    }
}
