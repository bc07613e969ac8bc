/*
 * Shows a preview of a post that is waiting to be published by hand on Instagram, then, on
 * request, saves its media to the device, copies its caption to the clipboard and opens the
 * Instagram app. Post data arrives either as a parcelable intent extra or through the presenter,
 * which is given a notification id and reports back through the InstagramPreviewContract methods
 * here. Remote config reads started in onCreate fill in two fields, the video flag and the help
 * link, which are only read later when the user taps. Tapping the open button checks storage
 * permissions, stores the pending action in dothis and, once permissions are granted, runs
 * downloadMedias. downloadMedias handles the items one after another on an IO coroutine and
 * finishes the activity after the last one.
 */
package com.zoho.zohosocial.posts.instagrampreview.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build as BaseBuild
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityInstagramPreviewBinding
import com.zoho.zohosocial.databinding.DialogMainLoadingBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.instagrampreview.presenter.InstagramPreviewPresenterImpl

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Acts as the view side of InstagramPreviewContract: it owns all widgets through mBinding, and
 * every contract method hops to the UI thread, so a presenter may call it from any thread.
 */
class InstagramPreviewActivity :  AppCompatActivity(), InstagramPreviewContract {
    lateinit var mBinding: ActivityInstagramPreviewBinding
    lateinit var presenter: InstagramPreviewPresenterImpl
    /**
     * Holds the post being previewed. It is set from the intent extra or by setInstagramData, and
     * it stays null until one of them supplies data; while it is null, tapping the open button
     * does nothing after the permission check.
     */
    var insData : InstagramData? = null
    /**
     * Stays false until the remote config listener reports the value "1". If the user taps before
     * that callback, VIDEO items are saved through the image path instead of being downloaded as
     * video.
     */
    var isIGVideoEnabled = false
    /**
     * Keeps the action requested by setupPermissions, because a permission grant is only reported
     * later, in onRequestPermissionsResult.
     */
    lateinit var dothis : () -> Unit
    /**
     * Stays empty until a remote config callback fills it. While it is blank, the learn-more link
     * ignores taps.
     */
    private var mHelpLink = ""

    /**
     * Created anew by each downloadMedias call. It is dismissed on the final item and also when a
     * video download fails.
     */
    lateinit var loadingDialog: Dialog


    /**
     * Remote config reads start before the views are built; their listeners only write fields that
     * are read at tap time, so the order of callbacks does not matter for setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityInstagramPreviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        readRCValues()
        initDataAndViews()

        // Typefaces are applied after initDataAndViews has set the instruction texts; the styled
        // spans inside those texts set their own typeface when drawn.
        mBinding.userName.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.time.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.openInstagramLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.status.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))
        mBinding.toolbarTitle.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
        mBinding.headerLabel.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
        mBinding.pointOneLabel.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))
        mBinding.pointTwoLabel.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))
        mBinding.pointThreeLabel.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))
        mBinding.pointFourLabel.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))
        mBinding.tryAgain.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.illustrationTitle.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
        mBinding.illustrationContent.setTypeface(FontsHelper.get(this, FontsConstants.REGULAR))

    }

    /**
     * Also runs again from the try-again button, so each call builds a fresh presenter, reads the
     * intent again and replaces every click listener.
     */
    private fun initDataAndViews() {
        // Starts in the loading state: the shimmer stays visible until setInstagramData hides it.
        hideIllustration()
        showShimmers()
        presenter = InstagramPreviewPresenterImpl(this)

        var extras = intent.extras
        var notificationId: String? = null
        var notificationType: String? = null
        if (extras != null) {
            notificationId = extras.getString("NOTIFICATION_ID")
            notificationType = extras.getString("NOTIFICATION_TYPE")
        }
        // The notification id and the parcelable can both be present; in that case the data is
        // shown at once and a fetch is also started.
        insData = extras?.getCompatParcelable("INSTAGRAMDATA", InstagramData::class.java)
        notificationId?.let {
            presenter.fetchInstagramData(it)
        }
        // Parcelled data is shown right away, without waiting for any fetch.
        insData?.let { setInstagramData(it) }

        // Any exception while building the instruction texts is caught below; the labels then keep
        // whatever text they already had, and the learn-more listener may never be attached.
        try {
            var brandId = SessionManager(this).currentBrandId
            var channelMap = SqlToModel(this).getChannelMap(brandId)
            // Falls back to a generic phrase when the current brand has no Instagram channel, so
            // the first instruction still reads as a sentence.
            var profileName: String =
                channelMap.get(NetworkObject.INSTAGRAM_USER)?.profile_name
                    ?: "your configured profile"
            var content = resources.getString(
                R.string.manual_publish_preview_instruction_one,
                profileName,
                "Instagram"
            )
            // The search lowercases both sides, so it ignores case; for a profile named Acme,
            // "acme" matches wherever the name sits in the formatted text. If the name is not
            // found, the start index is -1, setSpan throws, and the outer catch skips the rest of
            // this block.
            var profileStartIndex = content.lowercase().indexOf(profileName.lowercase())
            var profileEndIndex = profileStartIndex + profileName.length
            var spannable = SpannableStringBuilder(content)
            // The ClickableSpan is used only for its styling hook: updateDrawState draws the range
            // bold and black with no underline, and onClick does nothing.
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        ds.setColor(Color.parseColor("#000000"))
                        ds.setTypeface(FontsHelper.get(this@InstagramPreviewActivity, FontsConstants.REGULAR))
                    }

                    override fun onClick(p0: View) {
                    }
                },
                profileStartIndex,
                profileEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mBinding.pointOneLabel.setText(spannable)

