/*
 * Shows the compose screen's attached media as a RecyclerView list and turns taps on each card
 * into preview, edit or remove actions. Each item's type picks the view holder class, and
 * onBindViewHolder wires that holder's remove, fix, card-touch and edit controls to the private
 * handlers. Those handlers build Intents for the preview, player, image editor, video editor or
 * trimmer screens and launch them through the hosting ComposeActivity, which must be the ctx.
 * mediaList is the one shared list: removeImage changes it in place and hands it back to the
 * activity, while updateItems replaces its contents and lets DiffUtil animate the change.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.VHDummy
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.imageeditor.ImageEditorActivity
import com.zoho.zohosocial.compose.imagepreview.PreviewImageActivity
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VHCustomize
import com.zoho.zohosocial.compose.main.view.viewmodel.VHGif
import com.zoho.zohosocial.compose.main.view.viewmodel.VHImageAttachment
import com.zoho.zohosocial.compose.main.view.viewmodel.VHImageExternal
import com.zoho.zohosocial.compose.main.view.viewmodel.VHImageUri
import com.zoho.zohosocial.compose.main.view.viewmodel.VHVideoInternal
import com.zoho.zohosocial.compose.videoeditor.VideoEditorActivity
import com.zoho.zohosocial.compose.videoeditor.VideoTrimmerActivity
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.RecyclerComposeImagesBinding
import com.zoho.zohosocial.mediaplayer.PlayVideoActivity

/**
 * mediaList is changed in place rather than replaced. ctx inflates layouts and, cast to
 * ComposeActivity, starts screens and calls back into the compose screen. It must therefore be
 * non-null and a ComposeActivity before any bind or tap, or the !! and casts below throw.
 */
