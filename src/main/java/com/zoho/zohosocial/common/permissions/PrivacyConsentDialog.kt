/*
 * A dialog that invites the user to review privacy settings, offering either to open
 * PrivacySettingsActivity or to skip. Neither choice records anything here; both only close the
 * dialog, so whether it appears again is decided by the code that shows it. The texts come from
 * the layout, and onCreate only sets listeners and fonts.
 */
package com.zoho.zohosocial.common.permissions

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogPrivacyConsentBinding
import com.zoho.zohosocial.settings.privacy.PrivacySettingsActivity

@SuppressLint("SetTextI18n")
class PrivacyConsentDialog(
    var ctx: Context
) : Dialog(ctx) {

    private lateinit var mBinding: DialogPrivacyConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogPrivacyConsentBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.tvCustomizePrivacySettings.setOnClickListener {
            // An explicit intent naming the activity class, launched from ctx before the dialog
            // closes.
            var intent = Intent(ctx, PrivacySettingsActivity::class.java)
            ctx.startActivity(intent)
            dismiss()
        }

        // Skipping stores no flag, so any "already asked" state must be kept by the caller.
        mBinding.tvSkip.setOnClickListener {
            dismiss()
        }

        // Fonts are set in code on each view after inflation and override whatever typeface the
        // layout gives.
        mBinding.tvLabelManagePrivacy.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.tvLableDescription.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tvCustomizePrivacySettings.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tvSkip.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

}
