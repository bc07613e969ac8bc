package com.zoho.zohosocial.main.home.view.main

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.databinding.DialogMainLoadingBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.monitor.view.handler.MonitorHandlerFragmentNew
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFragment
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFragment
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFragment
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFragment
import com.zoho.zohosocial.main.publishnotification.view.PostReminderNotificationChildFragment
import com.zoho.zohosocial.main.publishnotification.view.PublishReminderNotificationFragment

/**
 * Hosts the main pager and its bottom navigation tabs. It also owns the status and message sheets
 * and the blocking dialogs shared by those pages.
 */
class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    /**
     * Indexed the same way as mainViewPager pages, using the NavigationConstants values. Every
     * lookup by currentItem depends on that order matching.
     */
    private var mFragmentList : ArrayList<Fragment> = ArrayList()

    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>?  = null
    private var postFailedBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var monitorPagerBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    lateinit var mBinding: ActivityMainBinding
    private lateinit var mNavigationBinding: ActivityMainNavigationBinding
    private lateinit var publishedPostFilterModel: PublishedPostFilterModel
    lateinit var progressDialog: ProgressDialog
    private lateinit var portalSwitchDialog: Dialog

    override fun initViews() {

        val dialogBinding = DialogMainLoadingBinding.inflate(layoutInflater)
        // mNavigationBinding is lateinit and is read first thing here, so it must be bound before
        // initViews runs.
        mNavigationBinding.drawerLayout.setScrimColor(ThemeManager.getColorByThemeAttr(this@MainActivity,R.attr.customScrimColor,R.color.customScrimColorDefault))


        progressDialog = ProgressDialog(this@MainActivity)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setMessage(this@MainActivity.resources.getString(R.string.label_please_wait))
        progressDialog.isIndeterminate = true
        progressDialog.setCanceledOnTouchOutside(false)
        // Neither a back press nor an outside touch can close this dialog. Only an explicit
        // dismiss, such as the one in the resume callbacks, removes it.
        progressDialog.setCancelable(false)

        portalSwitchDialog = Dialog(this)
        portalSwitchDialog.setContentView(dialogBinding.root)
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        portalSwitchDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialogBinding.title.text = this@MainActivity.resources.getString(R.string.label_switching_portals)
        dialogBinding.title.typeface = FontsHelper.get(this@MainActivity, FontsConstants.SEMIBOLD)
        // The portal-switch dialog is built here but not shown here. It cannot be cancelled by
        // back press or outside touch either.
        portalSwitchDialog.setCancelable(false)
        portalSwitchDialog.setCanceledOnTouchOutside(false)
        // The blocking dialog is dismissed on both the success and the failure callback, so a
        // failed resume does not leave the screen stuck behind it.
        mBinding.resumeFrame.setOnClickListener {
            progressDialog.show()
            mainActivityPresenter.resumePosts({
                progressDialog.dismiss()
            }, { _ ->
                progressDialog.dismiss()
            })
        }
        val bottomSheetHeight = mBinding.bsHomeNavigation.layoutParams.height

        // BottomSheetBehavior.from throws if the view has no BottomSheetBehavior in its layout
        // params. The cast then fails unless the layout declares LockableBottomSheetBehavior on
        // this sheet. The same applies to every sheet below.
        homePausedMessageBottomBehavior = BottomSheetBehavior.from(mBinding.homePausedMessage) as LockableBottomSheetBehavior<NestedScrollView>
        // With a peek height of 0, COLLAPSED hides the sheet completely. Code that opens it must
        // set a non-collapsed state.
        homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        homePausedMessageBottomBehavior?.setPeekHeight(0)
        // Only this sheet and the status sheet are locked. The success, failure and simple-error
        // sheets stay draggable and rely on their onSlide handlers to close.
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
        // Locked like the paused-message sheet, so it is closed only from code.
        postStatusBottomBehavior?.isLocked = true

        simpleErrorBottomBehavior = BottomSheetBehavior.from(mBinding.simpleFailedBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        simpleErrorBottomBehavior?.setPeekHeight(0)

        monitorPagerBottomBehavior = BottomSheetBehavior.from(mBinding.monitorPagerBottomSheet) as LockableBottomSheetBehavior<NestedScrollView>
        monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        monitorPagerBottomBehavior?.setPeekHeight(0)

        // All six sheets write to the one setBottomSheetShown flag, so the latest state change
        // from any sheet wins. Any state other than COLLAPSED counts as shown, including DRAGGING
        // and SETTLING.
        homePausedMessageBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(view: View, state: Int) {
                setBottomSheetShown(state != BottomSheetBehavior.STATE_COLLAPSED)
            }
        })
        postSuccessBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so 0.25 means the
                // user has dragged the sheet down to a quarter of its open height. From there it
                // snaps shut. The DRAGGING check keeps programmatic open and close animations from
                // being cut short as they pass that point.
                if (slideOffset < 0.25) {
                    if (postSuccessBottomBehavior?.state == BottomSheetBehavior.STATE_DRAGGING) {
                        postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onStateChanged(view: View, state: Int) {
                setBottomSheetShown(state != BottomSheetBehavior.STATE_COLLAPSED)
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
                setBottomSheetShown(state != BottomSheetBehavior.STATE_COLLAPSED)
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
                setBottomSheetShown(state != BottomSheetBehavior.STATE_COLLAPSED)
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
                setBottomSheetShown(state != BottomSheetBehavior.STATE_COLLAPSED)
            }
        })
        monitorPagerBottomBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(view: View, state: Int) {
                setBottomSheetShown(state != BottomSheetBehavior.STATE_COLLAPSED)
            }
        })
        mBinding.bsHomeNavigation.setOnClickListener {
            showComposeFab()
            hideMonitorOptions()
            // Any open paused-message or monitor-pager sheet is closed before the page changes.
            // The other tab handlers do the same.
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            // A tap on the already-selected Home tab does not reload the page. The approval-posts
            // reminder below still runs on every tap.
            if(!mBinding.bsHomeNavigationiv.isSelected)
            {
                updateNavigationSheet(NavigationConstants.HOME)
                mBinding.mainViewPager.setCurrentItem(NavigationConstants.HOME,false)
            }
            showApprovalPostsReminderDialog()
        }

        mBinding.bsPostsNavigation.setOnClickListener {
            showComposeFab()
            hideMonitorOptions()
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            // First tap switches to Posts; a tap on the already-selected tab scrolls the visible
            // list to the top instead.
            if(!mBinding.bsPostsNavigationiv.isSelected)
            {
                showComposeFab()
                hideMonitorOptions()
                updateNavigationSheet(NavigationConstants.POSTS)
                mBinding.mainViewPager.setCurrentItem(NavigationConstants.POSTS,false)
            }else{
                // Reached only when Posts is already selected, so currentItem should be the Posts
                // page. getOrNull gives null for an index outside mFragmentList, and then nothing
                // happens.
                val allPostsView = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                if (allPostsView is AllPostsView) {
                    when (allPostsView.getCurrentTab()) {
                        is PublishedPostsFragment -> {
                            val publishedPostsFragment = allPostsView.getCurrentTab() as PublishedPostsFragment
                            if(publishedPostsFragment.recyclerView != null) {
                                // computeVerticalScrollOffset is in pixels. A reselect only
                                // scrolls to top once the list is more than 100 px down, so a
                                // nearly-top list is left alone. The null check just above is what
                                // keeps the !! from throwing.
                                if (publishedPostsFragment.recyclerView?.computeVerticalScrollOffset()!! > 100) {
                                    publishedPostsFragment.scrollToTop()
                                }
                            }
                        }
                        is ScheduledPostsFragment -> {
                            val scheduledPostsFragment = allPostsView.getCurrentTab() as ScheduledPostsFragment
                            if(scheduledPostsFragment.recyclerView != null) {
                                if (scheduledPostsFragment.recyclerView?.computeVerticalScrollOffset()!! > 100) {
                                    scheduledPostsFragment.scrollToTop()
                                }
                            }
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            if (draftsFragment.recyclerView != null) {
                                if (draftsFragment.recyclerView?.computeVerticalScrollOffset()!! > 100) {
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
                            if (approvalPostsFragment.recyclerView != null) {
                                if (approvalPostsFragment.recyclerView?.computeVerticalScrollOffset()!! > 100) {
                                    approvalPostsFragment.scrollToTop()
                                }
                            }
                        }
                    }
                }
            }
        }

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
                            scheduledPostsFragment.recyclerView?.stopScroll()
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            draftsFragment.recyclerView?.stopScroll()
                        }
                        is FailedPostsFragment -> {
                            val failedPostsFragment = allPostsView.getCurrentTab() as FailedPostsFragment
                            failedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ApprovalPostsFragment -> {
                            val approvalPostsFragment = allPostsView.getCurrentTab() as ApprovalPostsFragment
                            approvalPostsFragment.recyclerView?.stopScroll()
                        }
                    }
                }
                is MonitorMainFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        // The page index comes from the activity-wide view with id
                        // monitorViewPager and falls back to 0 when that view is missing. It is
                        // used directly as an index into mFragmentList, which is only guarded
                        // against being empty.
                        val itemIndex = allPostsView.activity?.findViewById<ViewPager>(R.id.monitorViewPager)?.currentItem ?: 0
                        // as? yields null when the child at that index is some other fragment
                        // type. In that case no branch matches and nothing is stopped.
                        when (val postView = allPostsView.mFragmentList[itemIndex] as? MonitorHandlerFragmentNew) {
                            is MonitorHandlerFragmentNew -> {
                                postView.recyclerView?.stopScroll()
                            }
                        }
                    }
                }
                is PublishReminderNotificationFragment -> {
                    if (allPostsView.mFragmentList.isNotEmpty()) {
                        // The index falls back to 0 when the fragment's binding or pager is null.
                        val itemIndex = allPostsView.mBinding?.publishNotificationViewPager?.currentItem ?: 0
                        when (val postView = allPostsView.mFragmentList[itemIndex] as? PostReminderNotificationChildFragment) {
                            is PostReminderNotificationChildFragment -> {
                                postView.mBinding.rcvPublishPostAllReadNotification.stopScroll()
                            }
                        }
                    }
                }
            }

            // Messages has no selected-tab check, so every tap re-runs updateNavigationSheet and
            // setCurrentItem.
            updateNavigationSheet(NavigationConstants.MESSAGES)
            // Only the monitor-pager sheet is collapsed here. The paused-message sheet is left in
            // whatever state it was in.
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            // Passing false jumps straight to the page with no smooth-scroll animation through the
            // pages in between.
            mBinding.mainViewPager.setCurrentItem(NavigationConstants.MESSAGES,false)
        }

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
                            scheduledPostsFragment.recyclerView?.stopScroll()
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            draftsFragment.recyclerView?.stopScroll()
                        }
                        is FailedPostsFragment -> {
                            val failedPostsFragment = allPostsView.getCurrentTab() as FailedPostsFragment
                            failedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ApprovalPostsFragment -> {
                            val approvalPostsFragment = allPostsView.getCurrentTab() as ApprovalPostsFragment
                            approvalPostsFragment.recyclerView?.stopScroll()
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

            // First tap switches to Monitor; a later tap on the selected tab scrolls the current
            // monitor list instead.
            if(!mBinding.bsMonitorNavigationiv.isSelected)
            {
                updateNavigationSheet(NavigationConstants.MONITOR)

                mBinding.mainViewPager.setCurrentItem(NavigationConstants.MONITOR,false)
                // currentItem has just been set to MONITOR, so this lookup finds the Monitor page.
                // The dot is cleared only when that page really is a MonitorMainFragment.
                val mainMonitorTab = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                if (mainMonitorTab is MonitorMainFragment) {
                    showMonitorDot(false)
                }
            }else{
                val mainMonitorTab = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                if (mainMonitorTab is MonitorMainFragment) {
                    if (mainMonitorTab.mFragmentList.isNotEmpty()) {
                        val itemIndex = mainMonitorTab.activity?.findViewById<ViewPager>(R.id.monitorViewPager)?.currentItem ?: 0
                        // The index comes from the activity-wide monitorViewPager, with a fallback
                        // of 0, and is used directly on mFragmentList.
                        when (val mainMonitorHandler = mainMonitorTab.mFragmentList[itemIndex] as? MonitorHandlerFragmentNew) {
                            is MonitorHandlerFragmentNew -> {
                                if(mainMonitorHandler.recyclerView != null) {
                                    if (mainMonitorHandler.recyclerView?.computeVerticalScrollOffset()!! > 100) {
                                        mainMonitorHandler.scrollToTop()
                                    }
                                }
                                // On reselect the dot is cleared whether or not the list needed
                                // scrolling.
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
            // The notifications dot is cleared on every tap, even when the tab is already
            // selected.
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
                            scheduledPostsFragment.recyclerView?.stopScroll()
                        }
                        is DraftsFragment -> {
                            val draftsFragment = allPostsView.getCurrentTab() as DraftsFragment
                            draftsFragment.recyclerView?.stopScroll()
                        }
                        is FailedPostsFragment -> {
                            val failedPostsFragment = allPostsView.getCurrentTab() as FailedPostsFragment
                            failedPostsFragment.recyclerView?.stopScroll()
                        }
                        is ApprovalPostsFragment -> {
                            val approvalPostsFragment = allPostsView.getCurrentTab() as ApprovalPostsFragment
                            approvalPostsFragment.recyclerView?.stopScroll()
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

            mBinding.mainViewPager.setCurrentItem(NavigationConstants.NOTIFICATIONS,false)
        }

        // publishedPostFilterModel is lateinit and read here, so it must be assigned before
        // initViews reaches this line, or an UninitializedPropertyAccessException is thrown. A
        // network_post_type of 1 gives "story"; every other value, including 0, gives "post".
        mBinding.txtPostProgress.text = this@MainActivity.resources.getString(R.string.post_inprogress_status
            ,if(publishedPostFilterModel.network_post_type == 1) "story" else "post")
    }
}
