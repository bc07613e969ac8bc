package com.zoho.zohosocial.common.utils.views.font

import android.content.Context
import android.graphics.Typeface

/**
 * Loads the fonts named in FontsConstants from the app's assets/fonts folder, once each. A font
 * file that cannot be read gives the default typeface; no context gives null.
 */
object FontsHelper {

    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    operator fun get(c: Context?, name: String): Typeface? {
        if (c == null) return null
        synchronized(cache) {
            return cache.getOrPut(name) {
                try {
                    Typeface.createFromAsset(c.applicationContext.assets, "fonts/$name")
                } catch (e: Exception) {
                    Typeface.DEFAULT
                }
            }
        }
    }
}
