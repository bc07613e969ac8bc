package com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Monitor post model.
 *
 * @property id id of the monitor post
 * @property time time of the monitor
 * @property rating rating of the review
 * @property comment comment of the monitor post
 * @property name name of the monitor post
 * @property reviewerName name of the reviewer
 * @property reviewerImage image of the reviewer
 * @property reply reply for the monitor post
 * @property replyTime reply time of the monitor post
 * @property replyProfileName name of the reply profile
 *
 */
@Parcelize
data class MonitorPost(
    var id: String = "",
    var time: String = "",
    var rating: Int = 0,
    var comment: String = "",
    var name: String = "",
    var reviewerName: String = "",
    var reviewerImage: String = "",
    var reply: String = "",
    var replyTime: String = "",
    var replyProfileName: String = ""
) : Parcelable
