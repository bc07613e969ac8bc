/*
 * Shows a compose screen's media attachments as at most two tiles in a RecyclerView: the first
 * item, then either the second item or a "customize" tile when there are three or more.
 * getItemCount and getItemViewType cap the rows at two and derive each row's type from the item's
 * media type; onCreateViewHolder maps that type to a holder and binding, and onBindViewHolder
 * wires remove, edit, fix and touch handlers that lead to removeImage, onCardClick and
 * onEditClicked. Those methods start preview, editor, trimmer or player activities, or call back
 * into the hosting activity, so ctx must be a ComposeActivity for any tap to work. mediaList is
 * the shared state: updateItems replaces it through a DiffUtil pass limited to two rows, while
 * updateProgress, updateAction and clearAllAction change entries in place and ask for rebinds.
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
import com.zoho.zohosocial.databinding.ComposeCustomizeImageItemBinding
import com.zoho.zohosocial.databinding.DummyItemBinding
import com.zoho.zohosocial.databinding.RecyclerComposeImagesBinding
import com.zoho.zohosocial.mediaplayer.PlayVideoActivity

/**
 * mediaList is changed in place by removeImage, updateItems and the update methods, and
 * removeImage passes this same object to the activity. ctx is nullable, but binding dereferences
 * it with !! and every click path casts it to ComposeActivity.
 */
