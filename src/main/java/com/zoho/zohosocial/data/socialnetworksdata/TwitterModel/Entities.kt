/*
 * Parcelable holder for four lists of tweet entity strings. Each list defaults to an empty list,
 * so the class can be built with no arguments.
 */
package com.zoho.zohosocial.data.socialnetworksdata.TwitterModel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Entities(
        var hashtags: ArrayList<String> = ArrayList(),
        var symbols: ArrayList<String> = ArrayList(),
        var urls: ArrayList<String> = ArrayList(),
        var user_mentions: ArrayList<String> = ArrayList()
) : Parcelable
