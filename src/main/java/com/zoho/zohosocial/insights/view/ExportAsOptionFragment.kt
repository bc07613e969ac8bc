/*
 * Shows a bottom sheet offering export as PDF or PNG, reports the chosen format through a
 * registered callback, then closes itself. onCreateView inflates the layout and stores the
 * context, which onViewCreated then uses to set fonts and attach one shared click handler to both
 * rows. Without setCallBack, a tap still closes the sheet but reports nothing.
 */
package com.zoho.zohosocial.insights.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentExportOptionsBinding

class ExportAsOptionFragment : BottomSheetDialogFragment() {

    private lateinit var ctx: Context
    private lateinit var mBinding: FragmentExportOptionsBinding

    object Actions {
        const val PDF = "pdf"
        const val PNG = "png"
    }

    interface CallBack {
        fun onClicked(format : String)
    }

    /**
     * Stays null until setCallBack runs, so each report goes through a safe call.
     */
    private var callBack : CallBack? = null

    inner class MediaOnClick : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.choosePDF -> {
                    callBack?.onClicked(Actions.PDF)
                }
                R.id.choosePNG -> {
                    callBack?.onClicked(Actions.PNG)
                }
            }
            // Runs after the callback returns, so the listener gets the format before the sheet
            // closes.
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept here because onViewCreated reads ctx to load typefaces.
        ctx = inflater.context
        mBinding = FragmentExportOptionsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.apply {
            tvPDF.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
            tvPNG.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]

            choosePDF.setOnClickListener(MediaOnClick())
            choosePNG.setOnClickListener(MediaOnClick())
        }
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }
}
