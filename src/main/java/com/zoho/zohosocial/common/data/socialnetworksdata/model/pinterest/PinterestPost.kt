/*
 * Groups Pinterest page and board details with a cursor, comment and sentiment flags, a pin count
 * and a list of Post entries, each mutable with an empty, zero or false default.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest

import java.util.ArrayList

data class PinterestPost(
    var cursor: String = "",
    var page_id: String = "",
    var isCOMMENTAllowed: Boolean = false,
    var isSentimentEnabled: Boolean = false,
    var timezone: String = "",
    var page_name: String = "",
    var page_image: String = "",
    var board_name: String = "",
    var board_id: String = "",
    var pinsCount: Int = 0,
    var posts: ArrayList<Post> = ArrayList()
)
