/*
 * Holds Post items with a handle ID, name and image, plus a cursor kept both as a nullable
 * JSONObject and as a string.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb

import org.json.JSONObject

data class GmbPost(
    var cursor: JSONObject? = JSONObject(),
    var handle_id: String = "",
    var handle_image: String = "",
    var handle_name: String = "",
    var posts: ArrayList<Post> = ArrayList(),
    var cursorString: String = ""
)
