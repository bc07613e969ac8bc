/*
 * Shows a preview of an Instagram story that must be published by hand, then hands its media to
 * the Instagram app. Story data comes from the intent extras: a notification id or a reference id
 * makes the presenter fetch it, otherwise a parcelled InstagramData is shown as is, and
 * onIGStorySuccess fills the header and the pager. The Open Instagram button checks storage
 * permissions, asks the presenter to prepare the media as URIs and sends them with a targeted
 * share intent. A progress dialog follows the presenter's download task across pause, resume,
 * cancel and destroy, and a help link read from remote config backs the learn-more label.
 */
package com.zoho.zohosocial.posts.manualstorypostpreview.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.PixelsManager
import com.zoho.zohosocial.compose.data.NetworkObject.INSTAGRAM_USER
import com.zoho.zohosocial.databinding.ActivityManualStoryPostPreviewBinding
import com.zoho.zohosocial.dialogs.LoadingDialogWithProgress
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.manualstorypostpreview.presenter.ManualStoryPostPresenterImpl
import com.zoho.zohosocial.posts.manualstorypostpreview.view.adapter.ManualStoryPostAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

/**
 * Acts as the view for ManualStoryPostPresenterImpl through ManualStoryPostContract, and as the
 * listener for RemoteConfig reads through ConfigStatus.
 */
