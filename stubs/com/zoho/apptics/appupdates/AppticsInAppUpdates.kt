// Stand-in for the maker's in-app-update SDK, not the real library: there is never an update to offer.
package com.zoho.apptics.appupdates

import android.app.Activity

object AppticsInAppUpdates {
    fun checkAndShowVersionAlert(activity: Activity) {
    }

    fun doOnActivityResult(requestCode: Int, resultCode: Int) {
    }
}
