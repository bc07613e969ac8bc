/*
 * Persists the auto-shorten checkbox: each check change stores the new checked state under the
 * AUTO_SHORTEN_LINK key in the given preferences.
 */
package com.zoho.zohosocial.settings.publishing.view

import android.content.SharedPreferences
import android.view.View
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.views.CustomCheckBox

class AutoShortenLinkListener(private val prefs: SharedPreferences) :
    CustomCheckBox.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: View,
        isChecked: Boolean,
    ) {
        // Unchecking writes false rather than removing the key.
        PreferencesManager.set(prefs, "AUTO_SHORTEN_LINK", isChecked)
    }
}
