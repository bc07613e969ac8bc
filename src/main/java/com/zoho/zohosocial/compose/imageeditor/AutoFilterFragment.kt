/*
 * Applies saturation, brightness, hue-shift, invert, blur and opacity adjustments to the bitmap
 * supplied by the hosting ImageEditorActivity. It previews the result live and returns the
 * filtered full-size image when the user applies it. Seekbar drags write the shared progress
 * fields and call updateImage, which cancels any pending RenderScriptTask and starts a new one.
 * That task runs performFilter on a working copy, writes into one of two alternating output
 * bitmaps, and displays the result. Each finished drag or invert toggle is appended to an action
 * list; undo and redo move entries between that list and a redo stack, and getPropertyInfo
 * rebuilds the progress fields from it. createScript must run after the output bitmaps exist, and
 * getFinalImage ends by destroying the RenderScript context and allocations that every render
 * uses.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.AsyncTask
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.ScriptC_brightness
import com.zoho.zohosocial.ScriptC_hueshift
import com.zoho.zohosocial.ScriptC_invert
import com.zoho.zohosocial.ScriptC_saturation
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentAutoFilterBinding

import java.util.Stack

/**
 * Screen with one row of adjustment options and one visible seekbar at a time, plus undo, redo,
 * close and apply controls.
 */
class AutoFilterFragment : Fragment() {
    private lateinit var mBinding: FragmentAutoFilterBinding

    private lateinit var mRS: RenderScript
    private lateinit var mInAllocation: Allocation
    /**
     * One RenderScript output allocation per entry of mBitmapsOut, each backed by the bitmap at
     * the same index, so copying out of slot i fills mBitmapsOut[i].
     */
    private var mOutAllocations: Array<Allocation?>? = null
    private var mBitmapIn: Bitmap? = null
    private var mBitmapsOut: Array<Bitmap?>? = null
    /**
     * Most recently started render; updateImage cancels it before starting the next one, so only
     * the newest settings are expected to reach the view.
     */
    private var mLatestTask: RenderScriptTask? = null
    /**
     * Index of the output slot the next render writes into; it cycles through 0 and 1 so the view
     * can keep showing one slot while the other is being filled.
     */
    private var mCurrentBitmap: Int = 0

    /**
     * Hue, saturation and brightness progress run from 0 to 200, and 100 means no change; opacity
     * runs from 0 to 255, and 255 means fully opaque.
     */
    var hueProgress = 100
    var satProgress = 100
    var briProgress = 100
    var opaProgress = 255
    var bm : Bitmap? = null
    lateinit var seekBarChangeListener: SeekBar.OnSeekBarChangeListener

    /**
     * Number of output bitmaps and allocations used for double buffering the preview.
     */
    private val NUM_BITMAPS = 2
    /**
     * Blur radius from the seekbar, 0 to 25; 0 means no blur pass at all.
     */
    var blurProgress: Int = 0

    /**
     * Ordered history of committed adjustments; the newest entry for each option decides that
     * option's current value.
     */
    private val actionsPerformedList: MutableList<AdjustInfo> = mutableListOf()

    /**
     * Entries removed by undo, newest on top; any new adjustment empties this stack.
     */
    private val redoActionsList: Stack<AdjustInfo> = Stack()


    lateinit var ctx: Context

    var inputImage: Bitmap? = null // set the source bitmap
    /**
     * Whether the invert pass runs; each tap on the invert option flips it.
     */
    var isInv = false

    /**
     * One committed adjustment. For INVERT, value is 1 when inverted and 0 otherwise; for the
     * other options it is the seekbar progress at release.
     */
    data class AdjustInfo(
        var adjustOption: AdjustOptions = AdjustOptions.BRIGHTNESS,
        var value: Int
    )

