/*
 * Bottom sheet offering a delete action for one monitor column passed in its arguments.
 * onCreateView inflates the layout through view binding and keeps the inflater's context, which
 * onViewCreated then uses for the font lookup, so onCreateView must run before onViewCreated.
 * Tapping the delete frame hands the column to the hosting MonitorCardsActivity and closes the
 * sheet.
 */
package com.zoho.zohosocial.monitor.monitorcards.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentMonitorCardMoreMenuBinding
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

class MonitorCardOptionsFragment:BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentMonitorCardMoreMenuBinding
    lateinit var ctx: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        ctx = inflater.context
        mBinding = FragmentMonitorCardMoreMenuBinding.inflate(inflater, container, false)
        return mBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let{ it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

        var columnObj:MonitorCardsModel? = arguments?.getParcelable<MonitorCardsModel>("MONITORCOLUMN")
        // If there is no column under the MONITORCOLUMN key, the sheet dismisses itself at once
        // and the delete frame gets no click listener.
        columnObj?.let {
            mBinding.monitorCardDeleteFrame.setOnClickListener {
                (activity as? MonitorCardsActivity)?.deleteMonitorColumn(columnObj)
                dialog?.dismiss()
            }
        } ?: dialog?.dismiss()
        mBinding.monitorCardDelete.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
    }

}
