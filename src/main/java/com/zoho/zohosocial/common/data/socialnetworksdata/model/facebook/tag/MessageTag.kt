/*
 * A mutable, Parcelable data holder for one tag with an offset, length, name, id and type.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.tag

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageTag(
    var offset: Int = -1,
    var name: String = "",
    var length: Int = -1,
    var id: String = "",
    var type: String = ""
) : Parcelable
