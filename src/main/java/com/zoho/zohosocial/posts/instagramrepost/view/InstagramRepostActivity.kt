/*
 * Shows an Instagram post for reposting and publishes the edited copy. onCreate prefills a caption
 * that credits the original post, previews its images, and enables Done only while the caption has
 * at most 30 hashtags. On Done it asks for storage permission, then on an IO coroutine downloads
 * each post image with Glide, saves it to device storage and attaches the file path to a
 * ComposeContent. Back on the UI thread it either hands that content to the presenter or opens a
 * manual publishing dialog. Three fields carry state between these steps: isDoneEnabled gates the
 * Done tap, isSavingImages blocks a second run while images save, and dothis holds the action that
 * waits for the permission result.
 */
package com.zoho.zohosocial.posts.instagramrepost.view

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
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.adapters.ComposePostResponseAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.ActivityInstagramRepostBinding
import com.zoho.zohosocial.databinding.DialogComposeConstraintsBinding
import com.zoho.zohosocial.databinding.DialogComposePublishMessageBinding
import com.zoho.zohosocial.databinding.DialogComposePublishPostResponseBinding
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import com.zoho.zohosocial.posts.instagramrepost.presenter.InstagramRepostPresenterImpl
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import java.io.ByteArrayOutputStream
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passes itself to the presenter and to the publish interactor as their view; the contract
 * callbacks (loader, result dialogs, draft and context access) are implemented below.
 */
class InstagramRepostActivity : AppCompatActivity(), InstagramRepostContract {

    lateinit var mBinding: ActivityInstagramRepostBinding
    lateinit var presenter: InstagramRepostPresenterImpl

    /**
     * Each assignment updates both the selected state and the alpha of Done, and the click handler
     * reads done.isSelected rather than this field. The observer does not fire for the initial
     * false, so Done keeps its layout state until the first caption change calls updateDoneButton.
     */
    var isDoneEnabled: Boolean by Delegates.observable(false) { _, _, new ->
        mBinding.done.isSelected = new
        mBinding.done.alpha = if (new) 1f else 0.5f
    }

    /**
     * Request code that onRequestPermissionsResult matches to run the pending action.
     */
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Holds the action passed to setupPermissions so it can still run after the permission result
     * arrives. It is lateinit, which is why onRequestPermissionsResult checks isInitialized before
     * calling it.
     */
    lateinit var dothis: () -> Unit
    lateinit var draftLiveData: DraftLiveViewModel
    /**
     * Set to true when the image-saving coroutine starts and reset in its completion handler on
     * the UI thread. Until then, a second Done tap gets past the permission step but fails the
     * guard and does nothing.
     */
    private var isSavingImages = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityInstagramRepostBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The ViewModel is scoped to this activity; addDraftToLiveData pushes drafts into it.
        draftLiveData = ViewModelProvider(this).get(DraftLiveViewModel::class.java)

        presenter = InstagramRepostPresenterImpl(this)
        // The post may be null when the extra is missing. In that case no caption or preview is
        // set, and the guard in the Done handler skips publishing.
        val post: Post? = intent?.extras?.getCompatParcelable(
            "post",
            Post::class.java
        )
        // Defaults to -1 when the extra is absent, so the preview below is built only for an
        // explicit INSTAGRAM_USER value.
        val network = intent?.extras?.getInt(
            "network", -1
        ) ?: -1

        // The brand is resolved from the stored current brand id. Its channels are keyed by
        // network constant, and the Instagram user channel is the one used for both the header and
        // publishing.
        val currentBrand = SessionManager(this).getCurrentBrand(
            SessionManager(this).getCurrentBrandId()
        )
        val sqlToModel = SqlToModel(this)
        val channels = sqlToModel.getChannelMap(currentBrand.brand_id)
        val channel = channels[NetworkObject.INSTAGRAM_USER]

        channel?.let {
            Glide.with(this)
                .load(
                    it.profile_picture.replace(
                        "http://",
                        "https://",
                    )
                )
                .apply(RequestOptions().circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.userImage)
            mBinding.userName.text = it.profile_name
        }

