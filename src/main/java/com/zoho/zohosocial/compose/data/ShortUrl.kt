/*
 * Pairs a long URL with its short form and a shorten type.
 */
package com.zoho.zohosocial.compose.data

data class ShortUrl(
    var long_url: String = "",
    var short_url: String = "",
    var shorten_type: String = ""
)
