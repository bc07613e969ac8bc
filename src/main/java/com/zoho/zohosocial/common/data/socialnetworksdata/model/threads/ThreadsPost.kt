/*
 * Groups a list of posts with an optional cursor, which defaults to null.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.threads

data class ThreadsPost(
    var cursor: String? = null,
    var posts: ArrayList<Post> = ArrayList()
)
