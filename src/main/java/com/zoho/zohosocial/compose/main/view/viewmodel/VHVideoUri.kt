/*
 * Binds one compose-screen media item into a card. The priority marker appears only when checking
 * is enabled and a LinkedIn user, LinkedIn page or Google My Business channel is selected. The
 * card is sized from the bitmap's aspect ratio within screen-relative bounds, and Glide loads the
 * bitmap into it. A duration badge appears for nonzero durations. setData must get a Context that
 * is a ComposeActivity, because it reads the activity's presenter both for the channel check and
 * for the Glide load.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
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

class VHVideoUri(view: View): RecyclerView.ViewHolder(view) {
    private val selectedImageView: ImageView = view.findViewById(R.id.selectedImageView)
    val card: CardView = view.findViewById(R.id.card)
    val priorityChecked: ImageView = view.findViewById(R.id.priorityChecked)
    val priorityFile: FrameLayout = view.findViewById(R.id.priorityfile)
    val removeImage: FrameLayout = view.findViewById(R.id.removeimage)
    val imageEditFrame: FrameLayout = view.findViewById(R.id.imageEditFrame)
    private val imageEditLabel: TextView = view.findViewById(R.id.imageEditLabel)
    private val videoDurationFrame: FrameLayout = view.findViewById(R.id.videoDurationFrame)
    private val videoDurationLabel: TextView = view.findViewById(R.id.videoDurationLabel)

    fun setData(ctx: Context, media: ComposeMedia, isCheckEnabled: Boolean) {
        card.isSelected = false

        if(isCheckEnabled){
            // The cast sits outside the try below, so any other Context throws ClassCastException
            // here rather than being swallowed.
            if ((ctx as ComposeActivity).presenter.selectedChannelMap.containsKey(NetworkObject.LINKEDIN_USER) ||
                ctx.presenter.selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE) ||
                ctx.presenter.selectedChannelMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)) {
                priorityFile.visibility = View.VISIBLE

                if (media.isPriorityFile) {
                    priorityChecked.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the check's space, so the priority frame's
                    // layout is the same for checked and unchecked items.
                    priorityChecked.visibility = View.INVISIBLE
                }
            } else {
                priorityFile.visibility = View.GONE
            }
        } else {
            priorityFile.visibility = View.GONE
        }



        val resources: Resources = ctx.resources
        val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
        var screenWidth = displayMetrics.widthPixels
        val resizedHeight = 380
        // On a 1080 px wide screen, maxResizedWidth is the Double 648.0 (1080 / 2.5 = 432) and
        // minResizedWidth is the Int 864 (1080 / 5 = 216); both are used below as width bounds.
        var maxResizedWidth = screenWidth - (screenWidth / 2.5)
        var minResizedWidth = screenWidth - (screenWidth / 5)
        // A null bitmap makes the !! below throw, and the empty catch then skips all sizing and
        // loading, leaving the card with its earlier layout params and image.
        try {
            box@ run {
                var imageWidth = media.bitmap?.width?.toFloat()
                var imageHeight = media.bitmap?.height?.toFloat()
                var ratio = (imageWidth!! / imageHeight!!)
                // For a 1920x1080 bitmap the ratio is about 1.778, so the width before bounds is
                // 1.778 * 380 = 675.
                var ratioCount = (ratio * resizedHeight)
                var resizedWidth = ratioCount.toInt()
                //to set min width
                if (resizedWidth < PixelsManager().convertPixelsToDp(maxResizedWidth.toInt(), ctx)) {
                    resizedWidth = PixelsManager().convertPixelsToDp(screenWidth - (screenWidth / 2), ctx)
                }
                else if (resizedWidth >= PixelsManager().convertPixelsToDp(minResizedWidth, ctx)) {
                    resizedWidth = PixelsManager().convertPixelsToDp(minResizedWidth, ctx)
                }

                //convert width and height to pixels
                resizedWidth = PixelsManager().convertDpToPixel(resizedWidth, ctx)
                // The height is always the fixed 380, converted the same way as the width, so only
                // the width follows the bitmap.
                val resizedHeightPx = PixelsManager().convertDpToPixel(resizedHeight, ctx)

                card.layoutParams.width = resizedWidth
                card.layoutParams.height = resizedHeightPx

                selectedImageView.layoutParams.width = resizedWidth
                selectedImageView.layoutParams.height = resizedHeightPx

                // centerCrop fills the fixed-size view and crops whatever part of the bitmap
                // overflows it.
                Glide.with(ctx as ComposeActivity).load(media.bitmap).apply(RequestOptions().centerCrop()).apply(RequestOptions().centerCrop()).into(selectedImageView)

            }
        }
        catch (ignored: Exception) {

        }

        imageEditFrame.visibility = View.VISIBLE

        // A duration of 0 means no badge; any other value is formatted by DateUtil().millisToTime.
        if(media.duration != 0){
            videoDurationFrame.visibility = View.VISIBLE
            videoDurationLabel.text = DateUtil().millisToTime(media.duration)
        } else {
            videoDurationFrame.visibility = View.GONE
        }

        imageEditLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        videoDurationLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }
}