        mBinding.backFrame.setOnClickListener {
            finish()
        }

        // Each text change recounts hashtags, so Done tracks the 30-hashtag limit as the user
        // types.
        mBinding.status.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    updateDoneButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The caption becomes "<repost label> @<app name label>: <original caption>" and is
        // written back into post.caption_text. setText fires the watcher above, so Done gets its
        // first real state here. The cursor is then moved to the end of the text.
        if (network == NetworkObject.INSTAGRAM_USER && post != null) {
            post.caption_text = resources.getString(
                R.string.label_instagram_repost
            ) + " @" + resources.getString(
                R.string.label_instagram_repost_app_name
            ) + ": " + post.caption_text
            mBinding.status.setText(post.caption_text)
            mBinding.status.setSelection(mBinding.status.text.toString().length)
            mBinding.networkIcon.setImageResource(R.drawable.ic_instagram_stroke)

            // The image pager appears only for POST_TYPE "MEDIA" with a non-empty media list. A
            // single image hides the dots; two or more show them.
            if (post.POST_TYPE == "MEDIA") {
                val images = post.media
                if (images.isNotEmpty()) {
                    mBinding.imageFrame.visibility = View.VISIBLE

                    if (images.size == 1) {
                        mBinding.dotsFrame.visibility = View.GONE
                    } else {
                        mBinding.dotsFrame.visibility = View.VISIBLE
                    }

                    mBinding.imageViewPager.adapter = ImagesAdapter(
                        images, false
                    )
                    // The dots are bound to the pager, and the indicator's observer is registered
                    // on the adapter so the dot count follows adapter changes.
                    mBinding.dotsIndicator.setViewPager(mBinding.imageViewPager)
                    (mBinding.imageViewPager.adapter as ImagesAdapter).registerDataSetObserver(
                        mBinding.dotsIndicator.dataSetObserver
                    )
                } else {
                    mBinding.imageFrame.visibility = View.GONE
                }
            } else {
                mBinding.imageFrame.visibility = View.GONE
            }
        }

