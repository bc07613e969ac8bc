package com.zoho.zohosocial.main.home.view.main

import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.login.view.RedirectingActivity
import com.zoho.zohosocial.main.home.view.dashboard.HomeFragment
import com.zoho.zohosocial.main.home.view.dashboard.PlanUpgradeFragment
import com.zoho.zohosocial.main.monitor.view.handler.MonitorHandlerFragmentNew
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostFilterModel
import com.zoho.zohosocial.main.posts.model.drafts.DraftsFilterModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedPostFilterModel
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostFilterModel
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

class MainActivity : ZSBaseActivity(), MainContract,LoginApiManager.CallBack,BoardContract {
    lateinit var mBinding: ActivityMainBinding
    private lateinit var mNavigationBinding: ActivityMainNavigationBinding
    private var adapter: MainPagerAdapter? = null
    private var scheduledPostFilterModel: ScheduledPostFilterModel = ScheduledPostFilterModel()
    private var failedPostFilterModel: FailedPostFilterModel = FailedPostFilterModel()

    private var publishedPostFilterModel: PublishedPostFilterModel = PublishedPostFilterModel()
    private var draftsFilterModel: DraftsFilterModel = DraftsFilterModel()
    private var approvalPostFilterModel: ApprovalPostFilterModel = ApprovalPostFilterModel()
    private var mFragmentList: ArrayList<Fragment> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
        // Results that come back without a data Intent skip every branch below. The in-app update
        // hook above still sees them.
        if (data != null) {
            when (requestCode) {
                IntentConstants.scheduledPostsFilter -> {

                    scheduledPostFilterModel = data.getCompatParcelableExtra("filterModel", ScheduledPostFilterModel::class.java)
                    // Acts on the first AllPostsView that is added. If none is added, the new
                    // filter is still stored and no reset happens.
                    supportFragmentManager.fragments.filterIsInstance<AllPostsView>().find { it.isVisible || it.isAdded }?.resetScheduledPosts()
                }
                IntentConstants.approvalPostsFilter -> {

                    approvalPostFilterModel = data.getCompatParcelableExtra("filterModel", ApprovalPostFilterModel::class.java)
                    supportFragmentManager.fragments.filterIsInstance<AllPostsView>().find { it.isVisible || it.isAdded }?.resetApprovalPosts()
                }
                IntentConstants.publishedPostsFilter -> {

                    val filterModel = data.getCompatParcelableExtra("filterModel",PublishedPostFilterModel::class.java)

                    // Unlike the other filters, this one copies the listed fields into the
                    // existing object instead of replacing it. Any code holding this same instance
                    // sees the change, and fields not listed keep their previous values.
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
                    // The compose anchor position follows whether the published filter's network
                    // is the Pinterest user network.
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
                IntentConstants.composeScreen, IntentConstants.composeStoryScreen, IntentConstants.socialPostDetail, IntentConstants.notificationAction -> {
                    mainActivityPresenter.doPost(data)
                }
                IntentConstants.settingsScreen -> {
                    // Only an explicit JUSTINITLISTS=true just rebuilds the lists. A false value
                    // or missing extras restarts through RedirectingActivity and closes this
                    // screen.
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

                        val post = data.getCompatParcelableExtra("vm", ViewModel::class.java) as? ViewModel

                        if (post != null) {
                            (mFragmentList.getOrNull(mBinding.mainViewPager.currentItem) as? AllPostsView)?.let {
                                val currentTab = it.currentTab
                                if (currentTab is PublishedPostsFragment) {
                                    currentTab.recyclerView?.let { rv ->
                                        (rv.adapter as? PublishedPostsAdapter)
                                    }.let { adapter ->
                                        adapter?.updatePost(post)
                                    }
                                    // The adapter and the presenter each get the updated post. The
                                    // presenter is updated even when no adapter is attached.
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
                    // A missing or mistyped column arrives here as null and is still passed on.
                    val column = data.getCompatParcelableExtra("column", MonitorCardsModel::class.java) as? MonitorCardsModel
                    refreshMonitorData(column)

                }
                IntentConstants.imageEditor -> {
                    // Editor and camera results are forwarded to story compose. Its result comes
                    // back under composeStoryScreen and is handled by doPost above.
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
     * Acts only when the current main page is MonitorMainFragment. The inner pager falls back to
     * index 0 when its current item cannot be read.
     */
    fun updatePostInMonitor(post : ViewModel) {
        (mBinding.mainViewPager
                ?.let { vp -> mFragmentList.getOrNull(vp.currentItem) }
                    as? MonitorMainFragment)?.let { currentFragment ->
            currentFragment.viewPager?.let {
                // Current page of the monitor fragment's own pager
                (currentFragment.mFragmentList[currentFragment.viewPager?.currentItem ?: 0]
                        as Fragment).let {
                    (it as? MonitorHandlerFragmentNew).let { mhfn ->
                        (mhfn?.recyclerView?.let { rv -> (rv.adapter as? PublishedPostsAdapter) }
                            .let { adapter ->
                                adapter?.updatePost(post)
                            })
                            .also { mhfn?.presenter?.updatePost(post) }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        KeypadUtil().hideKeyboard(this@MainActivity)
        try {
            if (mFragmentList.size > 0) {
                val fragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                // An open drawer takes priority and is only closed. After that, any page other
                // than HomeFragment or PlanUpgradeFragment returns to home instead of leaving.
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
     * All five filters are reset to defaults before the lists and pager are rebuilt, so the
     * rebuilt pages start unfiltered.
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
}
