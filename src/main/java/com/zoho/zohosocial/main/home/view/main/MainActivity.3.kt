package com.zoho.zohosocial.main.home.view.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.OfflineDraftsSyncInteractorImpl
import com.zoho.zohosocial.common.utils.MemoryUtils
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.connection.ConnectionLiveData
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.databinding.NavHeaderMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import com.zoho.zohosocial.pns.PNSUtil
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack,
    BoardContract {

    private lateinit var brandSyncReceiver: BroadcastReceiver
    private lateinit var monitorSyncReceiver: BroadcastReceiver
    private lateinit var publishnotificationDotRefreshCallReceiver: BroadcastReceiver
    private lateinit var teamnotificationDotRefreshCallReceiver: BroadcastReceiver
    private lateinit var networknotificationDotRefreshCallReceiver: BroadcastReceiver

    private lateinit var draftLiveData: DraftLiveViewModel

    lateinit var mBinding: ActivityMainBinding
    lateinit var mNavigationMainBinding: NavHeaderMainBinding
    private lateinit var mNavigationBinding: ActivityMainNavigationBinding
    private lateinit var ctx: Context

    /**
     * Overridden methods are here
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        mNavigationBinding = ActivityMainNavigationBinding.inflate(layoutInflater)
        setContentView(mNavigationBinding.root)

        mBinding = mNavigationBinding.viewMain
        mNavigationMainBinding = mNavigationBinding.navHeaderMain
        ctx = this

        // The catch covers only the launch call itself; the block below runs later on an IO
        // thread, so exceptions thrown inside it do not reach this handler.
        try {
            // Registration, server connection and cache clearing run off the main thread, and
            // lifecycleScope cancels them when the activity is destroyed.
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

        AppConstants.Temp.mainActivityPresent = true
        draftLiveData = ViewModelProvider(this)[DraftLiveViewModel::class.java]

        // refreshDots runs again each time the observed draft list changes.
        draftLiveData.drafts.observe(this, {
            RunOnUiThread(this).safely {
                refreshDots()
            }
        })

        handleIntent(intent)

        refreshDots()
        // The drawer is enabled only when the back stack is empty: a count of 0 enables it, and 1
        // or more disables it.
        supportFragmentManager.addOnBackStackChangedListener {
            setDrawerEnabled(
                supportFragmentManager.backStackEntryCount <= 0
            )
        }

        brandSyncReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Syncs the current portal's brand data. On success, views are rebuilt through
                // RunOnUiThread because the callback is not guaranteed to arrive on the main
                // thread. On failure, the error is only logged.
                BrandSyncInteractorImpl(this@MainActivity).syncData(
                    {
                        RunOnUiThread(this@MainActivity).safely {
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
                // The type check guards the cast: if the monitor slot holds anything else, the
                // broadcast is ignored.
                if(mFragmentList[NavigationConstants.MONITOR] is MonitorMainFragment){
                    (mFragmentList[NavigationConstants.MONITOR] as MonitorMainFragment).initViews()
                }
            }
        }

        // The three-argument registerReceiver overload with RECEIVER_NOT_EXPORTED exists only from
        // API 33, so older versions fall back to the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
                // Team and network statuses are stored separately so that each broadcast updates
                // only its own flag. A null intent or a missing extra counts as false. The
                // combined dot is on when either flag is set, e.g. team true with network false
                // still shows it.
                team_notification_status =
                    intent?.extras?.getBoolean("team_notification_dot") ?: false
                setAllNotificationReadStatus(team_notification_status || network_notification_status)
            }
        }

        networknotificationDotRefreshCallReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                network_notification_status =
                    intent?.extras?.getBoolean("network_notification_dot") ?: false
                setAllNotificationReadStatus(team_notification_status || network_notification_status)
            }
        }

        publishnotificationDotRefreshCallReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val status =
                    intent?.extras?.getBoolean("publish_post_notification_dot") ?: false
                showPublishNotificationDot(status)
            }
        }
        // Local broadcasts stay inside this process, so these registrations need no export flag.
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

        initViews()
        initFonts()
        manageNetworkConnectivity()

        manageFabAnchoring()

        // The share-extension post is sent only when AppConstants.Temp.isSharedExtn is false and
        // the launching intent carries IS_SHARE_EXTENSION.
        if (!AppConstants.Temp.isSharedExtn) {
            if (intent.getBooleanExtra("IS_SHARE_EXTENSION", false)) {
                postForShareExtn()
            }
        }

        initLists()

        setupMainViewPager()


    }

    var isBottomSheetShown: Boolean by Delegates.observable(false) { _, _, _ ->
    }

    fun updateOfflineDraft(){
        OfflineDraftsSyncInteractorImpl(this,
            object : OfflineDbManipulation.OnOfflineDraftDeletedListener {
                // Each synced draft is logged, and the draft list is told to refresh.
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
        mainActivityPresenter.doPost(AppConstants.Temp.postIntent)
    }

    private fun manageFabAnchoring() {
        // A null emission leaves the FAB unchanged. True hides the compose FAB, and false shows
        // it.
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
        val liveDataCheck = ConnectionLiveData(applicationContext)
        // This observer only reacts to a lost connection by showing the snackbar. Regaining the
        // connection is not handled here.
        liveDataCheck.observe(this, { isAvailable ->
            if (!isAvailable) {
                mNetworkSnackbar.show()
            }
        })
    }
}
