/*
 * Shows a bottom sheet where the user picks a call-to-action button type and link for a post, and
 * saves the choice back to the activity-scoped ComposeViewModel. onViewCreated copies the saved
 * gmbCTAData into ctaType and gmbLink, checks the matching radio button, then attaches listeners.
 * Each text or selection change calls setDoneEnabledState, which compares the current state with
 * those saved values. On Done, getSelectedType turns the checked radio's label into a type, and
 * the fragment writes a new GmbCTA and calls updatePostOption before dismissing. onCreateDialog
 * opens the sheet full height, expanded and not draggable.
 */
package com.zoho.zohosocial.compose.dialogs.gmbbutton

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.GMBButtonTypes
import com.zoho.zohosocial.compose.data.postoptions.GmbCTA
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.FragmentGmbButtonBinding

class GMBButtonFragment : BottomSheetDialogFragment() {

    private lateinit var ctx: Context
    private lateinit var mBinding: FragmentGmbButtonBinding
    private lateinit var mComposeViewModel: ComposeViewModel

    /**
     * Saved values read from the view model; setDoneEnabledState uses them as the baseline to
     * decide whether anything changed.
     */
    private var ctaType = GMBButtonTypes.NONE
    private var gmbLink: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentGmbButtonBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this sheet reads and writes the same instance the compose
        // screen holds.
        mComposeViewModel = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java)
        val gmbCTAData = mComposeViewModel.gmbCTAData
        ctaType = gmbCTAData.ctaType
        gmbLink = gmbCTAData.gmbLink
        mBinding.linkEditText.setText(gmbLink)
        initButtonSelection()
        // With the seeded values unchanged, selection and link equal the baseline, so Done starts
        // disabled.
        setDoneEnabledState(mBinding.linkEditText.text.toString())
        mBinding.done.setOnClickListener {
            // ctaType is overwritten with the current selection before saving, so it becomes the
            // stored type.
            ctaType = getSelectedType()
            if (mBinding.done.isEnabled) {
                // NONE is saved as "no button added", and that flag is passed both into GmbCTA and
                // to updatePostOption.
                val isGMBCtaAdded = !(ctaType == GMBButtonTypes.NONE)
                val gmbCta = GmbCTA(ctaType, mBinding.linkEditText.text.toString(), isGMBCtaAdded)
                mComposeViewModel.gmbCTAData = gmbCta
                mComposeViewModel.updatePostOption(4, isGMBCtaAdded)
                dismiss()
            }
        }
        mBinding.linkEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Posted so the scroll runs after the edit has been laid out, keeping the field
                // and error text in view.
                mBinding.scrollView.post {
                    mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The error uses INVISIBLE rather than GONE, so showing or hiding it does not
                // shift the layout; empty text hides both the clear icon and the error.
                if(s != null && s.isNotEmpty()) {
                    mBinding.closeLink.visibility = View.VISIBLE
                    if(Patterns.WEB_URL.matcher(s).matches()) {
                        mBinding.linkError.visibility = View.INVISIBLE
                    } else {
                        mBinding.linkError.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.closeLink.visibility = View.GONE
                    mBinding.linkError.visibility = View.INVISIBLE
                }
                setDoneEnabledState(s?.toString())
            }
        })
        mBinding.closeLink.setOnClickListener {
            // Clearing the text fires the watcher, which hides this icon and recomputes Done.
            mBinding.linkEditText.setText("")
        }
        mBinding.closeFrame.setOnClickListener {
            dismiss()
        }
        // setDoneEnabledState reads the checked id itself, so it already sees the newly checked
        // button here.
        mBinding.rgButtonSelection?.setOnCheckedChangeListener { _, _ ->
            setDoneEnabledState(mBinding.linkEditText.text.toString())
            // rbOption6 is the button initButtonSelection checks for NONE; clearing the link fires
            // the watcher, which recomputes Done again with an empty link.
            if(mBinding.rbOption6.isChecked) {
                mBinding.llLinkFrame.visibility = View.GONE
                mBinding.linkEditText.text.clear()
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mBinding.linkEditText.windowToken, 0)
            } else {
                mBinding.llLinkFrame.visibility = View.VISIBLE
                if (!mBinding.linkEditText.hasFocus()) {
                    mBinding.linkEditText.requestFocus()
                    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(mBinding.linkEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        mBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.typeLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.done.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.linkLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.linkEditText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        mBinding.rbOption1.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rbOption2.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rbOption3.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rbOption4.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rbOption5.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's theme so the sheet keeps its configured style.
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Runs once the dialog is shown, when the sheet's container can be looked up by its
        // material id.
        dialog.setOnShowListener { it ->
            val d = it as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val params = bottomSheet.layoutParams
                // MATCH_PARENT makes the sheet fill the screen; with skipCollapsed and
                // STATE_EXPANDED it opens fully, and with dragging off it closes only through
                // closeFrame or Done.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = params
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
        // Removes the dim over the content behind the sheet.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    /**
     * Maps the checked radio button to a type by comparing its label with the five string
     * resources in order; a label that matches none of them yields NONE.
     */
    private fun getSelectedType() : Int {
        var type = GMBButtonTypes.NONE
        val selectedId = mBinding.rgButtonSelection.checkedRadioButtonId
        val selectedRadioButton = mBinding.rgButtonSelection.findViewById<RadioButton>(selectedId)
        val selectedText = selectedRadioButton.text.toString()
        if(selectedText == getString(com.zoho.zohosocial.R.string.gmb_cta_button1)) {
            type = GMBButtonTypes.LEARN_MORE
        } else if(selectedText == getString(com.zoho.zohosocial.R.string.gmb_cta_button2)) {
            type = GMBButtonTypes.SIGN_UP
        } else if(selectedText == getString(com.zoho.zohosocial.R.string.gmb_cta_button3)) {
            type = GMBButtonTypes.ORDER_ONLINE
        } else if(selectedText == getString(com.zoho.zohosocial.R.string.gmb_cta_button4)) {
            type = GMBButtonTypes.BOOK
        } else if(selectedText == getString(com.zoho.zohosocial.R.string.gmb_cta_button5)) {
            type = GMBButtonTypes.BUY
        }
        return type
    }

    /**
     * Mirrors getSelectedType in reverse; any ctaType other than the five named types checks
     * rbOption6.
     */
    private fun initButtonSelection() {
        if (ctaType == GMBButtonTypes.LEARN_MORE) {
            mBinding.rbOption1.isChecked = true
        } else if (ctaType == GMBButtonTypes.SIGN_UP) {
            mBinding.rbOption2.isChecked = true
        } else if (ctaType == GMBButtonTypes.ORDER_ONLINE) {
            mBinding.rbOption3.isChecked = true
        } else if (ctaType == GMBButtonTypes.BOOK) {
            mBinding.rbOption4.isChecked = true
        } else if (ctaType == GMBButtonTypes.BUY) {
            mBinding.rbOption5.isChecked = true
        } else {
            mBinding.rbOption6.isChecked = true
        }
        // The checked-change listener is attached after this runs, so link visibility and the
        // keyboard are set here for the initial state.
        mBinding.llLinkFrame.visibility = if(mBinding.rbOption6.isChecked) View.GONE else View.VISIBLE
        if(mBinding.llLinkFrame.visibility == View.VISIBLE && !mBinding.linkEditText.hasFocus()) {
            mBinding.linkEditText.requestFocus()
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard only as a hint, so the system may decline to
            // show it.
            imm.showSoftInput(mBinding.linkEditText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.linkEditText.windowToken, 0)
        }
    }

    // Done is enabled only when the selection or link differs from the saved one and
    // either no button is chosen or a button with a valid URL is chosen.
    private fun setDoneEnabledState(link: String?) {
        val selectedType = getSelectedType()
        // isEdited holds when both the selection and the link equal the saved values.
        val isEdited = ctaType == selectedType && gmbLink == link
        val isValidTypeAndLink = link != null && Patterns.WEB_URL.matcher(link).matches() && selectedType != GMBButtonTypes.NONE
        val isCtaNone = selectedType == GMBButtonTypes.NONE
        // Example: saved NONE with an empty link, user checks rbOption1 and types a link WEB_URL
        // matches, so isEdited is false, isValidTypeAndLink is true and Done is enabled; with a
        // link WEB_URL rejects, both checks fail and Done is disabled.
        val isEnabled = (!isEdited && (isCtaNone || isValidTypeAndLink))
        mBinding.done.isEnabled = isEnabled
    }
}
