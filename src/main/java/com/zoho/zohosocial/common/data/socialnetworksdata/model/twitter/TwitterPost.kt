package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter

import org.json.JSONObject

/**
 * One page of tweets as TwitterParsers.getTwitterPost reads it: the handle's fields, the paging
 * cursor and the tweets. It is also stored and read back with Gson.
 */
data class TwitterPost(
    var activityJson: JSONObject? = null,
    var authorJson: JSONObject? = null,
    var cursor: JSONObject? = JSONObject(),
    var cursorString: String = "",
    var handle_id: String = "",
    var handle_image: String = "",
    var handle_screen_name: String = "",
    var twPageMapped: String = "",
    var target: String = "",
    var posts: ArrayList<Post> = arrayListOf()
)
