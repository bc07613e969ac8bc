/*
 * Gson fills both tooltip integers from their snake_case JSON keys, and a missing key leaves the
 * value at 0.
 */
package com.zoho.zohosocial.configuration.data.newpostconfig

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("newpost_customization_feather_tooltip")
    var newpostCustomizationFeatherTooltip: Int = 0,
    @SerializedName("x_premium_char_limit_tooltip")
    var xPremiumCharLimitTooltip: Int = 0
)
