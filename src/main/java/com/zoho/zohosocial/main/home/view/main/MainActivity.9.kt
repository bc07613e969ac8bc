package com.zoho.zohosocial.main.home.view.main

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.get
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {
    private val tag = MainActivity::class.java.simpleName

    private var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var isAdminUser = false
    private var hasActiveSubscription = false

    lateinit var mBinding: ActivityMainBinding
    private lateinit var mNavigationBinding: ActivityMainNavigationBinding

    private lateinit var portalSwitchDialog: Dialog
    lateinit var progressDialog: ProgressDialog

    private lateinit var mFragmentList: ArrayList<Fragment>

    override fun refreshData(selectedPortalId: String) {
        // Posted to the UI thread so refreshData can be called from any thread.
        RunOnUiThread(this).safely {
            portalSwitchDialog.show()
            // close drawer
            mNavigationBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        // Runs off the main thread; the portal info and the brand sync both use the selected
        // portal. The dialog shown above is dismissed only by onRefreshSuccess or
        // onRefreshFailure.
        lifecycleScope.launch(Dispatchers.IO) {
            LoginApiManager(this@MainActivity, this@MainActivity).getPortalInfo(selectedPortalId)
            BrandSyncInteractorImpl(this@MainActivity).syncData(
                { onRefreshSuccess() },
                { error -> onRefreshFailure(error) },
                selectedPortalId
            )
        }
    }

    /**
     * Does nothing while the subscription is active. Otherwise it opens the pause screen with the
     * admin flag and finishes this activity, so Back does not return here.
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
     * Posts the feature properties first, then refreshes home on the UI thread and dismisses the
     * portal switch dialog.
     */
    override fun onRefreshSuccess() {
        LoginApiManager(this).postFeaturePropChangeFromMobile()
        RunOnUiThread(this).safely {
            refreshHome()
            portalSwitchDialog.dismiss()
        }
    }

    override fun onRefreshFailure(error: String) {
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

    override fun brandSyncSuccessOnMainPage() {
        LoginApiManager(this).postFeaturePropChangeFromMobile()
        RunOnUiThread(this).safely {
            hideLoader()
            // The fragment list is built before the pager is set up. showComposeFab also reads
            // this list.
            initLists()
            setupMainViewPager()
            PreferencesManager.customPrefs(this, "APP_PAGE")
                .get("CURRENT_PAGE", NavigationConstants.HOME)
            progressDialog.dismiss()
        }
    }

    override fun brandSyncFailure(error: Any) {
        RunOnUiThread(this).safely {
            hideLoader()
            progressDialog.dismiss()
        }
        // Only String errors are logged. Any other error type only closes the loaders.
        if (error is String) {
            MLog.e(tag, error)
        }
    }

    override fun resumePostsSuccess() {
        val brandList = SqlToModel(this).brandsList
        val currentBrand =
            SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        // Only the brand whose id matches the current brand is unpaused. Every other brand keeps
        // its stored flag.
        for (brand in brandList) {
            if (brand.brand_id == currentBrand.brand_id) {
                brand.is_brand_paused = false
            }
        }
        // The whole brand table is cleared and rewritten from the updated list, not patched row by
        // row.
        BrandDbManipulation(applicationContext).clearBrandDatabase()
        BrandDbManipulation(applicationContext).insertBrands(Gson().toJson(brandList))

        RunOnUiThread(this).safely {
            progressDialog.dismiss()
            if (currentBrand.is_brand_paused) {
                getHomePausedMessageBottomBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                getHomePausedMessageBottomBehavior()?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun resumePostsFailure(error: String) {
        MLog.e(tag, error)
        val currentBrand =
            SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        RunOnUiThread(this).safely {
            progressDialog.dismiss()
            if (currentBrand.is_brand_paused) {
                getHomePausedMessageBottomBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                getHomePausedMessageBottomBehavior()?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun gotoComposeScreen() {
        startActivityForResult(
            Intent(this, ComposeActivity::class.java),
            IntentConstants.composeScreen
        )
    }

    override fun gotoHome() {
        showComposeFab()
        homePausedMessageBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // Jumps to home without animation, and only when the home tab is not already selected.
        if (!mBinding.bsHomeNavigationiv.isSelected) {
            mBinding.mainViewPager.setCurrentItem(NavigationConstants.HOME, false)
        }
    }

    override fun hideComposeFab() {
        RunOnUiThread(this).safely {
            mBinding.compose.hide()
        }
    }

    override fun showComposeFab() {
        // The brand is read on the calling thread; only the FAB change is posted to the UI thread.
        val currentBrand = SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        RunOnUiThread(this).safely {
            // The FAB shows only when no bottom sheet is open and the brand allows new posts or
            // approvals. The fragment list must also be non-empty, and the current page must not
            // be the monitor fragment. getOrNull returns null for an out-of-range index, and null
            // is not a MonitorMainFragment.
            if (!isBottomSheetShown() && (currentBrand.is_newpost_allowed || currentBrand.is_approvals_allowed)
                && getMFragmentList().isNotEmpty() && getMFragmentList().getOrNull(mBinding.mainViewPager.currentItem) !is MonitorMainFragment
            ) {
                mBinding.compose.show()
            } else {
                mBinding.compose.hide()
            }
        }
    }
}
