package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.DialogSaveDraft
import com.zoho.zohosocial.compose.dialogs.DraftContinueDialog
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part of ComposeStoryActivity: the handling of incoming share intents,
// the save and continue-editing draft dialogs, and the permission results.
// Members used here and declared in other parts:
//   fun setShareExtension(isShareExtension: Boolean)
//   fun getCurrentBrand(): RBrand
//   fun setCurrentBrand(currentBrand: RBrand)
//   fun getPresenter(): ComposeStoryPresenterImpl
//   fun getComposeViewModel(): ComposeViewModel?
//   fun getMyContext(): Context
//   fun updateBrand(brandId: String)
//   fun showNoAllowedBrandsDialog()
//   fun handleMediaFiles(fileList: ArrayList<String>, list: ArrayList<ComposeMediaViewModel>, count: Int)
class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract,
    LoginApiManager.CallBack, ApprovalPostsContract {

    private var composeViewModel: ComposeViewModel? = null

    lateinit var dothis: () -> Unit
    lateinit var ctx: Context
    private var isAdminUser = false
    private var hasActiveSubscription = true
    private var composeMediaList = ArrayList<ComposeMediaViewModel>()

    private val PERMISSIONS_REQUEST_CODE = 0

    private fun handleActions(i: Intent?) {
        // invokeOnCompletion runs once the portal fetch ends, whether it completed, failed or was
        // cancelled. The flag read below is whatever setHasActiveSubscription stored by then, and
        // it starts as true.
        CoroutineScope(Dispatchers.IO).launch {
            val loginApiManager = LoginApiManager(ctx, this@ComposeStoryActivity)
            loginApiManager.getPortalInfo(SessionManager(ctx).getCurrentPortalId())
        }.invokeOnCompletion {
            composeViewModel?.setMediaList(ArrayList())
            if (hasActiveSubscription) {
                // The completion handler may run on any thread, so brand lookups and dialogs are
                // moved to the UI thread.
                runOnUiThread {
                    // Re-reads the brand from the session each time, so the check uses the brand
                    // saved most recently.
                    currentBrand = SessionManager(myContext).getCurrentBrand(
                        SessionManager(
                            myContext
                        ).getCurrentBrandId()
                    )
                    // The brand must allow both new posts and stories, or allow approvals.
                    // Otherwise the no-allowed-brands dialog is shown.
                    if ((currentBrand.is_newpost_allowed() && currentBrand.is_story_allowed()) || currentBrand.is_approvals_allowed()) {
                        // The current brand is used only if its channels include a Facebook page
                        // with Facebook stories allowed, or an Instagram user. Otherwise another
                        // brand is searched for below.
                        if (presenter.getChannelMap().isNotEmpty() && ((presenter.getChannelMap().containsKey(
                                NetworkObject.FACEBOOK_PAGE) && currentBrand.is_fb_story_allowed()) ||
                                    presenter.getChannelMap()
                                        .containsKey(NetworkObject.INSTAGRAM_USER))
                        ) {
                            i?.let {
                                isShareExtension = true
                                MLog.e(
                                    "ACTION",
                                    "${it.action ?: ""}, ${it.type}"
                                )
                                // ACTION_SEND is handled only for image/ and video/ types; other
                                // single shares are silently ignored. ACTION_SEND_MULTIPLE accepts
                                // any non-null type.
                                if (it.action == Intent.ACTION_SEND && it.type != null) {
                                    if (it.type?.startsWith("image/") == true) {
                                        setupPermissions { handleSendSingleMedia(it) }
                                    } else if (it.type?.startsWith("video/") == true) {
                                        setupPermissions { handleSendSingleMedia(it) }
                                    }
                                } else if (it.action == Intent.ACTION_SEND_MULTIPLE && it.type != null) {
                                    setupPermissions { handleSendMultipleMedia(it) }
                                }
                            }
                        } else {
                            // Fallback: keep brands that allow new posts and stories and have a
                            // usable story channel. Instagram counts only for a business account
                            // whose IgStatus is "1".
                            val brandFetchedItems = ArrayList<RBrand>()
                            brandFetchedItems.addAll(presenter.getBrandslist().filter {
                                var containsFb = false
                                var containsInsta = false
                                it.getConfigured_channels().forEach { getchannels ->
                                    if (getchannels.getNetwork() == NetworkObject.FACEBOOK_PAGE
                                        && it.is_fb_story_allowed()
                                    ) {
                                        containsFb = true
                                    }
                                    if (getchannels.getNetwork() == NetworkObject.INSTAGRAM_USER
                                        && it.getInstagram_business() && it.getIgStatus() == "1"
                                    ) {
                                        containsInsta = true
                                    }
                                }
                                return@filter it.is_newpost_allowed() && it.is_story_allowed() && (containsFb || containsInsta)
                            })

                            if (brandFetchedItems.isNotEmpty()) {
                                // A default brand among the matches is preferred; otherwise the
                                // first match in list order is used.
                                if (brandFetchedItems.filter { it.is_default_brand() }
                                        .isNotEmpty()
                                ) {
                                    brandFetchedItems.filter {
                                        it.is_default_brand()
                                    }.let {
                                        updateBrand(it.first().getBrand_id())
                                    }
                                } else {
                                    updateBrand(brandFetchedItems.first().getBrand_id())
                                }
                                i?.let {
                                    isShareExtension = true
                                    MLog.e(
                                        "ACTION",
                                        "${it.action ?: ""}, ${it.type}"
                                    )
                                    if (it.action == Intent.ACTION_SEND && it.type != null) {
                                        if (it.type?.startsWith("image/") == true) {
                                            setupPermissions { handleSendSingleMedia(it) }
                                        } else if (it.type?.startsWith("video/") == true) {
                                            setupPermissions { handleSendSingleMedia(it) }
                                        }
                                    } else if (it.action == Intent.ACTION_SEND_MULTIPLE && it.type != null) {
                                        setupPermissions { handleSendMultipleMedia(it) }
                                    }
                                }
                            } else {
                                // No brand can post stories, so the share is dropped with only a
                                // toast.
                                Toast.makeText(
                                    applicationContext,
                                    this@ComposeStoryActivity.resources.getString(R.string.lbl_story_not_supported),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        showNoAllowedBrandsDialog()
                    }
                }
            }
        }
    }


    fun handleSendSingleMedia(intent: Intent) {
        presenter.setImagesLoading(true)
        val list = ArrayList<ComposeMediaViewModel>()
        val fileList = ArrayList<String>()
        // Only a Uri in EXTRA_STREAM is handled. The file is copied on the calling thread, and
        // only handleMediaFiles runs on IO.
        val content: Parcelable? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        (content as? Uri)?.let { data ->
            try {
                fileList.add(ZSFileUtils.storeFileFromUri(ctx, data).absolutePath)
                CoroutineScope(Dispatchers.IO).launch {
                    handleMediaFiles(fileList, list, 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun handleSendMultipleMedia(intent: Intent) {
        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let {
            val list = ArrayList<ComposeMediaViewModel>()
            // At most 10 shared items are taken
            val count = if (it.size > 10) 10 else it.size
            CoroutineScope(Dispatchers.IO).launch {
                val fileList = ArrayList<String>()
                for (index in 0 until count) {
                    try {
                        // A failed copy only skips that item, so fileList can end up shorter than
                        // count.
                        fileList.add(ZSFileUtils.storeFileFromUri(ctx, it[index]).absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                handleMediaFiles(fileList, list, count)
            }
        }
    }

    private fun openSaveToDraftsDialog() {
        // With no media there is nothing to lose, so the screen closes without prompting.
        if (composeMediaList.isNotEmpty()) {
            DialogSaveDraft(
                this, {
                    // The first callback logs the Draft event and saves on IO. The second callback
                    // only closes the screen.
                    ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Draft)
                    CoroutineScope(Dispatchers.IO).launch {
                        presenter.saveDraft()
                    }
                }, {
                    finish()
                }
            ).show()
        } else {
            finish()
        }
    }

    private fun openContinueEditingDialog() {
        if (composeMediaList.isNotEmpty()) {
            DraftContinueDialog(this, {
                finish()
            }).show()
        } else {
            finish()
        }
    }


    private fun setupPermissions(doSomething: () -> Unit) {
        // Stored so that onRequestPermissionsResult can run it after the user grants access. Only
        // the most recent action is kept.
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            PermissionsConstants.GALLERY_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Matches the code passed to checkAppPermissions in setupPermissions. Results for
            // other request codes are ignored.
            PERMISSIONS_REQUEST_CODE ->
                if (checkAppPermissionResult(this, permissions, grantResults)) {
                    // dothis is always assigned in setupPermissions before this request is made.
                    dothis()
                } else {
                    PermissionsDialog(
                        this, "To continue, give Acme Post access to your Camera and Photos."
                    ).show()
                }
        }
    }

    override fun next() {
        // Does nothing while the subscription is active. Otherwise it opens the pause screen,
        // passing the admin flag, and closes this screen.
        if (!hasActiveSubscription) {
            startActivity(Intent(this, PauseSubscriptionActivity::class.java).apply {
                putExtra("ISADMIN", isAdminUser)
            })
            closeScreen()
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
}
