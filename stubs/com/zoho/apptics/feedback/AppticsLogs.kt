// Stand-in for the maker's feedback SDK, not the real library: diagnostics are accepted and not sent.
package com.zoho.apptics.feedback

object AppticsLogs {
    fun addDiagnosticsInfo(section: String, key: String, value: String) {
    }
}
