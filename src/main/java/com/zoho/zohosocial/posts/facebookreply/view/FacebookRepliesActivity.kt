/*
 * Shows the replies under one Facebook comment and lets the user post a reply with optional text
 * and a single image. onCreate reads the current brand and the parent comment from the intent,
 * sets up the list adapter and asks the presenter to load replies. The presenter reports back
 * through the contract methods below, which do their UI work inside RunOnUiThread. filePaths is
 * shared state: onActivityResult fills it from a background coroutine after compressing the picked
 * or captured image, the send button reads it, and removal or a successful post clears it. Gallery
 * access goes openGallery, then setupPermissions, then onRequestPermissionsResult, with the
 * pending action kept in dothis. updateMainInstance writes the edited parent comment back as the
 * activity result.
 */
package com.zoho.zohosocial.posts.facebookreply.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityFacebookRepliesBinding
import com.zoho.zohosocial.databinding.NetworkTextValidationLayoutBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import com.zoho.zohosocial.posts.facebookreply.presenter.FacebookPostRepliesPresenterImpl

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the view for FacebookPostRepliesPresenterImpl, which receives this activity in its
 * constructor and drives the screen through FacebookRepliesContract.
 */
class FacebookRepliesActivity : AppCompatActivity(), FacebookRepliesContract {
    companion object {
        const val TAG = "FacebookRepliesActivity"
    }

    lateinit var mBinding: ActivityFacebookRepliesBinding
    private lateinit var mTextValidationBinding: NetworkTextValidationLayoutBinding
    lateinit var presenter: FacebookPostRepliesPresenterImpl
    private lateinit var ctx: Context
    /**
     * Pending action to run once gallery permissions are granted; it is lateinit, so
     * onRequestPermissionsResult checks isInitialized before invoking it.
     */
    lateinit var dothis: () -> Unit


    private lateinit var facebookCommentsRecyclerView: RecyclerView
    lateinit var brand: RBrand
    /**
     * Blocks double submits: set just before presenter.postComment and reset only in
     * onCommentSuccess or onCommentFailure.
     */
    private var isCommenting = false

    /**
     * Parent comment from the intent extras; its comment_id keys loading and posting, next is the
     * paging cursor, and replies and comment_count are edited before being returned as the result.
     */
    var comment: FBComments? = null
    var path: String = "1"

