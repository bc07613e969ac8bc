/*
 * Holds one user's profile as parsed by Gson from JSON, with each Kotlin property bound to its
 * snake_case key through @SerializedName. Counts such as followers and statuses are kept as
 * strings rather than numbers. Because every parameter has a default, Kotlin also generates a
 * no-argument constructor.
 */
package com.zoho.zohosocial.configuration.data.twitteruserdetail

import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON keep these defaults: empty strings, and false for verified, protected
 * and isV2Response. All properties are var, so callers can overwrite any field after parsing.
 */
data class TwitterUserDetailData(
    @SerializedName("friends_count")
    var friendsCount: String = "",
    @SerializedName("profile_image_url_https")
    var profileImageUrlHttps: String = "",
    @SerializedName("listed_count")
    var listedCount: String = "",
    @SerializedName("favourites_count")
    var favouritesCount: String = "",
    @SerializedName("verified")
    var verified: Boolean = false,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("profile_image_url")
    var profileImageUrl: String = "",
    @SerializedName("verified_type")
    var verifiedType: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("isV2Response")
    var isV2Response: Boolean = false,
    @SerializedName("protected")
    var protected: Boolean = false,
    @SerializedName("screen_name")
    var screenName: String = "",
    @SerializedName("statuses_count")
    var statusesCount: String = "",
    @SerializedName("id_str")
    var idStr: String = "",
    @SerializedName("followers_count")
    var followersCount: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("subscription_type")
    var subscriptionType: String = ""
)
