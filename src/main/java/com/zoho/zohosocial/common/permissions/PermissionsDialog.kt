/*
 * A dialog that explains why a permission is needed and sends the user to the app's system details
 * screen, where permissions can be granted by hand. Its only caller input is the message text; the
 * title is never set in code, so it shows whatever the layout holds. The settings button launches
 * the system screen and then dismisses, while the dismiss button only closes the dialog.
 */
package com.zoho.zohosocial.common.permissions

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogPermissionsBinding

@SuppressLint("SetTextI18n")
class PermissionsDialog(
    var ctx: Context,
    var msg: String
) : Dialog(ctx) {

    lateinit var mBinding: DialogPermissionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogPermissionsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.message.text = msg

        mBinding.dismiss.setOnClickListener {
            dismiss()
        }

        mBinding.settings.setOnClickListener {
            // The "package:" URI tells the system settings screen whose details page to open; here
            // it is a fixed literal rather than a value read from ctx.
            val intent = Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.zoho.zohosocial")
            )
            ctx.startActivity(intent)
            // Dismissed after launching, so the dialog is gone when the user comes back from
            // settings.
            dismiss()
        }

        mBinding.permissionsTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.dismiss.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.settings.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }

}
