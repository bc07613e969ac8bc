/*
 * Gson maps the monthly and weekly repeat flags from JSON, and each stays false when its key is
 * absent.
 */
package com.zoho.zohosocial.configuration.data.newpostconfig

import com.google.gson.annotations.SerializedName

data class Repeat(
    @SerializedName("monthly")
    var monthly: Boolean = false,
    @SerializedName("weekly")
    var weekly: Boolean = false
)
