/*
 * Shows a dialog asking whether to keep editing a draft, with a message that says "story" when the
 * host context is ComposeStoryActivity and "post" otherwise. The yes button only closes the
 * dialog. The no button closes it and then runs the caller's onNoPressed callback.
 */
package com.zoho.zohosocial.compose.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.DialogDraftContinueEditingBinding

class DraftContinueDialog(var ctx: Context, var onNoPressed: () -> Unit) :
    Dialog(ctx) {
    private lateinit var mBinding: DialogDraftContinueEditingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogDraftContinueEditingBinding.inflate(layoutInflater)
        // The resource string is formatted with the word chosen here, so one text serves both
        // compose screens.
        mBinding.message.text =
            ctx.resources.getString(
                R.string.dialog_description_continue_editing,
                if (ctx is ComposeStoryActivity) "story" else "post"
            )
        setContentView(
            mBinding.root
        )
        // With a transparent window background, the layout's own background shows instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        // Copying the current attributes keeps the other window settings; only the size is
        // overridden, so a 1080-pixel-wide screen gives a width of 864.
        lp.copyFrom(window?.attributes)
        // dialog takes 80% of the screen width
        lp.width = Resources.getSystem().displayMetrics.widthPixels * 80 / 100
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        mBinding.drafttitle.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mBinding.message.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.no.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.yes.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.yes.setOnClickListener { dismiss() }
        // The dialog is dismissed before the callback runs, so onNoPressed always runs with the
        // dialog already closed.
        mBinding.no.setOnClickListener {
            dismiss()
            onNoPressed()
        }
    }
}
