package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook

/**
 * One page of a Facebook page's posts: the page's fields, the paging cursor and the posts. It is
 * also stored and read back with Gson.
 */
data class FacebookPost(
    var cursorString: String = "",
    var page_id: String = "",
    var page_image: String = "",
    var page_name: String = "",
    var posts: ArrayList<Post> = arrayListOf()
)
