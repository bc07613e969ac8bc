/*
 * Holds one page of Twitter replies as Post objects alongside a cursor string, both defaulting to
 * empty.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitterdetail

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post

data class TwitterReply(
    var cursor : String = "",
    var replies : ArrayList<Post> = arrayListOf()
)
