package com.zoho.zohosocial.main.home.view.main

import android.os.Handler
import android.os.Looper
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFragment

/**
 * Hosts the main pager and several lockable bottom sheets; each open method collapses the other
 * sheets before expanding its own.
 */
class MainActivity : ZSBaseActivity(),
    MainContract, LoginApiManager.CallBack, BoardContract {
    private lateinit var mBinding: ActivityMainBinding

    var mFragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * All sheet behaviors are nullable and used through ?., so calls made before they are assigned
     * change nothing.
     */
    var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var monitorPagerBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var postFailedBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null


    override fun openHomePausedMessageBottomBehavior() {
        // The brand is read on the calling thread, before the UI block runs.
        val activeBrand = SessionManager(this).getCurrentBrand(
            SessionManager(this).currentBrandId
        )
        RunOnUiThread(this).safely {
            // getOrNull gives null for a pager index outside the fragment list, which skips the
            // sheet instead of throwing.
            val currentFragment = mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
            // The paused message shows only for a paused brand while the scheduled posts tab of
            // the posts view is in front.
            if (activeBrand.is_brand_paused && currentFragment is AllPostsView) {
                val currentPostTab = currentFragment.currentTab
                if (currentPostTab is ScheduledPostsFragment) {
                    // Acts only from the collapsed state: the other sheets are collapsed first so
                    // that just this one is shown, and an already expanded sheet is not touched.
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
            // Only an expanded sheet is collapsed; other states are left unchanged.
            if (homePausedMessageBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }


    override fun openPostSuccessBottomBehavior(statusMessage: String) {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            // An empty message keeps the label's previous text.
            if (statusMessage.isNotEmpty()) {
                mBinding.postSuccessLabel.text = statusMessage
            }
            if (postSuccessBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            val handler1 = Handler(Looper.getMainLooper())
            // After 5000 ms the sheet collapses only if it is still expanded, so a sheet the user
            // already dragged or closed is left as it is.
            handler1.postDelayed({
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

    override fun openSimplePostFailedBottomBehavior(message: String) {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            // An empty message keeps the previous error text.
            if (message.isNotEmpty()) {
                mBinding.simpleErrorInfo.text = message
            }
            if (simpleErrorBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            val handler1 = Handler()
            handler1.postDelayed({
                if (simpleErrorBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }, 5000)
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun openPostStatusBottomBehavior() {
        RunOnUiThread(this).safely {
            homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            if (postStatusBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED || postStatusBottomBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                // The expand is posted to the sheet's view so it runs on a later pass of the main
                // loop, after this block; unlike the other open methods, a hidden sheet is also
                // reopened.
                mBinding.postStatusBottomSheet.post {
                    postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            MLog.v("MAINACTIVITY", "PROGRESS SHOWING")
        }

    }


}