            var contentOne = resources.getString(
                R.string.manual_publish_preview_instruction_two,
                "Instagram"
            )
            // The plain text is set first and then replaced below with the styled version built
            // from the same string.
            mBinding.pointTwoLabel.setText(contentOne)
            // A case-sensitive search for the first occurrence, so the bolded phrase has to appear
            // with exactly this wording in the string resource.
            var appStartIndex = contentOne.indexOf("Open Instagram")
            var appEndIndex = appStartIndex + "Open Instagram".length
            var spannableContentOne = SpannableStringBuilder(contentOne)
            spannableContentOne.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        ds.setColor(Color.parseColor("#000000"))
                        ds.setTypeface(FontsHelper.get(this@InstagramPreviewActivity, FontsConstants.REGULAR))
                    }

                    override fun onClick(p0: View) {
                    }
                },
                appStartIndex,
                appEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mBinding.pointTwoLabel.setText(spannableContentOne)

            var contentFour = resources.getString(
                R.string.manual_publish_preview_instruction_four
            )
            mBinding.pointFourLabel.setText(contentFour)
            // Only the first occurrence of "Publish" is bolded.
            var appStartIndexFour = contentFour.indexOf("Publish")
            var appEndIndexFour = appStartIndexFour + "Publish".length
            var spannableContentFour = SpannableStringBuilder(contentFour)
            spannableContentFour.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.isFakeBoldText = true
                        ds.setColor(Color.parseColor("#000000"))
                        ds.setTypeface(FontsHelper.get(this@InstagramPreviewActivity, FontsConstants.REGULAR))
                    }

                    override fun onClick(p0: View) {
                    }
                },
                appStartIndexFour,
                appEndIndexFour,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mBinding.pointFourLabel.setText(spannableContentFour)

            mBinding.learnMore.setText(
                resources.getString(
                    R.string.manual_publish_preview_instruction_help_link, "Instagram"
                )
            )
              // The underline comes from a paint flag that is added to the existing flags, so the
              // whole label is underlined.
              mBinding.learnMore.setPaintFlags(
                mBinding.learnMore.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
            )

            mBinding.learnMore.setOnClickListener {
                try {
                    if (mHelpLink.trim().length > 0) {
                        val browserIntent =
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(
                                    if (!mHelpLink.startsWith("http://", true)
                                        && !mHelpLink.startsWith("https://", true)
                                    ) "https://$mHelpLink" else mHelpLink
                                )
                            )
                        startActivity(browserIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch(e : Exception){
            e.printStackTrace()
        }

        mBinding.backFrame.setOnClickListener {
            this@InstagramPreviewActivity.finish()
        }

        // The download runs only after the permission check passes, since saving media needs the
        // read/write permission group.
        mBinding.openInstagram.setOnClickListener {
            setupPermissions {
                if (insData != null) {
                    insData?.let { instagramData -> downloadMedias(instagramData) }
                }
            }
        }

        // Opens a fixed help page, unlike the learn-more link, which uses the remote config value.
        mBinding.infoFrame.setOnClickListener {
            try {
                val browserIntent =
                    Intent("android.intent.action.VIEW", Uri.parse("https://help.example/kb/instagram-publishing-mobile"))
                startActivity(browserIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mBinding.tryAgain.setOnClickListener {
            initDataAndViews()
        }
    }

    /**
     * The null checks mean nothing is requested once onDestroy has cleared the listeners.
     */
    private fun readRCValues() {
        igVideoEnabledListener?.let {
            RemoteConfig.readValue(
                RemoteConfig.RCConfigConstant.IG_VIDEO,
                it
            )
        }
        igHelpLinkListener?.let {
            RemoteConfig.readValue(
                RemoteConfig.RCConfigConstant.IG_MANUAL_HELP_DOC,
                it
            )
        }
    }

    /**
     * Only the exact value "1" enables video handling; any other value, or a failed read, turns it
     * off.
     */
    private var igVideoEnabledListener: RemoteConfig.ConfigStatus? = object : RemoteConfig.ConfigStatus {
        override fun remoteConfigOnSuccess(value: String) {
            isIGVideoEnabled = "1" == value
        }
        override fun remoteConfigOnFailure(message: String) {
            isIGVideoEnabled = false
        }
    }

    /**
     * Expects a JSON object with a "link" key. A missing key leaves the link empty, which disables
     * the learn-more tap; a value that is not valid JSON, or a failed read, falls back to a fixed
     * help page.
     */
    private var igHelpLinkListener: RemoteConfig.ConfigStatus? = object : RemoteConfig.ConfigStatus {
        override fun remoteConfigOnSuccess(value: String) {
            mHelpLink = try {
                JSONObject(value).optString("link", "")
            } catch (exc: Exception) {
                exc.printStackTrace()
                "https://help.example/kb/instagram-publishing/manual-publishing#Publishing_an_Instagram_Post"
            }
        }
        override fun remoteConfigOnFailure(message: String) {
            mHelpLink =
                "https://help.example/kb/instagram-publishing/manual-publishing#Publishing_an_Instagram_Post"
        }
    }

    /**
     * Records an analytics tap event first. getLaunchIntentForPackage returns null when the app is
     * not installed, and in that case a toast is shown instead of starting anything.
     */
    internal fun launchInstagramApp() {
        ZAnalyticsUtil.addEventNew(
            ZAEvents.InstagramManualPublishing.IGPublishingOpenInstagramDidTap, hashMapOf(
                ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.Events.IG_PUBLISHING_OPEN_INSTAGRAM_DID_TAP to ZAnalyticsConstants.INSTAGRAM_MANUAL_PUBLISHING.group
            )
        )
        val intent = packageManager.getLaunchIntentForPackage("com.instagram.android")
        if (intent != null) startActivity(intent) else Toast.makeText(
            this,
            "Instagram App is not installed",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Shows a dialog that cannot be cancelled, then saves items in list order on an IO coroutine.
     * Each handler blocks on a Glide future or suspends on a download before returning, so one
     * item is finished before the next starts. A failure in a handler is only logged, and the loop
     * goes on to the next item.
     */
    internal fun downloadMedias(data: InstagramData) {
        RunOnUiThread(this).safely {
            loadingDialog = Dialog(this).apply {
                val dialogBinding = DialogMainLoadingBinding.inflate(layoutInflater)
                setContentView(dialogBinding.root)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogBinding.title.text =
                    this@InstagramPreviewActivity.resources.getString(R.string.label_title_getting_ready)
                dialogBinding.title.typeface = FontsHelper.get(this@InstagramPreviewActivity, FontsConstants.SEMIBOLD)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()

            }

            // Runs off the main thread because the handlers call Glide's blocking
            // FutureTarget.get(), which Glide does not allow on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val context = this@InstagramPreviewActivity
                data.medias.forEachIndexed { index, image ->
                    when (image.TYPE) {
                        MediaTypes.IMAGE_FILE_URI -> {
                            val url = image.src
                            handleExternalImageCase(url, data)
                        }

                        // Remote video URLs are downloaded as files only when the remote flag is
                        // on; otherwise the URL is passed to the Glide bitmap path and saved as an
                        // image.
                        MediaTypes.VIDEO -> {
                            if(isIGVideoEnabled) {
                                handleExternalVideoCase(image, data)
                            }
                            else{
                                val url = image.src

                                handleExternalImageCase(url, data)
                            }
                        }

                        // A video that is already on the device is handed over directly from its
                        // path, with no download.
                        MediaTypes.VIDEO_FILE_URI -> {
                            handleInternalVideoCase(image, data)
                        }

                        else -> {
                            // For a source like "...ViewProfilePicture.do?fileId=abc", splitting
                            // on "=" gives "abc" as the file key. Any other source is used whole
                            // as the key.
                            val baseKey = if (image.src.contains("ViewProfilePicture.do?fileId=")) {
                                image.src.split("=")[1]
                            } else {
                                image.src
                            }
                            val baseDomain = BaseBuild(this@InstagramPreviewActivity).baseDomain
                            val zuid = SessionManager(this@InstagramPreviewActivity).currentZuid
                            val imageUrl =
                                "$baseDomain/files?prcode=ZR&zuid=$zuid&portal_id=${
                                    SessionManager(this@InstagramPreviewActivity).currentPortalId
                                }&file_id=$baseKey"
                            MLog.e("Image Url", imageUrl)
                            var url: GlideUrl? = null
                            // Only profile-picture style sources go through the server files
                            // endpoint built above, with an OAuth authorization header. Every
                            // other source is loaded from its own address, and imageUrl is then
                            // used only in the log line.
                            if (image.src.contains("ViewProfilePicture.do?fileId=")) {
                                url = GlideUrl(
                                    imageUrl,
                                    LazyHeaders.Builder()
                                        .setHeader(
                                            APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN +
                                                    " " + LoginApiManager(applicationContext).getToken()
                                        )
                                        .build()
                                )
                            } else {
                                url = GlideUrl(baseKey.replace("http://","https://"))
                            }
                            handleInternalImageCase(url, data)
                        }
                    }
                    RunOnUiThread(context).safely {
                        // The last-index check means the dialog closes, the caption is copied and
                        // the app switches only once, after the final item. Every case returns
                        // only once its item is saved (or its download has failed). With an empty
                        // media list the loop body never runs, so the same steps run after the loop.
                        if (index == data.medias.lastIndex) {
                            loadingDialog.dismiss()
                            ClipBoardManager.copy(context, data.message, resources.getString(R.string.label_content_copied_to_clipboard))
                            launchInstagramApp()
                            this@InstagramPreviewActivity.finish()
                        }
                    }
                }
                if (data.medias.isEmpty()) {
                    RunOnUiThread(context).safely {
                        loadingDialog.dismiss()
                        ClipBoardManager.copy(context, data.message, resources.getString(R.string.label_content_copied_to_clipboard))
                        launchInstagramApp()
                        this@InstagramPreviewActivity.finish()
                    }
                }
            }
        }
    }

    /**
     * Loads the image at full size through a GlideUrl, so any headers it carries are sent. It
     * blocks until the bitmap is ready, re-encodes it as JPEG and decodes it back before saving.
     * Any exception is logged and swallowed, so the calling loop carries on.
     */
    internal fun handleInternalImageCase(media: GlideUrl, data: InstagramData) {
        try {
            val futureTarget =
                Glide.with(this@InstagramPreviewActivity).asBitmap().load(media)
                    .apply(RequestOptions().centerCrop())
                    .submit(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    )
            val bm = futureTarget.get()
            val baos = ByteArrayOutputStream()
            // A JPEG quality of 30 out of 100 makes the compression lossy. The decoded result is
            // what gets saved, so the saved image keeps that loss.
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val byteArray: ByteArray = baos.toByteArray()
            val bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            // API 29 (Q) and later use the scoped-storage save routine; older versions use the
            // legacy one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ZSFileUtils.saveImageInQ(this@InstagramPreviewActivity, bmp)
            } else {
                ZSFileUtils.saveImageInLegacy(this@InstagramPreviewActivity, bmp)
            }
        } catch (e: Exception) {
            MLog.e("Image Error", e.toString())
        }
    }


    /**
     * Bridges SocialDownloader's callback API to a suspend call: a CompletableDeferred is
     * completed by either callback, and await holds the loop until then, so the next item starts
     * only after this download has ended.
     */
    internal suspend fun handleExternalVideoCase(image: SocialMedia, data: InstagramData) {
        try {
            withContext(Dispatchers.IO) {
                // The extension is mp4 when format equals "5" and mov for any other value.
                val fileExt = if (image.format == "5") "mp4" else "mov"
                // The current time in milliseconds makes the cache file name unique for each
                // download, for example VIDEO_1700000000000.mp4.
                val fileName = "VIDEO_" + System.currentTimeMillis() + "." + fileExt
                val videoFile = File(externalCacheDir, fileName)
                val finished = CompletableDeferred<Unit>()
                SocialDownloader(this@InstagramPreviewActivity).download(
                    "Example App",
                    "Preparing attachment",
                    image.src,
                    videoFile,
                    object : SocialDownloader.CallBack {
                        override fun onSuccess(filePath: String) {
                            // Hands the downloaded cache file to ZSFileUtils.saveVideo before the
                            // waiting loop is released.
                            ZSFileUtils.saveVideo(this@InstagramPreviewActivity, File(filePath))
                            finished.complete(Unit)
                        }

                        // A failed download closes the loading dialog and shows a toast; the
                        // remaining items are still handled.
                        override fun onFailure() {
                            RunOnUiThread(this@InstagramPreviewActivity).safely {
                                loadingDialog.dismiss()
                                Toast.makeText(
                                    this@InstagramPreviewActivity,
                                    "We're having trouble downloading the media file. Please retry later",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            finished.complete(Unit)
                        }
                    })
                finished.await()

            }
        } catch (e: Exception) {
            MLog.e("ComposeMedia Error", e.toString())
        }
    }

    /**
     * Same flow as handleInternalImageCase, but it takes a plain string source and re-encodes as
     * PNG at quality 100. PNG is lossless, so the saved copy keeps the loaded pixels.
     */
    internal fun handleExternalImageCase(url: String, data: InstagramData) {
        try {
            val futureTarget =
                Glide.with(this@InstagramPreviewActivity).asBitmap().load(url)
                    .apply(RequestOptions().centerCrop())
                    .submit(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    )
            val bm = futureTarget.get()
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val byteArray: ByteArray = baos.toByteArray()
            val bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ZSFileUtils.saveImageInQ(this@InstagramPreviewActivity, bmp)
            } else {
                ZSFileUtils.saveImageInLegacy(this@InstagramPreviewActivity, bmp)
            }
        } catch (e: Exception) {
            MLog.e("ComposeMedia Error", e.toString())
        }
    }

    /**
     * The media source is treated as a local file path and passed straight to saveVideo. Errors
     * are logged and the loop continues.
     */
    internal suspend fun handleInternalVideoCase(video: SocialMedia, data: InstagramData) {
        try {
            withContext(Dispatchers.IO) {
                val isMp4Format = video.format == "5"
                val file = File(video.src)
                ZSFileUtils.saveVideo(this@InstagramPreviewActivity, file)
            }
        } catch (e: Exception) {
            MLog.e("ComposeMedia Error", e.toString())
        }
    }

    /**
     * Can be called with parcelled data or by the presenter. It always clears the loading and
     * illustration states. The preview is filled in only when the current brand has an Instagram
     * channel; otherwise just an error event is logged.
     */
    override fun setInstagramData(data: InstagramData) {
        hideShimmers()
        hideIllustration()
        insData = data
        val channels = SqlToModel(this@InstagramPreviewActivity).getChannelMap(
            SessionManager(this@InstagramPreviewActivity).currentBrandId
        )
        if (channels.containsKey(NetworkObject.INSTAGRAM_USER)) {
            // Posts to the UI thread because a presenter may call this from a background thread.
            runOnUiThread {
                try {
                    mBinding.headerFrame.visibility = View.VISIBLE
                    mBinding.openInstagram.visibility = View.VISIBLE
                    val picture = channels[NetworkObject.INSTAGRAM_USER]?.profile_picture
                    // The profile picture address is moved to https before loading. If the load
                    // fails, Glide shows the default user drawable.
                    val url: String? = picture?.replace("http://","https://")
                    Glide.with(this)
                        .load(url)
                        .apply(
                            RequestOptions().circleCrop()
                                .error(R.drawable.ic_default_user)
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBinding.userImage)

                    val profileName = channels[NetworkObject.INSTAGRAM_USER]?.profile_name ?: ""

                    mBinding.userName.text = profileName

                    // The time shown is the moment of display, formatted by DateUtil.
                    val date = DateUtil().getDateString(
                        Calendar.getInstance().timeInMillis
                    )
                    mBinding.time.text = date
                    mBinding.status.text = data.message

                    // The IO coroutine only reads the message and then hops back to the UI thread,
                    // so the line-count logic runs as a later UI task.
                    CoroutineScope(Dispatchers.IO).launch {
                        val content = data.message
                        RunOnUiThread(this@InstagramPreviewActivity).safely {
                            if (data.message.length > 0) {
                                mBinding.status.visibility = View.VISIBLE
                                mBinding.status.text = content
                                // lineCount is only valid after layout, so the check runs in a
                                // posted runnable. For example, a caption of 12 lines is capped at
                                // 8 and shows view more, while one of 5 lines stays unlimited and
                                // hides view more.
                                mBinding.status.post {
                                    if (mBinding.status.lineCount > 8) {
                                        mBinding.status.maxLines = 8
                                        mBinding.viewmore.visibility = View.VISIBLE
                                    }
                                    else {
                                        mBinding.status.maxLines = Integer.MAX_VALUE
                                        mBinding.viewmore.visibility = View.GONE
                                    }
                                }

                            } else {
                                mBinding.status.visibility = View.GONE
                                mBinding.viewmore.visibility = View.GONE
                            }

                            // Expanding removes the line cap and hides the button, so it can only
                            // be used once for each displayed caption.
                            mBinding.viewmore.setOnClickListener {
                                mBinding.status.maxLines = Integer.MAX_VALUE
                                mBinding.viewmore.visibility = View.GONE
                            }

                        }
                    }

                    if (data.medias.isNotEmpty()) {
                        mBinding.imageFrame.visibility = View.VISIBLE

                        // With a single item there is nothing to page through, so the dots are
                        // hidden.
                        if (data.medias.size == 1) {
                            mBinding.dotsFrame.visibility = View.GONE
                        } else {
                            mBinding.dotsFrame.visibility = View.VISIBLE
                        }
                        mBinding.imageViewPager.adapter = ImagesAdapter(data.medias)
                        mBinding.dotsIndicator.setViewPager(mBinding.imageViewPager)
                        // register data observer for this dotsIndicator, it will handle data and UI refresh on PagerAdapter's data change
                        (mBinding.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                            mBinding.dotsIndicator.getDataSetObserver()
                        );
                    } else {
                        mBinding.imageFrame.visibility = View.GONE
                    }

                } catch (ex: Exception) {
                    ZAnalyticsUtil.addEventNew(
                        ZAEvents.Error.ErrorLog,
                        hashMapOf("instagram preview exception" to ex.toString())
                    )
                    ex.printStackTrace()
                }
            }
        } else {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.Error.ErrorLog,
                hashMapOf("instagram preview not contains" to "instagram")
            )
        }

    }

    /**
     * Every contract view method goes through RunOnUiThread.safely, so presenter callbacks can
     * arrive on any thread.
     */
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

    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            // illus.src is used as a drawable resource id.
            mBinding.illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    override val myContext: Context get() {
        return this
    }

    /**
     * Sets the exit animation pair, matching the enter pair used in onCreate.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Used to tell the storage-permission result apart from other permission results in
     * onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    /**
     * The action is kept in dothis so that onRequestPermissionsResult can run it after the system
     * reports the user's choice.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored. A grant runs the stored action; a denial
        // shows a dialog asking for photo access, and the download does not start.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(this, permissions, grantResults)) {
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(
                    this,
                    "To continue, give Example App access to your Photos."
                ).show()
            }
        }
    }

    /**
     * Clearing both listeners makes the null checks in readRCValues skip any later read.
     */
    override fun onDestroy() {
        super.onDestroy()
        igHelpLinkListener = null
        igVideoEnabledListener = null
    }
}
