/*
 * Parcelable value for one LinkedIn comment; its text fields default to empty strings.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail

import android.os.Parcelable

import com.zoho.zohosocial.main.posts.model.SocialMedia

import kotlinx.parcelize.Parcelize

@Parcelize
data class LNComments(
    var id:String="",
    var comment:String="",
    var userName:String="",
    var userImage:String="",
    var time:String="",
    var media:SocialMedia?=SocialMedia()
) : Parcelable
