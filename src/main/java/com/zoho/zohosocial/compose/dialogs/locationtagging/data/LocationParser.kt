/*
 * Turns a JSON response string into a list of LocationInfo objects, one for each non-null object
 * in the top-level "data" array. Each field is copied only when its key is present, so absent keys
 * leave LocationInfo's defaults in place.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.data

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import org.json.JSONObject

object LocationParser {

    fun getLocations(jsonData: String): ArrayList<LocationInfo> {
        val mList = ArrayList<LocationInfo>()
        try {
            // Empty input, or input without a "data" key, gives an empty list.
            if (jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)
                if (jsonObject.has("data")) {
                    val dataArray = jsonObject.optJSONArray("data")
                    val dataLength = dataArray!!.length()
                    for (i in 0 until dataLength) {
                        // JSON null entries are skipped rather than added as blank objects, so the
                        // result can be shorter than the array.
                        if (dataArray.get(i) != JSONObject.NULL) {
                            var locationObject: JSONObject
                            val locationInfo = LocationInfo()
                            locationObject = dataArray.get(i) as JSONObject
                            if (locationObject.has("id")) {
                                locationInfo.id = locationObject.optString("id")
                            }
                            if (locationObject.has("address")) {
                                locationInfo.address = locationObject.optString("address")
                            }
                            if (locationObject.has("name")) {
                                locationInfo.name = locationObject.optString("name")
                            }
                            if (locationObject.has("latitude")) {
                                // The has() guard keeps the default value when the key is missing,
                                // but a present non-numeric value makes optDouble return NaN.
                                locationInfo.latitude = locationObject.optDouble("latitude")
                            }
                            if (locationObject.has("longitude")) {
                                locationInfo.longitude = locationObject.optDouble("longitude")
                            }
                            if (locationObject.has("network")) {
                                // A non-numeric "network" value makes optInt return 0.
                                locationInfo.network = locationObject.optInt("network")
                            }
                            mList.add(locationInfo)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops the loop, for example a "data" value that is not an array
            // (optJSONArray returns null and the !! throws) or an entry that is not an object. The
            // exception is passed to MLog.e and ZAnalyticsUtil.addEventNew, and the entries parsed
            // before it are still returned.
            MLog.e("PARSER ERROR",e.toString())
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("LocationParser error" to e.toString()))
        }

        return mList
    }
}
