/*
 * Runs the story composer: it gathers up to 10 images or videos from the picker, camera, editors,
 * share intents or an existing post passed in extras, and sends them to Facebook pages or
 * Instagram as a story. composeMediaList holds the media in order, and the StoriesMediaAdapter
 * (given copies) and ComposeViewModel mirror it so a recreated activity can restore it. The
 * presenter owns brand, channel and validation state, and after every media or channel change
 * validateConstraintStrings, initFooterView and updateProceedButton recompute the warnings, the
 * manual-publish switch and the publish button. getPostIntent packs the current state into a
 * ComposeContent, which the presenter publishes or which Schedule and SmartQ screens return
 * through onActivityResult.
 */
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
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.ViewModelProvider
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.dialogs.portalselection.PortalSelectionFragment
import com.zoho.zohosocial.compose.main.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.databinding.DialogConfirmPublishingSwitchOptionBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.dialogs.CustomQSlotDialog
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.common.setSingleClickListener
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.dialogs.ProceedFragment
import com.zoho.zohosocial.compose.dialogs.channelselection.ChannelSelectionFragment
import android.graphics.Paint
import android.net.Uri
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SentenceFormatter
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.dialogs.brandselection.BrandSelectionFragment
import com.zoho.zohosocial.databinding.DialogComposeConstraintsBinding
import android.animation.Animator
import android.view.Gravity
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.dialogs.story.AddStoryCaptionFragment
import com.zoho.zohosocial.databinding.DialogNoAllowedBrandsBinding
import android.os.Handler
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoOptions
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoUtil
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.VideoConfig
import java.io.File
import java.util.ArrayList
import java.util.Collections
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import android.os.Parcelable
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.dialogs.DialogSaveDraft
import com.zoho.zohosocial.compose.dialogs.DraftContinueDialog
import com.zoho.zohosocial.compose.data.ApproverUserModel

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
class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack,
    ApprovalPostsContract{
    /**
     * Request code that ties the checkAppPermissions call in setupPermissions to
     * onRequestPermissionsResult; only results carrying 101 run the stored dothis action.
     */
    private val PERMISSIONS_REQUEST_CODE: Int = 101
    /**
     * Starts true and is changed only through setHasActiveSubscription. handleActions processes a
     * share only while it is true, and next() opens the pause screen when it is false.
     */
    private var hasActiveSubscription: Boolean = true
    /**
     * Set through isIGBusiness(); initFooterView forces manual publishing when it is false and the
     * brand has no direct Instagram login.
     */
    private var isIGBusiness: Boolean = true
    /**
     * Set through updateChannelStatus; when false, initFooterView forces manual publishing and
     * shows the disconnected-channel instruction.
     */
    private var isChannelConnected: Boolean = true
    /**
     * Turned on by handleActions for any incoming action intent. It goes into
     * ComposeContent.isSharedExtension, and onActivityResult reads it to choose between posting
     * here and handing the result to MainActivity, resetting it to false either way.
     */
    var isShareExtension: Boolean = false
    private var isAdminUser: Boolean = false
    /**
     * One-shot guard for the manual-publish switch listener: while true, the next checked-change
     * event is ignored and the flag is cleared, so exactly one event is skipped.
     */
    private var ignoreNextChange: Boolean = false
    /**
     * Built once in onCreate and only shown or dismissed later by showPortalChangeDialog and
     * hidePortalChangeDialog, so those must not run before onCreate.
     */
    private lateinit var portalSwitchDialog: Dialog
    /**
     * Full-screen publish progress dialog, created lazily by openComposeLoader and reused while
     * non-null; openPostStatusDialog sets it and dialogBinding back to null when it closes, so the
     * next publish builds a fresh one.
     */
    internal var dialog: Dialog? = null
    lateinit var ctx: Context
    /**
     * Holds the most recent permission-gated action; each setupPermissions call overwrites it, so
     * after a grant only the latest request runs.
     */
    lateinit var dothis: () -> Unit
    lateinit var mBinding: ActivityComposeStoryBinding
    /**
     * Activity-scoped view model that outlives recreation; it caches the media list, channel list
     * and both adapters that restoreDataOnReload and initImagesRecyclerView reattach.
     */
    var composeViewModel: ComposeViewModel? = null
    /**
     * The story's media in display order. addToImageRecyclerView marks the first item as the
     * priority file, and handleMediaFiles plus the add-story button keep it at 10 items at most.
     */
    var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    /**
     * Replaced by a new ProgressDialog on every showCustomQLoading call; hideCustomQLoading
     * dismisses only the most recent one.
     */
    lateinit var pd: ProgressDialog
    /**
     * Assigned in onCreate from an IO coroutine and again in handleActions; onBackPressed,
     * initHeaderView and initFooterView read its permission flags.
     */
    lateinit var currentBrand: RBrand
    /**
     * Sent to ComposeMoreOptionsFragment as the APPROVALPOSTUPDATE argument; manageIntents sets it
     * from the approval status of the incoming post.
     */
    var isApprovalPost = false
    private lateinit var draftLiveData: DraftLiveViewModel
    internal var dialogBinding: DialogComposeProgressBinding? = null
    /**
     * True when the screen edits an existing post rather than using it as a template (EDITNEW
     * absent or false); getPostIntent then copies the post's ids and old type into the content.
     */
    var IS_CONTENT_ACQUIRED: Boolean = false
    /**
     * Empty model until manageIntents fills it; getPostIntent copies its type and calendarId into
     * every post, so with no acquired post those come from a blank model.
     */
    var acquiredPost: SocialPostModel = SocialPostModel()
    /**
     * Set by proceed() and onApproversFetchFailed(); the publish buttons offer the approval
     * options fragment only while it is true.
     */
    var isApproversFetchSucceeded = false
    /**
     * Network id to channel for the networks of the acquired post, filled Facebook page first,
     * then Instagram; a value is null when presenter.channelMap had no channel for that network.
     */
    var composeAcquiredNetworks: LinkedHashMap<Int, RChannel?> = LinkedHashMap()
    /**
     * Created on first access, which is presenter.initLists inside initViews during onCreate.
     */
    val presenter by lazy {
        ComposeStoryPresenterImpl(this)
    }
    val approvalPostPresenter by lazy {
        ApprovalPostsPresenterImpl(this)
    }
    /**
     * Both delegates have empty change handlers, so these properties act as plain Booleans;
     * isInstaManual decides whether an Instagram story is published manually, with all media, or
     * directly, with only the first media.
     */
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
     * Runs when the activity object is constructed, before onCreate, so the named native library
     * is loaded before any of its native methods are used.
     */
    init {
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Builds the binding and view models, starts the brand load, reads launch extras only on a
     * fresh start, initialises the views and the portal dialog, handles share actions, then wires
     * the click and switch listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityComposeStoryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this
        draftLiveData = ViewModelProvider(this).get(DraftLiveViewModel::class.java)
        composeViewModel = ViewModelProvider(this).get(ComposeViewModel::class.java)

        // The brand lookup runs off the main thread, and the rest of onCreate continues without
        // waiting for it to finish.
        CoroutineScope(Dispatchers.IO).launch {
            val currentBrandId = SessionManager(getMyContext()).currentBrandId
            currentBrand = SessionManager(getMyContext()).getCurrentBrand(currentBrandId)
        }

        // Extras are read only on first creation; after recreation the media and channels come
        // back from composeViewModel through restoreDataOnReload, so shared files are not added
        // twice.
        if (savedInstanceState == null) {
            manageIntents(intent)
        }

        initViews()

        // The portal-switch loader cannot be cancelled by back or outside touches, so it stays up
        // until hidePortalChangeDialog dismisses it.
        portalSwitchDialog = Dialog(ctx)
        portalSwitchDialog.setContentView(R.layout.dialog_main_loading)
        portalSwitchDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        portalSwitchDialog.findViewById<TextView>(R.id.title).also {
            it.text = resources.getString(R.string.label_switching_portals)
            it.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
        portalSwitchDialog.setCancelable(false)
        portalSwitchDialog.setCanceledOnTouchOutside(false)

        // A non-null action means a system action such as a share started the screen, so the
        // portal bar is shown and labelled with the portal matching presenter.SELECTED_PORTAL_ID,
        // or with the generic change-portal text when none matches.
        if (intent.action != null) {

            mBinding.portalFrame.visibility = View.VISIBLE
            val portalsData = SqlToModel(ctx).portals
            val currentPortalData =
                portalsData.filter { it.portal_id == presenter.SELECTED_PORTAL_ID }
            if (currentPortalData.isNotEmpty())
                mBinding.portalName.text =
                    "${resources.getString(R.string.label_selected_portal)}: ${currentPortalData[0].portal_name}"
            else
                mBinding.portalName.text =
                    "${resources.getString(R.string.label_change_portal_string)}"

            handleActions(intent)

            // With more than one portal the picker opens at once, so the user confirms which
            // portal receives the shared media.
            if (portalsData.size > 1) {
                val dialog = PortalSelectionFragment()
                dialog.show(supportFragmentManager, "PORTALSELECTION")
            }
        }
        mBinding.portalFrame.setOnClickListener {
            val dialog = PortalSelectionFragment()
            dialog.show(supportFragmentManager, "PORTALSELECTION")
        }
        // When the add button is enabled and fewer than 10 media are present, an image picker is
        // started after the gallery permissions are granted. When it is disabled, a toast explains
        // why, based on the selected channels: the manual Instagram limit at 10 or more, the
        // direct Instagram rule, or the Facebook rule.
        mBinding.addStoryFrame.setOnClickListener {
            if (mBinding.btnAddStory.isEnabled)
            {
                if (composeMediaList.size < 10)
                setupPermissions {
                    // Lets the user pick the media for the next story
                    val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                    pickIntent.type = "image/*"
                    startActivityForResult(pickIntent, 1)
                }
            }
            else
            {
                if (presenter.selectedChannelMap.isNotEmpty()) {
                    if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && isManualPost())
                    {
                        if (composeMediaList.size >= 10)
                            Toast.makeText(
                                applicationContext,
                                resources.getString(R.string.compose_instagram_stories_limit_info),
                                Toast.LENGTH_LONG
                            )
                                .show()

                    }
                    else if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER))
                    {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.compose_instagram_stories_limit_info_direct_IG),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    else
                    {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.compose_instagram_stories_limit_info_direct_FB),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        }

        mBinding.closeFrame.setOnClickListener {
            onBackPressed()
        }

        // Three cases. Turning manual mode off with more than one media, or turning it on while a
        // Facebook page is selected, first asks for confirmation in a dialog. Any other change
        // applies at once: the mode is stored, the count label and add button are refreshed, and
        // the adapter is rebuilt so every row redraws for the new mode.
        mBinding.optManualPublish.setOnCheckedChangeListener { t, b ->
            if (!ignoreNextChange) {
                if (mBinding.optManualPublishFrame.visibility == View.VISIBLE) {
                    // Example: manual Instagram with 3 media, switch turned off. Direct publishing
                    // sends only the first media (see getPostIntent), so the user confirms before
                    // the mode changes.
                    if (composeMediaList.size > 1 && isInstaManual) {
                        mBinding.optManualPublish.isChecked = b
                        val dialog = Dialog(this)
                        val dialogBinding =
                            DialogConfirmPublishingSwitchOptionBinding.inflate(dialog.layoutInflater)
                        dialogBinding.switchDialogTitle.text =
                            resources.getString(R.string.dialog_title_switch_to_direct_publish)
                        dialogBinding.switchDialogMessage.text =
                            resources.getString(R.string.dialog_description_switch_to_direct_publish)
                        dialog.setContentView(dialogBinding.root)
                        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(dialog.window?.attributes)
                        // The dialog is 80 percent of the screen width, for example 1080 px
                        // becomes 864 px; the height wraps its content.
                        layoutParams.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                        dialog.window?.attributes = layoutParams
                        dialogBinding.switchDialogTitle.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogMessage.typeface =
                            FontsHelper.get(this, FontsConstants.REGULAR)
                        dialogBinding.switchDialogProceed.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogCancel.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialog.show()
                        dialogBinding.switchDialogProceed.setOnClickListener {
                            dialog.dismiss()
                            // Proceed applies the new mode, rebuilds the adapter and scrolls to
                            // the last media so the rows reflect the mode.
                            isInstaManual = b
                            updateMediaCountFrame()
                            setAddStoryEnabledState()
                            mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(composeMediaList, this)
                            mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size - 1)
                            updateProceedButton()
                        }
                        dialogBinding.switchDialogCancel.setOnClickListener {
                            dialog.dismiss()
                            // Cancel keeps manual mode in the field and sets ignoreNextChange, so
                            // the next switch event is ignored instead of reopening this dialog.
                            ignoreNextChange = true
                            isInstaManual = true
                            setAddStoryEnabledState()
                        }
                    }
                    else if (!isInstaManual && presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE))
                    {
                        mBinding.optManualPublish.isChecked = b
                        val dialog = Dialog(this)
                        val dialogBinding = DialogConfirmPublishingSwitchOptionBinding.inflate(layoutInflater)
                        dialogBinding.switchDialogTitle.text =
                            resources.getString(R.string.dialog_title_switch_to_manual_publish)
                        dialogBinding.switchDialogMessage.text =
                            resources.getString(R.string.dialog_desc_switch_to_manual_publish)
                        dialog.setContentView(dialogBinding.root)
                        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(dialog.window?.attributes)
                        layoutParams.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                        dialog.window?.attributes = layoutParams
                        dialogBinding.switchDialogTitle.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogMessage.typeface =
                            FontsHelper.get(this, FontsConstants.REGULAR)
                        dialogBinding.switchDialogProceed.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialogBinding.switchDialogCancel.typeface =
                            FontsHelper.get(this, FontsConstants.SEMIBOLD)
                        dialog.show()
                        dialogBinding.switchDialogProceed.setOnClickListener {
                            dialog.dismiss()
                            isInstaManual = b
                            updateMediaCountFrame()
                            setAddStoryEnabledState()
                            mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(composeMediaList, this)
                            mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size - 1)
                            updateProceedButton()
                        }
                        dialogBinding.switchDialogCancel.setOnClickListener {
                            dialog.dismiss()
                            // Cancel here keeps direct mode and sets the guard the same way as the
                            // other dialog.
                            ignoreNextChange = true
                            isInstaManual = false
                            setAddStoryEnabledState()
                        }
                    }
                    else {
                        isInstaManual = b
                        updateMediaCountFrame()
                        setAddStoryEnabledState()
                        mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(composeMediaList, this)
                        mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size - 1)
                        updateProceedButton()
                    }
                }
            }
            else
            {
                // The ignored event clears the guard, so only one event is ever skipped.
                ignoreNextChange = false
            }
        }
    }
    /**
     * The presenter lists are built first because the header, footer and recycler setup all read
     * the presenter's brands, channels and selection.
     */
    override fun initViews() {
        presenter.initLists()
        initHeaderView()
        initFooterView()
        initImagesRecyclerView()
        updateProceedButton()
        setFonts()
    }
    /**
     * Only non-empty cached lists replace the current ones. The channel list gets the cached
     * adapter when there is one, otherwise an empty ChannelsAdapter.
     */
    private fun restoreDataOnReload() {
        composeViewModel?.let { composeViewModel ->
            composeViewModel.mediaList?.let { mediaList->
                if(mediaList.isNotEmpty()) {
                    composeMediaList = mediaList
                }
            }
            composeViewModel.channelList?.let { channelList ->
                if(channelList.isNotEmpty()) {
                    presenter.channelslist = channelList
                }
            }
        }
        composeViewModel?.channelAdapter?.let { channelAdapter ->
            mBinding.channelsRecyclerView.adapter = channelAdapter
        } ?: kotlin.run {
            mBinding.channelsRecyclerView.adapter = ChannelsAdapter()
        }
    }

    // Adding is allowed for an empty story, or for a manual Instagram story below 10 media
    private fun setAddStoryEnabledState(){
        // Examples: one media with only Facebook selected gives disabled; 9 media in manual
        // Instagram mode gives enabled; 10 gives disabled; no media gives enabled whatever is
        // selected.
        if (composeMediaList.isNotEmpty() && (!presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) ||
                        !isManualPost() || composeMediaList.size >= 10)){
            mBinding.btnAddStory.isEnabled = false
            mBinding.btnAddStory.setImageResource(R.drawable.ic_create_story_disabled)
        } else {
            mBinding.btnAddStory.isEnabled = true
            mBinding.btnAddStory.setImageResource(R.drawable.ic_create_story_enabled)
        }
    }

    override fun updateChannelStatus(isActive: Boolean) {
        isChannelConnected = isActive
    }

    override fun isIGBusiness(isBusiness: Boolean) {
        this.isIGBusiness = isBusiness
    }

    /**
     * Setting the switch to a different value fires its checked-change listener, which then
     * applies the mode change.
     */
    internal fun setManualPublishingMode(state: Boolean) {
        mBinding.optManualPublish.isChecked = state
    }

    /**
     * The "n media" label appears only when Instagram is selected in manual mode, for example "3"
     * with three media; in any other mode it is hidden.
     */
    private fun updateMediaCountFrame(){
        val publishStoryForInsta = presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)
        if (publishStoryForInsta && isManualPost()){
            if (mBinding.lblMediaCount.visibility != View.VISIBLE) {
                mBinding.lblMediaCount.visibility = View.VISIBLE
            }
            mBinding.lblMediaCount.text = resources.getString(R.string.lbl_story_media_count, composeMediaList.size.toString())
        } else {
            mBinding.lblMediaCount.visibility = View.GONE
        }
    }

    /**
     * The camera result comes back under IntentConstants.camera and onActivityResult passes it
     * through manageIntents like a launch intent.
     */
    fun launchCamera() {
        startActivityForResult(Intent(this, CameraActivity::class.java), IntentConstants.camera)
    }

    /**
     * The manual-publish row is shown only when Instagram is selected and at least one media is
     * present. A disconnected channel, or a creator account without direct Instagram login, forces
     * manual mode and disables the switch; the guard is set first so a following switch event does
     * not reopen a confirmation dialog.
     */
    override fun initFooterView() {
        val publishStoryForInsta = presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)
        if (publishStoryForInsta && composeMediaList.isNotEmpty()){
            mBinding.optManualPublishFrame.visibility = View.VISIBLE
            if (!isChannelConnected || (!isIGBusiness && !currentBrand.is_ig_direct_login)){
                ignoreNextChange = true
                setManualPost(true)
                mBinding.optManualPublish.isEnabled = false
                if (!isChannelConnected){
                    mBinding.lblManualPublishInstruction.text = resources.getString(R.string.lbl_instruction_story_manual_publishing_channel_disconnected)
                } else if (!isIGBusiness){
                    mBinding.lblManualPublishInstruction.text = resources.getString(R.string.lbl_instruction_story_manual_publishing_creator)
                }
            } else {
                mBinding.optManualPublish.isEnabled = true
                mBinding.lblManualPublishInstruction.text = resources.getString(R.string.lbl_instruction_story_manual_publishing)
            }
        } else{
            mBinding.optManualPublishFrame.visibility = View.GONE
        }
        // These run last because the code above may have just forced manual mode, which changes
        // both the count label and the add button.
        updateMediaCountFrame()
        setAddStoryEnabledState()
    }

    /**
     * Adopts the list passed in and clears the view model's cached media and adapter, so a later
     * reload does not restore the old list.
     */
    override fun updateImageList(composeMedia: ArrayList<ComposeMediaViewModel>) {
        this.composeMediaList = composeMedia
        validateConstraintStrings()
        initFooterView()
        composeViewModel?.mediaList =  arrayListOf()
        composeViewModel?.storiesAdapter = null
    }

    /**
     * The dialog is created on the UI thread; RunOnUiThread(...).safely is used by every method
     * here that a presenter may call from a background thread.
     */
    override fun showCustomQLoading() {
        RunOnUiThread(this).safely{
            pd = ProgressDialog(this)
            pd.setMessage("Please wait...");
            pd.show();
        }
    }

    override fun hideCustomQLoading() {
        RunOnUiThread(this).safely{
            pd.dismiss()
        }
    }

    override fun showLinkProgress() {
        RunOnUiThread(this).safely{
            mBinding.linkProgress.visibility = View.VISIBLE
        }
    }

    override fun hideLinkProgress() {
        RunOnUiThread(this).safely{
            mBinding.linkProgress.visibility = View.GONE
        }
    }

    /**
     * Confirming in the slot dialog runs CustomQSlotAction with the same slot string.
     */
    override fun showCustomQSlotDialog(slot: String) {
        RunOnUiThread(this).safely{
            val dialog = CustomQSlotDialog(this,slot) {
                CustomQSlotAction(this, slot).invoke()
            }
            dialog.show()
        }
    }

    /**
     * Shows or hides the add-channels entry in the header.
     */
    override fun addChannelsVisibility(status: Boolean) {
        if (status){
            mBinding.addChannels.visibility = View.VISIBLE
        }else{
            mBinding.addChannels.visibility = View.GONE
        }
    }

    override fun setFonts() {
        mBinding.brandName.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.publishLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.pausedLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.lblManualPublish.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.lblManualPublishInstruction.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.lblMediaCount.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.lblTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }
    /**
     * With drafts allowed, an enabled publish label opens the save-to-drafts dialog and a disabled
     * one opens the continue-editing dialog, both of which just finish when there are no media.
     * Without draft permission the dispatcher's default back handling runs.
     */
    override fun onBackPressed() {
        if (currentBrand.is_draft_allowed) {
            if (mBinding.publishLabel.isEnabled) {
                openSaveToDraftsDialog()
            } else {
                openContinueEditingDialog()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * A new intent delivered to this running screen goes through the share handling only;
     * manageIntents is not applied to it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleActions(intent)
    }

    override fun isContentAcquiredStatus(): Boolean {
        return IS_CONTENT_ACQUIRED
    }

    override fun getAcquiredContent(): SocialPostModel {
        return acquiredPost
    }

    /**
     * The cast changes only the static type; the same map instance is returned, with any null
     * values the presenter lookups stored.
     */
    override fun getContentAcquiredNetworksMap(): LinkedHashMap<Int, RChannel> {
        return composeAcquiredNetworks as LinkedHashMap<Int, RChannel>
    }

    override fun getMyContext(): Context {
        return this
    }

    /**
     * Manual publishing needs both the Instagram channel selected and the flag set; with only a
     * Facebook page selected it is false even if isInstaManual is true.
     */
    override fun isManualPost(): Boolean {
        return presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && isInstaManual
    }

    override fun setManualPost(isManual : Boolean) {
        isInstaManual = isManual
    }

    /**
     * Fills the brand row, the channel strip, the brand switcher and the brand image, restores
     * cached data, starts the approver fetch and wires the channel and publish buttons.
     */
    override fun initHeaderView() {
        var brandImage = presenter.brand_image
        var brandName = presenter.brand_name
        // Names longer than 15 characters are cut to 14 plus an ellipsis, so a 20-character name
        // shows as 17 characters.
        if (brandName.length > 15) {
            brandName = brandName.substring(0, 14) + "..."
        }
        mBinding.brandName.text = brandName
        mBinding.channelsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.channelsRecyclerView.adapter = ChannelsAdapter()
        if (presenter.is_brand_paused)
            mBinding.pausedStatus.visibility = View.VISIBLE
        else
            mBinding.pausedStatus.visibility = View.GONE
        val brandsList = arrayListOf<RBrand>()
        // Brands that may compose a story and have a story-capable Facebook page or Instagram business channel
        brandsList.addAll(presenter.brandslist.filter { brand ->
            var hasFbStory = false
            var hasIgStory = false
            for (channel in brand.configured_channels) {
                if (channel.network == NetworkObject.FACEBOOK_PAGE && brand.is_fb_story_allowed) {
                    hasFbStory = true
                }
                if (channel.network == NetworkObject.INSTAGRAM_USER && brand.instagram_business
                    && brand.igStatus == "1") {
                    hasIgStory = true
                }
            }
            ((brand.is_newpost_allowed && brand.is_story_allowed) || brand.is_approvals_allowed)
                    && (hasFbStory || hasIgStory)
        })
        // With zero or one eligible brand the arrow is hidden and the click listener below does
        // nothing.
        if (brandsList.size <= 1) {
            mBinding.brandArrow.visibility = View.GONE
        }
        // Runs after the default empty ChannelsAdapter is set, so a cached adapter from the view
        // model replaces it.
        restoreDataOnReload()
        // The approver list is fetched only for brands that allow approvals; proceed() or
        // onApproversFetchFailed() then sets isApproversFetchSucceeded.
        if (currentBrand.is_approvals_allowed) {
            approvalPostPresenter.getApproversList()
        }
        mBinding.brandNameFrame.setOnClickListener {
            if (brandsList.size > 1) {
                KeypadUtil().hideKeyboard(this)
                showBrandSwitch(brandsList)
            }
        }

        mBinding.brandImage.setImageResource(R.drawable.ic_blank_circle_placeholder)
        try {
            // A profile-picture URL carrying a fileId is rebuilt into the files endpoint on the
            // brand's base domain with the current portal id and zuid, and Glide loads it only
            // inside IAMUtil.makeApiCall's success callback.
            if (brandImage.contains("ViewProfilePicture.do?fileId=")) {
                var arr = brandImage.split("ViewProfilePicture.do?fileId=")
                var fileId = arr.get(1)
                var id = SessionManager(ctx).getCurrentPortalId()
                var zuid = SessionManager(ctx).getCurrentZuid()
                var apiUrl = Build(ctx).baseDomain + "/files?prcode=ZR&zuid=$zuid&portal_id=$id&file_id=$fileId"
                IAMUtil.makeApiCall(ctx, "ComposeStoryActivity", "initHeaderView", { _, _, _ ->
                    Glide.with(this).load(apiUrl)
                            .apply(
                                RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_brand)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(mBinding.brandImage)
                }, {})
            }
            else {
                // Any other URL is loaded directly after upgrading http to https, cropped to a
                // circle with the same placeholder and error images.
                Glide.with(ctx as ComposeStoryActivity).load(brandImage.replace("http://", "https://"))
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_brand)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBinding.brandImage)
            }
        } catch (e: Exception) {
            // A failure here is only logged, so the blank circle placeholder set above stays
            // visible.
            e.printStackTrace()
        }

        presenter.initChannels()

        mBinding.header.setOnClickListener {
            showChannelSelectionFragment()
        }

        // The error badge and the publish button share this handler. If publishing is allowed,
        // brands with approvals and a successful approver fetch get the options fragment, brands
        // allowing new story posts get ProceedFragment, and all others get an error toast;
        // otherwise the constraints dialog lists what blocks publishing.
        mBinding.proceedError.setSingleClickListener {
            if (mBinding.publishLabel.isEnabled) {
                if (currentBrand.is_approvals_allowed && isApproversFetchSucceeded) {
                    ComposeMoreOptionsFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("APPROVALPOSTUPDATE", isApprovalPost)
                        }
                    }.show(supportFragmentManager, "COMPOSEOPTIONS")
                } else {
                    if (currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) {
                        ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                    } else {
                        Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                showConstraintsDialog()
            }
        }
        mBinding.publish.setSingleClickListener {
            if (mBinding.publishLabel.isEnabled) {
                if (currentBrand.is_approvals_allowed && isApproversFetchSucceeded) {
                    ComposeMoreOptionsFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("APPROVALPOSTUPDATE", isApprovalPost)
                        }
                    }.show(supportFragmentManager, "COMPOSEOPTIONS")
                } else {
                    if (currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) {
                        ProceedFragment().showNow(supportFragmentManager, "PROCEEDACTION")
                    } else {
                        Toast.makeText(this, "Something went wrong!!!.", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                showConstraintsDialog()
            }
        }
    }

    /**
     * Does nothing while the presenter has no channels; otherwise it opens the picker with the
     * channels and the selected brand.
     */
    fun showChannelSelectionFragment() {
        if(presenter.channelslist.isNotEmpty()) {
            ChannelSelectionFragment().newInstance(
                presenter.channelslist,
                presenter.SELECTED_BRAND_ID, true
            ).show(supportFragmentManager, "CHANNELSELECTION")
        }
    }

    /**
     * Writes the caption straight into the media at that index and redraws only that row; the
     * position must be a valid index in composeMediaList.
     */
    override fun updateCaption(position: Int, text: String) {
        composeMediaList[position].media.caption = text
        mBinding.imagesRecyclerVw.adapter?.notifyItemChanged(position)
    }

    /**
     * The presenter appends the display names of each channel id into networkSet, so the result
     * follows the order of the ids passed in.
     */
    private fun getNetworkString(channelIds:Set<Int>): ArrayList<String> {
        var networkSet = arrayListOf<String>()
        for(channelId in channelIds){
            presenter.getChannelNames(channelId, networkSet)
        }
        return networkSet
    }

    /**
     * The when stops at the first matching type, so the result holds at most one line naming every
     * channel with that problem. Example: two channels both failing VIDEO_MAXIMUM_DURATION give
     * one maximum-duration line listing both names and ending in " Trim". The " Trim" and "
     * Compress" suffixes are words that showConstraintsDialog removes or turns into a link.
     */
    private fun getMediaErrorList(validationMap: LinkedHashMap<Int, String>): ArrayList<String> {
        var errorList = ArrayList<String>()
        when {
            validationMap.containsValue(ComposeValidationType.IMAGE_DIMENSIONS) -> {
                errorList.add((resources.getString(R.string.compose_validation_image_dimension_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.IMAGE_DIMENSIONS }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_DURATION) -> {
                errorList.add((resources.getString(R.string.compose_validation_minimum_duration) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_DURATION }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_DURATION) -> {
                errorList.add((resources.getString(R.string.compose_validation_maximum_duration) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_DURATION }).keys))) + " Trim"))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO) -> {
                errorList.add((resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO) -> {
                errorList.add((resources.getString(R.string.compose_validation_aspect_ratio_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MINIMUM_RESOLUTION) -> {
                errorList.add((resources.getString(R.string.compose_validation_minimum_resolution_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MINIMUM_RESOLUTION }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION) -> {
                errorList.add((resources.getString(R.string.compose_validation_maximum_resolution_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION }).keys))+ " Compress")))
            }
            validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_SIZE) -> {
                errorList.add((resources.getString(R.string.compose_validation_maximum_size_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.VIDEO_MAXIMUM_SIZE }).keys)))))
            }
            validationMap.containsValue(ComposeValidationType.UNSUPPORTED_FORMAT) -> {
                errorList.add((resources.getString(R.string.compose_validation_video_format_validations) + " " + (SentenceFormatter.format(getNetworkString((validationMap.filter { it.value == ComposeValidationType.UNSUPPORTED_FORMAT }).keys)))))
            }
            else -> {
            }
        }
        return errorList
    }

    /**
     * Builds screen-level errors from the keys of presenter.validationsMap. NO_BRANDS suppresses
     * every other message, and each other key adds at most one line except EXCEED_MEDIA_LIMIT,
     * which adds one line per selected network.
     */
    private fun getErrorList(): ArrayList<String> {
        val errorsList = ArrayList<String>()
        if (presenter.validationsMap.containsKey(ComposeValidationType.NO_BRANDS)) {
            errorsList.add(resources.getString(R.string.compose_select_brand))
        }
        if (!presenter.validationsMap.containsKey(ComposeValidationType.NO_BRANDS)) {
            if (presenter.validationsMap.containsKey(ComposeValidationType.NO_PERMISSION)) {
                errorsList.add(resources.getString(R.string.compose_validation_permissions))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.MEDIA_CONTENT_VALIDATION)) {
                // With more than one selected channel the message names both Facebook page and
                // Instagram; with one, it names whichever of the two is selected.
                val channelName = if (presenter.selectedChannelMap.size>1) {
                    SocialNetworkUtil.getNetworkDisplayName(NetworkObject.FACEBOOK_PAGE) + " and " + SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                } else {
                    if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                        SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                    } else {
                        SocialNetworkUtil.getNetworkDisplayName(NetworkObject.FACEBOOK_PAGE)
                    }
                }
                errorsList.add(resources.getString(R.string.compose_validation_instagram_image) + " " + channelName)
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.COMPOSE_MEDIA_INVALID)) {
                errorsList.add(resources.getString(R.string.compose_validation_multimedia_unsupported))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.NO_CHANNELS_SELECTED)) {
                errorsList.add(resources.getString(R.string.compose_validation_no_channels_selected))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.IMAGE_ATTACHMENTS)) {
                errorsList.add(resources.getString(R.string.compose_image_attachments))
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.EXCEED_MEDIA_LIMIT)) {
                if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                    errorsList.add(resources.getString(R.string.compose_story_direct_publishing_limit_exceed_msg_insta))
                }
                if (presenter.selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                    errorsList.add(resources.getString(R.string.compose_story_direct_publishing_limit_exceed_msg))
                }
            }
            if (presenter.validationsMap.containsKey(ComposeValidationType.MANUAL_PUBLISH_NOT_ALLOWED)) {
                errorsList.add(resources.getString(R.string.compose_validation_facebook_story))
            }
            // Invalid images and invalid videos share a single message even when both keys are
            // present.
            if (presenter.validationsMap.containsKey(ComposeValidationType.INVALID_IMAGE) || presenter.validationsMap.containsKey(ComposeValidationType.INVALID_VIDEO)) {
                errorsList.add(resources.getString(R.string.compose_validation_media_invalid))
            }
        }
        return errorsList
    }

    /**
     * With a per-media validation map, shows that media's errors and takes its videoAction word;
     * with the default empty map, shows the screen-level errors. One error is shown as is; several
     * become bullets joined by newlines with no trailing newline, for example ["A", "B"] becomes
     * "• A\n• B".
     */
    fun showConstraintsDialog(validationMap: LinkedHashMap<Int, String> = linkedMapOf(), position:Int=0) {
        var errorsString = ""
        var list: ArrayList<String>
        var videoActionString = ""
        if (validationMap.isNotEmpty()) {
            list = getMediaErrorList(validationMap)
            videoActionString = composeMediaList[position].videoAction
        }else{
            list = getErrorList()
        }
        for (i in list.indices) {
            errorsString += if (list.size > 1) {
                "• " + list[i] + (if (i != list.size - 1)
                    "\n"
                else
                    "")
            } else {
                list[i]
            }
        }

        val dialog = Dialog(this)
        val dialogBinding: DialogComposeConstraintsBinding = DialogComposeConstraintsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        val width = (Resources.getSystem().displayMetrics.widthPixels) * 80 / 100
        layoutParams.width = width
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams

        dialogBinding.constraintsTitle.typeface = FontsHelper[this, FontsConstants.BOLD]
        dialogBinding.constraintsLabel.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        dialogBinding.constraintsOk.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        dialogBinding.learnMore.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        dialogBinding.learnMore.paintFlags = dialogBinding.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // When the media has an action word, the label keeps it and turns it into a tappable link;
        // otherwise the word "Trim" is removed from the text.
        if(videoActionString.isNotEmpty()) {
            dialogBinding.constraintsLabel.text = errorsString

            dialogBinding.constraintsLabel.updateMediaActionLink(
                videoActionString,
                dialog,
                position
            )
        }else {
            // Example: "...maximum duration Facebook Trim" becomes "...maximum duration Facebook "
            // with the trailing space kept.
            if (errorsString.contains("Trim")) {
                dialogBinding.constraintsLabel.text = errorsString.replace("Trim", "")
            } else {
                dialogBinding.constraintsLabel.text = errorsString
            }
        }

        dialogBinding.constraintsOk.setOnClickListener {
            dialog.dismiss()
        }
        // Opens a fixed help page in the browser with ACTION_VIEW and closes the dialog.
        dialogBinding.learnMore.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://help.example/kb/media-guidelines#Instagram")
            ctx.startActivity(intent)
            dialog.dismiss()
        }

        dialog.show()
        MLog.e("CONSTRAINTS", list.toString())
    }

    // Turns the action word inside the label into a clickable link
    private fun TextView.updateMediaActionLink(
        actionString: String,
        dialog: Dialog, position:Int
    ) {
        // Wraps the label text in a SpannableString so one range can carry the click span while
        // the rest stays plain.
        val ss = SpannableString(text)
        val clickableStr = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The click goes to the presenter with the media position and the dialog, so the
                // presenter can act on that media and dismiss the dialog.
                presenter.onActionButtonClicked(position, dialog)
            }

            // Draws the link semibold, bold and in the brand colour, without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = FontsHelper.get(this@ComposeStoryActivity, FontsConstants.SEMIBOLD)
                ds.linkColor = ContextCompat.getColor(this@ComposeStoryActivity, R.color.brand_primary_color)
                ds.isFakeBoldText = true
                ds.color = ContextCompat.getColor(this@ComposeStoryActivity, R.color.brand_primary_color)
                ds.isUnderlineText = false
            }
        }
        val applyStr = actionString.trim()
        // The span starts at the first occurrence of the trimmed action word and runs for the
        // length of actionString. Example: "Trim" found at index 40 gives the span 40 to 44.
        val startIndexOnLink: Int = (ss as CharSequence).indexOf(applyStr)
        ss.setSpan(
            clickableStr,
            startIndexOnLink,
            startIndexOnLink + actionString.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what routes touches to the ClickableSpan, and the transparent
        // highlight hides the press highlight on the link.
        text = ss
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * The picker receives the eligible brands and the current brand id, and is tagged with its
     * canonical class name.
     */
    private fun showBrandSwitch(brandsList: ArrayList<RBrand>) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("brands", brandsList)
        bundle.putString("selectedBrandId", presenter.SELECTED_BRAND_ID)
        val brandSelectionFragment = BrandSelectionFragment()
        brandSelectionFragment.arguments = bundle
        brandSelectionFragment.show(
            supportFragmentManager,
            BrandSelectionFragment::class.java.canonicalName
        )
    }

    /**
     * Logs the switch, reloads the presenter lists for the new brand, rebuilds the header and
     * footer, and sets IS_REFRESH_HOME_NEEDED to true in the APP_PAGE preferences.
     */
    fun updateBrand(brandId: String) {
        ZAnalyticsUtil.addEventNew(ZAEvents.ComposeStory.BrandSwitch, hashMapOf(ZAnalyticsConstants.COMPOSESTORY.Events.BRAND_SWITCH to ZAnalyticsConstants.COMPOSESTORY.group))
        presenter.initLists(brandId)
        initHeaderView()
        initFooterView()
        updateProceedButton()
        val settings = PreferencesManager.customPrefs(presenter.contract.getMyContext(), "APP_PAGE")
        PreferencesManager.set(settings, "IS_REFRESH_HOME_NEEDED", true)
    }

    override fun showPortalChangeDialog() {
        RunOnUiThread(this).safely { portalSwitchDialog.show() }
    }

    public override fun hidePortalChangeDialog() {
        RunOnUiThread(this).safely { portalSwitchDialog.dismiss() }
    }

    override fun setPortalName(s: String) {
        RunOnUiThread(this).safely {
            mBinding.portalName.text = (s)
        }
    }

    /**
     * Shows a dialog whose single button only dismisses it; the screen stays open.
     */
    override fun showNoAllowedBrandsDialog() {
        RunOnUiThread(this).safely {
            val dialog = Dialog(this)
            val binding = DialogNoAllowedBrandsBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.nobrandstitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
            binding.nobrandsmessage.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            binding.nobrandsyes.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            binding.nobrandsyes.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Counts the adapter's items, not composeMediaList, and returns 0 when no adapter is attached
     * yet.
     */
    override fun getSelectedImagesCount(): Int {
        return if (mBinding.imagesRecyclerVw.adapter != null) (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).itemCount else 0
    }

    override fun addDraftToLiveData(postModel: SocialPostModel) {
        draftLiveData.addDraft(postModel)
    }

    /**
     * The dialog is built only once: full-screen, translucent, not cancelable, blur flag cleared,
     * with a reveal animation from the progress view when shown. On every call the publish button
     * is swapped for the inline progress view.
     */
    override fun openComposeLoader() {
        RunOnUiThread(this).safely {
            if (dialog == null) {
                dialogBinding = DialogComposeProgressBinding.inflate(this.layoutInflater)
                dialog = Dialog(
                    this@ComposeStoryActivity,
                    android.R.style.Theme_Translucent_NoTitleBar
                )
                dialog?.setContentView(dialogBinding!!.root)
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
                dialog!!.setOnShowListener {
                    try {
                        ViewUtils.revealShow(
                            this.mBinding.publishProgress.rootView,
                            this.dialogBinding!!.root,
                            true,
                            this.dialog!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val window = dialog!!.window
                val layoutparams = window?.attributes
                layoutparams?.gravity = Gravity.CENTER
                if (layoutparams != null) {
                    // Clearing just the FLAG_BLUR_BEHIND bit with an inverted mask leaves every
                    // other window flag as it was.
                    layoutparams.flags =
                        layoutparams.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
                }
                window?.attributes = layoutparams
                dialog!!.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                dialogBinding!!.tvStaus.typeface =
                    FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                dialog?.show()
            }
            mBinding.publish.visibility = View.GONE
            mBinding.publishProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Only swaps the publish button back; the progress dialog stays until openPostStatusDialog
     * closes it.
     */
    override fun closeComposeLoader() {
        RunOnUiThread(this).safely {
            mBinding.publish.visibility = View.VISIBLE
            mBinding.publishProgress.visibility = View.GONE
        }
    }

    /**
     * A message equal to the failure string or containing "failed" (case-sensitive) plays the
     * failure animation and shows a close button; any other message plays the success animation
     * and closes on its own. Both paths dismiss the dialog, clear dialog and dialogBinding, and
     * finish the whole task with finishAffinity.
     */
    override fun openPostStatusDialog(message: String) {
        RunOnUiThread(this).safely {
            dialogBinding?.tvStaus?.text = (message)
            dialogBinding?.tvClose?.setOnClickListener {
                dialog?.dismiss()
                dialogBinding = null
                dialog = null
                finishAffinity()
            }
            if (message == resources.getString(R.string.main_action_failed) || message.contains("failed")) {
                dialogBinding?.lavProgress?.setAnimation(R.raw.failed_animation)
                dialogBinding?.tvClose?.visibility = View.VISIBLE
            } else {
                dialogBinding?.lavProgress?.setAnimation(R.raw.success_animation)
                dialogBinding?.tvClose?.visibility = View.GONE
                dialogBinding?.lavProgress?.addAnimatorListener(object :
                    Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        dialog?.dismiss()
                        dialogBinding = null
                        dialog = null
                        finishAffinity()
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}

                })
            }
            // Plays once, with no repeats, so onAnimationEnd fires exactly once for the success
            // path.
            dialogBinding?.lavProgress?.playAnimation()
            dialogBinding?.lavProgress?.setRepeatCount(0)
            dialogBinding?.lavProgress?.loop(false)
            closeComposeLoader()
        }
    }

    override fun openPostResponseDialog(postResponseList: ArrayList<PostResponse>) {
        RunOnUiThread(this).safely {
            MLog.e("PostResponseDialog", "Show")
            val showPostAction = OpenPostResponseDialogAction(postResponseList, this)
            showPostAction.invoke()
        }
    }

    override fun getImagesList(): ArrayList<ComposeMediaViewModel> {
        return composeMediaList
    }

    /**
     * The error text passed in is not shown; the toast always shows the portal-switching-failed
     * message.
     */
    override fun updateError(error: String) {
        RunOnUiThread(this).safely {
            Toast.makeText(this,
                resources.getString(R.string.label_portal_switching_failed)
                , Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Passes the media position and current caption to the caption fragment as POSITION and
     * CAPTION.
     */
    override fun showAddCaptionDialog(position: Int, text: String) {
        var storyCaptionFragment = AddStoryCaptionFragment()
        var args = Bundle()
        args.putInt("POSITION", position)
        args.putString("CAPTION", text)

        storyCaptionFragment.setArguments(args)

        storyCaptionFragment.show(supportFragmentManager, "STORYCAPTION")

    }

    /**
     * Posts to the UI thread, runs a short IO coroutine that only logs the count, and on
     * completion posts back to the UI thread. invokeOnCompletion runs on the thread that finished
     * the job, so the second hop is needed before touching the button. The button is enabled only
     * while the adapter has at least one item.
     */
    fun updateProceedButton() {
        RunOnUiThread(this).safely {
            MLog.e("Proceed", "Proceed Button Called")
            CoroutineScope(Dispatchers.IO).launch {
                MLog.e("Proceed", "Media count: " + composeMediaList.size)
            }.invokeOnCompletion {
                RunOnUiThread(this).safely {
                    mBinding.publish.isEnabled = getSelectedImagesCount() > 0
                    MLog.e("Proceed", "" + mBinding.publish.isEnabled)
                }
            }
        }
    }

    /**
     * Videos failing the maximum-duration check get the action word "Trim" and every other item
     * gets an empty action, matching what showConstraintsDialog links.
     */
    private fun mediaActionValidation() {
        composeMediaList.forEachIndexed { index, it ->
            if (it.type == MediaTypes.VIDEO_FILE_URI) {
                if (it.validationMap.containsValue(ComposeValidationType.VIDEO_MAXIMUM_DURATION)) {
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).updateAction(index, "Trim")
                } else {
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).updateAction(index, "")
                }
            } else {
                if (mBinding.imagesRecyclerVw.adapter != null) {
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).updateAction(index, "")
                }
            }
        }
    }

    /**
     * Adds an image entry with the file's absolute path and the given photoId; width, height and
     * the other fields keep their defaults.
     */
    fun addImageFileToCompose(file: File, mediaList: ArrayList<ComposeMediaViewModel>, id: Int) {
        mediaList.add(
            ComposeMediaViewModel(
                MediaTypes.IMAGE_FILE_URI, ComposeMedia(
                    src = file.absolutePath,
                    photoId = id
                )
            )
        )
    }

    /**
     * Reads width, height, duration and codec from the file; any failure is logged and that video
     * is left out of mediaList.
     */
    fun addVideoFileToCompose(file: File, mediaList: ArrayList<ComposeMediaViewModel>) {
        try {
            val videoDetails = VideoUtil.getVideoPropertiesFromUri(this, file)
            mediaList.add(
                ComposeMediaViewModel(
                    MediaTypes.VIDEO_FILE_URI, ComposeMedia(
                        src = file.absolutePath,
                        width = videoDetails.width,
                        height = videoDetails.height,
                        duration = videoDetails.duration,
                        videoCodec = VideoOptions(this).getVideoCodec(file.absolutePath),
                        photoId = 101
                    )
                )
            )
        } catch (e: Exception) {
            MLog.e("addVideoError", e.stackTrace.toString())
        }

    }

    /**
     * count is the caller's number of incoming files, not mediaFiles.size. Example: 7 existing
     * plus 5 incoming is 12, more than 10, so a toast shows and only the first 3 paths are kept;
     * with 10 existing, nothing is kept. Accepted files are sorted into images or videos, added on
     * the UI thread, and one unsupported-format dialog covers all rejected files.
     */
    fun handleMediaFiles(mediaFiles: ArrayList<String>, mediaList: ArrayList<ComposeMediaViewModel>, count: Int = 0) {
        val currentMediaSize = composeMediaList.size
        val limitExceeds = (currentMediaSize + count) > 10
        var selectedFiles = ArrayList<String>()
        var isUnsupportedFormat = false
        if (limitExceeds) {
            RunOnUiThread(ctx).safely {
                Toast.makeText(applicationContext, resources.getString(R.string.compose_media_limit_exceeded_msg), Toast.LENGTH_SHORT).show()
            }
            // Only the slots still free up to 10 media are filled
            val size = 10 - currentMediaSize
            if (size != 0) {
                for (index in 0 until mediaFiles.size) {
                    if (selectedFiles.size < size) {
                        selectedFiles.add(mediaFiles[index])
                    } else {
                        break
                    }
                }
            }
        } else {
            selectedFiles = mediaFiles
        }

        if (selectedFiles.isNotEmpty()) {
            selectedFiles.forEach { singleMedia ->
                val mFile = File(singleMedia)
                // The format is found by substring anywhere in the path, ignoring case, checked in
                // the order png, jpg, jpeg, mp4, mov. Example: "a.jpeg" gives "jpeg" because
                // ".jpg" is not in it, while "x.png.mp4" gives "png".
                val mediaType = when {
                    singleMedia.contains(".png", true) -> "png"
                    singleMedia.contains(".jpg", true) -> "jpg"
                    singleMedia.contains(".jpeg", true) -> "jpeg"
                    singleMedia.contains(".mp4", true) -> "mp4"
                    singleMedia.contains(".mov", true) -> "mov"
                    else -> ""
                }
                // Only formats listed by ImageConfig or VideoConfig are added; an unknown format
                // sets the flag but the remaining files are still processed.
                if (ImageConfig.getSupportedFormats().contains(mediaType)) {
                    addImageFileToCompose(mFile, mediaList, 0)
                } else if (VideoConfig.getSupportedFormats().contains(mediaType)) {
                    addVideoFileToCompose(mFile, mediaList)
                } else {
                    isUnsupportedFormat = true
                }
            }

        } else {
            // With nothing selected the loading flag is cleared here, since no add step follows.
            RunOnUiThread(this).safely {
                presenter.isImagesLoading = false

            }
        }
        // mediaList is the caller's list, which now holds only the newly built entries;
        // addToImageRecyclerView appends it to the story on the UI thread.
        if (mediaList.isNotEmpty()) {
            RunOnUiThread(ctx).safely{
                addToImageRecyclerView(mediaList)
                presenter.isImagesLoading = false
                updateProceedButton()
            }
        }
        if (isUnsupportedFormat) {
            RunOnUiThread(this).safely {
                presenter.isImagesLoading = false
                UnsupportedFormatDialog(this).show()
            }
        }
    }

    /**
     * Sets up drag-to-reorder: getMovementFlags allows dragging only along the horizontal axis,
     * and no swipe flags are returned, so onSwiped is never reached.
     */
    override fun initImagesRecyclerView(){
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.START or ItemTouchHelper.END)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return try {
                    // Moves the dragged item with adjacent swaps. Example: from 0 to 3 swaps
                    // (0,1), (1,2) and (2,3), so the item ends at 3 and the others shift one place
                    // left. composeMediaList then points at the adapter's list, so both share one
                    // object.
                    if (viewHolder.adapterPosition < target.adapterPosition) {
                        for (i in viewHolder.adapterPosition until target.adapterPosition) {
                            Collections.swap((mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).mediaList, i, i + 1)
                            composeMediaList = (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).mediaList
                        }
                    } else {
                        for (i in viewHolder.adapterPosition downTo target.adapterPosition + 1) {

                            Collections.swap((mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).mediaList, i, i - 1)
                            composeMediaList = (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).mediaList
                        }
                    }
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                    MLog.e(viewHolder.adapterPosition.toString(), target.adapterPosition.toString())
                    updateProceedButton()
                    true
                } catch (exp: Exception) {
                    exp.printStackTrace()
                    // Returning false tells ItemTouchHelper that the move was refused.
                    false
                }

            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                // Half a second after the drop every row is rebound, so position-dependent views
                // pick up the final order.
                Handler().postDelayed({
                    mBinding.imagesRecyclerVw.adapter?.notifyDataSetChanged()
                },500)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

        }
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(
            mBinding.imagesRecyclerVw
        )
        mBinding.imagesRecyclerVw.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        // Without an item animator, rows redraw without change animations when the list is
        // notified.
        mBinding.imagesRecyclerVw.itemAnimator = null
        // After recreation the cached adapter is reattached and its ctx pointed at this new
        // activity instance.
        composeViewModel?.storiesAdapter?.also{
            it.ctx = ctx as ComposeStoryActivity
            mBinding.imagesRecyclerVw.adapter = it
        }
    }

    enum class MediaType {
        UNDEFINED, IMAGE, VIDEO
    }

    /**
     * Appends the new media (or adopts the list when the story is empty), marks the first as
     * priority, hands the adapter a copy, caches the adapter and list in the view model, then
     * reruns the constraint check and the footer.
     */
    override fun addToImageRecyclerView(
        list: ArrayList<ComposeMediaViewModel>,
        showLastItem: Boolean) {
        RunOnUiThread(this).safely {
            // When the story is empty the incoming list is adopted by reference rather than
            // copied.
            if (composeMediaList.isNotEmpty())
                composeMediaList.addAll(list)
            else
                composeMediaList = list
            if (composeMediaList.isNotEmpty()) {
                // Only the first item is set here; flags already on other items are left as they
                // are.
                composeMediaList[0].media.isPriorityFile = true
                val list = ArrayList(composeMediaList)
                val adapter = mBinding.imagesRecyclerVw.adapter
                if (adapter == null)
                    mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(list, this)
                else
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).updateItems(list)
                // Caching the adapter and list lets initImagesRecyclerView and restoreDataOnReload
                // bring them back after recreation.
                composeViewModel?.storiesAdapter =
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter?)
                composeViewModel?.mediaList = composeMediaList
                mBinding.imagesRecyclerVw.adapter?.notifyItemRangeChanged(0, list.size)
                if (showLastItem) mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size-1)
            }

            validateConstraintStrings()

            initFooterView()

        }
    }

    /**
     * The first item decides the type of the whole list: the three video types give VIDEO,
     * everything else gives IMAGE. The list must not be empty, because first() throws on an empty
     * list.
     */
    fun checkMediaType(list: ArrayList<ComposeMediaViewModel>): MediaType {
        return when(list.first().type){
            MediaTypes.VIDEO_INTERNAL,
            MediaTypes.VIDEO_FILE_URI,
            MediaTypes.VIDEO->{
                MediaType.VIDEO
            }
            else->{
                MediaType.IMAGE
            }
        }
    }

    /**
     * Results without data are ignored. Camera results go through manageIntents, image-editor
     * results through storeImageFromEditor, video-editor results through storeVideoFromEditor, and
     * Schedule and SmartQ results are either posted here or handed to MainActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            when (requestCode) {

                IntentConstants.camera -> {

                    ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddAnotherStory)
                    manageIntents(it)

                }

                IntentConstants.imageEditor -> {

                    storeImageFromEditor(it)

                }

                IntentConstants.videoEditor->{

                    val list = it.getParcelableArrayListExtra<GalleryData>("selectedImages")
                    // The video editor must return a position extra; the non-null assertion throws
                    // when extras are missing.
                    val position = it.extras?.getInt("position")!!
                    if (list != null)
                        storeVideoFromEditor(list, position = position)

                }

                IntentConstants.scheduleScreen -> {
                    // A shared-media session posts the returned content directly. Otherwise the
                    // intent is kept in AppConstants.Temp, MainActivity is opened with
                    // IS_SHARE_EXTENSION and this screen finishes.
                    if (isShareExtension) {
                        isShareExtension = false
                        PostPublishInteractorImpl(this, presenter).doPost(it)
                    } else {
                        AppConstants.Temp.isSharedExtn = true
                        isShareExtension = false
                        AppConstants.Temp.postIntent = it
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("IS_SHARE_EXTENSION", true)
                        startActivity(intent)
                        finish()
                    }
                    val composeContent = it.extras?.getCompatParcelable(
                        "COMPOSE_CONTENT",
                        ComposeContent::class.java
                    ) ?: ComposeContent()
                    // A type or old type equal to "1" logs the custom-schedule event; any other
                    // value logs the repeat event.
                    if (composeContent.type == "1" || composeContent.oldPostType == "1") {
                        ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.CustomSchedule)
                    } else {
                        ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Repeat)
                    }
                }
                IntentConstants.smartQScreen -> {
                    ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.SmartQ)
                    val composeContent =
                        it.extras?.getParcelable<ComposeContent>("COMPOSE_CONTENT")
                    // A SmartQ result is posted here only for a share session with no MainActivity
                    // present, and is otherwise handed to MainActivity. A result that is not
                    // SmartQ opens the schedule screen with the returned time.
                    if (composeContent != null) {
                        if (composeContent.isSmartQ) {
                            if (isShareExtension && !AppConstants.Temp.isMainActivityPresent) {
                                isShareExtension = false
                                PostPublishInteractorImpl(this, presenter).doPost(it)
                            } else {
                                isShareExtension = false
                                AppConstants.Temp.isSharedExtn = true
                                AppConstants.Temp.postIntent = it
                                val intent = Intent(this, MainActivity::class.java)
                                intent.putExtra("IS_SHARE_EXTENSION", true)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            scheduleAction(composeContent.scheduleTime)
                        }
                    }
                }
            }
        }
    }

    /**
     * publishNowAction, draftAction, smartQAction, scheduleAction, queueAction and
     * sendForApprovalAction all refuse an empty story with a toast. Publish and draft build the
     * intent on an IO coroutine, since getPostIntent can extract and compress video thumbnails.
     */
    fun publishNowAction() {
        if (composeMediaList.size != 0) {
            CoroutineScope(Dispatchers.IO).launch {
                presenter.publishPost(getPostIntent())
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds the post intent and runs the presenter's immediate post on an IO coroutine.
     */
    fun postNowAction() {

        CoroutineScope(Dispatchers.IO).launch {
            presenter.postNow(getPostIntent())
        }

    }

    /**
     * Builds the intent on the calling thread, so any video thumbnail extraction runs there.
     */
    fun sendForApprovalAction() {
        if (composeMediaList.size != 0) {
            presenter.sendPostForApproval(getPostIntent())
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The new ScheduleActivity object only selects the target class in getPostIntent; the returned
     * content arrives under IntentConstants.scheduleScreen.
     */
    fun scheduleAction(scheduleTime: String = "") {
        if (composeMediaList.size != 0) {
            startActivityForResult(
                getPostIntent(ScheduleActivity(), scheduleTime),
                IntentConstants.scheduleScreen
            )
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun draftAction() {
        if (composeMediaList.size != 0) {
            CoroutineScope(Dispatchers.IO).launch {
                presenter.publishDraft(getPostIntent())
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun smartQAction() {
        if (composeMediaList.size != 0) {
            startActivityForResult(
                getPostIntent(SmartQActivity()),
                IntentConstants.smartQScreen
            )
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * An acquired post whose type is "5" reuses its own scheduled time as the slot; otherwise the
     * presenter is asked for the next custom queue slot.
     */
    fun queueAction() {
        if (composeMediaList.size != 0) {
            if (IS_CONTENT_ACQUIRED && acquiredPost.type == "5") {
                showCustomQSlotDialog(acquiredPost.scheduledtime)
            } else {
                presenter.getCustomQueueTimeSlot()
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Snapshots the acquired post into the view model: its networks, manual flag, post type,
     * priority file and copies of its media. A manual post keeps all media and a direct post only
     * the first, so the list must not be empty.
     */
    private fun setOriginalContent(
        post: SocialPostModel,
        originalPostMediaList: ArrayList<ComposeMediaViewModel>,
    ) {

        val originalComposeContent = ComposeContent()
        originalComposeContent.selectedNetworks = getContentAcquiredNetworksMap().keys.toList()
        originalComposeContent.is_ig_manual_publish = post.isIGManualPublish
        originalComposeContent.networkPostType = post.network_post_type

        val mediaList = ArrayList<ComposeMediaViewModel>()

        if (originalComposeContent.is_ig_manual_publish) {
            mediaList.addAll(originalPostMediaList)
        } else {
            mediaList.add(originalPostMediaList.first())
        }

        // The last media marked as priority file gives the source
        val priorityFile = if (mediaList.isNotEmpty()) {
            // Example: flags set at indices 0 and 2 give the src of index 2.
            val priorityFiles = (0 until mediaList.size).filter { mediaList[it].media.isPriorityFile }
            var priorityFileSrc = ""
            for (index in priorityFiles) {
                priorityFileSrc = mediaList[index].media.src
            }
            priorityFileSrc
        } else {
            ""
        }

        originalComposeContent.priorityFile = priorityFile

        mediaList.forEach {
            // Each media object is copied, so later edits to the story's media do not change the
            // snapshot.
            originalComposeContent.media.add(it.media.copy())
        }

        composeViewModel?.setComposeContent(originalComposeContent)
    }

    /**
     * Builds the same kind of snapshot from the current selection, mode and media, and stores it
     * as the modified content; direct mode keeps only the first media.
     */
    fun setModifiedContent() {
        var composeContent = ComposeContent()
        composeContent.selectedNetworks = presenter.selectedChannelMap.keys.toList()
        composeContent.is_ig_manual_publish = isManualPost()
        composeContent.networkPostType = NetworkPostType.STORY
        val attachmentList = ArrayList<ComposeMediaViewModel>()
        if (isManualPost()) {
            attachmentList.addAll(composeMediaList)
        } else {
            attachmentList.add(composeMediaList.first())
        }
        var priorityFileUrl = ""
        if (attachmentList.isNotEmpty()) {
            attachmentList.indices.filter {
                attachmentList[it].media.isPriorityFile
            }.forEach { priorityFileUrl = attachmentList[it].media.src }
        }
        composeContent.priorityFile = priorityFileUrl
        attachmentList.forEach {
            val media = it.media.copy()
            composeContent.media.add(media)
        }
        composeViewModel?.setModifiedComposeContent(composeContent)
    }

    /**
     * The activity argument is used only for its type, to pick the target class; otherwise a bare
     * Intent is returned. The content gets the attachments (all media in manual mode, the first
     * only in direct mode), brand, acquired-post ids and draft repetition, an override schedule
     * time, the priority file and video thumbnails. Any exception is logged, and the intent is
     * returned without the COMPOSE_CONTENT extra.
     */
    fun getPostIntent(
        currentActivity: Any? = null, scheduledTime: String = "",
    ): Intent {
        var intent = Intent()
        try {
            when (currentActivity) {
                is ScheduleActivity ->{
                    intent = Intent(this, ScheduleActivity::class.java)
                }
                is SmartQActivity -> {
                    intent = Intent(this, SmartQActivity::class.java)
                }
            }
            val modifiedComposeContent = ComposeContent()
            val attachmentList = ArrayList<ComposeMediaViewModel>()
            if (isManualPost()) {
                attachmentList.addAll(composeMediaList)
            } else {
                attachmentList.add(composeMediaList.first())
            }

            // Edited media have hasFileId cleared; these are the same objects held in
            // composeMediaList, so the change stays on them.
            attachmentList.forEach {
                if (it.media.isEdited) {
                    it.media.hasFileId = false
                }
            }
            modifiedComposeContent.brand_id = presenter.SELECTED_BRAND_ID
            if(IS_CONTENT_ACQUIRED){
                MLog.e("SCHEDULE",acquiredPost.toString())
                modifiedComposeContent.isContentAcquired = IS_CONTENT_ACQUIRED
                modifiedComposeContent.acquiredPost = acquiredPost
                modifiedComposeContent.postId = acquiredPost.postid
                modifiedComposeContent.messageId = acquiredPost.msgid
                modifiedComposeContent.oldPostType = acquiredPost.type
                modifiedComposeContent.acquiredPost?.let {
                    // Only drafts carry their schedule and repetition fields over, using empty
                    // strings and zeros for missing values; a non-empty repetition start sets type
                    // "3".
                    if(it.POST_TYPE == SocialPostTypes.DRAFT){
                        modifiedComposeContent.scheduleTime = it.scheduledtime?:""
                        modifiedComposeContent.repetitionType = it.repetitionType?:""
                        modifiedComposeContent.repetitionStartTime = it.starttime?:""
                        modifiedComposeContent.repetitionDaysWeek = it.daysofweek?:0
                        modifiedComposeContent.repetitionDayMonth = it.dayofmonth?:0
                        if(modifiedComposeContent.repetitionStartTime.isNotEmpty()){
                            modifiedComposeContent.type = "3"
                        }
                    }
                }
            }
            // A time passed in by the caller, such as the one SmartQ returns, replaces any time
            // taken from the draft.
            if (scheduledTime.isNotEmpty()) {
                modifiedComposeContent.scheduleTime = scheduledTime
            }
            var priorityFileUrl = ""
            if (attachmentList.isNotEmpty()) {
                attachmentList.indices.filter {
                    attachmentList[it].media.isPriorityFile
                }.forEach { priorityFileUrl = attachmentList[it].media.src }
            }
            modifiedComposeContent.priorityFile = priorityFileUrl
            for (value in attachmentList) {
                if (value.type == MediaTypes.VIDEO_FILE_URI) {
                    // Each call adds a new default thumbnail entry to the video's thumbnailList,
                    // keyed by the current time in milliseconds and carrying the video's width x
                    // height.
                    var videoThumbnailPath = getDefaultThumbnail(File(value.media.src))
                    val imageKey = "SOCIAL_VIDEO_${Calendar.getInstance().timeInMillis}"
                    val resolution = "${value.media.width}x${value.media.height}"
                    val fileSize = File(videoThumbnailPath).length().toFloat()
                    // Bytes are divided by 1024 twice to get megabytes. Example: 3,145,728 bytes
                    // is 3.0 MB, above 2.0, so the thumbnail is compressed with a 2.0 target and
                    // the new path is used.
                    if (((fileSize / 1024) / 1024) > 2.0f) {
                        val compressedImage = CompressImage(ctx, File(videoThumbnailPath), 2.0f)
                        videoThumbnailPath = compressedImage.compressImage().absolutePath
                    }
                    value.media.thumbnailList.add(
                        VideoThumbnailModel(
                            VideoThumbnailModel.SUGGESTED_IMAGE,
                            isSelected = true,
                            isDefault = true,
                            thumbnailSrc = videoThumbnailPath,
                            thumbnailId = imageKey,
                            dimension = resolution,
                            "0"
                        )
                    )
                }
                // In direct mode captions are cleared on the shared media objects before they are
                // attached.
                if(!isManualPost()){
                    value.media.caption = ""
                }
                modifiedComposeContent.attachments.add(value)
            }
            modifiedComposeContent.selectedChannelMap = presenter.selectedChannelMap
            modifiedComposeContent.is_ig_manual_publish = isManualPost()
            modifiedComposeContent.networkPostType = NetworkPostType.STORY
            modifiedComposeContent.isSharedExtension = isShareExtension
            modifiedComposeContent.isApprovals = composeViewModel!!.getIsApprovalPost() ?: false
            modifiedComposeContent.updateType = composeViewModel!!.postUpdateType
            modifiedComposeContent.type = acquiredPost.type
            modifiedComposeContent.calendarId = acquiredPost.calendarId

            intent.putExtra("COMPOSE_CONTENT", modifiedComposeContent)
            MLog.e("COMPOSE_CONTENT", modifiedComposeContent.attachments.toString())
            MLog.e("compose", modifiedComposeContent.toString())
        } catch (e: Exception) {
            MLog.e("INTENT EXCEPTION", e.toString())
            e.printStackTrace()
        }
        return intent
    }

    // Saves the first frame of the video to the external cache and returns the saved file's path.
    fun getDefaultThumbnail(file: File): String {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(FileInputStream(file.absolutePath.toString()).fd)
        var thumbnail = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
        if (thumbnail == null) {
            thumbnail = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        }
        // The current time in milliseconds in the name keeps repeated thumbnails from overwriting
        // each other.
        val thumbImagePath = "${ctx.externalCacheDir!!.absolutePath}" + "thumb_${Calendar.getInstance().timeInMillis}_${0}.jpg"

        try {
            // A write failure is only printed; the path is returned either way, whether or not a
            // file was written.
            FileOutputStream(thumbImagePath).use { out -> thumbnail!!.compress(Bitmap.CompressFormat.PNG, 100, out) }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        return thumbImagePath
    }

    /**
     * Reads IMGPOS and PATH from the editor result and picks the extension by substring,
     * defaulting to jpg; "edit.PNG" gives png. Without IMGPOS nothing happens. The image is stored
     * on an IO coroutine, then its position is updated on the UI thread.
     */
    fun storeImageFromEditor(data: Intent, isNew: Boolean = false) {
        val imagePosition = data.extras?.getInt("IMGPOS")
        val imagePath = data.extras?.getString("PATH")
        val extension =
            if (imagePath!!.contains(".png", ignoreCase = true)) {
                "png"
            } else if (imagePath.contains(".jpeg", ignoreCase = true)) {
                "jpeg"
            } else {
                "jpg"
            }
        // PATH must be present, because the extension check above asserts it is non-null.
        if (imagePosition != null) {
            CoroutineScope(Dispatchers.IO).launch {
                storeImageTask(imagePath, this@ComposeStoryActivity, extension, isNew, imagePosition)
            }.invokeOnCompletion {
                RunOnUiThread(this@ComposeStoryActivity).safely {
                    imagePositionUpdateTask(this@ComposeStoryActivity, imagePosition)
                }
            }
        }
    }

    /**
     * Stores the edited video on an IO coroutine, then updates the item at position on the UI
     * thread.
     */
    private fun storeVideoFromEditor(videoInfo: ArrayList<GalleryData>, isCompressed: Boolean = false, position: Int = 0) {
        CoroutineScope(Dispatchers.IO).launch {
            storeVideoTask(videoInfo, this@ComposeStoryActivity, position, isCompressed)
        }.invokeOnCompletion {
            RunOnUiThread(ctx).safely {
                videoPositionUpdateTask(this@ComposeStoryActivity, position)
            }
        }
    }

    /**
     * Extra keys read by manageIntents from launch and camera intents.
     */
    private val PATH = "PATH"
    private val FILE_LIST = "FILELIST"
    private val SCHEDULED_POST = "SCHEDULEDPOST"
    private val DRAFTPOST = "DRAFTPOST"
    private val APPROVAL_POST = "APPROVALPOST"
    private val FAILED_POST = "FAILEDPOST"
    private val PUBLISHEDPOST = "PUBLISHEDPOST"
    private val MEDIA_LIST = "MEDIALIST"
    private val EDIT_NEW_POST = "EDITNEW"
    private val TOTAL_FILES_ADDED = "TOTALFILESADDED"

    /**
     * Fills the compose screen from the launch intent: shared files, a media path,
     * or an approval, scheduled, draft, failed or published post with its media.
     */
    private fun manageIntents(intent: Intent) {
        val extras = intent.extras
        var mediaPath = ""
        var totalFilesAdded = 0
        var fileList = ArrayList<String>()

        if (extras != null) {

            if (extras.containsKey(PATH)) {
                mediaPath = extras.getString(PATH) ?: ""
            }

            if (extras.containsKey(FILE_LIST)) {
                fileList = extras.getStringArrayList(FILE_LIST) ?: ArrayList<String>()
                // TOTALFILESADDED is read only together with FILELIST and becomes the count that
                // handleMediaFiles checks against the 10-media limit.
                totalFilesAdded = extras.getInt(TOTAL_FILES_ADDED)
            }

            // A non-empty PATH wins over every other extra, so the file list and any post extras
            // are ignored and the path goes to manageIntentsTask on an IO thread. Only when the
            // path is empty are FILELIST, APPROVALPOST, SCHEDULEDPOST, DRAFTPOST, FAILEDPOST and
            // PUBLISHEDPOST checked, in that order. An intent carrying two post keys is handled by
            // the first one found.
            if (mediaPath.isEmpty()) {
                if (fileList.isNotEmpty()) {
                    handleMediaFiles(fileList, java.util.ArrayList(), totalFilesAdded)
                } else if (extras.containsKey(APPROVAL_POST)) {
                    // With EDITNEW true the post serves as a template: nothing is marked acquired,
                    // the channel map is cleared, manual mode is turned off and video thumbnails
                    // are regenerated.
                    val isEdit = intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false
                    IS_CONTENT_ACQUIRED = !isEdit

                    acquiredPost = intent.extras?.getParcelable(APPROVAL_POST)?: SocialPostModel()

                    // scheduledtime is converted with toLong, so a non-empty value must be
                    // numeric; the banner appears only when the post is acquired, not used as a
                    // template.
                    if (acquiredPost.scheduledtime.isNotEmpty() && !isEdit) {
                        mBinding.scheduleFrame.visibility = View.VISIBLE
                        mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong() , ctx)
                    }

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            // The channel comes from presenter.channelMap and is stored even when
                            // that lookup returns null.
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                        // Any acquired approval post counts as an approval post; the scheduled
                        // branch requires APPROVED, and the failed branch accepts APPROVED or
                        // PUBLISHED.
                        isApprovalPost = true
                    } else{
                        composeAcquiredNetworks.clear()
                        isApprovalPost = false
                    }

                    // The presenter updates the channel selection to match the post and reports
                    // back through the callback object.
                    presenter.updateChannelsForSchedulePost(acquiredPost, ManageIntentsChannelsCallback(this))

                    //getting medias in approval post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList : ArrayList<ComposeMediaViewModel> = ArrayList()
                        // The extra is cast without a check, so MEDIALIST must hold
                        // ComposeMediaViewModel items.
                        val downloadedMedias = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>

                        downloadedMediaList.addAll(downloadedMedias)
                        if (downloadedMediaList.isNotEmpty()) {
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            } else {
                                setManualPost(false)
                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        // For a template, each video gets a fresh first-frame
                                        // thumbnail and its old thumbnail list is emptied.
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                        if (IS_CONTENT_ACQUIRED) {
                            // The original snapshot is taken only for acquired approval posts; the
                            // scheduled and failed branches also require isApprovalPost.
                            setOriginalContent(acquiredPost, downloadedMediaList)
                        }
                    }
                } else if (extras.containsKey(SCHEDULED_POST)) {
                    val isEdit = intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false
                    IS_CONTENT_ACQUIRED = !isEdit

                    acquiredPost = intent.extras?.getParcelable(SCHEDULED_POST)?: SocialPostModel()

                    if (acquiredPost.scheduledtime.isNotEmpty() && !isEdit) {
                        mBinding.scheduleFrame.visibility = View.VISIBLE
                        mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong() , ctx)
                    }

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                        isApprovalPost = (acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED)
                    } else{
                        composeAcquiredNetworks.clear()
                        isApprovalPost = false
                    }

                    presenter.updateChannelsForSchedulePost(acquiredPost, ManageIntentsChannelsReload(this))

                    //getting medias in scheduled post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }

                            } else {
                                setManualPost(false)

                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                        if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                            setOriginalContent(acquiredPost, downloadedMediaList)
                        }
                    }
                } else if (extras.containsKey(DRAFTPOST)) {
                    // Drafts set no schedule banner and no approval state, and take no original
                    // snapshot.
                    IS_CONTENT_ACQUIRED = !(intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false)

                    acquiredPost = intent.extras?.getParcelable(DRAFTPOST)?: SocialPostModel()

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                    } else{
                        composeAcquiredNetworks.clear()
                    }

                    presenter.updateChannelsForDraft(acquiredPost, ManageIntentsChannelsUpdate(this))

                    //getting medias in Draft post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            } else {
                                setManualPost(false)

                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                    }
                } else if (extras.containsKey(FAILED_POST)) {
                    IS_CONTENT_ACQUIRED = !(intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false)

                    // Failed posts skip the schedule banner and the presenter channel update.
                    acquiredPost = intent.extras?.getParcelable(FAILED_POST)?: SocialPostModel()

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                        isApprovalPost = (acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED || acquiredPost.approvalPostType == ApprovalPostStatusType.PUBLISHED)
                    } else{
                        composeAcquiredNetworks.clear()
                        isApprovalPost = false
                    }

                    //getting medias in Failed post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            } else {
                                setManualPost(false)

                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                        if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                            setOriginalContent(acquiredPost, downloadedMediaList)
                        }
                    }
                }
                else if (extras.containsKey(PUBLISHEDPOST)) {
                    // A published post is never marked acquired; its videos get regenerated
                    // thumbnails, but their thumbnail lists are kept.
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            for (mediaViewModel in downloadedMediaList) {
                                if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                    mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                }
                            }
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(downloadedMediaList)
                                updateProceedButton()
                            }
                        }
                    }
                }
            } else {
                // A media path is handled off the main thread
                val scheduler = CoroutineScope(Dispatchers.IO)
                scheduler.launch {
                    manageIntentsTask(mediaPath, intent)
                }
            }
        }

    }

    /**
     * Fetches portal info on an IO coroutine, then clears the cached media. If the subscription is
     * active, on the UI thread it reloads the current brand and checks that the brand may compose
     * stories and has an eligible channel. If so, the share is handled; if not, it switches to an
     * eligible brand, default brand first, or shows a toast, or shows the no-allowed-brands
     * dialog.
     */
    private fun handleActions(i: Intent?) {
        CoroutineScope(Dispatchers.IO).launch {
            val loginApiManager = LoginApiManager(ctx, this@ComposeStoryActivity)
            loginApiManager.getPortalInfo(SessionManager(ctx).getCurrentPortalId())
        }.invokeOnCompletion {
            composeViewModel?.mediaList = ArrayList()
            if (hasActiveSubscription) {
                runOnUiThread {
                    currentBrand = SessionManager(getMyContext()).getCurrentBrand(
                        SessionManager(
                            getMyContext()
                        ).getCurrentBrandId()
                    )
                    if ((currentBrand.is_newpost_allowed && currentBrand.is_story_allowed) || currentBrand.is_approvals_allowed) {
                        // Eligible means a Facebook page on a brand that allows Facebook stories,
                        // or any Instagram channel in presenter.channelMap.
                        if (presenter.channelMap.isNotEmpty() && ((presenter.channelMap.containsKey(
                                NetworkObject.FACEBOOK_PAGE) && currentBrand.is_fb_story_allowed) ||
                                    presenter.channelMap
                                        .containsKey(NetworkObject.INSTAGRAM_USER))
                        ) {
                            i?.let {
                                isShareExtension = true
                                MLog.e(
                                    "ACTION",
                                    "${it.action ?: ""}, ${it.type}"
                                )
                                // ACTION_SEND with an image/ or video/ type goes to the single
                                // handler, and ACTION_SEND_MULTIPLE with any non-null type goes to
                                // the multiple handler, each after permissions; other actions and
                                // types add nothing even though isShareExtension is already true.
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
                            val brandFetchedItems = ArrayList<RBrand>()
                            // Unlike the header's brand list, this filter ignores approvals-only
                            // brands and requires both new-post and story permission.
                            brandFetchedItems.addAll(presenter.brandslist.filter {
                                var containsFb = false
                                var containsInsta = false
                                it.configured_channels.forEach { getchannels ->
                                    if (getchannels.network == NetworkObject.FACEBOOK_PAGE
                                        && it.is_fb_story_allowed
                                    ) {
                                        containsFb = true
                                    }
                                    if (getchannels.network == NetworkObject.INSTAGRAM_USER
                                        && it.instagram_business && it.igStatus == "1"
                                    ) {
                                        containsInsta = true
                                    }
                                }
                                return@filter it.is_newpost_allowed && it.is_story_allowed && (containsFb || containsInsta)
                            })

                            if (brandFetchedItems.isNotEmpty()) {
                                // A default brand among the eligible ones wins; otherwise the
                                // first eligible brand is used.
                                if (brandFetchedItems.filter { it.is_default_brand }
                                        .isNotEmpty()
                                ) {
                                    brandFetchedItems.filter {
                                        it.is_default_brand
                                    }.let {
                                        updateBrand(it.first().brand_id)
                                    }
                                } else {
                                    updateBrand(brandFetchedItems.first().brand_id)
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

    /**
     * Only a Uri in EXTRA_STREAM is used. It is copied to a local file on the calling thread, then
     * handleMediaFiles runs on an IO coroutine with a count of 1.
     */
    fun handleSendSingleMedia(intent: Intent) {
        presenter.isImagesLoading = true
        val list = ArrayList<ComposeMediaViewModel>()
        val fileList = ArrayList<String>()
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

    /**
     * At most the first 10 Uris are copied on an IO coroutine, and failed copies are skipped. The
     * count passed on is the number of Uris tried, so 12 shared Uris with one failed copy give
     * count 10 and 9 files.
     */
    fun handleSendMultipleMedia(intent: Intent) {
        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let {
            val list = ArrayList<ComposeMediaViewModel>()
            // At most 10 shared items are taken
            val count = if (it.size > 10) 10 else it.size
            CoroutineScope(Dispatchers.IO).launch {
                val fileList = ArrayList<String>()
                for (index in 0 until count) {
                    try {
                        fileList.add(ZSFileUtils.storeFileFromUri(ctx, it[index]).absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                handleMediaFiles(fileList, list, count)
            }
        }
    }

    /**
     * Saving logs the draft event and runs saveToDraftsTask on an IO coroutine; discarding
     * finishes the screen. An empty story finishes without asking.
     */
    private fun openSaveToDraftsDialog() {
        if (composeMediaList.isNotEmpty()) {
            DialogSaveDraft(
                this, {
                    ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Draft)
                    CoroutineScope(Dispatchers.IO).launch {
                        saveToDraftsTask()
                    }
                }, {
                    finish()
                }
            ).show()
        } else {
            finish()
        }
    }

    /**
     * The dialog's callback finishes the screen; an empty story finishes without asking.
     */
    private fun openContinueEditingDialog() {
        if (composeMediaList.isNotEmpty()) {
            DraftContinueDialog(this, {
                finish()
            }).show()
        } else {
            finish()
        }
    }

    /**
     * Stores the action for onRequestPermissionsResult and passes the same lambda to
     * checkAppPermissions with the gallery permission group and request code 101.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            PermissionsConstants.GALLERY_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * When checkAppPermissionResult accepts the grant, the stored action runs if one was set; on
     * refusal a dialog asks for camera and photo access.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE ->
                if (checkAppPermissionResult(this, permissions, grantResults)) {
                    if (::dothis.isInitialized) dothis()
                } else {
                    PermissionsDialog(
                        this, "To continue, give Acme Post access to your Camera and Photos."
                    ).show()
                }
        }
    }

    /**
     * Called after the portal check: with a lapsed subscription it opens the pause screen, passing
     * whether the user is an admin, and closes this screen; otherwise it does nothing.
     */
    override fun next() {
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

    /**
     * Rebuilds presenter.selectedChannelMap on an IO coroutine from channels that are selected and
     * have status "1", then calls presenter.updateChannels. The view model list and the media row
     * refresh run at once without waiting, and the refresh expects the images adapter to be set.
     */
    fun updateChannelsSelection(list: java.util.ArrayList<RChannel>) {
        val mScope = CoroutineScope(Dispatchers.IO)
        mScope.launch {
            presenter.selectedChannelMap.clear()
            list.forEach {
                if (it.isSelected && it.status.equals("1")) {
                    presenter.selectedChannelMap[it.network] = it
                }
            }
            presenter.updateChannels()
        }

        composeViewModel?.channelList=list
        mBinding.imagesRecyclerVw.adapter?.notifyItemRangeChanged(0, (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).mediaList.size)
    }

    /**
     * Installs a new channel adapter and caches it and the presenter's channel list in the view
     * model, then refreshes the publish button, the constraint warnings and the footer.
     */
    override fun updateChannelsRecyclerView(list: java.util.ArrayList<RChannel>) {
        mBinding.channelsRecyclerView.adapter = ChannelsAdapter(list)
        mBinding.channelsRecyclerView.adapter?.notifyItemRangeChanged(0, (mBinding.channelsRecyclerView.adapter as ChannelsAdapter).channelsList.size)
        if(composeViewModel!=null)
            composeViewModel?.channelAdapter= mBinding.channelsRecyclerView.adapter as ChannelsAdapter?
        composeViewModel?.channelList = presenter.channelslist
        updateProceedButton()
        validateConstraintStrings()
        initFooterView()
    }

    /**
     * Rebuilds the warning under the media from the type of the first media and the selected
     * channels; it is hidden when there are no media or no channels. Each channel whose story
     * maxLimit is below the media count is named, with Instagram skipped in manual mode, and the
     * manual-Instagram note is added as a second bullet.
     */
    fun validateConstraintStrings(){
        if(composeMediaList.isNotEmpty()&&presenter.selectedChannelMap.isNotEmpty()) {
            var instaWarning = ""
            if (presenter.selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) && isManualPost()) {
                instaWarning = resources.getString(
                    R.string.compose_media_manual_story_msg,
                    SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                )
            }

            // An image, GIF or image-type first media selects the image limits; any other type
            // uses the video limits.
            if (composeMediaList.first().type == MediaTypes.IMAGE_FILE_URI ||
                composeMediaList.first().type == MediaTypes.GIF ||
                composeMediaList.first().type == MediaTypes.TW_IMAGE
            ) {
                var fbWarning = ""
                var fbChannelName = ""

                presenter.selectedChannelMap.entries.forEach {
                    // Instagram is left out of the limit check for manual posts
                    if (it.key == NetworkObject.INSTAGRAM_USER &&
                        (it.key != NetworkObject.INSTAGRAM_USER || isManualPost())
                    )
                        return@forEach
                    else if (composeMediaList.size > ImageConfig.getChannelImageConfig(
                            it.key,
                            NetworkPostType.STORY
                        ).maxLimit
                    ) {
                        // Example: 3 images with Facebook's story maxLimit at 1 gives "• <info
                        // text> <Facebook channel name>". Each further channel over the limit is
                        // appended with " and ", and "X images" in the text becomes "image".
                        fbChannelName =
                            SocialNetworkUtil.getNetworkDisplayName(it.key, "channel")

                        var mediaCountText = resources.getString(R.string.compose_media_info_1)
                        mediaCountText = mediaCountText.replace(
                            "X images",
                            "image"
                        )
                        if (fbWarning.length > 0)
                            fbWarning = "$fbWarning and $fbChannelName"
                        else
                            fbWarning = "\u2022 $mediaCountText $fbChannelName"
                    }
                }
                if (fbWarning.isNotEmpty()) {
                    mBinding.constraintFrame.visibility = View.VISIBLE
                    mBinding.imageConstraintLabel.visibility = View.VISIBLE
                    mBinding.imageConstraintLabel.setText(
                        if (instaWarning.isNotEmpty()) (fbWarning +  " \n\u2022 $instaWarning")
                        else fbWarning
                    )
                } else {
                    if (instaWarning.isNotEmpty()) {
                        mBinding.constraintFrame.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.setText("\u2022 $instaWarning")
                    } else {
                        mBinding.imageConstraintLabel.visibility = View.GONE
                        mBinding.constraintFrame.visibility = View.GONE
                    }
                }
            }
            else {
                var videoWarning = ""
                var channelNames = ""

                presenter.selectedChannelMap.entries.forEach {
                    // Instagram is left out of the limit check for manual posts
                    if (it.key == NetworkObject.INSTAGRAM_USER &&
                        (it.key != NetworkObject.INSTAGRAM_USER || isManualPost())
                    )
                        return@forEach
                    else if (composeMediaList.size > VideoConfig
                            .getChannelVideoConfig(it.key,NetworkPostType.STORY).maxLimit) {
                        // Channels over the video limit are joined with ", " after one shared
                        // message.
                        var channelName = SocialNetworkUtil
                            .getNetworkDisplayName(it.key,"channel")
                        videoWarning = resources
                            .getString(R.string.compose_media_info_2)

                        if (channelNames.isNotEmpty())
                            channelName = "$channelNames, $channelName"
                        channelNames = channelName
                    }
                }
                if (videoWarning.isNotEmpty()) {
                    mBinding.constraintFrame.visibility = View.VISIBLE
                    mBinding.imageConstraintLabel.visibility = View.VISIBLE
                    val channelWarning = "\u2022 $videoWarning  $channelNames"
                    mBinding.imageConstraintLabel.setText(
                        if (instaWarning.isNotEmpty()) (channelWarning +  " \n\u2022 $instaWarning")
                        else channelWarning
                    )
                } else {
                    if (instaWarning.isNotEmpty()) {
                        mBinding.constraintFrame.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.visibility = View.VISIBLE
                        mBinding.imageConstraintLabel.setText("\u2022 $instaWarning")
                    } else {
                        mBinding.imageConstraintLabel.visibility = View.GONE
                        mBinding.constraintFrame.visibility = View.GONE
                    }
                }
            }
        }
        else{
            mBinding.imageConstraintLabel.visibility = View.GONE
            mBinding.constraintFrame.visibility = View.GONE
        }

    }

    /**
     * Passes the chosen approver ids to the approval presenter.
     */
    fun addApprovers(approverIds : String){
        approvalPostPresenter.addApprovers(approverIds)
    }

    /**
     * Marks the fetch as successful, and stores the approvers and eligible members only while no
     * approver ids are chosen, so an existing choice is kept. The view model must exist, because
     * approverIds is asserted non-null.
     */
    override fun proceed(usersList: HashMap<String, ArrayList<ApproverUserModel>>) {
        isApproversFetchSucceeded = true
        if(composeViewModel?.approverIds!!.isEmpty()) {
            composeViewModel?.approvers = usersList["APPROVERS"]
            composeViewModel?.eligibleMembers = usersList["ELIGIBLEMEMBERS"]
        }
    }

    /**
     * Publishing then skips the approval options and falls back to ProceedFragment or the error
     * toast.
     */
    override fun onApproversFetchFailed() {
        isApproversFetchSucceeded = false
        MLog.e("ApproversFetchFailed", "Unable to fetch approvers. Please try after sometime.")
    }

    override fun showDeadEnd() {
    }

    /**
     * Always reports that an image is present.
     */
    override fun isImagePresent(): Boolean {
        return true
    }

    interface ChannelSelectionCloseListener {
        fun onCancelled()
    }

}
