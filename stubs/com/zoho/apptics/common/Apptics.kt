// Stand-in for the maker's analytics SDK, not the real library: setup keeps only the context
// where the tracking choice is stored.
package com.zoho.apptics.common

import android.app.Application

object Apptics {
    fun init(application: Application) {
        AppticsSettings.prefs = application.getSharedPreferences("local_analytics_settings", 0)
    }
}
