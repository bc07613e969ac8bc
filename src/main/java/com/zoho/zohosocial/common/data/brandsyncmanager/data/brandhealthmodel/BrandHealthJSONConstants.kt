/*
 * Gathers the key strings used to read brand health data from JSON. They run from the outer data
 * and dashboard objects down to channel, metric and percentage fields.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

class BrandHealthJSONConstants {
    object constants {

        val DATA = "data"
        val DASHBOARD_OVERVIEW = "DASHBOARD_OVERVIEW"
        val CHANNELINFOARRAY = "CHANNEL_INFO_ARRAY"
        val ISDEFAULT = "isDefault"
        val PROFILEID = "profileId"
        val PROFILENAME = "profilename"
        val PICTUREURL = "pictureUrl"
        val CHSTATUS = "CHSTATUS"
        val AUTHTOKEN = "authtoken"
        val TYPE = "type"
        /**
         * CHANNELNETWORK and NETWORK are separate keys, lowercase and uppercase. Case matters, as
         * it does for "isDefault" and "profilename".
         */
        val CHANNELNETWORK = "network"
        val METRICS = "METRICS"
        val NETWORK = "NETWORK"
        val TOTALCOUNT = "TOTAL_COUNT"
        val TOTALCOUNTVALUE = "TOTAL_COUNT_VALUE"
        val METRIC = "METRIC"
        val ISINCREASED = "ISINCREASED"
        val PERCENTAGE = "PERCENTAGE"
        val PERCENTAGEVALUE = "PERCENTAGE_VALUE"
    }
}
