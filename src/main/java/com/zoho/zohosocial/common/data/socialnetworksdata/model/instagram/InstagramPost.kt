/*
 * Holds one handle's id, image and name, together with its posts and a cursor stored both as JSON
 * and as a string.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram

import java.util.ArrayList

import org.json.JSONObject

/**
 * Every property has a default, so a no-argument instance has empty strings, an empty post list
 * and an empty, non-null cursor.
 */
data class InstagramPost(
    var cursor: JSONObject? = JSONObject(),
    var handle_id:String="",
    var handle_image:String="",
    var handle_name:String="",
    var posts: ArrayList<Post> = arrayListOf(),
    var cursorString:String="",
)
