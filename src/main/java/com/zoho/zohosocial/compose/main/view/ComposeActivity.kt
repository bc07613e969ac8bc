package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.ProgrammaticTextChanger
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.customthumbnail.interfaces.ThumbnailchangeListener
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.presenter.HashtagGroupPresenterImpl
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.presenter.ComposePresenterImpl
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.databinding.DialogComposeProgressBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    init {
        // This runs in every instance initializer, before onCreate. Repeat loads of the same
        // library are no-ops, but if the library is missing an UnsatisfiedLinkError aborts
        // construction of the activity.
        System.loadLibrary("NativeImageProcessor")
    }

    companion object {
        const val TAG = "ComposeActivity"
    }

    var IS_CONTENT_ACQUIRED: Boolean = false

    var bounceAnim: Animation? = null

    internal lateinit var composeViewModel: ComposeViewModel

    internal lateinit var ctx: Context

    lateinit var currentBrand: RBrand

    internal var dialog: Dialog? = null

    internal lateinit var dialogBinding: DialogComposeProgressBinding

    lateinit var dothis: () -> Unit

    private var draftLiveData: DraftLiveViewModel? = null

    private var isAdminUser: Boolean = false

    var isApprovalPost: Boolean = false

    var isApprover: Boolean = false

    var isApproversFetchSucceeded: Boolean = false

    var isInstaManual: Boolean = false

    var isReelPost: Boolean = false

    var isShareExtension: Boolean = false

    var isShareToFeed: Boolean = false

    internal var isShortnerEnabled: Boolean = false

    var isTikTokManual: Boolean = false

    private var isTwitterThumbnailChecked: Boolean = false

    private var isVideoCompressing: Boolean = false

    @Volatile
    private var lastProcessedHash: Int = 0

    internal var linkDescription: LinkDescription? = null

    internal lateinit var mBinding: ActivityComposeMainBinding
    internal lateinit var mComposeBinding: ActivityComposeBinding
    internal lateinit var mContentBinding: ActivityComposeContentBinding

    private var mIsTwitterVideoThumbnailEnabled: Boolean = false

    lateinit var pd: ProgressDialog

    private var portalSwitchDialog: Dialog? = null

    lateinit var thumbnailChangeListener: ThumbnailchangeListener

    private var mHelpLink: String = "https://help.example/portal/en/kb/social/faqs/instagram-publishing/articles/manual-publishing#Publishing_an_Instagram_Post"

    private var hasActiveSubscription: Boolean = true

    var linkMap: LinkedHashMap<String, String> = LinkedHashMap()

    var acquiredPost: SocialPostModel = SocialPostModel()

    /**
     * LinkedHashMap keeps the channels in insertion order.
     */
    var composeAcquiredNetworks: LinkedHashMap<Int, RChannel> = LinkedHashMap()

    var currentBoard: Board = Board()

    var boardList: ArrayList<Board> = ArrayList()

    var hashtagGroups: ArrayList<HashtagGroup> = ArrayList()

    var boardCursor: String = ""

    internal val mProgrammaticTextChanger: ProgrammaticTextChanger by lazy {
        // This is created on first access. mComposeBinding must already be assigned by then, and
        // its content view must be an AppCompatEditText, or the access throws.
        ProgrammaticTextChanger(mComposeBinding.content as AppCompatEditText)
    }

    internal var mediaPath: Pair<String?, String?> = Pair(null, null)

    /**
     * Each presenter is built lazily with this activity as its view, on first use.
     */
    val presenter: ComposePresenterImpl by lazy { ComposePresenterImpl(this) }

    val boardsPresenter: BoardsPresenterImpl by lazy { BoardsPresenterImpl(this) }

    val hashtagGroupPresenter: HashtagGroupPresenterImpl by lazy { HashtagGroupPresenterImpl(this) }

    val approvalPostPresenter: ApprovalPostsPresenterImpl by lazy { ApprovalPostsPresenterImpl(this) }

    // Records the screen height once and derives the keyboard height from the visible frame.
    private val mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        // The root height is captured only while screenHeight is still 0, so the first measured
        // height stays the reference for every later layout pass.
        presenter.screenHeight = mBinding.root.height.takeIf { presenter.screenHeight == 0 } ?: presenter.screenHeight
        mBinding.root.getWindowVisibleDisplayFrame(rect)
        // The keyboard height is the part of the recorded height hidden below the visible frame.
        // For example, a screen height of 2000 with a visible bottom of 1200 gives 800.
        presenter.keyboardHeight = presenter.screenHeight - rect.bottom
        MLog.v("MENTION", "MENTION SCREEN HEIGHT -> ${presenter.screenHeight} KEYBOARD HEIGHT -> ${presenter.keyboardHeight}")
    }

    /**
     * Work launched here is cancelled when the activity is destroyed.
     */
    internal val mComposeScope: CoroutineScope = lifecycleScope

    private var isProceedEnabled: Boolean by Delegates.observable(false) { _, _, _ -> }

    @Volatile
    private var cachedContent: String = ""

    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()

    private val PERMISSIONS_REQUEST_CODE = 101

    private val CAMERA_PERMISSIONS_REQUEST_CODE = 102

    /**
     * This returns the live field rather than a copy, so a caller's changes alter this activity's
     * post.
     */
    override fun getAcquiredContent(): SocialPostModel {
        return acquiredPost
    }

    override fun isContentAcquiredStatus(): Boolean {
        return IS_CONTENT_ACQUIRED
    }

    /**
     * This also returns the live map. Its insertion order is kept, and callers can mutate it.
     */
    override fun getContentAcquiredNetworksMap(): LinkedHashMap<Int, RChannel> {
        return composeAcquiredNetworks
    }

}
