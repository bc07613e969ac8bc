/*
 * A no-argument function object that, when run, reports "Invalid Token" to onFailure.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

internal class ReloadMonitorColumnInvalidToken(private val onFailure: (error: String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onFailure("Invalid Token")
    }
}
