/*
 * Parcelable mention record with an id, two names, a link, and start and length integers, all
 * empty or zero by default.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mention(
    var id: String = "",
    var name: String = "",
    var screen_name: String = "",
    var link: String = "",
    var start: Int = 0,
    var length: Int = 0
): Parcelable
