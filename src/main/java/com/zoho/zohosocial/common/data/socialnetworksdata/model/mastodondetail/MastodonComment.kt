/*
 * Holds a cursor string alongside a list of nullable Post entries, both starting empty so an
 * instance needs no arguments.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodondetail

import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import java.util.ArrayList

data class MastodonComment(
    var cursor: String = "",
    var comments: ArrayList<Post?> = ArrayList()
)
