/*
 * Provides the text-styling panel shown inside ImageEditorActivity. It takes the activity's
 * viewToBeAdded and styleBuilder, shows one of four option frames (fonts, text or background
 * colors, alignment, spacing), and sends each user change back through the activity's callbacks.
 * The isBg flag decides whether the single opacity seek bar edits text color or background color;
 * only the color and background frame openers change it. Every display method calls resetViews
 * first, so only one frame and one highlighted toolbar icon are visible at a time.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentAddTextBinding

class AddTextFragment : Fragment() {
    /**
     * Set from the inflater in onCreateView; every cast to ImageEditorActivity assumes this
     * fragment is hosted by that activity, otherwise a ClassCastException is thrown.
     */
    lateinit var ctx: Context
    private lateinit var mBinding: FragmentAddTextBinding
    lateinit var imageEditor: ImageEditor
    /**
     * Copied from the activity in onViewCreated; the opacity listeners look up R.id.txtVw inside
     * it.
     */
    lateinit var viewToBeAdded: View
    lateinit var styleBuilder: TextStyleBuilder
    /**
     * false means the opacity seek bar targets text color, true means it targets the background.
     */
    private var isBg = false
    /**
     * Both opacity values start at 255 and then hold the last progress the seek bar reported for
     * their own target.
     */
    private var txtColorOpacityprogress = 255
    private var bgColorOpacityprogress = 255
    /**
     * Holds seek bar progress scaled by 0.1, so progress 15 is stored and shown as 1.5.
     */
    private var charSpacingProgress = 0F
    /**
     * Holds the raw line-spacing seek bar progress as a float, starting at 80.
     */
    private var lineSpacingProgress = 80F

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ctx must be assigned here, because onViewCreated and every listener cast it.
        ctx = inflater.context
        mBinding = FragmentAddTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both references are read once, so later replacements made on the activity are not seen
        // by this fragment.
        viewToBeAdded = (ctx as ImageEditorActivity).viewToBeAdded
        styleBuilder = (ctx as ImageEditorActivity).styleBuilder
        // Dismisses the panel through the back dispatcher first, then asks the activity to add the
        // text.
        mBinding.optAddText.setOnClickListener { (ctx as ImageEditorActivity).onBackPressedDispatcher.onBackPressed()
        (ctx as ImageEditorActivity).addText() }
        // Done and close only dismiss the panel; neither calls addText.
        mBinding.done.setOnClickListener { (ctx as ImageEditorActivity).onBackPressedDispatcher.onBackPressed() }

        mBinding.close.setOnClickListener { (ctx as ImageEditorActivity).onBackPressedDispatcher.onBackPressed() }

        mBinding.optFont.setOnClickListener { displayFontFrame() }
        mBinding.optcolor.setOnClickListener { displayColorFrame() }
        mBinding.optBackGround.setOnClickListener { displayBgFrame() }
        mBinding.optAlignText.setOnClickListener { displayAlignmentFrame() }
        mBinding.optAlignLeft.setOnClickListener { onAlignLeftSelected() }
        mBinding.optAlignCenter.setOnClickListener { onAlignCenterSelected() }
        mBinding.optAlignRight.setOnClickListener { onAlignRightSelected() }
        mBinding.optSpacing.setOnClickListener { displaySpacingFrame() }
        // Each move reports through onCharSpacingChange, and the final value on release goes
        // through onCharSpacingComplete.
        mBinding.charSpacingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

                // Progress 7 becomes 0.7, and the label shows "0.7".
                charSpacingProgress = (progress * 0.1).toFloat()
                mBinding.charLimit.setText("$charSpacingProgress")

                (ctx as ImageEditorActivity).onCharSpacingChange(charSpacingProgress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Recomputes the value from the bar's final progress rather than reusing the last
                // stored value.
                charSpacingProgress = (seekBar!!.progress * 0.1).toFloat()
                mBinding.charLimit.setText("$charSpacingProgress")

                (ctx as ImageEditorActivity).onCharSpacingComplete(charSpacingProgress)
            }
        })
        mBinding.lineSpacingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

                // Progress 80 becomes 80.0, and the label shows "80.0".
                lineSpacingProgress = progress.toFloat()
                mBinding.lineLimit.setText("$lineSpacingProgress")

                (ctx as ImageEditorActivity).onLineSpacingChange(lineSpacingProgress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                lineSpacingProgress = seekBar!!.progress.toFloat()
                mBinding.lineLimit.setText("$lineSpacingProgress")

                (ctx as ImageEditorActivity).onLineSpacingComplete(lineSpacingProgress)
            }
        })
        // One opacity bar serves both targets, and isBg decides which stored value and which
        // callback flag are used.
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

                // Any exception, such as a failed txtVw lookup, is logged and does not stop the
                // seek bar.
                try {
                    if (isBg) {
                        bgColorOpacityprogress = progress
                        mBinding.limit.setText("${bgColorOpacityprogress}")
                        // Background opacity is forwarded only when the text view already has a
                        // background drawable; otherwise it is only stored and shown.
                        if (viewToBeAdded.findViewById<TextView>(R.id.txtVw).background != null) {
                            (ctx as ImageEditorActivity).onColorOpacityChange(bgColorOpacityprogress, true)
                        }
                    }
                    else {
                        txtColorOpacityprogress = progress
                        mBinding.limit.setText("${txtColorOpacityprogress}")
                        viewToBeAdded.findViewById<TextView>(R.id.txtVw).currentTextColor
                        (ctx as ImageEditorActivity).onColorOpacityChange(txtColorOpacityprogress, false)

                    }
                }catch (ex:Exception){
                    MLog.e("imageeditor",ex.toString())
                }

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The label is not updated here, because onProgressChanged has already shown the
                // latest value.
                if (isBg) {
                    bgColorOpacityprogress = seekBar!!.progress
                    if (viewToBeAdded.findViewById<TextView>(R.id.txtVw).background != null) {
                        (ctx as ImageEditorActivity).onColorOpacityComplete(bgColorOpacityprogress,true)
                    }
                } else {
                    txtColorOpacityprogress = seekBar!!.progress
                    viewToBeAdded.findViewById<TextView>(R.id.txtVw).currentTextColor
                    (ctx as ImageEditorActivity).onColorOpacityComplete(txtColorOpacityprogress,false)
                }
            }
        })
        // Applies the regular app font to the spacing and opacity labels and the edit option text.
        mBinding.txtVwChar.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.charLimit.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtVwLine.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lineLimit.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtVwOpacity.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.limit.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.editOption.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    private fun displayFontFrame() {
        resetViews()
        mBinding.fontsFrame.visibility = View.VISIBLE
        // Expands the fonts bottom sheet each time the frame opens.
        BottomSheetBehavior.from(mBinding.fontsDialog.root).state = BottomSheetBehavior.STATE_EXPANDED
        mBinding.imgFont.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        mBinding.fontsDialog.fontsRecyclerView.layoutManager = LinearLayoutManager(
            ctx,
            RecyclerView.VERTICAL, false
        )
        // Disables item animations so rebinding rows does not animate.
        mBinding.fontsDialog.fontsRecyclerView.itemAnimator = null

        // For Fonts
        val fonts = ResourceUtils(ctx as ImageEditorActivity).getFontList()
        val currentFont = styleBuilder.getTextFont()

        for (font in fonts) {
            // A font is marked selected when the typeface loaded from its file equals the
            // builder's current font; the !! throws if a font file yields null.
            val selectedFont = FontsHelper.get(ctx as ImageEditorActivity, font.fileName)!!
            font.isSelected = selectedFont == currentFont
        }

        // A new adapter is built on every open, so the selection marks are recomputed from
        // styleBuilder each time.
        val fontsAdapter = FontsAdapter(fonts)
        mBinding.fontsDialog.fontsRecyclerView.adapter = fontsAdapter


    }

    private fun displayColorFrame() {
        resetViews()
        mBinding.imgTxtClr.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        // isBg is set before the palette is fetched and before the seek bar is moved at the end,
        // so both the colors and the opacity callback target the text.
        isBg = false
        mBinding.colorsFrame.visibility = View.VISIBLE
        mBinding.colorsRecyclerView.layoutManager = LinearLayoutManager(
            ctx,
            LinearLayoutManager.HORIZONTAL, false)
        mBinding.colorsRecyclerView.itemAnimator = null

        //For Colors

        val colorsData = ResourceUtils(ctx).getColorModel(isBg)

        if (isBg) {
            for (colorsViewModel in colorsData) {
                // Entries without data are skipped and keep their default selection state.
                if (colorsViewModel.data != null)
                    colorsViewModel.data!!.isSelected = colorsViewModel.data!!.color == styleBuilder.getBackgroundColor()
            }
        } else {
            for (colorsViewModel in colorsData) {
                if (colorsViewModel.data != null) {
                    try {
                        colorsViewModel.data!!.isSelected = colorsViewModel.data!!.color == styleBuilder.getTextColor()
                    } catch (ex: Exception) {
                        MLog.e("colorpicker error for code", colorsViewModel.data!!.color.toString())
                    }
                }
            }
        }
        val colorsAdapter = ColorsAdapter(colorsData, isBg)
        mBinding.colorsRecyclerView.adapter = colorsAdapter
        mBinding.limit.setText("${styleBuilder.getTextOpacity()}")
        // Setting progress programmatically fires onProgressChanged when the value changes, which
        // sends the stored text opacity back to the activity with isBg false.
        mBinding.seekBar.progress = styleBuilder.getTextOpacity()
    }

    private fun displayBgFrame() {
        resetViews()
        // The background icon is highlighted by swapping its drawable, not by a tint; resetViews
        // swaps it back.
        mBinding.imgTxtBg.setImageResource(R.drawable.ic_bg_color_selected)
        // isBg becomes true here, so the progress set at the end of this method is sent to the
        // activity as a background opacity change.
        isBg = true
        mBinding.colorsFrame.visibility = View.VISIBLE
        mBinding.colorsRecyclerView.layoutManager = LinearLayoutManager(
            ctx,
            LinearLayoutManager.HORIZONTAL, false)
        mBinding.colorsRecyclerView.itemAnimator = null

        //For Colors

        val colorsData = ResourceUtils(ctx).getColorModel(isBg)

        if (isBg) {
            for (colorsViewModel in colorsData) {
                if (colorsViewModel.data != null)
                    colorsViewModel.data!!.isSelected = colorsViewModel.data!!.color == styleBuilder.getBackgroundColor()
            }
        } else {
            for (colorsViewModel in colorsData) {
                if (colorsViewModel.data != null) {
                    try {
                        colorsViewModel.data!!.isSelected = colorsViewModel.data!!.color == styleBuilder.getTextColor()
                    } catch (ex: Exception) {
                        MLog.e("colorpicker error for code", colorsViewModel.data!!.color.toString())
                    }
                }
            }
        }
        val colorsAdapter = ColorsAdapter(colorsData, isBg)
        mBinding.colorsRecyclerView.adapter = colorsAdapter
        mBinding.limit.setText("${styleBuilder.getBackgroundOpacity()}")
        // Restores the bar to the builder's background opacity; the listener forwards it only when
        // txtVw has a background.
        mBinding.seekBar.progress = styleBuilder.getBackgroundOpacity()

    }

    private fun displaySpacingFrame() {
        resetViews()
        mBinding.imgTxtSpacing.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        mBinding.spacingFrame.visibility = View.VISIBLE
        // Multiplying by 10 reverses the listener's 0.1 scale, so 1.5 becomes progress 15; these
        // assignments can fire the spacing listeners' change callbacks.
        mBinding.charSpacingSeekBar.progress = (styleBuilder.getCharSpacing() * 10).toInt()
        // toInt drops the fraction, so a line spacing of 80.6 puts the bar at 80.
        mBinding.lineSpacingSeekBar.progress = styleBuilder.getLineSpacing().toInt()
        mBinding.charLimit.setText("${styleBuilder.getCharSpacing()}")
        mBinding.lineLimit.setText("${styleBuilder.getLineSpacing()}")
    }

    private fun displayAlignmentFrame() {
        resetViews()
        mBinding.alignmentFrame.visibility = View.VISIBLE
        mBinding.imgTxtAlign.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        // Only START and END are matched; any other gravity, including LEFT or RIGHT, falls to
        // center.
        when (styleBuilder.getTextAlignment()) {
            // The select helpers also call onTextAlignmentSelected, so opening this frame sends
            // the current alignment back to the activity.
            Gravity.START -> onAlignLeftSelected()
            Gravity.END -> onAlignRightSelected()
            else -> onAlignCenterSelected()
        }
    }

    private fun onAlignLeftSelected() {
        // Tints all three alignment icons white before one is highlighted, so only one looks
        // selected.
        resetAlignmentView()
        mBinding.imgAlignLeft.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        (ctx as ImageEditorActivity).onTextAlignmentSelected(Gravity.START)
    }

    private fun onAlignCenterSelected() {
        resetAlignmentView()
        mBinding.imgAlignCenter.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        (ctx as ImageEditorActivity).onTextAlignmentSelected(Gravity.CENTER)
    }

    private fun onAlignRightSelected() {
        resetAlignmentView()
        mBinding.imgAlignRight.setColorFilter(ContextCompat.getColor(ctx, R.color.app_yellow_fade))
        (ctx as ImageEditorActivity).onTextAlignmentSelected(Gravity.END)
    }

    /**
     * Used by all three alignment handlers.
     */
    private fun resetAlignmentView() {
        mBinding.imgAlignCenter.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgAlignLeft.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgAlignRight.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
    }

    /**
     * Hides all four frames and restores every toolbar icon to its unselected look before a
     * display method shows its own frame.
     */
    private fun resetViews() {
        mBinding.fontsFrame.visibility = View.GONE
        mBinding.colorsFrame.visibility = View.GONE
        mBinding.alignmentFrame.visibility = View.GONE
        mBinding.spacingFrame.visibility = View.GONE
        mBinding.imgFont.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgTxtClr.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgTxtBg.setImageResource(R.drawable.ic_bg_color)
        mBinding.imgTxtSpacing.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        mBinding.imgTxtAlign.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
    }
}
