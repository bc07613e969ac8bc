/*
 * Runs a bottom sheet where the user edits a Pinterest post's title, source link and alt text,
 * kept in the activity-scoped ComposeViewModel. onViewCreated loads the saved pinOptions into the
 * fields, labels the button Add or Update, and attaches text watchers. Each watcher sets its error
 * view's visibility and then recomputes whether any field has content, which in turn sets whether
 * the button is enabled. Pressing the button writes a new PinterestPostOptions back to the view
 * model, reports its isEnabled() result through updatePostOption, and dismisses. onCreateDialog
 * makes the sheet full height, expanded and not draggable.
 */
package com.zoho.zohosocial.compose.dialogs.pinterestOptions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.network.api.URLUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.PinterestPostOptions
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.FragmentPinterestOptionBinding

class PinterestOptionFragment  : BottomSheetDialogFragment() {
    private lateinit var mComposeViewModel: ComposeViewModel
    /**
     * True when at least one field has content. It starts from the loaded options and is then
     * recomputed from trimmed text on every edit.
     */
    var pinterestOptionsSelected = false
    lateinit var ctx: Context
    lateinit var mBinding: FragmentPinterestOptionBinding
    /**
     * Hold the values loaded from the view model. In Update mode, setSaveEnabledState compares the
     * live text against them, so the button stays disabled until something differs. The click
     * handler overwrites them.
     */
    var title = ""
    var src = ""
    var altText = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Kept for string and font lookups in onViewCreated, so it must be set before that runs.
        ctx = inflater.context
        mBinding = FragmentPinterestOptionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to requireActivity() gives this sheet the same ComposeViewModel instance as
        // anything else scoped to that activity, so writes to pinOptions are visible there.
        mComposeViewModel = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java)
        val options = mComposeViewModel.pinOptions
        title = options.title
        src = options.src
        altText = options.altText

        // Only non-empty values are set, so blank fields keep their layout defaults.
        if (title.isNotEmpty()) mBinding.txtTitleContent.setText(title)
        if (src.isNotEmpty()) mBinding.txtSourceContent.setText(src)
        if (altText.isNotEmpty()) mBinding.txtAltTextContent.setText(altText)

        // Computed from the loaded values because the watchers are not attached yet. The setText
        // calls above therefore trigger neither the error checks nor this state.
        pinterestOptionsSelected = title.isNotEmpty() || src.isNotEmpty() || altText.isNotEmpty()
        mBinding.txtTitleContent.requestFocus()
        if (pinterestOptionsSelected) {
            mBinding.txtAdd.text = ctx.resources.getString(R.string.action_update)
        } else {
            mBinding.txtAdd.text = ctx.resources.getString(R.string.action_add)
        }
        // Runs after the label is chosen, because setSaveEnabledState branches on the button text.
        setSaveEnabledState()
        mBinding.txtAdd.setOnClickListener {
            // An empty field is stored as an empty string. The text is stored untrimmed.
            title = if (mBinding.txtTitleContent.text.isNotEmpty()) mBinding.txtTitleContent.text.toString() else ""

            src = if (mBinding.txtSourceContent.text.isNotEmpty()) mBinding.txtSourceContent.text.toString() else ""
            altText = if (mBinding.txtAltTextContent.text.isNotEmpty()) mBinding.txtAltTextContent.text.toString() else ""
            val pinterestPostOptions = PinterestPostOptions(title, src, altText)
            val pinterestOptionSelected = pinterestPostOptions.isEnabled()
            mComposeViewModel.pinOptions = pinterestPostOptions
            // The options are assigned first, then the view model gets 5 together with the
            // isEnabled() result of the new options.
            mComposeViewModel.updatePostOption(5, pinterestOptionSelected)
            dismiss()
        }

        mBinding.closeFrame.setOnClickListener {
            dismiss()
        }
        mBinding.txtTitleContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The limit is more than 100 characters, so exactly 100 is accepted and 101 shows
                // the error.
                if (s.length > 100) {
                    mBinding.titleLimitError.visibility = View.VISIBLE
                } else {
                    mBinding.titleLimitError.visibility = View.GONE
                }
                // Visibility is updated before this call because setSaveEnabledState reads the
                // error views' visibility.
                setPinterestOptionsSelectedState()
            }
        })
        mBinding.txtAltTextContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The limit is more than 500 characters, so exactly 500 is accepted and 501 shows
                // the error.
                if (s.length > 500) {
                    mBinding.altTxtLimitError.visibility = View.VISIBLE
                } else {
                    mBinding.altTxtLimitError.visibility = View.GONE
                }
                setPinterestOptionsSelectedState()
            }
        })
        mBinding.txtSourceContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An empty source counts as valid. Any other text must pass URLUtil.isValidURL to
                // hide the error.
                if (s.isEmpty() || (s.isNotEmpty() && URLUtil.isValidURL(s.toString()))) {
                    mBinding.linkError.visibility = View.GONE
                }
                else {
                    mBinding.linkError.visibility = View.VISIBLE
                }
                setPinterestOptionsSelectedState()
            }
        })

        mBinding.txtSourceContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtAltTextContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtTitleContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)


        mBinding.txtSource.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtAltText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtAdd.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.txtHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.titleLimitError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.altTxtLimitError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.linkError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

    private fun setSaveEnabledState() {
        // In Update mode the button is disabled if any error is visible, or if all three fields
        // still equal the loaded values. Because && binds tighter than ||, the three equality
        // checks form one group. For example, a loaded title "A" edited to "B" with no errors
        // enables the button. In the other mode, at least one non-blank field and no visible error
        // are required.
        mBinding.txtAdd.isEnabled = if (mBinding.txtAdd.text == "Update")
            !(mBinding.linkError.visibility == View.VISIBLE ||
                    mBinding.titleLimitError.visibility == View.VISIBLE ||
                    mBinding.altTxtLimitError.visibility ==  View.VISIBLE ||
                    mBinding.txtTitleContent.text.toString() == title &&
                    mBinding.txtSourceContent.text.toString() == src &&
                    mBinding.txtAltTextContent.text.toString() == altText)
        else
            pinterestOptionsSelected &&
                    !(mBinding.linkError.visibility == View.VISIBLE ||
                            mBinding.titleLimitError.visibility == View.VISIBLE ||
                            mBinding.altTxtLimitError.visibility ==  View.VISIBLE)

    }

    private fun setPinterestOptionsSelectedState() {
        // Trimming makes whitespace-only fields count as empty.
        pinterestOptionsSelected = mBinding.txtTitleContent.text.trim().isNotEmpty() ||
                mBinding.txtSourceContent.text.trim().isNotEmpty() ||
                mBinding.txtAltTextContent.text.trim().isNotEmpty()
        setSaveEnabledState()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme makes the dialog use this fragment's theme.
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container is looked up by id when the dialog is shown. If it is not found, the
        // sheet keeps its default sizing and behavior.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val bottomSheetBehavior: BottomSheetBehavior<*> =
                        BottomSheetBehavior.from<View>(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                // The container must be set to MATCH_PARENT for the sheet to fill the screen;
                // expanding alone does not change its height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                // Skipping the collapsed state, expanding, and turning dragging off together keep
                // the sheet open at full height so a drag cannot pull it down.
                bottomSheetBehavior.skipCollapsed = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.isDraggable = false
            }
        }
        // Removes the dimmed backdrop behind the sheet.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

}
