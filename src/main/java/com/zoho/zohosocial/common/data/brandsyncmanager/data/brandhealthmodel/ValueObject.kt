/*
 * Gson model for one metric reading: value and percentage change as strings, plus tooltip text and
 * an availability flag.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import com.google.gson.annotations.SerializedName

data class ValueObject(
    @SerializedName("is_avaliable")
    var isAvailable: Boolean = false,

    @SerializedName("diff_in_percent")
    var diffInPercent: String = "",

    @SerializedName("tooltip")
    var tooltip: String = "",

    @SerializedName("value")
    var value: String = ""
)
