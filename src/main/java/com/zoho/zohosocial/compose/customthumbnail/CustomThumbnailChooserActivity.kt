/*
 * Lets the user pick a video thumbnail from a list passed in through the intent, preview it and
 * send the choice back to the caller. onCreate reads the video path, reel flag, channel ids and
 * thumbnail models from the extras, works out whether external image upload is allowed, and builds
 * one listener that both the thumbnail adapter and onActivityResult use to add or select
 * thumbnails. Selecting a thumbnail refreshes the preview, enables Done and, for INSTAGRAM_USER
 * and TIKTOK, removes those ids from the supported-channels strip or puts them back, depending on
 * whether the image is an external upload. Done returns the chosen source and the updated list
 * with result code IntentConstants.thumbnailGenerator.
 */
package com.zoho.zohosocial.compose.customthumbnail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.getCompatParcelableArrayListExtra
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.customthumbnail.interfaces.ThumbnailchangeListener
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.adapters.VideoThumbnailsAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.databinding.ActivityCustomThumbnailChooserBinding
import com.zoho.zohosocial.mediaplayer.PlayVideoActivity
import java.io.File

class CustomThumbnailChooserActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityCustomThumbnailChooserBinding
    /**
     * Replaced in onCreate by the list from the THUMBLIST extra; new thumbnail types are inserted
     * at position 1, so the first item always keeps its place.
     */
    var thumbnailList =  ArrayList<VideoThumbnailModel>()
    /**
     * Channels shown in the strip; the strip's adapter holds this same list object, so every
     * in-place removal or insertion must be followed by the matching notify call.
     */
    var customThumbPreviewChannels = ArrayList<Int>()
    private var extUploadSupportedChannels = ArrayList<Int>()
    /**
     * Unchanged copy of the ids passed in, used to decide whether an id missing from
     * customThumbPreviewChannels should be restored.
     */
    var thumbnailChannelList = ArrayList<Int>()
    /**
     * Assigned in onCreate before initRecyclerView; onActivityResult calls it, so it must be set
     * before any result arrives.
     */
    lateinit var thumbnailChangeListener: ThumbnailchangeListener
    /**
     * True when at least one passed channel appears in getExtUploadChannels; otherwise
     * initRecyclerView hides external-upload thumbnails.
     */
    var isUploadImageAllowed = false
    var isReelPost = false
    /**
     * Video played by PlayVideoActivity when the preview is tapped; empty string if the PATH extra
     * is absent.
     */
    var path = ""

    private lateinit var ctx: Context
    /**
     * Only assigned in onThumbnailChange; Done stays disabled until that runs, so the Done handler
     * reads it only after a selection.
     */
    lateinit var selectedThumb: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCustomThumbnailChooserBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this
        path = intent.extras?.getString("PATH").orEmpty()
        isReelPost = intent.extras?.getBoolean("ISREELPOST") ?: false
        // The THUMBCHANNELLIST extra is required here, because the !! throws if it is absent.
        customThumbPreviewChannels = intent.extras?.getIntegerArrayList("THUMBCHANNELLIST")!!
        // Copied, not aliased, so thumbnailChannelList keeps the original ids after
        // customThumbPreviewChannels is edited.
        thumbnailChannelList.addAll(customThumbPreviewChannels)

        thumbnailList = intent.getCompatParcelableArrayListExtra("THUMBLIST", VideoThumbnailModel::class.java) as ArrayList<VideoThumbnailModel>

        // Example: channels [INSTAGRAM_USER, FACEBOOK_PAGE] match on FACEBOOK_PAGE, so upload is
        // allowed; [INSTAGRAM_USER] alone matches only on a reel post, because
        // getExtUploadChannels adds INSTAGRAM_USER only when isReelPost is true.
        val imageChannels = getExtUploadChannels()
        for (channels in customThumbPreviewChannels){
            if(imageChannels.contains(channels)){
                isUploadImageAllowed = true
            }
        }

        // Every thumbnail flagged as selected is loaded in turn into the same preview view.
        for (thumb in thumbnailList){
            if(thumb.isSelected){
                Glide.with(this).load(thumb.thumbnailSrc)
                    .apply(RequestOptions().centerCrop())
                    .apply(RequestOptions().centerCrop())
                    .into(mBinding.thumbnail)

            }
        }

        mBinding.customThumbnailDialog.txtThumbnailNote.text = ctx.resources.getString(R.string.custom_thumbnail_instruction)

        mBinding.customThumbnailDialog.txtTitle.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.customThumbnailDialog.txtThumbnailNote.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))

        // Tapping the preview plays the source video at path.
        mBinding.thumbnail.setOnClickListener {
            val playVideoIntent = Intent(this, PlayVideoActivity::class.java)
            playVideoIntent.putExtra("url", path)
            startActivity(playVideoIntent)
        }
        mBinding.back.setOnClickListener {
            onBackPressed()
        }

        // Disables itself before finishing so that a second tap cannot send a second result.
        mBinding.btnDone.setOnClickListener {
            setSaveEnabledState(false)
            var returnIntent = Intent()
            returnIntent.putExtra("thumbnailUrl", selectedThumb)
            returnIntent.putParcelableArrayListExtra("THUMBLIST",thumbnailList)
            setResult(IntentConstants.thumbnailGenerator, returnIntent)
            finish()
        }

        // Done starts disabled; only onThumbnailChange enables it.
        setSaveEnabledState(false)

        thumbnailChangeListener = object : ThumbnailchangeListener {
            override fun onThumbnailChange(thumbnailModel: VideoThumbnailModel) {
                setSaveEnabledState(true)
                selectedThumb = thumbnailModel.thumbnailSrc!!
                Glide.with(this@CustomThumbnailChooserActivity).load(selectedThumb)
                    .apply(RequestOptions().centerCrop())
                    .apply(RequestOptions().centerCrop())
                    .into(mBinding.thumbnail)

                    // Only INSTAGRAM_USER and TIKTOK react to the choice. Example, non-reel strip
                    // [FACEBOOK_PAGE, INSTAGRAM_USER, TIKTOK]: an external upload removes
                    // INSTAGRAM_USER at index 1, then TIKTOK, now at index 1, giving
                    // [FACEBOOK_PAGE]; a later internal frame appends both back, giving
                    // [FACEBOOK_PAGE, INSTAGRAM_USER, TIKTOK].
                    if (thumbnailChannelList.contains(NetworkObject.INSTAGRAM_USER) || thumbnailChannelList.contains(NetworkObject.TIKTOK)){
                        if(thumbnailModel.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD){
                            if(customThumbPreviewChannels.contains(NetworkObject.INSTAGRAM_USER)&&!isReelPost){
                                // The index is read before removal so that notifyItemRemoved
                                // receives the position the row had.
                                val index = customThumbPreviewChannels.indexOf(NetworkObject.INSTAGRAM_USER)
                                customThumbPreviewChannels.removeAt(index)
                                mBinding.customThumbnailDialog.thumbnailChannelsRecyclerView.adapter!!.notifyItemRemoved(index)
                            }
                            if(customThumbPreviewChannels.contains(NetworkObject.TIKTOK)){
                                val index = customThumbPreviewChannels.indexOf(NetworkObject.TIKTOK)
                                customThumbPreviewChannels.removeAt(index)
                                mBinding.customThumbnailDialog.thumbnailChannelsRecyclerView.adapter!!.notifyItemRemoved(index)
                            }
                        } else{
                            if(thumbnailChannelList.contains(NetworkObject.INSTAGRAM_USER) && !customThumbPreviewChannels.contains(NetworkObject.INSTAGRAM_USER)){
                                // Appending at size makes the insert position equal to the new
                                // last index passed to notifyItemInserted.
                                val index = customThumbPreviewChannels.size
                                customThumbPreviewChannels.add(index,NetworkObject.INSTAGRAM_USER)
                                mBinding.customThumbnailDialog.thumbnailChannelsRecyclerView.adapter!!.notifyItemInserted(index)
                            }
                            if(thumbnailChannelList.contains(NetworkObject.TIKTOK) && !customThumbPreviewChannels.contains(NetworkObject.TIKTOK)){
                                val index = customThumbPreviewChannels.size
                                customThumbPreviewChannels.add(index,NetworkObject.TIKTOK)
                                mBinding.customThumbnailDialog.thumbnailChannelsRecyclerView.adapter!!.notifyItemInserted(index)
                            }
                        }
                    }


                }
            // Keeps one entry per thumbnail type: the last item with the same type is replaced in
            // place, otherwise the model is inserted at position 1. Every selected flag is cleared
            // first, with a row refresh for each, and onThumbnailChange then updates the preview
            // and channels.
            override fun onThumbnailAdded(thumbnailModel: VideoThumbnailModel) {
                var isCreated = false
                var index = 1
                for ((i, item) in thumbnailList.withIndex()) {
                    if(item.type == thumbnailModel.type){
                        isCreated = true
                        index = i
                    }
                    if (item.isSelected){
                        item.isSelected = false
                        mBinding.customThumbnailDialog.thumbnailsRecyclerView.adapter?.notifyItemChanged(i)
                    }
                }
                if(!isCreated){
                    // Inserting at 1 needs at least one item already in the list; ArrayList.add(1,
                    // …) on an empty list throws.
                    thumbnailList.add(1, thumbnailModel)
                    mBinding.customThumbnailDialog.thumbnailsRecyclerView.adapter?.notifyItemInserted(1)
                    onThumbnailChange(thumbnailModel)
                } else {
                    thumbnailList[index] = thumbnailModel
                    mBinding.customThumbnailDialog.thumbnailsRecyclerView.adapter?.notifyItemChanged(index)
                    onThumbnailChange(thumbnailModel)
                }

            }
        }

        mBinding.customThumbnailDialog.txtTitle.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.customThumbnailDialog.txtThumbnailNote.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))

        initRecyclerView()
    }

    /**
     * Applies the incoming selection to the channel list and hides unsupported thumbnails before
     * attaching the adapters, so no notify calls are needed here.
     */
    private fun initRecyclerView() {
        if (thumbnailList.isNotEmpty()){
            for (thumbnail in thumbnailList){
                // Mirrors onThumbnailChange for an already selected external upload, but only when
                // more than one channel is shown. For example, [INSTAGRAM_USER, TIKTOK] on a
                // non-reel post becomes empty, while [TIKTOK] alone is left as it is.
                if (thumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD && thumbnail.isSelected && customThumbPreviewChannels.size > 1){
                    if(customThumbPreviewChannels.contains(NetworkObject.INSTAGRAM_USER) && !isReelPost){
                        customThumbPreviewChannels.remove(NetworkObject.INSTAGRAM_USER)
                    }
                    if(customThumbPreviewChannels.contains(NetworkObject.TIKTOK)){
                        customThumbPreviewChannels.remove(NetworkObject.TIKTOK)
                    }
                }
            }

        }
        // When no channel accepts external images, each external-upload item is hidden and every
        // default item is marked selected.
        if(!isUploadImageAllowed){
            for (i in thumbnailList){
                if(i.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD){
                    i.canShow = false
                    for (i in thumbnailList){
                        if (i.isDefault){
                            i.isSelected = true
                        }
                    }
                }
            }
        }
        mBinding.customThumbnailDialog.thumbnailsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // No item animator, so notifyItemChanged and notifyItemInserted update rows without
        // animation.
        mBinding.customThumbnailDialog.thumbnailsRecyclerView.itemAnimator = null
        // The adapter gets the same list object that onThumbnailAdded edits, so those edits appear
        // after the notify calls.
        mBinding.customThumbnailDialog.thumbnailsRecyclerView.adapter = VideoThumbnailsAdapter(thumbnailList)
        // The strip is shown only if at least one channel remains after the removals above;
        // otherwise its frame is hidden and no adapter is attached.
        if(customThumbPreviewChannels.isNotEmpty()){
            mBinding.customThumbnailDialog.channelInfoFrame.visibility = View.VISIBLE
            mBinding.customThumbnailDialog.thumbnailChannelsRecyclerView.layoutManager =
            LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            mBinding.customThumbnailDialog.thumbnailChannelsRecyclerView.adapter = CustomThumbnailSupportedChannelsAdapter(customThumbPreviewChannels)
        } else {
            mBinding.customThumbnailDialog.channelInfoFrame.visibility = View.GONE
        }
    }

    /**
     * The Done text colour follows the enabled state so that a disabled button looks inactive.
     */
    fun setSaveEnabledState(isEnable: Boolean){
        mBinding.btnDone.isEnabled = isEnable

        if(mBinding.btnDone.isEnabled){
            mBinding.btnDone.setTextColor(resources.getColor(R.color.videoEditortextColorDefault))
        }else{
            mBinding.btnDone.setTextColor(resources.getColor(R.color.editor_title_color))
        }
    }

    @Deprecated("This method has been deprecated in favor of using the Activity Result API\n      which brings increased type safety via an {@link ActivityResultContract} and the prebuilt\n      contracts for common intents available in\n      {@link androidx.activity.result.contract.ActivityResultContracts}, provides hooks for\n      testing, and allow receiving results in separate, testable classes independent from your\n      activity. Use\n      {@link #registerForActivityResult(ActivityResultContract, ActivityResultCallback)}\n      with the appropriate {@link ActivityResultContract} and handling the result in the\n      {@link ActivityResultCallback#onActivityResult(Object) callback}.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Two result sources: a frame picked from the video, matched on resultCode, and an image
        // chosen from storage, matched on requestCode.
        super.onActivityResult(requestCode, resultCode, data)
        if(data != null){
            if (resultCode == IntentConstants.framePickerResultFetch) {
                ZAnalyticsUtil.addEvent(ZAEvents.VideoEditorActions.InternalThumbnail)
                val framePath = data.getStringExtra("THUMBNAIL_FROM_FRAME")
                val framePosition = data.getStringExtra("FRAME_POSITION")
                // An empty path or a zero-length file falls back to the default thumbnail's
                // source, recorded as an internal frame at position "0".
                if (framePath == "" || File(framePath).length().toInt() == 0) {
                    val model = thumbnailList.find { item->
                        item.isDefault
                    }
                    if (model != null) {
                        thumbnailChangeListener.onThumbnailAdded(
                            VideoThumbnailModel(
                                VideoThumbnailModel.INT_IMAGE_UPLOAD,
                                true,
                                false, model.thumbnailSrc, null, "", "0"
                            )
                        )
                    }
                }

                else {
                    // Uses the picked frame file, with its position taken from FRAME_POSITION, or
                    // "0" if that extra is absent.
                    thumbnailChangeListener.onThumbnailAdded(
                        VideoThumbnailModel(
                            VideoThumbnailModel.INT_IMAGE_UPLOAD,
                            true,
                            false, framePath,
                            null, "", framePosition ?: "0"
                        )
                    )
                }
            }

            if (requestCode == IntentConstants.uploadFrameResultFetch) {
                ZAnalyticsUtil.addEvent(ZAEvents.VideoEditorActions.ExternalThumbnail)
                // The chosen image is copied to a file through ZSFileUtils.storeFileFromUri and
                // added as EXT_IMAGE_UPLOAD, which then drops TIKTOK, and INSTAGRAM_USER unless
                // this is a reel, from the strip.
                if (data.data != null) {
                    val mediaFile: Uri? = data.data
                    val file = ZSFileUtils.storeFileFromUri(this, mediaFile ?: Uri.parse(""))
                    val uploadedFramePath = file.absolutePath
                    thumbnailChangeListener.onThumbnailAdded(
                        VideoThumbnailModel(
                            VideoThumbnailModel.EXT_IMAGE_UPLOAD,
                            true,
                            false, uploadedFramePath
                        )
                    )
                }
            }
        }
    }

    /**
     * Appends to the field on each call instead of building a new list, and returns that field;
     * onCreate calls it once. INSTAGRAM_USER counts only for reel posts.
     */
    private fun getExtUploadChannels():ArrayList<Int> {
        extUploadSupportedChannels.add(NetworkObject.FACEBOOK_PAGE)
        extUploadSupportedChannels.add(NetworkObject.TWITTER_USER)
        if(isReelPost){
            extUploadSupportedChannels.add(NetworkObject.INSTAGRAM_USER)
        }
        extUploadSupportedChannels.add(NetworkObject.PINTEREST_USER)
        extUploadSupportedChannels.add(NetworkObject.MASTODON)
        return extUploadSupportedChannels
    }


}
