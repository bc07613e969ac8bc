/*
 * Gson maps the schedule, smartq, draft and customq JSON keys onto these fields, and an absent key
 * keeps its default of false or a new Schedule().
 */
package com.zoho.zohosocial.configuration.data.newpostconfig

import com.google.gson.annotations.SerializedName

data class AllowedActions(
    @SerializedName("schedule")
    var schedule: Schedule = Schedule(),
    @SerializedName("smartq")
    var smartq: Boolean = false,
    @SerializedName("draft")
    var draft: Boolean = false,
    @SerializedName("customq")
    var customq: Boolean = false
)
