/*
 * When invoked, it only logs an invalid-token message and changes nothing.
 */
package com.zoho.zohosocial.login.interactors

import com.zoho.zohosocial.common.utils.data.MLog

internal object InvalidTokenAction : () -> Unit {
    override fun invoke() {
        MLog.v("PORTAL AND BRAND", "Invalid Token")
    }
}