        // isSelected mirrors isDoneEnabled. A tap while it is not selected opens the constraints
        // dialog, which explains why publishing is blocked.
        mBinding.done.setOnClickListener {
            if (mBinding.done.isSelected) {
                // setupPermissions stores this lambda in dothis before the permission check, so
                // onRequestPermissionsResult can run it after the user grants access.
                setupPermissions {
                    // All three guards must hold. The !! on the next statement relies on the
                    // containsKey check made in this same condition.
                    if (post != null && channels.containsKey(NetworkObject.INSTAGRAM_USER) && !isSavingImages) {
                        val content = ComposeContent()
                        content.ACTION_TYPE = "publish"
                        content.message = mBinding.status.text.toString()
                        content.brand_id = currentBrand.brand_id
                        content.selectedChannelMap[NetworkObject.INSTAGRAM_USER] =
                            channels[NetworkObject.INSTAGRAM_USER]!!

                        // Save every post image locally and attach it before publishing
                        isSavingImages = true
                        // Any exception thrown while loading or saving is only printed by this
                        // handler; the completion handler below still runs afterwards.
                        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                            throwable.printStackTrace()
                        }).launch {
                            // Images are handled one at a time, in media order. Glide's blocking
                            // get() waits for a full-size bitmap, which is why this runs on
                            // Dispatchers.IO instead of the main thread.
                            post.media.forEach { socialMedia ->
                                val bitmap = Glide
                                    .with(this@InstagramRepostActivity)
                                    .asBitmap()
                                    .load(socialMedia.src)
                                    .apply(RequestOptions().centerCrop())
                                    .submit(
                                        Target.SIZE_ORIGINAL,
                                        Target.SIZE_ORIGINAL
                                    )
                                    .get()
                                // The bitmap is compressed to JPEG at quality 100 and decoded
                                // again, so the save helpers receive a bitmap built from JPEG
                                // bytes.
                                val stream = ByteArrayOutputStream()
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    stream
                                )
                                val byteArray = stream.toByteArray()
                                val croppedImageBitmap = BitmapFactory.decodeByteArray(
                                    byteArray,
                                    0,
                                    byteArray.size
                                )
                                // Android Q and later use the Q-specific save helper; earlier
                                // versions use the legacy one.
                                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    ZSFileUtils.saveImageInQ(
                                        this@InstagramRepostActivity,
                                        croppedImageBitmap
                                    )
                                } else {
                                    ZSFileUtils.saveImageInLegacy(
                                        this@InstagramRepostActivity,
                                        croppedImageBitmap
                                    )
                                }

                                // For each image, the saved URI is turned into a file path and
                                // added as an IMAGE_FILE_URI attachment. priorityFile is
                                // overwritten on every pass. With three images, for example, there
                                // are three attachments and priorityFile holds the third path.
                                val path = ZSFileUtils.getRealPathFromURI(
                                    this@InstagramRepostActivity,
                                    uri ?: Uri.parse("")
                                )
                                content.priorityFile = path
                                content.attachments.add(
                                    ComposeMediaViewModel(
                                        MediaTypes.IMAGE_FILE_URI,
                                        ComposeMedia(
                                            src = path
                                        )
                                    )
                                )
                            }
                        }.invokeOnCompletion {
                            // invokeOnCompletion runs when the coroutine ends, whether it finished
                            // normally or with an exception. RunOnUiThread moves the rest onto the
                            // UI thread, so the attachments can be fewer than the post's images if
                            // one of them failed.
                            RunOnUiThread(
                                this@InstagramRepostActivity
                            ).safely {
                                isSavingImages = false
                                // A business Instagram brand with igStatus "1" publishes through
                                // presenter.doPost, with the content under "COMPOSE_CONTENT". Any
                                // other brand gets the manual publishing dialog, built with this
                                // activity and the same presenter.
                                if (currentBrand.instagram_business && currentBrand.igStatus == "1") {
                                    val returnIntent = Intent()
                                    returnIntent.putExtra(
                                        "COMPOSE_CONTENT", content
                                    )
                                    presenter.doPost(returnIntent)
                                } else {
                                    val draft = PostPublishInteractorImpl(
                                        this@InstagramRepostActivity,
                                        this@InstagramRepostActivity.presenter
                                    )
                                    draft.openManualPublishingDialog(content)
                                }
                            }
                        }
                    }
                }
            } else {
                showConstraintsDialog()
            }
        }

        // If no app can open the link, startActivity throws and the catch only prints the error.
        mBinding.learnMore.setOnClickListener {
            try {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://vendor.example/social/help/best-practices-for-reposting-on-instagram.html"
                    )
                )
                startActivity(browserIntent)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        // Fonts are applied in code to each text view in the toolbar, header, caption and info
        // area.
        mBinding.done.typeface = FontsHelper.get(
            this, FontsConstants.BOLD
        )
        mBinding.toolbarTitle.typeface = FontsHelper.get(
            this, FontsConstants.BOLD
        )
        mBinding.userName.typeface = FontsHelper.get(
            this, FontsConstants.SEMIBOLD
        )
        mBinding.status.typeface = FontsHelper.get(
            this, FontsConstants.REGULAR
        )
        mBinding.info.typeface = FontsHelper.get(
            this, FontsConstants.ITALIC_SEMIBOLD
        )
        mBinding.learnMore.typeface = FontsHelper.get(
            this, FontsConstants.SEMIBOLD
        )
    }

    /**
     * Builds the dialog text from getErrorList. One error is shown as-is; several are bulleted and
     * joined with newlines, with no trailing newline. For example, errors a and b give "• a\n• b".
     * The shown checks produce at most one error.
     */
    private fun showConstraintsDialog() {
        val errorList = getErrorList()
        var infoText = ""
        errorList.forEachIndexed { index, string ->
            infoText += if (errorList.size > 1) {
                "\u2022 " + string + if (index != errorList.size - 1) {
                    "\n"
                } else {
                    ""
                }
            } else {
                string
            }
        }
        val constraintsDialog = Dialog(this)
        val constraintsDialogBinding = DialogComposeConstraintsBinding.inflate(
            constraintsDialog.layoutInflater
        )
        constraintsDialog.setContentView(constraintsDialogBinding.root)
        constraintsDialog.window?.let { window ->
            window.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
        // Copies the window's current attributes, then widens the dialog to the full screen width
        // and sizes its height to the content. The transparent background lets the layout's own
        // background show.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(constraintsDialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        constraintsDialog.window?.attributes = layoutParams
        constraintsDialogBinding.constraintsTitle.typeface = FontsHelper.get(
            this,
            FontsConstants.BOLD
        )
        constraintsDialogBinding.constraintsLabel.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        constraintsDialogBinding.constraintsOk.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.learnMore.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )
        mBinding.learnMore.paintFlags = mBinding.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The label shows the text built at the top of this method, and OK only dismisses the
        // dialog.
        constraintsDialogBinding.constraintsLabel.text = infoText
        constraintsDialogBinding.constraintsOk.setOnClickListener {
            constraintsDialog.dismiss()
        }
        mBinding.learnMore.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data =
                Uri.parse("https://help.vendor.example/portal/en/kb/social/user-guide/vendor-social-mobile-app")
            startActivity(i)
            constraintsDialog.dismiss()
        }
        constraintsDialog.show()
        MLog.e("CONSTRAINTS", errorList.toString())
    }

    /**
     * Recomputes whether Done is enabled from the current hashtag count; it is called on every
     * caption change.
     */
    private fun updateDoneButton() {
        val hashtagCount = getHashtagCount()
        isDoneEnabled = checkHashtags(hashtagCount)
    }

    /**
     * Swaps Done for the progress indicator on the UI thread, so callers on any thread can use it.
     */
    override fun showLoader() {
        RunOnUiThread(this).safely {
            mBinding.done.visibility = View.GONE
            mBinding.progress.visibility = View.VISIBLE
        }
    }

    /**
     * Restores Done and hides progress on the UI thread. Both result dialogs also call this when
     * they open.
     */
    override fun hideLoader() {
        RunOnUiThread(this).safely {
            mBinding.done.visibility = View.VISIBLE
            mBinding.progress.visibility = View.GONE
        }
    }

    /**
     * Collects user-facing reasons why Done is blocked; at present only the hashtag limit adds an
     * entry.
     */
    private fun getErrorList(): ArrayList<String> {
        val errorList = ArrayList<String>()

        val hashtagCount = getHashtagCount()
        if (!checkHashtags(hashtagCount)) {
            errorList.add(this.resources.getString(R.string.compose_validation_hashtag_instagram))
        }

        return errorList
    }

    /**
     * The limit is inclusive: 30 hashtags pass and 31 fail.
     */
    private fun checkHashtags(hashtagSize: Int): Boolean {
        return hashtagSize <= 30
    }

    /**
     * Counts the entries in the caption field's hashtags collection.
     */
    private fun getHashtagCount(): Int {
        return mBinding.status.hashtags.size
    }

    /**
     * Shows a full-width dialog with the given message and a dismiss button, then hides the
     * loader. All of this runs on the UI thread.
     */
    override fun openPostStatusDialog(message: String) {
        RunOnUiThread(this).safely {
            val dialog = Dialog(this)
            val dialogBinding = DialogComposePublishMessageBinding.inflate(
                dialog.layoutInflater
            )
            dialog.setContentView(dialogBinding.root)
            dialog.window?.let { window ->
                window.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
            dialogBinding.dMessage.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.dismiss.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.dMessage.text = message
            dialogBinding.dismiss.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            hideLoader()
        }
    }

    /**
     * Summarises per-network publish results in a dialog. The list starts with an empty adapter
     * and shows failures only after "show details" is tapped.
     */
    override fun openPostResponseDialog(postResponseList: java.util.ArrayList<PostResponse>) {
        RunOnUiThread(this).safely {
            val dialog = Dialog(this)
            val dialogBinding = DialogComposePublishPostResponseBinding.inflate(
                dialog.layoutInflater
            )
            dialog.setContentView(dialogBinding.root)
            dialog.window?.let { window ->
                window.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
            dialogBinding.showDetailsLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.postFailedLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.dismiss.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.postResponseRecyclerView.layoutManager = WrapLinearLayoutManager(this)
            dialogBinding.postResponseRecyclerView.adapter =
                ComposePostResponseAdapter(ArrayList())
            // Responses are split on the exact status strings "true" and "false". A response with
            // any other status joins neither list, but it still counts as a failure in the number
            // below, because that number is the total minus the successes.
            val successList = ArrayList<PostResponse>()
            postResponseList.forEach {
                if (it.status == "true") {
                    successList.add(it)
                }
            }

            val failureList = ArrayList<PostResponse>()
            postResponseList.forEach {
                if (it.status == "false") {
                    failureList.add(it)
                }
            }

            var headerText = ""
            var successText = ""
            var failureText = ""

            // Success names are joined into one phrase: A, B, C becomes "A, B and C", two names
            // become "A and B", and one name is used alone.
            if (successList.size > 1) {
                successList.forEachIndexed { index, postResponse ->
                    successText += if (index == 0) {
                        postResponse.network
                    } else if (index == successList.size - 1) {
                        " and " + postResponse.network
                    } else {
                        ", " + postResponse.network
                    }
                }
            } else if (successList.size == 1) {
                successText = successList[0].network
            }

            // The failure count becomes a word from one to ten. Any other count, including zero or
            // more than ten, leaves the word blank.
            failureText = when ((postResponseList.size - successList.size).toString()) {
                "1" -> "one"
                "2" -> "two"
                "3" -> "three"
                "4" -> "four"
                "5" -> "five"
                "6" -> "six"
                "7" -> "seven"
                "8" -> "eight"
                "9" -> "nine"
                "10" -> "ten"
                else -> ""
            }

            // With no successes, the text reads "Your post failed to go live on two channels."
            // With one success named A and two failures, it reads "Your post is live on A but it
            // failed to go live on the other two channels you selected." Only the word "one"
            // switches to the singular "channel".
            headerText = if (successText.isEmpty()) {
                "Your post failed to go live on $failureText ${
                    if (failureText == "one") {
                        "channel"
                    } else {
                        "channels"
                    }
                }."
            } else {
                "Your post is live on $successText but it failed to go live on the other $failureText ${
                    if (failureText == "one") {
                        "channel"
                    } else {
                        "channels"
                    }
                } you selected."
            }
            dialogBinding.postFailedLabel.text = headerText
            // The details row appears whenever there is any response. Tapping it hides the row and
            // fills the list with the responses whose status was "false".
            if (postResponseList.isNotEmpty()) {
                dialogBinding.showDetailsFrame.visibility = View.VISIBLE
            } else {
                dialogBinding.showDetailsFrame.visibility = View.GONE
            }

            dialogBinding.showDetailsFrame.setOnClickListener {
                dialogBinding.emptyFrame.visibility = View.VISIBLE
                dialogBinding.showDetailsFrame.visibility = View.GONE
                dialogBinding.postResponseRecyclerView.adapter =
                    ComposePostResponseAdapter(failureList)
            }
            dialogBinding.dismiss.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            hideLoader()
        }
    }

    /**
     * Forwards the draft to the activity-scoped ViewModel.
     */
    override fun addDraftToLiveData(postModel: SocialPostModel) {
        draftLiveData.addDraft(postModel)
    }

    /**
     * Gives the contract's callers this activity as their Context.
     */
    override fun getMyContext(): Context {
        return this
    }

    /**
     * Plays the closing animations that pair with the opening ones set in onCreate.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Saves the action before checking permissions so onRequestPermissionsResult can run it later,
     * and passes it to the check together with the read/write permission group and request code
     * 101.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * Only code 101 is handled here. A grant runs the stored action, if one was set; a denial
     * shows a dialog asking for photo access, and the action is not run.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                if (checkAppPermissionResult(permissions, grantResults)) {
                    if (::dothis.isInitialized) {
                        dothis()
                    }
                } else {
                    val dialog = PermissionsDialog(
                        this,
                        "To continue, give Vendor Social access to your Photos."
                    )
                    dialog.show()
                }
            }
        }
    }
}
