/*
 * Reports an invalid token through onFailure with the fixed text "Invalid Token".
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

class SaveMonitorColumnInvalidToken(private val onFailure: (message: String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onFailure("Invalid Token")
    }
}
