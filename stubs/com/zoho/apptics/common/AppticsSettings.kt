// Stand-in for the maker's analytics SDK, not the real library: themes are accepted, and the
// tracking choice is kept in preferences (in memory before Apptics.init). Nothing is sent.
package com.zoho.apptics.common

import android.content.SharedPreferences

object AppticsSettings {
    var themeRes: Int = 0
    var popupThemeRes: Int = 0

    internal var prefs: SharedPreferences? = null
    private var state = AppticsTrackingState.UNKNOWN

    fun getTrackingStatus(): AppticsTrackingState {
        val stored = prefs?.getString("tracking_state", null) ?: return state
        return AppticsTrackingState.valueOf(stored)
    }

    fun setTrackingStatus(trackingState: AppticsTrackingState) {
        state = trackingState
        prefs?.edit()?.putString("tracking_state", trackingState.name)?.apply()
    }
}
