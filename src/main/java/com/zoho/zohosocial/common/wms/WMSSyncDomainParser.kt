/*
 * Turns the domain sync response text into a WMSDomainData, copying "domain" and "subdomain" when
 * they are present.
 */
package com.zoho.zohosocial.common.wms

import com.zoho.zohosocial.common.wms.data.WMSDomainData
import org.json.JSONObject

object WMSSyncDomainParser {

    /**
     * Never throws: malformed JSON is printed, and an empty WMSDomainData is returned with its
     * fields at their defaults.
     */
    fun parseDomainDetails(response: String): WMSDomainData {
        val wmsData = WMSDomainData()
        try {
            val responseObj = JSONObject(response)
            if (responseObj.has("domain")) {
                wmsData.domain = responseObj.getString("domain")
            }
            if (responseObj.has("subdomain")) {
                wmsData.subDomain = responseObj.getString("subdomain")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return wmsData
    }
}
