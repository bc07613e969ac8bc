/*
 * Shows a post's text and media for an Instagram or TikTok profile, then saves that media to the
 * device and opens the network's app. onCreate calls init, which reads the notification id,
 * reference id, network list and optional parcelled post from the intent, fills the header through
 * setData and asks the presenter for the post; the result arrives in onNotificationDetailSuccess
 * and is kept in postData. openNetwork, given a network and its row position, checks permissions
 * and connectivity and runs downloadMediasBlock on an IO coroutine, which sends each media to an
 * image or video handler that saves it. Saving the last item dismisses the progress dialog and
 * launches the app, while downloadStatus is shared by the IO handlers, the UI-thread callbacks and
 * the cancel path so that work finishing after a cancel is dropped.
 */
package com.zoho.zohosocial.posts.manualpostpreview.view

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Rect
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.login.interactors.LoginApiManager


import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.BuildConfig
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityManualPostPreviewBinding
import com.zoho.zohosocial.databinding.DialogMainLoadingBinding
import com.zoho.zohosocial.dialogs.LoadingDialogWithProgress
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostPreviewData
import com.zoho.zohosocial.posts.manualpostpreview.presenter.ManualPostPreviewPresenterImpl

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Serves as both the view for the presenter, through ManualPostPreviewContract, and the listener
 * for the remote config read started in readRCValues, so the presenter's callbacks and
 * remoteConfigOnSuccess/Failure land on this instance.
 */
class ManualPostPreviewActivity : AppCompatActivity(), ManualPostPreviewContract, RemoteConfig.ConfigStatus {
    /**
     * Built during construction with this activity as its view, before onCreate has run, so it
     * must not call back into views until init has inflated the binding.
     */
    private val presenter = ManualPostPreviewPresenterImpl(this)
    private lateinit var mBinding : ActivityManualPostPreviewBinding
    private lateinit var mContext : Context
    /**
     * Holds the same Context as mContext; it is set in onCreate right after mContext and is used
     * by the span colours and the help-link click.
     */
    private lateinit var ctx: Context
    private lateinit var mLoadingBinding : DialogMainLoadingBinding
    /**
     * Built lazily on first use, which must happen after onCreate has set mContext, because
     * reading the lateinit field earlier throws. Every later show, dismiss, callback and
     * setProgress call goes to this one LoadingDialogWithProgress instance, which is why it is
     * cast back to that type elsewhere.
     */
    internal val loadingDialog: Dialog by lazy { LoadingDialogWithProgress(mContext, mContext.resources.getString(R.string.label_title_getting_ready), true) }
    /**
     * The coroutine started by downloadMedias; cancelCurrentRunningJob cancels it and sets it back
     * to null. It does not track the separate coroutine that handleInternalVideoCase launches.
     */
    private var downloadJob: Job? = null
    /**
     * Passed to checkAppPermissions as the request code for the read/write permission group.
     */
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * The network whose app is launched once media are saved: setData sets it to the first network
     * in the list and openNetwork overwrites it with the tapped network. openMediaInAppAction
     * compares it with TIKTOK to choose between TikTok and Instagram.
     */
    var networkCode: Int = 0
    /**
     * Stays null until onNotificationDetailSuccess stores the fetched post. Until then openNetwork
     * downloads nothing but still shows the row's acknowledgement frame.
     */
    private var postData: ManualPostData? = null
    /**
     * The post passed in the intent under MANUALPOSTDATA; it is shown only when the intent carries
     * neither a reference id nor a notification id.
     */
    private var igManualPostData: ManualPostData? = null
    private var networksList: ArrayList<Int> = ArrayList()
    /**
     * Holds one row per entry of networksList, in the same order, so a row position passed to
     * openNetwork indexes both this list and the adapter.
     */
    var previewData: ArrayList<ManualPostPreviewData> = ArrayList()

    /**
     * Gates downloadMediasBlock, which starts downloads only from NONE and marks them STARTED.
     * COMPLETED and FAILED both stay set until cancelCurrentRunningJob resets to NONE, so later
     * openNetwork calls skip the download and just open the last index, which launches the
     * network's app. Media that arrive once a cancel has reset it to NONE are dropped.
     */
    internal var downloadStatus = DownloadStatus.NONE

