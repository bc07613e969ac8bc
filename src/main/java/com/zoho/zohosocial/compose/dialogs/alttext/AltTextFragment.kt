/*
 * Shows a full-height bottom sheet where the user enters alt text, up to 500 characters, and
 * stores it in the activity-scoped ComposeViewModel. onViewCreated reads the saved text from that
 * shared view model, fills the field and picks an Add or Update label, then wires the listeners.
 * The text watcher shows or hides the limit error and then calls setSaveEnabledState, which reads
 * that error's visibility, so the error must be set first. onCreateDialog makes the sheet expanded
 * and fixed in place once it is shown.
 */
package com.zoho.zohosocial.compose.dialogs.alttext

import android.app.Activity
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.customthumbnail.CustomThumbnailSupportedChannelsAdapter
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.FragmentAltTextBinding

class AltTextFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentAltTextBinding
    private var altText = ""
    private var actvty: Activity? = null
    private lateinit var mComposeViewModel: ComposeViewModel
    lateinit var ctx: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentAltTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvty = activity
        // If the "ALTTEXTCHANNELS" argument is missing, the list is empty, so the Pinterest branch
        // below never runs and the channel strip shows nothing.
        val selectedChannels = arguments?.getIntegerArrayList("ALTTEXTCHANNELS") ?: arrayListOf()
        // Scoping to the activity lets other screens of the same activity share altText and
        // pinOptions.
        mComposeViewModel = ViewModelProvider(requireActivity())[ComposeViewModel::class.java]
        // The field keeps the text as it was on opening, and setSaveEnabledState compares against
        // it in update mode.
        altText = mComposeViewModel.altText
        if (altText.isNotEmpty()) {
            mBinding.txtAltText.setText(altText)
            mBinding.add.text = ctx.resources.getString(R.string.action_update)
        } else {
            mBinding.add.text = ctx.resources.getString(R.string.action_add)
        }

        mBinding.txtAltText.requestFocus()

        // Runs once before any typing, so an empty field in add mode starts with the button
        // disabled.
        setSaveEnabledState()


        mBinding.add.setOnClickListener {
            val enteredText = mBinding.txtAltText.text.toString()
            mComposeViewModel.altText = enteredText
            // Post option 1 is switched on only for non-empty text, so saving an empty string
            // clears it.
            mComposeViewModel.updatePostOption(1, enteredText.isNotEmpty())
            val pinOptions = mComposeViewModel.pinOptions
            // Pinterest alt text is copied only while it is still empty, so a value already set
            // for Pinterest is kept.
            if (selectedChannels.contains(NetworkObject.PINTEREST_USER) && pinOptions.altText.isEmpty()) {
                pinOptions.altText = enteredText
                mComposeViewModel.pinOptions = pinOptions
                mComposeViewModel.updatePostOption(5, pinOptions.altText.isNotEmpty())
            }
            dismiss()
        }

        mBinding.closeFrame.setOnClickListener {
            dismiss()
        }

        mBinding.txtAltText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // At 501 characters the error shows and the button is disabled. At 500 or fewer
                // the error is hidden.
                if (s.length > 500) {
                    mBinding.limitError.visibility = View.VISIBLE
                    setSaveEnabledState()
                } else {
                    mBinding.limitError.visibility = View.GONE
                    setSaveEnabledState()
                }
            }
        })

        mBinding.channelsRecyclerView.layoutManager =
            LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        val customThumbnailSupportedChannelsAdapter =
            CustomThumbnailSupportedChannelsAdapter(selectedChannels)
        mBinding.channelsRecyclerView.adapter = customThumbnailSupportedChannelsAdapter

        mBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.add.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.txtAltText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.limitError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    private fun setSaveEnabledState() {
        // Any label other than "Update" counts as add mode. There the trimmed text must be
        // non-empty with no limit error, so input of only spaces keeps the button off.
        if (mBinding.add.text != "Update") {
            mBinding.add.isEnabled = mBinding.txtAltText.text?.trim()
                ?.isNotEmpty() == true && mBinding.limitError.visibility != View.VISIBLE
        } else {
            // In update mode the only rule is that the text must differ from the value at opening.
            // For example, clearing "cat" to "" enables the button, so the user can remove the alt
            // text.
            mBinding.add.isEnabled =
                mBinding.limitError.visibility != View.VISIBLE && mBinding.txtAltText.text.toString() != altText
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet view is looked up only after the dialog is shown, when it exists. The null
        // check skips resizing if it is absent.
        dialog.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val params = bottomSheet.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = params
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Turning off dragging and skipping the collapsed state keep the sheet fully open
                // until closeFrame or a save dismisses it.
                behavior.isDraggable = false
            }
        }
        // Clearing the dim flag leaves the screen behind the sheet undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

}
