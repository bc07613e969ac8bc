/*
 * Turns the portals list response into the portal this login should use, stores it, and starts
 * fetching brands. In the data branch, PORTAL_ID is chosen in rising priority: the session's
 * current portal, then any default portal, then the first portal if still empty, then the caller's
 * selected portal if the list contains it. It then syncs the session database, reports admin and
 * subscription flags to the callback, replaces the stored portals and calls fetchBrands. An error
 * reply leads instead to a session alert, a dead-end page or a warning dialog.
 */
package com.zoho.zohosocial.login.interactors

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.brandsyncmanager.data.AccountJSONManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.database.portaldatabase.PortalDbManipulation
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation

import org.json.JSONObject

internal fun LoginApiManager.handlePortalsResponse(
    res: String,
    selectedPortalId: String,
    selectedBrandId: String
) {
    try {
        MLog.e("PORTAL RESPONSE", "RESPONSE: $res")
        val obj = JSONObject(res)
        val portalList = AccountJSONManager.getPortalsList(res)

        if (obj.has("data")) {
            // Reset first so only this response decides the portal.
            PORTAL_ID = ""
            try {
                val sessionManager = SessionManager(context)
                val portalId = sessionManager.currentPortalId
                val list = ArrayList<RPortal>()
                for (obj in portalList) {
                    if (obj.portal_id.equals(portalId))
                        list.add(obj)

                }
                // If several portals matched, the last one wins; an exception in this block is
                // only printed and selection carries on.
                for (obj in list) {
                    PORTAL_ID = obj.portal_id
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // A default portal overrides the session's portal. Example: portals A (default) and B,
            // session portal B, empty selection. PORTAL_ID becomes B, then A. A differs from the
            // empty selection, so the final else branch reports A's flags.
            for (obj in portalList) {
                if (obj.IS_DEFAULT_PORTAL)
                    PORTAL_ID = obj.portal_id
            }

            if (PORTAL_ID.isEmpty() && portalList.isNotEmpty())
                PORTAL_ID = portalList[0].portal_id

            // The selected id wins only when it is non-empty and present in the list; an unknown
            // selection keeps the earlier pick.
            if (portalList.isNotEmpty()) {
                for (obj in portalList) {
                    if (obj.portal_id == selectedPortalId) {
                        if (selectedPortalId.isNotEmpty())
                            PORTAL_ID = selectedPortalId
                        break
                    }
                }

            }
            // True when the selection won, or when both are empty, as with an empty portal list.
            if (PORTAL_ID == selectedPortalId) {
                val portalId = SessionManager(context).currentPortalId
                val brandId = SessionManager(context).currentBrandId
                // The session row is rewritten only when the stored portal or brand differs and
                // both selections are given.
                if ((portalId != selectedPortalId || brandId != selectedBrandId) && selectedBrandId.isNotEmpty() && selectedPortalId.isNotEmpty()) {
                    val sessionDbImplementation = SessionDbManipulation(context)
                    sessionDbImplementation.clearSessionDatabase()
                    sessionDbImplementation.insertSession(
                        selectedPortalId,
                        zuid,
                        selectedBrandId
                    )
                }

                val zPortal = ArrayList<RPortal>()
                for (obj in portalList) {
                    if (obj.portal_id.equals(PORTAL_ID)) {
                        zPortal.add(obj)
                    }
                }
                // zPortal[0] throws when nothing matched, as with an empty list, and the outer
                // catch then shows the dead-end page.
                callback?.setIsAdminUser(zPortal[0].is_portal_admin)
                callback?.setHasActiveSubscription(zPortal[0].is_active_subscription)
            } else if (selectedPortalId.isNotEmpty()) {
                val zPortal = ArrayList<RPortal>()
                for (obj in portalList) {
                    if (obj.portal_id.equals(selectedPortalId)) {
                        zPortal.add(obj)
                    }
                }
                callback?.setIsAdminUser(zPortal[0].is_portal_admin)
                callback?.setHasActiveSubscription(zPortal[0].is_active_subscription)
            } else {
                val zPortal = ArrayList<RPortal>()
                for (obj in portalList) {
                    if (obj.portal_id.equals(PORTAL_ID)) {
                        zPortal.add(obj)
                    }
                }
                callback?.setIsAdminUser(zPortal[0].is_portal_admin)
                callback?.setHasActiveSubscription(zPortal[0].is_active_subscription)
            }
            MLog.e("SELECTED PORTAL ID", selectedPortalId)
            val implementation = PortalDbManipulation(context)
            // The stored portals are cleared and refilled from this response, so they hold only
            // its portals.
            implementation.clearPortalDatabase()
            for (obj in portalList) {
                PortalDbManipulation(context).insertPortal(obj)
            }

            MLog.e("SELECTED PORTAL", PORTAL_ID)
            // brands is emptied before fetchBrands so the new portal's brands start from an empty
            // list.
            brands.clear()


            fetchBrands()

        } else if (obj.has("error")) {
            try {
                // If error is not an object, errorObj is null and the next line throws, so the
                // catch below checks the raw response instead.
                val errorObj = obj.optJSONObject("error")
                val message = if (!errorObj.isNull("message")) errorObj.optString("message") else ""
                val errorMsg = if (message.isNotEmpty()) message else res
                // A session error is checked before the missing-portal cases; the warning shows
                // the message, or the whole response when the message is empty.
                if (IAMUtil.checkForSessionError(message))
                    ApplicationSingleton.mContext?.let {
                        NotifyDataUpdate.triggerSessionAlert(
                            it,
                            "Your current session has expired. Please log out and log in again.",
                            false,
                            "LoginApiManager"
                        )
                    }
                else if (message.contains("No portal exist", true) || message.contains("404")) {
                    showDeadEndPage()
                } else {
                    showWarningDialog(errorMsg)
                }
            } catch (e: Exception) {
                // This fallback checks for a missing portal before a session error, the reverse of
                // the order above.
                if (res.contains("No portal exist", true) || res.contains("404")) {
                    showDeadEndPage()
                } else {
                    if (IAMUtil.checkForSessionError(res))
                        ApplicationSingleton.mContext?.let {
                            NotifyDataUpdate.triggerSessionAlert(
                                it,
                                "Your current session has expired. Please log out and log in again.",
                                false,
                                "LoginApiManager"
                            )
                        }
                    else showWarningDialog(res)
                }
            }
        }
    } catch (e: Exception) {
        // Any parse failure or other exception, including an empty zPortal, ends on the dead-end
        // page.
        MLog.e("PORTAL AND BRAND", e.toString())
        showDeadEndPage()
        e.printStackTrace()
    }
}
