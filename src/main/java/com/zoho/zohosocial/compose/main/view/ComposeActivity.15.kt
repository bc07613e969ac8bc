package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen that builds a post, picks channels and media, and routes schedule, SmartQ, picker, editor
 * and camera results back into the compose state.
 */
class ComposeActivity : AppCompatActivity(), ComposeContract,
    LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract,HashtagManagerContract, ApprovalPostsContract {
    lateinit var ctx: Context
    lateinit var mBinding: ActivityComposeMainBinding
    lateinit var mComposeBinding: ActivityComposeBinding
    private var isShareExtension = false
    lateinit var mediaPath: Pair<String, String>

    companion object



    /**
     * The hashtag frame appears only after the group fetch finishes, even if it failed or was
     * cancelled, since invokeOnCompletion runs in every case. The switch to the UI thread is
     * needed because completion fires on the IO thread.
     */
    override fun initHashTagButton() {
        val isAddTagEnabled = SessionManager(ctx)
            .getCurrentBrand(SessionManager(ctx).getCurrentBrandId()).is_hashtag_manager_allowed
        if (isAddTagEnabled) {
            CoroutineScope(Dispatchers.IO).launch {
                hashtagGroupPresenter.getGroup()
            }.invokeOnCompletion {
                RunOnUiThread(this).safely {
                    mBinding.hasgtagFrame.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.hasgtagFrame.visibility = View.GONE
        }
    }

    /**
     * Limits apply only when that channel is selected. Twitter stops at 10 tags already present
     * and Instagram at 30, so with 10 Twitter tags the next one is refused. Instagram is checked
     * only if Twitter passed, so at most one toast shows.
     */
    fun CanAddHashtags(): Boolean {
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
            if (getComposeMainContentHashtagCount() >= 30) {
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


    private var isReelPost: Boolean= false
    private var isTikTokManual: Boolean= false
    private var isInstaManual: Boolean= false

    private var currentBoard = Board()


    override fun onBoardSelected(board: Board) {
        //Keep the chosen board and move on to channel selection
        currentBoard = board
        showChannelSelectionFragment()
    }


    /**
     * A new adapter is built on every update. The ctx cast requires ctx to be this activity.
     * Validations rerun because the media set changed.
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

    /**
     * Results carrying data are routed by resultCode, which doubles as the screen identifier.
     * Camera and gallery are routed by requestCode below and run even when data is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            if (resultCode == IntentConstants.scheduleScreen) {
                //If calls from share extension
                if (isShareExtension) {
                    // Clear the flag before posting so a later result is not treated as a share.
                    isShareExtension = false
                    PostPublishInteractorImpl(this, presenter).doPost(data)
                } else {
                    //Open main activity with data
                    AppConstants.Temp.sharedExtn = true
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
                // Type "1" on either the content or its old post type logs a custom schedule.
                // Anything else, including empty content, logs a repeat post.
                if (compose.type != "1" &&
                    compose.oldPostType != "1"
                )
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.RepeatPost)
                else
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.CustomSchedule)
            } else if (resultCode == IntentConstants.smartQScreen) {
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
                            AppConstants.Temp.sharedExtn = true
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
                        data.getParcelableArrayListExtra<Parcelable>("selectedImages")
                    var selectedVideosArray = data.getParcelableArrayListExtra<GalleryPhotos>(
                        "images"
                    )
                    // A "selectedImages" list wins over "images". From "images" only the first
                    // entry is used, as the custom video thumbnail.
                    if (selectedImagesArray != null) {
                        //Multiple images Selection
                        getImagesFromPicker(selectedImagesArray!!)
                    } else if (selectedVideosArray != null && selectedVideosArray!!.isNotEmpty()) {
                        //Custom thumbnail image selection
                        thumbnailChangeListener.onThumbnailAdded(
                            VideoThumbnailModel(
                                VideoThumbnailModel.EXT_IMAGE_UPLOAD,
                                true,
                                videoUri = selectedVideosArray!![0].photoUri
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
                    data.getParcelableArrayListExtra<Parcelable>("selectedImages")
                // Without a position the edited video goes to slot 0.
                val position = data.getIntExtra("position", 0)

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
            // mediaPath must be set before the camera is launched. Reading it uninitialized
            // throws.
            presenter.imagesLoading = true
            CoroutineScope(Dispatchers.IO).launch {
                // Save image or video file path into File for further use
                var file = if (!mediaPath.first.isNullOrEmpty()) File(mediaPath.first!!) else null
                var vidFile = if (!mediaPath.second.isNullOrEmpty()) File(mediaPath.second!!) else null
                val list = arrayListOf<ComposeMediaViewModel>()
                // The image path is tried first. A missing or zero-length file has length 0 and
                // counts as no capture, so the video is used only when the image is empty.
                if ((file?.length() ?: 0) > 0) {
                    file?.let {
                        // Add image to the compose media list
                        addImageFiletoCompose(it, list, 0)
                        //Save image to Gallery
                        val image = BitmapFactory.decodeFile(file.absolutePath)
                        // Android 10 (API 29) and up takes a separate gallery save path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ZSFileUtils.saveImageInQ(ctx,image)
                        } else {
                            ZSFileUtils.saveImageInLegacy(ctx,image)
                        }
                    }
                    RunOnUiThread(ctx).safely {
                        presenter.imagesLoading = false
                        updateImagesRecyclerView(list)
                    }
                }else if ((vidFile?.length() ?: 0) > 0) {
                    vidFile?.let {
                        addVideoFileToCompose(vidFile, list)
                        ZSFileUtils.saveVideo(ctx, vidFile)
                        RunOnUiThread(ctx).safely {
                            presenter.imagesLoading = false
                            updateImagesRecyclerView(list)
                        }
                    }
                } else presenter.imagesLoading = false
            }
        } else if (requestCode == IntentConstants.imagePickerResultFetch) {
            //Handle image gallery callback here
            presenter.imagesLoading = true
            // data.data holds a single pick. clipData holds several, and each item's index is
            // passed as its position.
            if(data?.data != null) {
                // Single image selected from gallery
                CoroutineScope(Dispatchers.IO).launch {
                    val list = arrayListOf<ComposeMediaViewModel>()
                    data.data?.path?.let { addImageFiletoCompose(File(it), list, 0) }
                    RunOnUiThread(ctx).safely {
                        presenter.imagesLoading = false
                        updateImagesRecyclerView(list)
                    }
                }
            } else if(data?.clipData != null) {
                // Multiple image selected from gallery
                CoroutineScope(Dispatchers.IO).launch {
                    val list = arrayListOf<ComposeMediaViewModel>()
                    data.clipData?.let { clipData ->
                        for (i in 0 until clipData.itemCount) {
                            clipData.getItemAt(i).uri?.path?.let { addImageFiletoCompose(File(it), list, i) }
                        }
                    }
                    RunOnUiThread(ctx).safely {
                        presenter.imagesLoading = false
                        updateImagesRecyclerView(list)
                    }
                }
            } else {
                // No image selected from gallery
                presenter.imagesLoading = false
            }
        }
    }



}
