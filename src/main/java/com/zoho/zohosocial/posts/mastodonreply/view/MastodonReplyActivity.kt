/*
 * Shows the replies under one Mastodon post and lets the user send a reply, with an optional
 * image. onCreate reads the post from the intent, and loadReplies asks MastodonReplyViewModel for
 * its replies, switching between a shimmer, the list and an error illustration as LiveData events
 * arrive. Tapping a reply's action in MastodonReplyAdapter opens an overlay and makes that reply
 * the new mPost, so later sends and reloads target it. A send either posts the text directly or
 * first uploads the picked or captured image through getFileId and passes the returned id to
 * sendReply. filePath and isCommenting are the shared state linking the media picker, the send
 * button and the reset after each result.
 */
package com.zoho.zohosocial.posts.mastodonreply.view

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
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.data.validation.ValidationType
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityMastodonReplyBinding
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.mastodonreply.viewmodel.MastodonReplyViewModel
import com.zoho.zohosocial.posts.mastodonreply.viewmodel.MastodonReplyViewModel.Event
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class MastodonReplyActivity : AppCompatActivity(), MastodonReplyContract {

    /**
     * Post whose replies are listed and which a send answers: its inReplyToId and id become the
     * post and comment ids. It starts as the intent's post and is replaced by whichever reply
     * opened the overlay.
     */
    private var mPost: Post? = null
    lateinit var mBinding: ActivityMastodonReplyBinding
    private lateinit var mAdapter: MastodonReplyAdapter
    private var mViewModel: MastodonReplyViewModel? = null
    /**
     * Working copy of the shown replies. The adapter always receives a fresh ArrayList built from
     * it, never this list itself.
     */
    private val mCurrentReplies = ArrayList<Post>()
    /**
     * Set while an upload or reply request is in flight, so extra taps on send are ignored until
     * the result resets it.
     */
    var isCommenting = false
    /**
     * File path returned when the camera is opened. It is read back in onActivityResult for the
     * capture result.
     */
    var mediaPath: String? = null
    private lateinit var ctx: Context
    /**
     * Absolute path of the compressed image to attach; an empty string means no attachment.
     */
    var filePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityMastodonReplyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this
        mViewModel = ViewModelProvider(this).get(MastodonReplyViewModel::class.java)
        initViews()

        // Read after initViews, which does not touch mPost. A missing extra leaves it null, and
        // the ids then fall back to empty strings.
        mPost = intent.extras?.getCompatParcelable("post", Post::class.java)
        // Elvis binds tighter than the comparison, so this is (count ?: 0) > 0. A null or zero
        // reply count skips the network call and shows the empty list at once.
        if (mPost?.repliesCount?.toInt()?:0>0) loadReplies()
        else{
            mBinding.llReplies.visibility = View.VISIBLE
            mBinding.scvShimmers.visibility = View.GONE
        }
    }

    override fun initViews() {
        // Only the "showReplyOverlay" action from a MASTODON_COMMENT row is handled; every other
        // action name or view type is ignored.
        mAdapter = MastodonReplyAdapter(object : PostActionCallBack {
            override fun updateAction(viewType: Int, data: Any?, actionName: String) {
                if (actionName == "showReplyOverlay" && viewType == ViewModel.MASTODON_COMMENT) {
                    showReplyOverlay(data)
                }
            }

            override fun getDataFromScreen(
                viewType: Int,
                data: Any?,
                actionName: String
            ): Flow<Any> = callbackFlow {

            }
        })
        mBinding.rcvReplies.layoutManager = LinearLayoutManager(this)
        mBinding.rcvReplies.adapter = mAdapter

        // Looks up the current brand's channels so the Mastodon channel's profile picture can be
        // shown circle-cropped beside the input.
        var channelMap = SqlToModel(this).getChannelMap(SessionManager(this).getCurrentBrandId())

        Glide.with(this)
            .load(channelMap[NetworkObject.MASTODON]?.profile_picture)
            .apply(RequestOptions().circleCrop())
            .into(mBinding.userImage)

        mBinding.backFrame.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        mBinding.refreshReplies.setOnRefreshListener {
            loadReplies()
        }
        mBinding.tryAgain.setOnClickListener {
            loadReplies()
        }
        mBinding.commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Send stays enabled while there is text or an attached image; the limit label is
            // recalculated on every edit.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                setStateandAlpha(str.length > 0 || filePath.isNotEmpty())
                updateLimit(str)
            }
        })
        mBinding.gallery.setOnClickListener {
            openGallery()
        }
        mBinding.removeimage.setOnClickListener {
            // Hides the preview and clears the path, so the next send goes out as text only.
            mBinding.card.visibility = View.GONE
            filePath = ""
        }
        mBinding.sendButton.setOnClickListener {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.PublishedPostGeneral.PostInlineReplyComment,
                hashMapOf(ZAnalyticsConstants.PUBLISH_POST_GENERAL.Events.POST_REPLY_TO_COMMENT to ZAnalyticsConstants.PUBLISH_POST_GENERAL.group),
            )
            // Text of the comment, used for the length check below.
            val comment = mBinding.commentText.text.toString()

            // Refuse to send a comment that exceeds Mastodon's comment length limit.
            if (comment.isNotEmpty() && !TextValidation.checkCommentCharLimit(
                    comment, NetworkObject.MASTODON
                )
            ) {
                Toast.makeText(
                    this,
                    getString(R.string.comment_character_limit),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!TextUtils.isEmpty(mBinding.commentText.text.toString()) || filePath.isNotEmpty()) {
                if (!isCommenting) {
                    // Locks the input before the request: gallery disabled, send hidden behind a
                    // progress indicator, and isCommenting set so repeated taps fall through.
                    KeypadUtil().hideKeyboard(this)
                    mBinding.gallery.isEnabled = false
                    isCommenting = true
                    mBinding.sendButton.visibility = View.INVISIBLE
                    mBinding.commentProgress.visibility = View.VISIBLE
                    val postId = mPost?.inReplyToId ?: ""
                    val commentId = mPost?.id ?: ""
                    val comment = mBinding.commentText.text.toString()
                    // With an attachment, the image is uploaded first and only its returned file
                    // id goes to sendReply; without one, the file id is an empty string.
                    if (filePath.isNotEmpty()) {
                        mViewModel?.getFileId(filePath)?.observe(
                            this@MastodonReplyActivity,
                            androidx.lifecycle.Observer {
                                when (it) {
                                    is Event.Success -> {
                                        val fileId = it.response

                                        sendReply(postId, commentId, comment, fileId)
                                    }

                                    is Event.Error -> {
                                        Toast.makeText(
                                            this@MastodonReplyActivity,
                                            "Failed to upload media, Please retry after sometime",
                                            Toast.LENGTH_SHORT
                                        ).show()

                                        // Upload failure restores the same idle state sendReply
                                        // sets after a result, and also discards the typed text
                                        // and the picked image.
                                        mBinding.sendButton.visibility = View.VISIBLE
                                        mBinding.commentProgress.visibility = View.INVISIBLE
                                        mBinding.card.visibility = View.GONE
                                        mBinding.commentText.setText("")
                                        filePath = ""
                                        isCommenting = false
                                        mBinding.gallery.isEnabled = true
                                    }

                                    else -> {}
                                }
                            })
                    } else {
                        sendReply(postId, commentId, comment, "")
                    }
                }
            }
        }
        mBinding.ibReplyClose.setOnClickListener {
            hideReplyOverlay()
        }
    }

    private fun showReplyOverlay(data: Any?) {
        // The unchecked cast expects the adapter to pass a Post. From here on, sends and reloads
        // use this reply's ids.
        mPost = data as Post
        mBinding.rlReplyOverLay.visibility = View.VISIBLE

        // Starts one overlay height below its place and slides up to its resting position;
        // fillAfter keeps it at the end position once the 500 ms run ends.
        val animate = TranslateAnimation(
            0f,
            0f,
            mBinding.rlReplyOverLay.height.toFloat(),
            0f
        )
        animate.fillAfter = true
        animate.duration = 500
        mBinding.rlReplyOverLay.startAnimation(animate)

        mBinding.tvReplyingTo.text =
            resources.getString(R.string.mastodon_comment_replying_to, mPost?.username)

    }

    private fun hideReplyOverlay() {
        // Reverse of the show animation: slides down by its own height over 500 ms, and only sets
        // GONE when the animation ends, so the slide stays visible.
        val animate = TranslateAnimation(
            0f,
            0f,
            0f,
            mBinding.rlReplyOverLay.height.toFloat()
        )
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                mBinding.rlReplyOverLay.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {}

        })
        animate.duration = 500
        mBinding.rlReplyOverLay.startAnimation(animate)
    }

    /**
     * Posts the reply for the "mastodon" network. On success the returned posts are appended to
     * the current list and a copy is handed to the adapter.
     */
    fun sendReply(postId: String, commentId: String, message: String, fileId: String) {
        mViewModel?.postReply("mastodon", postId, commentId, message, fileId)
            ?.observe(this) {
                when (it) {
                    is Event.Success -> {
                        Toast.makeText(this, "Commented successfully!", Toast.LENGTH_SHORT).show()
                        mCurrentReplies.addAll(it.response)
                        mAdapter.setData(ArrayList(mCurrentReplies))
                    }

                    is Event.Error -> {
                        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show()
                    }

                    else -> {}
                }
                // Runs for every emitted event, whichever branch matched, returning the input to
                // idle: send shown, progress hidden, preview and text cleared, path emptied,
                // gallery re-enabled.
                mBinding.sendButton.visibility = View.VISIBLE
                mBinding.commentProgress.visibility = View.INVISIBLE
                mBinding.card.visibility = View.GONE
                mBinding.commentText.setText("")
                filePath = ""
                isCommenting = false
                mBinding.gallery.isEnabled = true
            }
    }

    private fun openGallery() {
        // The chooser only opens through setupPermissions, so camera and gallery are offered only
        // along the permission path.
        setupPermissions {
            val addChooseMediaDialog = ChooseMediaFragment()
            addChooseMediaDialog.setCallBack(object : ChooseMediaFragment.CallBack {
                override fun onClicked(switch: Int) {
                    when (switch) {
                        // Take a photo with the camera
                        ChooseMediaFragment.Actions.CAMERA -> {
                            // Keeps the camera's target path so the capture result handler can
                            // find and compress the photo.
                            mediaPath = IntentScreenActions(this@MastodonReplyActivity)
                                .openCameraForImage()
                        }

                        // Pick an image from the gallery
                        ChooseMediaFragment.Actions.GALLERY -> {
                            IntentScreenActions(this@MastodonReplyActivity).openImagePicker()
                        }
                    }
                }
            })
            addChooseMediaDialog.show(supportFragmentManager, "ChooseMediaFragment")
        }
    }

    private fun updateLimit(comment: String) {
        // A positive result means the comment is over the Mastodon comment limit. For example,
        // with a limit of 500 and a count of 512 the label reads "(512/500)"; at or under the
        // limit the label is hidden.
        val exceededCharCount =
            TextValidation.checkExcessCharacterLimit(comment, NetworkObject.MASTODON,ValidationType.COMMENT)
        if (exceededCharCount > 0) {
            val currentCharCount = TextValidation.getCharCount(comment, NetworkObject.MASTODON)
            mBinding.textValidation.rlRemainingCharacter.visibility = View.VISIBLE
            mBinding.textValidation.tvRemainingLable.text =
                getString(R.string.limit_reached, "${TextValidation.getCommentCharLimit(NetworkObject.MASTODON)} UTF-8 byte")
            val limit =
                "(" + currentCharCount + "/" + TextValidation.getCommentCharLimit(
                    NetworkObject.MASTODON
                ) + ")"
            mBinding.textValidation.tvRemaining.text = limit
        } else {
            mBinding.textValidation.rlRemainingCharacter.visibility = View.GONE
        }
    }
    private fun setStateandAlpha(boolean: Boolean) {
        mBinding.sendButton.isEnabled = boolean
        // Disabled send stays visible at 0.8 alpha, not fully faded.
        mBinding.sendButton.alpha = if(boolean) 1f else 0.8f
    }
    /**
     * Holds the action waiting on permissions, so the permission result can run it after the user
     * grants access.
     */
    lateinit var dothis: () -> Unit
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Stores the action, then passes it with the gallery permission group and request code 101 to
     * checkAppPermissions.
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // The stored action runs only after a grant for this request code; a denial shows
                // a dialog asking for camera and photo access instead.
                if (checkAppPermissionResult(this, permissions, grantResults)) {
                    if (::dothis.isInitialized) dothis()
                } else {
                    PermissionsDialog(
                        this,
                        "To continue, give Zoho Social access to your Camera and Photos."
                    ).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            IntentConstants.imagePickerResultFetch -> {
                if (data?.data != null) {
                    // Copying and compressing the image run on the IO dispatcher; only the preview
                    // update goes back to the UI thread.
                    kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
                        // Cleared first so a failure during copying or compressing leaves no
                        // earlier path attached.
                        filePath = ""
                        val returnUri = data?.data ?: Uri.parse("")
                        // Copies the picked content URI into a local file, then compresses that
                        // file; the compressed file's absolute path becomes the attachment.
                        val file =
                            ZSFileUtils.storeFileFromUri(this@MastodonReplyActivity, returnUri)
                        val img = CompressImage(
                            ctx,
                            file
                        ).compressImage()
                        val imageToUploadUri = Uri.fromFile(img)
                        filePath = img.absolutePath

                        RunOnUiThread(ctx).safely {
                            mBinding.card.visibility = View.VISIBLE
                            Glide.with(this@MastodonReplyActivity)
                                .load(imageToUploadUri)
                                .apply(RequestOptions().centerCrop())
                                .into(mBinding.selectedImageView)
                        }
                    }
                }
            }

            IntentConstants.captureMediaImageResult -> {
                // File.length is 0 when the file is missing or empty, so a cancelled capture
                // produces no preview.
                if (!mediaPath.isNullOrEmpty() && File(mediaPath).length() > 0) {
                    kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {

                        val file = (File(mediaPath.orEmpty()))
                        val img = CompressImage(
                            ctx,
                            file
                        ).compressImage()
                        filePath = ""
                        val imageToUploadUri = Uri.fromFile(img)
                        filePath = img.absolutePath
                        // Besides attaching it, the compressed photo is also saved to device
                        // storage, using the API 29+ method on Q and later and the legacy method
                        // before that.
                        val imgBM = BitmapFactory.decodeFile(img.absolutePath)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ZSFileUtils.saveImageInQ(ctx, imgBM)
                        } else {
                            ZSFileUtils.saveImageInLegacy(ctx, imgBM)
                        }
                        RunOnUiThread(ctx).safely {
                            mBinding.card.visibility = View.VISIBLE
                            Glide.with(this@MastodonReplyActivity)
                                .load(imageToUploadUri)
                                .apply(RequestOptions().centerCrop())
                                .into(mBinding.selectedImageView)
                        }
                    }
                }
            }
        }
    }

    override fun loadReplies() {
        // Shows the shimmer in place of the list while loading; the swipe indicator is stopped by
        // the first result.
        mBinding.llReplies.visibility = View.GONE
        mBinding.scvShimmers.visibility = View.VISIBLE
        // Same id pair as a send: the post is inReplyToId and the comment is the post's own id.
        val id = mPost?.inReplyToId ?: ""
        val commentId = mPost?.id ?: ""
        mViewModel?.getReplies("mastodon", id, commentId)
            ?.observe(this) {
                mBinding.refreshReplies.isRefreshing = false
                // Cleared on every event, so a success fully replaces the list rather than
                // appending to it.
                mCurrentReplies.clear()
                when (it) {
                    is Event.Success -> {
                        mBinding.llReplies.visibility = View.VISIBLE
                        mBinding.scvShimmers.visibility = View.GONE
                        mBinding.illustrationFrame.visibility = View.GONE
                        mCurrentReplies.addAll(it.response)
                        mAdapter.setData(ArrayList(mCurrentReplies))
                    }

                    is Event.Error -> {
                        // ErrorUtil maps the error type to an illustration for Mastodon, shown in
                        // place of both list and shimmer.
                        showIllustration(
                            ErrorUtil.getIllustrator(
                                this, it.type, NetworkObject.MASTODON
                            )
                        )
                    }

                    else -> {}
                }
            }
    }

    override fun showIllustration(illustration: IllustrationModel) {
        // List and shimmer are hidden at once; the illustration's text, image and visibility are
        // set through RunOnUiThread.
        mBinding.llReplies.visibility = View.GONE
        mBinding.scvShimmers.visibility = View.GONE
        RunOnUiThread(this).safely {
            mBinding.illustrationContent.text = illustration.content
            mBinding.illustrationImage.setImageResource(illustration.src)
            mBinding.illustrationTitle.text = illustration.title
            mBinding.illustrationFrame.visibility = View.VISIBLE
        }
    }
}