    enum class AdjustOptions {
        BRIGHTNESS, HUE, SATURATION, INVERT, BLUR, OPACITY
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater's context is later cast to ImageEditorActivity, so this fragment only works
        // when hosted by that activity.
        ctx = inflater.context
        mBinding = FragmentAutoFilterBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The source image comes from the activity; the full-size bitmap stays in bm for the final
        // render, and the preview uses the smaller inputImage.
        bm = (ctx as ImageEditorActivity).selectedBitmapForCropping
        if (bm != null) {
            // When either side is above 2000 px, the branch's value is its last expression, a copy
            // fitted into a 1500 px square. For example, 4000x3000 becomes 1500x1125.
            inputImage = if (bm?.height!! > 2000 || bm?.width!! > 2000) {
                scaleToBeContainedInSquare(
                    bm!!, 2048
                )
                scaleToBeContainedInSquare(
                    bm!!, 1500
                )
            } else {
                // Smaller images are copied as mutable ARGB_8888, so filtering never writes into
                // the activity's bitmap.
                bm!!.copy(Bitmap.Config.ARGB_8888, true)
            }
        }


        /* Selected cropped image brought from cropping activity end */
        mBitmapIn = inputImage

        // Both output bitmaps match the input's size and config, because their allocations must
        // have the same type as the input allocation that the scripts read.
        mBitmapsOut = arrayOfNulls(NUM_BITMAPS)
        for (i in 0..<NUM_BITMAPS) {
            mBitmapsOut!![i] = Bitmap.createBitmap(
                mBitmapIn!!.getWidth(), mBitmapIn!!.getHeight(),
                mBitmapIn!!.getConfig()
            )
        }

        // The view first shows slot 0, which is still blank. With mCurrentBitmap at 0, the next
        // line computes 0 + (1 % 2) = 1, so the first render goes into slot 1.
        mBinding.iv.setImageBitmap(mBitmapsOut!![mCurrentBitmap])
        mCurrentBitmap = (mCurrentBitmap + ((mCurrentBitmap + 1) % NUM_BITMAPS))

        mBinding.close.setOnClickListener {
            (ctx as ImageEditorActivity).onCancelled()
        }


        // createScript needs mBitmapIn and mBitmapsOut set up above, and updateImage needs the
        // allocations it creates. This order cannot be swapped.
        createScript()
        // The initial render shows the image with default settings: no change, no invert, no blur,
        // full opacity.
        updateImage()

        //Default effect brightness
        mBinding.imgBri.setColorFilter(
            ContextCompat.getColor(
                ctx, R.color.app_yellow_fade
            )
        )
        mBinding.txtBri.setTextColor(resources.getColor(R.color.app_yellow_fade))

