/*
 * Runs the post compose screen. It loads the current brand on a background coroutine, then builds
 * the views through InitViewsAction. It fills the editor from a published, scheduled, approval,
 * draft or failed post in the launching intent, or from a share intent, and keeps attached media
 * in composeMediaList. ComposePresenterImpl owns channel selection, validation and link shortening
 * and calls back through the ComposeContract overrides, which mostly switch to the main thread
 * through RunOnUiThread. Media, channels, content and reel flags are mirrored into
 * ComposeViewModel so restoreDataOnReload can rebuild the screen after recreation, and
 * getPostIntent packs the whole state into a ComposeContent parcel.
 */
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
import android.content.SharedPreferences
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.portalselection.PortalSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.zohosocial.databinding.DialogNoAllowedBrandsBinding
import java.util.Random
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.compose.data.GMBButtonTypes
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.PinterestPostOptions
import com.zoho.zohosocial.compose.data.postoptions.GmbCTA
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.io.File
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import androidx.lifecycle.Observer
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.main.posts.model.FirstComment
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.TwitterSyncData
import com.zoho.zohosocial.compose.data.ChannelCharacterConfig
import com.zoho.zohosocial.compose.data.CharacterConfig
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import android.text.TextUtils
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.setSingleClickListener
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.dialogs.ProceedFragment
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.SentenceFormatter
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.dialogs.CustomQSlotDialog
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import android.content.res.Resources
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.WindowManager
import com.zoho.zohosocial.common.data.AppConstants.Mention
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.BOLD
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.REGULAR
import com.zoho.zohosocial.common.utils.views.font.FontsConstants.SEMIBOLD
import com.zoho.zohosocial.compose.data.ComposeValidationType.ALLOWED_URL_LIMIT_REACHED
import com.zoho.zohosocial.compose.data.ComposeValidationType.COMPOSE_MEDIA_INVALID
import com.zoho.zohosocial.compose.data.ComposeValidationType.EXCEED_HASHTAGS
import com.zoho.zohosocial.compose.data.ComposeValidationType.EXCEED_LIMIT
import com.zoho.zohosocial.compose.data.ComposeValidationType.IMAGE_ATTACHMENTS
import com.zoho.zohosocial.compose.data.ComposeValidationType.IMAGE_NOT_SUPPORTED
import com.zoho.zohosocial.compose.data.ComposeValidationType.INVALID_IMAGE
import com.zoho.zohosocial.compose.data.ComposeValidationType.INVALID_VIDEO
import com.zoho.zohosocial.compose.data.ComposeValidationType.MEDIA_CONTENT_VALIDATION
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_BRANDS
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_CHANNELS_SELECTED
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_CONTENT
import com.zoho.zohosocial.compose.data.ComposeValidationType.NO_PERMISSION
import com.zoho.zohosocial.compose.data.ComposeValidationType.VIDEO_NOT_SUPPORTED
import com.zoho.zohosocial.compose.data.NetworkObject.GOOGLE_MY_BUSINESS_PAGE
import com.zoho.zohosocial.compose.data.NetworkObject.INSTAGRAM_USER
import com.zoho.zohosocial.compose.data.NetworkObject.PINTEREST_USER
import com.zoho.zohosocial.compose.data.NetworkObject.TIKTOK
import com.zoho.zohosocial.compose.data.NetworkObject.TWITTER_USER
import com.zoho.zohosocial.compose.dialogs.brandselection.BrandSelectionFragment
import com.zoho.zohosocial.databinding.DialogComposeConstraintsBinding
import com.zoho.zohosocial.compose.dialogs.alttext.AltTextFragment
import com.zoho.zohosocial.compose.dialogs.channelselection.ChannelSelectionFragment
import com.zoho.zohosocial.compose.dialogs.gmbbutton.GMBButtonFragment
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerFragment
import com.zoho.zohosocial.compose.dialogs.igfirstcomment.FirstCommentFragment
import com.zoho.zohosocial.compose.dialogs.imagetagging.ImageTaggingAndCollabFragment
import com.zoho.zohosocial.compose.dialogs.locationtagging.view.LocationTaggingFragment
import com.zoho.zohosocial.compose.dialogs.pinterestOptions.PinterestOptionFragment
import com.zoho.zohosocial.compose.dialogs.postoptions.PostOptionsFragment
import com.zoho.zohosocial.common.utils.isSpaceMissingAfterUrl
import com.zoho.zohosocial.common.utils.throttleLatest
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import android.os.Handler
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import android.graphics.BitmapFactory
import android.os.Build
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import android.os.Environment
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.RealPathUtil
import java.util.ArrayList
import com.zoho.zohosocial.compose.main.view.adapters.LinkImageAdapter
import android.Manifest
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.checkSinglePermission
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.compose.dialogs.DialogSaveDraft
import com.zoho.zohosocial.compose.dialogs.DraftContinueDialog
import com.zoho.zohosocial.compose.imageeditor.AutoFilterFragment
import com.zoho.zohosocial.compose.imageeditor.CropImageFragment
import com.zoho.zohosocial.compose.imageeditor.FilterFragment
import android.animation.Animator
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.Gravity
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoOptions
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoUtil
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.PostResponse
import java.io.FileInputStream
import java.io.FileOutputStream
import android.os.Looper
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.compose.data.MentionTagInfo
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import kotlin.jvm.internal.Ref
import org.json.JSONObject


/**
 * Acts as the callback target for six contracts: the compose presenter, portal info loading,
 * remote config, Pinterest boards, hashtag groups and approvers. The compose, boards, hashtag and
 * approval presenters are created lazily with this activity as their contract, so the first read
 * of each presenter property builds it.
 */
class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    init {
        // Loads the native image library each time an instance is constructed, before onCreate
        // runs. Later loads in the same process find it already loaded. If the library cannot be
        // found, the JVM throws UnsatisfiedLinkError and the activity is never created.
        System.loadLibrary("NativeImageProcessor")
    }

    companion object {
        const val TAG = "ComposeActivity"
    }

    /**
     * True only when the screen edits an existing scheduled, approval, draft or failed post that
     * was opened without EDITNEW. In that case getPostIntent attaches acquiredPost and its post
     * and message ids. updateBrand resets it to false, so switching brands turns an edit into a
     * new post.
     */
    var IS_CONTENT_ACQUIRED: Boolean = false

    /**
     * Bounce animation loaded in onCreate and given a MyBounceInterpolator. It stays null until
     * then, so callers reach it through ?.
     */
    var bounceAnim: Animation? = null

    /**
     * Activity-scoped ComposeViewModel obtained from ViewModelProvider. It outlives configuration
     * changes, which is why media, channels, adapters, alt text and post options are kept there
     * and read back in restoreDataOnReload.
     */
    internal lateinit var composeViewModel: ComposeViewModel

    /**
     * Set to this in onCreate. Lambdas and adapters use it as a Context and cast it back to
     * ComposeActivity where they need the concrete type.
     */
    internal lateinit var ctx: Context

    /**
     * Assigned on a Dispatchers.IO coroutine started in onCreate, and the views are built only
     * after that coroutine completes. Any read before the assignment throws
     * UninitializedPropertyAccessException, so code that can run earlier must not touch it.
     */
    lateinit var currentBrand: RBrand

    /**
     * Full-screen progress dialog, built once by openComposeLoader. openPostStatusDialog sets it
     * and dialogBinding to null when it closes, so the next openComposeLoader builds a fresh one.
     */
    internal var dialog: Dialog? = null

    /**
     * Binding for the progress dialog. The status text, animation and close button are reached
     * through it while the dialog is showing.
     */
    var dialogBinding: DialogComposeProgressBinding? = null

    /**
     * The last action handed to setupPermissions or setupCameraPermissions.
     * onRequestPermissionsResult runs it after a grant, guarded by isInitialized for the case
     * where no action was ever stored.
     */
    lateinit var dothis: () -> Unit

    /**
     * Activity-scoped DraftLiveViewModel; addDraftToLiveData pushes saved drafts into it.
     */
    private lateinit var draftLiveData: DraftLiveViewModel

    /**
     * Set through setIsAdminUser and passed as ISADMIN to the pause-subscription screen that
     * next() opens.
     */
    private var isAdminUser: Boolean = false

    /**
     * Marks the loaded post as an approval post, and ComposeMoreOptionsFragment receives it as
     * APPROVALPOSTUPDATE. The scheduled branch sets it only for APPROVED posts and the approval
     * branch always sets it. The failed branch sets it for APPROVED or PUBLISHED posts, and the
     * draft branch leaves it unchanged.
     */
    var isApprovalPost: Boolean = false

    /**
     * Computed in the background coroutine started by onCreate. It is true only if the brand's
     * user list has an entry for the current zuid whose isApprover is true; no matching user gives
     * false.
     */
    var isApprover: Boolean = false

    /**
     * proceed sets it to true and onApproversFetchFailed sets it to false. The publish handlers
     * combine it with the brand flags and postOption to choose between ProceedFragment and
     * ComposeMoreOptionsFragment.
     */
    var isApproversFetchSucceeded: Boolean = false

    /**
     * Instagram manual-publishing choice, set from the acquired post or from the optInstaManual
     * switch. While it is true, Instagram is dropped from the first-comment networks, post options
     * and image tagging are disabled for it, and validateConstraintStrings adds the manual-posting
     * note.
     */
    var isInstaManual: Boolean = false

    /**
     * Reel flag for Instagram or Facebook. getPostIntent reads it to choose NetworkPostType.REELS.
     * onDestroy copies it to composeViewModel.reelPost and restoreDataOnReload reads it back.
     */
    var isReelPost: Boolean = false

    /**
     * Set to true when handleActions processes a share intent. onActivityResult reads it to
     * publish a schedule or SmartQ result here through PostPublishInteractorImpl instead of
     * handing the result to MainActivity, and clears it in both cases.
     */
    var isShareExtension: Boolean = false

    /**
     * Whether a reel is also shared to the feed. It is sent only when Instagram is selected and,
     * like isReelPost, survives recreation through the ViewModel.
     */
    var isShareToFeed: Boolean = false

    /**
     * True when the current brand allows either shortener, is_zurl_allowed or is_bitly_allowed. It
     * is computed once, after the brand loads.
     */
    internal var isShortnerEnabled: Boolean = false

    /**
     * TikTok manual-publishing flag, loaded from acquired posts and read through
     * isTikTokManualPost.
     */
    var isTikTokManual: Boolean = false

    /**
     * The "post as thumbnail" state of the link card. It is loaded from postasthumbnail, flipped
     * by the twThumbnailFrame click and cleared when the card is closed, then copied into
     * ComposeContent.twThumbnail. With no media attached, it also decides whether alt text is
     * enabled.
     */
    private var isTwitterThumbnailChecked: Boolean = false

    /**
     * True while a compression task started by startVideoCompression runs. mediaActionValidation
     * then clears the action on every uncompressed video instead of offering Trim.
     */
    private var isVideoCompressing: Boolean = false

    /**
     * hashCode of the editor text the content getter last processed. It is volatile because
     * content is also read from IO coroutines, for example when publishNowAction builds its
     * intent.
     */
    @Volatile
    private var lastProcessedHash: Int = 0

    /**
     * Current link preview, non-null only while a link card applies. addToImageRecyclerView and an
     * empty updateImageList clear it, and updateLinkModel sets it only while composeMediaList is
     * empty.
     */
    internal var linkDescription: LinkDescription? = null

    /**
     * Root binding of the main layout. mContentBinding and mComposeBinding are nested bindings
     * taken from it in onCreate before setContentView. Lazy members such as
     * mProgrammaticTextChanger depend on all three being set.
     */
    internal lateinit var mBinding: ActivityComposeMainBinding
    internal lateinit var mComposeBinding: ActivityComposeBinding
    internal lateinit var mContentBinding: ActivityComposeContentBinding

    /**
     * Read from the remote-config JSON flag is_video_thumbnail_enabled. It stays false until a
     * successful read and is reset to false on a remote-config failure.
     */
    private var mIsTwitterVideoThumbnailEnabled: Boolean = false

    /**
     * Created by showCustomQLoading and dismissed by hideCustomQLoading. hideCustomQLoading must
     * follow a show, because dismissing before any dialog was created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pd: ProgressDialog

    /**
     * Non-cancellable loading dialog built in onCreate. The presenter shows and hides it through
     * showPortalChangeDialog and hidePortalChangeDialog.
     */
    private lateinit var portalSwitchDialog: Dialog

    /**
     * Receives a custom thumbnail picked in the image picker. It must be assigned before that
     * picker returns, because onActivityResult calls it directly.
     */
    lateinit var thumbnailChangeListener: ThumbnailchangeListener

    /**
     * Help link opened by the manual-publishing "Learn more" text. It is replaced by the link
     * field of the remote-config JSON and reset to MANUAL_PUBLISH_DEFAULT_HELP_LINK when remote
     * config fails.
     */
    private var mHelpLink: String = "https://help.example/portal/en/kb/social/faqs/instagram-publishing/articles/manual-publishing#Publishing_an_Instagram_Post"

    /**
     * Starts true and is updated through setHasActiveSubscription. handleActions ignores share
     * intents while it is false, and next() then opens the pause-subscription screen and closes
     * this one.
     */
    private var hasActiveSubscription: Boolean = true

    /**
     * This keeps links in insertion order. getURLMap hands out this same instance, not a copy.
     */
    //link expansion map
    var linkMap: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * The post loaded from the intent, or an empty SocialPostModel. getPostIntent copies its type
     * and calendarId into every ComposeContent, whether the post was acquired or not.
     */
    var acquiredPost: SocialPostModel = SocialPostModel()

    /**
     * Maps network id to channel for the loaded post, filled from presenter.channelMap in a fixed
     * order. A network missing from channelMap is stored with a null channel.
     */
    var composeAcquiredNetworks: LinkedHashMap<Int, RChannel?> = LinkedHashMap()

    /**
     * Pinterest board sent with the post. updateBoardInfo resets it to an empty Board,
     * onBoardFetchSuccess picks the real one, and onBoardSelected replaces it with the user's
     * choice.
     */
    var currentBoard: Board = Board()

    /**
     * Boards from the last fetch. updateBoardInfo replaces this list and boardCursor wholesale.
     */
    var boardList: ArrayList<Board> = ArrayList()

    /**
     * Filled by onHashtagGroupFetchSuccess and handed to the hashtag manager and first-comment
     * dialogs as HASHTAGGROUPS. It stays empty until a fetch succeeds.
     */
    var hashtagGroups: ArrayList<HashtagGroup> = ArrayList()

    var boardCursor: String = ""

    /**
     * Wraps the compose EditText for programmatic text updates and exposes the edit flow that
     * initTextAreaView collects. Because it is lazy, it must not be touched before onCreate sets
     * mComposeBinding.
     */
    internal val mProgrammaticTextChanger: ProgrammaticTextChanger by lazy {
        ProgrammaticTextChanger(mComposeBinding.content as AppCompatEditText)
    }

    /**
     * Paths of the last camera capture: first for an image, second for a video. The camera result
     * handler prefers the image whenever that path names a non-empty file.
     */
    internal var mediaPath: Pair<String?, String?> = Pair(null, null)

    /**
     * Built on first use, with this activity as its contract. The other presenter properties below
     * follow the same pattern.
     */
    val presenter: ComposePresenterImpl by lazy { ComposePresenterImpl(this) }

    val boardsPresenter: BoardsPresenterImpl by lazy { BoardsPresenterImpl(this) }

    val hashtagGroupPresenter: HashtagGroupPresenterImpl by lazy { HashtagGroupPresenterImpl(this) }

    val approvalPostPresenter: ApprovalPostsPresenterImpl by lazy { ApprovalPostsPresenterImpl(this) }

    // Records the screen height once and derives the keyboard height from the visible frame.
    private val mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        // The screen height is taken from the root only while it is still 0, that is on the first
        // layout. Later layouts, including those with the keyboard open, keep the full height.
        presenter.screenHeight = mBinding.root.height.takeIf { presenter.screenHeight == 0 } ?: presenter.screenHeight
        mBinding.root.getWindowVisibleDisplayFrame(rect)
        // The keyboard height is the part below the visible frame. With a 2200 px root and a
        // visible bottom of 1400, it is 800.
        presenter.keyboardHeight = presenter.screenHeight - rect.bottom
        MLog.v("MENTION", "MENTION SCREEN HEIGHT -> ${presenter.screenHeight} KEYBOARD HEIGHT -> ${presenter.keyboardHeight}")
    }

    /**
     * Work launched here is cancelled when the activity is destroyed.
     */
    //Launch Dispatch/Scope
     /**
      * With Main.immediate, launched work starts at once when the caller is already on the main
      * thread instead of being posted.
      */
    //coroutine scope
    internal val mComposeScope: CoroutineScope = lifecycleScope

    /**
     * Delegated to ProceedEnabledObservable with a starting value of false, so every assignment
     * goes through that delegate. updateProceedButton sets it from the presenter's validation
     * LiveData, and updateCharLimit forces it to false when EXCEED_LIMIT is present.
     */
    var isProceedEnabled: Boolean by ProceedEnabledObservable(false, this)

    /**
     * The text the content getter returns for lastProcessedHash. It is volatile for the same
     * cross-thread reads.
     */
    @Volatile
    private var cachedContent: String = ""

    /**
     * Media attached to the post. It is replaced rather than edited in several places:
     * addToImageRecyclerView when the list is empty, updateImageList, drag moves and
     * restoreDataOnReload. Other code should therefore read it through this field or getImagesList
     * instead of keeping an old reference.
     */
    var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()

    /**
     * Request code for the storage-permission flow. onRequestPermissionsResult uses it and the
     * camera code below to choose which denial message to show.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    private val CAMERA_PERMISSIONS_REQUEST_CODE = 102

    /**
     * Returns the loaded post model itself, so callers share the object this screen holds.
     */
    override fun getAcquiredContent(): SocialPostModel {
        return acquiredPost
    }

    override fun isContentAcquiredStatus(): Boolean {
        return IS_CONTENT_ACQUIRED
    }

    /**
     * Returns the same map with its value type narrowed by an unchecked cast. setOriginalContent
     * reads only its keys.
     */
    override fun getContentAcquiredNetworksMap(): LinkedHashMap<Int, RChannel> {
        return composeAcquiredNetworks as LinkedHashMap<Int, RChannel>
    }

    /**
     * Both shorten-link setters route their view change through RunOnUiThread, so the presenter
     * may call them from any thread.
     */
    override fun setShortenLinkEnabledState(state: Boolean) {
        RunOnUiThread(this).safely {
            ShortenLinkEnabledAction(state, this).invoke()
        }
    }

    override fun setShortenLinkSelectedState(state: Boolean) {
        RunOnUiThread(this).safely {
            ShortenLinkSelectedAction(state, this).invoke()
        }
    }

    /**
     * True when the Pinterest alt text equals the shared alt text, ignoring case. Two empty
     * strings also count as equal.
     */
    override fun isPinAltTextFound(): Boolean =
        composeViewModel.pinOptions.altText.equals(composeViewModel.altText, ignoreCase = true)

    /**
     * Requires the thumbnail frame to be visible and the flag to be set, so a hidden link card
     * never reports a checked thumbnail.
     */
    override fun isTwitterThumbChecked(): Boolean =
        mComposeBinding.twThumbnailFrame.visibility == View.VISIBLE && isTwitterThumbnailChecked

    /**
     * Reads the brand fresh from SessionManager rather than from currentBrand. The post options
     * frame appears only when the presenter enables options and the brand allows reels; otherwise
     * reels selection is cleared and the frame is hidden.
     */
    override fun setPostOptionsEnabledState(state: Boolean) {
        val mSessionManager = SessionManager(ctx)
        val rBrand = mSessionManager.getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        if (state && rBrand.is_reels_allowed) {
            mBinding.postOptionsFrame.visibility = View.VISIBLE
            val REELS_FUE_SP: SharedPreferences =
                PreferencesManager.customPrefs(this, "REELS_FIRST_TIME_USER")
            val isReelsFUEVisible =
                REELS_FUE_SP.getBoolean("REELS_FIRST_TIME_USER", true)
            // Show the post options guide only the first time
            if (isReelsFUEVisible) {
                // The REELS_FIRST_TIME_USER preference defaults to true, so the options sheet
                // opens by itself the first time and is marked as seen straight after.
                showPostOptionsFragment()
                PreferencesManager.set(REELS_FUE_SP, "REELS_FIRST_TIME_USER", false)
            }
        } else {
            presenter.isReelsSelected = false
            mBinding.postOptionsFrame.visibility = View.GONE
        }
    }

    /**
     * Marks the reel icon, then adjusts manual publishing. Selecting reels while the
     * manual-publishing sheet is visible unchecks and hides it; in every other case
     * checkIfManualPublishingApplicable decides. The proceed state is refreshed in all cases.
     */
    override fun setReelsSelectedState(state: Boolean) {
        mBinding.imgReel.isSelected = state
        if (state) {
            if (mBinding.publishingOptionFrame.visibility == View.VISIBLE) {
                clearManualPostOption()
            } else {
                checkIfManualPublishingApplicable()
            }
        } else {
            checkIfManualPublishingApplicable()
        }
        updateProceedButton("setReelsSelectedState")
    }

    override fun getURLMap(): LinkedHashMap<String, String> {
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

    /**
     * Does nothing unless the publishing sheet's frame is visible; only then is the sheet set to
     * collapsed on the main thread.
     */
    private fun collapsePublishingOptionsDialog() {
        RunOnUiThread(this).safely {
            if (mBinding.publishingOptionFrame.visibility == View.VISIBLE) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
                    mBinding.publishingOptionDialog.root
                )
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Counts the sheet as open in any state other than collapsed, such as expanded, dragging,
     * settling or hidden. It never counts as open while its frame is not visible.
     */
    private fun isPublishingDialogOpen(): Boolean {
        var isOpen: Boolean = false
        if (mBinding.publishingOptionFrame.visibility == View.VISIBLE) {
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
                mBinding.publishingOptionDialog.root
            )
            if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                isOpen = true
            }
        }
        return isOpen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs with the transition set in onPause, which plays the reverse animations on leaving.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        // The three bindings are wired before setContentView and before anything touches the views
        // or mProgrammaticTextChanger.
        mBinding = ActivityComposeMainBinding.inflate(layoutInflater)
        mContentBinding = mBinding.activityComposeContent
        mComposeBinding = mBinding.activityComposeContent.activityCompose
        ctx = this

        setContentView(mBinding.root)
        // Both ViewModels are activity-scoped, so after recreation they return the same instances
        // with the earlier state.
        draftLiveData = ViewModelProvider(this).get(DraftLiveViewModel::class.java)
        composeViewModel = ViewModelProvider(this).get(ComposeViewModel::class.java)

        // The brand loads on a plain IO scope rather than mComposeScope, so the activity's
        // lifecycle does not cancel it. The completion handler may run on a background thread. It
        // sets the shortener flags and then starts view setup through RunOnUiThread, so the views
        // are built only after currentBrand has been assigned.
        CoroutineScope(Dispatchers.IO).launch {
            currentBrand = SessionManager(getMyContext()).getCurrentBrand(SessionManager(getMyContext()).getCurrentBrandId())

            val currentZuid = SessionManager(ctx).getCurrentZuid()
            // A user matching the current zuid must exist and have isApprover true; no match, or a
            // null flag, gives false.
            isApprover = currentBrand.usersList.find { it.zuid == currentZuid }?.isApprover == true
        }.invokeOnCompletion {

            isShortnerEnabled = currentBrand.is_zurl_allowed || currentBrand.is_bitly_allowed
            presenter.isShortenLinkEnabled = false
            // Auto-shortening starts selected only when the AUTO_SHORTEN_LINK setting (default
            // true) is on and the brand allows a shortener. With the setting on but no shortener
            // allowed, the result is false. isShortenLinkEnabled itself starts false until the
            // presenter enables it.
            presenter.isShortenLinkSelected = (
                PreferencesManager.customPrefs(getMyContext(), "SETTINGS_PREFS").getBoolean("AUTO_SHORTEN_LINK", true) && isShortnerEnabled
            )

            RunOnUiThread(this@ComposeActivity)
                .safely(InitViewsAction(this@ComposeActivity))
        }

        with(mContentBinding) {
            closeFrame.setOnClickListener {
                onBackPressed()
            }
        }

        randomizeComposeHint()

        // manageIntents runs only on a fresh start. After recreation, the ViewModel state restored
        // in initHeaderView is used instead, so the intent is not applied twice.
        if (savedInstanceState == null) {
            manageIntents()
        }

        // The portal switch dialog has a transparent background and a semibold title, and neither
        // back presses nor outside touches dismiss it.
        portalSwitchDialog = Dialog(this)
        portalSwitchDialog.setContentView(R.layout.dialog_main_loading)
        portalSwitchDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        portalSwitchDialog.findViewById<TextView>(R.id.title).apply {
            text = resources.getString(R.string.label_switching_portals)
            typeface = FontsHelper.get(this@ComposeActivity, FontsConstants.SEMIBOLD)
        }
        portalSwitchDialog.setCancelable(false)
        portalSwitchDialog.setCanceledOnTouchOutside(false)
        // Focus moves to the editor and the keyboard is requested implicitly, which the system may
        // decline.
        mComposeBinding.content.requestFocus(View.FOCUS_DOWN)

        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mComposeBinding.content, InputMethodManager.SHOW_IMPLICIT)

        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce)
