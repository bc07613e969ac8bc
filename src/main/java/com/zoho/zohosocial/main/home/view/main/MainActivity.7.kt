package com.zoho.zohosocial.main.home.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.permissions.NotificationPermissionDialog
import com.zoho.zohosocial.common.permissions.PrivacyConsentDialog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.dialogs.FeatureOnboardingFragment
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.home.view.dashboard.HomeFragment
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostFilterModel
import com.zoho.zohosocial.main.posts.model.drafts.DraftsFilterModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedPostFilterModel
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostFilterModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFilter
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalPostsReminderFragment
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFilter
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFilter
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter

class MainActivity : ZSBaseActivity(), MainContract,
    LoginApiManager.CallBack, BoardContract {
    private lateinit var ctx: Context
    lateinit var mBinding: ActivityMainBinding
    /**
     * Each filter model starts as null and is passed as is to its filter screen.
     */
    private var scheduledPostFilterModel: ScheduledPostFilterModel? = null
    private var failedPostFilterModel: FailedPostFilterModel? = null
    private var publishedPostFilterModel: PublishedPostFilterModel? = null
    private var draftsFilterModel: DraftsFilterModel? = null
    private var approvalPostFilterModel: ApprovalPostFilterModel? = null
    /**
     * Read by view pager position, so the order must match the pager's pages.
     */
    private var mFragmentList = ArrayList<Fragment>()
    private var approvalPostCount = 0
    private var showApprovalPostReminder = false
    /**
     * A non-null value is treated as an open dialog and blocks the approval reminder.
     */
    private var privacyConsentDialog: PrivacyConsentDialog? = null
    private var notificationPermissionDialog: NotificationPermissionDialog? = null
    private var featureOnboardingDialog: FeatureOnboardingFragment? = null

    private fun showComposeOptionsFragment() {
        ComposeOptionsFragment().show(supportFragmentManager, "COMPOSE_OPTIONS_DIALOG")
    }

    override fun startScheduledPostsFilter() {
        val intent = Intent(this, ScheduledPostsFilter::class.java)
        intent.putExtra("filterModel", scheduledPostFilterModel)
        // The request code lets the result be told apart from the other filter screens.
        startActivityForResult(intent, IntentConstants.scheduledPostsFilter)
    }

    override fun startApprovalPostsFilter() {
        val intent = Intent(this, ApprovalPostsFilter::class.java)
        intent.putExtra("filterModel", approvalPostFilterModel)
        startActivityForResult(intent, IntentConstants.approvalPostsFilter)
    }

    override fun showApprovalPostsReminderDialog() {
        val profile = SessionManager(this).getCurrentBrand(SessionManager(this).getCurrentBrandId())
        val zuid = SessionManager(ctx).getCurrentZuid()
        // Finds the signed-in user in the brand's user list by zuid; no match means the user is
        // treated as not an approver.
        val brand = profile.usersList.firstOrNull { it.zuid == zuid }
        val hasApprover = ((brand?.isApprover ?: false)
        )
        // An empty list gives null, which fails the HomeFragment check below, so no reminder is
        // shown before the pages exist.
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
                    // Falls back to the home page when no page has been saved yet.
                    val currentNav = prefsManager.getInt(
                        "CURRENT_PAGE",
                        NavigationConstants.HOME ?: -1
                    )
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
                        // Defaults to 0 when never stored, which differs from 1 and so still
                        // forces the switch and refresh.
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
            // The reminder receives the count under the "COUNT" key.
            bundle.putInt("COUNT", approvalPostCount)
            fragment.arguments = bundle
            // Cleared before showing so the reminder appears at most once per time the flag is
            // set; later count updates will not reopen it.
            showApprovalPostReminder = false
            fragment.show(supportFragmentManager, "APPROVAL POST REMINDER")
        }
    }

    /**
     * Stores the count first because the reminder reads it; a count of 0 never shows the reminder.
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

}
