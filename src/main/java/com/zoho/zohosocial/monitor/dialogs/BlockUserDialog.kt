/*
 * A confirmation dialog for blocking a user: when created it inflates its layout through view
 * binding, clears the window background, sets fonts on its title, message and both buttons, and
 * maps each button tap to one of the two callbacks the caller supplies.
 */
package com.zoho.zohosocial.monitor.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogBlockUserBinding

class BlockUserDialog(
    var ctx: Context,
    var onBlockPressed: () -> Unit,
    var onCancelPressed: () -> Unit
) : Dialog(ctx) {
    /**
     * Assigned only in onCreate, so any access before the dialog is first shown throws.
     */
    private lateinit var mBinding: DialogBlockUserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogBlockUserBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A transparent window leaves only the inflated layout visible, without the default dialog
        // background behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.tvTitle.apply {
            typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        }
        mBinding.message.apply {
            typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
        mBinding.no.apply {
            typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
        mBinding.yes.apply {
            typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
        mBinding.yes.setOnClickListener {
            // Dismissing before invoking the callback means the callback runs with this dialog
            // already closing.
            dismiss()
            onBlockPressed.invoke()
        }
        mBinding.no.setOnClickListener {
            dismiss()
            onCancelPressed.invoke()
        }
    }
}
