/*
 * Shows one message string in a full-width dialog with a transparent background and a dismiss
 * button. onCreate inflates the binding and sizes the window to screen width and content height.
 * It then applies the semibold font to the message and the button and sets the message text.
 */
package com.zoho.zohosocial.compose.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogComposePublishMessageBinding

class PostStatusDialog(var ctx: Context, var message: String) : Dialog(ctx) {


    private lateinit var mBinding: DialogComposePublishMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DialogComposePublishMessageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Keeps the window transparent and copies its attributes so that only width and height
        // change.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        mBinding.dismiss.setOnClickListener { dismiss() }

        mBinding.dMessage.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        mBinding.dismiss.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

        // The message is read only once here, so reassigning it after the dialog is created does
        // not update the shown text.
        mBinding.dMessage.text = message

    }
}
