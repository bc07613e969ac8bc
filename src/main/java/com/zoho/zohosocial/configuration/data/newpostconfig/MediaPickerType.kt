/*
 * Gson reads a picker type string and its list of library names, and missing keys give empty
 * values.
 */
package com.zoho.zohosocial.configuration.data.newpostconfig

import com.google.gson.annotations.SerializedName

data class MediaPickerType(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("libraries")
    var libraries: List<String> = listOf()
)
