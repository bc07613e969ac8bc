package com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Question model for the questions and answers posts.
 *
 * @property id id of the question post
 * @property time time of the question post
 * @property displayTime time of the question post as shown to the user
 * @property answersCount count of the answers in the question post
 * @property upvoteCount count of the upvotes in the question post
 *
 */
@Parcelize
data class GmbQuestion(
    var id: String = "",
    var time: String = "",
    var displayTime: String = "",
    var name: String = "",
    var text: String = "",
    var picture: String = "",
    var answersCount: Int = 0,
    var upvoteCount: Int = 0,
    var isOwner: Boolean = false,
    var isLocalGuide: Boolean = false,
    var isAnswered: Boolean = false
) : Parcelable
