/*
 * Bundles a cursor, profile name and image with a comments list, and every field defaults to
 * empty.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok

data class TiktokComment(
    var cursor: String = "",
    var profile_image: String = "",
    var profile_name: String = "",
    var comments: ArrayList<TiktokCommentObj> = ArrayList()
)