        // Brightness maps 0..200 to an offset of -100..+100 in performFilter, so starting at 100
        // leaves the image unchanged.
        mBinding.brightnessSeekbar.max = 200
        mBinding.brightnessSeekbar.setProgress(100)
        mBinding.brightnessSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags re-render. Progress set in code by displayCurrentAction after
                // undo or redo does not trigger this, because setImageProperties re-renders in
                // that case.
                if (fromUser) {
                    briProgress = progress
                    updateImage()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // A drag is recorded only when the finger lifts, so one drag adds one history entry
            // holding the final value, not one entry per step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                addAdjustAction(
                    AdjustInfo(AdjustOptions.BRIGHTNESS, briProgress)
                )
            }
        })

        mBinding.hueSeekbar.max = 200
        mBinding.hueSeekbar.setProgress(100)
        mBinding.hueSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    hueProgress = progress
                    updateImage()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                addAdjustAction(
                    AdjustInfo(AdjustOptions.HUE, hueProgress)
                )
            }
        })


        mBinding.satSeekbar.max = 200
        mBinding.satSeekbar.setProgress(100)
        mBinding.satSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    satProgress = progress
                    updateImage()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                addAdjustAction(
                    AdjustInfo(AdjustOptions.SATURATION, satProgress)
                )
            }
        })



        // The maximum of 25 keeps the radius within the range that ScriptIntrinsicBlur accepts.
        mBinding.blurSeekbar.max = 25
        mBinding.blurSeekbar.setProgress(0)
        mBinding.blurSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    blurProgress = progress
                    updateImage()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                addAdjustAction(
                    AdjustInfo(AdjustOptions.BLUR, blurProgress)
                )
            }
        })


        // Opacity is a 0..255 alpha, used as the view's image alpha in the preview and as the
        // paint alpha in applyTransparency.
        mBinding.opacitySeekbar.max = 255
        mBinding.opacitySeekbar.setProgress(255)
        mBinding.opacitySeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    opaProgress = progress
                    updateImage()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                addAdjustAction(
                    AdjustInfo(AdjustOptions.OPACITY, opaProgress)
                )
            }
        })


        mBinding.optBrightness.setOnClickListener {
            applyBrightness()
        }

        mBinding.optHue.setOnClickListener {
            applyHue()
        }

        mBinding.optSaturation.setOnClickListener {
            applySaturation()
        }

        mBinding.optInvert.setOnClickListener {
            invert()
        }

        mBinding.optOpacity.setOnClickListener {
            applyOpacity()
        }

        mBinding.optBlur.setOnClickListener {
            applyBlur()
        }

        // No action exists yet, so undo, redo and apply all start disabled.
        setUndoRedoEnabledState()

        // This is reachable only while undo is enabled, meaning the action list is not empty, so
        // getRecentAction always has an entry to read.
        mBinding.undo.setOnClickListener {
            // The entry is pushed to redo before it is removed, so the redo stack holds exactly
            // what was undone.
            addToRedoList(getRecentAction())
            removeFromActionsList(actionsPerformedList.size - 1)
            // All progress fields are rebuilt from the remaining history rather than by reversing
            // the single removed step, because an earlier entry for the same option may now apply.
            setImageProperties(getPropertyInfo())
            // The option of the new latest entry is shown with its value. Once the history is
            // empty, the brightness panel is shown at its neutral 100.
            if (getActionsCount() != 0) {
                displayCurrentAction(getRecentAction())
            } else {
                displayCurrentAction(AdjustInfo(AdjustOptions.BRIGHTNESS, 100))
            }
        }

        // Redo is enabled only while the stack is non-empty, so the peek and pop below always
        // succeed.
        mBinding.redo.setOnClickListener {
            val actionInfo = getRecentRedoAction()
            // addAddedAction is used instead of addAdjustAction because the latter would clear the
            // rest of the redo stack.
            addAddedAction(actionInfo)
            removeFromRedoList()
            setImageProperties(getPropertyInfo())
            displayCurrentAction(actionInfo)
        }

        // An analytics event is logged, and then the activity receives the full-resolution
        // filtered image.
        mBinding.apply.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.AddContrast)

            (ctx as ImageEditorActivity).onImageEditApplied(
                getFinalImage()
            )
        }

        mBinding.txtBri.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtHue.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtSat.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtInv.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtBlur.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtOpa.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.editOption.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * Resets every option's icon and label to white; each applyX call then re-highlights only its
     * own option.
     */
    private fun setDefColors() {
        mBinding.imgBri.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtBri.setTextColor(resources.getColor(R.color.white))

        mBinding.imgHue.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtHue.setTextColor(resources.getColor(R.color.white))

        mBinding.imgSat.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtSat.setTextColor(resources.getColor(R.color.white))

        mBinding.imgInv.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtInv.setTextColor(resources.getColor(R.color.white))

        mBinding.imgBlur.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtBlur.setTextColor(resources.getColor(R.color.white))

        mBinding.imgOpa.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.txtOpa.setTextColor(resources.getColor(R.color.white))

    }

    /**
     * Hides all five seekbars so that only the selected option's bar is shown afterwards; invert
     * has no bar, so choosing it leaves none visible.
     */
    private fun resetSeekbarFrames() {
        mBinding.brightnessSeekbar.visibility = View.GONE
        mBinding.blurSeekbar.visibility = View.GONE
        mBinding.opacitySeekbar.visibility = View.GONE
        mBinding.hueSeekbar.visibility = View.GONE
        mBinding.satSeekbar.visibility = View.GONE
    }

    /**
     * Shows the brightness panel and, when a value is given (from undo or redo), moves the bar to
     * it without re-rendering. The hue, saturation, blur and opacity versions below follow the
     * same pattern.
     */
    private fun applyBrightness(progress: Int? = null) {
        resetSeekbarFrames()
        setDefColors()
        mBinding.brightnessSeekbar.visibility = View.VISIBLE
        if (progress != null)
            mBinding.brightnessSeekbar.progress = progress
        mBinding.imgBri.setColorFilter(
            ContextCompat.getColor(
                ctx, R.color.app_yellow_fade
            )
        )
        mBinding.txtBri.setTextColor(resources.getColor(R.color.app_yellow_fade))
    }

    private fun applyHue(progress: Int? = null) {
        resetSeekbarFrames()
        setDefColors()
        mBinding.hueSeekbar.visibility = View.VISIBLE
        if (progress != null)
            mBinding.hueSeekbar.progress = progress

        mBinding.imgHue.setColorFilter(
            ContextCompat.getColor(
                ctx, R.color.app_yellow_fade
            )
        )
        mBinding.txtHue.setTextColor(resources.getColor(R.color.app_yellow_fade))
    }

    private fun applySaturation(progress: Int? = null) {
        resetSeekbarFrames()
        mBinding.satSeekbar.visibility = View.VISIBLE
        if (progress != null)
            mBinding.satSeekbar.progress = progress

        setDefColors()
        mBinding.imgSat.setColorFilter(
            ContextCompat.getColor(
                ctx, R.color.app_yellow_fade
            )
        )
        mBinding.txtSat.setTextColor(resources.getColor(R.color.app_yellow_fade))
    }

    private fun applyBlur(progress: Int? = null) {
        resetSeekbarFrames()
        mBinding.blurSeekbar.visibility = View.VISIBLE
        if (progress != null)
            mBinding.blurSeekbar.progress = progress
        setDefColors()
        mBinding.imgBlur.setColorFilter(
            ContextCompat.getColor(
                ctx, R.color.app_yellow_fade
            )
        )
        mBinding.txtBlur.setTextColor(resources.getColor(R.color.app_yellow_fade))
    }

    private fun applyOpacity(progress: Int? = null) {
        resetSeekbarFrames()
        mBinding.opacitySeekbar.visibility = View.VISIBLE
        if (progress != null)
            mBinding.opacitySeekbar.progress = progress

        setDefColors()
        mBinding.imgOpa.setColorFilter(
            ContextCompat.getColor(
                ctx, R.color.app_yellow_fade
            )
        )
        mBinding.txtOpa.setTextColor(resources.getColor(R.color.app_yellow_fade))
    }


    /**
     * With isApplicable true (a user tap), this flips isInv, re-renders and records the new state.
     * With false (from displayCurrentAction), it only updates the highlight to match the isInv
     * that setImageProperties already set.
     */
    private fun invert(isApplicable: Boolean = true) {
        resetSeekbarFrames()
        if (isApplicable) {
            isInv = !isInv
            updateImage()
            addAdjustAction(
                AdjustInfo(AdjustOptions.INVERT, if (isInv) 1 else 0)
            )
        }
        // The invert option is highlighted only while inversion is active, unlike the other
        // options, which stay highlighted while selected.
        setDefColors()
        if (isInv) {
            mBinding.imgInv.setColorFilter(
                ContextCompat.getColor(
                    ctx, R.color.app_yellow_fade
                )
            )
            mBinding.txtInv.setTextColor(resources.getColor(R.color.app_yellow_fade))
        } else {
            mBinding.imgInv.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
            mBinding.txtInv.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Selects the panel for an adjustment and moves its bar to the recorded value, so the controls
     * match the image after undo or redo.
     */
    private fun displayCurrentAction(adjustInfo: AdjustInfo) {
        when (adjustInfo.adjustOption) {
            AdjustOptions.BRIGHTNESS -> {
                applyBrightness(adjustInfo.value)
            }

            AdjustOptions.HUE -> {
                applyHue(adjustInfo.value)
            }

            AdjustOptions.SATURATION -> {
                applySaturation(adjustInfo.value)
            }

            AdjustOptions.INVERT -> {
                invert(false)
            }

            AdjustOptions.BLUR -> {
                applyBlur(adjustInfo.value)
            }

            AdjustOptions.OPACITY -> {
                applyOpacity(adjustInfo.value)
            }
        }
    }

    /**
     * Reduces the history to one value per option: the value of the last entry for that option, or
     * the neutral default if it never appears. For example, [BRIGHTNESS 120, HUE 80, BRIGHTNESS
     * 150] gives brightness 150, hue 80, saturation 100, opacity 255, invert 0 and blur 0.
     */
    private fun getPropertyInfo(): HashMap<AdjustOptions, Int> {
        var brightnessDetected = false
        var hueDetected = false
        var satDetected = false
        var invDetected = false
        var opaDetected = false
        var blurDetected = false
        actionsPerformedList.forEach {
            if (it.adjustOption == AdjustOptions.BRIGHTNESS) {
                brightnessDetected = true
            }
            if (it.adjustOption == AdjustOptions.HUE) {
                hueDetected = true
            }
            if (it.adjustOption == AdjustOptions.SATURATION) {
                satDetected = true
            }
            if (it.adjustOption == AdjustOptions.INVERT) {
                invDetected = true
            }
            if (it.adjustOption == AdjustOptions.BLUR) {
                blurDetected = true
            }
            if (it.adjustOption == AdjustOptions.OPACITY) {
                opaDetected = true
            }
        }
        // Each detected flag guarantees that the matching last{} call finds an element, so none of
        // them can throw NoSuchElementException.
        return hashMapOf(
            AdjustOptions.BRIGHTNESS to
                    (if (brightnessDetected)
                        (actionsPerformedList.last {
                            it.adjustOption == AdjustOptions.BRIGHTNESS
                        }).value
                    else 100),
            AdjustOptions.HUE to (if (hueDetected) (actionsPerformedList.last {
                it.adjustOption == AdjustOptions.HUE
            }).value else 100),
            AdjustOptions.SATURATION to (if (satDetected) (actionsPerformedList.last {
                it.adjustOption == AdjustOptions.SATURATION
            }).value else 100),
            AdjustOptions.OPACITY to (if (opaDetected) (actionsPerformedList.last {
                it.adjustOption == AdjustOptions.OPACITY
            }).value else 255),
            AdjustOptions.INVERT to (if (invDetected) (actionsPerformedList.last {
                it.adjustOption == AdjustOptions.INVERT
            }).value else 0),
            AdjustOptions.BLUR to (if (blurDetected) (actionsPerformedList.last {
                it.adjustOption == AdjustOptions.BLUR
            }).value else 0),
        )
    }

    /**
     * Renders the current settings onto the original full-size bitmap, releases RenderScript
     * resources, clears both histories, and returns the result with opacity applied.
     */
    fun getFinalImage(): Bitmap {
        // Detaches the preview bitmap from the view before the render resources are destroyed.
        removeImage()
        // These allocations are sized to the full-size bm, not the preview, so performFilter fills
        // resultBitmap at full resolution.
        val inAllocationForOriginal = Allocation.createFromBitmap(mRS, bm)
        val allocationForOriginal =
            Allocation.createTyped(mRS, inAllocationForOriginal.getType())
        val resultBitmap = Bitmap.createBitmap(
            bm!!.width, bm!!.height, bm!!.config
        )
        performFilter(inAllocationForOriginal, allocationForOriginal, resultBitmap)
        // This must come after performFilter, since both the filter scripts and blurBitmap use
        // mRS.
        clearRS()
        clearActionsList()
        clearRedoList()
        // Opacity is baked into pixels here, because in the preview it only exists as the view's
        // imageAlpha.
        return applyTransparency(resultBitmap, opaProgress)
    }

    /**
     * Draws src onto a new transparent ARGB_8888 bitmap with the paint's alpha set to value. At
     * 255 the pixels are unchanged; at 128 each pixel keeps about half its alpha.
     */
    private fun applyTransparency(src: Bitmap, value: Int): Bitmap {
        val result =
            Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(result)
        c.drawARGB(0, 0, 0, 0) // Transparent background
        val paint = Paint()
        paint.alpha = value
        c.drawBitmap(src, 0f, 0f, paint)
        return result
    }


    private fun removeImage() {
        mBinding.iv.setImageBitmap(null)
    }

    /**
     * Scales the longer side to size and the shorter side in proportion, using integer division.
     * For a 3000x4000 bitmap at 1500, the result is 1125x1500; a square input uses the else
     * branch.
     */
    private fun scaleToBeContainedInSquare(bmp: Bitmap, size: Int): Bitmap {
        if (bmp.height > bmp.width)
            return Bitmap.createScaledBitmap(
                bmp, size * bmp.width / bmp.height, size, true
            )
        else
            return Bitmap.createScaledBitmap(
                bmp, size, size * bmp.height / bmp.width, true
            )
    }

    /**
     * Records a new user adjustment. A new branch of history makes the undone entries meaningless,
     * so the redo stack is emptied.
     */
    private fun addAdjustAction(actionInfo: AdjustInfo) {
        actionsPerformedList.add(actionInfo)
        clearRedoList()
        setUndoRedoEnabledState()
    }

    /**
     * These helpers each change one history container and then refresh the undo, redo and apply
     * buttons, keeping the buttons in step with the list sizes.
     */
    private fun addToRedoList(adjustInfo: AdjustInfo) {
        redoActionsList.push(adjustInfo)
        setUndoRedoEnabledState()
    }

    private fun removeFromActionsList(action: Int) {
        actionsPerformedList.removeAt(action)
        setUndoRedoEnabledState()
    }

    private fun removeFromRedoList() {
        redoActionsList.pop()
        setUndoRedoEnabledState()
    }

    private fun getActionsCount(): Int {
        return actionsPerformedList.size
    }

    private fun getRedoActionsCount(): Int {
        return redoActionsList.size
    }

    /**
     * Precondition: the action list is non-empty; otherwise the index is -1 and the read throws.
     */
    private fun getRecentAction(): AdjustInfo {
        return actionsPerformedList[getActionsCount() - 1]
    }

    /**
     * Reads the top of the redo stack without removing it; removeFromRedoList pops it afterwards.
     */
    private fun getRecentRedoAction(): AdjustInfo {
        return redoActionsList[getRedoActionsCount() - 1]
    }

    /**
     * Appends without touching the redo stack, which redo relies on to keep later entries
     * available.
     */
    private fun addAddedAction(actionInfo: AdjustInfo) {
        actionsPerformedList.add(actionInfo)
        setUndoRedoEnabledState()
    }

    fun clearActionsList() {
        actionsPerformedList.clear()
    }

    fun clearRedoList() {
        redoActionsList.clear()
    }

    /**
     * Undo and apply share one condition, so the image can only be applied after at least one
     * recorded adjustment. Redo depends only on the stack size.
     */
    private fun setUndoRedoEnabledState() {
        if (getActionsCount() > 0) {
            mBinding.undo.isEnabled = true
            mBinding.undo.setImageResource(R.drawable.ic_undo)
            mBinding.apply.isEnabled = true
            mBinding.imgApply.setImageResource(R.drawable.ic_tick_white)
        } else {
            mBinding.undo.isEnabled = false
            mBinding.undo.setImageResource(R.drawable.ic_undo_disabled)
            mBinding.apply.isEnabled = false
            mBinding.imgApply.setImageResource(R.drawable.ic_tick_disabled)
        }
        if (getRedoActionsCount() > 0) {
            mBinding.redo.isEnabled = true
            mBinding.redo.setImageResource(R.drawable.ic_redo)
        } else {
            mBinding.redo.isEnabled = false
            mBinding.redo.setImageResource(R.drawable.ic_redo_disabled)
        }
    }

    /**
     * Background render into the current output slot. The result is the slot index rendered, or -1
     * if the task was cancelled before it started.
     */
    inner class RenderScriptTask : AsyncTask<Void?, Void?, Int>() {
        /**
         * Set once rendering has begun, so that a task cancelled mid-render still shows the slot
         * it filled.
         */
        private var mIssued = false

        protected override fun doInBackground(vararg unused: Void?): Int {
            var i = -1
            // A task cancelled before running skips the render and leaves mCurrentBitmap
            // unchanged, so the next task reuses the same slot.
            if (!isCancelled()) {
                mIssued = true
                i = mCurrentBitmap

                performFilter(
                    mInAllocation,
                    mOutAllocations!![i]!!,
                    mBitmapsOut!![i]!!
                )

                // Moves to the other slot for the next render. For example, after rendering slot 1
                // the index becomes 0.
                mCurrentBitmap = (mCurrentBitmap + 1) % NUM_BITMAPS
            }
            // This index travels to onPostExecute or onCancelled, which choose what the view
            // shows.
            return i
        }

        private fun updateView(currentBitmap: Int) {
            if (currentBitmap == -1) {
                return
            }
            mBinding.iv.setImageBitmap(mBitmapsOut!![currentBitmap])
            mBinding.iv.invalidate()
        }

        override fun onPostExecute(currentBitmap: Int) {
            updateView(currentBitmap)
        }


        /**
         * A task cancelled after it started still displays its finished slot, provided it produced
         * a result.
         */
        override fun onCancelled(currentBitmap: Int?) {
            if (mIssued && currentBitmap != null) {
                updateView(currentBitmap)
            }
        }
    }

    /**
     * Runs the fixed pipeline saturation, brightness, hue shift, optional invert, then blur, and
     * writes into bitmapOut. The first pass reads inAllocation; every later pass works on
     * outAllocation in place.
     */
    private fun performFilter(
        inAllocation: Allocation, outAllocation: Allocation,
        bitmapOut: Bitmap
    ) {
        val satScript: ScriptC_saturation =
            ScriptC_saturation(mRS)
        // Progress 100 becomes a factor of 1.0; for example, 150 becomes 1.5 and 0 becomes 0.0.
        satScript.set_saturationValue(satProgress / 100f)
        satScript.forEach_saturation(inAllocation, outAllocation)

        val brightnessScript: ScriptC_brightness =
            ScriptC_brightness(mRS)
        // The offset is progress minus 100, so 0..200 becomes -100..+100; for example, 130 becomes
        // +30.
        brightnessScript.invoke_setBright(briProgress.toFloat() - 100f)
        brightnessScript.forEach_brightness(outAllocation, outAllocation)

        val hueShiftScript: ScriptC_hueshift =
            ScriptC_hueshift(mRS)
        // The hue shift uses the same centring as brightness. The lookup table is calculated after
        // the shift is set and before the pass runs.
        hueShiftScript.set_shift(hueProgress.toFloat() - 100f)
        hueShiftScript.invoke_calculateLUT()
        hueShiftScript.forEach_hueshift(outAllocation, outAllocation)

        if (isInv) {
            val iScript: ScriptC_invert =
                ScriptC_invert(mRS)
            iScript.forEach_invert(outAllocation, outAllocation)
        }

        // Blur runs on the copied bitmap rather than on the allocation, so it comes after this
        // copy and stays last in the pipeline.
        outAllocation.copyTo(bitmapOut)
        if (blurProgress != 0) {
            blurBitmap(bitmapOut, blurProgress.toFloat())
        }
        // The preview shows opacity through the view's alpha, not through pixels; getFinalImage
        // applies it separately.
        mBinding.iv.imageAlpha = opaProgress

    }

    /**
     * Creates the RenderScript context, one input allocation from mBitmapIn, and one output
     * allocation per output bitmap. clearRS destroys all of them.
     */
    private fun createScript() {
        mRS = RenderScript.create(ctx as ImageEditorActivity)

        mInAllocation = Allocation.createFromBitmap(mRS, mBitmapIn)
        mOutAllocations = arrayOfNulls<Allocation>(NUM_BITMAPS)
        for (i in 0..<NUM_BITMAPS) {
            mOutAllocations!![i] = Allocation.createFromBitmap(
                mRS,
                mBitmapsOut!![i]
            )
        }
    }

    /**
     * Every settings change goes through here, and a newer request always cancels the pending one.
     */
    private fun updateImage() {
        // Ignore any pending task
        if (mLatestTask != null) {
            mLatestTask!!.cancel(true)
        }
        mLatestTask = RenderScriptTask()
        mLatestTask!!.execute()
    }

    /**
     * Copies the values from getPropertyInfo into the fields that performFilter reads, then
     * re-renders. Every key is expected to be present, which getPropertyInfo guarantees.
     */
    private fun setImageProperties(actionsMap: HashMap<AdjustOptions, Int>) {
        val invCheck = actionsMap[AdjustOptions.INVERT]
        // Only a stored value of exactly 1 turns inversion on; 0 or a missing key leaves it off.
        isInv = (invCheck != null && invCheck == 1)
        briProgress = actionsMap[AdjustOptions.BRIGHTNESS]!!
        hueProgress = actionsMap[AdjustOptions.HUE]!!
        satProgress = actionsMap[AdjustOptions.SATURATION]!!
        opaProgress = actionsMap[AdjustOptions.OPACITY]!!
        blurProgress = actionsMap[AdjustOptions.BLUR]!!
        updateImage()

    }


    /**
     * Blurs the bitmap in place with ScriptIntrinsicBlur, using temporary allocations that are
     * destroyed before returning; radius 0 is replaced by 0.1 because the intrinsic needs a
     * positive radius.
     */
    private fun blurBitmap(bitmap: Bitmap, radius: Float) {
        // Create the Allocations (in/out) with the Renderscript and the bitmap
        val allIn = Allocation.createFromBitmap(mRS, bitmap)
        val allOut = Allocation.createTyped(mRS, allIn.getType())

        // Create an Intrinsic Blur Script using the Renderscript
        val blurScript: ScriptIntrinsicBlur =
            ScriptIntrinsicBlur.create(mRS, Element.U8_4(mRS))

        // Set the blur radius

        blurScript.setRadius(if (radius == 0f) .1f else radius)

        // Perform the Renderscript
        blurScript.setInput(allIn)
        blurScript.forEach(allOut)

        // Copy the final bitmap created by the out Allocation to the bitmap
        allOut.copyTo(bitmap)

        // After finishing everything, we destroy the allocations and the script.
        allIn.destroy()
        allOut.destroy()
        blurScript.destroy()

    }

    /**
     * Destroys the context and the preview allocations created by createScript; no render may run
     * after this.
     */
    private fun clearRS() {
        mRS.destroy()
        mInAllocation.destroy()
        for (i in 0..<NUM_BITMAPS) {
            mOutAllocations!![i]!!.destroy()
        }
    }
}
