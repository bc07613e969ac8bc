/*
 * Handles the portal-info response on the IO dispatcher. It looks up the portal whose id matches
 * selectedPortalId and writes it into the shared Ref, so the caller holding that Ref sees the
 * result. The admin and subscription flags are pushed to the manager's callback. The manager then
 * advances only if the Ref holds a portal with a non-empty id; otherwise it shows the dead-end
 * page.
 */
package com.zoho.zohosocial.login.interactors

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.brandsyncmanager.data.AccountJSONManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class PortalInfoCallback(
    private val manager: LoginApiManager,
    private val selectedPortal: Ref.ObjectRef<RPortal?>,
    private val selectedPortalId: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        manager.networkErrorCallBack?.onFailure(
            e.message ?: "Uh oh! Your request could not be completed.",
            "INTERNAL_SERVER_ERROR"
        )
    }

    override fun onResponse(call: Call, response: Response) {
        MLog.e("PORTAL RESPONSE", "getPortalInfo RESPONSE OBJECT ==> : $response")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val responseStr = response.body?.string()
                // A session error raises an alert when an application context exists, but
                // processing still continues below.
                if (IAMUtil.checkForSessionError(responseStr ?: "")) {
                    ApplicationSingleton.mContext?.let {
                        NotifyDataUpdate.triggerSessionAlert(
                            it,
                            "Your current session has expired. Please log out and log in again.",
                            false,
                            "LoginApiManager"
                        )
                    }
                }
                MLog.v("PORTAL RESPONSE", "RESPONSE: $responseStr")
                val jsonObject = JSONObject(responseStr)
                if (jsonObject.has("data")) {
                    val portalsArray = AccountJSONManager.getPortalsList(responseStr)

                    // Example: with portals "1" and "2" and selectedPortalId "2", portal "2" is
                    // stored. No match stores null, which gives both flags false and later the
                    // dead-end page.
                    selectedPortal.element =
                            portalsArray.firstOrNull { it.portal_id == selectedPortalId }
                    manager.callback?.setIsAdminUser(selectedPortal.element?.is_portal_admin ?: false)
                    manager.callback?.setHasActiveSubscription(
                        selectedPortal.element?.is_active_subscription ?: false
                    )
                }
            } catch (e: Exception) {
                // Parse errors are only logged; the Ref check below still runs on whatever element
                // the Ref holds.
                MLog.v("PORTAL AND BRAND", e.toString())
                e.printStackTrace()
            }
            // Inside this block, selectedPortal and selectedPortalId name the found portal and its
            // own id, shadowing the properties.
            selectedPortal.element?.let { selectedPortal ->
                val selectedPortalId = selectedPortal.portal_id
                if (selectedPortalId != null && selectedPortalId.isNotEmpty()) {
                    manager.nextPage()
                } else {
                    manager.showDeadEndPage()
                }
            }
                ?: manager.showDeadEndPage()
        }
    }
}
