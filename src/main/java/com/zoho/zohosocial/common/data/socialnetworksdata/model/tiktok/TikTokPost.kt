/*
 * Groups a page's id, name, image and timezone with its list of videos, a cursor and several
 * flags.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok

/**
 * Every field has an empty, false or new-list default, so an instance can be built with no
 * arguments.
 */
data class TikTokPost(
    var cursor: String = "",
    var page_id: String = "",
    var isCOMMENTAllowed:Boolean = false,
    var isSentimentEnabled:Boolean= false,
    var timezone: String = "",
    var page_name: String = "",
    var has_more: Boolean = false,
    var page_image: String = "",
    var videos: ArrayList<Post> = ArrayList()
)
