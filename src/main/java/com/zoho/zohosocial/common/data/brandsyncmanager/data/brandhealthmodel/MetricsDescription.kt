/*
 * Gson model that groups one title-and-description pair per brand-health metric, keyed by
 * followers, reach, engagements, post_count and new_followers.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty Description, so building this with no arguments gives blank
 * text for each metric.
 */
data class MetricsDescription(
    @SerializedName("followers")
    var followerDescription: Description = Description(),

    @SerializedName("reach")
    var reachDescription: Description = Description(),

    @SerializedName("engagements")
    var engagementsDescription: Description = Description(),

    @SerializedName("post_count")
    var postCountDescription: Description = Description(),

    @SerializedName("new_followers")
    var newFollowersDescription: Description = Description()
)
