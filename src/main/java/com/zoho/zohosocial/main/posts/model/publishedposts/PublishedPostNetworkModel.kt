/*
 * Pairs a network id with its selection flag, selected by default.
 */
package com.zoho.zohosocial.main.posts.model.publishedposts

data class PublishedPostNetworkModel(
    var network:Int = -1,
    var isSelected: Boolean = true
)
