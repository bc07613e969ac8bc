/*
 * A no-argument function object that, when run, reports "Invalid Token" to onFailure, along with
 * the general error code and the stored network value.
 */
package com.zoho.zohosocial.monitor.monitorsave.interactor

import com.zoho.zohosocial.common.utils.network.NetworkConstants

internal class LoadMonitorColumnInvalidToken(private val onFailure: (error: String, network: Int, requestType: Int) -> Unit,
                                             private val networkInt: Int) :
    () -> Unit {
    override fun invoke() {
        onFailure(("Invalid Token"), NetworkConstants.GENERAL_ERROR,networkInt )
    }
}
