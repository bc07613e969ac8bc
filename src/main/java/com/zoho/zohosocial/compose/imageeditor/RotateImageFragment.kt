/*
 * Shows the bitmap that the hosting ImageEditorActivity holds for cropping, and lets the user flip
 * it horizontally or vertically or turn it 90 degrees either way. Each transform button first
 * calls resetViews, which clears every highlight and enables apply, then changes the image and
 * highlights itself, so only the last option pressed stays highlighted. Apply logs an analytics
 * event and passes the resulting bitmap back to the activity, while close reports a cancel. The
 * inflating context must be an ImageEditorActivity, because every call back casts it to that type.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentRotateImageBinding

class RotateImageFragment : Fragment() {
    /**
     * Set from the inflater in onCreateView, so it is only usable after the view has been created.
     */
    lateinit var ctx: Context
    private lateinit var mBinding: FragmentRotateImageBinding
    private var inputImage: Bitmap? = null
    /**
     * The activity's bitmap as received; inputImage is what the view actually displays.
     */
    var bm: Bitmap? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentRotateImageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bm = (ctx as ImageEditorActivity).selectedBitmapForCropping
        // When the activity has no bitmap, inputImage stays null and the view is shown empty.
        if (bm != null) inputImage = Bitmap.createBitmap(bm!!)

        mBinding.cropImageView.setImageBitmap(null)
        mBinding.cropImageView.setImageBitmap(inputImage)
        // The crop overlay is hidden because this screen only offers rotating and flipping.
        mBinding.cropImageView.setShowCropOverlay(false)

        // Apply starts disabled with the disabled tick, and only the first transform enables it,
        // so an unchanged image cannot be applied.
        mBinding.imgApply.setImageResource(R.drawable.ic_tick_disabled)
        mBinding.apply.isEnabled = false

        mBinding.flipHorizontally.setOnClickListener {
            resetViews()
            mBinding.cropImageView.flipImageHorizontally()
            mBinding.imgFHorizontal.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
            mBinding.txtFHorizontal.setTextColor(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        }
        mBinding.flipVertically.setOnClickListener {
            resetViews()
            mBinding.cropImageView.flipImageVertically()
            mBinding.imgFVertical.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
            mBinding.txtFVertical.setTextColor(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        }
        mBinding.rotateRight.setOnClickListener {
            resetViews()
            // Positive degrees turn the image clockwise, so left uses -90; four presses in the
            // same direction bring it back to the start.
            mBinding.cropImageView.rotateImage(90)
            mBinding.imgRRight.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
            mBinding.txtRRight.setTextColor(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        }
        mBinding.rotateLeft.setOnClickListener {
            resetViews()
            mBinding.cropImageView.rotateImage(-90)
            mBinding.imgRLeft.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
            mBinding.txtRLeft.setTextColor(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        }

        // The event is logged before the hand-off, so it is recorded even if getting the image
        // then throws.
        mBinding.apply.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.Rotate);
            (ctx as ImageEditorActivity).onImageEditApplied(getFinalImage())
        }
        mBinding.close.setOnClickListener {
            (ctx as ImageEditorActivity).onCancelled()
        }

        mBinding.txtFHorizontal.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.txtFVertical.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.txtRRight.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.txtRLeft.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.editOption.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))

    }

    /**
     * Reads the image from the view with all flips and rotations applied, then clears the view;
     * the !! throws if the view returns null, for example when no image was loaded.
     */
    private fun getFinalImage(): Bitmap {
        val croppedImage = mBinding.cropImageView.croppedImage
        removeImage()
        return croppedImage!!
    }

    private fun removeImage() {
        mBinding.cropImageView.setImageBitmap(null)
    }

    // Clears the highlight on all options and enables the apply button
    private fun resetViews() {
        mBinding.imgRRight.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtRRight.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgRLeft.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtRLeft.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgFHorizontal.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtFHorizontal.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgFVertical.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtFVertical.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        // The white tick matches the enabled state set on the next line.
        mBinding.imgApply.setImageResource(R.drawable.ic_tick_white)
        mBinding.apply.isEnabled = true
    }
}
