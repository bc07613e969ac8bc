/*
 * Places a user-name label over a post image at the spot stored in a MediaImageTag. It finds the
 * mediaFrame layout and post_image view inside parentView and maps the tag's point into view
 * coordinates with ImageUtils. It then measures the inflated tag so it can set the tag's position
 * from its size. The tag is added to parentView and returned; if mapping fails, nothing is added
 * and null is returned.
 */
package com.zoho.zohosocial.common.imagepreview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.ImageUtils
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.databinding.UsertagviewBinding

object ImageTagHelper {

    fun addTag(ctx: Context, parentView: ViewGroup, mediaTag: MediaImageTag): ViewGroup? {
        val x = mediaTag.xPos
        val y = mediaTag.yPos
        val userName = mediaTag.userName

        val mainView = parentView.findViewById<RelativeLayout>(R.id.mediaFrame)
        val imageView = parentView.findViewById<ImageView>(R.id.post_image)

        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is false, so the tag takes mainView's layout params but is not attached to
        // it; it is added to parentView further down.
        val tagBinding = UsertagviewBinding.inflate(inflater, mainView, false)

        // Map the tag position into the image view's coordinates
        val mappedCoordinates = ImageUtils.mapPointInImageView(imageView, x, y)

        if (mappedCoordinates != null) {
            val (mappedX, mappedY) = mappedCoordinates
            MLog.v("ImageTag", "addTag MappedCoordinates == X=($mappedX) & Y=($mappedY)  where imageview X=(${imageView.x}, Y={${imageView.y}})")

            // Show the user name without a leading "@"
            tagBinding.tvUserTagInfo.apply {
                // For "@name" this shows "name"; a name without a leading "@" is shown unchanged.
                text = userName.drop(1).takeIf { userName.startsWith("@") } ?: userName
            }

            val rootTagView = tagBinding.root

            // The tag has not been laid out yet, so it is measured unbounded here to get its width
            // and the arrow's height.
            rootTagView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val tagWidth = rootTagView.measuredWidth
            val tagHeight = rootTagView.measuredHeight
            val arrowHeight = rootTagView.findViewById<View>(R.id.ivUserTagArrow).measuredHeight

            // Centres the tag on the point and places its top edge one arrow height above it: a
            // mapped point (300, 200) with width 120 and arrow 16 gives left 240 and top 184.
            val marginLeft = mappedX.toInt() - tagWidth/2
            val marginTop = mappedY.toInt() - arrowHeight

            // These are set through x/y translation, not through layout margins.
            rootTagView.x = marginLeft.toFloat()
            rootTagView.y = marginTop.toFloat()

            MLog.v("ImageTag", "addTag margins == Left=($marginLeft) & Top=($marginTop) & tagWidth = $tagWidth & arrowHeight = $arrowHeight")

            parentView.addView(rootTagView)

            return rootTagView
        } else {
            // Returns null so the caller knows no tag view was added.
            println("Error: Unable to calculate mapped coordinates.")
            return null
        }
    }
}
