package com.zoho.zohosocial.main.home.view.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.compose.main.view.CameraActivity
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Main home screen. Hosts the view pager of top-level fragments, the monitor toolbar
 * actions, board selection, notification permission handling and the notification-dot
 * broadcast receivers.
 */
class MainActivity : ZSBaseActivity(), MainContract,
    LoginApiManager.CallBack,
    BoardContract {
    internal lateinit var mBinding: ActivityMainBinding
    private lateinit var ctx: Context
    private lateinit var draftLiveData: DraftLiveViewModel
    lateinit var dothis: () -> Unit

    // Bottom sheet behaviors, released in onDestroy.
    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postFailedBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var monitorPagerBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private val viewPagerCallBack = object : ViewPager2.OnPageChangeCallback() {}
    var publishedPostFilterModel = PublishedPostFilterModel()

    /**
     * On the monitor tab, shows the card-switch button when the monitor fragment supports it
     * and hides it otherwise.
     */
    override fun showCardSwitch() {
        RunOnUiThread(this@MainActivity).safely {
            // Off the monitor tab nothing changes here; hiding on other tabs is left to
            // showMonitorOptions.
            if (mBinding.mainViewPager.currentItem == NavigationConstants.MONITOR) {
                val currentFragmentRef = mFragmentList[NavigationConstants.MONITOR]
                // If the monitor slot holds another fragment type, the button keeps whatever
                // visibility it had.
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
            if (mBinding.mainViewPager.currentItem == NavigationConstants.MONITOR) {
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

    override fun showMonitorAdd() {
        RunOnUiThread(this@MainActivity).safely {
            if (mBinding.mainViewPager.currentItem == NavigationConstants.MONITOR) {
                val currentFragmentRef = mFragmentList[NavigationConstants.MONITOR]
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

    private lateinit var monitorSyncReceiver: BroadcastReceiver

    private lateinit var brandSyncReceiver: BroadcastReceiver
    private lateinit var networknotificationDotRefreshCallReceiver: BroadcastReceiver
    private lateinit var teamnotificationDotRefreshCallReceiver: BroadcastReceiver
    private lateinit var publishnotificationDotRefreshCallReceiver: BroadcastReceiver

    // Unregisters the receivers and releases the bottom sheets and pager callback.
    override fun onDestroy() {
        // All five receivers are lateinit, so reaching onDestroy before they are assigned throws.
        // The sync receivers are removed from the activity, the dot receivers from
        // LocalBroadcastManager.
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
        // The pager callback is detached and the fragment list cleared before super.onDestroy
        // runs.
        mBinding.mainViewPager.unregisterOnPageChangeCallback(viewPagerCallBack)
        mFragmentList.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so this transition applies whenever the activity leaves the
        // foreground.
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }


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

    override fun onLowMemory() {
        super.onLowMemory()
        // Any exception from the collection request is printed and not rethrown.
        try {
            System.gc()
            val runtime = Runtime.getRuntime()
            runtime.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must match the code checked in onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_CODE = 0

    override fun setupPermissions(doSomething: () -> Unit) {
        // Kept in a property so onRequestPermissionsResult can run the same action once the user
        // grants the permission.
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
        // Results for other request codes are ignored, and a denied result never runs the stored
        // action.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(this, permissions, grantResults))
                dothis()
        }
    }

    var mFragmentList: ArrayList<Fragment> = ArrayList()

    fun onBoardSelected(board: Board) {
        // The board is stored first so the filter model already holds it when the visible
        // published tab refreshes.
        publishedPostFilterModel.board = board
        val currentFragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as? AllPostsView
        when (val fragment = currentFragment?.currentTab) {
            is PublishedPostsFragment -> {
                // Only a published tab that is attached and on screen is refreshed; any other
                // current tab is left alone.
                if (fragment.isAdded && fragment.isVisible) {
                    fragment.refreshData()
                }
            }
        }
    }

    override fun onBoardFetchSuccess(boardInfo: BoardInfo) {
        MLog.e("onBoardFetchSuccess","onBoardFetchSuccess ==>" + boardInfo.boards)
        // An empty fetch leaves the existing list, cursor and selected board untouched.
        if(boardInfo.boards.isNotEmpty()){
            publishedPostFilterModel.boardList = boardInfo.boards
            publishedPostFilterModel.boardCursor = boardInfo.cursor
            // The first fetched board becomes the selection; firstOrNull cannot be null here since
            // the list was just checked non-empty.
            publishedPostFilterModel.board = publishedPostFilterModel.boardList.firstOrNull()
            publishedPostFilterModel.board?.isSelected = true
        }
    }

    override fun onBoardFetchFailure(message: String) {
        RunOnUiThread(ctx).safely {
            MLog.e("onBoardFetchFailure", message)
        }

    }

    override fun onBoardDeleteSuccess(boardId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Iteration runs over a snapshot, so removeAt on boardList does not disturb the loop
            // that walks it.
            val list = ArrayList<Board>()
            list.addAll(publishedPostFilterModel.boardList)
            list.forEachIndexed { index, board ->
                if(board.boardId==boardId){
                    publishedPostFilterModel.boardList.removeAt(index)
                }
            }
            // The first remaining board becomes both flagged as selected and the active filter
            // board.
            if(publishedPostFilterModel.boardList.isNotEmpty()) {
                publishedPostFilterModel.boardList.first().isSelected = true
                publishedPostFilterModel.board = publishedPostFilterModel.boardList.first()
            } else {
                // With no boards left, the filter gets an empty Board rather than null, so board
                // stays non-null after a delete.
                publishedPostFilterModel.board = Board()
            }
            val currentFragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as? AllPostsView
            when (val fragment = currentFragment?.currentTab) {
                is PublishedPostsFragment -> {
                    if (fragment.isAdded && fragment.isVisible) {
                        fragment.refreshData()
                    }
                }
            }
        }
    }
}
