// Stand-in for the maker's crash SDK, not the real library: exceptions are accepted and not sent.
package com.zoho.apptics.crash

import org.json.JSONObject

object AppticsNonFatals {
    fun recordException(throwable: Throwable, customProperties: JSONObject? = null) {
    }
}
