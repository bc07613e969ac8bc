/*
 * Opens the given URL in a Chrome custom tab through the SDK, passing 2 and true.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

internal fun startGoogleNativeChromeTab(activity: Activity, url: String) {
    IAMOAuth2SDKImpl.getInstance(activity)
        .startChromeTabActivity(url, 2, true)
}