    /**
     * The help document link taken from the remote config JSON. It stays empty until
     * remoteConfigOnSuccess runs, and while it is empty the learn-more click does nothing.
     */
    private var mHelpLink = ""
    /**
     * Holds the action passed to setupPermissions. Because it is lateinit, reading it before the
     * first setupPermissions call throws UninitializedPropertyAccessException.
     */
    lateinit var dothis: () -> Unit
    /**
     * NONE means idle or cancelled, STARTED is set by downloadMediasBlock, PROGRESS by video
     * progress updates, and FAILED and COMPLETED by the handlers. Only NONE lets a new download
     * start.
     */
    enum class DownloadStatus { NONE, STARTED, PROGRESS, FAILED, COMPLETED }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        mContext = this
        // The loading-dialog binding is inflated here but is not attached to any view in this
        // activity.
        mBinding = ActivityManualPostPreviewBinding.inflate(layoutInflater)
        mLoadingBinding = DialogMainLoadingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = mContext
        init()
    }

    override fun init() {
        // The illustration is hidden and the shimmer shown first, so the placeholder stays visible
        // until onNotificationDetailSuccess hides it.
        hideIllustration()
        showShimmer()
        val extras = intent.extras

        var id = ""
        var referenceId = ""
        id = extras?.getString("NOTIFICATION_ID") ?: ""
        referenceId = extras?.getString("REFERENCE_ID") ?: ""
        // The NETWORK list is required: if the intent has no extras or no such list, the non-null
        // assertion throws here.
        networksList = extras?.getIntegerArrayList("NETWORK")!!
        igManualPostData = extras.getCompatParcelable("MANUALPOSTDATA", ManualPostData::class.java)
        // setData reads networksList[0], so it is called only when the list has at least one
        // entry.
        if (networksList.isNotEmpty()){
            setData(networksList)
        }

        // This call reads networksList[0] without checking whether the list is empty.
        readRCValues(networksList)

        // A notification id is marked as read whether or not a reference id is also present.
        if(id.length > 0){
            markAsReadCall(notification_id = id)
        }
        // The source of the post is chosen in priority order: a reference id fetches the detail,
        // otherwise a notification id fetches the Instagram data, and otherwise the parcelled post
        // is shown directly. For example, with both ids present, only fetchNotificationDetail runs
        // for the post and the notification id is used just to mark it read.
        if(referenceId.length > 0){
            fetchDetailData(referenceId)
        } else {
            if(id.length > 0){
                presenter.fetchInstagramData(id)
            }else{
                igManualPostData?.let { onNotificationDetailSuccess(data = it) }
            }
        }
        mBinding.closeFrame.setOnClickListener{
            finish()
        }

        mBinding.previewNetworksRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // With the item animator removed, the notifyItemChanged call in openNetwork redraws the
        // row without a change animation.
        mBinding.previewNetworksRecyclerView.itemAnimator = null
        for(network in networksList){
            previewData.add(ManualPostPreviewData(network))
        }

        // The adapter receives the previewData list itself, so openNetwork's later change to
        // showAckFrame on an entry shows up once that row is notified.
        mBinding.previewNetworksRecyclerView.adapter = ManualPostPreviewItemsAdapter(this@ManualPostPreviewActivity, previewData)
        mBinding.previewNetworksRecyclerView.addItemDecoration(ManualPostPreviewItemDecoration(this))


        mBinding.proceedLabel.typeface = FontsHelper.get(this@ManualPostPreviewActivity,FontsConstants.SEMIBOLD)
        mBinding.toolbarTitle.typeface = FontsHelper.get(this@ManualPostPreviewActivity,FontsConstants.BOLD)
        mBinding.userName.typeface = FontsHelper.get(this@ManualPostPreviewActivity,FontsConstants.SEMIBOLD)
        mBinding.status.typeface = FontsHelper.get(this@ManualPostPreviewActivity,FontsConstants.REGULAR)
        mBinding.viewmore.typeface = FontsHelper.get(this@ManualPostPreviewActivity,FontsConstants.REGULAR)
        // Sets the same typeface as the first proceedLabel line above it.
        mBinding.proceedLabel.typeface = FontsHelper.get(this@ManualPostPreviewActivity,FontsConstants.SEMIBOLD)
        mBinding.learnMore.typeface = FontsHelper.get(this@ManualPostPreviewActivity,FontsConstants.REGULAR)
    }

     /**
      * Stores the tapped network in networkCode before anything else, so the app launched once the
      * download finishes matches this row. The permission-wrapped block downloads only when
      * postData exists and has at least one media; with no connection it shows a toast instead.
      */
     fun openNetwork(network: Int, position: Int){
         networkCode = network
         setupPermissions{
             if(NetworkUtil.isConnected()) {
                 postData?.let {
                     if (it.medias != null && it.medias.size > 0) {
                         downloadMedias(it)
                     }
                 }
             }else{
                 Toast.makeText(this, "We're having trouble downloading the media file. Please retry later", Toast.LENGTH_LONG).show()
             }
         }
         // Runs right after setupPermissions returns, without waiting for the permission result or
         // the download, so the row's acknowledgement frame shows on every call.
         previewData[position].showAckFrame = true
         (mBinding.previewNetworksRecyclerView.adapter as ManualPostPreviewItemsAdapter).notifyItemChanged(position)
    }

    /**
     * Shows OpenNetworkFragment as a bottom sheet, passing the network and row position as NETWORK
     * and POSITION arguments under the INSTA_COMPOSE_OPTIONS tag.
     */
    fun showOpenNetworkFragment(network: Int, position: Int){
        val bottomSheetFragment = OpenNetworkFragment()
        val arguments = Bundle()
        arguments.putInt("NETWORK",network)
        arguments.putInt("POSITION",position)
        bottomSheetFragment.arguments = arguments
        bottomSheetFragment.show(supportFragmentManager, "INSTA_COMPOSE_OPTIONS")
    }


    /**
     * Picks the remote config key from the first network: INSTAGRAM_USER maps to the Instagram
     * help doc, and every other value makes the when yield null, which the elvis turns into the
     * TikTok key. The result is reported back through remoteConfigOnSuccess or
     * remoteConfigOnFailure on this activity.
     */
    private fun readRCValues(networksList: ArrayList<Int>) {
        (when (networksList[0]) {
            NetworkObject.INSTAGRAM_USER -> RemoteConfig.RCConfigConstant.IG_MANUAL_HELP_DOC
            else -> null
        } ?: RemoteConfig.RCConfigConstant.TIKTOK_MANUAL_HELP_DOC).also { profileEndPoint ->
            RemoteConfig.readValue(
                profileEndPoint,
                this
            )
        }
    }

    private fun markAsReadCall(notification_id: String) {
        presenter.updateNotificationReadStatus(arrayListOf(notification_id), 0)
    }

    /**
     * The action is stored in dothis and also handed to checkAppPermissions with request code 101;
     * whether and when it runs is decided by checkAppPermissions.
     */
    private fun setupPermissions(doSomething : () -> Unit) {
        dothis = doSomething
        checkAppPermissions(this, dothis, PermissionsConstants.READ_WRITE_GROUP_PERMISSION, PERMISSIONS_REQUEST_CODE)
    }

    override fun setData(networksList: ArrayList<Int>) {
        // The header always describes the first network of the list, even when several are passed.
        networkCode = networksList[0]
        var channelMap = SqlToModel(this).getChannelMap(SessionManager(this).currentBrandId)
        // When the current brand has no channel for this network, the profile name falls back to a
        // fixed placeholder phrase, and that phrase is then used in the instruction text.
        var userName = channelMap.get(networkCode)?.profile_name ?: "your configured profile"
        // Only TIKTOK maps to the TikTok display name; any other network code is shown as
        // Instagram.
        var channelType = if(networkCode == NetworkObject.TIKTOK){
            SocialNetworkUtil.NetworksDisplayName.TIKTOK
        }else{
            SocialNetworkUtil.NetworksDisplayName.INSTAGRAM
        }
        var userImage = channelMap.get(networkCode)?.profile_picture ?: "your configured profile"
        mBinding.toolbarTitle.text = resources.getString(R.string.app_title_manual_post_preview, channelType)
        // With several networks the second icon is shown and the single-network icon is not set;
        // with one network that icon gets the network's connect icon.
        if (networksList.size > 1) {
            mBinding.networkIcon1.visibility = View.VISIBLE
        }else{
            mBinding.networkIcon1.visibility = View.GONE
            mBinding.networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(networkCode))
        }
        mBinding.userName.text = userName
        val instruction1String: String = resources.getString(R.string.manual_publish_preview_instruction_one, userName, channelType)
        // Both strings are lowercased with Locale.ROOT so the name is found whatever its case. For
        // example, if the instruction read "post as alex now" and the name were "Alex", start
        // would be 8 and end 12.
        val lowercaseInstruction = instruction1String.lowercase(Locale.ROOT)
        val lowercaseUserName = userName.lowercase(Locale.ROOT)
        var start = lowercaseInstruction.indexOf(lowercaseUserName)
        val end = start + userName.length
        val spanUserName = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setFakeBoldText(true)
                // The resolved colour int is turned into a hex string and parsed back, so an
                // opaque colour gives eight digits that parseColor reads as #AARRGGBB.
                ds.color = Color.parseColor(
                    "#" + Integer.toHexString(
                        ContextCompat.getColor(
                            ctx,
                            R.color.textColorDefault
                        )
                    )
                )
                ds.typeface = FontsHelper.get(
                    this@ManualPostPreviewActivity,
                    FontsConstants.REGULAR
                )
            }

            // Left empty, so the span only restyles the name; tapping it does nothing.
            override fun onClick(textView: View) {

            }
        }
        val instructionOne = SpannableStringBuilder(instruction1String)
        instructionOne.setSpan(
            spanUserName,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val instruction2String: String = resources.getString(R.string.manual_publish_preview_instruction_two, channelType)
        val openText = "Open $channelType"
        // The search is case-sensitive and looks for the literal text "Open " followed by the
        // display name inside the formatted second instruction.
        start = instruction2String.indexOf(openText)
        val spanOpenText = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setFakeBoldText(true)
                ds.color = Color.parseColor(
                    "#" + Integer.toHexString(
                        ContextCompat.getColor(
                            ctx,
                            R.color.textColorDefault
                        )
                    )
                )
                ds.typeface = FontsHelper.get(
                    this@ManualPostPreviewActivity,
                    FontsConstants.REGULAR
                )
            }

            override fun onClick(textView: View) {

            }
        }
        val instructionTwo = SpannableStringBuilder(instruction2String)
        instructionTwo.setSpan(
            spanOpenText,
            start,
            start + openText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val instruction4String: String = resources.getString(R.string.manual_publish_preview_instruction_four)
        val textToBeBold = "Publish"
        // Finds the first case-sensitive occurrence of "Publish" in the fourth instruction, and
        // the span covers exactly those seven characters.
        start = instruction4String.indexOf(textToBeBold)
        val boldText = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setFakeBoldText(true)
                ds.color = Color.parseColor(
                    "#" + Integer.toHexString(
                        ContextCompat.getColor(
                            ctx,
                            R.color.textColorDefault
                        )
                    )
                )
                ds.typeface = FontsHelper.get(
                    this@ManualPostPreviewActivity,
                    FontsConstants.REGULAR
                )
            }

            override fun onClick(textView: View) {

            }
        }
        val instructionFour = SpannableStringBuilder(instruction4String)
        instructionFour.setSpan(
            boldText,
            start,
            start + textToBeBold.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.learnMore.paintFlags = mBinding.learnMore.paintFlags
        mBinding.learnMore.setOnClickListener {
            kotlin.run {
                ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.ViewHelpDoc)
                try{
                    if (mHelpLink.trim().isNotEmpty()){
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse((if (!mHelpLink.startsWith("http://", ignoreCase = true) && !mHelpLink.startsWith("https://", ignoreCase = true)) "https://$mHelpLink" else mHelpLink))
                        )
                        ctx.startActivity(intent)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }

        Glide.with(mContext)
            .load(userImage.replace("http://","https://"))
            .apply(
                RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mBinding.userImage)
    }



    override fun fetchDetailData(referenceId: String) {
        presenter.fetchNotificationDetail(referenceId)
    }

    /**
     * Posted to the UI thread because the presenter may deliver it from another thread. Storing
     * data in postData here is what lets openNetwork start a download later.
     */
    override fun onNotificationDetailSuccess(data: ManualPostData) {
        RunOnUiThread(this).safely {
            hideShimmer()
            hideIllustration()
            postData = data

            // An empty message falls back to the caption; if both are empty the text and view-more
            // are hidden.
            val message = if (data.message.isEmpty()) data.caption else data.message
            if (message.length > 0) {
                mBinding.status.visibility = View.VISIBLE
                mBinding.status.text = message
                // Deferred with post so lineCount is measured after layout. For example, text that
                // wraps to 12 lines is clamped to 8 and shows view-more, while 5 lines keeps no
                // limit and hides it.
                mBinding.status.post {
                    if (mBinding.status.lineCount > 8) {
                        mBinding.status.maxLines = 8
                        mBinding.viewmore.visibility = View.VISIBLE

                    } else {
                        mBinding.status.maxLines = Int.MAX_VALUE
                        mBinding.viewmore.visibility = View.GONE
                    }
                }
            } else {
                mBinding.status.visibility = View.GONE
                mBinding.viewmore.visibility = View.GONE
            }
            // Expanding is one-way: the text becomes unlimited and view-more disappears until the
            // next call here clamps it again.
            mBinding.viewmore.setOnClickListener {
                mBinding.status.maxLines = Int.MAX_VALUE
                mBinding.viewmore.visibility = View.GONE
            }
            if (data.medias.isNotEmpty()) {
                mBinding.imageFrame.visibility = View.VISIBLE
                mBinding.mediaRecyclerView.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                mBinding.mediaRecyclerView.itemAnimator = null
                // The media list and the details list below are built from the same data.medias
                // and networksList, so their items line up by position.
                mBinding.mediaRecyclerView.adapter =
                    ManualPostImagesAdapter(data.medias, networksList)

                mBinding.mediaDetailsRecyclerView.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                mBinding.mediaDetailsRecyclerView.itemAnimator = null
                mBinding.mediaDetailsRecyclerView.adapter =
                    ManualPostPreviewMediaDetailsAdapter(this, networksList, data)
            }else{
                mBinding.imageFrame.visibility = View.GONE
            }
        }
    }

    override fun showIllustration(illustrations: IllustrationModel?) {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illustrations?.title
            mBinding.illustrationContent.text = illustrations?.content
            illustrations?.let { mBinding.illustrationImage.setImageResource(it.src) }
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }    }

    override fun showShimmer() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.VISIBLE
        }
    }

    override fun hideShimmer() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE
        }
    }

    /**
     * Everything runs on the UI thread: the cancel callback is attached again on each call, the
     * dialog is shown only if it is not already open, and the IO job is kept in downloadJob for
     * cancellation.
     */
    private fun downloadMedias(data: ManualPostData) {

        RunOnUiThread(this).safely {
            initLoadingDialogCallBack()
            if (!loadingDialog.isShowing)
                showLoadingDialog()
            downloadJob = CoroutineScope(Dispatchers.IO).launch(block = downloadMediasBlock(this@ManualPostPreviewActivity, data))
        }
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    internal fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    /**
     * Cancelling from the dialog starts a fresh IO coroutine through cancelDownloadBlock, which
     * calls cancelCurrentRunningJob.
     */
    private fun initLoadingDialogCallBack() {
        (loadingDialog as LoadingDialogWithProgress).setCallBack(object : LoadingDialogWithProgress.Callback {
            override fun onCancel() {
                CoroutineScope(Dispatchers.IO).launch(block = cancelDownloadBlock(this@ManualPostPreviewActivity))
            }
        })
    }

    /**
     * Resetting the status to NONE is what makes the handlers and the video callbacks ignore
     * results that come in after this point. The UI work is skipped once the activity is
     * destroyed.
     */
    internal fun cancelCurrentRunningJob() {
        downloadJob?.cancel()
        downloadJob = null
        downloadStatus = DownloadStatus.NONE
        if (!isDestroyed) {
            RunOnUiThread(this).safely {
                hideLoadingDialog()
                Toast.makeText(this, "Media download cancelled", Toast.LENGTH_LONG).show()

            }
        }
    }

    /**
     * Posts openMediaInAppAction to the UI thread; it does something only for the last index.
     */
    internal fun openMediaInApp(index: Int, data: ManualPostData) {
        RunOnUiThread(this).safely(openMediaInAppAction(index, data, this))
    }

    /**
     * Called on the IO coroutine. Glide's submit().get() blocks until the bitmap is ready and must
     * not run on the main thread. Success marks COMPLETED and opens this index, so a post with
     * several images opens the media once per item. An image that arrives after a cancel is
     * dropped.
     */
    internal fun handleInternalImageCase(index: Int, glideUrl: GlideUrl, data: ManualPostData) {
        try {
            val bitmap = Glide.with(this@ManualPostPreviewActivity)
                .asBitmap()
                .load(glideUrl)
                .apply(RequestOptions().centerCrop())
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
            // The status is checked again after the blocking get, so a cancel made while the
            // bitmap loaded drops the image before it is saved.
            if (downloadStatus == DownloadStatus.NONE) return

            var baos = ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 30 and decodes it again, so the saved bitmap has the
            // reduced quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val byteArray = baos.toByteArray()
            val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

            // The file type defaults to jpg. A name containing .png, ignoring case, gives png, and
            // .jpeg gives jpeg; for example photo.PNG is saved as png, while photo.jpg and a blank
            // name stay jpg.
            var mimeType = "jpg"
            val mediaName = data.medias[index].name
            if(mediaName.isNotEmpty()) {
                if (mediaName.contains(".png", true)){
                    mimeType = "png"
                }else if (mediaName.contains(".jpeg", true)){
                    mimeType = "jpeg"
                }
            }

            // API 29 and above saves through saveImageInQ and older versions through
            // saveImageInLegacy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ZSFileUtils.saveImageInQ(this@ManualPostPreviewActivity,compressedBitmap, mimeType)
            else
                ZSFileUtils.saveImageInLegacy(this@ManualPostPreviewActivity, compressedBitmap, mimeType)

            downloadStatus = DownloadStatus.COMPLETED
            MLog.e("ComposeMedia Download", "ComposeMedia Download handleInternalImageCase completed for index " + index)

            openMediaInApp(index, data)
        } catch (e: Exception) {
            RunOnUiThread(this).safely {
                downloadStatus = DownloadStatus.FAILED
                hideLoadingDialog()
                Toast.makeText(
                    this,
                    "We're having trouble downloading the media file. Please retry later",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Builds a file in externalCacheDir named VIDEO_ plus the current time in milliseconds and
     * passes the media's src to SocialDownloader. Saving, status changes and the app launch happen
     * in the callbacks, not after the download call returns.
     */
    internal suspend fun handleExternalVideoCase(
        index: Int,
        image: SocialMedia,
        data: ManualPostData
    ) {
        try {
            // A non-empty name decides the extension: .mp4 gives mp4, .mov gives mov, and anything
            // else is null and becomes mov through the elvis. With no name, format "5" gives mp4
            // and any other value gives mov. For example, clip.MP4 gives mp4 and clip.avi gives
            // mov.
            val format = if (image.name.isNotEmpty()) {
                if (image.name.contains(".mp4", true)) "mp4" else if (image.name.contains(
                        ".mov",
                        true
                    )
                ) "mov" else null
            } else {
                if (image.format == "5") {
                    "mp4"
                } else {
                    "mov"
                }
            } ?: "mov"

            val videoFileName = "VIDEO_${System.currentTimeMillis()}.${format}"
            val file: File = File(externalCacheDir, videoFileName)
            val socialDownloader = SocialDownloader(this@ManualPostPreviewActivity)
            val url = image.src

            socialDownloader.download(
                title = "Zoho Social",
                description = "Preparing attachment",
                url = url,
                file = file,
                callback = object : SocialDownloader.CallBack {
                    // Saves the finished file as a video, then marks COMPLETED and opens this
                    // index, unless the download was cancelled. Failure and progress are both
                    // posted to the UI thread.
                    override fun onSuccess(filePath: String) {
                        if (downloadStatus == DownloadStatus.NONE) return
                        ZSFileUtils.saveVideo(this@ManualPostPreviewActivity, File(filePath))
                        downloadStatus = DownloadStatus.COMPLETED
                        openMediaInApp(index, data)
                        MLog.e("ManualPost Download", "ManualPost Download handleExternalVideoCase completed for index " + index)
                    }

                    override fun onFailure() {
                        RunOnUiThread(this@ManualPostPreviewActivity).safely(
                            videoDownloadFailedAction(this@ManualPostPreviewActivity)
                        )
                    }
                },
                progressCallBack = object : SocialDownloader.ProgressCallBack {
                    override fun onProgress(progress: Int) {
                        RunOnUiThread(this@ManualPostPreviewActivity).safely(
                            videoProgressAction(progress, this@ManualPostPreviewActivity)
                        )
                    }
                }
            )

        } catch (e: Exception) {
            // Exceptions thrown while setting up the download are only logged; the dialog stays
            // open and the status is not changed here.
            MLog.e("ComposeMedia Error", e.toString())
        }
    }

    /**
     * Captures data and returns the suspend block that downloadMedias launches on IO. The status
     * check at the top makes a second call while a download is running, or after one has finished
     * or failed, skip downloading.
     */
    private fun downloadMediasBlock(
        activity: ManualPostPreviewActivity,
        data: ManualPostData
    ): suspend CoroutineScope.() -> Unit = {
        if (downloadStatus == DownloadStatus.NONE) {
            downloadStatus = DownloadStatus.STARTED
            // Items are handled in list order, and each handler's success compares its own index
            // with the last index, so only the last item launches the app.
            data.medias.forEachIndexed { index, image ->
                when (image.TYPE) {
                    MediaTypes.FILE_ID, MediaTypes.VIDEO -> {
                        // Format "3" or "5" is sent to the internal video path, which launches its
                        // own coroutine, so the loop moves on without waiting for it.
                        if (image.format == "3"|| image.format == "5") {
                            handleInternalVideoCase(index, image, data)
                        } else {
                            val header = HashMap<String, String>()
                            // The Authorization header is added only when a token exists;
                            // otherwise an empty Authorization value is sent, along with the user
                            // agent.
                            val authToken: String? = LoginApiManager(activity).getToken()
                            if (authToken != null) {
                                header["Authorization"] = APIHeaders.OAUTHTOKEN + " " + authToken
                            }
                            header["User-Agent"] = IAMUtil.getUserAgent()

                            val glideUrl = GlideUrl(image.src, LazyHeaders.Builder().addHeader("Authorization", header["Authorization"] ?: "").addHeader("User-Agent", header["User-Agent"] ?: "").build())
                            handleInternalImageCase(index, glideUrl, data)
                        }
                    }

                    MediaTypes.EXTERNAL_URL -> {
                        if (image.format == "3") {
                            handleExternalVideoCase(index, image, data)
                        } else {
                            val url = image.src.replace("http://","https://")
                            handleExternalImageCase(index, url = url, data)
                        }
                    }
                    else -> {
                        if (image.format == "3") {
                            handleExternalVideoCase(index, image, data)
                        } else {
                            val url = image.src.replace("http://","https://")
                            handleExternalImageCase(index, url = url, data)
                        }
                    }
                }
            }
        } else {
            // Any non-NONE status lands here: the dialog is dismissed and the last media is
            // opened, so the network's app launches.
            RunOnUiThread(activity).safely {
                hideLoadingDialog()
                openMediaInApp(data.medias.size - 1, data)
            }
        }
    }

    /**
     * Starts a separate IO coroutine that is not stored in downloadJob. Exceptions thrown while
     * launching are only logged.
     */
    internal fun handleInternalVideoCase(index: Int, video: SocialMedia, data: ManualPostData) {
        try {
            CoroutineScope(Dispatchers.IO).launch(block = internalVideoDownloadBlock(video, this@ManualPostPreviewActivity, index, data))
        } catch (e: Exception) {
            MLog.e("ComposeMedia Error", e.toString())
        }
    }

    /**
     * Works like handleInternalImageCase but without auth headers and with a PNG re-encode; PNG is
     * lossless, so quality 100 has no effect, and the file is saved with the save helpers' default
     * type.
     */
    internal fun handleExternalImageCase(index: Int, url: String?, data: ManualPostData){
        try{
            val bitmap = Glide.with(this@ManualPostPreviewActivity)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().centerCrop())
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
            // A cancel that happened while the blocking get was loading drops the image here,
            // before it is saved.
            if (downloadStatus == DownloadStatus.NONE) return

            var baos = ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val byteArray = baos.toByteArray()
            val compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ZSFileUtils.saveImageInQ(this@ManualPostPreviewActivity,compressedBitmap)
            }else {
                ZSFileUtils.saveImageInLegacy(this@ManualPostPreviewActivity,compressedBitmap)
            }
            downloadStatus = DownloadStatus.COMPLETED
            MLog.e("ComposeMedia Download", "ComposeMedia Download handleExternalImageCase completed for index " + index)

            openMediaInApp(index, data)

        } catch (e: Exception) {
            RunOnUiThread(this).safely {
                downloadStatus = DownloadStatus.FAILED
                hideLoadingDialog()
                Toast.makeText(
                    this,
                    "We're having trouble downloading the media file. Please retry later",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Looks up the Instagram app's launch intent; when the package manager returns none, a toast
     * says the app is not installed.
     */
    internal fun launchInstagramApp() {
        ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.OpenIG)
        val intent = packageManager.getLaunchIntentForPackage("com.instagram.android")
        if(intent != null){
            startActivity(intent)
        }else{
            Toast.makeText(this, "Instagram App is not installed", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Tries the two TikTok package names in order and launches the first one installed; if neither
     * is found, a toast is shown.
     */
    internal fun launchTikTokApp() {
        ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishPost.OpenTiktok)
        val tiktok_musically = packageManager.getLaunchIntentForPackage("com.zhiliaoapp.musically")
        val tiktok_trill = packageManager.getLaunchIntentForPackage("com.ss.android.ugc.trill")
        if(tiktok_musically != null){
            startActivity(tiktok_musically)
        }else if(tiktok_trill != null) {
            startActivity(tiktok_trill)
        }else{
            Toast.makeText(this, "Tiktok App is not installed", Toast.LENGTH_LONG).show()
        }
    }

    override fun remoteConfigOnSuccess(value: String) {
        // The value must be a JSON object, or the JSONObject constructor throws JSONException; a
        // missing link key yields an empty string.
        val jsonObj = JSONObject(value)
        mHelpLink = jsonObj.optString("link", "")
    }

    override fun remoteConfigOnFailure(message: String) {
        // Clearing the link makes the learn-more click do nothing.
        mHelpLink = ""
    }
}

/**
 * Runs when the user cancels the download from the progress dialog.
 */
private fun cancelDownloadBlock(activity: ManualPostPreviewActivity): suspend CoroutineScope.() -> Unit = {
    activity.cancelCurrentRunningJob()
}

/**
 * Runs on the UI thread after a media item is saved. Once the last item is saved the progress
 * dialog closes and the chosen network's app opens, so the user can publish the saved media.
 */
private fun openMediaInAppAction(index: Int, data: ManualPostData, activity: ManualPostPreviewActivity): () -> Unit = {
    if (index >= data.medias.size - 1) {
        // The check above uses >=, so passing size - 1, as downloadMediasBlock's skip branch does,
        // also closes the dialog and opens the app.
        activity.hideLoadingDialog()
        if (activity.networkCode == NetworkObject.TIKTOK) activity.launchTikTokApp() else activity.launchInstagramApp()
    }
}

/**
 * Runs on the UI thread when a video download fails. It does nothing after a cancel; otherwise it
 * marks FAILED, closes the dialog and shows the retry toast.
 */
private fun videoDownloadFailedAction(activity: ManualPostPreviewActivity): () -> Unit = fail@{
    if (activity.downloadStatus == ManualPostPreviewActivity.DownloadStatus.NONE) return@fail
    activity.downloadStatus = ManualPostPreviewActivity.DownloadStatus.FAILED
    activity.hideLoadingDialog()
    Toast.makeText(activity, "We're having trouble downloading the media file. Please retry later", Toast.LENGTH_LONG).show()
}

/**
 * Runs on the UI thread for each progress update. Updates after a cancel are ignored; otherwise
 * the status becomes PROGRESS and the value is forwarded to the dialog's progress display.
 */
private fun videoProgressAction(progress: Int, activity: ManualPostPreviewActivity): () -> Unit = progress@{
    if (activity.downloadStatus == ManualPostPreviewActivity.DownloadStatus.NONE) return@progress
    activity.downloadStatus = ManualPostPreviewActivity.DownloadStatus.PROGRESS
    (activity.loadingDialog as LoadingDialogWithProgress).setProgress(progress)
}

/**
 * A video stored with the app is fetched like an external one: the downloader adds the session's
 * authorization itself.
 */
private fun internalVideoDownloadBlock(video: SocialMedia, activity: ManualPostPreviewActivity, index: Int, data: ManualPostData): suspend CoroutineScope.() -> Unit = {
    activity.handleExternalVideoCase(index, video, data)
}

/**
 * Spaces the network rows of the preview list apart.
 */
class ManualPostPreviewItemDecoration(private val ctx: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 8 dp to pixels for the device's density; at a density of 2.75 this gives 22 px.
        val space = (8 * ctx.resources.displayMetrics.density).toInt()
        // Only rows after the first get the top gap, so the list starts flush with no space above
        // its first row.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
