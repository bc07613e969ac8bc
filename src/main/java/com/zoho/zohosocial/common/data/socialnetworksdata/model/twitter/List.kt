package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An X list as TwitterParsers.getTwitterLists fills it: counts are kept as strings, and absent
 * values stay empty.
 */
@Parcelize
data class List(
    var description: String = "",
    var following: String = "",
    var name: String = "",
    var id: String = "",
    var member_count: String = "",
    var mode: String = "",
    var subscriber_count: String = "",
    var user: User = User(),
) : Parcelable