class ComposeImagesAdapter( var mediaList: ArrayList<ComposeMediaViewModel> = ArrayList(), var ctx: Context? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps the view type, which is the item's MediaTypes value, to a holder class. FILE_ID,
     * VIDEO_FILE_URI and VIDEO all share VHImageAttachment. IMAGE_FILE_URI, EXTERNAL_URL, GIF and
     * VIDEO_INTERNAL each get their own holder over the same compose-images layout. Any other type
     * falls through to a VHDummy over the dummy item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(ctx)
        var viewHolder: RecyclerView.ViewHolder?=null

        if(viewType == MediaTypes.FILE_ID){
            val view= RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
            viewHolder= VHImageAttachment(view)
        }
        else if(viewType == MediaTypes.IMAGE_FILE_URI){
            val view= RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
            viewHolder= VHImageUri(view)

        }
        else if(viewType == MediaTypes.EXTERNAL_URL){
            val view= RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
            viewHolder= VHImageExternal(view)

        }
        else if(viewType == MediaTypes.GIF){
            val view= RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
            viewHolder= VHGif(view)

        }
        else if(viewType == MediaTypes.VIDEO_FILE_URI){
            val view= RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
            viewHolder= VHImageAttachment(view)

        }
        else if(viewType == MediaTypes.VIDEO_INTERNAL){
            val view= RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
            viewHolder= VHVideoInternal(view)

        }
        else if(viewType == MediaTypes.VIDEO){
            val view= RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
            viewHolder= VHImageAttachment(view)

        }
        else{
            val view= DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
            viewHolder= VHDummy(view)
        }


        return viewHolder
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    /**
     * Returns the item's type unchanged, so each MediaTypes constant must be a distinct Int for
     * onCreateViewHolder to pick the right holder.
     */
    override fun getItemViewType(position: Int): Int {
        return mediaList[position].type
    }

    /**
     * Branches on the holder's runtime class, fills the holder through setData and attaches fresh
     * listeners. Most listeners read holder.adapterPosition when they fire, so they follow the
     * item after moves or removals without a rebind. The cvFix listeners instead capture the
     * bind-time position, which is refreshed only when the item is bound again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is VHCustomize){
            // VHCustomize receives the media plus the total item count, and a tap on its card
            // opens the customize fragment on the activity.
            holder.setData(ctx!!,mediaList[holder.adapterPosition].media,mediaList.size)
            holder.cardVHCustomize.setOnClickListener {
                (ctx as ComposeActivity).showCustomizeImageFragment()
            }
        }
        else if(holder is VHImageAttachment){
            // The attachment holder gets the whole view model rather than only its media.
            holder.setData(ctx!!,mediaList[holder.adapterPosition],true)
            holder.removeImage.setOnClickListener {
                // While the video progress overlay is visible, removal is blocked and the tap is
                // forwarded to the overlay's own click handler instead.
                if(holder.rlVideoProgress.visibility!= View.VISIBLE)
                    removeImage(holder.adapterPosition)
                else
                    holder.rlVideoProgress.performClick()
            }
            // Opens the constraints dialog with this item's validationMap and the position
            // captured at bind time.
            holder.cvFix.setOnClickListener {
                (ctx as ComposeActivity).showConstraintsDialog(mediaList[holder.adapterPosition].validationMap,position)
            }
            // Touch origin for this binding. Each bind creates a new pair captured by the listener
            // below, so presses on different cards never share coordinates.
            var startX = 0f
            var startY = 0f
            // A raw touch listener is used instead of a click listener so the card can show a
            // pressed state and reject drags. Returning true consumes every event, including
            // ACTION_DOWN, which Android requires for the view to go on receiving the later
            // ACTION_UP. It also means no other click handler on the card runs.
            holder.card.setOnTouchListener { v, event ->
                MLog.e("EVENT",event.action.toString())
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        holder.card.isSelected=true
                    }
                    MotionEvent.ACTION_UP -> {
                        holder.card.isSelected=false
                        val endX = event.x
                        val endY = event.y
                        // Only a release within the isAClick tolerance of the press point opens
                        // the item; a longer drag just clears the highlight.
                        if (isAClick(startX, endX, startY, endY)) {
                            onCardClick(holder.adapterPosition)
                        }
                    }
                    else ->{
                        // Any other action, including ACTION_MOVE and ACTION_CANCEL, clears the
                        // highlight. It therefore vanishes once the finger moves, even if the
                        // release still counts as a click.
                        holder.card.isSelected=false
                    }

                }
                true
            }

            // Same progress-overlay guard as removal: editing starts only when the video progress
            // overlay is hidden.
            holder.imageEditFrame.setOnClickListener {
                if(holder.rlVideoProgress.visibility!=View.VISIBLE)
                    onEditClicked(holder.adapterPosition)
                else
                    holder.rlVideoProgress.performClick()

            }
        }
        else if(holder is VHImageExternal){
            // External items get only the media. Unlike attachments, they have no progress guard
            // on remove or edit and no fix button.
            holder.setData(ctx!!,mediaList[holder.adapterPosition].media,true)
            holder.removeImage.setOnClickListener {
                removeImage(holder.adapterPosition)
            }
            var startX = 0f
            var startY = 0f
            // Same press, drag-tolerance and highlight handling as the attachment card.
            holder.card.setOnTouchListener { v, event ->
                MLog.e("EVENT",event.action.toString())
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        holder.card.isSelected=true
                    }
                    MotionEvent.ACTION_UP -> {
                        holder.card.isSelected=false
                        val endX = event.x
                        val endY = event.y
                        if (isAClick(startX, endX, startY, endY)) {
                            onCardClick(holder.adapterPosition)
                        }
                    }
                    else ->{
                        holder.card.isSelected=false
                    }
                }
                true
            }

            holder.imageEditFrame.setOnClickListener {
                onEditClicked(holder.adapterPosition)

            }

        }
        else if(holder is VHImageUri){
            // URI images also expose the fix button, again using the bind-time position.
            holder.setData(ctx!!,mediaList[holder.adapterPosition],true)
            holder.removeImage.setOnClickListener {
                removeImage(holder.adapterPosition)
            }
            var startX = 0f
            var startY = 0f
            holder.card.setOnTouchListener { v, event ->
                MLog.e("EVENT",event.action.toString())
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        holder.card.isSelected=true
                    }
                    MotionEvent.ACTION_UP -> {
                        holder.card.isSelected=false
                        val endX = event.x
                        val endY = event.y
                        if (isAClick(startX, endX, startY, endY)) {
                            onCardClick(holder.adapterPosition)
                        }
                    }
                    else ->{
                        holder.card.isSelected=false
                    }
                }
                true
            }

            holder.imageEditFrame.setOnClickListener {
                onEditClicked(holder.adapterPosition)
            }
            holder.cvFix.setOnClickListener {
                (ctx as ComposeActivity).showConstraintsDialog(mediaList[holder.adapterPosition].validationMap,position)
            }

        }
        else if(holder is VHVideoInternal){
            // Internal videos get only a remove action; no touch or edit listener is attached to
            // them here.
            holder.setData(ctx!!,mediaList[holder.adapterPosition].media,true)
            holder.removeImage.setOnClickListener {
                removeImage(holder.adapterPosition)
            }
        }
        else if(holder is VHGif){
            // GIF holders get remove, tap-to-open and edit, with no progress guard and no fix
            // button.
            holder.setData(ctx!!,mediaList[holder.adapterPosition].media,true)
            holder.removeImage.setOnClickListener {
                removeImage(holder.adapterPosition)
            }

            var startX = 0f
            var startY = 0f
            holder.card.setOnTouchListener { v, event ->
                MLog.e("EVENT",event.action.toString())
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        holder.card.isSelected=true
                    }
                    MotionEvent.ACTION_UP -> {
                        holder.card.isSelected=false
                        val endX = event.x
                        val endY = event.y
                        if (isAClick(startX, endX, startY, endY)) {
                            onCardClick(holder.adapterPosition)
                        }
                    }
                    else ->{
                        holder.card.isSelected=false
                    }
                }
                true
            }

            holder.imageEditFrame.setOnClickListener {
                onEditClicked(holder.adapterPosition)
            }
        }
    }

    /**
     * Removes the item at the given index and keeps the activity in step. notifyItemRemoved
     * animates the removal. notifyItemRangeChanged over the remaining items then rebinds them, so
     * bind-time positions such as the fix button's match their new indexes. For example, removing
     * index 1 from three items leaves two, and positions 0 to 1 are rebound. The activity then
     * receives the same list object and revalidates its constraint messages.
     */
    private fun removeImage(position : Int){
        mediaList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(0,mediaList.size)
        (ctx as ComposeActivity).updateImageList(mediaList)
        (ctx as ComposeActivity).validateConstraintStrings()
    }

    /**
     * Opens a full-screen view for the tapped item, chosen by its type. Images, file-id items and
     * GIFs go to PreviewImageActivity with every item's src and the tapped index. VIDEO,
     * VIDEO_INTERNAL and VIDEO_GIF go to PlayVideoActivity with only their src. VIDEO_FILE_URI
     * goes to PreviewImageActivity under the video editor request code. Other types do nothing,
     * and each branch that launches also calls hideLinkProgress on the activity.
     */
    private fun onCardClick(position:Int){
        if(mediaList[position].type==MediaTypes.IMAGE_FILE_URI){
            val i = Intent(ctx, PreviewImageActivity::class.java)
            // The list holds the src of every item, not only images, so the passed position
            // indexes the same entry as in mediaList. For example, tapping index 2 of [video,
            // image, image] sends three paths and position 2.
            val images = mediaList.map { it.media.src }
            // Cast to ArrayList so the Serializable overload of putExtra applies.
            i.putExtra("filepath", images as ArrayList)
            i.putExtra("position", position)
            (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.imageEditor)
            (ctx as ComposeActivity).hideLinkProgress()
        }
        else if(mediaList[position].type==MediaTypes.FILE_ID){
            val i = Intent(ctx, PreviewImageActivity::class.java)
            val images = mediaList.map { it.media.src }
            i.putExtra("filepath", images as ArrayList)
            i.putExtra("position", position)
            (ctx as ComposeActivity).startActivityForResult(i,IntentConstants.imageEditor)
            (ctx as ComposeActivity).hideLinkProgress()
        }
        else if(mediaList[position].type==MediaTypes.GIF){
            val i = Intent(ctx, PreviewImageActivity::class.java)
            val images = mediaList.map { it.media.src }
            i.putExtra("filepath", images as ArrayList)
            i.putExtra("position", position)
            (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.imageEditor)
            (ctx as ComposeActivity).hideLinkProgress()
        }
        else if (mediaList[position].type == MediaTypes.VIDEO) {
            val i = Intent(ctx, PlayVideoActivity::class.java)
            // The player gets only this item's own src, not the whole list.
            i.putExtra("url", mediaList[position].media.src)
            (ctx as ComposeActivity).startActivity(i)
            (ctx as ComposeActivity).hideLinkProgress()
        }
        else if (mediaList[position].type == MediaTypes.VIDEO_FILE_URI) {
            val i = Intent(ctx, PreviewImageActivity::class.java)
            val images = mediaList.map { it.media.src }
            // Thumbnail extras are added only when the presenter reports at least one channel for
            // this item. The activity's composeMediaList is indexed with the adapter position, so
            // it must hold the same items in the same order as mediaList.
            if((ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]).size>0) {
                i.putExtra("filepath", images as ArrayList)
                i.putExtra("position", position)
                i.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                i.putParcelableArrayListExtra("THUMBLIST",(ctx as ComposeActivity).composeMediaList[position].media.thumbnailList )
                i.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus() )
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                i.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                i.putIntegerArrayListExtra("THUMBPREVCHANNELS",(ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))
                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
                (ctx as ComposeActivity).hideLinkProgress()
            }
            else{
                // Without channels, only the paths, the index and the ratio and duration bounds
                // are sent, so no thumbnail, acquisition or reel flags reach the preview.
                i.putExtra("filepath", images as ArrayList)
                i.putExtra("position", position)
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
                (ctx as ComposeActivity).hideLinkProgress()
            }

        }
        else if (mediaList[position].type == MediaTypes.VIDEO_INTERNAL) {
            val i = Intent(ctx, PlayVideoActivity::class.java)
            i.putExtra("url", mediaList[position].media.src)
            (ctx as ComposeActivity).startActivity(i)
            (ctx as ComposeActivity).hideLinkProgress()
        }
        else if (mediaList[position].type == MediaTypes.VIDEO_GIF) {
            val i = Intent(ctx, PlayVideoActivity::class.java)
            i.putExtra("url", mediaList[position].media.src)
            (ctx as ComposeActivity).startActivity(i)
            (ctx as ComposeActivity).hideLinkProgress()
        }

    }
    /**
     * Launches the editor for the tapped item. Images, file-id items and GIFs go to
     * ImageEditorActivity with IMGPOS and the item's PATH under the image editor request code.
     * Each video type chooses VideoEditorActivity when the presenter reports thumbnail preview
     * channels for the item, and VideoTrimmerActivity otherwise. Both use
     * IntentConstants.videoEditor, so the activity's result handler gets the same request code
     * from either screen. Types with no branch launch nothing.
     */
    private fun onEditClicked(position:Int){
        if(mediaList[position].type==MediaTypes.IMAGE_FILE_URI){
            // The event is logged before the Intent is built, so it is recorded even if starting
            // the activity then fails.
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditImage)
            val i = Intent(ctx, ImageEditorActivity::class.java)
            i.putExtra("IMGPOS",position)
            // PATH is read from the activity's composeMediaList at the same index, not from
            // mediaList.
            i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
            (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.imageEditor)
        }
        else if(mediaList[position].type==MediaTypes.FILE_ID){
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditImage)
            val i = Intent(ctx, ImageEditorActivity::class.java)
            i.putExtra("IMGPOS",position)
            i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
            (ctx as ComposeActivity).startActivityForResult(i,IntentConstants.imageEditor)
        }
        else if(mediaList[position].type==MediaTypes.GIF){
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditImage)
            val i = Intent(ctx, ImageEditorActivity::class.java)
            i.putExtra("IMGPOS", position)
            i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
            (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.imageEditor)
        }
        else if (mediaList[position].type == MediaTypes.VIDEO) {
            // A non-empty channel list selects the full editor with thumbnail, acquisition and
            // reel extras. An empty one falls to the trimmer, which gets only the path, index and
            // bounds. The analytics Action value records which screen was chosen.
            if((ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]).size>0) {

                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "EditVideo"))
                val i = Intent(ctx, VideoEditorActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                i.putParcelableArrayListExtra("THUMBLIST",(ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                i.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus() )
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                i.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                i.putIntegerArrayListExtra("THUMBPREVCHANNELS",(ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)

            }
            else{
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "TrimVideo"))
                val i = Intent(ctx, VideoTrimmerActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)

            }
        }
        else if (mediaList[position].type == MediaTypes.VIDEO_INTERNAL) {

            // Same editor-or-trimmer choice, extras and analytics as the VIDEO branch.
            if((ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]).size>0) {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "EditVideo"))
                val i = Intent(ctx, VideoEditorActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                i.putParcelableArrayListExtra("THUMBLIST",(ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                i.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus() )
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                i.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                i.putIntegerArrayListExtra("THUMBPREVCHANNELS",(ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
            }
            else{
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "TrimVideo"))
                val i = Intent(ctx, VideoTrimmerActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
            }
        }
        else if (mediaList[position].type == MediaTypes.VIDEO_FILE_URI) {

            // Same editor-or-trimmer choice as the VIDEO branch, keyed on this item's thumbnail
            // preview channels.
            if((ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]).size>0) {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "EditVideo"))
                val i = Intent(ctx, VideoEditorActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                i.putParcelableArrayListExtra("THUMBLIST",(ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                i.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus() )
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                i.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                i.putIntegerArrayListExtra("THUMBPREVCHANNELS",(ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
            }
            else{
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "TrimVideo"))
                val i = Intent(ctx, VideoTrimmerActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
            }
        }
        else if (mediaList[position].type == MediaTypes.VIDEO_GIF) {

            // Same editor-or-trimmer choice as the other video branches.
            if((ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]).size>0) {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "EditVideo"))
                val i = Intent(ctx, VideoEditorActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                i.putParcelableArrayListExtra("THUMBLIST",(ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                i.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus() )
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                i.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                i.putIntegerArrayListExtra("THUMBPREVCHANNELS",(ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
            }
            else{
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "TrimVideo"))
                val i = Intent(ctx, VideoTrimmerActivity::class.java)
                i.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                i.putExtra("position", position)
                i.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                i.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                i.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                i.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())

                (ctx as ComposeActivity).startActivityForResult(i, IntentConstants.videoEditor)
            }

        }

    }

    // A touch counts as a click when it moved no more than 200px on either axis.
    private fun isAClick(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        // Worked example: a press at (100, 100) released at (250, 320) gives differences of 150
        // and 220. The Y difference exceeds the limit, so it is not a click. A difference of
        // exactly 200 still counts, since only values above 200 are rejected.
        val differenceX: Float = Math.abs(startX - endX)
        val differenceY: Float = Math.abs(startY - endY)
        return !(differenceX > 200 || differenceY > 200)
    }

    /**
     * Replaces the list contents with newList and dispatches the minimal set of changes. The diff
     * is computed before clear because the callback holds mediaList itself, not a copy; clearing
     * first would diff against an empty list. With the default empty argument every item is
     * removed. Any exception is printed and swallowed, so callers get no sign of failure.
     */
    fun updateItems(newList: ArrayList<ComposeMediaViewModel> = ArrayList()) {
        try {
            val result = DiffUtil.calculateDiff(ComposeImagesDiffCallback(mediaList, newList))
            mediaList.clear()
            mediaList.addAll(newList)
            result.dispatchUpdatesTo(this)
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }



    /**
     * Tells DiffUtil how to match items between the current and incoming lists, by identity only.
     */
    class ComposeImagesDiffCallback(var oldList: ArrayList<ComposeMediaViewModel>, var newList: ArrayList<ComposeMediaViewModel>): DiffUtil.Callback() {

        /**
         * Two items match when their types are equal and the strings formed by joining photoId and
         * src are equal; for example, photoId 7 with src a.jpg gives 7a.jpg. Items of different
         * types never match, even with the same src.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if(oldList[oldItemPosition].type==newList[newItemPosition].type)
                return "${oldList[oldItemPosition].media.photoId}${oldList[oldItemPosition].media.src}" ==  "${newList[newItemPosition].media.photoId}${newList[newItemPosition].media.src}"
            else
                return false
        }

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Always true, so a matched item is treated as unchanged. DiffUtil then dispatches only
         * insertions, removals and moves, and an edited item that keeps its photoId and src is not
         * rebound by updateItems.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Delegates to the base class, which returns null, so no partial-change payload is
         * produced.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
