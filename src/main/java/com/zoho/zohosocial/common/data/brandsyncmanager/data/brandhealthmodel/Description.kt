/*
 * Gson model holding a metric's title and description text, both defaulting to empty strings.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("description")
    var description: String = "",

    @SerializedName("title")
    var title: String = ""
)
