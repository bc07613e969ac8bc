/*
 * Shows a non-cancellable error dialog with a title, a message and a single action button whose
 * label the caller supplies. Tapping the action notifies the listener if one is set, then
 * dismisses the dialog. setCallBack returns the dialog itself, so it can be chained before show().
 */
package com.zoho.zohosocial.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogNetworkFailureBinding

class NetworkFailureDialog(var ctx: Context, var title: String, var message: String,
                           var actionName: String) : Dialog(ctx)
{

    /**
     * Nullable so that the action button still dismisses the dialog when no callback was set.
     */
    private var listener: CallBack? = null

    private lateinit var mBinding: DialogNetworkFailureBinding

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        mBinding = DialogNetworkFailureBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mBinding.tvTitle.text = title
        mBinding.tvMessage.text = message
        mBinding.tvRetry.text =  actionName

        mBinding.tvRetry.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            listener?.onRetry()
            this.dismiss()
        }

        mBinding.tvTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.tvMessage.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tvRetry.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    fun setCallBack(listener : CallBack): NetworkFailureDialog
    {
        this.listener = listener
        return this
    }

    interface CallBack
    {
        fun onRetry()
    }
}
