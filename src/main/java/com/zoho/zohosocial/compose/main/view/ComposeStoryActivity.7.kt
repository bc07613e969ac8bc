package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoOptions
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoUtil
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.main.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.io.File
import java.util.ArrayList
import java.util.Collections

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack, ApprovalPostsContract {
    internal lateinit var ctx: Context
    private lateinit var mBinding: ActivityComposeStoryBinding
    private var composeViewModel: ComposeViewModel? = null
    var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()

    private fun mediaActionValidation() {
        composeMediaList.forEachIndexed { index, it ->
            if (it.type == MediaTypes.VIDEO_FILE_URI) {
                // Only videos flagged as over the maximum duration get the "Trim" action; every
                // other item has its action cleared.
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



    private fun addImageFiletoCompose(file: File, mediaList: ArrayList<ComposeMediaViewModel>, id: Int) {
        mediaList.add(
            ComposeMediaViewModel(
                MediaTypes.IMAGE_FILE_URI, ComposeMedia(
                    mediaForUpload = file.absolutePath,
                    id = id
                )
            )
        )
    }


    private fun addVideoFileToCompose(file: File, mediaList: ArrayList<ComposeMediaViewModel>) {
        // If reading the video properties fails, the file is left out of the list and only logged.
        try {
            val videoDetails = VideoUtil.getVideoPropertiesFromUri(this, file)
            mediaList.add(
                ComposeMediaViewModel(
                    MediaTypes.VIDEO_FILE_URI, ComposeMedia(
                        mediaForUpload = file.absolutePath,
                        width = videoDetails.width,
                        height = videoDetails.height,
                        durationInMillis = videoDetails.duration,
                        videoCodec = VideoOptions(this).getVideoCodec(file.absolutePath),
                        id = 101
                    )
                )
            )
        } catch (e: Exception) {
            MLog.e("addVideoError", e.stackTrace.toString())
        }


    }


    private fun handleMediaFiles(mediaFiles: ArrayList<String>, mediaList: ArrayList<ComposeMediaViewModel>, count: Int = 0) {
        val currentMediaSize = composeMediaList.size
        // Count is how many files are being added now. With 7 media present and 5 new files, 12 >
        // 10, so only the first 3 files are kept.
        val limitExceeds = (currentMediaSize + count) > 10
        var selectedFiles = ArrayList<String>()
        var isUnsupportedFormat = false
        if (limitExceeds) {
            RunOnUiThread(ctx).safely {
                Toast.makeText(applicationContext, resources.getString(R.string.compose_media_limit_exceeded_msg), Toast.LENGTH_SHORT).show()
            }
            // Only the slots still free up to 10 media are filled
            val size = 10 - currentMediaSize
            // When the list already holds 10, nothing is selected and the empty branch below only
            // clears the loading state.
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
                // Checks run in this order, and the first extension found anywhere in the path
                // wins, not just at its end.
                val mediaType = when {
                    singleMedia.contains(".png", true) -> "png"
                    singleMedia.contains(".jpg", true) -> "jpg"
                    singleMedia.contains(".jpeg", true) -> "jpeg"
                    singleMedia.contains(".mp4", true) -> "mp4"
                    singleMedia.contains(".mov", true) -> "mov"
                    else -> ""
                }
                if (ImageConfig.supportedFormats.contains(mediaType)) {
                    addImageFiletoCompose(mFile, mediaList, 0)
                } else if (VideoConfig.supportedFormats.contains(mediaType)) {
                    addVideoFileToCompose(mFile, mediaList)
                } else {
                    isUnsupportedFormat = true
                }
            }


        } else {
            RunOnUiThread(this).safely {
                presenter.setImagesLoading(false)

            }
        }
        // The list and the proceed button are updated on the UI thread only when something was
        // added.
        if (mediaList.isNotEmpty()) {
            RunOnUiThread(ctx).safely{
                addToImageRecyclerView(mediaList)
                presenter.setImagesLoading(false)
                updateProceedButton()
            }
        }
        if (isUnsupportedFormat) {
            RunOnUiThread(this).safely {
                presenter.setImagesLoading(false)
                UnsupportedFormatDialog(this).show()
            }
        }
    }

    override fun initImagesRecyclerView(){
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {


            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Only horizontal drag is allowed and swiping is disabled, overriding the
                // directions given to the constructor, to match the horizontal layout below.
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.START or ItemTouchHelper.END)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return try {
                    // Adjacent swaps move the item one step at a time so the items in between
                    // shift by one. Moving 0 to 3 swaps (0,1), (1,2) and (2,3): the dragged item
                    // ends at 3 and the others move left.
                    if (viewHolder.adapterPosition < target.adapterPosition) {
                        for (i in viewHolder.adapterPosition until target.adapterPosition) {
                            Collections.swap((mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).mediaList, i, i + 1)
                            // composeMediaList is pointed at the adapter's list so both refer to
                            // the same reordered list.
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
                    // Returning false rejects the move when the swap throws.
                    false
                }

            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                // After the drop, every item is rebound with a 500 ms delay, after the move
                // animation, so content bound by position is refreshed.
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
        mBinding.imagesRecyclerVw.itemAnimator = null
        // If the view model or its stories adapter is null, no adapter is attached.
        composeViewModel?.storiesAdapter?.also{
            it.setCtx(ctx as ComposeStoryActivity)
            mBinding.imagesRecyclerVw.adapter = it
        }
    }

}
