/*
 * Shows the media items of a story being composed, images and videos, as rows in a RecyclerView
 * and routes each row's buttons to the host screen. Each item's type picks its view holder.
 * Binding loads the thumbnail with Glide, shows or hides the caption, preview and fix buttons from
 * the host's state, and attaches click handlers that open editors, previews and dialogs. Binding
 * an image or video row casts ctx to ComposeStoryActivity, so ctx must be that activity. The
 * adapter edits mediaList in place: removing a row sends the list back to the activity, and
 * updateItems replaces its contents through DiffUtil.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.imageeditor.ImageEditorActivity
import com.zoho.zohosocial.compose.imagepreview.PreviewImageActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.PreviewStoryFragment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VHStoryImageAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.VHStoryVideoAttachment
import com.zoho.zohosocial.compose.videoeditor.VideoTrimmerActivity
import com.zoho.zohosocial.databinding.ComposeStoryImageItemBinding
import com.zoho.zohosocial.databinding.DummyItemBinding
import java.io.Serializable

/**
 * Holds the story's media and the host context. mediaList is shared by reference and changed in
 * place by removeImage and updateItems, so outside holders of the same list see those changes.
 */
class StoriesMediaAdapter(
    var mediaList: ArrayList<ComposeMediaViewModel> = ArrayList(),
    var ctx: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the most recently inflated
     * row. Each holder keeps the binding it was given when it was created.
     */
    private lateinit var mBinding: ComposeStoryImageItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The item layout is inflated before the view type is checked, because the image and video
        // holders share this one layout.
        mBinding = ComposeStoryImageItemBinding.inflate(
            LayoutInflater.from(ctx),
            parent,
            false
        )
        // viewType comes from getItemViewType, which is the item's own type. VIDEO and
        // VIDEO_FILE_URI both get the video holder. Any other type gets an empty VHDummy, which
        // onBindViewHolder leaves unbound.
        return when (viewType) {
            MediaTypes.IMAGE_FILE_URI -> {
                VHStoryImageAttachment(mBinding)
            }
            MediaTypes.VIDEO -> {
                VHStoryVideoAttachment(mBinding)
            }
            MediaTypes.VIDEO_FILE_URI -> {
                VHStoryVideoAttachment(mBinding)
            }
            else -> {
                val dummyBinding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHDummy(dummyBinding)
            }
        }
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The model's type is used directly as the view type, so an item only renders if its type
        // matches one of the constants handled in onCreateViewHolder.
        return mediaList[position].type
    }

    /**
     * Click handlers capture the bound position, not the holder's live position. That is why
     * removeImage rebinds every remaining row, so the captured indexes are refreshed after the
     * list shifts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHStoryImageAttachment) {
            Glide.with(ctx as ComposeStoryActivity).load(mediaList[position].media.src).apply(
                RequestOptions().centerCrop()
            ).into(holder.image)
            // The caption button is shown only for manual posts. The host is asked on every bind,
            // so rebinding picks up a change in post mode.
            if ((ctx as ComposeStoryActivity).isManualPost())
                holder.caption.visibility = View.VISIBLE
            else
                holder.caption.visibility = View.GONE
            // Preview needs at least one selected channel, because the preview sheet is built from
            // the selected channel map.
            if ((ctx as ComposeStoryActivity).presenter.selectedChannelMap.size > 0) {
                holder.preview.visibility = View.VISIBLE
            } else {
                holder.preview.visibility = View.GONE
            }
            holder.caption.setOnClickListener {
                (ctx as ComposeStoryActivity).showAddCaptionDialog(position, mediaList[position].media.caption)
            }
            holder.preview.setOnClickListener {
                val bottomSheet = PreviewStoryFragment()
                val args = Bundle()
                // The caption is passed only for manual posts, otherwise an empty string. src must
                // be non-null on the next line, or the click throws a NullPointerException.
                args.putString("CAPTION", if ((ctx as ComposeStoryActivity).isManualPost()) mediaList[position].media.caption else "")
                args.putString("PATH", mediaList[position].media.src!!)
                val gson = Gson()
                // The channel map is serialized to a JSON string with Gson so it can travel in the
                // Bundle.
                args.putString("CHANNELS", gson.toJson((ctx as ComposeStoryActivity).presenter.selectedChannelMap))
                bottomSheet.arguments = args
                bottomSheet.show((ctx as ComposeStoryActivity).supportFragmentManager, "PREVIEW_STORY")
            }
            holder.edit.setOnClickListener {
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.ComposeStory.ImageEditFromCompose,
                    hashMapOf(
                        ZAnalyticsConstants.COMPOSESTORY.Events.IMAGE_EDIT_FROM_COMPOSE to ZAnalyticsConstants.COMPOSESTORY.group
                    )
                )
                // The result returns to the activity under the imageEditor request code, and
                // IMGPOS tells it which item was edited.
                val intent = Intent(ctx, ImageEditorActivity::class.java)
                intent.putExtra("IMGPOS", position)
                intent.putExtra("PATH", mediaList[position].media.src!!)
                (ctx as ComposeStoryActivity).startActivityForResult(intent, IntentConstants.imageEditor)
            }
            holder.crdImg.setOnClickListener {
                val intent = Intent(ctx, PreviewImageActivity::class.java)
                // Collects the src of every item, images and videos alike, so the previewer can
                // page through all of them. position sets the starting page.
                val allVsrc: MutableList<String?> = mutableListOf()
                mediaList.forEach {
                    allVsrc.add(it.media.src)
                }
                intent.putExtra("filepath", allVsrc as Serializable)
                intent.putExtra("position", position)
                intent.putExtra("posttype", NetworkPostType.STORY)
                (ctx as ComposeStoryActivity).startActivityForResult(intent, IntentConstants.imageEditor)
                (ctx as ComposeStoryActivity).hideLinkProgress()
            }
            holder.removeImage.setOnClickListener {
                removeImage(position)
            }
            // The fix card appears only when the item has validation entries to resolve.
            if (mediaList[position].validationMap.isNotEmpty()) {
                holder.cvFix.visibility = View.VISIBLE
            } else {
                holder.cvFix.visibility = View.GONE
            }
            // The map is read at the holder's current adapter position when the click happens,
            // while the index passed on is the position captured at bind time.
            holder.cvFix.setOnClickListener {
                (ctx as ComposeStoryActivity).showConstraintsDialog(
                    mediaList[holder.adapterPosition].validationMap,
                    position
                )
            }
        } else if (holder is VHStoryVideoAttachment) {
            Glide.with(ctx as ComposeStoryActivity).load(mediaList[position].media.src).apply(
                RequestOptions().centerCrop()
            ).into(holder.image)
            if ((ctx as ComposeStoryActivity).isManualPost())
                holder.caption.visibility = View.VISIBLE
            else
                holder.caption.visibility = View.GONE
            if ((ctx as ComposeStoryActivity).presenter.selectedChannelMap.size > 0) {
                holder.preview.visibility = View.VISIBLE
            } else {
                holder.preview.visibility = View.GONE
            }
            // A duration of 0 hides the label. Any other value is treated as milliseconds and
            // formatted by millisToTime.
            if (mediaList[position].media.duration != 0) {
                holder.videoDurationLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                holder.videoDurationFrame.visibility = View.VISIBLE
                holder.videoDurationLabel.text = DateUtil().millisToTime(mediaList[position].media.duration.toLong())
            } else {
                holder.videoDurationFrame.visibility = View.GONE
            }
            holder.caption.setOnClickListener {
                (ctx as ComposeStoryActivity).showAddCaptionDialog(position, mediaList[position].media.caption)
            }
            holder.preview.setOnClickListener {
                val bottomSheet = PreviewStoryFragment()
                val args = Bundle()
                args.putString("CAPTION", if ((ctx as ComposeStoryActivity).isManualPost()) mediaList[position].media.caption else "")
                args.putString("PATH", mediaList[position].media.src!!)
                val gson = Gson()
                args.putString("CHANNELS", gson.toJson((ctx as ComposeStoryActivity).presenter.selectedChannelMap))
                // A video preview adds the type flag, duration and size to the caption, path and
                // channels an image preview sends. size must be non-null, or the click throws.
                args.putBoolean("ISVIDEO", true)
                args.putInt("DURATION", mediaList[position].media.duration)
                args.putString("SIZE", mediaList[position].media.size!!)
                bottomSheet.arguments = args
                bottomSheet.show((ctx as ComposeStoryActivity).supportFragmentManager, "PREVIEW_STORY")
            }
            holder.edit.setOnClickListener {
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.ComposeStory.VideoEditFromCompose,
                    hashMapOf(
                        ZAnalyticsConstants.COMPOSESTORY.Events.VIDEO_EDIT_FROM_COMPOSE to ZAnalyticsConstants.COMPOSESTORY.group
                    )
                )
                val intent = Intent(ctx, VideoTrimmerActivity::class.java)
                intent.putExtra("PATH", mediaList[position].media.src)
                intent.putExtra("position", position)
                // The trimmer gets the allowed minimum and maximum durations from the presenter,
                // and its result returns under the videoEditor request code.
                intent.putExtra("MINDURATION", (ctx as ComposeStoryActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeStoryActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeStoryActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }
            holder.crdImg.setOnClickListener {
                val intent = Intent(ctx, PreviewImageActivity::class.java)
                val allVsrc: MutableList<String?> = mutableListOf()
                mediaList.forEach {
                    allVsrc.add(it.media.src)
                }
                // The video preview card logs the same video-edit analytics event as the edit
                // button.
                ZAnalyticsUtil.addEventNew(
                        ZAEvents.ComposeStory.VideoEditFromCompose,
                        hashMapOf(
                                ZAnalyticsConstants.COMPOSESTORY.Events.VIDEO_EDIT_FROM_COMPOSE to ZAnalyticsConstants.COMPOSESTORY.group
                        )
                )
                intent.putExtra("filepath", allVsrc as Serializable)
                intent.putExtra("position", position)
                intent.putExtra("posttype", NetworkPostType.STORY)
                // Unlike the image preview, the video preview also passes the duration limits and
                // uses the videoEditor request code.
                intent.putExtra("MINDURATION", (ctx as ComposeStoryActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeStoryActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeStoryActivity).startActivityForResult(intent, IntentConstants.videoEditor)
                (ctx as ComposeStoryActivity).hideLinkProgress()
            }
            holder.removeImage.setOnClickListener {
                removeImage(position)
            }
            if (mediaList[position].validationMap.isNotEmpty()) {
                holder.cvFix.visibility = View.VISIBLE
            } else {
                holder.cvFix.visibility = View.GONE
            }
            holder.cvFix.setOnClickListener {
                (ctx as ComposeStoryActivity).showConstraintsDialog(
                    mediaList[holder.adapterPosition].validationMap,
                    position
                )
            }
        }
    }

    /**
     * Clears videoAction on every item and then rebinds all rows. On an empty list the range
     * covers zero items, so nothing is redrawn.
     */
    fun clearAllAction() {
        if (mediaList.size > 0) {
            mediaList.forEach {
                it.videoAction = ""
            }
        }
        notifyItemRangeChanged(0, mediaList.size)
    }

    /**
     * position defaults to 0. The guard only checks that the list is non-empty, so callers must
     * pass an index within range: with 3 items, updateAction(2, "x") changes the third row, while
     * 3 would throw.
     */
    fun updateAction(position: Int = 0, videoAction: String) {
        if (mediaList.size > 0) {
            mediaList[position].videoAction = videoAction
            notifyItemChanged(position)
        }
    }

    /**
     * Order matters here. The item is removed, the removal is announced so the row animates out,
     * and then the remaining rows are rebound so their captured positions shift. For example,
     * removing index 1 of 3 rebinds the old index 2 as 1. Finally the activity receives the
     * updated list and refreshes its proceed button.
     */
    private fun removeImage(position: Int) {
        mediaList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(0, mediaList.size)
        (ctx as ComposeStoryActivity).updateImageList(mediaList)
        (ctx as ComposeStoryActivity).updateProceedButton()
    }

    fun updateItems(newList: ArrayList<ComposeMediaViewModel> = ArrayList()) {
        try {
            // The diff must be computed before mediaList is cleared, because the callback's
            // oldList is the same object as mediaList. For the same reason, newList must be a
            // separate list object, or clearing would empty it too.
            val diffCallback = ComposeImagesDiffCallback(mediaList, newList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            mediaList.clear()
            mediaList.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the old and new item lists for updateItems. Only identity is really compared, as
     * explained at areContentsTheSame.
     */
    class ComposeImagesDiffCallback(var oldList: ArrayList<ComposeMediaViewModel>, var newList: ArrayList<ComposeMediaViewModel>) : DiffUtil.Callback() {

        // Items match when they share a type and the same photo id plus source
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The key joins photoId and src as strings. For example, photoId 7 and src "/a.jpg"
            // give "7/a.jpg", and a null src adds the text "null".
            return if (oldList[oldItemPosition].type == newList[newItemPosition].type) {
                (oldList[oldItemPosition].media.photoId.toString() + oldList[oldItemPosition].media.src == newList[newItemPosition].media.photoId.toString() + newList[newItemPosition].media.src)
            } else {
                false
            }
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // Uses the default payload of null, so a changed item gets a full rebind rather than a
            // partial update.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are always reported as unchanged, so matched items never get change
            // notifications. Only insertions, removals and moves reach the adapter.
            return true
        }
    }
}
