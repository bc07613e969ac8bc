/*
 * Holds one network profile's brand-health figures as parsed by Gson and converts them into a
 * BrandHealthDBObject. Each metric arrives as a ValueObject, and the conversion keeps only its
 * value and percentage change, along with the profile's name, picture and id.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import com.google.gson.annotations.SerializedName

/**
 * Snake_case JSON keys such as profile_name, picture_url, post_count and new_followers map onto
 * the camelCase properties; each defaults to an empty string or an empty ValueObject.
 */
data class NetworkMetrics(
    @SerializedName("profile_name")
    var profileName: String = "",

    @SerializedName("followers")
    var followers: ValueObject = ValueObject(),

    @SerializedName("picture_url")
    var pictureUrl: String = "",

    @SerializedName("profile_id")
    var profileId: String = "",

    @SerializedName("reach")
    var reach: ValueObject = ValueObject(),

    @SerializedName("engagements")
    var engagements: ValueObject = ValueObject(),

    @SerializedName("post_count")
    var postCount: ValueObject = ValueObject(),

    @SerializedName("new_followers")
    var newFollowers: ValueObject = ValueObject()
) {
    /**
     * Flattens each ValueObject to its value and diffInPercent strings; isAvailable and tooltip
     * are dropped. brandId and network come from the caller because this object carries neither.
     */
    fun mapToBrandHealthDBObject(brandId: String, network: Int): BrandHealthDBObject {
        // Named arguments pair each metric with a Count and a CountDifference column: for example,
        // reach.value fills reachCount and reach.diffInPercent fills reachCountDifference. Both
        // stay strings, so an empty value passes through as empty and is never parsed as a number.
        return BrandHealthDBObject(
            brandId = brandId,
            network = network,
            profileName = profileName,
            pictureUrl = pictureUrl,
            followersCount = followers.value,
            followersCountDifference = followers.diffInPercent,
            reachCount = reach.value,
            reachCountDifference = reach.diffInPercent,
            engagementCount = engagements.value,
            engagementCountDifference = engagements.diffInPercent,
            postCount = postCount.value,
            postCountDifference = postCount.diffInPercent,
            newFollowersCount = newFollowers.value,
            newFollowersCountDifference = newFollowers.diffInPercent,
            profileId = profileId
        )
    }
}
