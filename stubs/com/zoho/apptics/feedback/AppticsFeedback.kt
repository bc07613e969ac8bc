// Stand-in for the maker's feedback SDK, not the real library: calls are accepted and show nothing.
package com.zoho.apptics.feedback

import android.app.Activity

object AppticsFeedback {
    fun disableShakeForFeedback() {
    }

    fun openFeedback(activity: Activity) {
    }
}
