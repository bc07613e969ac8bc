/*
 * Shows a bottom sheet of fixed instructions about enabling location, whose only action is a done
 * button that closes it. onCreateView inflates the layout and saves the inflater's context in ctx;
 * onViewCreated, which runs after it, relies on both ctx and mBinding being set to attach the
 * click handler and apply fonts.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentXEnableLocationInstructionBinding

class XEnableLocationInstructionFragment : BottomSheetDialogFragment() {

    lateinit var ctx: Context
    lateinit var mBinding: FragmentXEnableLocationInstructionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context

        mBinding = FragmentXEnableLocationInstructionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the done frame only dismisses the sheet; nothing is reported back to the caller.
        mBinding.doneFrame.setOnClickListener { dismiss() }

        // Fonts are set in code: bold for the header, semibold for the description and all four
        // instructions, regular for the steps and the done label.
        mBinding.txtHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.txtDescription.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtSteps.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtInstruction1.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtInstruction2.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtInstruction3.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtInstruction4.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.doneLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
}