class ManualStoryPostPreviewActivity : AppCompatActivity(), ManualStoryPostContract,
    RemoteConfig.ConfigStatus {

    private lateinit var mContext: Context
    /**
     * Bound in onCreate before any other method touches a view, so every later access relies on
     * that order.
     */
    internal lateinit var mBinding: ActivityManualStoryPostPreviewBinding
    internal lateinit var presenter: ManualStoryPostPresenterImpl
    /**
     * Holds the action that waits for a permission result; it is set only by setupPermissions,
     * which is why onRequestPermissionsResult checks isInitialized before calling it.
     */
    lateinit var dothis: () -> Unit
    /**
     * Always built as a LoadingDialogWithProgress in onCreate; initLoadingDialogCallBack and
     * setStoryDownloadProgress cast it back to that type.
     */
    private var storyLoadingDialog: Dialog? = null
    /**
     * notificationID and referenceID come from the intent extras. When both are null, the story
     * comes only from igStoryData.
     */
    private var notificationID: String? = null
    private var referenceID: String? = null
    internal var igStoryData: InstagramData? = null
    /**
     * Stays empty until remote config returns a value, and failure resets it to empty; while it is
     * empty, tapping learn-more logs the event but opens nothing.
     */
    private var igStoryHelpLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        mContext = this
        mBinding = ActivityManualStoryPostPreviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Presenter and dialog are created before readFromBundle, because readFromBundle ends in
        // fetchData, which calls the presenter.
        presenter = ManualStoryPostPresenterImpl(this)
        storyLoadingDialog = LoadingDialogWithProgress(
            mContext,
            mContext.resources.getString(R.string.label_title_getting_ready),
            true
        )

        readFromBundle()
        setFonts()
        initViewPager()
        initClick()
        readRCValues()
    }

    private fun readRCValues() {
        RemoteConfig.readValue(
            RemoteConfig.RCConfigConstant.IG_STORY_HELP_DOC,
            this
        )

    }


    /**
     * Reads the extras, builds the three instruction labels with bold spans, wires the help link
     * and finally starts fetchData. It runs again from the Open Instagram button when igStoryData
     * is still null, which re-reads the extras and fetches again.
     */
    internal fun readFromBundle() {
        intent.extras?.apply {
            notificationID = getString("NOTIFICATION_ID", null)
            referenceID = getString("REFERENCE_ID", null)
            igStoryData = getParcelable("INSTAGRAMDATA")
        }
        // One catch wraps all label building, so any failure while building a span skips the
        // remaining labels and the learn-more listener, but fetchData still runs.
        try {
            val brandId = SessionManager(this).getCurrentBrandId()
            val channelMap = SqlToModel(this).getChannelMap(brandId)
            // Falls back to a generic phrase when the brand has no Instagram channel, so the first
            // instruction always has a name to insert.
            val instagramProfileName: String =
                channelMap[INSTAGRAM_USER]?.profile_name ?: "your configured profile"
            val labelPointOne = resources.getString(
                R.string.instagram_story_preview_instruction_one,
                instagramProfileName
            )

            // The name is searched in lowercase in the formatted label, so a case change made by
            // the string resource still matches. The end uses the name's length, e.g. a 4-letter
            // name found at index 10 is bolded over 10 to 14.
            val instagramProfile = instagramProfileName.lowercase()
            val profileForUi = labelPointOne.lowercase()
            val boldIndex = profileForUi.indexOf(instagramProfile)
            val endBoldIndex = boldIndex + instagramProfileName.length

            val span1: Spannable = SpannableStringBuilder(labelPointOne)
            span1.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        // Rebuilds the colour from its hex string so the paint gets the resolved
                        // value of textColorDefault.
                        ds.color = Color.parseColor(
                            "#" + Integer.toHexString(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.textColorDefault
                                )
                            )
                        )
                        ds.typeface = FontsHelper.get(
                            this@ManualStoryPostPreviewActivity,
                            FontsConstants.REGULAR
                        )
                    }

                    override fun onClick(widget: View) {}
                },
                boldIndex, endBoldIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.pointOneLabel.setText(span1)

            val labelPointTwo =
                resources.getString(R.string.instagram_story_preview_instruction_two)
            mBinding.pointTwoLabel.setText(labelPointTwo)
            // The bold range is the literal's position plus its length: "Open Instagram" is 14
            // characters, so a match at 0 bolds 0 to 14. This works only while the string resource
            // contains that exact English text.
            val otherSubStrIndex = labelPointTwo.indexOf("Open Instagram")
            val endOtherIndex = otherSubStrIndex + 14
            val span2: Spannable = SpannableStringBuilder(labelPointTwo)
            span2.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        ds.color = Color.parseColor(
                            "#" + Integer.toHexString(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.textColorDefault
                                )
                            )
                        )
                        ds.typeface = FontsHelper.get(
                            this@ManualStoryPostPreviewActivity,
                            FontsConstants.REGULAR
                        )
                    }

                    override fun onClick(widget: View) {}
                },
                otherSubStrIndex, endOtherIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The plain setText above is replaced here by the styled version. The same is done for
            // point four.
            mBinding.pointTwoLabel.setText(span2)
            val labelPointFour =
                resources.getString(R.string.instagram_story_preview_instruction_four)
            mBinding.pointFourLabel.setText(labelPointFour)
            val shareIndex = labelPointFour.indexOf("Share")
            // "Share" has 5 characters, hence the fixed offset added to its index.
            val end = shareIndex + 5
            val span4: Spannable = SpannableStringBuilder(labelPointFour)
            span4.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        ds.color = Color.parseColor(
                            "#" + Integer.toHexString(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.textColorDefault
                                )
                            )
                        )
                        ds.typeface = FontsHelper.get(
                            this@ManualStoryPostPreviewActivity,
                            FontsConstants.REGULAR
                        )
                    }

                    override fun onClick(widget: View) {}
                },
                shareIndex, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.pointFourLabel.setText(span4)
            // Adds the underline flag to the existing paint flags instead of replacing them, so
            // other flags on the label are kept.
            mBinding.learnMore.paintFlags =
                mBinding.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            mBinding.learnMore.setOnClickListener {
                ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishStory.ViewHelpDoc)
                try {
                    if (igStoryHelpLink.trim().isNotEmpty()) {
                        // Prefix a scheme when the configured link has none
                        var helpLink = igStoryHelpLink
                        if (!igStoryHelpLink.startsWith("http://", true)) {
                            if (!igStoryHelpLink.startsWith("https://", true)) {
                                helpLink = "https://$igStoryHelpLink"
                            }
                        }
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(helpLink)
                        )
                        mContext.startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        fetchData()
    }

    private fun initClick() {
        mBinding.openInstagram.setOnClickListener {
            // The whole share flow runs only after the permission check passes; setupPermissions
            // keeps this block so the permission result callback can run it later.
            setupPermissions {
                // When igStoryData has not loaded yet, a tap reloads it through readFromBundle
                // instead of sharing.
                igStoryData?.let {
                    presenter.prepareMedia(it,object :ManualStoryPostPresenterImpl.CallBack {
                        override fun onSuccess(uriList: ArrayList<Uri>) {
                            // The presenter calls back with the prepared content URIs; openIGStory
                            // must run on the UI thread because it starts an activity or shows a
                            // toast.
                            RunOnUiThread(this@ManualStoryPostPreviewActivity)
                                .safely {
                                openIGStory(this@ManualStoryPostPreviewActivity,uriList)
                            }
                        }

                        override fun onFailure() {
                            // The failure and cancel callbacks check isDestroyed first, so no
                            // toast is posted for an activity that is already gone.
                            if(!isDestroyed) {
                                RunOnUiThread(this@ManualStoryPostPreviewActivity)
                                    .safely {
                                        Toast.makeText(
                                            this@ManualStoryPostPreviewActivity,
                                            this@ManualStoryPostPreviewActivity.getString(R.string.label_something_went_wrong),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                            }
                        }

                        override fun onCancelled() {
                            if(!isDestroyed) {
                                RunOnUiThread(this@ManualStoryPostPreviewActivity)
                                    .safely {
                                        Toast.makeText(
                                            this@ManualStoryPostPreviewActivity,
                                            "Media download cancelled",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                            }
                        }

                    })
                } ?: readFromBundle()
            }
        }
        mBinding.backFrame.setOnClickListener { finish() }
        // Retry uses the same priority as fetchData, but without either id it asks for the
        // reference id with an empty string instead of falling back to the parcelled data.
        mBinding.tryAgain.setOnClickListener {
            if (notificationID != null) {
                presenter.getIGStoryData(notificationID!!)
            } else {
                presenter.getIGStoryDataUsingReferenceId(referenceID ?: "")
            }
        }
    }

    /**
     * Shows the loading dialog again if any child of the presenter's download task is still
     * active, undoing the hide done in onPause.
     */
    override fun onResume() {
        super.onResume()
        presenter.downloadTask?.let { parentTask ->
            var isChildRunning = false
            // return@forEach only ends the current lambda call, so the remaining children are
            // still visited; once the flag is true it stays true.
            parentTask.children.forEach { childTask ->
                if (childTask.isActive) {
                    isChildRunning = true
                    return@forEach
                }
            }
            if (isChildRunning)
                showStoryLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the dialog while paused; the download itself keeps running, and onResume decides
        // whether to show the dialog again.
        if (storyLoadingDialog != null && storyLoadingDialog!!.isShowing) {
            hideStoryLoading()
        }
    }

    /**
     * Request code used by setupPermissions and matched in onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_CODE: Int = 1012
    private fun setupPermissions(doSomething : ()->Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,  PermissionsConstants.READ_WRITE_GROUP_PERMISSION, PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // On a grant the stored action runs, which restarts the Open Instagram flow; on a
                // denial a PermissionsDialog asks the user to grant photo access instead.
                if (checkAppPermissionResult(this, permissions, grantResults)) {
                    if (::dothis.isInitialized) dothis()
                } else {
                    PermissionsDialog(this, "To continue, give Sample App access to your Photos.").show()
                }
                return
            }
        }
    }

    /**
     * Sends all prepared URIs to the Instagram package in one ACTION_SEND_MULTIPLE intent with a
     * wildcard type, so images and videos can be mixed.
     */
    internal fun openIGStory(context: Context,uriList: ArrayList<Uri>) {
        ZAnalyticsUtil.addEvent(ZAEvents.ManualPublishStory.OpenIG)
        val targetedShareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        targetedShareIntent.setPackage("com.instagram.android")
        targetedShareIntent.type = "*/*"
        targetedShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        targetedShareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Read access is granted to the Instagram package for each URI separately, before the
        // intent is sent.
        for(uri in uriList)
        context.grantUriPermission(
            "com.instagram.android",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        // resolveActivity returns null when no activity in that package handles the intent, which
        // is treated as the app not being installed.
        if (targetedShareIntent.resolveActivity(packageManager) != null) {
            context.startActivity(targetedShareIntent)
        } else {
            Toast.makeText(
                this@ManualStoryPostPreviewActivity,
                "Instagram App is not installed",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Initialize viewpager
     */
    private fun initViewPager() {
        // With clipToPadding off and 20dp padding on every side (the left value is reused for top
        // and bottom), neighbouring pages stay visible in the padding. The 20dp page margin
        // separates them, and the offscreen limit of 10 keeps up to ten pages on each side alive.
        mBinding.imageViewPager.clipToPadding = false
        val paddingLeft = PixelsManager().convertDpToPixel(20, this)
        val paddingRight = PixelsManager().convertDpToPixel(20, this)
        mBinding.imageViewPager.setPadding(paddingLeft, paddingLeft, paddingRight, paddingLeft)
        val pageMargin = PixelsManager().convertDpToPixel(20, this)
        mBinding.imageViewPager.setPageMargin(pageMargin)
        mBinding.imageViewPager.setOffscreenPageLimit(10)
    }

    /**
     * Data source priority: notification id first, then reference id, otherwise the parcelled
     * story, or an empty InstagramData so onIGStorySuccess still sets up the header.
     */
    private fun fetchData() {
        if (notificationID != null) {
            presenter.getIGStoryData(notificationID!!)
        } else if (referenceID != null) {
            presenter.getIGStoryDataUsingReferenceId(referenceID!!)
        } else {
            onIGStorySuccess(igStoryData ?: InstagramData())
        }
    }

    /**
     * Set font style to the android layouts
     */
    private fun setFonts() {
        mBinding.userName.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.SEMIBOLD
            )
        )
        mBinding.time.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.SEMIBOLD
            )
        )
        mBinding.openInstagramLabel.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.SEMIBOLD
            )
        )
        mBinding.toolbarTitle.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.BOLD
            )
        )
        mBinding.headerLabel.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.BOLD
            )
        )
        mBinding.pointOneLabel.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.REGULAR
            )
        )
        mBinding.pointTwoLabel.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.REGULAR
            )
        )
        mBinding.tryAgain.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.SEMIBOLD
            )
        )
        mBinding.illustrationTitle.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.BOLD
            )
        )
        mBinding.illustrationContent.setTypeface(
            FontsHelper.get(
                this,
                FontsConstants.REGULAR
            )
        )
    }

    override fun showShimmers() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.VISIBLE
        }
    }

    override fun hideShimmers() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE
        }
    }

    /**
     * Tapping cancel on the dialog cancels the presenter's download task from an IO coroutine
     * instead of the UI thread.
     */
    override fun initLoadingDialogCallBack() {
        (storyLoadingDialog as LoadingDialogWithProgress).setCallBack(object :
            LoadingDialogWithProgress.Callback {
            override fun onCancel() {
                CoroutineScope(Dispatchers.IO).launch {
                    cancelCurrentRunningJob()
                }
            }

        })
    }

    override fun showStoryLoading() {
        RunOnUiThread(this).safely {
            // Shows the dialog only when it is not already showing, so repeated calls from
            // onResume and the presenter do not stack it.
            if (storyLoadingDialog == null || !storyLoadingDialog!!.isShowing) {
                storyLoadingDialog?.show()
            }
        }
    }

    override fun setStoryDownloadProgress(progress: Int, message: String) {
        RunOnUiThread(this).safely {
            (storyLoadingDialog as LoadingDialogWithProgress).setProgress(progress, message)
        }
    }

    override fun hideStoryLoading() {
        RunOnUiThread(this).safely {
            if (storyLoadingDialog != null) storyLoadingDialog!!.dismiss()
        }
    }

    internal fun cancelCurrentRunningJob() {
        presenter.cancelDownloadTask()
    }

    /**
     * Replaces the Open Instagram button with an illustration frame that carries the model's
     * title, text and image resource.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.openInstagram.visibility = View.GONE
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Stores the data so the Open Instagram button can use it, then fills the header and pager
     * only if the current brand has an Instagram channel. Otherwise it only logs an error event,
     * and the header and button keep whatever visibility the layout gives them.
     */
    override fun onIGStorySuccess(data: InstagramData) {
        hideShimmers()
        hideIllustration()
        igStoryData = data
        val channelMap = SqlToModel(this).getChannelMap(
            SessionManager(
                this
            ).getCurrentBrandId()
        )
        if (channelMap.containsKey(INSTAGRAM_USER)) {
            runOnUiThread {
                try {
                    mBinding.headerFrame.visibility = View.VISIBLE
                    mBinding.openInstagram.visibility = View.VISIBLE
                    // The profile picture URL is upgraded from http to https before loading; a
                    // circle crop is applied, with a placeholder while loading and a default
                    // avatar on error.
                    Glide.with(this).load(
                        channelMap[INSTAGRAM_USER]?.profile_picture?.replace(
                            "http://",
                            "https://"
                        )
                    )
                        .apply(
                            RequestOptions.circleCropTransform()
                                .error(R.drawable.ic_default_user)
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBinding.userImage)
                    mBinding.userName.text =
                        channelMap[INSTAGRAM_USER]?.profile_name ?: ""
                    val dateUtil = DateUtil()
                    val calendar = Calendar.getInstance()
                    // The preview time is the current device time, not a time stored with the
                    // story.
                    val date = dateUtil.getDateString(calendar.timeInMillis)
                    mBinding.time.text = date

                    if (data.medias.isNotEmpty()) {
                        mBinding.imageFrame.visibility = View.VISIBLE
                        val manualStoryAdapter =
                            ManualStoryPostAdapter(this, data.medias)
                        manualStoryAdapter.setClipBoardListener(object :
                            ManualStoryPostAdapter.ClipBoardCopyListener {
                            override fun onCopy(content: String) {
                                if (content.isNotEmpty()) {
                                    ClipBoardManager.copy(
                                        this@ManualStoryPostPreviewActivity,
                                        content,
                                        resources.getString(R.string.label_content_copied_to_clipboard)
                                    )
                                    // Move on to the next story page after copying
                                    if (mBinding.imageViewPager.currentItem + 1 < data.medias.size) {
                                        mBinding.imageViewPager.setCurrentItem(
                                            mBinding.imageViewPager.currentItem + 1
                                        )
                                    }
                                }
                            }
                        })
                        // A new adapter is built on every success, replacing any earlier one; an
                        // empty media list hides the whole image frame instead.
                        mBinding.imageViewPager.adapter = manualStoryAdapter
                    } else {
                        mBinding.imageFrame.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Any exception while filling the views is reported as an error event with its
                    // text and then swallowed, so a bad channel entry leaves the screen partly
                    // filled instead of crashing.
                    ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog,hashMapOf("instagram preview exception" to e.toString()))
                    e.printStackTrace()
                }
            }
        } else {
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog,hashMapOf("instagram preview not contains" to "instagram"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pager adapter, dismisses the dialog and cancels the running download, so no
        // presenter callback works on this activity after it is destroyed.
        mBinding.imageViewPager.setAdapter(null)
        if (storyLoadingDialog != null) {
            storyLoadingDialog!!.dismiss()
        }
        cancelCurrentRunningJob()
    }

    /**
     * Asks the runtime for garbage collection when the system reports low memory; any exception is
     * printed and ignored.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            System.gc()
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun remoteConfigOnSuccess(value: String) {
        // The remote config value is read as a JSON object; a missing "link" key gives an empty
        // link, so learn-more does nothing.
        igStoryHelpLink = JSONObject(value).optString("link", "")
    }

    override fun remoteConfigOnFailure(message: String) {
        igStoryHelpLink = ""
    }

}
