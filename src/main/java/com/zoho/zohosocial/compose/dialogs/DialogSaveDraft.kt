/*
 * Shows a modal yes/no dialog asking whether to save as a draft, using the draft layout at 80% of
 * the screen width over a transparent background. Yes runs onYesPressed and then dismisses; No
 * dismisses and then runs onNoPressed.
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
import com.zoho.zohosocial.databinding.DialogDraftBinding

class DialogSaveDraft(
    var ctx: Context,
    var onYesPressed: () -> Unit,
    var onNoPressed: () -> Unit
) : Dialog(ctx) {

    private lateinit var mBinding: DialogDraftBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DialogDraftBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Starts from the existing window attributes and replaces the width and height; the height
        // follows the content. The width comes from the system display and is truncated by integer
        // math, so 1001 pixels gives 80080/100 = 800.
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window?.attributes)
            width = (Resources.getSystem().displayMetrics.widthPixels*80/100)
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = layoutParams

        mBinding.drafttitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        mBinding.drafttitle.text = ctx.resources.getString(R.string.dialog_title_save_as_draft)
        mBinding.message.text = ctx.resources.getString(R.string.dialog_description_save_as_draft)

        // Yes calls back first and dismisses afterward.
        mBinding.yes.setOnClickListener {
            onYesPressed()
            dismiss()
        }

        // No dismisses first, so the callback runs after the dialog has already started closing.
        mBinding.no.setOnClickListener {
            dismiss()
            onNoPressed()
        }
    }
}