    /**
     * Built on first use, so the dialog exists only if a reply deletion is started.
     */
    private val deletingReplyDialog: Dialog by lazy {
        LoadingDialog(this, resources.getString(R.string.label_deleting_reply))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityFacebookRepliesBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this
        mTextValidationBinding = mBinding.textValidation
        presenter = FacebookPostRepliesPresenterImpl(this)
        brand = SessionManager(this).getCurrentBrand(
            SessionManager(this).currentBrandId
        )

        // For the group filter the brand flag is switched off in memory, which hides the footer
        // below and also reaches the adapter through the brand passed in initComments.
        if (AppConstants.Temp.publishedDraftFilter == NetworkObject.FACEBOOK_GROUP)
            brand.is_comment_allowed = false

        if (brand.is_comment_allowed) {
            mBinding.commentfooter.visibility = View.VISIBLE
            mBinding.commentText.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.commentText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            mBinding.commentfooter.visibility = View.GONE
        }

        // Needs presenter and brand, so it must run after both are assigned; the view-more
        // listener reads comment at click time, so reading comment after this call is fine.
        initComments()

        comment = intent?.extras?.getCompatParcelable("comment", FBComments::class.java)
        facebookCommentsRecyclerView = mBinding.commentsRecyclerView
        facebookCommentsRecyclerView.itemAnimator = null
        // With no "comment" extra the load is requested with an empty id.
        presenter.handleFacebookComments(comment?.comment_id ?: "")
        mBinding.backFrame.setOnClickListener {
            finish()
        }


        mBinding.sendButton.setOnClickListener {

            ZAnalyticsUtil.addEventNew(
                ZAEvents.PublishedPostGeneral.PostInlineReplyComment,
                hashMapOf(
                    ZAnalyticsConstants.PUBLISH_POST_GENERAL.Events.POST_REPLY_TO_COMMENT to ZAnalyticsConstants.PUBLISH_POST_GENERAL.group
                )
            )

            // This local shadows the comment field, which is why the post call below uses
            // this.comment for the parent id.
            val comment = mBinding.commentText.text.toString()

            // The character limit is checked only for non-empty text; an empty box falls through
            // so an image-only reply can still be sent.
            if (comment.isNotEmpty() && !TextValidation.checkCommentCharLimit(comment,
                    NetworkObject.FACEBOOK_PAGE
                )) {
                Toast.makeText(
                    this,
                    getString(R.string.comment_character_limit),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Sends only when there is text or an image and no post is already in flight; the
                // gallery button is disabled until the presenter reports success or failure.
                if ((!TextUtils.isEmpty(mBinding.commentText.text.toString()) || filePaths.isNotEmpty()) && !isCommenting) {
                    KeypadUtil().hideKeyboard(this)
                    mBinding.gallery.isEnabled = false
                    isCommenting = true
                    mBinding.sendButton.visibility = View.INVISIBLE
                    mBinding.commentProgress.visibility = View.VISIBLE
                    presenter.postComment(
                        mBinding.commentText.text.toString(),
                        filePaths,
                        this.comment?.comment_id ?: ""
                    )
                }
            }
        }

        mBinding.gallery.setOnClickListener {
            openGallery()
        }

        // Hides the preview and drops the attached image path so the next send goes without it.
        mBinding.removeimage.setOnClickListener {
            mBinding.card.visibility = View.GONE
            filePaths.clear()
        }

        val accountMap = SqlToModel(this).getChannelMap(
            SessionManager(this).currentBrandId
        )

        // The page profile picture is loaded only outside the group filter, where the reply footer
        // is shown.
        if (AppConstants.Temp.publishedDraftFilter != NetworkObject.FACEBOOK_GROUP) {
            Glide.with(this)
                .load(accountMap[NetworkObject.FACEBOOK_PAGE]?.profile_picture)
                .apply(RequestOptions().circleCrop()).into(mBinding.userImage)
        }

        mBinding.toolbarTitle.typeface =
            FontsHelper.get(this, FontsConstants.BOLD)

        mBinding.commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                val textLength = text.length
                // The send button is enabled when there is text or an attached image, and the
                // limit UI is refreshed on every edit.
                setStateAndAlpha(textLength > 0 || filePaths.isNotEmpty())
                TextValidation.updateLimitExceededUI(
                    this@FacebookRepliesActivity,
                    mTextValidationBinding,
                    NetworkObject.FACEBOOK_PAGE,
                    text
                )
            }
        })
    }

    /**
     * Opens Gallery
     */
    private fun openGallery() {
        // The block is stored by setupPermissions in dothis, so it can also be run later from
        // onRequestPermissionsResult after the user grants access.
        setupPermissions {
            // if permission granted then only open gallery
            val chooseMediaPopupFragment = ChooseMediaFragment()
            chooseMediaPopupFragment.setCallBack(object : ChooseMediaFragment.CallBack {
                override fun onClicked(action: Int) {
                    when (action) {
                        ChooseMediaFragment.Actions.CAMERA // camera
                        -> {
                            // The camera target path is kept so the captureMediaImageResult branch
                            // of onActivityResult can find the photo.
                            mediaPath = IntentScreenActions(this@FacebookRepliesActivity).openCameraForImage()
                        }
                        ChooseMediaFragment.Actions.GALLERY -> {
                            // gallery
                            IntentScreenActions(this@FacebookRepliesActivity).openImagePicker()
                        }
                    }
                }
            })
            chooseMediaPopupFragment.show(supportFragmentManager, "ChooseMediaFragment")
        }
    }

    var mediaPath: String? = null
    /**
     * Each result in onActivityResult clears the list before adding, so it carries one image path
     * at a time.
     */
    val filePaths = arrayListOf<String>()

    /**
     * Inits Comments
     */
    private fun initComments() {
        mBinding.commentsRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.commentsRecyclerView.adapter =
            FacebookCommentsAdapter(
                arrayListOf(),
                presenter, brand
            )
        mBinding.commentsRecyclerView.isNestedScrollingEnabled = false
        // Requests the next page using the parent's id and its next cursor, or empty strings when
        // those are missing.
        mBinding.viewmore.setOnClickListener {
            presenter.rehandleFacebookCommentsOnLoadMore(
                comment?.comment_id ?: "", comment?.next
                    ?: ""
            )
        }
    }

    /**
     * Each contract callback posts its work through RunOnUiThread, so the presenter can call it
     * from any thread.
     */
    override fun showViewMore() {
        RunOnUiThread(this).safely {
            mBinding.viewmore.visibility = View.VISIBLE
        }
    }

    override fun hideViewMore() {
        RunOnUiThread(this).safely {
            mBinding.viewmore.visibility = View.GONE
        }
    }

    override fun showProgress() {
        RunOnUiThread(this).safely {
            mBinding.progress.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        RunOnUiThread(this).safely {
            mBinding.progress.visibility = View.GONE
        }
    }

    override fun hideShimmer() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE
        }
    }

    /**
     * Clears text and image and restores the send controls so a new reply can be written.
     */
    override fun onCommentSuccess() {
        RunOnUiThread(this).safely {
            filePaths.clear()
            mBinding.commentText.setText("")
            isCommenting = false
            mBinding.gallery.isEnabled = true
            Toast.makeText(
                this,
                "Commented successfully!",
                Toast.LENGTH_SHORT
            ).show()
            mBinding.sendButton.visibility = View.VISIBLE
            mBinding.commentProgress.visibility = View.INVISIBLE
            mBinding.card.visibility = View.GONE
        }

    }

    /**
     * Only the controls are restored; the typed text and filePaths stay so the user can retry the
     * same reply.
     */
    override fun onCommentFailure() {
        RunOnUiThread(this).safely {
            isCommenting = false
            mBinding.gallery.isEnabled = true
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show()
            mBinding.sendButton.visibility = View.VISIBLE
            mBinding.commentProgress.visibility = View.INVISIBLE
        }
    }

    override fun showDeleteReplyLoading() {
        RunOnUiThread(this).safely {
            deletingReplyDialog.show()
        }
    }

    override fun hideDeleteReplyLoading() {
        RunOnUiThread(this).safely {
            deletingReplyDialog.dismiss()
        }
    }

    override fun getMyContext(): Context {
        return this
    }

    override fun getBrandData(): RBrand {
        return brand
    }

    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * The index lookup and cast sit inside try, so an empty adapter list or a failed cast is
     * logged instead of crashing.
     */
    override fun updateFacebookComment(comment: FBComments) {
        RunOnUiThread(this).safely {
            try {
                // last matching position, 0 when none matches
                var updatePos = 0
                (mBinding.commentsRecyclerView.adapter as FacebookCommentsAdapter).facebookCommentsList.forEachIndexed { index, facebookDetailViewModel ->
                    if (facebookDetailViewModel.fbComment?.comment_id == comment.comment_id) {
                        MLog.e("ID", comment.comment_id)
                        updatePos = index
                    }
                }
                (mBinding.commentsRecyclerView.adapter as FacebookCommentsAdapter).facebookCommentsList[updatePos].fbComment =
                    comment
                (mBinding.commentsRecyclerView.adapter as FacebookCommentsAdapter).notifyItemChanged(
                    updatePos
                )
            } catch (e: Exception) {
                MLog.e("Facebook Comments", "Cannot change item")
            }

        }
    }

    /**
     * Hands the presenter's full list to the adapter, which replaces what is shown.
     */
    override fun updateRecyclerView(facebookCommentsList: ArrayList<FacebookDetailViewModel>) {
        RunOnUiThread(this).safely {
            (mBinding.commentsRecyclerView.adapter as FacebookCommentsAdapter).updateItems(
                facebookCommentsList
            )
        }
    }

    /**
     * Keeps only FACEBOOK_COMMENT entries from the presenter's list, reverses them and takes five;
     * for replies r1 to r7 in list order the parent gets r7, r6, r5, r4, r3. The result is set
     * here but is delivered only when the activity finishes.
     */
    override fun updateMainInstance() {
        RunOnUiThread(this).safely {
            val intent = Intent()
            val tempCommentList = arrayListOf<FBComments>()
            (presenter).facebookCommentsList.forEach {
                if (it.type == FacebookDetailViewModel.FACEBOOK_COMMENT) {
                    it.fbComment?.let { fb ->
                        tempCommentList.add(fb)
                    }
                }
            }
            val commentsListToSend = arrayListOf<FBComments>()

            commentsListToSend.addAll(tempCommentList.reversed().take(5))
            comment?.replies?.clear()
            comment?.replies?.addAll(commentsListToSend)
            intent.putExtra("comment", comment)
            setResult(IntentConstants.facebookReplies, intent)
        }
    }

    /**
     * Keeps the parent's reply count in step with posts and deletions so the returned comment
     * carries the new count; it does nothing when comment is null.
     */
    override fun modifyReplyCount(isIncreased: Boolean) {
        if (isIncreased) comment?.apply { comment_count++ }
        else comment?.apply { comment_count-- }
    }

    /**
     * Update UI
     */
    private fun setStateAndAlpha(canEnablePostButton: Boolean) {
        mBinding.sendButton.isEnabled = canEnablePostButton
        mBinding.sendButton.alpha = if (canEnablePostButton) 1f else 0.8f
    }

    /** Handling permissions */

    private val PERMISSIONS_REQUEST_CODE = 101

    /**
     * Stores the action before the check so it is still available when the permission result
     * arrives.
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
     * Only results with PERMISSIONS_REQUEST_CODE are handled; a grant runs the stored action,
     * anything else shows the permissions dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(
                    this,
                    permissions,
                    grantResults
                )
            ) {
                if (::dothis.isInitialized) dothis.invoke()
            } else {
                PermissionsDialog(
                    this,
                    "To continue, give Zoho Social access to your Camera and Photos."
                ).show()
            }
        }
    }

    /**
     * Both branches copy or read the image, compress it, store its path in filePaths and then show
     * a preview and enable sending on the UI thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntentConstants.imagePickerResultFetch) {
            if (data?.data != null) {
                // Copying the Uri to a file and compressing it are file operations, so they run on
                // Dispatchers.IO and only the view updates return to the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                    filePaths.clear()
                    val mediaUri = data.data ?: Uri.parse("")
                    val originalImageFile: File =
                        ZSFileUtils.storeFileFromUri(this@FacebookRepliesActivity, mediaUri)
                    val compressedImageFile =
                        CompressImage(
                            ctx,
                            originalImageFile
                        ).compressImage()
                    val uri = Uri.fromFile(compressedImageFile)
                    filePaths.add(compressedImageFile.absolutePath)
                    RunOnUiThread(ctx).safely {
                        mBinding.card.visibility = View.VISIBLE
                        setStateAndAlpha(true)
                        Glide.with(this@FacebookRepliesActivity)
                            .load(uri)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                            )
                            .into(mBinding.selectedImageView)
                    }
                }
            }
        } else if (requestCode == IntentConstants.captureMediaImageResult) {
            // File.length is 0 for a missing or empty file, so this branch runs only when the
            // capture file holds data.
            if (!mediaPath.isNullOrEmpty() && File(mediaPath!!).length() > 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    val originalImageFile = File(mediaPath ?: "")
                    val compressedImageFile = CompressImage(
                        ctx,
                        originalImageFile
                    ).compressImage()
                    filePaths.clear()
                    val uri = Uri.fromFile(compressedImageFile)
                    filePaths.add(compressedImageFile.absolutePath)
                    val myBitmap = BitmapFactory.decodeFile(compressedImageFile.absolutePath)
                    // The decoded compressed bitmap goes to saveImageInQ on API 29 and above and
                    // to saveImageInLegacy below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ZSFileUtils.saveImageInQ(ctx, myBitmap)
                    } else {
                        @Suppress("DEPRECATION")
                        ZSFileUtils.saveImageInLegacy(ctx, myBitmap)
                    }
                    RunOnUiThread(ctx).safely {
                        mBinding.card.visibility = View.VISIBLE
                        setStateAndAlpha(true)
                        Glide.with(this@FacebookRepliesActivity)
                            .load(uri)
                            .apply(
                                RequestOptions()
                                    .centerCrop()
                            )
                            .into(mBinding.selectedImageView)
                    }
                }
            }
        }
    }
}
