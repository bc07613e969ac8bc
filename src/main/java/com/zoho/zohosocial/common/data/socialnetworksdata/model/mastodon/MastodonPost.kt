/*
 * Pairs a page of Mastodon posts with a cursor that is null by default.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon

import java.util.ArrayList

data class MastodonPost(
    var cursor:String?=null,
    var posts:ArrayList<Post> = arrayListOf()
)
