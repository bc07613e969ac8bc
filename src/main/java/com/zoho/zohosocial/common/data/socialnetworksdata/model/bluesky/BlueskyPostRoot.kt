/*
 * Batch of Bluesky posts plus a cursor that defaults to null.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky

data class BlueskyPostRoot(
    var cursor: String? = null,
    var posts: ArrayList<BlueskyPost> = arrayListOf()
)
