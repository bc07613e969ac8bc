/*
 * Turns a JSON response text into a WMSDomainData holding the domain and subdomain found in it.
 */
package com.zoho.zohosocial.common.utils.network.wms

import com.zoho.zohosocial.common.utils.network.wms.data.WMSDomainData
import org.json.JSONObject

object WMSSyncDomainParser {

    fun parseDomainDetails(response: String) : WMSDomainData {
        val data = WMSDomainData().apply {

            try{
                val responseObj = JSONObject(response)
                // A missing key leaves that field as WMSDomainData sets it. Parse errors are
                // printed and swallowed, so callers still get an object, possibly with only some
                // fields filled.
                if (responseObj.has("domain")) {
                    domain = responseObj.getString("domain")
                }

                if (responseObj.has("subdomain")) {
                    subDomain = responseObj.getString("subdomain")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return data
    }

}
