package com.zoho.zohosocial.main.home.view.main

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.view.AllPostsView
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFragment

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    lateinit var mBinding: ActivityMainBinding

    private lateinit var mNavigationBinding: ActivityMainNavigationBinding

    private lateinit var publishedPostFilterModel:PublishedPostFilterModel

    private var mFragmentList: ArrayList<Fragment> = ArrayList()

    fun changeComposeAnchorPosition(isPinterest: Boolean) {
        MLog.v("MainFlow", "changeComposeAnchorPosition $isPinterest")
        // Posted to the main looper so the layout change runs on the UI thread after pending work,
        // whichever thread calls this.
        Handler(Looper.getMainLooper()).post {
            // A hidden compose button keeps its previous layout params.
            if (mBinding.compose.visibility == View.VISIBLE) {

                val params: CoordinatorLayout.LayoutParams =
                    CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT
                    )
                var anchor = mBinding.empty.id
                // On the published posts tab with boards selected, anchor to the Pinterest view instead
                if (isPinterest) {
                    // getOrNull gives null for a page index outside mFragmentList, which keeps the
                    // default anchor.
                    val fragment =
                        mFragmentList.getOrNull(mBinding.mainViewPager.currentItem)
                    // The lateinit filter model is read only when both tab checks pass, so it must
                    // be initialised by then.
                    if (fragment is AllPostsView && fragment.getCurrentTab() is PublishedPostsFragment && publishedPostFilterModel.boardList.isNotEmpty())
                        anchor = mBinding.pinterestAnchorVw.id
                }

                // Fresh params replace the old ones entirely, so behavior, margin and anchor must
                // all be set again here.
                params.behavior = FloatingActionButton.Behavior()
                params.marginEnd = resources.getDimensionPixelSize(R.dimen._10sdp)
                params.anchorId = anchor
                // Anchors the button's corner to the anchor view's top-end, so it sits just above
                // that view.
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

    override fun showAllNotifications() {

        val currentBrand =
            SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)

        RunOnUiThread(this).safely(AllNotificationsAction(currentBrand,this))
    }


    override fun setDrawerEnabled(enabled: Boolean) {
        // Disabling locks the drawer closed, so a swipe cannot open it.
        val drawerLockMode = if (enabled)
            DrawerLayout.LOCK_MODE_UNLOCKED
        else
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        mNavigationBinding.drawerLayout.setDrawerLockMode(drawerLockMode)
    }


}
