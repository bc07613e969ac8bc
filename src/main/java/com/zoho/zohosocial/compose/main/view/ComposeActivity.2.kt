package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.customthumbnail.interfaces.ThumbnailchangeListener
import com.zoho.zohosocial.compose.dialogs.hastagmanager.presenter.HashtagGroupPresenterImpl
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.presenter.ComposePresenterImpl
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlin.properties.Delegates

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {

    lateinit var composeViewModel: ComposeViewModel

    lateinit var ctx: Context

    lateinit var dialog: Dialog

    private var isTwitterThumbnailChecked: Boolean = false

    lateinit var mBinding: ActivityComposeMainBinding

    lateinit var mComposeBinding: ActivityComposeBinding

    private lateinit var portalSwitchDialog: Dialog

    lateinit var thumbnailChangeListener: ThumbnailchangeListener

    /**
     * This keeps links in insertion order. getURLMap hands out this same instance, not a copy.
     */
    private val linkMap = LinkedHashMap<String, String>()

    val presenter by lazy {
        ComposePresenterImpl(this)
    }

    val boardsPresenter by lazy {
        BoardsPresenterImpl(this)
    }

    val hashtagGroupPresenter by lazy {
        HashtagGroupPresenterImpl(this)
    }

    val approvalPostPresenter by lazy {
        ApprovalPostsPresenterImpl(this)
    }

    val mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { }

    /**
     * Reading this before it is assigned throws IllegalStateException.
     */
    var isProceedEnabled: Boolean by Delegates.notNull()

    override fun setShortenLinkEnabledState(state: Boolean) {
        RunOnUiThread(this).safely {
            mBinding.imgShortenLink.isEnabled = state
        }
    }

    override fun setShortenLinkSelectedState(state: Boolean) {
        RunOnUiThread(this).safely {
            mBinding.imgShortenLink.isSelected = state
        }
    }

    /**
     * The comparison ignores case.
     */
    override fun isPinAltTextFound(): Boolean =
        composeViewModel.pinOptions.altText.equals(composeViewModel.altText, ignoreCase = true)

    /**
     * A leftover checked flag is ignored unless the thumbnail frame is visible.
     */
    override fun isTwitterThumbChecked(): Boolean =
        mComposeBinding.twThumbnailFrame.visibility == View.VISIBLE && isTwitterThumbnailChecked

    override fun setPostOptionsEnabledState(state: Boolean) {
        val mSessionManager = SessionManager(ctx)
        val rBrand = mSessionManager.getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        if (state && rBrand.is_reels_allowed()) {
            mBinding.postOptionsFrame.visibility = View.VISIBLE
            val REELS_FUE_SP: SharedPreferences =
                PreferencesManager.customPrefs(this, "REELS_FIRST_TIME_USER")
            // A missing key reads as true, so a fresh install sees the guide.
            val isReelsFUEVisible =
                REELS_FUE_SP.getBoolean("REELS_FIRST_TIME_USER", true)
            // Show the post options guide only the first time
            if (isReelsFUEVisible) {
                showPostOptionsFragment()
                // Clearing the flag right after showing the guide means it appears only once per
                // install, and never again once the key is stored as false.
                PreferencesManager.set(REELS_FUE_SP, "REELS_FIRST_TIME_USER", false)
            }
        } else {
            // When post options are hidden or reels are not allowed for this brand, the reels
            // selection is cleared so a hidden option cannot stay selected.
            presenter.setReelsSelected(false)
            mBinding.postOptionsFrame.visibility = View.GONE
        }
    }

    override fun setReelsSelectedState(state: Boolean) {
        mBinding.imgReel.isSelected = state
        // Selecting reels while the publishing options sheet is showing drops any manual post
        // choice. Otherwise, and on deselecting, manual publishing applicability is checked again.
        if (state) {
            if (mBinding.publishingOptionFrame.visibility == View.VISIBLE) {
                clearManualPostOption()
            } else {
                checkIfManualPublishingApplicable()
            }
        } else {
            checkIfManualPublishingApplicable()
        }
        // The proceed button is refreshed after every reels change.
        updateProceedButton("setReelsSelectedState")
    }

    override fun getURLMap(): LinkedHashMap<String, String>? {
        return linkMap
    }

    override fun showPortalChangeDialog() {
        RunOnUiThread(this).safely { portalSwitchDialog.show() }
    }

    override fun hidePortalChangeDialog() {
        RunOnUiThread(this).safely { portalSwitchDialog.dismiss() }
    }

    override fun setPortalName(s: String) {
        RunOnUiThread(this).safely { mBinding.portalName.text = s }
    }

    private fun collapsePublishingOptionsDialog() {
        RunOnUiThread(this).safely {
            // Collapsing is skipped when the frame is hidden.
            if (mBinding.publishingOptionFrame.visibility == View.VISIBLE) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
                    mBinding.publishingOptionDialog.root
                )
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun isPublishingDialogopen(): Boolean {
        var isOpen: Boolean = false
        if (mBinding.publishingOptionFrame.visibility == View.VISIBLE) {
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
                mBinding.publishingOptionDialog.root
            )
            // Any sheet state other than collapsed counts as open. The method returns false
            // whenever the frame is not visible.
            if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                isOpen = true
            }
        }
        return isOpen
    }
}
