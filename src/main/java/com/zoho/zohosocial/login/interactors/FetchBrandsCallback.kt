/*
 * Handles each page of a brand-list response on the IO dispatcher and appends the parsed brands to
 * the manager's shared brands list. While a page carries a non-empty cursor offset, it asks the
 * manager for the next page, so the list grows across calls. On the last page it sorts the whole
 * list by recent usage, stores it, sets the default brand and advances. An empty result or any
 * exception ends on the dead-end page.
 */
package com.zoho.zohosocial.login.interactors

import com.google.gson.Gson
import com.zoho.zohosocial.common.data.brandsyncmanager.data.AccountJSONManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.recentaccess.BrandAccessUtil

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

class FetchBrandsCallback(private val manager: LoginApiManager) : Callback {
    /**
     * Network failures go to the optional error callback with a fallback message and a fixed error
     * type; no page change happens here.
     */
    override fun onFailure(call: Call, e: IOException) {
        manager.networkErrorCallBack?.onFailure(
            e.message ?: "Uh oh! Your request could not be completed.",
            "INTERNAL_SERVER_ERROR"
        )
    }

    override fun onResponse(call: Call, response: Response) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val brandResponse = response.body?.string()
                MLog.e("BRAND DATA", brandResponse.toString())
                val newBrands = AccountJSONManager.getBrandsList(
                    brandResponse,
                    manager.PORTAL_ID
                )
                var jsonObject: JSONObject
                try {
                    jsonObject = JSONObject(brandResponse)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An unparseable body becomes an empty object, so it has no cursor and is
                    // handled as the last page.
                    jsonObject = JSONObject()
                }
                val hasCursor = jsonObject.has("cursor")
                var nextCursor = ""
                // Example: {"cursor":{"offset":"abc"}} gives nextCursor "abc". A cursor without an
                // offset, or no cursor at all, leaves it empty.
                if (hasCursor) {
                    val cursorObject = jsonObject.optJSONObject("cursor")
                    if (cursorObject.has("offset")) {
                        nextCursor =
                                cursorObject.optString("offset", "")
                    }
                }
                if (newBrands.isNotEmpty()) {
                    manager.brands.addAll(newBrands)
                }
                // A non-empty offset means more pages remain to be fetched
                if (nextCursor.isNotEmpty()) {
                    manager.fetchBrands(nextCursor)
                } else {
                    if (manager.brands.isNotEmpty()) {
                        val brandDbManipulation =
                                BrandDbManipulation(manager.context.applicationContext)
                        // Clearing comes before the insert below. The shared list is then replaced
                        // in place by its usage-sorted copy before it is serialised.
                        brandDbManipulation.clearBrandDatabase()
                        val sortedBrands = BrandAccessUtil.sortBrandsBasedRecentUsage(
                            manager.context,
                            manager.PORTAL_ID,
                            manager.brands
                        )
                        manager.brands.clear()
                        manager.brands.addAll(sortedBrands)
                        val brandManipulation =
                                BrandDbManipulation(manager.context.applicationContext)
                        // The whole sorted list is stored as one Gson JSON string.
                        val stringSortedBrands = Gson().toJson(manager.brands)
                        brandManipulation.insertBrands(stringSortedBrands)
                        manager.setDefaultBrand()
                        manager.nextPage()
                    } else {
                        manager.showDeadEndPage()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures are reported as non-fatal and still lead to the dead-end page.
                ZAnalyticsUtil.sendNonFatalException(e)
                manager.showDeadEndPage()
            }
        }
    }
}
