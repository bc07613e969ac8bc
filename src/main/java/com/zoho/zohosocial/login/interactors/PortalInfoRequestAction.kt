/*
 * Builds the portal-info request from the supplied builder, logs zuid and the request, and
 * enqueues the call asynchronously. PortalInfoCallback gets the same Ref and id, so the Ref is
 * filled only after the response arrives, not when invoke returns.
 */
package com.zoho.zohosocial.login.interactors

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.api.ApiCalls

import kotlin.jvm.internal.Ref

import okhttp3.Request

internal class PortalInfoRequestAction(
    private val manager: LoginApiManager,
    private val selectedPortal: Ref.ObjectRef<RPortal?>,
    private val selectedPortalId: String
) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        MLog.e("ZUID", manager.zuid)
        val request = builder.build()
        MLog.e("PORTAL REQUEST1", request.toString())
        ApiCalls().myClient.newCall(request).enqueue(PortalInfoCallback(manager, selectedPortal, selectedPortalId))
    }
}
