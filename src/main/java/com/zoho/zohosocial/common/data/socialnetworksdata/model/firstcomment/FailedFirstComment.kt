/*
 * Parcelable record holding a user name, comment text, error response, post ID and ID, all
 * defaulting to empty strings.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FailedFirstComment(
        var userName: String = "",
        var text: String = "",
        var errorResponse: String = "",
        var postID: String = "",
        var ID: String = "",
) : Parcelable
