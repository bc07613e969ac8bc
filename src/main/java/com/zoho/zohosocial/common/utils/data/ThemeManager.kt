/*
 * Provides theme helpers. One reads a color from a theme attribute of the given context. One sets
 * AppCompat's process-wide night mode from a numeric preference. One reports whether the context's
 * current resource configuration is in night mode.
 */
package com.zoho.zohosocial.common.utils.data

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ContextThemeWrapper

object ThemeManager {
    @JvmStatic
    fun getColorByThemeAttr(context: Context, attr: Int, defaultColor: Int): Int {
        // With a single attribute the loop runs at most once. getColor returns defaultColor when
        // the attribute does not resolve, and the null fallback applies only if the array has no
        // entries. The typed array is recycled before returning.
        val contextWrapper = ContextThemeWrapper(context, context.theme)
        val attrArray = intArrayOf(attr)
        val styledAttributes = contextWrapper.obtainStyledAttributes(attrArray)
        var color: Int? = null
        for (i in 0 until styledAttributes.length()) {
            color = styledAttributes.getColor(i, defaultColor)
        }
        styledAttributes.recycle()
        return color ?: defaultColor
    }

    // 1: dark, 2: light, otherwise follow the system (battery saver before Android 10)
    fun applyTheme(themePref: Int) {
        when (themePref) {
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }

    fun isDarkModeOn(context: Context): Boolean {
        // Masks uiMode down to its night bits, so the result follows the context's current
        // configuration rather than the mode last passed to applyTheme.
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

}
