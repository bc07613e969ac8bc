package com.zoho.zohosocial.compose.main.view

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoOptions
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.databinding.DialogComposeProgressBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {

    lateinit var ctx: Context
    lateinit var mContentBinding: ActivityComposeContentBinding

    private val PERMISSIONS_REQUEST_CODE: Int
    private val CAMERA_PERMISSIONS_REQUEST_CODE: Int

    var dialog: Dialog? = null
    var dialogBinding: DialogComposeProgressBinding? = null


    private lateinit var draftLiveData: DraftLiveViewModel

    override fun openComposeLoader() {
        RunOnUiThread(this).safely {
            // The dialog is built only on the first call. Later calls only swap the publish button
            // for the progress view, so the same non-cancelable dialog stays on screen until it is
            // dismissed and nulled.
            if (dialog == null) {
                dialogBinding = DialogComposeProgressBinding.inflate(layoutInflater)
                dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
                dialog?.setContentView(dialogBinding!!.root)
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
                // The reveal runs when the dialog is shown. Its exceptions are only printed, so
                // the dialog still appears without the animation.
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
                // Only the blur-behind bit is cleared; all other window flags keep their current
                // values.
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
                // Closing after a failure ends every activity in this task, not only this screen.
                finishAffinity()
            }
            // A failure is detected either by an exact match with the failed-action string or by
            // any message containing "failed". Failure leaves the dialog open with a Close button.
            // Success closes it on its own once the animation ends.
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

                    // Clearing dialog and binding here, as the Close button also does, makes the
                    // next openComposeLoader build a fresh dialog.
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
            // The animation is set to play once with no repeats, so onAnimationEnd fires and the
            // success path can finish.
            dialogBinding?.lavProgress?.playAnimation()
            dialogBinding?.lavProgress?.repeatCount = 0
            dialogBinding?.lavProgress?.loop(false)
            // The dialog now shows the result, so the publish button is restored under it.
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
            // The error text passed in is not shown; the user always sees the portal-switching
            // failure message.
            Toast.makeText(this, resources.getString(R.string.label_portal_switching_failed), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Handles the photos and camera permission results
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both permission requests lead to dothis() once granted. A denial opens a dialog asking
        // for the matching access instead.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(
                    this,
                    permissions,
                    grantResults
                )
            ) {
                dothis()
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
                dothis()
            } else {
                PermissionsDialog(this, "To continue, give Zoho Social access to your Camera.").show()
            }
        }
    }

    fun addImageFiletoCompose(file: File, list: java.util.ArrayList<ComposeMediaViewModel>, order:Int) {
        // If the file cannot be decoded into a bitmap, both stored dimensions fall back to 0.
        val bitmap = ZSFileUtils.getBitmapFromFile(this, file)

        val tempComposeMedia =
            ComposeMediaViewModel(
                MediaTypes.IMAGE_FILE_URI,
                ComposeMedia(
                    file.absolutePath,
                    orderNum = order,
                    imageHeight = bitmap?.width?:0,
                    imageWidth = bitmap?.height?:0
                )
            )
        list.add(tempComposeMedia)
    }

    fun addVideoFileToCompose(file: File, list: java.util.ArrayList<ComposeMediaViewModel>) {
        try{
            val videoProperties = VideoUtil.getVideoPropertiesFromUri(this, file)
            val videoOptions = VideoOptions(this)
            val topic = videoOptions.getVideoCodec(file.absolutePath)
            val defaultThumbnailImage = getDefaultThumbnail(file)
            val tempComposeMedia =
                ComposeMediaViewModel(
                    MediaTypes.VIDEO_FILE_URI, ComposeMedia(
                        file.absolutePath,
                        defaultThumbnailImage,
                        orderNum = 101,
                        imageHeight = videoProperties.width,
                        imageWidth = videoProperties.height,
                        videoDuration = videoProperties.duration,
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


        // The first attempt takes the frame closest to time 0. If that gives no bitmap, the
        // nearest sync frame is tried instead.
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

        // The file name is unique per millisecond, e.g. thumb_<timeInMillis>_0.jpg in the external
        // cache directory.
        val thumbFilePath =
            ctx.externalCacheDir!!.absolutePath.toString() + "/thumb_" + Calendar.getInstance().timeInMillis + "_0" + ".jpg"
        // Write errors are only printed, and the path is returned either way.
        try {
            FileOutputStream(thumbFilePath).use { out ->
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return thumbFilePath
    }

}
