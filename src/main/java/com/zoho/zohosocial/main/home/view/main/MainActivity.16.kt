package com.zoho.zohosocial.main.home.view.main

import android.content.Context
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.permissions.NotificationPermissionDialog
import com.zoho.zohosocial.common.utils.NotificationUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.dialogs.FeatureOnboardingFragment
import com.zoho.zohosocial.compose.dialogs.SurveyDialogFragment
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFragment
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalPostsReminderFragment
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFragment
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFragment
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFragment
import com.zoho.zohosocial.main.publishnotification.presenter.PostReminderNotificationPresenterImpl
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.notification.presenter.AllNotificationsPresenterImpl
import com.zoho.zohosocial.notification.presenter.TeamNotificationsPresenterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    /** Data **/
    private var featureOnboardingDialog: FeatureOnboardingFragment? = null
    /**
     * getCurrentScreen indexes this list by mainViewPager position, so it must hold the pages in
     * pager order.
     */
    var mFragmentList: ArrayList<Fragment> = ArrayList()
    private var notificationPermissionDialog: NotificationPermissionDialog? = null

    /** Views **/
    private lateinit var ctx: Context
    internal lateinit var mBinding: ActivityMainBinding

    private fun showOnBoardingPopup() {
        // Close any survey or approval-reminder dialog first so that the popup chosen below is
        // never stacked on top of another.
        closeVisiblePopupIfAny(listOf(SurveyDialogFragment::class, ApprovalPostsReminderFragment::class))

        val sharedPref = PreferencesManager.customPrefs(this@MainActivity, "SETTINGS_PREFS")
        // The default is true, so a missing key counts as closed. The survey is offered only when
        // this flag was stored as false and the banner flag below is still unset.
        val isSurveyShownPre = sharedPref.getBoolean("IS_ANNIVERSARY_BANNER_CLOSED", true)

        val isAnniversaryBannerShown = sharedPref.getBoolean("IS_ANNIVERSARY_BANNER_SHOWN", false)
        val shouldGoSurvey = !isSurveyShownPre && !isAnniversaryBannerShown

        MLog.v("BannerFlow", "showOnBoardingPopup called in Main $shouldGoSurvey")
        if (shouldGoSurvey) {
            SurveyDialogFragment().show(supportFragmentManager, "SurveyDialogFragment")
            // Set right after showing, so the survey appears at most once even if it is dismissed
            // without an answer.
            PreferencesManager.set(sharedPref, "IS_ANNIVERSARY_BANNER_SHOWN", true)
        } else {
            showApprovalPostsReminderDialog()
        }
    }

    fun onOnboardingDialogDismissed() {
        featureOnboardingDialog = null
    }


    private fun showNotificationPermissionPopup() {
        if (!NotificationUtil.checkNotificationEnabled(this@MainActivity)) {
            MLog.v("Notification Settings", "Notification disabled")
            val sharedPrefs = PreferencesManager.customPrefs(this@MainActivity, "SETTINGS_PREFS")
            val doNotShowAgain =
                sharedPrefs.getBoolean("DO_NOT_SHOW_NOTIFICATION_PERMISSION", false)
            // A null dialog reads as not showing, because `!= true` treats null like false.
            if (!doNotShowAgain && notificationPermissionDialog?.isShowing != true) {
                // Stored before the dialog is shown, so the prompt is offered only once however it
                // is later closed.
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
                            // setupPermissions runs only on API 33 (TIRAMISU) and above. On older
                            // versions, this callback does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                setupPermissions { }
                            }
                        }
                    }).apply {
                    setOnDismissListener {
                        // Dropping the reference on dismiss lets a later call build a new dialog.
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

    fun showNotificationDot(status: Boolean) {
        // Routed through RunOnUiThread because the dot updates change views.
        RunOnUiThread(this).safely(ShowNotificationDot(status, this))
    }

    fun showPublishNotificationDot(status: Boolean) {
        RunOnUiThread(this).safely(ShowPublishNotificationDot(status, this))
    }

    fun showMonitorDot(status: Boolean) {
        RunOnUiThread(this).safely(ShowMonitorDot(status, this))
    }

    // Switches to the tab of the given column if it exists, otherwise rebuilds the monitor pager
    override fun refreshMonitorData(selectThisColumn: MonitorCardsModel?) {
        // A null column, or one whose id matches no tab title, rebuilds the pager. Otherwise the
        // existing pager jumps to that tab. The scan does not stop, so with duplicate titles the
        // last match wins.
        for (mFragment in mFragmentList) {
            if (mFragment is MonitorMainFragment) {
                var positionFound = false
                var position = -1
                if (selectThisColumn != null) {
                    var index = 0
                    for (tab in mFragment.mFragmentTitleList) {
                        if (selectThisColumn.id == tab) {
                            position = index
                            positionFound = true
                        }
                        index++
                    }
                }
                if (positionFound && position != -1) {
                    // If the fragment is detached (activity null), nothing happens and the pager
                    // is not rebuilt either.
                    mFragment.activity?.findViewById<ViewPager>(R.id.monitorViewPager)
                        ?.setCurrentItem(position, true)
                } else {
                    mFragment.setupViewPager(selectThisColumn)
                }
            }
        }
    }

    private fun refreshDots() {
        // The three fetches run one after another on IO. An exception in one skips those after it,
        // and it is only printed, never rethrown.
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

    fun getCurrentScreen(): Fragment? {
        // Returns null rather than throwing when the pager position has no entry, for example
        // while the list is still empty.
        return mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
    }

    fun getCurrentScreenPosition() = mBinding.mainViewPager.currentItem

    /**
     * The removal reaches every DraftsFragment nested in any AllPostsView. When none is present,
     * the call does nothing.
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
            // GONE also frees the frame's space in the toolbar layout, unlike INVISIBLE.
            mBinding.tool.cardSwitchFrame.visibility = View.GONE
        }
    }

}
