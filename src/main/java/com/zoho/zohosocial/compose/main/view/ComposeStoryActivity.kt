package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenterImpl
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.databinding.DialogComposeProgressBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import kotlin.properties.Delegates

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack,
    ApprovalPostsContract{
    private val PERMISSIONS_REQUEST_CODE: Int = 101
    private var hasActiveSubscription: Boolean = true
    private var isIGBusiness: Boolean = true
    private var isChannelConnected: Boolean = true
    var isShareExtension: Boolean = false
    private var isAdminUser: Boolean = false
    private var ignoreNxtChange: Boolean = false
    private var portalSwitchDialog: Dialog? = null
    internal var dialog: Dialog? = null
    internal var ctx: Context? = null
    var dothis: (() -> Unit)? = null
    internal var mBinding: ActivityComposeStoryBinding? = null
    var composeViewModel: ComposeViewModel? = null
    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    lateinit var pd: ProgressDialog
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var currentBrand: RBrand
    var isApprovalPost = false
    private var draftLiveData: DraftLiveViewModel? = null
    internal var dialogBinding: DialogComposeProgressBinding? = null
    var IS_CONTENT_ACQUIRED: Boolean = false
    var acquiredPost: SocialPostModel = SocialPostModel()
    var isApproversFetchSucceeded = false
    /**
     * LinkedHashMap keeps networks in insertion order when iterated; putting an existing key
     * replaces its channel but keeps its original position.
     */
    var composeAcquiredNetworks: LinkedHashMap<Int, RChannel> = LinkedHashMap()
    /**
     * Built on first access, not at construction, so the presenter receives a fully constructed
     * activity.
     */
    val presenter by lazy {
        ComposeStoryPresenterImpl(this)
    }
    val approvalPostPresenter by lazy {
        ApprovalPostsPresenterImpl(this)
    }
    private var isProceedEnabled: Boolean by Delegates.observable(
        initialValue = false,
        onChange = { property, oldValue, newValue -> })
    private var isInstaManual: Boolean by Delegates.observable(
        initialValue = false,
        onChange = { property, oldValue, newValue -> }
    )

    companion object{
        const val TAG = "ComposeStoryActivity"
    }

    /**
     * Runs on every construction; the JVM loads a given native library only once per class loader,
     * so later calls return at once. If the library is absent, construction fails with
     * UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("NativeImageProcessor");
    }

}
