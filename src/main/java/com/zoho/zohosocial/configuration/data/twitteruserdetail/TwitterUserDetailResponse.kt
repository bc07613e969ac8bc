/*
 * Wraps one user detail object found under the JSON key "data", for Gson parsing.
 */
package com.zoho.zohosocial.configuration.data.twitteruserdetail

import com.google.gson.annotations.SerializedName

data class TwitterUserDetailResponse(
    @SerializedName("data")
    var twitterUserDetailData: TwitterUserDetailData =
        TwitterUserDetailData()
)
