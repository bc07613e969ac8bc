package com.zoho.zohosocial.main.home.view.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.post.PostStatus
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.monitor.view.main.MonitorMainFragment
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    lateinit var mBinding: ActivityMainBinding

    private val tag = this.javaClass.name
    private var mFragmentList: ArrayList<Fragment>? = null

    /**
     * All sheet behaviors are nullable, and every access uses ?., so a sheet that is not bound yet
     * is skipped instead of failing.
     */
    private var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var postFailedBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null
    private var monitorPagerBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    override fun updatePostStatusProgressBar(progress: Float, statusMessage: String, mediaPath: String, status: String, media: List<ComposeMediaViewModel>, position: Int, compose: ComposeContent?) {
        var mprogress = progress
        MLog.e(tag, "updatePostStatusProgressBar $status & $mprogress  $media $position");
        // Capped at 99 so the bar never looks finished while the upload or post is still running.
        // For example, 100.0 shows as 99, and toInt then truncates, so 98.7 shows as 98.
        if (mprogress > 99f) mprogress = 99f
        mBinding.txtPostProgress.text = statusMessage
        // The status sheet is opened on every update, whatever the status.
        openPostStatusBottomBehavior()
        // Each branch makes exactly one of the four frames visible. Any status other than the
        // three checked falls to the last branch.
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
            mBinding.postFailedProgress.progress = mprogress.toInt()
            // The listener is replaced on every failed update, so a retry always uses the media,
            // position and compose from the latest failure.
            mBinding.txtRetry.setOnClickListener {
                MLog.e("Draftoffline", "Draftoffline23-$position");
                PostPublishInteractorImpl(this, getMainActivityPresenter()).uploadmultimedia(media, position, compose)
            }
        } else if (status == PostStatus.postInProgress) {
            mBinding.mediaProgressFrame.visibility = View.GONE
            mBinding.mediaSuccessStatusFrame.visibility = View.GONE
            mBinding.mediaRetryFrame.visibility = View.GONE
            mBinding.postProgressFrame.visibility = View.VISIBLE
            mBinding.postReqProgress.progress = mprogress.toInt()
        } else {
            mBinding.mediaProgressFrame.visibility = View.VISIBLE
            mBinding.mediaSuccessStatusFrame.visibility = View.GONE
            mBinding.mediaRetryFrame.visibility = View.GONE
            mBinding.postProgressFrame.visibility = View.GONE
            Glide.with(this)
                    .load(mediaPath)
                    .apply(RequestOptions().centerCrop())
                    .into(mBinding.imgThumb)
            mBinding.postProgress.progress = mprogress.toInt()
            mBinding.postStatusLabel.text = statusMessage
        }
    }

    override fun closeAllBottomSheets() {
        RunOnUiThread(this).safely{
            // The progress bar is restored before the sheets are collapsed.
            restorePostStatusProgressBar()
            getHomePausedMessageBottomBehavior()?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun openMonitorPagerBottomBehavior() {
        RunOnUiThread(this).safely {
            getHomePausedMessageBottomBehavior()?.state = BottomSheetBehavior.STATE_COLLAPSED
            postSuccessBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postFailedBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            postStatusBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            simpleErrorBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (mBinding.mainViewPager.currentItem == NavigationConstants.MONITOR) {
                // The type check comes before the cast below, so any other fragment (or null from
                // getOrNull when the index is out of range) skips the expand instead of throwing.
                if (getMFragmentList().getOrNull(mBinding.mainViewPager.currentItem) is MonitorMainFragment) {
                    // The pager sheet opens only when the Monitor page holds more than one child
                    // page.
                    if ((getMFragmentList().getOrNull(mBinding.mainViewPager.currentItem) as MonitorMainFragment).getMFragmentList().size > 1) {
                        if(monitorPagerBottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            // Collapse the pager sheet again after a short delay
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The sheet may have been moved after it expanded, so it is
                                // collapsed only if it is still expanded 3000 ms later.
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
            // Only an expanded sheet is collapsed; dragging or settling states are left alone.
            if(monitorPagerBottomBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                monitorPagerBottomBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    }

    override fun onResume() {
        MLog.v("refreshHome","onResume called")
        showComposeFab()
        // The flag is cleared before posting so one share is posted only once, even if posting
        // brings the activity back here.
        if (AppConstants.Temp.isSharedExtn) {
            AppConstants.Temp.isSharedExtn = false
            postForShareExtn()
        }
        super.onResume()
        var appSharedPref = PreferencesManager.customPrefs(this@MainActivity, "APP_PAGE")
        var toRefreshHome = appSharedPref.getBoolean("IS_REFRESH_HOME_NEEDED", false)
        if(toRefreshHome) {
            refreshHome()
            // The flag is reset after refreshing so one request gives one refresh. If the key is
            // missing, it reads as false.
            PreferencesManager.set(appSharedPref, "IS_REFRESH_HOME_NEEDED", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * The compose FAB is shown again here as well as in onResume.
     */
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
}
