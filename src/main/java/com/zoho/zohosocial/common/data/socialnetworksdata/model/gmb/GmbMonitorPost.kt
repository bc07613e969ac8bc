/*
 * Holds MonitorPost items for one profile name, with the cursor kept both as a JSONObject and as a
 * string.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb

import org.json.JSONObject

data class GmbMonitorPost(
    var profileName : String = "",
    var cursorString : String = "",
    var cursor : JSONObject = JSONObject(),
    var posts : ArrayList<MonitorPost> = ArrayList()
)