// Use bounce interpolator with amplitude 0.5 and frequency 20
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        bounceAnim?.interpolator = interpolator
        // Only intents carrying an action, such as shares, get the portal row and the automatic
        // portal prompt. The row appears only when more than one portal exists.
        if (intent.action != null) {
            val rPortalList = SqlToModel(this).getPortals()
            if (rPortalList.size > 1) {
                mBinding.portalFrame.visibility = View.VISIBLE
            } else {
                mBinding.portalFrame.visibility = View.GONE
            }

            // The label names the first portal whose id matches SELECTED_PORTAL_ID, or asks the
            // user to change portal when none matches.
            val filteredPortals = rPortalList.filter { it.portal_id == presenter.SELECTED_PORTAL_ID }

            if (filteredPortals.isNotEmpty()) {
                mBinding.portalName.text = resources.getString(R.string.label_selected_portal) + ": " + filteredPortals[0].portal_name
            } else {
                mBinding.portalName.text = resources.getString(R.string.label_change_portal_string)
            }
            // handleActions is skipped on recreation. Intents that arrive later reach it through
            // onNewIntent.
            if (savedInstanceState == null) {
                handleActions(intent)
            }
            if (rPortalList.size > 1) {
                // portalSectionPopupShownStatus lives in the ViewModel, so the automatic prompt
                // appears once per screen session and not again after rotation.
                if (!composeViewModel.portalSectionPopupShownStatus) {
                    composeViewModel.portalSectionPopupShownStatus = true
                    PortalSelectionFragment().show(supportFragmentManager, "PORTALSELECTION")
                }
            }
        }

        // Tapping the portal row always reopens the portal selection, whatever the portal count.
        mBinding.portalFrame.setOnClickListener {
            PortalSelectionFragment().show(supportFragmentManager, "PORTALSELECTION")
        }
        // Toggling manual publishing reruns doValidations, because post options, first comments
        // and image tagging depend on isInstaManual. It then collapses the sheet.
        mBinding.publishingOptionDialog.optInstaManual.setOnCheckedChangeListener { _, isChecked ->
            isInstaManual = isChecked
            doValidations()
            collapsePublishingOptionsDialog()
        }

        mBinding.publishingOptionDialog.txtLearnMore.paintFlags = mBinding.publishingOptionDialog.txtLearnMore.paintFlags
        mBinding.publishingOptionDialog.txtLearnMore.setOnClickListener {
            try {
                if (mHelpLink.trim().length > 0) {
                    var link = mHelpLink
                    if (!link.startsWith("http://", true) && !link.startsWith("https://", true)) {
                        link = "https://$link"
                    }
                    IntentScreenActions(this).openInternalWebView(link)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds a new dialog on the main thread on each call. Its only button dismisses it.
     */
    override fun showNoAllowedBrandsDialog() {
        RunOnUiThread(this).safely {
            val compose = Dialog(this)
            var noSelectedBrandsBinding = DialogNoAllowedBrandsBinding.inflate(compose.layoutInflater)
            compose.setContentView(noSelectedBrandsBinding.root)
            compose.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            noSelectedBrandsBinding.nobrandstitle.typeface= FontsHelper.get(this, FontsConstants.BOLD)
            noSelectedBrandsBinding.nobrandsmessage.typeface= FontsHelper.get(this, FontsConstants.SEMIBOLD)
            noSelectedBrandsBinding.nobrandsyes.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            noSelectedBrandsBinding.nobrandsyes.setOnClickListener{
                compose.dismiss()
            }

            compose.show()
        }
    }

    // Shows a randomly chosen hint from the hint array in the compose field.
    private fun randomizeComposeHint() {
        // nextInt(size) returns a value from 0 to size-1, so the index is always in range. The
        // hint array must not be empty, because nextInt(0) throws IllegalArgumentException.
        val hintArray = resources.getStringArray(R.array.compose_edittext_hint_array)
        val random = Random().nextInt(hintArray.size)
        if (random >=0 && random <= hintArray.size) {
        mComposeBinding.content.setHint(
            if (random< hintArray.size)
                hintArray[random]
            else
                resources.getString(R.string.compose_edittext_hint_one)
        )}

    }

    // Reads the launching intent and fills the compose screen from the published, scheduled,
    // approval, draft or failed post it carries.
    private fun manageIntents() {
        // Only the first key present among PUBLISHEDPOST, SCHEDULEDPOST, APPROVALPOST, DRAFTPOST
        // and FAILEDPOST is used. An intent without extras leaves the screen empty.
        val bundle = intent.extras
        if (bundle != null) {
            // A published post is always reused as a new post. IS_CONTENT_ACQUIRED stays false,
            // and only the text of the first non-null network post in the order below, plus any
            // media, is copied.
            if (bundle.containsKey("PUBLISHEDPOST")) {
                val publishedPost =
                    intent.extras?.getCompatParcelable(
                        "PUBLISHEDPOST",
                        ViewModel::class.java
                    )
                var composeMediaListInPublishedPost = ArrayList<ComposeMediaViewModel>()
                // Clears the random hint set by randomizeComposeHint, so empty copied text shows
                // no hint.
                mComposeBinding.content.hint = ""

                if (publishedPost?.data?.facebookPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.facebookPost?.message)
                } else if (publishedPost?.data?.twitterPost != null) {
                    val tweetPost = publishedPost.data?.twitterPost
                    if (tweetPost != null && tweetPost.full_text?.isNotEmpty() == true) {
                        if (tweetPost.urls.isNotEmpty()) {
                            // Each shortened display URL in the tweet is swapped for its expanded
                            // URL and trailing spaces are trimmed, so "read SHORT" becomes "read
                            // FULL".
                            for (mp in tweetPost.urls) {
                                tweetPost.full_text = tweetPost.full_text.replace(mp.display_url, mp.expanded_url).trimEnd()
                            }
                        }
                        mComposeBinding.content.setText(tweetPost.full_text)
                    }
                } else if (publishedPost?.data?.linkedinPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.linkedinPost?.comment)
                } else if (publishedPost?.data?.instagramPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.instagramPost?.caption_text)
                } else if (publishedPost?.data?.gmbPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.gmbPost?.summary)

                } else if (publishedPost?.data?.pinterestPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.pinterestPost?.description)

                } else if (publishedPost?.data?.mastodonPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.mastodonPost?.content)

                } else if (publishedPost?.data?.threadsPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.threadsPost?.post_content)

                } else if (publishedPost?.data?.blueskyPost != null) {
                    mComposeBinding.content.setText(publishedPost.data?.blueskyPost?.post_content)

                }
                // Places the cursor after the loaded text. The content getter returns the editor
                // text unchanged, so its length matches the editor's.
                mComposeBinding.content.setSelection(content.length)
                // Each branch hands the loaded text to presenter.observeContent after setting it,
                // the same call used after shares and pastes.
                presenter.observeContent(mComposeBinding.content.text)
                // Copies of published posts never start as reels or feed shares.
                isReelPost = false
                isShareToFeed = false
                if (bundle.containsKey("MEDIALIST")) {
                    // MEDIALIST must hold a parcelable list whenever the key is present; a null
                    // value throws at !!.
                    composeMediaListInPublishedPost = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                    if (composeMediaListInPublishedPost.isNotEmpty()) {
                        for (mediaModel in composeMediaListInPublishedPost) {
                            // Videos given as file URIs get a new first-frame thumbnail from
                            // getDefaultThumbnail. It is written to the cache directory on the
                            // current thread before the list is shown.
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.thumbnail = getDefaultThumbnail(File(mediaModel.media.src))
                            }
                        }
                        RunOnUiThread(this@ComposeActivity).safely {
                            addToImageRecyclerView(composeMediaListInPublishedPost)
                            updateProceedButton("manageIntents-PublishedPost")
                        }
                    }
                }
            } else if (bundle.containsKey("SCHEDULEDPOST")) {
                // EDITNEW true means the post is only the starting point for a new one.
                // IS_CONTENT_ACQUIRED is then false, and the post and message ids are not sent.
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost =
                    intent.extras?.getParcelable("SCHEDULEDPOST")
                        ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                // The schedule banner appears only when an existing post with a scheduled time is
                // edited. scheduledtime must then parse as a Long.
                if(this.acquiredPost.scheduledtime.isNotEmpty() && isDraftContent.not()){
                    mBinding.scheduleFrame.visibility = View.VISIBLE
                    mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong(), ctx)
                }
                // Each network flag on the post adds that network's channel from
                // presenter.channelMap. The map keeps insertion order, so the networks are listed
                // in the order of these checks.
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        // The post's Pinterest title, image source and alt text become
                        // composeViewModel.pinOptions.
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.pinOptions = PinterestPostOptions(title, internalURL, altValue)
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    // Reels are recognised only when Instagram or Facebook is on the post. A REELS
                    // type turns on post options and reels selection in the presenter; any other
                    // type clears the reel and feed flags. Posts without either network leave the
                    // flags as they were.
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        if (acquiredPost.network_post_type == NetworkPostType.REELS) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.isPostOptionsEnabled = true
                            presenter.isReelsSelected = true
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    // Collaborators are copied only for Instagram posts.
                    if (acquiredPost.isinstagram) {
                        composeViewModel.collaborators = acquiredPost.collaborator
                    }
                    // Geo data is replaced only when the post has locations; an empty list keeps
                    // what the ViewModel already holds.
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.geoData = acquiredPost.geoLocations
                    }
                    // A scheduled post counts as an approval post only when its approval status is
                    // APPROVED.
                    isApprovalPost = acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED
                    // The selected channels are handed on to the channels list.
                    presenter.updateChannelsForSchedulePost(acquiredPost, ComposeActivitySchedulePostChannelsUpdater(this@ComposeActivity))

                    // The call to action is marked active for any type other than
                    // GMBButtonTypes.NONE.
                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.gmbCTAData = GmbCTA(gmbctatype, gmbctalink, isCTAActive)
                    // First comments are taken only if at least one has a non-empty value;
                    // otherwise the ViewModel keeps its current list.
                    var firstCommentMap = acquiredPost.firstComments
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.firstCommentData = firstCommentMap
                    }

                } else {
                    // Reusing the post as new drops the network selection, the reel and manual
                    // flags, geo data and the approval flag. Text, link and media are still copied
                    // below.
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                    isApprovalPost = false
                }
                //set Captions
                presenter.mentionCommonMap = acquiredPost.mentionData;
                // Rebuilds the caption with mention spans applied from the post's mention data,
                // which the presenter also keeps in mentionCommonMap.
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))
                mComposeBinding.content.setSelection(content.length)

                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.linkURL.isNotEmpty() && acquiredPost.linktitle.isNotEmpty()) {

                    var linkDescription = LinkDescription();
                    linkDescription.title = acquiredPost.linktitle
                    linkDescription.content = acquiredPost.linkdesc
                    linkDescription.link = acquiredPost.linkURL
                    linkDescription.images.add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.selectedImage = (
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    // The thumbnail flag is assigned before updateLinkModel and
                    // setLinkCardPostAsThumbState run.
                    isTwitterThumbnailChecked = acquiredPost.postasthumbnail
                    updateLinkModel(linkDescription)
                    // Shows the check or uncheck icon for the thumbnail flag just loaded.
                    setLinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                // When editing, the shared alt text comes from the first media item. Media are
                // added only when hasMedia is not "3".
                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.altText = firstMediaAltText
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-ScheduleEdit")
                            }
                        }
                    } else {
                        // For a new copy, every file video gets a fresh default thumbnail and its
                        // custom thumbnail list is cleared, so the copy starts from the first
                        // frame.
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.thumbnail = getDefaultThumbnail(File(mediaModel.media.src))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        if(acquiredPost.hasMedia != "3") {
                            // The list is wrapped in a Ref.ObjectRef and handed to
                            // ComposeActivityScheduleEditAsNewAction, which runs through
                            // RunOnUiThread.
                            RunOnUiThread(this).safely(ComposeActivityScheduleEditAsNewAction(Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>().apply { element = mediaList }, this@ComposeActivity))
                        }
                    }
                }
                // For an edited approval post, setOriginalContent stores a ComposeContent snapshot
                // of the loaded state in composeViewModel.
                if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                    setOriginalContent(acquiredPost, mediaList)
                }
            } else if (bundle.containsKey("APPROVALPOST")) {
                // Follows the scheduled flow with three differences: an edited approval post
                // always counts as an approval post, it uses the approval-specific channel update,
                // and the original snapshot is always stored.
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost = intent.extras?.getParcelable("APPROVALPOST")
                    ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                if(this.acquiredPost.scheduledtime.isNotEmpty() && isDraftContent.not()){
                    mBinding.scheduleFrame.visibility = View.VISIBLE
                    mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong(), ctx)
                }
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.pinOptions = PinterestPostOptions(title, internalURL, altValue)
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        if (acquiredPost.network_post_type == NetworkPostType.REELS) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.isPostOptionsEnabled = true
                            presenter.isReelsSelected = true
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    if (acquiredPost.isinstagram) {
                        composeViewModel.collaborators = acquiredPost.collaborator
                    }
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.geoData = acquiredPost.geoLocations
                    }
                    isApprovalPost = true
                    // Approval posts update their channels through the approval-specific presenter
                    // call.
                    presenter.updateChannelsForApprovalPost(acquiredPost, ComposeActivityApprovalPostChannelsUpdater(this@ComposeActivity))

                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.gmbCTAData = GmbCTA(gmbctatype, gmbctalink, isCTAActive)
                    var firstCommentMap = acquiredPost.firstComments
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.firstCommentData = firstCommentMap
                    }

                } else {
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                    isApprovalPost = false
                }
                //set Captions
                presenter.mentionCommonMap = acquiredPost.mentionData;
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))

                mComposeBinding.content.setSelection(content.length)

                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.linkURL.isNotEmpty() && acquiredPost.linktitle.isNotEmpty()) {
                    var linkDescription = LinkDescription();
                    linkDescription.title = acquiredPost.linktitle
                    linkDescription.content = acquiredPost.linkdesc
                    linkDescription.link = acquiredPost.linkURL
                    linkDescription.images.add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.selectedImage = (
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    isTwitterThumbnailChecked = acquiredPost.postasthumbnail
                    updateLinkModel(linkDescription)
                    setLinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.altText = firstMediaAltText
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-ApprovalEdit")
                            }
                        }
                    } else {
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.thumbnail = getDefaultThumbnail(File(mediaModel.media.src))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely(ComposeActivityApprovalEditAsNewAction(Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>().apply { element = mediaList }, this@ComposeActivity))
                        }
                    }
                }
                // Unlike the scheduled branch, the snapshot is stored for every edited approval
                // post.
                if (IS_CONTENT_ACQUIRED) {
                    setOriginalContent(acquiredPost, mediaList)
                }
            } else if (bundle.containsKey("DRAFTPOST")) {
                // Drafts follow the same flow, but without the schedule banner, without the
                // original snapshot and without any change to isApprovalPost.
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost =
                    intent.extras?.getParcelable("DRAFTPOST")
                        ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.pinOptions = PinterestPostOptions(title, internalURL, altValue)
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    MLog.e("DRAFT ENTER", acquiredPost.toString())
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        if (acquiredPost.network_post_type == NetworkPostType.REELS) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.isPostOptionsEnabled = true
                            presenter.isReelsSelected = true
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    if (acquiredPost.isinstagram) {
                        composeViewModel.collaborators = acquiredPost.collaborator
                    }
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.geoData = acquiredPost.geoLocations
                    }
                    // Drafts update their channels through the draft-specific presenter call.
                    presenter.updateChannelsForDraft(acquiredPost, ComposeActivityDraftChannelsUpdater(this@ComposeActivity))

                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.gmbCTAData = GmbCTA(gmbctatype, gmbctalink, isCTAActive)
                    var firstCommentMap = acquiredPost.firstComments
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.firstCommentData = firstCommentMap
                    }

                } else {
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                }
                //set Captions
                presenter.mentionCommonMap = acquiredPost.mentionData;
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))

                mComposeBinding.content.setSelection(content.length)

                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.linkURL.isNotEmpty() && acquiredPost.linktitle.isNotEmpty()) {
                    var linkDescription = LinkDescription();
                    linkDescription.title = acquiredPost.linktitle
                    linkDescription.content = acquiredPost.linkdesc
                    linkDescription.link = acquiredPost.linkURL
                    linkDescription.images.add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.selectedImage = (
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    isTwitterThumbnailChecked = acquiredPost.postasthumbnail
                    updateLinkModel(linkDescription)
                    setLinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.altText = firstMediaAltText
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-DraftEdit")
                            }
                        }
                    } else {
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.thumbnail = getDefaultThumbnail(File(mediaModel.media.src))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely(ComposeActivityDraftEditAsNewAction(Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>().apply { element = mediaList }, this@ComposeActivity))
                        }
                    }
                }

            } else if (bundle.containsKey("FAILEDPOST")) {
                // Failed posts follow the same flow. This branch makes no channel-update call to
                // the presenter, and the approval flag is true for APPROVED or PUBLISHED posts.
                val isDraftContent =
                    intent.extras?.getBoolean("EDITNEW", false) ?: false
                IS_CONTENT_ACQUIRED = !isDraftContent;
                acquiredPost =
                    intent.extras?.getParcelable("FAILEDPOST")
                        ?: SocialPostModel()
                var mediaList = ArrayList<ComposeMediaViewModel>()
                if (IS_CONTENT_ACQUIRED) {
                    if (acquiredPost.isfacebook) {
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_PAGE,
                            presenter.channelMap[NetworkObject.FACEBOOK_PAGE]
                        )
                    }
                    if (acquiredPost.istwitter) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TWITTER_USER,
                            presenter.channelMap[NetworkObject.TWITTER_USER]
                        )
                    }
                    if (acquiredPost.islinkedin) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_PAGE,
                            presenter.channelMap[NetworkObject.LINKEDIN_PAGE]
                        )
                    }
                    if (acquiredPost.islinkedinprofile) {
                        composeAcquiredNetworks.put(
                            NetworkObject.LINKEDIN_USER,
                            presenter.channelMap[NetworkObject.LINKEDIN_USER]
                        )
                    }
                    if (acquiredPost.isgooglemybusiness) {
                        composeAcquiredNetworks.put(
                            NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            presenter.channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]
                        )
                    }
                    if(acquiredPost.isfbgroup){
                        composeAcquiredNetworks.put(
                            NetworkObject.FACEBOOK_GROUP,
                            presenter.channelMap[NetworkObject.FACEBOOK_GROUP]
                        )
                    }
                    if (acquiredPost.isinstagram) {
                        composeAcquiredNetworks.put(
                            NetworkObject.INSTAGRAM_USER,
                            presenter.channelMap[NetworkObject.INSTAGRAM_USER]
                        )
                    }
                    if (acquiredPost.istiktok) {
                        composeAcquiredNetworks.put(
                            NetworkObject.TIKTOK,
                            presenter.channelMap[NetworkObject.TIKTOK]
                        )
                    }
                    if (acquiredPost.ispinterest) {
                        composeAcquiredNetworks.put(
                            NetworkObject.PINTEREST_USER,
                            presenter.channelMap[NetworkObject.PINTEREST_USER]
                        )
                        val altValue = acquiredPost.pinterestAltText
                        val internalURL = acquiredPost.pinterestSrc
                        val title = acquiredPost.pinterestTitle
                        composeViewModel.pinOptions = PinterestPostOptions(title, internalURL, altValue)
                    }

                    if (acquiredPost.ismastodon) {
                        composeAcquiredNetworks.put(
                            NetworkObject.MASTODON,
                            presenter.channelMap[NetworkObject.MASTODON]
                        )
                    }
                    if (acquiredPost.isthreadsbyig) {
                        composeAcquiredNetworks.put(
                            NetworkObject.THREADS,
                            presenter.channelMap[NetworkObject.THREADS]
                        )
                    }
                    if (acquiredPost.isbluesky) {
                        composeAcquiredNetworks.put(
                            NetworkObject.BLUESKY,
                            presenter.channelMap[NetworkObject.BLUESKY]
                        )
                    }
                    isInstaManual = acquiredPost.isIGManualPublish
                    isTikTokManual = acquiredPost.isTTManualPublish
                    if(acquiredPost.isinstagram || acquiredPost.isfacebook){
                        if (acquiredPost.network_post_type == NetworkPostType.REELS) {
                            isShareToFeed=acquiredPost.shareToFeed
                            isReelPost = true
                            presenter.isPostOptionsEnabled = true
                            presenter.isReelsSelected = true
                        } else {
                            isReelPost = false
                            isShareToFeed = false
                        }
                    }
                    if (acquiredPost.isinstagram) {
                        composeViewModel.collaborators = acquiredPost.collaborator
                    }
                    if(acquiredPost.geoLocations.isNotEmpty()) {
                        composeViewModel.geoData = acquiredPost.geoLocations
                    }

                    val gmbctatype = acquiredPost.gmbcta
                    val gmbctalink = acquiredPost.gmbctalink
                    val isCTAActive = gmbctatype != GMBButtonTypes.NONE
                    composeViewModel.gmbCTAData = GmbCTA(gmbctatype, gmbctalink, isCTAActive)
                    val firstCommentMap = acquiredPost.firstComments
                    if( firstCommentMap.find { it.value.isNotEmpty() } != null ){
                        composeViewModel.firstCommentData = firstCommentMap
                    }

                    isApprovalPost = acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED || acquiredPost.approvalPostType == ApprovalPostStatusType.PUBLISHED

                } else {
                    composeAcquiredNetworks.clear()
                    isShareToFeed = false
                    isReelPost = false
                    isInstaManual = false
                    isTikTokManual = false
                    composeViewModel.clearGeoData()
                    isApprovalPost = false
                }
                //set Captions
                presenter.mentionCommonMap = acquiredPost.mentionData;
                mComposeBinding.content.setText(MentionUtil.applyTagInfoToInput(this, acquiredPost.message, acquiredPost.mentionData, true))

                mComposeBinding.content.setSelection(content.length)

                presenter.setArrowLinkMovement(mComposeBinding.content)
                presenter.observeContent(mComposeBinding.content.text)

                //set Link Model
                if (acquiredPost.linkURL.isNotEmpty() && acquiredPost.linktitle.isNotEmpty()) {
                    var linkDescription = LinkDescription();
                    linkDescription.title = acquiredPost.linktitle
                    linkDescription.content = acquiredPost.linkdesc
                    linkDescription.link = acquiredPost.linkURL
                    linkDescription.images.add(
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    linkDescription.selectedImage = (
                        LinkPreviewMedia(
                            src = acquiredPost.linkMedia.src.replace(
                                "http://",
                                "https://"
                            )
                        )
                    )
                    isTwitterThumbnailChecked = acquiredPost.postasthumbnail
                    updateLinkModel(linkDescription)
                    setLinkCardPostAsThumbState()
                }

                if (bundle.containsKey("MEDIALIST")) {
                    mediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>("MEDIALIST")!!
                }

                if (mediaList.isNotEmpty()) {
                    if (IS_CONTENT_ACQUIRED) {
                        val firstMediaAltText = mediaList.first().media.altText
                        composeViewModel.altText = firstMediaAltText
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(mediaList)
                                updateProceedButton("manageIntents-FailedPostEdit")
                            }
                        }
                    } else {
                        for (mediaModel in mediaList) {
                            if (mediaModel.type == MediaTypes.VIDEO_FILE_URI) {
                                mediaModel.media.thumbnail = getDefaultThumbnail(File(mediaModel.media.src))
                                mediaModel.media.thumbnailList.clear()
                            }
                        }
                        if(acquiredPost.hasMedia != "3") {
                            RunOnUiThread(this).safely(ComposeActivityFailedPostEditAsNewAction(Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>().apply { element = mediaList }, this@ComposeActivity))
                        }
                    }
                }
                // The snapshot is stored only for edited posts that count as approval posts.
                if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                    setOriginalContent(acquiredPost, mediaList)
                }
            }
        }
    }
    /**
     * An intent delivered to an existing instance goes through the same share handling as a fresh
     * start.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleActions(intent)
    }

    private fun handleActions(i: Intent?) {
        // Portal info is requested first on a plain IO scope. The completion handler then checks
        // hasActiveSubscription, which setHasActiveSubscription updates, before any shared content
        // is applied.
        CoroutineScope(Dispatchers.IO)
            .launch {
              LoginApiManager(ctx, this@ComposeActivity).getPortalInfo(
                    SessionManager(ctx).currentPortalId)
        }.invokeOnCompletion {
          if(hasActiveSubscription) {
                runOnUiThread{
                    // A null intent is ignored. Otherwise the screen is marked as a share flow and
                    // cleared before the shared content arrives.
                    i?.let { intent ->
                        isShareExtension = true

                        MLog.e("ACTION", "${intent.action ?: ""}, ${intent.type}")

                        clearViews()

                        // For ACTION_SEND, a MIME type containing "text" in any case is handled as
                        // text first; image/ and video/ types then go to single-media handling,
                        // and other types are dropped. ACTION_SEND_MULTIPLE accepts any type. Each
                        // handler runs only after storage permissions are granted.
                        when (intent.action) {
                            Intent.ACTION_SEND -> {
                                intent.type?.let {
                                    // Only single sends reset the ViewModel's media list.
                                    composeViewModel.mediaList = ArrayList()
                                    when {
                                        it.contains("text", true) -> {
                                            setupPermissions { handleSendText(intent) }
                                        }
                                        it.startsWith("image/") -> {
                                            setupPermissions { handleSendSingleMedia(intent) }
                                        }
                                        it.startsWith("video/") -> {
                                            //Handle video intent
                                            setupPermissions { handleSendSingleMedia(intent) }
                                        }
                                    }
                                }
                            }
                            Intent.ACTION_SEND_MULTIPLE -> {
                                intent.type?.let {
                                    setupPermissions { handleSendMultipleMedia(intent) }
                                }
                            }

                        }
                    }
                }
          }
    }

    }

    override val content: CharSequence
        get() {
            // Returns an empty string while the editor has no editable text.
            val editableContent = mComposeBinding.content.editableText ?: return ""
            // The string is rebuilt only when the text's hashCode differs from the last one seen;
            // unchanged text returns the cached value.
            val currentHash = editableContent.toString().hashCode()

            return if (currentHash != lastProcessedHash || cachedContent == null) {
                lastProcessedHash = currentHash

                cachedContent = editableContent.toString().let { content ->
                    if (content.length > 165) {
                        // Long text is split into 100-character chunks and joined back together
                        content.chunked(100).joinToString("")
                    } else {
                        content
                    }
                }
                cachedContent
            } else {
                cachedContent
            }
        }

    /**
     * Counts the hashtags the custom edit text detects. canAddHashtags applies the Instagram limit
     * to this count.
     */
    override val composeMainContentHashtagCount: Int
        get() = mComposeBinding.content.hashtags.size

    override val firstComments: List<FirstComment>
        get() = composeViewModel.firstCommentData

    /**
     * Item count of the media adapter, or 0 before an adapter is set. It can differ from
     * composeMediaList.size, because addToImageRecyclerView gives the adapter its own copy.
     */
    override val selectedImagesCount: Int
        get() =
            mComposeBinding.imagesRecyclerView.adapter?.let {
                (mComposeBinding.imagesRecyclerView.adapter as
                    ComposeMultiMediaAdapter).itemCount
            } ?: 0

    /**
     * On the main thread, empties the editor, hides the link card and resets IS_LINK_CLOSED to
     * false.
     */
    private fun clearViews() {
        RunOnUiThread(this).safely {
            mComposeBinding.content.setText("")
            mComposeBinding.linkcard.visibility = View.GONE
            presenter.IS_LINK_CLOSED = false
        }
    }

    /**
     * A missing EXTRA_TEXT is ignored. Shared text replaces the editor content through the
     * programmatic changer with the cursor at its end, then goes to observeContent.
     */
    fun handleSendText(intent: Intent) {
        val comment = intent.getStringExtra(Intent.EXTRA_TEXT)
        comment?.let {
            val length = it.length
            mProgrammaticTextChanger?.updateText(SpannableStringBuilder(it), length)

            presenter.observeContent(mComposeBinding.content.text)

        }
    }

    /**
     * The shared stream is used only if it is a Uri. Its MIME type comes from the content
     * resolver, and the file is processed on IO with a count of 1.
     */
    fun handleSendSingleMedia(intent: Intent) {

        presenter.isImagesLoading = true

        val tempArr = ArrayList<ComposeMediaViewModel>()
        val uriMap = mutableMapOf<Uri, String?>()
        val media = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        media?.let {
            val mime = contentResolver.getType(media)

            uriMap[media] = mime

            mComposeScope.launch(Dispatchers.IO) {
                handleMediaFiles(uriMap, tempArr, 1)
            }

        }
    }

    /**
     * Only the first 10 shared items are read, so 14 shares give 10. Non-Uri entries are skipped,
     * but the count passed on stays the capped size.
     */
    fun handleSendMultipleMedia(intent: Intent) {
        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let { media ->
            val mediaUrisWithTypes: MutableMap<Uri, String?> = mutableMapOf()
            // At most 10 shared items are taken
            val mediaSize = if (media.size > 10) 10 else media.size
            mComposeScope.launch(Dispatchers.IO) {
                for (index in 0 until mediaSize) {
                    val uri = media[index] as? Uri ?: continue
                    mediaUrisWithTypes[uri] = contentResolver.getType(uri)
                }
                handleMediaFiles(mediaUrisWithTypes, ArrayList(), mediaSize)
            }
        }
    }

    /**
     * Each call subscribes a new observer, bound to this activity's lifecycle, to the LiveData
     * returned by checkValidations. The from tag names the caller for the presenter.
     */
    fun updateProceedButton(from: String) {
        RunOnUiThread(this).safely {
            MLog.e("Proceed", "Proceed Button Called")
            presenter.checkValidations(from).observe(this, Observer { isValid ->
                isProceedEnabled = isValid
            })
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row. When the resolver returns no cursor, the
     * Uri's own path is used, or an empty string if it has none.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path ?: ""
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    /**
     * presenter.initLists runs first because initHeaderView reads the brand name, image and brand
     * list from the presenter. readRCValues runs last and later updates the help link and the
     * Twitter thumbnail flag.
     */
    override fun initViews() {
        presenter.initLists()
        initHeaderView()
        initTextAreaView()
        initLinkTwitterThumbnailCheck()
        initImagesRecyclerView()
        initShortenLinkButton()
        initGalleryButtons()
        setFonts()
        initPostOptionsButton()
        readRCValues()
    }

    // Post option ids: 1 alt text, 5 pin options, 2 location, 3 first comment, 4 GMB, 9 image tags
    private fun initComposeMoreOptions() {
        // With alt text enabled, option 1 is marked set when text exists. When the feature is off,
        // the text is cleared and the option removed.
        if (presenter.isAltTextEnabled) {
            composeViewModel.updatePostOption(1, composeViewModel.altText.isNotEmpty())
        } else {
            composeViewModel.altText = ""
            composeViewModel.removePostOption(1)
        }

        // Pin options count as set when pinOptions.isEnabled() is true. With Pinterest not
        // selected, they are reset to defaults and option 5 is removed.
        if (presenter.isPinOptionsEnabled) {
            var pinOptionsSet = false
            composeViewModel.pinOptions.apply {
                pinOptionsSet = isEnabled()
            }
            composeViewModel.updatePostOption(5, pinOptionsSet)
        } else {
            composeViewModel.pinOptions = PinterestPostOptions()
            composeViewModel.removePostOption(5)
        }

        // Location counts as set when geo data exists; with no supporting network it is cleared
        // and option 2 removed.
        if (presenter.isLocationTaggingEnabled) {
            composeViewModel.updatePostOption(2, composeViewModel.geoData.isNotEmpty())
        } else {
            composeViewModel.clearGeoData()
            composeViewModel.removePostOption(2)
        }

        if (presenter.isFirstCommentEnabled) {
            composeViewModel.updatePostOption(3, composeViewModel.firstCommentData.isNotEmpty())
        } else {
            composeViewModel.firstCommentData = listOf()
            composeViewModel.removePostOption(3)
        }

        if (presenter.isGMBEnabled) {
            composeViewModel.updatePostOption(4, composeViewModel.gmbCTAData.isGMBSelected)
        } else {
            composeViewModel.gmbCTAData = GmbCTA()
            composeViewModel.removePostOption(4)
        }

        // Image tagging counts as set when tags or collaborators exist. When the feature is
        // disabled, both are cleared and option 9 is removed.
        if (presenter.isImageTaggingEnabled) {
            val tagsAvailable = composeViewModel.isImageTagsAvailable() || composeViewModel.collaborators.isNotEmpty()
            composeViewModel.updatePostOption(9, tagsAvailable)
        } else {
            composeViewModel.clearImageTags()
            composeViewModel.clearCollaborators()
            composeViewModel.removePostOption(9)
        }
    }

    /**
     * Boards load on IO, and the result arrives in onBoardFetchSuccess or onBoardFetchFailure.
     */
    override fun getPinterestBoards() {
        mComposeScope.launch(Dispatchers.IO) {
            boardsPresenter.getBoards()
        }
    }

    override fun onHashtagGroupFetchSuccess(hashtagGroupList: ArrayList<HashtagGroup>) {
        hashtagGroups = hashtagGroupList
    }

    override fun onHashtagGroupFetchFailure(msg: String) {
        MLog.e("HashtagGroupFetchFailure", msg)
    }

    /**
     * The LiveData is observed on the main thread, as observe requires, and each configuration is
     * applied through MastodonConfigurationApplier.
     */
    override fun getMastodonConfiguration(serverInstance: String) {
        runOnUiThread {
            composeViewModel.getMastodonConfiguration(serverInstance).observe(this) { configuration ->
                MLog.v("getMastodonConfiguration", "Mastodon configuration ==> $configuration")
                MastodonConfigurationApplier(configuration)
            }
        }
    }

    override fun getTwitterUserDetails(profileId: String) {
        MLog.v("getTwitterUserDetails", "Fetched from app persistence ==> ${AppConstants.TwitterUserDetails.data[profileId]}")
        val syncedData = AppConstants.TwitterUserDetails.data[profileId]
        if (syncedData != null) {
            val lastSyncedTime = syncedData.lastSyncedTime
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis
            val timeDifference = currentTime - lastSyncedTime
            // The age is truncated to whole minutes, so data synced 15 min 59 s ago still counts
            // as 15. Data synced 10 minutes ago is reused; data synced 20 minutes ago is fetched
            // again through the ViewModel.
            val differenceTimeInMinute = TimeUnit.MILLISECONDS.toMinutes(timeDifference)
            MLog.v(
                "getTwitterUserDetails",
                "syncedData time difference $differenceTimeInMinute  && $syncedData",
            )
            // Data synced within the last 15 minutes is reused instead of fetching again
            if (differenceTimeInMinute <= 15) {
                updateTwitterConfig(syncedData)
                return
            }
        }
        runOnUiThread {
            composeViewModel.getTwitterUserDetailsFromConfig(profileId)
                .observe(this) { response ->
                    MLog.v("getTwitterUserDetails", "Fetched from config for $profileId ==> $response")
                    // TwitterUserDetailsCallback handles the fetched response for this profile id.
                    TwitterUserDetailsCallback(profileId, this@ComposeActivity)(response)
                }
        }
    }

    fun updateTwitterConfig(syncedData: TwitterSyncData) {
        // A subscription type that is non-empty and not "none" in any case gives a 25000-character
        // limit; "", "none" or "None" keep 280. The result is registered through
        // CharacterConfig.setCharacterConfig for the Twitter user network.
        val charLimit = if (syncedData.subscriptionType.isNotEmpty() && !syncedData.subscriptionType.equals("none", true)) {
            25000
        } else {
            280
        }
        MLog.v("getTwitterUserDetails", "updateTwitterConfig char limit==> $charLimit")
        val network = "Twitter"
        val twitterImage = R.drawable.ic_char_twitter
        val twitterErrorImage = R.drawable.ic_char_twitter_red
        val twitterObj = ChannelCharacterConfig(network, arrayListOf(NetworkObject.TWITTER_USER), charLimit, twitterImage, twitterErrorImage)
        CharacterConfig.setCharacterConfig(twitterObj)
    }

    /**
     * Applies bold, semibold or regular typefaces from FontsHelper to the header, editor, link
     * card, counters, labels and publishing sheet.
     */
    override fun setFonts() {
        mContentBinding.brandName.typeface = FontsHelper.get(
            this,
            FontsConstants.BOLD
        )
        mContentBinding.publishLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.BOLD
        )
        mContentBinding.lblTitle.typeface = FontsHelper.get(
            this,
            FontsConstants.BOLD
        )
        mComposeBinding.content.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )
        mComposeBinding.linkContent.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )
        mComposeBinding.linkTitle.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )

        mComposeBinding.twitterInfo.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.charcount.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mContentBinding.moreCount.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mContentBinding.pausedLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.instagramLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.tiktokLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mComposeBinding.imageConstraintLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.portalName.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.scheduleInfo.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.publishingOptionDialog.txtHeader.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )

        mBinding.publishingOptionDialog.txtInfo.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )

        mBinding.publishingOptionDialog.txtInsta.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )

        mBinding.publishingOptionDialog.txtLearnMore.typeface = FontsHelper.get(
            this,
            FontsConstants.REGULAR
        )

    }

    private fun initGalleryButtons() {
        // Storage permissions are checked on each click before the chooser opens
        mBinding.imageChooser.setOnClickListener {
            setupPermissions { openMediaChooser() }
        }
    }

    internal fun openMediaChooser() {
        val chooseMediaFragment = ChooseMediaFragment()
        chooseMediaFragment.setCallBack(object : ChooseMediaFragment.CallBack {
            override fun onClicked(action: Int) {
                // 1 = camera, 2 = gallery
                when (action) {
                    1 -> {
                        // The camera needs its own permission, and OpenCameraVideoAction runs once
                        // it is granted. Camera results are handled in onActivityResult under
                        // captureMediaResult.
                        setupCameraPermissions(OpenCameraVideoAction(this@ComposeActivity))
                    }
                    2 -> {
                        // Gallery picks come back to onActivityResult under
                        // imagePickerResultFetch.
                        IntentScreenActions(this@ComposeActivity).openMediaPicker()
                    }
                }
            }
        })
        chooseMediaFragment.show(
            supportFragmentManager,
            "ChooseMediaFragment"
        )
    }

    /**
     * Marks the approvers fetch as failed, so the publish handlers treat approvals as unavailable.
     */
    override fun onApproversFetchFailed() {
        isApproversFetchSucceeded = false
        MLog.e("ApproversFetchFailed", "Unable to fetch approvers. Please try after sometime.")
    }

    override fun proceed(usersList: HashMap<String,ArrayList<ApproverUserModel>>) {
        isApproversFetchSucceeded = true
        // Approver lists are stored only while no approver ids have been chosen, so a later fetch
        // never replaces the lists behind an existing choice.
        if(composeViewModel.approverIds.isEmpty()){
            composeViewModel.approvers=usersList.get("APPROVERS")
            composeViewModel.eligibleMembers=usersList.get("ELIGIBLEMEMBERS")
        }
    }

    /**
     * Runs from initViews and again after every brand switch. restoreDataOnReload runs before
     * presenter.initChannels, so restored channels and adapters are in place first.
     */
    override fun initHeaderView() {
            val brand_image = presenter.brand_image
            mContentBinding.brandName.text = presenter.brand_name
            mContentBinding.channelsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mContentBinding.channelsRecyclerView.adapter = ChannelsAdapter()
            restoreDataOnReload()

            if (presenter.is_brand_paused) {
                mContentBinding.pausedStatus.visibility = View.VISIBLE
            } else {
                mContentBinding.pausedStatus.visibility = View.GONE
            }
            // Only brands that allow new posts or approvals can be switched to
            val brandList = ArrayList<RBrand>().apply {
                addAll(presenter.brandslist.filter { it.is_newpost_allowed || it.is_approvals_allowed })
            }

            // The brand arrow and the switcher appear only when at least two eligible brands
            // exist.
            if (brandList.size > 1) {
                mContentBinding.brandArrow.visibility = View.VISIBLE
            } else {
                mContentBinding.brandArrow.visibility = View.GONE
            }

            // Approvers are fetched only for brands with approvals; the answer arrives in proceed
            // or onApproversFetchFailed.
            if (currentBrand.is_approvals_allowed) {
                approvalPostPresenter.getApproversList()
            }

            mContentBinding.brandNameFrame.setOnClickListener {
                if (brandList.size > 1) {
                    KeypadUtil().hideKeyboard(this)
                    showBrandSwitch(brandList)
                }
            }

            // A placeholder shows until loadHeaderPicture finishes on IO.
            mContentBinding.brandImage.setImageResource(R.drawable.ic_blank_circle_placeholder)

            mComposeScope.launch(Dispatchers.IO) {
                this@ComposeActivity.loadHeaderPicture(brand_image)
            }

            // Channels are built after the restore and header setup. The hashtag button is then
            // configured from the brand's hashtag-manager flag.
            presenter.initChannels()
            initHashTagButton()

            mContentBinding.header.setOnClickListener {
                showChannelSelectionFragment()
            }

        if (presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER) && linkDescription != null) {
            mComposeBinding.twitterThumbnailCheck.visibility = View.GONE
            mComposeBinding.twitterInfo.visibility = View.GONE
            mComposeBinding.linkContent.maxLines = 5
        }
        // Runs the full validation pass once the header and channels exist.
        doValidations()

        // Shares its logic with the publish button below. When publishing is disabled, the
        // constraints dialog lists what blocks it. When the publishing sheet is open, a tap only
        // collapses it.
        mContentBinding.proceedError.setSingleClickListener {
            if (mContentBinding.publishLabel.isEnabled) {
                // Post options are recomputed from the current feature flags before any dialog
                // opens.
                initComposeMoreOptions()
                if (!isPublishingDialogOpen()) {
                    val approvalPostOption = composeViewModel.postOption.value
                    // ProceedFragment is used when approvals cannot be offered (not allowed, or
                    // approvers not fetched) and a brand that allows new posts has no post
                    // options. A brand without approvals and with an empty postOption list gets
                    // ProceedFragment. A brand with approvals and fetched approvers gets
                    // ComposeMoreOptionsFragment. If neither approvals nor new posts are allowed,
                    // only a toast appears.
                    if ((!currentBrand.is_approvals_allowed || !isApproversFetchSucceeded) && (!currentBrand.is_newpost_allowed || approvalPostOption == null || approvalPostOption.isEmpty())) {
                        if (currentBrand.is_newpost_allowed) {
                            ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                        } else {
                            Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // The options sheet receives the approval-update flag and the
                        // first-comment channels as arguments.
                        val fragment = ComposeMoreOptionsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("APPROVALPOSTUPDATE", isApprovalPost)
                        bundle.putIntegerArrayList("FIRSTCOMMENTCHANNELS", presenter.getFirstCommentSupportedChannels())
                        fragment.arguments = bundle
                        fragment.show(supportFragmentManager, "COMPOSEOPTIONS")
                    }
                } else {
                    collapsePublishingOptionsDialog()
                }
            } else {
                showConstraintsDialog()
            }
        }

        // Same decision flow as the proceedError handler above.
        mContentBinding.publish.setSingleClickListener {
            if (mContentBinding.publishLabel.isEnabled) {
                initComposeMoreOptions()
                if (!isPublishingDialogOpen()) {
                    val approvalPostOption = composeViewModel.postOption.value
                    if ((!currentBrand.is_approvals_allowed || !isApproversFetchSucceeded) && (!currentBrand.is_newpost_allowed || approvalPostOption == null || approvalPostOption.isEmpty())) {
                        if (currentBrand.is_newpost_allowed) {
                            ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                        } else {
                            Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val fragment = ComposeMoreOptionsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("APPROVALPOSTUPDATE", isApprovalPost)
                        bundle.putIntegerArrayList("FIRSTCOMMENTCHANNELS", presenter.getFirstCommentSupportedChannels())
                        fragment.arguments = bundle
                        fragment.show(supportFragmentManager, "COMPOSEOPTIONS")
                    }
                } else {
                    collapsePublishingOptionsDialog()
                }
            } else {
                showConstraintsDialog()
            }
        }

    }

    /**
     * A brand switch treats the content as a new post and rebuilds the lists and header for the
     * new brand. It also flags the home screen for a refresh through the APP_PAGE preferences.
     */
    fun updateBrand(brandId: String) {
        IS_CONTENT_ACQUIRED = false
        ZAnalyticsUtil.addEvent(ZAEvents.Compose.BrandSwitch)
        presenter.initLists(brandId)
        initHeaderView()
        val preferences = PreferencesManager.customPrefs(presenter.contract.getMyContext(), "APP_PAGE")
        with(PreferencesManager) { preferences.set("IS_REFRESH_HOME_NEEDED", true) }
    }

    fun sendForApprovalAction() {
        // Refuses empty posts: no text and no media are rejected unless Twitter is the only
        // selected channel. An empty post to Twitter alone passes; an empty post to Twitter and
        // Facebook does not.
        if (TextUtils.isEmpty(content) && composeMediaList.size == 0 && !(presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            // The intent is built and sent on IO, where getPostIntent may also compress
            // thumbnails.
            mComposeScope.launch(Dispatchers.IO) { 
                presenter.sendPostForApproval(getPostIntent())
            }
        }
    }

    /**
     * Same empty-post rule as sendForApprovalAction; the intent goes to presenter.publishPost on
     * IO.
     */
    fun publishNowAction() {
        if (TextUtils.isEmpty(content) && composeMediaList.size == 0 && !(presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            mComposeScope.launch(Dispatchers.IO) { 
                presenter.publishPost(getPostIntent())
            }
        }
    }
    private var UPDATE_RSS_POST: Boolean = false

    /**
     * Sends the built intent through presenter.postNow on IO.
     */
    fun postNowAction() {
        mComposeScope.launch(Dispatchers.IO) {
            presenter.postNow(getPostIntent())
        }

    }

    fun scheduleAction(scheduleTime: String = "") {
        // Written differently from publishNowAction's check but equivalent: empty posts pass only
        // when Twitter is the single selected channel.
        if (TextUtils.isEmpty(content) && composeMediaList.size == 0 && (presenter.selectedChannelMap.size != 1 || !presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            // The ScheduleActivity instance is passed only so getPostIntent can test its type and
            // target that screen. The result returns under resultCode scheduleScreen.
            startActivityForResult(
                getPostIntent(
                        ScheduleActivity(),
                        scheduleTime
                ),
                IntentConstants.scheduleScreen
            )
        }
    }

    /**
     * Same empty-post rule as scheduleAction; the draft is saved on IO through
     * presenter.publishDraft.
     */
    fun draftAction() {
        if (TextUtils.isEmpty(content) && composeMediaList.size == 0 && (presenter.selectedChannelMap.size != 1 || !presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        } else {
            mComposeScope.launch(Dispatchers.IO) {
                presenter.publishDraft(getPostIntent())
            }
        }
    }

    /**
     * The positive form of the same empty-post rule. The SmartQ result returns under resultCode
     * smartQScreen.
     */
    fun smartQAction() {
        if (content.isNotEmpty() || composeMediaList.size != 0 || (presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            startActivityForResult(
                getPostIntent(
                    SmartQActivity()
                ),
                IntentConstants.smartQScreen
            )
        } else {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        }
    }

    fun queueAction() {
        if (content.isNotEmpty() || composeMediaList.size != 0 || (presenter.selectedChannelMap.size == 1 && presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER))) {
            // Editing an acquired post whose type is "5" reopens the dialog with its own scheduled
            // time. Other posts ask the presenter for a custom queue time slot.
            if (IS_CONTENT_ACQUIRED && acquiredPost.type == "5") {
                showCustomQSlotDialog(acquiredPost.scheduledtime)
            } else {
                presenter.getCustomQueueTimeSlot()
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.compose_validation_content), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Forwards the chosen approver ids to the approvals presenter.
     */
    fun addApprovers(approverIds: String) {
        approvalPostPresenter.addApprovers(approverIds)
    }

    override fun showCustomQSlotDialog(slot: String) {
        RunOnUiThread(this).safely {
            // The dialog is created on the main thread with the slot text.
            val slotDialog = CustomQSlotDialog(this, slot) {
                // Confirming publishes the post into the slot this dialog shows.
                CustomQSlotPublishAction(this, slot).invoke()
            }
            slotDialog.show()

        }
    }

    override fun showCustomQLoading() {
        RunOnUiThread(this).safely {
            // Each call creates a new ProgressDialog in pd; hideCustomQLoading dismisses whichever
            // one was created last.
            this.pd = ProgressDialog(this)
            pd.setMessage("Please wait...")
            pd.show()
        }

    }

    override fun hideCustomQLoading() {
        RunOnUiThread(this).safely {
            this.pd.dismiss()
        }

    }

    /**
     * The presenter appends the names for each channel id into one shared list, in the set's
     * iteration order.
     */
    private fun getNetworkString(channelIds: Set<Int>): ArrayList<String> {
        val networkNameList = ArrayList<String>()
        channelIds.forEach { channelId ->
            presenter.getChannelNames(channelId, networkNameList)
        }
        return networkNameList
    }

    /**
     * Produces at most one message. The categories are checked in this order, and only the first
     * one present in validationMap is reported, naming the networks whose entry has that value. A
     * map with an image size error for one network and a maximum-duration error for another
     * reports only the image problem.
     */
    private fun getMediaErrorList(validationMap: LinkedHashMap<Int, String>): ArrayList<String> {
        val errorList = ArrayList<String>()
        if (validationMap.containsValue(ComposeValidationType.IMAGE_DIMENSIONS) || validationMap.containsValue(ComposeValidationType.IMAGE_MAX_PIXEL) || validationMap.containsValue(ComposeValidationType.IMAGE_MAX_SIZE)) {
            val networkNameList: ArrayList<String> = getNetworkString(validationMap.filter { it.value == ComposeValidationType.IMAGE_DIMENSIONS || it.value == ComposeValidationType.IMAGE_MAX_PIXEL || it.value == ComposeValidationType.IMAGE_MAX_SIZE }.keys)
            var networks: String = SentenceFormatter.format(networkNameList)
            // A Mastodon entry adds one extra line: the pixel limit when any entry is
            // IMAGE_MAX_PIXEL, otherwise the size limit in MB.
            if (networkNameList.contains(SocialNetworkUtil.NetworksDisplayName.MASTODON)) {//special logics for mastodon
                if (validationMap.containsValue(ComposeValidationType.IMAGE_MAX_PIXEL)) {
                    networks += "\nThe max dimension for images on the selected Mastodon profile must be " + ImageConfig.getChannelImageConfig(NetworkObject.MASTODON).maxPixels.toInt() + " pixels."
                } else {
                    networks += "\nThe max size for images on the selected Mastodon profile must be " + ImageConfig.getChannelImageConfig(NetworkObject.MASTODON).maximumSize.toInt() + " MB."
                }
            }
            errorList.add(resources.getString(R.string.compose_validation_image_dimension_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO }.keys))
            errorList.add(resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO }.keys))
            errorList.add(resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_DURATION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_DURATION }.keys))
            errorList.add(resources.getString(R.string.compose_validation_minimum_duration) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_RESOLUTION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_RESOLUTION }.keys))
            errorList.add(resources.getString(R.string.compose_validation_minimum_resolution_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_SIZE)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_SIZE }.keys))
            errorList.add(resources.getString(R.string.compose_validation_minimum_size_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_DURATION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_DURATION }.keys))
            // The trailing " Trim" is the text updateMediaActionLink turns into a link when the
            // item's action is "Trim".
            errorList.add(resources.getString(R.string.compose_validation_maximum_duration) + " " + networks + " Trim")
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION }.keys))
            errorList.add(resources.getString(R.string.compose_validation_maximum_resolution_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_DIMENSIONS)) {
            val networkNameList: ArrayList<String> = getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_DIMENSIONS }.keys)
            var networks: String = SentenceFormatter.format(networkNameList)
            if (networkNameList.contains(SocialNetworkUtil.NetworksDisplayName.MASTODON)) {
                // Mastodon adds its video pixel limit from VideoConfig to the message.
                networks = networks + "\nMastodon Profile: The max video dimension can’t exceed " + VideoConfig.getChannelVideoConfig(NetworkObject.MASTODON).maxPixels + " pixels."
            }
            errorList.add(resources.getString(R.string.compose_validation_video_dimension_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_SIZE)) {
            val networkNameList: ArrayList<String> = getNetworkString(validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_SIZE }.keys)
            var networks: String = SentenceFormatter.format(networkNameList)
            if (networkNameList.contains(SocialNetworkUtil.NetworksDisplayName.MASTODON)) {
                networks = networks + "\nMastodon Profile: The max video size can’t exceed " + VideoConfig.getChannelVideoConfig(NetworkObject.MASTODON).maximumSize.toInt() + " MB."
            }
            errorList.add(resources.getString(R.string.compose_validation_maximum_size_validations) + " " + networks)
        } else if (validationMap.containsValue(ComposeValidationType.UNSUPPORTED_FORMAT)) {
            val networks: String = SentenceFormatter.format(getNetworkString(validationMap.filter { it.value == ComposeValidationType.UNSUPPORTED_FORMAT }.keys))
            errorList.add(resources.getString(R.string.compose_validation_video_format_validations) + " " + networks)
        }
        return errorList
    }

    private fun getErrorList(): ArrayList<String> {
        val errorList = ArrayList<String>()
        // NO_BRANDS suppresses every other message; the remaining messages are added in a fixed
        // order.
        if (presenter.validationsMap.containsKey(NO_BRANDS))
            errorList.add(resources.getString(R.string.compose_select_brand))
        if (!presenter.validationsMap.containsKey(NO_BRANDS)) {
            if (presenter.validationsMap.containsKey(NO_PERMISSION))
                errorList.add(resources.getString(R.string.compose_validation_permissions))
            if (presenter.validationsMap.containsKey(NO_CONTENT))
                errorList.add(resources.getString(R.string.compose_validation_content))
            // Names only Instagram, TikTok and Pinterest among the selected channels. If none of
            // them is selected, no message is added.
            if (presenter.validationsMap.containsKey(MEDIA_CONTENT_VALIDATION)) {
                val supportNetworks = arrayListOf<String>()
                if (presenter.selectedChannelMap.containsKey(INSTAGRAM_USER))
                    supportNetworks.add(SocialNetworkUtil.getNetworkDisplayName(INSTAGRAM_USER))
                if (presenter.selectedChannelMap.containsKey(TIKTOK))
                    supportNetworks.add(SocialNetworkUtil.getNetworkDisplayName(TIKTOK))
                if (presenter.selectedChannelMap.containsKey(PINTEREST_USER))
                    supportNetworks.add(SocialNetworkUtil.getNetworkDisplayName(PINTEREST_USER))
                val networkAccType = SentenceFormatter.format(supportNetworks)
                if (networkAccType.isNotEmpty())
                    errorList.add(resources.getString(R.string.compose_validation_instagram_image) + " " + networkAccType)
            }
            if (presenter.validationsMap.containsKey(NO_CHANNELS_SELECTED))
                errorList.add(resources.getString(R.string.compose_validation_no_channels_selected))
            if (presenter.validationsMap.containsKey(EXCEED_LIMIT))
                errorList.add(resources.getString(R.string.compose_validation_character_limit))
            if (presenter.validationsMap.containsKey(IMAGE_ATTACHMENTS))
                errorList.add(resources.getString(R.string.compose_image_attachments))
            // When both Twitter and Instagram are over their hashtag limits, only the Twitter
            // message is shown.
            if (presenter.validationsMap.containsKey(EXCEED_HASHTAGS) && presenter.hashTagExceededChannelList.isNotEmpty()) {
                if (presenter.hashTagExceededChannelList.contains(TWITTER_USER))
                    errorList.add(resources.getString(R.string.compose_validation_hashtag_twitter))
                else if (presenter.hashTagExceededChannelList.contains(INSTAGRAM_USER))
                    errorList.add(resources.getString(R.string.compose_validation_hashtag_instagram))
            }
            if (presenter.validationsMap.containsKey(IMAGE_NOT_SUPPORTED)) {
                val channelName = arrayListOf<String>()
                if (presenter.selectedChannelMap.containsKey(TIKTOK))
                    channelName.add(SocialNetworkUtil.getNetworkDisplayName(TIKTOK))
                val networkAccType = SentenceFormatter.format(channelName)
                if (networkAccType.isNotEmpty())
                    errorList.add(resources.getString(R.string.compose_validation_image_unsupported) + " " + networkAccType)
            }
            // Names every network in MULTIMEDIA.SUPPORTED_NETWORK, not only the selected ones.
            if (presenter.validationsMap.containsKey(COMPOSE_MEDIA_INVALID)) {
                val channelList = AppConstants.MULTIMEDIA.SUPPORTED_NETWORK.map { rChannelNetworkId ->
                    SocialNetworkUtil.getNetworkDisplayName(rChannelNetworkId)
                }
                val channelName = SentenceFormatter.format(channelList)
                errorList.add(resources.getString(R.string.compose_validation_multimedia_unsupported) + " " + channelName)
            }
            if (presenter.validationsMap.containsKey(INVALID_IMAGE) || presenter.validationsMap.containsKey(
                    INVALID_VIDEO)
            )
                errorList.add(resources.getString(R.string.compose_validation_media_invalid))
            if (presenter.validationsMap.containsKey(VIDEO_NOT_SUPPORTED)) {
                val channelName = arrayListOf<String>()
                val preferenceManager = SessionManager(ctx)
                val brandId = SessionManager(ctx).currentBrandId
                // Reads the brand again from SessionManager into a local that shadows the
                // currentBrand field.
                val currentBrand = preferenceManager.getCurrentBrand(brandId)
                if (presenter.selectedChannelMap.containsKey(GOOGLE_MY_BUSINESS_PAGE))
                    channelName.add(SocialNetworkUtil.getNetworkDisplayName(GOOGLE_MY_BUSINESS_PAGE))
                // Instagram is named only when the brand is not marked instagram_business; Google
                // My Business is named whenever it is selected.
                if (presenter.selectedChannelMap.containsKey(INSTAGRAM_USER) && !currentBrand.instagram_business) {
                    channelName.add(SocialNetworkUtil.getNetworkDisplayName(INSTAGRAM_USER))
                }
                val networkAccType = SentenceFormatter.format(channelName)
                if (networkAccType.isNotEmpty())
                    errorList.add(resources.getString(R.string.compose_validation_video_unsupported) + " " + networkAccType)
            }
            if (presenter.validationsMap.containsKey(ALLOWED_URL_LIMIT_REACHED))
                errorList.add(resources.getString(R.string.compose_validation_url_allowed_limit_reached))

        }
        return errorList
    }

    fun showConstraintsDialog(validationMap: LinkedHashMap<Int, String> = LinkedHashMap(), position: Int = 0) {
        val errorList: ArrayList<String>
        var mediaAction = ""
        // With a media validation map, the errors describe one item, and that item's action can
        // become a link. Without one, the screen-wide errors from getErrorList are shown.
        if (validationMap.isNotEmpty()) {
            errorList = getMediaErrorList(validationMap)
            // position must be a valid index into composeMediaList whenever validationMap is
            // non-empty.
            mediaAction = composeMediaList[position].videoAction
        } else {
            errorList = getErrorList()
        }
        var t = ""
        // Several errors become bullet lines, so ["a","b"] gives "• a\n• b". A single error is
        // shown without a bullet.
        errorList.forEachIndexed { index, string ->
            t += if (errorList.size > 1) {
                "\u2022 " + string + if (index != errorList.size - 1) {
                    "\n"
                } else {
                    ""
                }
            } else {
                string
            }
        }
        val dialog = Dialog(this)
        val binding = DialogComposeConstraintsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        // The dialog takes 80% of the device screen width, which is 864 px on a 1080 px display.
        lp.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = lp
        binding.constraintsTitle.typeface = FontsHelper.get(this, BOLD)
        binding.constraintsLabel.typeface = FontsHelper.get(this, REGULAR)
        binding.constraintsOk.typeface = FontsHelper.get(this, SEMIBOLD)
        binding.learnMore.typeface = FontsHelper.get(this, SEMIBOLD)
        binding.learnMore.paintFlags = binding.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.constraintsLabel.text = t
        if (mediaAction.isNotEmpty()) {
            binding.constraintsLabel.updateMediaActionLink(mediaAction, dialog, position)
        }
        binding.constraintsOk.setOnClickListener { dialog.dismiss() }
        // Learn more calls next(), which acts only while the subscription is inactive, and then
        // closes the dialog.
        binding.learnMore.setOnClickListener {
            val runOnUiThread = RunOnUiThread(this@ComposeActivity)
            runOnUiThread.safely {
                next()
            }
            dialog.dismiss()
        }
        dialog.show()
        MLog.e("CONSTRAINTS", errorList.toString())
    }

    /**
     * Makes the first occurrence of the trimmed action text clickable. The span covers
     * action.length characters from there, and MediaActionClickableSpan handles the tap.
     * LinkMovementMethod lets the span receive clicks, and the transparent highlight hides the
     * press colour.
     */
    private fun TextView.updateMediaActionLink(action: String, dialog: Dialog, position: Int) {
        val string = SpannableString(this.text)
        val clickableSpan = MediaActionClickableSpan(action, this@ComposeActivity, position, dialog)
        val actIndex = string.indexOf(action.trim())
        string.setSpan(clickableSpan, actIndex, actIndex + action.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = string
        this.movementMethod = LinkMovementMethod.getInstance()
        this.highlightColor = Color.TRANSPARENT
    }

    /**
     * Opens the brand picker with the eligible brands and the current brand id.
     */
    private fun showBrandSwitch(brandList: ArrayList<RBrand>) {
        val args = Bundle()
        args.putParcelableArrayList("brands", brandList)
        args.putString("selectedBrandId", presenter.SELECTED_BRAND_ID)
        val brandSelectionFragment = BrandSelectionFragment()
        brandSelectionFragment.arguments = args
        brandSelectionFragment.show(supportFragmentManager, BrandSelectionFragment::class.java.canonicalName)
    }

    fun updateChannelsSelection(list: ArrayList<RChannel>) {
        if (mComposeBinding.imagesRecyclerView.adapter != null) {
            // Every media item is rebound before the selection changes.
            mComposeBinding.imagesRecyclerView.adapter?.notifyItemRangeChanged(0, (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).mediaList.size)
        }
        // The selection map is rebuilt on a plain IO scope from channels that are selected and
        // have status "1", then the presenter recomputes its channel state.
        // composeViewModel.channelList is updated at once, before that rebuild finishes.
        CoroutineScope(Dispatchers.IO).launch {
            presenter.selectedChannelMap.clear()
            list.forEach { channel ->
                if (channel.isSelected && channel.status == "1") {
                    presenter.selectedChannelMap[channel.network] = channel
                }
            }
            (presenter).updateChannels()
        }
        composeViewModel.channelList = list
    }

    private fun updateMentionMap() {
        // Work on a snapshot of the selected channels
        val channelMap = LinkedHashMap(presenter.selectedChannelMap)
        // Only selected networks in Mention.SUPPORTED_NETWORK are handed to
        // MentionUtil.removeSpanInfoFromInput along with the editor.
        val validatedList = channelMap.keys.toList().filter { it in Mention.SUPPORTED_NETWORK } as ArrayList<Int>
        MentionUtil.removeSpanInfoFromInput(mComposeScope, validatedList, mComposeBinding.content)
    }

    /**
     * Lets ChannelSelectionFragment report a cancel back to this screen.
     */
    interface ChannelSelectionCloseListener {
        fun onCancelled()
    }

    fun showChannelSelectionFragment() {

        // Shows the channel picker for the current brand's channels. A cancel reruns doValidations
        // on the main thread.
        val dialogFragment = ChannelSelectionFragment().newInstance(presenter.channelslist, presenter.SELECTED_BRAND_ID, false)
        dialogFragment.show(supportFragmentManager, "CHANNELSELECTION")
        dialogFragment.setListener(object : ChannelSelectionCloseListener {
            override fun onCancelled() {
                RunOnUiThread(this@ComposeActivity).safely {
                    doValidations()
                }
            }
        })
    }

    fun showChannelGMBFragment() {
        GMBButtonFragment().show(supportFragmentManager, "GMBBUTTON")
    }

    private fun showPostOptionsFragment() {
        val instaComposeOptionsDialog = PostOptionsFragment()
        val networks = HashMap<Int, String>()
        // Only Facebook page and Instagram are offered, with the current reel and share-to-feed
        // flags as starting values.
        if (presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            networks[NetworkObject.FACEBOOK_PAGE] = SocialNetworkUtil.getNetworkDisplayName(NetworkObject.FACEBOOK_PAGE)
        }
        if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            networks[NetworkObject.INSTAGRAM_USER] = SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
        }
        val bundle = Bundle()
        bundle.putBoolean("ISREEL", isReelPost)
        bundle.putBoolean("ISSHARETOFEED", isShareToFeed)
        bundle.putSerializable("NETWORKS", networks)
        instaComposeOptionsDialog.arguments = bundle
        instaComposeOptionsDialog.show(supportFragmentManager, "INSTA_COMPOSE_OPTIONS")
    }

    fun showFirstCommentFragment() {
        val instaFirstCommentDialog = FirstCommentFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("HASHTAGGROUPS", hashtagGroups)
        // The first-comment dialog gets the hashtag groups and the networks that support first
        // comments.
        bundle.putIntegerArrayList("FIRSTCOMMENTCHANNELS", presenter.getFirstCommentSupportedChannels())
        instaFirstCommentDialog.arguments = bundle
        instaFirstCommentDialog.show(supportFragmentManager, "IG_FIRST_COMMENT")
    }

    fun showLocationTaggingFragment() {
        val locationTaggingFragment = LocationTaggingFragment()
        // DISABLEFB is true when at least one attached item is a video.
        val hasVideo: Boolean = (composeMediaList.isNotEmpty() && presenter.hasVideo(composeMediaList))
        val bundle = Bundle()
        bundle.putBoolean("DISABLEFB", hasVideo)
        bundle.putIntegerArrayList("CHANNELS", presenter.getLocationTaggingSupportedNetworks())
        locationTaggingFragment.arguments = bundle
        locationTaggingFragment.show(supportFragmentManager, "LOCATION_TAGGING")
    }

    fun showAltTextFragment() {
        val altTextFragment = AltTextFragment()
        val bundle = Bundle()
        // The alt-text dialog receives the networks that support alt text.
        bundle.putIntegerArrayList("ALTTEXTCHANNELS", presenter.getAltTextSupportedChannels())
        altTextFragment.arguments = bundle
        altTextFragment.show(supportFragmentManager, "PINTEREST_POST_OPTIONS")
    }

    fun showPinterestOptionsFragment() {
        val pinterestOptionFragment = PinterestOptionFragment()
        pinterestOptionFragment.show(supportFragmentManager, "PINTEREST_POST_OPTIONS")
    }

    fun showHashtagManagerFragment() {
        val hashtagManagerFragment = HashtagManagerFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("HASHTAGGROUPS", hashtagGroups)
        // A picked hashtag string is appended to the text after a space.
        hashtagManagerFragment.setCallBack(object : HashtagManagerFragment.CallBack {
            override fun onHashTagSelected(hashString: String) {
                addToContent(hashString)
            }
        })
        hashtagManagerFragment.arguments = bundle
        hashtagManagerFragment.show(supportFragmentManager, "HASHTAG_MANAGER")
    }

    fun showImageTaggingFragment() {
        val imageTaggingAndCollabFragment = ImageTaggingAndCollabFragment()
        val hasVideo: Boolean = (composeMediaList.isNotEmpty() && presenter.hasVideo(composeMediaList))
        val bundle = Bundle()
        // DISABLEIMAGETAG is true when at least one attached item is a video.
        bundle.putBoolean("DISABLEIMAGETAG", hasVideo)
        imageTaggingAndCollabFragment.arguments = bundle
        imageTaggingAndCollabFragment.show(supportFragmentManager, "IMAGE_TAGGING")
    }

    /**
     * Copies the shared alt text into the Pinterest options only when the Pinterest alt text is
     * empty and the shared one is not; an existing Pinterest alt text is never overwritten.
     */
    fun updateAltTextIfApplicable() {
        val options = composeViewModel.pinOptions
        if (options.altText.isEmpty()) {
            val altText = composeViewModel.altText
            if (altText.isNotEmpty()) {
                options.altText = altText
                composeViewModel.pinOptions = options
            }
        }
    }

    override fun updateChannelsRecyclerView(list: ArrayList<RChannel>) {
        // Every update replaces the adapter. The new adapter is stored in the ViewModel so
        // restoreDataOnReload can reuse it, and the mention dialog and mention spans are refreshed
        // for the new selection.
        mContentBinding.channelsRecyclerView.adapter = ChannelsAdapter(list)
        mContentBinding.channelsRecyclerView.adapter?.notifyDataSetChanged()
        composeViewModel.channelAdapter = mContentBinding.channelsRecyclerView.adapter as ChannelsAdapter?
        composeViewModel.channelList = presenter.channelslist
        presenter.mentionDialog?.updateNetwork(presenter.selectedChannelMap)
        updateMentionMap()
    }

    override fun addChannelsVisibility(status: Boolean) {
        mContentBinding.addChannels.visibility = if (status) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun moreFrameVisibility(status: Boolean) {
        mContentBinding.moreFrame.visibility = if (status) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun updateMoreCount(text: String) {
        mContentBinding.moreCount.text = text
    }

    // Enables or disables the compose options for the selected channels and media.
    fun doValidations() {
        mComposeBinding.imagesRecyclerView.adapter?.notifyDataSetChanged()
        // The Twitter-only link card extras, the thumbnail check and the info text, appear with 3
        // description lines when Twitter is selected. Otherwise they are hidden and the
        // description gets 5 lines. Nothing changes without a link card.
        if (presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)) {
            if (linkDescription != null) {
                mComposeBinding.twitterThumbnailCheck.visibility = View.VISIBLE
                mComposeBinding.twitterInfo.visibility = View.VISIBLE
                mComposeBinding.linkContent.maxLines = 3
            }
        } else {
            if (linkDescription != null) {
                mComposeBinding.twitterThumbnailCheck.visibility = View.GONE
                mComposeBinding.twitterInfo.visibility = View.GONE
                mComposeBinding.linkContent.maxLines = 5
            }
        }
        presenter.isGMBEnabled = presenter.selectedChannelMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
        // Post options need exactly one item, which must be a video, plus a Facebook page or
        // Instagram without manual publishing. One video to Instagram with manual publishing gives
        // false, one video to Facebook gives true, and two videos always give false.
        presenter.isPostOptionsEnabled =
            (((presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && !isInstaManualPost()) || presenter.selectedChannelMap.containsKey(
                NetworkObject.FACEBOOK_PAGE
            )) &&
                    presenter.hasVideo(composeMediaList) && composeMediaList.size == 1)
        presenter.isPinOptionsEnabled = presenter.selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)
        // Instagram is removed from the first-comment networks while manual publishing is on. The
        // feature also needs the brand to allow first comments.
        val firstCommentChannels = AppConstants.FirstComment.SUPPORTED_NETWORK.toMutableList()
        firstCommentChannels.removeAll {
            it == NetworkObject.INSTAGRAM_USER && isInstaManual
        }
        presenter.isFirstCommentEnabled =
            (presenter.selectedChannelMap.keys.any {
                firstCommentChannels.contains(it)
            } && presenter.currentBrand.is_ig_first_comment_allowed)
        // With media, alt text needs images, no video, and either several alt-text networks or a
        // single one that is not Pinterest: [Pinterest] gives false, while [Pinterest, Facebook]
        // or [Facebook] gives true. Without media, it follows the checked link thumbnail.
        presenter.isAltTextEnabled = when {
            composeMediaList.isNotEmpty() -> {
                presenter.hasImage(composeMediaList) && (!presenter.hasVideo(composeMediaList)) && (presenter.getAltTextSupportedChannels().size > 1 || (presenter.getAltTextSupportedChannels().size == 1 && !presenter.getAltTextSupportedChannels().contains(
                    NetworkObject.PINTEREST_USER
                )))
            }

            else -> isTwitterThumbChecked()
        }
        // Location tagging is on when any selected network supports it.
        presenter.isLocationTaggingEnabled = presenter.getLocationTaggingSupportedNetworks().isNotEmpty()
        // Image tagging needs Instagram without manual publishing, the brand's image-tagging
        // permission and at least one media item.
        presenter.isImageTaggingEnabled = presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && !isInstaManualPost() && presenter.currentBrand.is_image_tagging_allowed && composeMediaList.isNotEmpty()
        updateProceedButton("doValidations")
        validateConstraintStrings()
        // The thumbnail and manual-publishing checks run only when at least one channel is
        // selected.
        if (!presenter.selectedChannelMap.isEmpty()) {
            checkIfCustomThumbnailsApplicable()
            checkIfManualPublishingApplicable()
        }
    }

    override fun checkIfManualPublishingApplicable() {
        RunOnUiThread(this).safely {
            val imageChannels =
                presenter.checkImageDimensionValidations(presenter.selectedChannelMap)

            val videoChannels =
                presenter.checkVideoAttrValidations(presenter.selectedChannelMap)

            // Manual publishing is offered when Instagram's display name appears among the
            // networks failing image or video checks, or when Instagram is selected and manual
            // publishing is already on. Reels never get it.
            val isInstaManualValid =
                presenter.selectedChannelMap.isNotEmpty() && (videoChannels.contains(
                    SocialNetworkUtil.getNetworkDisplayName(
                        NetworkObject.INSTAGRAM_USER
                    )
                ) ||
                        imageChannels.contains(
                            SocialNetworkUtil.getNetworkDisplayName(
                                NetworkObject.INSTAGRAM_USER
                            )
                        ) || (presenter.selectedChannelMap
                    .containsKey(NetworkObject.INSTAGRAM_USER)&&isInstaManualPost()))

            if (isInstaManualValid && !isReelPost) {
                mBinding.publishingOptionFrame.visibility = View.VISIBLE
                val bottomSheetBehavior =
                    BottomSheetBehavior.from(mBinding.publishingOptionDialog.root)
                // The sheet opens expanded, and the switch mirrors the current manual flag.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                mBinding.publishingOptionDialog.optManualInstaFrame.visibility = View.VISIBLE
                mBinding.publishingOptionDialog.optInstaManual.isChecked = isInstaManualPost()
            } else {
                // If the switch was checked, unchecking it fires the listener set in onCreate,
                // which sets isInstaManual to false and reruns doValidations.
                mBinding.publishingOptionDialog.optInstaManual.isChecked = false
                mBinding.publishingOptionFrame.visibility = View.GONE
            }
        }
    }

    private fun checkIfCustomThumbnailsApplicable() {
        // Only video types that have a thumbnail list are examined.
        composeMediaList.forEachIndexed { index, composeMedia ->
            if (composeMedia.type == MediaTypes.VIDEO ||
                composeMedia.type == MediaTypes.VIDEO_FILE_URI ||
                composeMedia.type == MediaTypes.VIDEO_INTERNAL ||
                composeMedia.type == MediaTypes.VIDEO_GIF
            ) {
                val thumbnailList = composeMedia.media.thumbnailList
                if (thumbnailList.isNotEmpty()) {
                    val customizableChannels =
                        presenter.getCustomThumbnailPreviewChannels(composeMedia)
                    // When some selected channel supports custom thumbnails, the list is pushed
                    // back to the item; otherwise the item falls back to its default thumbnail.
                    if (customizableChannels.size > 0) {
                        updateCustomThumbnailListItems(thumbnailList, customizableChannels, index)
                    } else {
                        thumbnailList.forEach { defaultItem ->
                            if (defaultItem.isDefault == true) {
                                // For the default entry, every entry is first deselected and
                                // hidden, then the default is selected and becomes the item's
                                // thumbnail. thumbnailSrc must be non-null for that entry.
                                thumbnailList.forEach { thumbItem -> thumbItem.isSelected = false;thumbItem.canShow=false }
                                defaultItem.isSelected = true

                                //update thumbnail to main data model
                                composeMediaList[index].media
                                    .thumbnailList = thumbnailList
                                composeMediaList[index].media
                                    .thumbnail = defaultItem.thumbnailSrc!!

                                mComposeBinding.imagesRecyclerView.adapter!!.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateCustomThumbnailListItems(
        thumbnailList: ArrayList<VideoThumbnailModel>,
        customThumbPreviewChannels: ArrayList<Int>,
        position: Int
    ) {
        // Replaces the item's thumbnail list and redraws only that position, on the main thread.
        RunOnUiThread(this).safely {
            composeMediaList[position].media.thumbnailList = thumbnailList
            mComposeBinding.imagesRecyclerView.adapter?.notifyItemChanged(position)
        }
    }

    override fun initTextAreaView() {
        mComposeBinding.content.apply {
            // Mention, hashtag and link colours all use the theme's colorPrimary, falling back to
            // colorPrimary_Default.
            this.setMentionColor(
                ThemeManager.getColorByThemeAttr(
                    this@ComposeActivity,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            this.setHashtagColor(
                ThemeManager.getColorByThemeAttr(
                    this@ComposeActivity,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            this.setHyperlinkColor(
                ThemeManager.getColorByThemeAttr(
                    this@ComposeActivity,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            // A tap in the editor collapses the publishing sheet.
            this.setOnClickListener {
                collapsePublishingOptionsDialog()
            }
        }
        // Content edits are handled at most once every 500 ms
        mComposeScope.launch(Dispatchers.IO) {
            // The throttled edit flow is collected on IO by ComposeActivityTextAreaCollector.
            mProgrammaticTextChanger?.getEditableFlow()
                ?.throttleLatest(500)
                ?.collect(ComposeActivityTextAreaCollector(this@ComposeActivity))
        }

        mComposeBinding.content.setOnCutCopyPasteListener(object :
            SocialEditText.OnCutCopyPasteListener {
            override fun onCut() {}
            override fun onCopy() {}
            // On paste, a space is appended when isSpaceMissingAfterUrl reports true for the whole
            // text. The text is then applied through the programmatic changer at the paste cursor
            // and observed again.
            override fun onPaste(text: CharSequence, newCursorPosition: Int) {
                val sb = SpannableStringBuilder(mComposeBinding.content.text)
                var string = sb.toString()
                if (string.isSpaceMissingAfterUrl()) {
                    sb.append(" ")
                }

                mProgrammaticTextChanger?.updateText(sb, newCursorPosition)
                presenter.observeContent(mComposeBinding.content.text)
            }
        })

        // Touching the editor hides an open mention popup and lets the presenter add a space if
        // needed. Returning false lets the EditText still handle the touch.
        mComposeBinding.content.setOnTouchListener { view, motionEvent ->
            if (presenter.mentionDialog != null && presenter.mentionDialog?.isShowing() == true) {
                presenter.mentionDialog?.hidePopup()
                presenter.addExtraSpaceIfNeeded(mComposeBinding.content)
            }
            view.requestFocus()
            false
        }
    }

    /**
     * Shows the check or uncheck icon for isTwitterThumbnailChecked.
     */
    private fun setLinkCardPostAsThumbState() {
        if (isTwitterThumbnailChecked) {
            mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_check)
        } else {
            mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_uncheck)
        }
    }

    override fun initLinkTwitterThumbnailCheck() {
        mComposeBinding.twThumbnailFrame.setOnClickListener {
            // The flag and the check icon are flipped together, matching
            // setLinkCardPostAsThumbState.
            isTwitterThumbnailChecked = if (isTwitterThumbnailChecked) {
                mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_uncheck)
                false
            } else {
                mComposeBinding.twitterThumbnailCheck.setImageResource(R.drawable.ic_check)
                true
            }
            // Recomputes alt-text availability with the same rule as doValidations, because
            // without media the result depends on this flag.
            presenter.isAltTextEnabled = ((if (composeMediaList.isNotEmpty()) {
                presenter.hasImage(composeMediaList) && !(presenter.hasVideo(composeMediaList)) &&
                        (presenter.getAltTextSupportedChannels().size > 1
                                || (presenter.getAltTextSupportedChannels().size == 1 && !presenter.getAltTextSupportedChannels()
                            .contains(
                                NetworkObject.PINTEREST_USER
                            )))
            } else {
                isTwitterThumbChecked()
            }))
        }
    }

    /**
     * Appends the text after a space, replaces the editor content and moves the cursor to the end.
     */
    private fun addToContent(text: String) {
        val message = mComposeBinding.content.text
        val sb = SpannableStringBuilder(message)
        sb.append(" $text")
        mComposeBinding.content.setText(sb as CharSequence)
        mComposeBinding.content.setSelection(content.length)
    }

    override fun initImagesRecyclerView() {
        // getMovementFlags below decides the allowed moves, so the directions given to this
        // constructor are overridden.
        val simpleCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // With more than two items the drag flag carries no directions, so nothing can be
                // dragged. With two or fewer, items can be dragged sideways. No swipe directions
                // are ever set.
                return if(composeMediaList.size > 2) {
                    makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 0)
                }
                else
                    makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,ItemTouchHelper.START or ItemTouchHelper.END)
            }

            // Moves the item one slot at a time by swapping neighbours in the adapter's list, then
            // points composeMediaList at that list. Moving 0 to 2 swaps (0,1) then (1,2); moving 3
            // to 1 swaps (3,2) then (2,1). Any exception rejects the move by returning false.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return try {
                    val initialPosition = viewHolder.adapterPosition
                    val targetPosition = target.adapterPosition
                    if (initialPosition < targetPosition) {
                        for (i in viewHolder.adapterPosition until target.adapterPosition) {
                            Collections.swap((mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).mediaList, i, i + 1)
                            composeMediaList = (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).mediaList
                        }
                    } else {
                        var i = viewHolder.adapterPosition
                        val j = target.adapterPosition + 1
                        while (i >= j) {
                            Collections.swap((mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).mediaList, i, i - 1)
                            composeMediaList = (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).mediaList
                            i--
                        }
                    }
                    (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                    MLog.e(viewHolder.adapterPosition.toString(), "" + target.adapterPosition)

                    updateProceedButton("initImagesRecyclerView-onMove")
                    true
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            // The whole grid is redrawn 500 ms after a drag ends.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                Handler().postDelayed({
                    if (mComposeBinding.imagesRecyclerView.adapter != null) {
                        mComposeBinding.imagesRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }, 500)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}
        }
        val itemTouchHelper = ItemTouchHelper(simpleCallback)
        itemTouchHelper.attachToRecyclerView(mComposeBinding.imagesRecyclerView)
        // Two-column grid with item animations turned off.
        mComposeBinding.imagesRecyclerView.layoutManager = GridLayoutManager(this,2)
        mComposeBinding.imagesRecyclerView.itemAnimator = null
        // After recreation, the ViewModel's adapter is reused and pointed at the new activity;
        // otherwise a new adapter wraps composeMediaList.
        if (composeViewModel.imageAdapter != null){
            composeViewModel.imageAdapter?.ctx = ctx as ComposeActivity
            mComposeBinding.imagesRecyclerView.adapter = composeViewModel.imageAdapter
        }else {
            mComposeBinding.imagesRecyclerView.adapter = ComposeMultiMediaAdapter(composeMediaList, ctx as ComposeActivity)
        }
    }

    override fun initShortenLinkButton() {
        mBinding.shortenlink.setOnClickListener {
            // The toggle works only while shortening is enabled. Selecting it shortens the links
            // in the text on IO; deselecting it expands them.
            if (presenter.isShortenLinkEnabled) {
                presenter.isShortenLinkSelected = !presenter.isShortenLinkSelected
                if (presenter.isShortenLinkSelected)
                //EnableShortenLink
                    mComposeScope.launch(Dispatchers.IO) {
                        this@ComposeActivity.checkShortenLinkExists()
                    }
                else
                //DisableShortenLink
                    mComposeScope.launch(Dispatchers.IO) {
                        this@ComposeActivity.expandShortenedLinks()
                    }
            }
        }
    }

    override fun expandLinks() {
        // Runs only while shortening is deselected.
        if (!presenter.isShortenLinkSelected) {
            val builder = SpannableStringBuilder(mComposeBinding.content.text)
            val finalStr = builder.toString()
            var newCursorPosition = mComposeBinding.content.selectionStart
            mComposeScope.launch(Dispatchers.IO) {
                try {
                    if (linkMap.isNotEmpty()) {
                        // Newlines become spaces before the text is split into words. Each word
                        // that is a short link, a value in linkMap, is replaced by its original
                        // URL key, with %C2%AE turned back into ®.
                        val tempArr = finalStr.replace("\n", " ").split(" ").toTypedArray()
                        for (temp in tempArr) {
                            if (linkMap.isNotEmpty()) {
                                if (linkMap.values.contains(temp)) {
                                    val map = linkMap.filterValues { it == temp }
                                    val originalUrl = map.keys.first().replace("%C2%AE","®")
                                    // indexOf finds the first occurrence in the text as already
                                    // rewritten, so a short link written twice is replaced at the
                                    // next remaining occurrence on each match.
                                    val tempIndex = builder.indexOf(temp)
                                    val len = tempIndex + temp.length
                                    val diff = originalUrl.length - temp.length
                                    // The cursor moves by the change in length only when the whole
                                    // link lies before it. With the cursor at 30 and a 6-character
                                    // short link at 5 expanding to 26 characters, the cursor moves
                                    // to 50.
                                    if (tempIndex <= newCursorPosition && len <= newCursorPosition) {
                                        newCursorPosition += diff
                                    }
                                    builder.replace(tempIndex, tempIndex + temp.length, originalUrl)
                                    MLog.v(
                                        "URL", "URL SHORT UPDATE " + linkMap +
                                                " \n " + tempIndex + " - " + (tempIndex + temp.length) + " \n content ==> " + originalUrl
                                                + " \n result ==> " + builder
                                    )
                                }
                            }
                        }
                    }
                }
                catch (e: Exception){
                    e.printStackTrace()
                }
            }.invokeOnCompletion {
                // The new text and cursor are applied on the main thread after the IO work,
                // whether or not it threw.
                RunOnUiThread(this@ComposeActivity).safely {
                    try {
                        mComposeBinding.content.setText(builder, TextView.BufferType.EDITABLE)
                        mComposeBinding.content.setSelection(newCursorPosition)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun initPostOptionsButton() {
        // With Instagram or Facebook selected, the presenter's reels selection mirrors isReelPost.
        when{
            presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) ||
                    presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE) -> {
                presenter.isReelsSelected = isReelPost
            }
        }
        // A tap opens post options only while the presenter enables them.
        mBinding.postOptionsFrame.setOnClickListener {
            if (presenter.isPostOptionsEnabled){
                showPostOptionsFragment()
            }
        }
    }

    override fun initHashTagButton() {
        // Hashtag groups load on IO only for brands with the hashtag manager, and
        // HashTagButtonAction then sets up the button. Other brands have the hashtag frame hidden.
        val isAddTagEnabled = SessionManager(ctx)
            .getCurrentBrand(SessionManager(ctx).getCurrentBrandId()).is_hashtag_manager_allowed
        if (isAddTagEnabled) {
            CoroutineScope(Dispatchers.IO).launch {
                hashtagGroupPresenter.getGroup()
            }.invokeOnCompletion {
                RunOnUiThread(this).safely(HashTagButtonAction(this))
            }
        } else {
            mBinding.hasgtagFrame.visibility = View.GONE
        }
    }

    /**
     * Refuses new hashtags at the limits: 10 or more with Twitter selected, or 30 or more with
     * Instagram selected. Ten hashtags with Twitter selected return false and show a toast. The
     * Instagram check runs only if the Twitter check passed, so at most one toast appears.
     */
    fun canAddHashtags(): Boolean {
        //Show validation error when limit of twitter or instagram hashtag crossed
        var canPost = true
        if (presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)
        ) {
            if (mComposeBinding.content.hashtags.size >= 10) {
                canPost = false
                Toast.makeText(
                    ctx,
                    ctx.getString(R.string.compose_validation_hashtag_twitter),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        if (canPost &&
            presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)
        ) {
            if (composeMainContentHashtagCount >= 30) {
                canPost = false
                Toast.makeText(ctx, ctx.getString(R.string.compose_validation_hashtag_instagram), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        return canPost
    }

    override fun isReelsPost() = isReelPost

    override fun isTikTokManualPost() = isTikTokManual

    override fun isInstaManualPost() = isInstaManual

    override fun onBoardSelected(board: Board) {
        //Keep the chosen board and move on to channel selection
        currentBoard = board
        showChannelSelectionFragment()
    }

    /**
     * A new adapter is made for the given list and the validations rerun; composeMediaList itself
     * is not changed here.
     */
    override fun updateImagesRecyclerView(
        list: ArrayList<ComposeMediaViewModel>
    ) {
        // set image list to adapter and notify dataset change
        mComposeBinding.imagesRecyclerView.adapter =
            ComposeMultiMediaAdapter(list, ctx as ComposeActivity)
        mComposeBinding.imagesRecyclerView.adapter?.notifyDataSetChanged()
        doValidations()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Results that carry data are routed by resultCode. Camera and gallery results are handled
        // by requestCode further down.
        if (data != null) {
            if (resultCode == IntentConstants.scheduleScreen) {
                //If calls from share extension
                if (isShareExtension) {
                    // In the share flow the post is published here. Otherwise the result is parked
                    // in AppConstants.Temp, and MainActivity is started with IS_SHARE_EXTENSION
                    // before this screen finishes.
                    isShareExtension = false
                    PostPublishInteractorImpl(this, presenter).doPost(data)
                } else {
                    //Open main activity with data
                    AppConstants.Temp.isSharedExtn = true
                    isShareExtension = false
                    AppConstants.Temp.apply {
                        postIntent = data
                    }
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("IS_SHARE_EXTENSION", true)
                    this.startActivity(intent)
                    finish()
                }
                val compose =
                    (data.extras?.getCompatParcelable(
                        "COMPOSE_CONTENT",
                        ComposeContent::class.java
                    ) ?: ComposeContent())
                // The analytics event is RepeatPost when neither type nor oldPostType is "1",
                // otherwise CustomSchedule.
                if (compose.type != "1" &&
                    compose.oldPostType != "1"
                )
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.RepeatPost)
                else
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.CustomSchedule)
            } else if (resultCode == IntentConstants.smartQScreen) {
                // A SmartQ result with isSmartQ set is handled like a schedule result. Otherwise
                // its scheduleTime goes to scheduleAction, which opens the schedule screen.
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.SmartQ)
                (data
                    .extras
                    ?.getParcelable<ComposeContent>("COMPOSE_CONTENT")
                    ?.takeIf { it.isSmartQ }
                    ?.let {
                        //If calls from share extension
                        if (isShareExtension) {
                            isShareExtension = false
                            PostPublishInteractorImpl(this, presenter).doPost(data)
                        } else {
                            //Open main activity with data
                            isShareExtension = false
                            AppConstants.Temp.isSharedExtn = true
                            AppConstants.Temp.apply {
                                postIntent = data
                            }
                            val intent = Intent(this, MainActivity::class.java)
                            intent.putExtra("IS_SHARE_EXTENSION",true)
                            this.startActivity(intent)
                            finish()
                        }
                    } ?: run {
                        data
                            .extras
                            ?.getParcelable<ComposeContent>("COMPOSE_CONTENT")
                            ?.let {
                                scheduleAction(it.scheduleTime)
                            }
                    })
            } else if (resultCode == IntentConstants.imagePickerResultFetch) {
                /** *On Success from Imagepicker! */
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.Gallery)
                try {
                    var selectedImagesArray =
                        data.getParcelableArrayListExtra<GalleryData>("selectedImages")
                    var selectedVideosArray = data.getParcelableArrayListExtra<GalleryPhotos>(
                        "images"
                    )
                    // A selectedImages list means gallery images. Otherwise a non-empty images
                    // list carries one custom thumbnail for thumbnailChangeListener.
                    if (selectedImagesArray != null) {
                        //Multiple images Selection
                        getImagesFromPicker(selectedImagesArray!!, false)
                    } else if (selectedVideosArray != null && selectedVideosArray!!.isNotEmpty()) {
                        //Custom thumbnail image selection
                        thumbnailChangeListener.onThumbnailAdded(
                            VideoThumbnailModel(
                                VideoThumbnailModel.EXT_IMAGE_UPLOAD,
                                true,
                                thumbnailSrc = selectedVideosArray!![0].photoUri
                            )
                        )
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                    MLog.e("imagepickerError", Unit.toString())
                }
            } else if (resultCode == IntentConstants.imageEditor) {
                //Callback from image editor
                storeImageFromEditor(data)
            } else if (resultCode == IntentConstants.videoEditor) {
                //Callback from video editor
                val selectedVideo =
                    data.getParcelableArrayListExtra<GalleryData>("selectedImages")
                val position = data.getIntExtra("position", 0)

                // A video editor result replaces the item at position, which defaults to 0.
                if (selectedVideo != null) {
                    storeVideoFromEditor(selectedVideo, false, position)
                }
            }
        }
        //Handle camera callback here
        if (requestCode == IntentConstants.captureMediaResult) {
            //On success from camera
            ZAnalyticsUtil.addEvent(
                ZAEvents.ComposeWindowActions.Camera,
                hashMapOf("Media" to if (!mediaPath.first.isNullOrEmpty()) "Image" else "Video")
            )
            // The loading flag is raised before the IO work and cleared in every outcome below.
            presenter.isImagesLoading = true
            CoroutineScope(Dispatchers.IO).launch {
                // Save image or video file path into File for further use
                var file = if (!mediaPath.first.isNullOrEmpty()) File(mediaPath.first!!) else null
                // An image path wins over a video path. A missing or empty file counts as nothing
                // captured.
                var vidFile = if (!mediaPath.second.isNullOrEmpty()) File(mediaPath.second!!) else null
                val list = arrayListOf<ComposeMediaViewModel>()
                if ((file?.length() ?: 0) > 0) {
                    file?.let {
                        // Add image to the compose media list
                        addImageFileToCompose(it, list, 0)
                        //Save image to Gallery
                        val image = BitmapFactory.decodeFile(file.absolutePath)
                        // The captured image is also saved to the gallery, using the Android 10
                        // (Q) method or the legacy one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ZSFileUtils.saveImageInQ(ctx,image)
                        } else {
                            ZSFileUtils.saveImageInLegacy(ctx,image)
                        }
                    }
                    RunOnUiThread(ctx).safely {
                        presenter.isImagesLoading = false
                        addToImageRecyclerView(list)
                    }
                }else if ((vidFile?.length() ?: 0) > 0) {
                    // A captured video is added and saved to the gallery the same way before the
                    // list is shown.
                    vidFile?.let {
                        addVideoFileToCompose(vidFile, list)
                        ZSFileUtils.saveVideo(ctx, vidFile)
                        RunOnUiThread(ctx).safely {
                            presenter.isImagesLoading = false
                            addToImageRecyclerView(list)
                        }
                    }
                } else presenter.isImagesLoading = false
            }
        } else if (requestCode == IntentConstants.imagePickerResultFetch) {
            //Handle image gallery callback here
            presenter.isImagesLoading = true
            // data.data holds a single pick, clipData several. The picker hands back content Uris:
            // they are copied in and sorted into images and videos as shared media are.
            val picked = data?.clipData?.let { c -> (0 until c.itemCount).mapNotNull { c.getItemAt(it).uri } }
            // A single pick arrives in data.data and several in clipData. associateWith keys by
            // Uri, so a Uri picked twice is processed once: 3 picks with one duplicate give 2
            // entries and a count of 2.
            val uris = (data?.data?.let { listOf(it) } ?: picked.orEmpty()).associateWith { contentResolver.getType(it) }
            if (uris.isNotEmpty()) {
                handleMediaFiles(uris, arrayListOf(), uris.size)
            } else {
                // No image selected from gallery
                presenter.isImagesLoading = false
            }
        }
    }
    private var IS_REEL_POST = false

    /**
     * Stores the edited or compressed video on a plain IO scope. StoreVideoUpdate then refreshes
     * the item at position on the main thread, even if storing failed.
     */
    fun storeVideoFromEditor(videoInfo: ArrayList<GalleryData>, isCompressed: Boolean, position: Int) {
        /*Storing Gif/Video from Editor in the background*/
        CoroutineScope(Dispatchers.IO).launch {
            storeVideoInBackground(videoInfo, position, isCompressed)
        }.invokeOnCompletion {
            RunOnUiThread(ctx).safely {
                StoreVideoUpdate(this, position).invoke()
            }
        }
    }

    private fun storeImageFromEditor(data: Intent) {

        /*Storing Image from Editor in the background*/
        val imagePos = data.extras?.getInt("IMGPOS")
        val imagePath = data.extras?.getString("PATH")
        // PATH must be present. The extension is chosen by substring, ignoring case: "a.PNG" gives
        // png, "a.jpeg" gives jpeg, and anything else gives jpg.
        val extension = if (imagePath!!.contains(".png", ignoreCase = true)) {
            "png"
        } else if (imagePath.contains(".jpeg", ignoreCase = true)) {
            "jpeg"
        } else {
            "jpg"
        }
        if (imagePos != null) {
            CoroutineScope(Dispatchers.IO).launch {
                storeImageInBackground(imagePath, extension, imagePos)
            }.invokeOnCompletion {
                RunOnUiThread(this).safely {
                    StoreImageUpdate(this, imagePos).invoke()
                }
            }
        }

    }

    /**
     * Snapshot of the post as loaded, built from acquiredPost and the acquired networks. Link data
     * is copied only when both URL and title exist, and the link alt text only when the thumbnail
     * was posted.
     */
    private fun setOriginalContent(acquiredPost: SocialPostModel, downloadedMediaList: ArrayList<ComposeMediaViewModel>) {

        val content = ComposeContent()
        content.message = acquiredPost.message
        content.selectedNetworks = getContentAcquiredNetworksMap().keys.toList()
        content.is_ig_manual_publish = acquiredPost.isIGManualPublish
        content.is_tt_manual_publish = acquiredPost.isTTManualPublish
        content.networkPostType = acquiredPost.network_post_type
        content.shareToFeed = acquiredPost.shareToFeed
        content.gmbCtaType = acquiredPost.gmbcta
        content.gmbLink = acquiredPost.gmbctalink
        content.geoLocations = acquiredPost.geoLocations
        content.firstComments = acquiredPost.firstComments

        if (acquiredPost.linkURL.length > 0 && acquiredPost.linktitle.length > 0) {
            content.linkTitle = acquiredPost.linktitle
            content.linkContent = acquiredPost.linkdesc
            content.linkUrl = acquiredPost.linkURL
            val linkPreviewMedia = LinkPreviewMedia(acquiredPost.linkMedia.src.replace("http://", "https://"))
            content.linkMedia = linkPreviewMedia
            content.twThumbnail = acquiredPost.postasthumbnail
            if (content.twThumbnail) {
                content.linkMedia.altText = composeViewModel.altText
            }
        }
        // The first media item's source becomes priorityFile; an empty list gives "".
        content.priorityFile = if (downloadedMediaList.isNotEmpty()) downloadedMediaList[0].media.src else ""
        downloadedMediaList.forEach {
            content.media.add(it.media.copy())
        }
        content.pinTitle = acquiredPost.pinterestTitle
        content.pinSrc = acquiredPost.pinterestSrc
        content.pinAltText = acquiredPost.pinterestAltText
        content.boardName = acquiredPost.pinterestBoardName
        content.boardId = acquiredPost.pinterestBoardId
        composeViewModel.setComposeContent(content)
    }

    /**
     * Builds the same kind of snapshot from the current screen state and stores it through
     * setModifiedComposeContent.
     */
    fun setModifiedContent() {

        val content = ComposeContent()
        content.message = this.content.toString()
        linkDescription?.let {
            content.linkUrl = it.link ?: ""
            content.linkTitle = it.title ?: ""
            content.linkContent = it.content ?: ""
            content.linkMedia = it.selectedImage ?: LinkPreviewMedia()
        }
        content.twThumbnail = isTwitterThumbnailChecked
        // Link alt text is kept only while the link thumbnail is checked.
        content.linkMedia.altText = if (isTwitterThumbnailChecked) composeViewModel.altText else ""
        content.priorityFile = if (composeMediaList.isNotEmpty()) composeMediaList[0].media.src else ""
        composeMediaList.forEach { content.media.add(it.media.copy()) }
        // Every media entry gets the shared alt text when alt text is enabled, otherwise an empty
        // string.
        content.media.forEach {
            it.altText = if (presenter.isAltTextEnabled) composeViewModel.altText else ""
        }
        content.selectedNetworks = presenter.selectedChannelMap.keys.toList()

        val gmbCTAData = composeViewModel.gmbCTAData
        if (gmbCTAData.isGMBSelected) {
            content.gmbCtaType = gmbCTAData.ctaType
            content.gmbLink = gmbCTAData.gmbLink
        }

        content.is_ig_manual_publish = isInstaManualPost()
        content.is_tt_manual_publish = isTikTokManualPost()

        if (content.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) || content.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            // 3 marks a reel post, 0 a regular one
            if (IS_REEL_POST) {
                content.networkPostType = NetworkPostType.REELS
            } else {
                content.networkPostType = NetworkPostType.POST
            }
            if (content.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                content.shareToFeed = isShareToFeed
            }
        }

        // First comments are kept only when a selected channel supports them.
        if (content.selectedChannelMap.keys.any { it in AppConstants.FirstComment.SUPPORTED_NETWORK }) {
            content.firstComments = composeViewModel.firstCommentData
        }

        if (content.selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)) {
            val pinterestOptions = composeViewModel.pinOptions
            content.pinTitle = pinterestOptions.title
            content.pinSrc = pinterestOptions.src
            content.pinAltText = pinterestOptions.altText
            content.boardName = currentBoard.boardName
            content.boardId = currentBoard.boardId
        }

        if (presenter.getLocationTaggingSupportedNetworks().isNotEmpty()) {
            content.geoLocations = composeViewModel.geoData
        }
        composeViewModel.setModifiedComposeContent(content)
    }

    // Builds the intent that carries the composed content to the target screen
    fun getPostIntent(objActivity: Any? = null, time: String = ""): Intent {
        // A ScheduleActivity or SmartQActivity argument targets that screen. Anything else gives
        // an empty Intent that only carries the extra.
        val newIntent: Intent
        if (objActivity is ScheduleActivity) {
            newIntent = Intent(this, ScheduleActivity::class.java)
        } else if (objActivity is SmartQActivity) {
            newIntent = Intent(this, SmartQActivity::class.java)
        } else
            newIntent = Intent()
        try {
            val composeContent = ComposeContent()

            for (composeMediaViewModel in composeMediaList) {
                // Edited media lose hasFileId before they are packed.
                if (composeMediaViewModel.media.isEdited) {
                    composeMediaViewModel.media.hasFileId = false
                }
            }
            composeContent.brand_id = presenter.SELECTED_BRAND_ID
            composeContent.message = content.toString()

            if (linkDescription != null) {
                composeContent.linkUrl = (
                    if (linkDescription!!.link != null) linkDescription!!.link else ""
                )
                composeContent.linkTitle = (
                    if (linkDescription!!.title != null) linkDescription!!.title else ""
                )
                composeContent.linkContent = (
                    if (linkDescription!!.content != null) linkDescription!!.content else ""
                )
                composeContent.linkMedia = (
                    if (linkDescription!!.selectedImage != null) linkDescription!!.selectedImage else LinkPreviewMedia()
                )
            }
            composeContent.twThumbnail = isTwitterThumbnailChecked
            if (isTwitterThumbnailChecked) {
                composeContent.linkMedia.altText = composeViewModel.altText
            }

            // For acquired posts, the original model and its ids travel along. Drafts also carry
            // their schedule and repetition fields, with missing values sent as "" or 0.
            if (IS_CONTENT_ACQUIRED) {
                MLog.e("SCHEDULE", acquiredPost.toString())
                composeContent.isContentAcquired = IS_CONTENT_ACQUIRED
                composeContent.acquiredPost = acquiredPost
                composeContent.postId = acquiredPost.postid
                composeContent.messageId = acquiredPost.msgid
                composeContent.oldPostType = acquiredPost.type
                if (composeContent.acquiredPost?.POST_TYPE == SocialPostTypes.DRAFT) {
                    composeContent.scheduleTime = (
                        if (composeContent.acquiredPost
                                ?.scheduledtime != null
                        ) composeContent.acquiredPost?.scheduledtime as String else ""
                    )
                    composeContent.repetitionType = (
                        if (composeContent.acquiredPost
                                ?.repetitionType != null
                        ) composeContent.acquiredPost?.repetitionType as String else ""
                    )
                    composeContent.repetitionStartTime = (
                        if (composeContent.acquiredPost
                                ?.starttime != null
                        ) composeContent.acquiredPost?.starttime as String else ""
                    )
                    composeContent.repetitionDaysWeek = (
                        if (composeContent.acquiredPost
                                ?.daysofweek != null
                        ) composeContent.acquiredPost?.daysofweek as Int else 0
                    )
                    composeContent.repetitionDayMonth = (
                        if (composeContent.acquiredPost
                                ?.dayofmonth != null
                        ) composeContent.acquiredPost?.dayofmonth as Int else 0
                    )
                    if (composeContent.repetitionStartTime!!.length > 0) composeContent.type = (
                        "3"
                    )
                }
            }
            // A non-empty time argument overrides any schedule time set above.
            if (time.length > 0) composeContent.scheduleTime = time

            composeContent.priorityFile = if (composeMediaList.size > 0) composeMediaList.get(0).media.src else ""
            var link = ""
            var shortLink = ""
            // Original and short URLs are joined with commas in linkMap order, so {a→x, b→y} gives
            // linkUrls "a,b" and shortUrls "x,y".
            if (linkMap.isNotEmpty()) {
                for ((key, value) in linkMap) {
                    link += key + ","
                    shortLink += value + ","
                }
                if (link.isNotEmpty() && shortLink.isNotEmpty()) {
                    link = link.substring(0, link.length - 1)
                    shortLink = shortLink.substring(0, shortLink.length - 1)
                }
            }
            composeContent.linkUrls = link
            composeContent.shortUrls = shortLink

            for (composeMediaViewModel in composeMediaList) {
                // Videos with a thumbnail list keep only the default or selected entries. Each
                // kept entry is rebuilt with a timestamped title and the media's width x height.
                if (composeMediaViewModel.media.thumbnailList.size > 0) {
                    val tempList: ArrayList<VideoThumbnailModel> = arrayListOf()
                    tempList.addAll(composeMediaViewModel.media.thumbnailList)
                    composeMediaViewModel.media.thumbnailList.clear()

                    for (videoThumb: VideoThumbnailModel in tempList) {
                        if (videoThumb.isDefault || videoThumb.isSelected) {
                            val title = "SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}"
                            val resolution =
                                "${composeMediaViewModel.media.width}x${composeMediaViewModel.media.height}"

                            var thumbnailSrc: String = videoThumb.thumbnailSrc.orEmpty()

                            // Files over 2 MB are compressed toward 2 MB: a 3 MB file is
                            // compressed and a 1.5 MB file is not. A missing file has length 0 and
                            // is left alone.
                            if (File(thumbnailSrc).length()/1024f/1024 > 2.0f)//Checking Size of the file is grater than 2mb
                                thumbnailSrc = CompressImage(
                                    ctx,
                                    File(thumbnailSrc),
                                    2.0f
                                ).compressImage().absolutePath//Compressing the file
                            // The duration is kept only for SUGGESTED_IMAGE and INT_IMAGE_UPLOAD
                            // entries; other types get "".
                            composeMediaViewModel.media.thumbnailList.add(
                                VideoThumbnailModel(
                                    videoThumb.type,
                                    videoThumb.isSelected,
                                    videoThumb.isDefault,
                                    thumbnailSrc,
                                    title,
                                    resolution,
                                    if (videoThumb.type == VideoThumbnailModel.SUGGESTED_IMAGE || videoThumb.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) videoThumb.duration else ""
                                )
                            )
                        }
                    }
                    // More than one kept entry is reported to analytics as a custom thumbnail
                    // choice.
                    if (composeMediaViewModel.media.thumbnailList.size > 1) {
                        MLog.e(
                            "CUSTOM THUMBNAIL",
                            "User has opted a custom thumbnail"
                        )
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.Compose.CustomThumbnail,
                            hashMapOf(
                                ZAnalyticsConstants.COMPOSE.Events.CUSTOM_THUMBNAIL to ZAnalyticsConstants.COMPOSE.group
                            )
                        )
                    }
                } else if (composeMediaViewModel.media.thumbnail.isNotEmpty()) {
                    // An item with only a thumbnail path gets one entry, marked selected and
                    // default, with duration "0".
                    val src: String = composeMediaViewModel.media.thumbnail
                    val title = "SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}"
                    val resolution =
                        "${composeMediaViewModel.media.width}x${composeMediaViewModel.media.height}"
                    var thumbnailSrc: String = src

                    if (File(thumbnailSrc).length()/1024f/1024 > 2.0f)//Checking Size of the file is grater than 2mb
                        thumbnailSrc = CompressImage(
                            ctx,
                            File(thumbnailSrc),
                            2.0f
                        ).compressImage().absolutePath//Compressing the file

                    composeMediaViewModel.media.thumbnailList.add(
                        VideoThumbnailModel(
                            VideoThumbnailModel.SUGGESTED_IMAGE,
                            true,
                            true,
                            thumbnailSrc,
                            title,
                            resolution,
                            "0"
                        )
                    )

                } else {
                    // Items with neither a thumbnail list nor a thumbnail get the shared alt text
                    // when alt text is enabled.
                    composeMediaViewModel.media.altText =
                        if (presenter.isAltTextEnabled)
                            composeViewModel.altText
                        else ""
                }
                composeContent.attachments.add(composeMediaViewModel)
            }
            // The presenter's live selection map is attached as it is.
            composeContent.selectedChannelMap = presenter.selectedChannelMap
            if (!composeContent.selectedChannelMap.isEmpty())
                ZAnalyticsUtil.addEvent(
                    ZAEvents.ComposeWindowActions.AddChannels,
                    hashMapOf(
                        "SelectedChannelCount" to composeContent.selectedChannelMap.size.toString()
                    )
                )
            //GMB added details
            val gmbCTA = composeViewModel.gmbCTAData
            if (gmbCTA.isGMBSelected) {
                composeContent.gmbCtaType = gmbCTA.ctaType
                composeContent.gmbLink = gmbCTA.gmbLink
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.GMBbutton)
            }
            //Manual IG Post
            composeContent.is_ig_manual_publish = isInstaManualPost()
            //Manual TT Post
            composeContent.is_tt_manual_publish = isTikTokManualPost()
            if (composeContent.is_ig_manual_publish)
                ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.IGManual)
            if (composeContent.is_tt_manual_publish)
                ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.TiktokManual)

            //added postype
            if (composeContent.selectedChannelMap
                    .containsKey(NetworkObject.INSTAGRAM_USER) || composeContent.selectedChannelMap
                    .containsKey(NetworkObject.FACEBOOK_PAGE)
            ) {
                if (isReelPost) {
                    composeContent.networkPostType = NetworkPostType.REELS
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.IGreel)
                } else
                    composeContent.networkPostType = NetworkPostType.POST

                if (composeContent.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                    if (isShareToFeed)
                        ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.IGfeed)
                    composeContent.shareToFeed = isShareToFeed
                }
            }
            //added first comment data
            if (composeContent.selectedChannelMap.keys.any {
                    return@any AppConstants.FirstComment.SUPPORTED_NETWORK.contains(it)
                })
                composeContent.firstComments = composeViewModel.firstCommentData

            // The mention object is built once, for the first selected network that supports
            // mentions, and then the loop stops.
            if (composeContent.selectedChannelMap.isNotEmpty())
                run mentionIteration@{
                    composeContent.selectedChannelMap.entries.forEach {
                        if (AppConstants.Mention.SUPPORTED_NETWORK.contains(it.key)) {
                            composeContent.mentionObject = (
                                presenter.prepareMentionFinalObject(
                                    mComposeBinding.content
                                )
                            )
                            composeContent.msgIndex = presenter.finalMsgIndex
                            return@mentionIteration
                        }

                    }
                }

            // Pinterest options and the current board are sent only when Pinterest is selected.
            if (composeContent.selectedChannelMap.containsKey(
                    NetworkObject.PINTEREST_USER
                )
            ) {
                composeContent.pinTitle = composeViewModel.pinOptions.title
                composeContent.pinSrc = composeViewModel.pinOptions.src
                composeContent.pinAltText = composeViewModel.pinOptions.altText
                composeContent.boardName = currentBoard.boardName
                composeContent.boardId = currentBoard.boardId
            }

            if (presenter.getLocationTaggingSupportedNetworks().isNotEmpty()) {
                composeContent.geoLocations = composeViewModel.geoData
            }
            
            // isApprovals defaults to false when the ViewModel has no value.
            composeContent.isApprovals = composeViewModel.getIsApprovalPost() ?: false
            composeContent.updateType = composeViewModel.postUpdateType
            composeContent.type = acquiredPost.type
            composeContent.calendarId = acquiredPost.calendarId

            composeContent.collaborator = composeViewModel.collaborators

            newIntent.putExtra("COMPOSE_CONTENT", composeContent as Parcelable)

            MLog.e("COMPOSE_CONTENT",composeContent.attachments.toString())
            MLog.e("compose",composeContent.toString())
        } catch (e: Exception) {
            // Any exception is logged and the intent is returned as built so far, which may lack
            // COMPOSE_CONTENT.
            MLog.e("INTENT EXCEPTION",e.toString())
            e.printStackTrace()
        }
        return newIntent
    }

    /**
     * True when no Facebook page, Twitter or Instagram channel is selected and at least one
     * LinkedIn user or page is.
     */
    private fun checkIfOnlyGpAndLnAreSelected(): Boolean {
        return !presenter.selectedChannelMap
            .containsKey(NetworkObject.FACEBOOK_PAGE) && !presenter.selectedChannelMap
            .containsKey(NetworkObject.TWITTER_USER) && !presenter.selectedChannelMap
            .containsKey(NetworkObject.INSTAGRAM_USER) && (presenter.selectedChannelMap
            .containsKey(NetworkObject.LINKEDIN_USER) || presenter.selectedChannelMap
            .containsKey(NetworkObject.LINKEDIN_PAGE))
    }
    /**
     * ImagesFromPickerTask builds the media models on a plain IO scope. Afterwards the main thread
     * appends them, redraws, clears the loading flag and sets media actions; this path does not
     * call doValidations.
     */
    private fun getImagesFromPicker(imageList: ArrayList<GalleryData>, isCompressed: Boolean) {
        val composeMediaViewModels = ArrayList<ComposeMediaViewModel>()

        presenter.isImagesLoading = true
        // Builds the media models off the main thread, then shows them once done
        CoroutineScope(Dispatchers.IO).launch {
            ImagesFromPickerTask(imageList, this@ComposeActivity, composeMediaViewModels, isCompressed).process()
        }.invokeOnCompletion {
            val runOnUiThread = RunOnUiThread(ctx)
            runOnUiThread.safely {
                composeMediaList.addAll(composeMediaViewModels)
                mComposeBinding.imagesRecyclerView.adapter?.notifyDataSetChanged()
                presenter.isImagesLoading = false
                mediaActionValidation()
            }
        }
    }

    /**
     * Sets each item's action button. File videos that are not compressed, while no compression
     * runs, get "Trim" when the maximum duration is exceeded. File images with dimension, pixel or
     * size problems get "resize". Other types are left untouched.
     */
    fun mediaActionValidation() {
        composeMediaList.forEachIndexed { index, composeMediaViewModel ->
            when (composeMediaViewModel.type) {
                MediaTypes.VIDEO_FILE_URI -> {

                    if (!composeMediaViewModel.media.isCompressed && !isVideoCompressing) {
                        MLog.e("Video Validation", "Media is ready")
                        val isSupportVideoCompression =
                            PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
                                .getBoolean("AUTO_COMPRESS_VIDEO", true)
                        val isDurationExceeded = composeMediaViewModel.validationMap.containsValue(
                            ComposeValidationType.VIDEO_MAXIMUM_DURATION)
                        composeMediaViewModel.validationMap.containsValue(
                            ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION)
                        composeMediaViewModel.validationMap.containsValue(
                            ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION)
                        if (isDurationExceeded) {

                            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                                index, "Trim")
                        } else
                            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                                index, "")
                    } else {
                        if (mComposeBinding.imagesRecyclerView.adapter != null)
                            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                                index, "")
                    }
                }
                MediaTypes.IMAGE_FILE_URI -> {
                    if (composeMediaViewModel.validationMap.containsValue(ComposeValidationType.IMAGE_DIMENSIONS)
                        || composeMediaViewModel.validationMap.containsValue(ComposeValidationType.IMAGE_MAX_PIXEL)
                        || composeMediaViewModel.validationMap.containsValue(ComposeValidationType.IMAGE_MAX_SIZE)
                    ) {

                        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                            index, "resize")
                    } else
                        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                            index, "")
                }
            }
        }
    }

    fun startVideoCompression(selectedData: ComposeMediaViewModel, selectedPosition: Int) {
        isVideoCompressing = true
        val mediaSrc = selectedData.media.src
        val inputFile = File(mediaSrc)
        // Output goes to the app's external Movies folder, or to ZSFileUtils.getVideoStoragePath
        // when that is unavailable.
        val videoStoragePath = getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.absolutePath
            ?: ZSFileUtils.getVideoStoragePath()
        val outputDir = File(videoStoragePath)
        outputDir.mkdirs()

        // The output name is prefixed with the time, so input clip.mp4 at 12345 ms becomes
        // t_12345_clip.mp4.
        val inputDisplayName = "t_${Calendar.getInstance().timeInMillis}_" +
                inputFile.nameWithoutExtension + "." + inputFile.extension
        val uri = Uri.fromFile(File(outputDir, inputDisplayName))
        var outputUri = RealPathUtil.realPathFromUriApi19(getMyContext(), uri)
        // When the Uri cannot be resolved to a path, a file path with the same prefix and the
        // input file's name is built instead.
        if (outputUri == null) {
            outputUri = File(outputDir,
                "t_${Calendar.getInstance().timeInMillis}_" +
                        inputFile.path.substring(inputFile.path.lastIndexOf("/") + 1)).absolutePath
        }

        // The presenter reports success, progress and failure through the three lambdas. The
        // item's action button is cleared while it runs.
        presenter.videoCompressionTask(selectedData,
            selectedPosition,
            outputUri!!,
            uri,
            { newList, position -> onVideoCompressionSuccess(newList, position) },
            { progress, position -> onVideoCompressionProgress(progress, position) },
            { message, position -> onVideoCompressionFailure(message, position) })

        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
            selectedPosition, "")
    }

    //triggered when video compression got succeeds
    fun onVideoCompressionSuccess(newList: ArrayList<GalleryData>, selectedPosition: Int) {
        ZAnalyticsUtil.addEvent(ZAEvents.VideoEditorActions.VideoCompressionApplied)
        // Clears the running flag and the progress bar, then stores the result as a compressed
        // video at the same position.
        isVideoCompressing = false
        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateProgress(0f,
            selectedPosition,
            false)
        storeVideoFromEditor(newList, true, selectedPosition)
    }

    //triggered when video compression got in progress
    fun onVideoCompressionProgress(progress: Float, selectedPosition: Int) {
        (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateProgress(progress,
            selectedPosition,
            true)
    }

    //triggered when video compression got failure
    fun onVideoCompressionFailure(message: String, selectedPosition: Int) {
        // Resets the flag, action and progress on the main thread and shows the failure message.
        isVideoCompressing = false
        val runOnUiThread = RunOnUiThread(getMyContext())
        runOnUiThread.safely {
            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateAction(
                selectedPosition, "")
            (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateProgress(
                0f,
                selectedPosition,
                false)
            Toast.makeText(getMyContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun addToImageRecyclerView(list: ArrayList<ComposeMediaViewModel>) {
        RunOnUiThread(this).safely {
            // Runs on the main thread. A non-empty list is appended to; an empty one is replaced
            // by the given list.
            if (composeMediaList.isNotEmpty()) composeMediaList.addAll(list)
            else composeMediaList = list

            // Any media hides the link card and marks it closed.
            if (composeMediaList.isNotEmpty()) {
                linkDescription = null
                mComposeBinding.linkcard.visibility = View.GONE
                presenter.IS_LINK_CLOSED = true
            } else {
                presenter.IS_LINK_CLOSED = false
            }
            // The adapter receives its own copy of the list, so its order can drift from
            // composeMediaList until a drag reassigns the field.
            val tempList = ArrayList(composeMediaList)
            if (mComposeBinding.imagesRecyclerView.adapter == null) {
                mComposeBinding.imagesRecyclerView.adapter =
                    ComposeMultiMediaAdapter(tempList, this)
            } else {
                (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateItems(
                    tempList
                )
            }

            val imageAdapter = (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter?)

            // The adapter and list are stored in the ViewModel so restoreDataOnReload can reuse
            // them.
            composeViewModel.imageAdapter = imageAdapter

            composeViewModel.mediaList = composeMediaList

            mComposeBinding.imagesRecyclerView.adapter?.notifyItemRangeChanged(
                0,
                tempList.size
            )
            doValidations()
        }

    }

    private fun scrollToBottom() {
        // Posted so that the scroll runs after the pending layout pass.
        mComposeBinding.contentscrollview.post {
            mComposeBinding.contentscrollview.fullScroll(View.FOCUS_DOWN)
        }
    }

    // Shows the media limit hints when the post holds only images or only videos
    fun validateConstraintStrings() {
        if ((presenter.hasImage(composeMediaList) && !presenter.hasVideo(composeMediaList)) ||
            (!presenter.hasImage(composeMediaList) && presenter.hasVideo(composeMediaList))
        ) {
            var finalLabel = StringBuilder()
            // The unlimited-media note appears when more than two items are attached.
            val infoLimitUnLimited = if (composeMediaList.size > 2) {
                resources.getString(R.string.compose_media_info_4)
            } else {
                ""
            }

            // The manual-posting note names Instagram, TikTok or both.
            val isManualNetwork = if (isInstaManualPost() || isTikTokManualPost()) {
                when {
                    isInstaManualPost() && isTikTokManualPost() -> {
                        resources.getString(
                            R.string.compose_media_manual_post_msg,
                            "${SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)} and ${
                                SocialNetworkUtil.getNetworkDisplayName(
                                    NetworkObject.TIKTOK
                                )
                            }"
                        )
                    }
                    isInstaManualPost() -> {
                        resources.getString(
                            R.string.compose_media_manual_post_msg,
                            SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                        )
                    }
                    else -> resources.getString(
                        R.string.compose_media_manual_post_msg,
                        SocialNetworkUtil.getNetworkDisplayName(
                            NetworkObject.TIKTOK
                        )
                    )
                }
            } else ""

            if (presenter.hasImage(composeMediaList)) {

                // For image posts, each selected channel except TikTok whose image maxLimit is
                // below the item count adds a bullet. Google My Business and Pinterest get
                // single-image wording; other channels have X replaced by the limit, so a limit of
                // 4 with 6 images shows 4.
                val validationEntry =
                    presenter.selectedChannelMap.filter { it.key != NetworkObject.TIKTOK }.entries
                for (keySelected in validationEntry) {
                    val imageLimit =
                        ImageConfig.getChannelImageConfig(keySelected.key).maxLimit
                    if (composeMediaList.size > imageLimit) {
                        val networkInfo =
                            SocialNetworkUtil.getNetworkDisplayName(
                                keySelected.key,
                                "channel"
                            )
                        val infoLimit = if (keySelected.key == NetworkObject.GOOGLE_MY_BUSINESS_PAGE ||
                            keySelected.key == NetworkObject.PINTEREST_USER
                        )
                            resources.getString(R.string.compose_media_info_1)
                                .replace("X images", "image")
                        else resources.getString(R.string.compose_media_info_1)
                            .replace("X", imageLimit.toString())
                        finalLabel = if (finalLabel.isNotEmpty()) {
                            finalLabel
                                .append("\n")
                                .append("• ")
                                .append(infoLimit).append(" ").append(networkInfo)
                        } else {
                            finalLabel.append("• ").append(infoLimit).append(" ")
                                .append(networkInfo)
                        }
                    }
                }
                // Limit bullets are combined with the unlimited and manual notes; with no text at
                // all, the frame is hidden.
                if (finalLabel.isNotEmpty()) {
                    mComposeBinding.apply {
                        constraintFrame.visibility = View.VISIBLE
                        imageConstraintLabel.visibility = View.VISIBLE
                        val infoFormatUnlimited = if (infoLimitUnLimited.isNotEmpty()) {
                            finalLabel.append(" ").append("\n").append("• ")
                                .append(infoLimitUnLimited).toString()
                        } else {
                            finalLabel.toString()
                        }
                        val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                            infoFormatUnlimited + " \n• $isManualNetwork"
                        } else {
                            infoFormatUnlimited
                        }
                        imageConstraintLabel.text = infoFormatManual
                    }
                } else {
                    if (infoLimitUnLimited.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                                "• $infoLimitUnLimited \n• $isManualNetwork"
                            } else {
                                "• $infoLimitUnLimited"
                            }
                            imageConstraintLabel.text = infoFormatManual
                        }
                    } else if (isManualNetwork.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            imageConstraintLabel.text = "• $isManualNetwork"
                        }
                    } else {
                        mComposeBinding.imageConstraintLabel.visibility = View.GONE
                        mComposeBinding.constraintFrame.visibility = View.GONE
                    }
                }
            } else {
                // For video posts, Google My Business is skipped, and Instagram and Facebook use
                // the reels video config while reels are selected.
                var resultNetworkString = ""
                for (keySelected in presenter.selectedChannelMap) {
                    if (keySelected.key != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                        val isReels = if (keySelected.key == NetworkObject.INSTAGRAM_USER || keySelected.key == NetworkObject.FACEBOOK_PAGE) {
                            isReelsPost()
                        } else {
                            false
                        }
                        // Reels use video config type 3
                        val videoKeyType = if (isReels) NetworkPostType.REELS else NetworkPostType.POST
                        val videoLimit =
                            VideoConfig.getChannelVideoConfig(keySelected.key, videoKeyType).maxLimit
                        // Channels over their video limit are collected into one comma-separated
                        // list such as "A, B", and the label is set to the shared message.
                        if (composeMediaList.size > videoLimit) {
                            val networkInfo = SocialNetworkUtil.getNetworkDisplayName(keySelected.key, "channel")
                            val infoLimit = resources.getString(R.string.compose_media_info_2)
                            resultNetworkString = if (resultNetworkString.isNotEmpty()) {
                                "$resultNetworkString, $networkInfo"
                            } else {
                                networkInfo
                            }
                            finalLabel = StringBuilder(infoLimit)

                        }
                    }

                }
                if (finalLabel.isNotEmpty()) {
                    mComposeBinding.apply {
                        constraintFrame.visibility = View.VISIBLE
                        imageConstraintLabel.visibility = View.VISIBLE
                        val infoFormatUnlimited = if (infoLimitUnLimited.isNotEmpty()) {
                            "• $finalLabel  $resultNetworkString \n" +
                                    "• $infoLimitUnLimited"
                        } else {
                            "• $finalLabel  $resultNetworkString"
                        }
                        val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                            "$infoFormatUnlimited \n• $isManualNetwork"
                        } else {
                            infoFormatUnlimited
                        }
                        imageConstraintLabel.text = infoFormatManual
                    }
                } else {
                    if (infoLimitUnLimited.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                                "• $infoLimitUnLimited \n• $isManualNetwork"
                            } else {
                                "• $infoLimitUnLimited"
                            }
                            imageConstraintLabel.text = infoFormatManual
                        }
                    } else if (isManualNetwork.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            imageConstraintLabel.text = "• $isManualNetwork"
                        }
                    } else {
                        mComposeBinding.imageConstraintLabel.visibility = View.GONE
                        mComposeBinding.constraintFrame.visibility = View.GONE
                    }
                }
            }
        } else {
            // Mixed images and videos, or no media, hide the constraint label.
            mComposeBinding.imageConstraintLabel.visibility = View.GONE
            mComposeBinding.constraintFrame.visibility = View.GONE
        }
    }

    override fun isImagePresent(): Boolean {
        return composeMediaList.isNotEmpty()
    }

    override fun updateImageList(composeMedia: ArrayList<ComposeMediaViewModel>) {
        // Adopts the given list. An empty list also clears the link card, the ViewModel media and
        // adapter, post options, the manual option and alt text.
        composeMediaList = composeMedia
        if(composeMediaList.isEmpty()) {
            linkDescription = null
            mComposeBinding.linkcard.visibility = View.GONE
            presenter.IS_LINK_CLOSED = false
            composeViewModel.mediaList = ArrayList()
            composeViewModel.imageAdapter = null
            clearPostOptions()
            clearManualPostOption()
            composeViewModel.altText = ""
        }
        // Post options apply only to a single video on Instagram (non-manual) or a Facebook page
        presenter.isPostOptionsEnabled = (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && !isInstaManualPost() || presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) && presenter.hasVideo(composeMediaList) && composeMediaList.size == 1
        doValidations()
    }

    /**
     * Turns off post options and clears both reel flags.
     */
    private fun clearPostOptions(){
        presenter.isPostOptionsEnabled = false
        isReelPost = false
        isShareToFeed = false
    }

    /**
     * Unchecks the manual switch and hides the publishing sheet.
     */
    private fun clearManualPostOption(){
        mBinding.publishingOptionDialog.optInstaManual.isChecked = false
        mBinding.publishingOptionFrame.visibility = View.GONE
    }

    override fun updateLinkModel(linkDesc: LinkDescription) {
        // Marks link loading as done and asks the presenter whether the text has links to shorten,
        // before the card is shown on the main thread.
        presenter.isLinkLoading = false
        presenter.checkIfLinkExistsToShorten(content.toString())
        RunOnUiThread(ctx).safely {
            presenter.isFetchingLinkDescription = false
            hideLinkProgress()
            // Previews are ignored while media are attached. A preview with no title, content or
            // images leaves linkDescription null.
            if(composeMediaList.isEmpty()) {
                if (linkDesc.title.isEmpty() && linkDesc.content.isEmpty() && linkDesc.images.isEmpty()) {
                    linkDescription = null
                } else {
                    linkDescription = linkDesc
                    mComposeBinding.linkcard.visibility = View.VISIBLE
                    // A single image hides both arrows.
                    if (linkDesc.images.size == 1) {
                        mComposeBinding.nextImage.visibility = View.GONE
                        mComposeBinding.previousImage.visibility = View.GONE
                    }
                    val linkImageAdapter = LinkImageAdapter(this, linkDesc.images)
                    mComposeBinding.linkImage.adapter = linkImageAdapter
                    mComposeBinding.linkTitle.text = linkDesc.title
                    mComposeBinding.linkContent.text = linkDesc.content

                    // Use the first preview image as the selected one
                    val media = linkDescription?.images?.getOrNull(0)
                    // The first preview image's fields are copied into selectedImage, which must
                    // already exist for the copy to happen.
                    if (media != null) {
                        linkDescription?.selectedImage?.src = media.src
                        linkDescription?.selectedImage?.dimension = media.dimension
                        linkDescription?.selectedImage?.format = media.format
                        linkDescription?.selectedImage?.size = media.size
                    }

                    mComposeBinding.linkImage.addOnPageChangeListener(
                        LinkPreviewPageChangeListener(
                            this
                        )
                    )

                    if(!presenter.selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)){
                        mComposeBinding.twitterThumbnailCheck.visibility=View.GONE
                        mComposeBinding.twitterInfo.visibility= View.GONE
                        mComposeBinding.linkContent.maxLines= 5
                    }

                    // Closing the card marks it closed, drops the thumbnail flag and recalculates
                    // the character limit.
                    mComposeBinding.closelink.setOnClickListener {
                        presenter.IS_LINK_CLOSED = true
                        linkDescription = null
                        isTwitterThumbnailChecked = false
                        mComposeBinding.linkcard.visibility = View.GONE
                        updateCharLimit()
                    }
                    if (linkDescription?.images?.isEmpty() == true) {
                        mComposeBinding.twThumbnailFrame.visibility = View.GONE
                        mComposeBinding.linkImageFrame.visibility = View.GONE
                    } else {
                        mComposeBinding.twThumbnailFrame.visibility = View.VISIBLE
                        mComposeBinding.linkImageFrame.visibility = View.VISIBLE
                    }
                    // The arrows stop at the first and last image.
                    mComposeBinding.previousImage.setOnClickListener {
                        val position = mComposeBinding.linkImage.currentItem
                        if (position != 0)
                            mComposeBinding.linkImage.setCurrentItem(position - 1)
                    }

                    mComposeBinding.nextImage.setOnClickListener {
                        val position = mComposeBinding.linkImage.currentItem
                        if (position != linkDesc.images.size - 1)
                            mComposeBinding.linkImage.setCurrentItem(position + 1)
                    }
                }
            }
        }
    }

    override fun updateLinkModelFailure(error: String) {
        presenter.isLinkLoading = false
        MLog.e("ComposeActivity",error)
        RunOnUiThread(ctx).safely {
            hideLinkProgress()
        }
        // The shorten check still runs after a failed preview.
        presenter.checkIfLinkExistsToShorten(content.toString())
    }

    override fun isLinkContainerEmpty(): Boolean {
       // The container counts as empty whenever the link card is not visible.
       return mComposeBinding.linkcard.visibility != View.VISIBLE
    }

    /**
     * Inverse of expandLinks. ® is written as %C2%AE before lookup because that is the form used
     * for linkMap keys, and each original URL is replaced by its short form. With the cursor at 40
     * and a 26-character URL at 5 shortened to 6 characters, the cursor moves to 20.
     */
    override fun updateLinksInTextArea() {
        val spannableStringBuilder = SpannableStringBuilder(mComposeBinding.content.text)
        var text = spannableStringBuilder.toString()
        var position=mComposeBinding.content.selectionStart
        mComposeScope.launch(Dispatchers.IO) {
            try {
                // Shortening is marked finished before the text is rewritten.
                presenter.isShorteningLink = false
                if (linkMap.isNotEmpty()) {
                    // Swap each known link for its mapped form, shifting the cursor past replaced words
                    text.replace("\n", " ").split(" ").forEach { wordInString ->
                        val word = wordInString.replace("®", "%C2%AE")
                        if (linkMap.get(word) != null) {
                            val replacementWord = linkMap.get(word) ?: wordInString
                            MLog.v(
                                "updateLinksInTextArea",
                                "updateLinksInTextArea " + replacementWord + " ==> replacementWord ==> " + word + ", Original - " + wordInString
                            )
                            val start = spannableStringBuilder.indexOf(wordInString)
                            val end = start + wordInString.length
                            val lengthBeforeUrlReplacement = wordInString.length
                            val lengthAfterUrlReplacement: Int = replacementWord.length
                            val newLength = lengthAfterUrlReplacement - lengthBeforeUrlReplacement
                            if (start <= position && end<=position) {
                                position += newLength
                            }
                            spannableStringBuilder.replace(start, end, replacementWord)
                            MLog.v(
                                "updateLinksInTextArea",
                                "updateLinksInTextArea Text ==> " + spannableStringBuilder + " ==> start ==> " + start + ", end - " + end
                            )

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.v("updateLinksInTextArea", "updateLinksInTextArea Exception " + Unit)
            }
        }.invokeOnCompletion {
            // Text and cursor are applied on the main thread after the IO work, even if it threw.
            RunOnUiThread(this).safely {
                mComposeBinding.content.setText(spannableStringBuilder)
                mComposeBinding.content.setSelection(position)
            }
        }
    }

    override fun expandFailure(error: String) {
        MLog.e("ComposeActivity", error)
        presenter.isShorteningLink = false
    }

    override fun updateLinksInTextAreaFailure(error: String) {
        MLog.e("ComposeActivity", error)
        presenter.isShorteningLink = false
    }

    override fun showLinkProgress() {
        RunOnUiThread(this).safely {
            mContentBinding.linkProgress.visibility = View.VISIBLE
        }
    }

    override fun hideLinkProgress() {
        RunOnUiThread(this).safely {
            mContentBinding.linkProgress.visibility = View.GONE
        }
    }

    override fun getImagesList(): ArrayList<ComposeMediaViewModel> {
        return composeMediaList
    }

    /**
     * Image editor fragments in composeFrame take the back press first. Otherwise, brands that
     * allow drafts get a save or continue-editing dialog depending on whether publishing is
     * enabled, and other brands leave directly.
     */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.composeFrame)
        KeypadUtil().hideKeyboard(this)
        if (current is CropImageFragment)
            onBackPressedDispatcher.onBackPressed()
        else if (current is FilterFragment)
            onBackPressedDispatcher.onBackPressed()
        else if (current is AutoFilterFragment)
            onBackPressedDispatcher.onBackPressed()
        else if (currentBrand.is_draft_allowed)
            if (mContentBinding.publishLabel.isEnabled) openSaveToDraftsDialog()
            else openContinueEditingDialog()
        else
            onBackPressedDispatcher.onBackPressed()
    }

    private fun openSaveToDraftsDialog() {
        // Only valid content is offered for saving; otherwise the screen closes at once. Saving
        // runs on IO through SaveDraftAction.
        if (presenter.checkIfValidContent(content.toString(), selectedImagesCount))
            DialogSaveDraft(this, {
                ZAnalyticsUtil.addEvent(
                    ZAEvents.ComposeWindowActions.Draft,
                    hashMapOf("Action" to "SaveToDrafts")
                )
                mComposeScope.launch(Dispatchers.IO) {
                    SaveDraftAction(this@ComposeActivity).saveDraft()
                }
            }, {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.ExitWithoutSave)
                finish()
            }).show()
        else
            finish()
    }

    private fun openContinueEditingDialog(){
        if (presenter.checkIfValidContent(content.toString(), selectedImagesCount))
            DraftContinueDialog(this){
                finish()
            }.show()
        else
            finish()
    }

    /**
     * The defaults clear the icon and the text. The colour changes only when a string is given.
     */
    private fun updateCharCountView(
        resource: Int = 0,
        text: String = "",
        colorString: String = ""
    ) {
        mComposeBinding.charcountimage.setImageResource(resource)
        mComposeBinding.charcount.text = text
        if (colorString.isNotEmpty())
            mComposeBinding.charcount.setTextColor(Color.parseColor(colorString))
    }

    override fun updateCharLimit() {
        updateProceedButton("updateCharLimit")
        presenter.lastCharValidationLength.observe(this) { charDiff ->
            val characterConfig: ChannelCharacterConfig? =
                CharacterConfig.getCharacterConfig(presenter.lastCharValidationNetwork)
            MLog.e("VALIDATION_CHECK", "updateCharLimit $characterConfig")
            characterConfig?.let {
                val positiveIcon = it.positiveRangeIcon
                val negativeIcon = it.errorRangeIcon
                val limit = it.limit
                // Remaining characters equal the limit minus charDiff for the last validated
                // network: 0 to 20 shows a blue count, below 0 a red count, and more than 20
                // clears it. With a limit of 280, a charDiff of 270 shows 10, 290 shows -10, and
                // 100 clears the counter.
                val onTrackCharLength = (limit - charDiff)
                if (onTrackCharLength in 0..20)
                    updateCharCountView(positiveIcon, onTrackCharLength.toString(), "#506DFD")
                else if (onTrackCharLength < 0)
                    updateCharCountView(negativeIcon, onTrackCharLength.toString(), "#f74949")
                else
                    updateCharCountView()

                MLog.e("VALIDATION_CHECK", "validationsMap ${presenter.validationsMap}")
                // A character overflow keeps proceed disabled, whatever the earlier validation
                // said.
                if (presenter.validationsMap.containsKey(ComposeValidationType.EXCEED_LIMIT))
                    isProceedEnabled = false
            } ?: updateCharCountView()
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout listener is attached only while the screen is resumed.
        mBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }

    override fun onPause() {
        mBinding.root.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        try {
            KeypadUtil().hideKeyboard(this)
        } catch (e: Exception) {
            MLog.e("COMPOSE PAUSE", e.toString())
        }
        super.onPause()
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

    override fun onDestroy() {
        try {
            KeypadUtil().hideKeyboard(this)
        } catch (e: Exception) {
            MLog.e("COMPOSE CONTENT DESTROY", e.toString())
        }
        KeypadUtil().hideKeyboard(this)
        // The reel flags are kept in the ViewModel so restoreDataOnReload can restore them after
        // recreation.
        composeViewModel.shareToFeed = isShareToFeed
        composeViewModel.reelPost = isReelPost
        super.onDestroy()
    }

    override fun getMyContext(): Context {
        return this
    }

    private fun setupPermissions(doSomething: () -> Unit) {
        // The action is stored in dothis and passed to checkAppPermissions with the request code;
        // onRequestPermissionsResult runs dothis after a grant.
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    private fun setupCameraPermissions(doSomething: () -> Unit) {
        // Same pattern for the single camera permission.
        dothis = doSomething
        checkSinglePermission(
            dothis,
            Manifest.permission.CAMERA,
            CAMERA_PERMISSIONS_REQUEST_CODE
        )
    }

    override fun openComposeLoader() {
        RunOnUiThread(this).safely {
            // The dialog is built only once. Every call hides the publish button and shows the
            // progress view.
            if (dialog == null) {
                dialogBinding = DialogComposeProgressBinding.inflate(layoutInflater)
                dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
                dialog?.setContentView(dialogBinding!!.root)
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
                // When the dialog appears, the reveal animation starts from the publish progress
                // view.
                dialog!!.setOnShowListener {
                    try {
                        ViewUtils.revealShow(
                            mContentBinding.publishProgress.rootView,
                            dialogBinding!!.root,
                            true, dialog!!
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                val window = dialog?.window
                val wlp = window?.attributes
                wlp?.gravity = Gravity.CENTER
                // Clears FLAG_BLUR_BEHIND so the window behind is not blurred.
                wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
                window?.attributes = wlp
                dialog!!.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                dialogBinding!!.tvStaus.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
                dialog?.show()
            }
            mContentBinding.publish.visibility = View.GONE
            mContentBinding.publishProgress.visibility = View.VISIBLE
        }
    }

    override fun openPostStatusDialog(message: String) {

        RunOnUiThread(this).safely {
            dialogBinding?.tvStaus?.text = message
            dialogBinding?.tvClose?.setOnClickListener {
                dialog?.dismiss()
                dialogBinding = null
                dialog = null
                finishAffinity()
            }
            // A failure is detected by the exact failure string or by a case-sensitive "failed" in
            // the message. Only then does the close button show, and closing calls finishAffinity.
            if (message == resources.getString(R.string.main_action_failed) || message.contains("failed")) {
                dialogBinding?.lavProgress?.setAnimation(R.raw.failed_animation)
                dialogBinding?.tvClose?.visibility = View.VISIBLE
            } else {
                dialogBinding?.lavProgress?.setAnimation(R.raw.success_animation)
                dialogBinding?.tvClose?.visibility = View.GONE
                // Closes the status dialog once the success animation has played
                dialogBinding?.lavProgress?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // On success, the dialog closes and the screen finishes when the animation
                    // ends.
                    override fun onAnimationEnd(animation: Animator) {
                        dialog?.dismiss()
                        dialogBinding = null
                        dialog = null
                        finish()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }
            dialogBinding?.lavProgress?.playAnimation()
            dialogBinding?.lavProgress?.repeatCount = 0
            dialogBinding?.lavProgress?.loop(false)
            // The publish button comes back once the status is shown.
            closeComposeLoader()
        }
    }

    override fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>) {
        RunOnUiThread(this).safely(PostResponseDialogAction(postResponseList,this))
    }

    override fun closeComposeLoader() {
        RunOnUiThread(this).safely {
            mContentBinding.publish.visibility = View.VISIBLE
            mContentBinding.publishProgress.visibility = View.GONE
        }
    }

    /**
     * Adds the post to the draft live data
     */
    override fun addDraftToLiveData(postModel: SocialPostModel) {

        draftLiveData.addDraft(postModel)

    }
    override fun updateError(error: String) {
        RunOnUiThread(this).safely {
            // The incoming error text is not shown; a fixed portal-switching message is shown
            // instead.
            Toast.makeText(this, resources.getString(R.string.label_portal_switching_failed), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Handles the photos and camera permission results
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(
                    this,
                    permissions,
                    grantResults
                )
            ) {
                // The stored action runs only after a grant; a denial opens a dialog asking for
                // access.
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(
                    this,
                    "To continue, give Zoho Social access to your Photos."
                ).show()
            }
        } else if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(
                    this,
                    permissions,
                    grantResults
                )
            ) {
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(this, "To continue, give Zoho Social access to your Camera.").show()
            }
        }
    }

    fun addImageFileToCompose(file: File, list: java.util.ArrayList<ComposeMediaViewModel>, order:Int) {
        val bitmap = ZSFileUtils.getBitmapFromFile(this, file)

        // Width and height come from the decoded bitmap, or 0 when decoding fails. order becomes
        // photoId.
        val tempComposeMedia =
            ComposeMediaViewModel(
                MediaTypes.IMAGE_FILE_URI,
                ComposeMedia(
                    file.absolutePath,
                    photoId = order,
                    width = bitmap?.width?:0,
                    height = bitmap?.height?:0
                )
            )
        list.add(tempComposeMedia)
    }

    fun addVideoFileToCompose(file: File, list: java.util.ArrayList<ComposeMediaViewModel>) {
        try{
            // Reads size, duration and codec, and makes a first-frame thumbnail. Any failure is
            // logged and nothing is added.
            val videoProperties = VideoUtil.getVideoPropertiesFromUri(this, file)
            val videoOptions = VideoOptions(this)
            val topic = videoOptions.getVideoCodec(file.absolutePath)
            val defaultThumbnailImage = getDefaultThumbnail(file)
            val tempComposeMedia =
                ComposeMediaViewModel(
                    MediaTypes.VIDEO_FILE_URI, ComposeMedia(
                        file.absolutePath,
                        defaultThumbnailImage,
                        photoId = 101,
                        width = videoProperties.width,
                        height = videoProperties.height,
                        duration = videoProperties.duration,
                        videoCodec = topic
                    )
                )
            list.add(tempComposeMedia)
        }catch (e: Exception) {
            MLog.e("addVideoError",e.stackTrace.toString())
        }
    }

    fun getDefaultThumbnail(file: File): String {

        var bitmap: Bitmap?
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(FileInputStream(file.absolutePath.toString()).fd)

        // Tries an exact frame at time 0 first, then the nearest sync frame.
        bitmap = mediaMetadataRetriever.getFrameAtTime(
            0,
            MediaMetadataRetriever.OPTION_CLOSEST
        )
        if (bitmap == null) {

            bitmap = mediaMetadataRetriever.getFrameAtTime(
                0,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )

        }

        // The thumbnail is written to the external cache directory as thumb_<millis>_0.jpg. The
        // quality argument is ignored for PNG. Write errors are printed and the path is returned
        // anyway.
        val thumbFilePath =
            ctx.externalCacheDir!!.absolutePath.toString() + "/thumb_" + Calendar.getInstance().timeInMillis + "_0" + ".jpg"
        try {
            FileOutputStream(thumbFilePath).use { out ->
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return thumbFilePath
    }

    private val MANUAL_PUBLISH_DEFAULT_HELP_LINK = "https://help.example/portal/en/kb/social/faqs/instagram-publishing/articles/manual-publishing#Publishing_an_Instagram_Post"

    private fun restoreDataOnReload() {
        // ViewModel values win only when they exist: null reel flags and empty media or channel
        // lists keep the current values.
        isShareToFeed = composeViewModel.shareToFeed ?: isShareToFeed
        isReelPost = composeViewModel.reelPost ?: isReelPost

        composeViewModel.mediaList.let {
            if (it.isNotEmpty()) composeMediaList = it
        }

        composeViewModel.channelList.let {
            if (it.isNotEmpty()) presenter.channelslist = it
        }

        composeViewModel.channelAdapter?.let {
            mContentBinding.channelsRecyclerView.adapter = it
        } ?: let {
            mContentBinding.channelsRecyclerView.adapter = ChannelsAdapter()
        }

        // Restored text gets arrow-key link movement again.
        composeViewModel.getContent()?.let {
            mComposeBinding.content.text = it
            presenter.setArrowLinkMovement(mComposeBinding.content)
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // Asks the runtime for garbage collection when the system reports low memory.
            System.gc()
            Runtime.getRuntime().gc()
        } catch (er: Exception) {
            er.printStackTrace()
        }
    }
    override fun next() {
        // Does nothing while the subscription is active.
        if(!hasActiveSubscription) {
            startActivity(Intent(this, PauseSubscriptionActivity::class.java).putExtra("ISADMIN", isAdminUser))
            closeScreen()
        }
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Three-value media classification, with UNDEFINED for anything that is neither an image nor a
     * video.
     */
    enum class MediaType {
        UNDEFINED,
        IMAGE,
        VIDEO
    }

    override fun setIsAdminUser(isAdminUser: Boolean) {
        this.isAdminUser = isAdminUser
    }

    override fun setHasActiveSubscription(hasActiveSubscription: Boolean) {
        this.hasActiveSubscription = hasActiveSubscription
    }

    /**
     * Empty implementations; these contract callbacks change nothing on this screen.
     */
    override fun setContentSize(contentLength: Int) {}

    override fun showDeadEnd() {}

    private fun readRCValues() {
        // Requests the help-doc and Twitter feature values with empty defaults. Results arrive in
        // remoteConfigOnSuccess or remoteConfigOnFailure.
        val rcValuesToFetch: HashMap<String, String> = hashMapOf(
            RemoteConfig.RCConfigConstant.IG_MANUAL_HELP_DOC.key to "",
            RemoteConfig.RCConfigConstant.TWITTER_V1_FEATURES.key to ""
        )
        RemoteConfig.readValues(rcValuesToFetch, this)
    }

    override fun remoteConfigOnSuccess(resultMap: HashMap<String, String>) {
        try {
            // Both values are JSON strings. A missing "link" gives "", which the Learn more
            // handler then ignores, and a parse error leaves the earlier values in place.
            val helpLinkRCValue = resultMap[RemoteConfig.RCConfigConstant.IG_MANUAL_HELP_DOC.key].orEmpty()
            val twitterDataString = resultMap[RemoteConfig.RCConfigConstant.TWITTER_V1_FEATURES.key].orEmpty()

            if (helpLinkRCValue.isNotEmpty()) {
                val rcJSONObject = JSONObject(helpLinkRCValue)
                mHelpLink = rcJSONObject.optString("link", "")
            }

            if(twitterDataString.isNotEmpty()) {
                val twitterRcJSONObject = JSONObject(twitterDataString)
                mIsTwitterVideoThumbnailEnabled = twitterRcJSONObject.optBoolean("is_video_thumbnail_enabled", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun remoteConfigOnFailure(message: String) {
        mHelpLink = MANUAL_PUBLISH_DEFAULT_HELP_LINK
        mIsTwitterVideoThumbnailEnabled = false
    }

    override fun isTwitterVideoThumbnailEnabled(): Boolean {
        return mIsTwitterVideoThumbnailEnabled
    }

    override fun onBoardFetchSuccess(boardInfo: BoardInfo) {
        updateBoardInfo(boardInfo)

        // An empty list leaves currentBoard as the empty Board set by updateBoardInfo. New posts
        // use the first board. Edited posts use the board with the saved Pinterest id, falling
        // back to the first: saved id b2 in [b1, b2] picks b2, and saved id b9 picks b1.
        if (boardList.isNotEmpty()) {
            if (!isContentAcquiredStatus()) {
                currentBoard = boardList.first()
            } else {
                val content = getAcquiredContent()
                var boardToBeSet: Board? = null
                if (content.pinterestBoardId.isNotEmpty()) {
                    boardToBeSet =
                        boardList.firstOrNull { it.boardId == content.pinterestBoardId }
                            ?: boardList.first()
                } else {
                    boardToBeSet = boardList.first()
                }

                currentBoard = boardToBeSet
            }

            currentBoard.isSelected = true
        }
    }

    override fun onBoardFetchFailure(message: String) {
        try {
            // first throws NoSuchElementException when no Pinterest channel exists, and the catch
            // absorbs it. Otherwise Pinterest boards are marked unavailable, and a message
            // containing "reconnect" also marks the channel disconnected.
            if(presenter.channelslist.isNotEmpty()) {
                presenter.channelslist.first { it.network == NetworkObject.PINTEREST_USER }.isBoardsAllowed = false
                if(message.contains("reconnect")) {
                    presenter.channelslist.first { it.network == NetworkObject.PINTEREST_USER }.isChannelConnected = false
                }
            }
        } catch(er: Exception) {
            er.printStackTrace()
        }
    }

    /**
     * Replaces the boards and cursor and clears the board, so onBoardFetchSuccess must choose
     * again.
     */
    fun updateBoardInfo(boardInfo: BoardInfo) {
        boardList = boardInfo.boards
        boardCursor = boardInfo.cursor
        currentBoard = Board()
    }

    override fun showMentionInfoPopup(mentionList: ArrayList<MentionTagInfo>) {
        // An open mention suggestion popup is hidden and its reference dropped first.
        presenter.mentionDialog?.let {
            if (it.isShowing()) {
                presenter.mentionDialog?.hidePopup()
                presenter.mentionDialog = null
            }
        }
        // Only one info popup is shown at a time. The reference is cleared 500 ms after a dismiss,
        // so calls in that window are ignored, and the editor gets focus and the keyboard back.
        if (presenter.infoTagFragment == null) {
            presenter.infoTagFragment = (
                MentionsInfoTagFragment(mentionList, true, presenter.selectedChannelMap)
            )
            presenter.infoTagFragment?.setCallBack(MentionInfoCallBack(mentionList,this))
            presenter.infoTagFragment?.setOnDismissListener(object: MentionsInfoTagFragment.OnDismissCallback{
                override fun onDismiss() {
                    Handler(Looper.getMainLooper()).postDelayed({
                        presenter.infoTagFragment = null
                    }, 500)

                    mComposeBinding.content.requestFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(mComposeBinding.content, InputMethodManager.SHOW_IMPLICIT)
                }

            })
            presenter.infoTagFragment?.show(supportFragmentManager, "MentionTagInfo")
        }
    }

    /**
     * Maps the three rotated EXIF orientation codes to degrees; mirrored and unknown codes give 0.
     */
    private fun exifToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }
    }

    fun handleMediaFiles(
        uris: Map<Uri, String?>,
        mediaList: ArrayList<ComposeMediaViewModel>,
        count: Int
    ) {
        val shouldInflate = Ref.BooleanRef()
        val currentMediaCount = composeMediaList.size
        // Keeps only Uris whose MIME type contains "image" or "video"; a null type is dropped.
        val imageAndVideoUris = LinkedHashMap<Uri, String?>().apply {
            uris.filterValues { it?.contains("image") == true || it?.contains("video") == true }.forEach { (k, v) ->
                this[k] = v
            }
        }

        // At most 10 media items in total; the rest are dropped
        val filesToBeProcessed = LinkedHashMap<Uri, String?>()
        // The cap uses the passed count, not the filtered size. With 7 attached and a count of 5,
        // the total exceeds 10, so a toast shows and only the first 3 filtered Uris are kept. With
        // 10 already attached, nothing is processed.
        if (currentMediaCount + count <= 10) {
            filesToBeProcessed.putAll(imageAndVideoUris)
        } else {
            RunOnUiThread(ctx).safely {
                Toast.makeText(
                    applicationContext,
                    resources.getString(com.zoho.zohosocial.R.string.compose_media_limit_exceeded_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
            val remainingCapacity = 10 - currentMediaCount
            if (remainingCapacity != 0) {
                imageAndVideoUris.forEach { (uri, mimeType) ->
                    if (filesToBeProcessed.size < remainingCapacity) {
                        filesToBeProcessed[uri] = mimeType
                    }
                }
            }
        }

        if (filesToBeProcessed.isNotEmpty()) {
            // Processing runs off the main thread. The completion handler runs whether it
            // finishes, fails or is cancelled, then switches to Main so updateMediaFiles can
            // touch views.
            mComposeScope.launch(Dispatchers.Default) {
                // HandleMediaFilesTask fills mediaList and shouldInflate on Dispatchers.Default,
                // and updateMediaFiles applies them on Main.
                HandleMediaFilesTask(filesToBeProcessed, this@ComposeActivity, mediaList, shouldInflate).process()
            }.invokeOnCompletion {
                mComposeScope.launch(Dispatchers.Main) {
                    this@ComposeActivity.updateMediaFiles(mediaList, shouldInflate)
                }
            }
        } else {
            // With nothing to process, the loading flag is cleared on the main thread.
            RunOnUiThread(this).safely {
                presenter.isImagesLoading = false
            }
        }
    }

    /**
     * Shows CustomizeImageFragment on the main thread under the CUSTOMIZEIMAGE tag, with a
     * MEDIALIST argument.
     */
    fun showCustomizeImageFragment() {
        RunOnUiThread(this).safely {
            CustomizeImageFragment().apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList("MEDIALIST", mediaList)
                arguments = bundle
                this@ComposeActivity.supportFragmentManager.let { fragmentManager ->
                    show(fragmentManager, "CUSTOMIZEIMAGE")
                }
            }
        }
    }

}
