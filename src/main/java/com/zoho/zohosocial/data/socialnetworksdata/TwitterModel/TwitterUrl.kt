/*
 * Parcelable holder for three tweet URL strings, each defaulting to an empty string.
 */
package com.zoho.zohosocial.data.socialnetworksdata.TwitterModel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TwitterUrl(
        var display_url: String = "",
        var expanded_url: String = "",
        var url: String = ""
) : Parcelable
