/*
 * Pairs a network held as a string with a selection flag, unselected by default.
 */
package com.zoho.zohosocial.main.posts.model.drafts

data class NetworkFilterModel(
    var network: String = "",
    var isSelected: Boolean = false
)
