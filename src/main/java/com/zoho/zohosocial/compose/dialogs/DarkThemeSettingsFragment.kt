/*
 * Shows a bottom sheet with three theme radio buttons and pre-checks the one that matches the
 * saved DARK_THEME preference. When the user picks a new option, the sheet saves that value,
 * applies it through ThemeManager, logs an analytics event and closes. Every close then calls the
 * optional OnDismissListener. The binding exists only from onCreateView to onDestroyView, and ctx
 * must be set in onCreateView before onViewCreated reads it.
 */
package com.zoho.zohosocial.compose.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogDarkThemeSettingsBinding

// Android rebuilds the open sheet without arguments after a rotation, so that copy has no listener.
class DarkThemeSettingsFragment(val listener: OnDismissListener? = null) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var ctx: Context
    /**
     * Nullable so onDestroyView can release it, which is why later code reaches the views through
     * safe calls.
     */
    private var mBinding: DialogDarkThemeSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx = inflater.context
        mBinding = DialogDarkThemeSettingsBinding.inflate(inflater)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding?.rbOption1?.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding?.rbOption2?.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding?.rbOption3?.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        val prefs = PreferencesManager.customPrefs(ctx, "DARK_THEME")
        // Stored values: 0 = system default, 1 = dark, 2 = light
        when(PreferencesManager.get(prefs, "DARK_THEME", 0)){
            1 -> {
                mBinding?.rbOption2?.isChecked = true
            }
            2 -> {
                mBinding?.rbOption1?.isChecked = true
            }
            else -> {
                mBinding?.rbOption3?.isChecked = true
            }
        }
        // Registered only after the initial check, so pre-selecting the saved option does not
        // save, apply or dismiss anything.
        mBinding?.rgDarkModeSelection?.setOnCheckedChangeListener { rg, checkedId ->
            val rb: RadioButton? = rg?.findViewById(checkedId)
            // The group looks the button up by id; if the result is null or not checked, nothing
            // happens.
            if(rb?.isChecked == true) {

                // The choice is matched by the button's visible text against string resources, so
                // any text that is not the light or dark string falls through to system default.
                when (rb.text) {
                    getString(R.string.theme_light_mode) -> {
                        // The value is stored before the theme is applied and the sheet is
                        // dismissed, so the preference is already current when the dismiss
                        // listener runs.
                        PreferencesManager.set(prefs, "DARK_THEME", 2)
                        ThemeManager.applyTheme(2)
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.Theme.LightTheme, hashMapOf(
                                ZAnalyticsConstants.Theme.Events.LIGHT_THEME to
                                    ZAnalyticsConstants.Theme.group
                            ))
                        dismiss()
                    }
                    getString(R.string.theme_dark_mode) -> {
                        PreferencesManager.set(prefs, "DARK_THEME", 1)
                        ThemeManager.applyTheme(1)
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.Theme.DarkTheme, hashMapOf(
                                ZAnalyticsConstants.Theme.Events.DARK_THEME to
                                    ZAnalyticsConstants.Theme.group
                            ))
                        dismiss()
                    }
                    else -> {
                        PreferencesManager.set(prefs, "DARK_THEME", 0)
                        ThemeManager.applyTheme(0)
                        ZAnalyticsUtil.addEventNew(
                            ZAEvents.Theme.SystemDefault, hashMapOf(
                                ZAnalyticsConstants.Theme.Events.SYSTEM_DEFAULT to
                                    ZAnalyticsConstants.Theme.group
                            ))
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Runs for every dismissal, including the three from the selection handler; with no listener
     * it only performs the base dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissCallBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // object lives on.
        mBinding = null
    }

    /**
     * A single callback, invoked after the sheet has been dismissed.
     */
    interface OnDismissListener {
        fun onDismissCallBack()
    }
}
