/*
 * Holds the id and cid of a reply's parent and root posts; Parcelize makes it Parcelable.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlueskyReplyInfo(
    var parentPostId: String = "",
    var parentCid: String = "",
    var rootPostId: String = "",
    var rootCid: String = "",
) : Parcelable
