/*
 * Shows a crop screen for the bitmap the hosting ImageEditorActivity holds in
 * selectedBitmapForCropping, with a horizontal row of preset ratios that fix or free the crop
 * shape. A seek bar sweeps the Instagram ratio between portrait and landscape. onViewCreated
 * builds the ratio list and wires the adapter, the seek bar and the buttons. When the
 * INSTAGRAM_CROP_ACTION argument is true, the screen starts with the Instagram preset selected and
 * its seek bar frame shown. CropAdapter shares the fragment's ratio list and reaches back into the
 * fragment's binding to change the crop view and the frame's visibility. Apply hands the cropped
 * bitmap to the activity, and close asks it to cancel.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.CropRatioItemBinding
import com.zoho.zohosocial.databinding.FragmentCropImageBinding

class CropImageFragment : Fragment() {

    lateinit var d: Dialog
    /**
     * Set from the inflater in onCreateView and cast to ImageEditorActivity later, so the fragment
     * must be hosted by that activity.
     */
    lateinit var ctx: Context
    private lateinit var mBinding: FragmentCropImageBinding
    private var inputImage: Bitmap? = null
    /**
     * Order matters: the start-up code scrolls to index 7, which is the Instagram entry.
     */
    val ratios = ArrayList<RatioModel>()
    var bm: Bitmap? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentCropImageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key both count as false.
        val isInstagramCrop: Boolean = arguments?.getBoolean("INSTAGRAM_CROP_ACTION", false) ?: false
        ratios.apply {
            // Only Free or Instagram starts selected, chosen by the flag; every other entry keeps
            // the default false.
            add(RatioModel("Free", ctx.resources.getDrawable(R.drawable.ic_crop_free), !isInstagramCrop))
            add(RatioModel("Square", ctx.resources.getDrawable(R.drawable.ic_crop_square), ratioX = 1, ratioY = 1))
            add(RatioModel("4:3", ctx.resources.getDrawable(R.drawable.ic_crop_4_3), ratioX = 4, ratioY = 3))
            add(RatioModel("16:9", ctx.resources.getDrawable(R.drawable.ic_crop_16_9), ratioX = 16, ratioY = 9))
            add(RatioModel("3:4", ctx.resources.getDrawable(R.drawable.ic_crop_3_4), ratioX = 3, ratioY = 4))
            add(RatioModel("9:16", ctx.resources.getDrawable(R.drawable.ic_crop_9_16), ratioX = 9, ratioY = 16))
            add(RatioModel("Facebook", ctx.resources.getDrawable(R.drawable.ic_crop_facebook), ratioX = 7, ratioY = 5))
            add(RatioModel("Instagram", ctx.resources.getDrawable(R.drawable.ic_crop_instagram), isInstagramCrop, ratioX = 4, ratioY = 5))
            add(RatioModel("X", ctx.resources.getDrawable(R.drawable.ic_crop_twitter), ratioX = 2, ratioY = 1))
        }
        // If the activity holds no bitmap, inputImage stays null and the crop view is left empty.
        bm = (ctx as ImageEditorActivity).selectedBitmapForCropping
        if (bm != null) {
            inputImage = Bitmap.createBitmap(bm!!)
        }
        // The view is cleared first so any earlier image is dropped before the new one is set.
        mBinding.cropImageView.setImageBitmap(null)
        mBinding.cropImageView.setImageBitmap(inputImage)

        mBinding.cropImageView.setOnSetCropOverlayMovedListener {
            MLog.e("RECT", it.toString())
        }

        mBinding.cropRatiosRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        mBinding.cropRatiosRecyclerView.itemAnimator = null
        // The adapter gets the fragment's own ratios list, so its writes to ratioList and to
        // instance.ratios touch the same objects.
        mBinding.cropRatiosRecyclerView.adapter = CropAdapter(ratios, this)

        // The step constants are sized so that 111 steps take the ratio from 4000x5000 to about
        // 1910x1000.
        mBinding.instagramCropSeekbar.max = 111
        // Progress 0 gives a 4:5 portrait ratio, the maximum gives a 1.91:1 landscape ratio
        mBinding.instagramCropSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, progress 55 gives width 4000 - 18.82883*55 ≈ 2964.4 and height 5000
                // - 36.036037*55 ≈ 3018.0, a ratio near 0.98.
                val width = InstagramCropConstants.PORTRAIT_WIDTH - (InstagramCropConstants.WIDTH_STEP_CONSTANT * progress)
                val height = InstagramCropConstants.PORTRAIT_HEIGHT - (InstagramCropConstants.HEIGHT_STEP_CONSTANT * progress)
                val finalAspectRatio: Double = (width / height).toDouble()
                // Ratios outside the 0.8 to 1.91 band are ignored and the crop view keeps its last
                // ratio; the values are truncated to Int before being applied, so 2964.4x3018.0
                // becomes 2964x3018.
                if(finalAspectRatio in 0.8..1.91) {
                    mBinding.cropImageView.setAspectRatio(width.toInt(), height.toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // Both labels only move the seek bar; its listener then applies the matching ratio when
        // the progress actually changes.
        mBinding.portraitLabel.setOnClickListener {
            mBinding.instagramCropSeekbar.progress = 0
        }

        mBinding.landscapeLabel.setOnClickListener {
            mBinding.instagramCropSeekbar.progress = 111
        }

        mBinding.apply.setOnClickListener {
            // The event is logged before the crop, which also clears the crop view.
            ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.Crop)
            (ctx as ImageEditorActivity).onImageEditApplied(getFinalImage())
        }

        mBinding.close.setOnClickListener {
            (ctx as ImageEditorActivity).onCancelled()
        }

        mBinding.editOption.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        // Instagram mode shows the seek bar frame and resets the ratio to the portrait end.
        if(isInstagramCrop) {
            mBinding.instagramCropFrame.visibility = View.VISIBLE
            mBinding.cropImageView.clearAspectRatio()
            mBinding.instagramCropSeekbar.progress = 0
            // The seek bar already sits at 0 here, so setting it may not call the listener; the
            // progress-0 ratio (4000x5000) is applied directly.
            val width = InstagramCropConstants.PORTRAIT_WIDTH - (InstagramCropConstants.WIDTH_STEP_CONSTANT * 0f)
            val height = InstagramCropConstants.PORTRAIT_HEIGHT - (InstagramCropConstants.HEIGHT_STEP_CONSTANT * 0f)
            val finalAspectRatio: Double = (width / height).toDouble()
            if(finalAspectRatio in 0.8..1.91) {
                mBinding.cropImageView.setAspectRatio(width.toInt(), height.toInt())
            }
            // Brings the preselected Instagram item into view.
            mBinding.cropRatiosRecyclerView.scrollToPosition(7)
        }

    }

    private fun removeImage() {
        mBinding.cropImageView.setImageBitmap(null)
    }

    /**
     * The cropped bitmap is read before the view is emptied, because clearing the view first would
     * leave nothing to crop.
     */
    private fun getFinalImage(): Bitmap {
        val croppedBmp = mBinding.cropImageView.croppedImage
        removeImage()
        return croppedBmp!!
    }

    /**
     * isSelected drives highlighting in the adapter, and ratioX and ratioY go to setAspectRatio;
     * Free ignores them and clears the ratio instead.
     */
    data class RatioModel(
        var ratio: String = "",
        var ratioRepresentation: Drawable,
        var isSelected: Boolean = false,
        var ratioX: Int = 1,
        var ratioY: Int = 1
    )

    /**
     * Holds the fragment instance so a tap can change the fragment's crop view, seek bar and frame
     * directly.
     */
    class CropAdapter(var ratioList: ArrayList<RatioModel> = ArrayList(), var instance: CropImageFragment): RecyclerView.Adapter<CropAdapter.MyViewHolder>() {
        lateinit var ctx: Context
        private lateinit var mBinding: CropRatioItemBinding

        /**
         * Caches the label, icon and tappable frame of one ratio row.
         */
        class MyViewHolder(binding: CropRatioItemBinding): RecyclerView.ViewHolder(binding.root) {
            val ratio = binding.ratio
            val ratioRepresentation = binding.ratioRepresentation
            val ratioFrame = binding.ratioFrame
        }

        /**
         * ctx is set here, so onBindViewHolder relies on at least one holder having been created
         * first.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            ctx = parent.context
            val binding = CropRatioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            mBinding = binding
            return MyViewHolder(mBinding)
        }

        override fun getItemCount(): Int {
            return ratioList.size
        }

        /**
         * The selected row is tinted app_yellow_fade and every other row is white, both for the
         * icon and the label.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.ratio.text = ratioList[holder.adapterPosition].ratio
            if(ratioList[holder.adapterPosition].isSelected) {
                holder.ratioRepresentation.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
                holder.ratio.setTextColor(ctx.resources.getColor(R.color.app_yellow_fade))
            } else {
                holder.ratioRepresentation.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
                holder.ratio.setTextColor(ctx.resources.getColor(R.color.white))
            }
            holder.ratioRepresentation.setImageDrawable(ratioList[holder.adapterPosition].ratioRepresentation)
            holder.ratioFrame.setOnClickListener {
                // Tapping the selected row does nothing; otherwise the selection moves to this row
                // and every other row is cleared.
                if(!ratioList[holder.adapterPosition].isSelected) {
                    var i = 0
                    ratioList.forEach {
                        it.isSelected = i == holder.adapterPosition
                        instance.ratios[i].isSelected = it.isSelected
                        i++
                    }
                    // Selection is matched by the label text, so Free and Instagram are recognised
                    // only by those exact strings.
                    if(ratioList[holder.adapterPosition].ratio != "Free") {
                        instance.mBinding.cropImageView.setAspectRatio(ratioList[holder.adapterPosition].ratioX, ratioList[holder.adapterPosition].ratioY)
                    } else {
                        instance.mBinding.cropImageView.clearAspectRatio()
                    }
                    if(ratioList[holder.adapterPosition].ratio == "Instagram") {
                        instance.mBinding.instagramCropFrame.visibility = View.VISIBLE
                        // A crop view at least as wide as it is tall starts at the landscape end
                        // (111); a taller one starts at portrait (0).
                        if (instance.mBinding.cropImageView.measuredWidth >= instance.mBinding.cropImageView.measuredHeight) {
                            instance.mBinding.instagramCropSeekbar.progress = 111
                        } else {
                            instance.mBinding.instagramCropSeekbar.progress = 0
                        }
                    } else {
                        // INVISIBLE keeps the frame's space in the layout while hiding it.
                        instance.mBinding.instagramCropFrame.visibility = View.INVISIBLE
                    }
                    // Every row is rebound so the old highlight is removed; itemAnimator is null,
                    // so no change animation runs.
                    notifyDataSetChanged()
                }
            }
            holder.ratio.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
    }

    object InstagramCropConstants {
        private const val LANDSCAPE_WIDTH = 1910f
        private const val LANDSCAPE_HEIGHT = 1000f
        const val PORTRAIT_WIDTH = 4000f
        const val PORTRAIT_HEIGHT = 5000f
        /**
         * 18.82883 × 111 ≈ 2090 = 4000 − 1910, and 36.036037 × 111 ≈ 4000 = 5000 − 1000, so the
         * top step lands near the landscape width and height.
         */
        const val WIDTH_STEP_CONSTANT = 18.82883f
        const val HEIGHT_STEP_CONSTANT = 36.036037f
        private const val STEPS = 110.99999f
    }
}
