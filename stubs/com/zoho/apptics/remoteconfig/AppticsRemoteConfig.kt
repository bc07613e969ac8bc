// Stand-in for the maker's remote-config SDK, not the real library: no value is ever set, so
// every fetch answers null on the main looper.
package com.zoho.apptics.remoteconfig

import android.os.Handler
import android.os.Looper

object AppticsRemoteConfig {
    fun fetchValue(key: String, onComplete: (String?) -> Unit) {
        Handler(Looper.getMainLooper()).post { onComplete(null) }
    }

    fun fetchValues(keys: HashMap<String, String>, onComplete: (HashMap<String, String>?) -> Unit) {
        Handler(Looper.getMainLooper()).post { onComplete(null) }
    }
}
