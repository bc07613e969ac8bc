/*
 * Shows a bottom sheet that offers the camera or the gallery as a media source and reports the
 * user's pick to a registered CallBack as an Actions code. The host must call setCallBack before
 * the user taps, or a tap only closes the sheet. Both rows share one listener class, which maps
 * the clicked view's id to CAMERA or GALLERY and then dismisses the sheet.
 */
package com.zoho.zohosocial.imagepicker

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentChooseMediaBinding

class ChooseMediaFragment : BottomSheetDialogFragment() {
    private lateinit var ctx: Context
    /**
     * Stays null until setCallBack is called, so the safe calls in MediaOnClick skip reporting in
     * that case.
     */
    private var callBack: CallBack? = null
    private lateinit var mBinding: FragmentChooseMediaBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        ctx = inflater.context
        mBinding = FragmentChooseMediaBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ColorDrawable(0) is fully transparent, so the dialog window paints nothing behind the
        // inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        mBinding.tvCamera.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tvGallery.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.chooseFromCamera.setOnClickListener(MediaOnClick())
        mBinding.chooseFromGallery.setOnClickListener(MediaOnClick())
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    object Actions {
        const val CAMERA = 1
        const val GALLERY = 2
    }

    interface CallBack {
        fun onClicked(action: Int)
    }

    inner class MediaOnClick : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.chooseFromCamera -> callBack?.onClicked(Actions.CAMERA)
                R.id.chooseFromGallery -> callBack?.onClicked(Actions.GALLERY)
            }
            // Dismissal runs after the callback for any clicked view, even one whose id matches
            // neither row.
            dismiss()
        }

    }
}
