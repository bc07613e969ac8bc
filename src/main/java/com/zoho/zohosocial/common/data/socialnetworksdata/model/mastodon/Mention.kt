/*
 * Parcelable record of a Mastodon mention; id, url, acct and username all default to empty
 * strings.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Mention(
    var id:String = "",
    var url: String = "",
    var acct:String = "",
    var username:String = ""
):Parcelable
