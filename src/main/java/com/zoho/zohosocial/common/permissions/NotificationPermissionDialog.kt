/*
 * A dialog that asks the user to turn on notifications, showing a caller-supplied title and
 * message and an optional "do not show again" checkbox. All wiring happens in onCreate, so the
 * texts, the checkbox visibility and the preference key are read only when the dialog is first
 * shown. The settings button hands off to PermissionCallBack on Android 13 and later, or opens the
 * system notification settings on older versions. The checkbox state is written to the
 * SETTINGS_PREFS preferences, where callers can check it before showing the dialog again.
 */
package com.zoho.zohosocial.common.permissions

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.NotificationUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogPermissionWithOptionBinding

@SuppressLint("SetTextI18n")
class NotificationPermissionDialog(
    var ctx: Context,
    var title: String,
    var msg: String,
    var doNotShow: Boolean,
    var preferenceConstantName: String = "dummy",
    val callback: PermissionCallBack? = null
) : Dialog(ctx) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is shown throws an
     * uninitialized-property exception.
     */
    lateinit var mBinding: DialogPermissionWithOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogPermissionWithOptionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.permissionsTitle.text = title
        mBinding.message.text = msg

        // Fetched once per creation and captured by the checkbox listener below.
        val preferences = PreferencesManager.customPrefs(context, "SETTINGS_PREFS")

        mBinding.dismiss.setOnClickListener {
            dismiss()
        }

        mBinding.settings.setOnClickListener {
            // Android 13+ asks for the runtime permission; older versions open the notification settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // With no callback, tapping settings on Android 13+ only dismisses the dialog.
                callback?.executePermissionFlow()

            } else {
                NotificationUtil.openNotificationSettings(ctx)
            }
            // Runs after either branch, so the dialog closes whether or not anything was launched.
            dismiss()
        }

        // When doNotShow is false the checkbox stays hidden, so no preference is written by this
        // dialog.
        mBinding.cbDoNotShowAgain.visibility = if (doNotShow) View.VISIBLE else View.GONE
        // Every toggle writes the current state, so unchecking stores false rather than removing
        // the key; callers that omit preferenceConstantName all share the "dummy" key.
        mBinding.cbDoNotShowAgain.setOnCheckedChangeListener { checkBox, isChecked ->
            preferences.edit().putBoolean(preferenceConstantName, isChecked).apply()
        }

        mBinding.permissionsTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.message.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.dismiss.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.settings.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.cbDoNotShowAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }

    /**
     * Implemented by the caller to start the runtime notification permission request, which this
     * dialog cannot do itself.
     */
    interface PermissionCallBack {
        fun executePermissionFlow()
    }

}
