/*
 * A parcelable record of one manual post holds its draft time, file and image references, caption,
 * portal and profile identity, type, media and message.
 */
package com.zoho.zohosocial.posts.manualpostpreview.data

import android.os.Parcelable

import com.zoho.zohosocial.main.posts.model.SocialMedia

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writes and reads for every constructor property. Every field
 * defaults to an empty value.
 */
@Parcelize
data class ManualPostData(
    var drafttime: String = "",
    var fileid: String = "",
    var imageurl: String = "",
    var caption: String = "",
    var portalid: String = "",
    var prid: String = "",
    var profilepic: String = "",
    var screenname: String = "",
    var type: String = "",
    var medias: ArrayList<SocialMedia> = arrayListOf(),
    var message: String = ""
) : Parcelable
