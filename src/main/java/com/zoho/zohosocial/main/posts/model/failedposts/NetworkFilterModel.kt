/*
 * Pairs a network string with a flag marking it selected.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

data class NetworkFilterModel(
    var network: String = "",
    var isSelected: Boolean = false
)
