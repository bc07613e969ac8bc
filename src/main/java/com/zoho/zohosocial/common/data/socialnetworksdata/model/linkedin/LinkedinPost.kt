/*
 * Holds a page's name and image with a list of its posts and an untyped nullable cursor, all empty
 * or null by default.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin

data class LinkedinPost(
    var cursor: Any? = null,
    var page_name: String = "",
    var page_image: String = "",
    var posts: ArrayList<Post> = arrayListOf()
)
