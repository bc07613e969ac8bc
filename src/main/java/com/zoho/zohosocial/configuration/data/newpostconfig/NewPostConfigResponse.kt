/*
 * Wraps the JSON configuration object, which appears in Kotlin under the name
 * newPostConfiguration.
 */
package com.zoho.zohosocial.configuration.data.newpostconfig

import com.google.gson.annotations.SerializedName

data class NewPostConfigResponse(
    @SerializedName("configuration")
    var newPostConfiguration: NewPostConfiguration = NewPostConfiguration()
)
