/*
 * Batch of reply posts with a cursor string; both fields have defaults.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky

data class BlueskyReplyData(
    var cursor: String = "",
    var replies: ArrayList<BlueskyPost> = arrayListOf()
)
