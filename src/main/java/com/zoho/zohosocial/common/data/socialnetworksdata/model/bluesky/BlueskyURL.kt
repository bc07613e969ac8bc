/*
 * Full URL text with start and end indexes held as strings that default to zero.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlueskyURL (
    var fullURL: String="",
    var startIndex: String = "0",
    var endIndex: String = "0",
):Parcelable
