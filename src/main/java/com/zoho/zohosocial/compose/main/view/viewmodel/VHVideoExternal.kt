/*
 * Binds one external video to a card in the compose list, using the same steps as
 * VHVideoAttachment. The priority-file marker depends on the selected channels, the card width
 * comes from the bitmap's aspect ratio at a fixed 380 height and is clamped to screen-based
 * bounds, Glide loads the bitmap center-cropped, and a nonzero duration shows a badge. Each view
 * is set on every setData call because RecyclerView reuses holders.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.PixelsManager
import com.zoho.zohosocial.compose.data.ComposeMedia
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeActivity

class VHVideoExternal(view: View) : RecyclerView.ViewHolder(view) {
    private val selectedImageView = view.findViewById<ImageView>(R.id.selectedImageView)
    val card = view.findViewById<CardView>(R.id.card)!!
    val priorityChecked = view.findViewById<ImageView>(R.id.priorityChecked)!!
    val priorityFile = view.findViewById<FrameLayout>(R.id.priorityfile)!!
    val removeImage : FrameLayout=view.findViewById<FrameLayout>(R.id.removeimage)
    val imageEditFrame=view.findViewById<FrameLayout>(R.id.imageEditFrame)
    private val imageEditLabel = view.findViewById<TextView>(R.id.imageEditLabel)
    private val videoDurationFrame=view.findViewById<FrameLayout>(R.id.videoDurationFrame)
    private val videoDurationLabel=view.findViewById<TextView>(R.id.videoDurationLabel)


    fun setData(ctx: Context, media: ComposeMedia, isCheckEnabled:Boolean){
        // Recycled holders can still be marked selected from an earlier item, so selection is
        // reset first.
        card.isSelected = false
        if (isCheckEnabled){
            // Needs ctx to be a ComposeActivity when isCheckEnabled is true, or the cast throws
            // before any sizing. The marker applies only when a LinkedIn user, LinkedIn page or
            // Google My Business page channel is in selectedChannelMap.
            if ((ctx as ComposeActivity).presenter.selectedChannelMap.containsKey(NetworkObject.LINKEDIN_USER) ||(ctx as ComposeActivity).presenter.selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE) ||(ctx as ComposeActivity).presenter.selectedChannelMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)){
                priorityFile.visibility = View.VISIBLE
                if (media.isPriorityFile) {
                    priorityChecked.visibility = View.VISIBLE
                } else {
                    priorityChecked.visibility = View.INVISIBLE
                }
            } else {
                // GONE removes the marker from layout entirely, unlike the INVISIBLE used for the
                // check inside it.
                priorityFile.visibility = View.GONE
            }
        }else{
            priorityFile.visibility = View.GONE
        }
        val displayMetrics = ctx.getResources().displayMetrics
        val maxImageWidth = displayMetrics.widthPixels - (displayMetrics.widthPixels / 5)
        // On a 720 px screen this gives maxImageWidth 720 - 144 = 576 and minImageWidth 720 - 288
        // = 432.0.
        val minImageWidth = displayMetrics.widthPixels - (displayMetrics.widthPixels / 2.5)
        val minWidth : Int
        try {
            // A 1280x720 bitmap gives 1.777... × 380 ≈ 675.6 and a square one gives 380. A missing
            // bitmap makes !! throw, so control jumps to the empty catch and the card keeps
            // whatever size it had before.
            val imageWidth = (media.bitmap!!.width.toFloat() / media.bitmap!!.height) * 380
            minWidth = if(imageWidth < PixelsManager().convertPixelsToDp(minImageWidth.toInt(),ctx)) {
                PixelsManager().convertPixelsToDp(displayMetrics.widthPixels-(displayMetrics.widthPixels / 2),ctx)
            } else if(imageWidth >= PixelsManager().convertPixelsToDp(maxImageWidth,ctx)) {
                PixelsManager().convertPixelsToDp(maxImageWidth,ctx)
            } else {
                // Between the two bounds, the ratio-based width is used and truncated to Int.
                imageWidth.toInt()
            }
            // minWidth is converted back through convertDpToPixel, and the card and the image view
            // are given that same width so they line up.
            val convertedWidth = PixelsManager().convertDpToPixel(minWidth,ctx)
            card.layoutParams.width = convertedWidth
            card.layoutParams.height = PixelsManager().convertDpToPixel(380,ctx)
            selectedImageView.layoutParams.width = convertedWidth
            selectedImageView.layoutParams.height = PixelsManager().convertDpToPixel(380,ctx)
                Glide.with((ctx as ComposeActivity)).load(media.bitmap).apply(RequestOptions().centerCrop()).apply(RequestOptions().centerCrop()).into(selectedImageView)
        }catch (e:Exception){

        }
        imageEditFrame.visibility=View.VISIBLE
        // Zero means no known duration, so the badge is hidden to keep a previous item's time from
        // showing.
        if (media.duration!=0L){
            videoDurationFrame.visibility=View.VISIBLE
            videoDurationLabel.text=DateUtil().millisToTime(media.duration)
        }
        else{
            videoDurationFrame.visibility=View.GONE
        }
        imageEditLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        videoDurationLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
