package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One user in a likes (or retweets) list, as the parsers fill it; absent values stay empty.
 */
@Parcelize
data class Liked(
    var id: String = "",
    var name: String = "",
    var link: String = "",
    var pic: String = "",
    var profile_type: String = ""
) : Parcelable
