/*
 * When invoked with a prepared request builder, it logs the portal ID and the built request, then
 * enqueues the call asynchronously with a FetchBrandsCallback bound to the same manager.
 */
package com.zoho.zohosocial.login.interactors

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiCalls

import okhttp3.Request

internal class FetchBrandsRequestAction(private val manager: LoginApiManager) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        MLog.e("FETCHED PORTAL ID", manager.PORTAL_ID)
        val request = builder.build()
        MLog.e("LOGIN BRAND REQUEST", request.toString())
        ApiCalls().myClient.newCall(request).enqueue(FetchBrandsCallback(manager))
    }
}
