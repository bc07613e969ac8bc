/*
 * Shows a modal that cannot be dismissed by the user, with a text message in a semibold font over
 * a transparent window background. The layout is inflated in onCreate, so the message is applied
 * when the dialog is first shown.
 */
package com.zoho.zohosocial.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogLoadingBinding

class LoadingDialog(var ctx :Context ,var message :String) : Dialog(ctx)
{
    private lateinit var mBinding: DialogLoadingBinding
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        mBinding = DialogLoadingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither back press nor outside taps close it, so the caller has to dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mBinding.messageLabel.text = message
        mBinding.messageLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