class ComposeMultiMediaAdapter(var mediaList: ArrayList<ComposeMediaViewModel> = ArrayList(), var ctx: Context? = null) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The viewType comes from getItemViewType. GENERAL gets the customize layout and every other
     * matched type shares the compose image layout. FILE_ID, VIDEO_FILE_URI and VIDEO all reuse
     * VHImageAttachment, so one holder class binds both image and video attachments.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(ctx)
        return when (viewType) {
            MediaTypes.GENERAL ->{
                val binding = ComposeCustomizeImageItemBinding.inflate(layoutInflater, parent, false)
                VHCustomize(binding)
            }
            MediaTypes.FILE_ID -> {
                val binding = RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
                VHImageAttachment(binding)
            }
            MediaTypes.IMAGE_FILE_URI -> {
                val binding = RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
                VHImageUri(binding)
            }
            MediaTypes.EXTERNAL_URL -> {
                val binding = RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
                VHImageExternal(binding)
            }
            MediaTypes.GIF -> {
                val binding = RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
                VHGif(binding)
            }
            MediaTypes.VIDEO_FILE_URI -> {
                val binding = RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
                VHImageAttachment(binding)
            }
            MediaTypes.VIDEO_INTERNAL -> {
                val binding = RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
                VHVideoInternal(binding)
            }
            MediaTypes.VIDEO -> {
                val binding = RecyclerComposeImagesBinding.inflate(layoutInflater, parent, false)
                VHImageAttachment(binding)
            }
            else -> {
                // Any type not matched above gets a VHDummy, and onBindViewHolder has no branch
                // for VHDummy, so such a row is inflated but never bound.
                val binding = DummyItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
                VHDummy(binding)
            }
        }
    }

    /**
     * Caps the row count at two. For example, 5 items give 2 rows, 1 item gives 1 row and an empty
     * list gives 0 rows. Items from index 2 on are never bound as tiles.
     */
    override fun getItemCount(): Int {
        return if(mediaList.size > 2){
            2
        }else {
            mediaList.size
        }
    }

    /**
     * With 4 items, position 0 uses mediaList[0].type and position 1 becomes the GENERAL customize
     * tile. With exactly 2 items, position 1 shows mediaList[1] under its own type, because the
     * tile only replaces it when more than two items exist.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 1 && mediaList.size > 2) {
            MediaTypes.GENERAL
        }else{
            mediaList[position].type
        }
    }

    /**
     * downX and downY are new locals on each bind, and only that holder's touch listener captures
     * them, so each bound card keeps its own press coordinates between DOWN and UP. The remove,
     * edit and touch listeners read holder.adapterPosition when the event fires, so they see the
     * position after any shift. The cvFix listeners pass the position captured when the holder was
     * bound. Every rebind replaces all of these listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var downX:Float = 0f
        var downY:Float = 0f
        when (holder) {
            is VHCustomize -> {
                // The customize tile is bound with the media of the item at its own position
                // (index 1) and the full list size rather than the capped row count. Tapping it
                // hands control to the activity's customize fragment.
                holder.setData(ctx!!, mediaList[holder.adapterPosition].media, mediaList.size)
                holder
                    .cardVHCustomize
                    .setOnClickListener {
                        (ctx as ComposeActivity).showCustomizeImageFragment()
                    }
            }
            is VHImageAttachment -> {
                // This holder receives the whole view model rather than only .media, so the
                // progress, showProgress and videoAction values written by updateProgress and
                // updateAction reach it on rebind.
                holder.setData(ctx!!, mediaList[holder.adapterPosition])
                holder
                        .removeImage
                        .setOnClickListener {
                            // While the progress overlay is visible, a tap on remove is forwarded
                            // to the overlay's own click handler and the item is not removed. The
                            // edit frame below applies the same redirect.
                            if(holder.rlVideoProgress.visibility == View.VISIBLE){
                                holder.rlVideoProgress.performClick()
                            }else{
                                removeImage(holder.adapterPosition)
                            }
                        }

                // Opens the activity's constraints dialog with this item's validationMap and the
                // position captured at bind time.
                holder.cvFix.setOnClickListener {
                    (ctx as ComposeActivity).showConstraintsDialog(mediaList[holder.adapterPosition].validationMap, position)
                }

                // Tap detection runs through a touch listener instead of a click listener. DOWN
                // marks the card selected and stores the press point. UP clears the selection and
                // counts as a tap only if isAClick accepts the movement. Every other action,
                // including MOVE and CANCEL, clears the selection, so the pressed look drops as
                // soon as the finger moves. Each action code is logged.
                holder.card.setOnTouchListener { v, event ->
                    MLog.e("EVENT", event.action.toString())
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            holder.card.isSelected = true
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            holder.card.isSelected = false
                            val upX = event.x
                            val upY = event.y
                            if (isAClick(downX, upX, downY, upY)) {
                                onCardClick(holder.adapterPosition)
                            }
                        }
                        else -> {
                            holder.card.isSelected = false
                        }
                    }
                    // Returning true consumes every event, so this listener receives the rest of
                    // the gesture through UP, and the card's own click handling never runs.
                    true
                }

                holder
                        .imageEditFrame
                        .setOnClickListener {
                            if(holder.rlVideoProgress.visibility == View.VISIBLE){
                                holder.rlVideoProgress.performClick()
                            }else{
                                onEditClicked(holder.adapterPosition)
                            }
                        }
            }
            is VHImageExternal -> {
                // External-URL tiles get only the item's media. Remove has no progress-overlay
                // check here, and taps and edits go straight to onCardClick and onEditClicked.
                holder.setData(ctx!!, mediaList[holder.adapterPosition].media)
                holder
                        .removeImage
                        .setOnClickListener {
                            removeImage(holder.adapterPosition)
                        }

                // This uses the same press, release and 200-pixel tap test as the attachment card
                // above.
                holder.card.setOnTouchListener { v, event ->
                    MLog.e("EVENT", event.action.toString())
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            holder.card.isSelected = true
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            holder.card.isSelected = false
                            val upX = event.x
                            val upY = event.y
                            if (isAClick(downX, upX, downY, upY)) {
                                onCardClick(holder.adapterPosition)
                            }
                        }
                        else -> {
                            holder.card.isSelected = false
                        }
                    }
                    true
                }

                // Edit is always forwarded, without the progress-overlay redirect used for
                // attachments.
                holder
                        .imageEditFrame
                        .setOnClickListener {
                            onEditClicked(holder.adapterPosition)
                        }
            }
            is VHImageUri -> {
                // URI images receive the whole view model like attachments, and they also get the
                // cvFix constraints handler. They do not get the progress-overlay redirect on
                // remove or edit.
                holder.setData(ctx!!, mediaList[holder.adapterPosition])
                holder.removeImage.setOnClickListener {
                    removeImage(holder.adapterPosition)
                }
                // This uses the same tap detection as the attachment card, and taps lead to
                // onCardClick.
                holder.card.setOnTouchListener { v, event ->
                    MLog.e("EVENT", event.action.toString())
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            holder.card.isSelected = true
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            holder.card.isSelected = false
                            val upX = event.x
                            val upY = event.y
                            if (isAClick(downX, upX, downY, upY)) {
                                onCardClick(holder.adapterPosition)
                            }
                        }
                        else -> {
                            holder.card.isSelected = false
                        }
                    }
                    true
                }

                holder
                        .imageEditFrame
                        .setOnClickListener {
                            onEditClicked(holder.adapterPosition)
                        }

                // As with attachments, the dialog receives the position captured at bind time, not
                // holder.adapterPosition.
                holder.cvFix.setOnClickListener {
                    (ctx as ComposeActivity).showConstraintsDialog(mediaList[holder.adapterPosition].validationMap, position)
                }
            }
            is VHVideoInternal -> {
                // Internal videos get only a remove handler here. No touch or edit listener is set
                // for this holder in this adapter.
                holder.setData(ctx!!, mediaList[holder.adapterPosition].media)
                holder.removeImage.setOnClickListener {
                    removeImage(holder.adapterPosition)
                }
            }
            is VHGif -> {
                // GIF tiles get remove, tap and edit handlers without any progress-overlay check.
                holder.setData(ctx!!, mediaList[holder.adapterPosition].media)
                holder.removeImage.setOnClickListener {
                    removeImage(holder.adapterPosition)
                }

                // This uses the same tap detection as the attachment card.
                holder.card.setOnTouchListener { v, event ->
                    MLog.e("EVENT", event.action.toString())
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            holder.card.isSelected = true
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            holder.card.isSelected = false
                            val upX = event.x
                            val upY = event.y
                            if (isAClick(downX, upX, downY, upY)) {
                                onCardClick(holder.adapterPosition)
                            }
                        }
                        else -> {
                            holder.card.isSelected = false
                        }
                    }
                    true
                }

                holder
                    .imageEditFrame
                    .setOnClickListener {
                        onEditClicked(holder.adapterPosition)
                    }
            }
        }
    }

    //Method to remove image
    private fun removeImage(position: Int) {
        // The index is an adapter position, which matches the list index because rows map
        // one-to-one onto the first two items.
        mediaList.removeAt(position)
        // With three or more items before the removal the count stays 2, so no row goes away.
        if (mediaList.size < 2) notifyItemRemoved(position)
        // Rebinds from index 0 so that every tile, and the customize tile's count, reflect the
        // shifted indexes. For example, with 3 items, removing index 0 leaves 2, so no row is
        // removed, and row 1 switches from the customize tile to the real second item. With 2
        // items, removing index 1 leaves 1, so row 1 is removed. After that, the activity receives
        // the same list object and re-runs its constraint checks.
        notifyItemRangeChanged(0, mediaList.size)
        (ctx as ComposeActivity).updateImageList(mediaList)
        (ctx as ComposeActivity).validateConstraintStrings()
    }

    //Method to listen for card clicks
    private fun onCardClick(position: Int) {
        // All still images open PreviewImageActivity for a result under the imageEditor request
        // code. This applies to IMAGE_FILE_URI here and to FILE_ID and GIF below. Each call also
        // asks the activity to hide its link progress.
        if (mediaList[position].type == MediaTypes.IMAGE_FILE_URI) {
            val intent = Intent(ctx, PreviewImageActivity::class.java)
            // The preview receives the src of every item, including those hidden behind the
            // customize tile, plus the tapped index, so it can page through the whole list.
            val listOfPaths: ArrayList<String?> = arrayListOf()
            for (item in mediaList) {
                listOfPaths.add(item.media.src)
            }
            intent.putExtra("filepath", listOfPaths)
            intent.putExtra("position", position)
            (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.imageEditor)
            (ctx as ComposeActivity).hideLinkProgress()
        } else if (mediaList[position].type == MediaTypes.FILE_ID) {
            val intent = Intent(ctx, PreviewImageActivity::class.java)
            val listOfPaths: ArrayList<String?> = arrayListOf()
            for (item in mediaList) {
                listOfPaths.add(item.media.src)
            }
            intent.putExtra("filepath", listOfPaths)
            intent.putExtra("position", position)
            (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.imageEditor)
            (ctx as ComposeActivity).hideLinkProgress()
        } else if (mediaList[position].type == MediaTypes.GIF) {

            val intent = Intent(ctx, PreviewImageActivity::class.java)
            val listOfPaths: ArrayList<String?> = arrayListOf()
            for (item in mediaList) {
                listOfPaths.add(item.media.src)
            }
            intent.putExtra("filepath", listOfPaths)
            intent.putExtra("position", position)
            (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.imageEditor)
            (ctx as ComposeActivity).hideLinkProgress()
        }else if (mediaList[position].type == MediaTypes.VIDEO) {
            // Remote and internal videos (VIDEO, VIDEO_INTERNAL and VIDEO_GIF below) are only
            // played, with the src passed as "url", and no result is expected.
            val intent = Intent(ctx, PlayVideoActivity::class.java)
            intent.putExtra("url", mediaList[position].media.src)
            (ctx as ComposeActivity).startActivity(intent)
            (ctx as ComposeActivity).hideLinkProgress()
        } else if (mediaList[position].type == MediaTypes.VIDEO_FILE_URI) {
            // VIDEO_FILE_URI taps also open PreviewImageActivity with every path, but under the
            // videoEditor request code and with the presenter's ratio and duration limits
            // attached.
            val intent = Intent(ctx, PreviewImageActivity::class.java)
            val listOfPaths: ArrayList<String?> = arrayListOf()
            for (item in mediaList) {
                listOfPaths.add(item.media.src)
            }
            // The thumbnail channel list is read from the activity's composeMediaList at the same
            // index, not from mediaList, so this depends on the two lists being index-aligned.
            // When that list is non-empty, the thumbnail data, acquired status, reel flag and the
            // channel list itself are also sent.
            val customThumbChannelList = (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position])
            if(customThumbChannelList.size > 0){
                intent.putExtra("filepath", listOfPaths)
                intent.putExtra("position", position)
                intent.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                intent.putParcelableArrayListExtra("THUMBLIST", (ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                intent.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus())
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                intent.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                // The channel list is computed again here for the extra rather than reusing
                // customThumbChannelList.
                intent.putIntegerArrayListExtra("THUMBPREVCHANNELS", (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
                (ctx as ComposeActivity).hideLinkProgress()
            }else{
                // With no thumbnail channels, only the paths, index and the ratio and duration
                // limits are sent.
                intent.putExtra("filepath", listOfPaths)
                intent.putExtra("position", position)
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
                (ctx as ComposeActivity).hideLinkProgress()
            }
        }else if (mediaList[position].type == MediaTypes.VIDEO_INTERNAL) {
            val intent = Intent(ctx, PlayVideoActivity::class.java)
            intent.putExtra("url", mediaList[position].media.src)
            (ctx as ComposeActivity).startActivity(intent)
            (ctx as ComposeActivity).hideLinkProgress()
        }else if (mediaList[position].type == MediaTypes.VIDEO_GIF) {
            val intent = Intent(ctx, PlayVideoActivity::class.java)
            intent.putExtra("url", mediaList[position].media.src)
            (ctx as ComposeActivity).startActivity(intent)
            (ctx as ComposeActivity).hideLinkProgress()
        }
    }

    //Method to listen for edit clicks on a media item

    private fun onEditClicked(position: Int) {
        // Every image type records an EditImage analytics event and opens ImageEditorActivity
        // under the imageEditor request code. The type is checked in mediaList, while PATH is read
        // from composeMediaList at the same index.
        if (mediaList[position].type == MediaTypes.IMAGE_FILE_URI) {
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditImage)

            val intent = Intent(ctx, ImageEditorActivity::class.java)
            intent.putExtra("IMGPOS", position)
            intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
            (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.imageEditor)
        } else if (mediaList[position].type == MediaTypes.FILE_ID) {
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditImage)

            val intent = Intent(ctx, ImageEditorActivity::class.java)
            intent.putExtra("IMGPOS", position)
            intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
            (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.imageEditor)
        } else if (mediaList[position].type == MediaTypes.GIF) {
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditImage)

            val intent = Intent(ctx, ImageEditorActivity::class.java)
            intent.putExtra("IMGPOS", position)
            intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
            (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.imageEditor)
        } else if (mediaList[position].type == MediaTypes.VIDEO) {
            // For video types, a non-empty thumbnail channel list selects VideoEditorActivity with
            // the full set of thumbnail, acquisition, reel and limit extras. An empty list selects
            // VideoTrimmerActivity with only the path, position and ratio and duration limits.
            // Both launches use the videoEditor request code, so the activity's result handling
            // gets one code for either screen.
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo)

            // The channels are looked up from composeMediaList, so an index mismatch with
            // mediaList would give channels for a different item.
            val customThumbChannelList = (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position])
            if(customThumbChannelList.size > 0){
                val intent = Intent(ctx, VideoEditorActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                intent.putParcelableArrayListExtra("THUMBLIST", (ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                intent.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus())
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                intent.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                intent.putIntegerArrayListExtra("THUMBPREVCHANNELS", (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }else{
                val intent = Intent(ctx, VideoTrimmerActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }

        }else if (mediaList[position].type == MediaTypes.VIDEO_INTERNAL) {
            // VIDEO_INTERNAL follows the same editor-or-trimmer choice and extras as VIDEO.
            ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo)

            val customThumbChannelList = (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position])
            if(customThumbChannelList.size > 0){
                val intent = Intent(ctx, VideoEditorActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                intent.putParcelableArrayListExtra("THUMBLIST", (ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                intent.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus())
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                intent.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                intent.putIntegerArrayListExtra("THUMBPREVCHANNELS", (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }else{
                val intent = Intent(ctx, VideoTrimmerActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }
        }else if(mediaList[position].type == MediaTypes.VIDEO_FILE_URI){
            // VIDEO_FILE_URI makes the same editor-or-trimmer choice, but its analytics event
            // carries an Action of "EditVideo" or "TrimVideo" depending on the branch.
            val customThumbChannelList = (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position])

            if(customThumbChannelList.size > 0){
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "EditVideo"))
                val intent = Intent(ctx, VideoEditorActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                intent.putParcelableArrayListExtra("THUMBLIST", (ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                intent.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus())
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                intent.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                intent.putIntegerArrayListExtra("THUMBPREVCHANNELS", (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }else {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "TrimVideo"))

                val intent = Intent(ctx, VideoTrimmerActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }
        }else if(mediaList[position].type == MediaTypes.VIDEO_GIF){
            // VIDEO_GIF makes the same choice, and both of its branches log the Action as
            // "EditVideo".
            val customThumbChannelList = (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position])

            if(customThumbChannelList.size > 0){
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "EditVideo"))
                val intent = Intent(ctx, VideoEditorActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("THUMBNAIL", (ctx as ComposeActivity).composeMediaList[position].media.thumbnail)
                intent.putParcelableArrayListExtra("THUMBLIST", (ctx as ComposeActivity).composeMediaList[position].media.thumbnailList)
                intent.putExtra("ISACQUIRED", (ctx as ComposeActivity).isContentAcquiredStatus())
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                intent.putExtra("ISREELPOST", (ctx as ComposeActivity).isReelPost)
                intent.putIntegerArrayListExtra("THUMBPREVCHANNELS", (ctx as ComposeActivity).presenter.getCustomThumbnailPreviewChannels((ctx as ComposeActivity).composeMediaList[position]))
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }else {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.EditVideo, hashMapOf("Action" to "EditVideo"))

                val intent = Intent(ctx, VideoTrimmerActivity::class.java)
                intent.putExtra("PATH", (ctx as ComposeActivity).composeMediaList[position].media.src)
                intent.putExtra("position", position)
                intent.putExtra("MINRATIO", (ctx as ComposeActivity).presenter.getAllowedMinimumRatio())
                intent.putExtra("MAXRATIO", (ctx as ComposeActivity).presenter.getAllowedMaximumRatio())
                intent.putExtra("MINDURATION", (ctx as ComposeActivity).presenter.getAllowedMinimumDuration())
                intent.putExtra("MAXDURATION", (ctx as ComposeActivity).presenter.getAllowedMaximumDuration())
                (ctx as ComposeActivity).startActivityForResult(intent, IntentConstants.videoEditor)
            }
        }
    }

    /**
     * Returns true when the finger moved at most 200 pixels on each axis between DOWN and UP, in
     * the view-relative coordinates of the MotionEvent. For example, a press at (100,100) and a
     * release at (250,390) gives dx 150 and dy 290, so it is not a tap. A release at (300,300)
     * gives exactly 200 on both axes, which still counts.
     */
    private fun isAClick(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        val differenceX: Float = Math.abs(startX - endX)
        val differenceY: Float = Math.abs(startY - endY)
        return !(differenceX > 200 || differenceY > 200)
    }

    /**
     * The diff must be computed before clear(), because the callback holds this same mediaList
     * object as its old list and would see it empty afterwards. For the same reason, newData must
     * be a different list object, or clear() would empty it before addAll. Any exception is
     * printed and swallowed, leaving whatever state the list had reached.
     */
    fun updateItems(newData:ArrayList<ComposeMediaViewModel> = ArrayList()){
        try {
            val myDiffCallback = ComposeImagesDiffCallback(this.mediaList, newData)
            val diffResult = DiffUtil.calculateDiff(myDiffCallback)

            this.mediaList.clear()
            this.mediaList.addAll(newData)

            // Only the first two rows are compared, so changes past index 1 dispatch nothing. The
            // customize tile's count then updates only on a later rebind.
            diffResult.dispatchUpdatesTo(this)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Writes progress into the item at position and rebinds that row, which the attachment holder
     * reads from its view model. The guard only rejects an empty list, so position must still be a
     * valid index.
     */
    fun updateProgress(progress:Float = 0f, position: Int = 0, showProgress: Boolean){
        if(mediaList.size > 0) {
            mediaList[position].progress = progress
            mediaList[position].showProgress = showProgress
            notifyItemChanged(position)
        }
    }

    /**
     * Stores the video action on the item at position and rebinds that row. As with
     * updateProgress, only emptiness is checked, not the range of position.
     */
    fun updateAction(position:Int = 0, videoAction: String){
        if(mediaList.size > 0){
            mediaList[position].videoAction = videoAction
            notifyItemChanged(position)
        }
    }

    /**
     * Resets videoAction on every item, including those hidden behind the customize tile, then
     * rebinds from index 0. On an empty list, the range notification covers zero items.
     */
    fun clearAllAction(){
        if(mediaList.size > 0) {
            mediaList.forEach {
                it.videoAction = ""
            }
        }
        notifyItemRangeChanged(0, mediaList.size)
    }

    /**
     * Two entries count as the same item when their types match and the text of photoId followed
     * by src is equal. For example, photoId 12 with src "a.jpg" yields "12a.jpg" on each side.
     */
    class ComposeImagesDiffCallback(var oldList: ArrayList<ComposeMediaViewModel>, var newList:ArrayList<ComposeMediaViewModel>) : DiffUtil.Callback(){
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if(oldList[oldItemPosition].type == newList[newItemPosition].type) {
                return oldList[oldItemPosition].media.photoId.toString() + oldList[oldItemPosition].media.src == newList[newItemPosition].media.photoId.toString() + newList[newItemPosition].media.src
            }
            return false
        }

        // Only the first two items are tiles (see getItemCount), so only they are compared.
        override fun getOldListSize(): Int {
            return if (oldList.size > 2) 2 else oldList.size
        }

        override fun getNewListSize(): Int {
            return if (newList.size > 2) 2 else newList.size
        }

        /**
         * Always true, so matched items never produce a change notification from updateItems.
         * In-place changes rely on notifyItemChanged, as updateProgress and updateAction do.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        /**
         * Delegates to DiffUtil.Callback, whose default returns null, so no partial-bind payload
         * is ever sent.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
