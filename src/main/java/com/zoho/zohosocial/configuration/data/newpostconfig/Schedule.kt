/*
 * Gson-mapped schedule modes: a normal flag plus nested repeat and timewarp settings, each keeping
 * its default when its JSON key is absent.
 */
package com.zoho.zohosocial.configuration.data.newpostconfig

import com.google.gson.annotations.SerializedName

data class Schedule(
    @SerializedName("normal")
    var normal: Boolean = false,
    @SerializedName("repeat")
    var repeat: Repeat = Repeat(),
    @SerializedName("timewarp")
    var timewarp: Timewarp = Timewarp()
)
