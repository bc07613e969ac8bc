/*
 * Gson-mapped timewarp settings: a single-network flag and two string lists, which stay empty
 * rather than null when their JSON keys are absent.
 */
package com.zoho.zohosocial.configuration.data.newpostconfig

import com.google.gson.annotations.SerializedName

data class Timewarp(
    @SerializedName("single_network")
    var singleNetwork: Boolean = false,
    @SerializedName("only_if")
    var onlyIf: List<String> = listOf(),
    @SerializedName("networks")
    var networks: List<String> = listOf()
)
