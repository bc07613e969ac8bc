/*
 * Shows a modal dialog telling the user a format is not supported, with one OK button that closes
 * it and custom fonts set on its title, message and button.
 */
package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogUnsupportedFormatBinding

class UnsupportedFormatDialog(ctx: Context): Dialog(ctx) {

    var ctx = ctx
    private lateinit var mBinding: DialogUnsupportedFormatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogUnsupportedFormatBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // A color value of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        window?.setBackgroundDrawable(ColorDrawable(0))
        mBinding.ok.setOnClickListener {
            dismiss()
        }
        mBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.ok.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

}
