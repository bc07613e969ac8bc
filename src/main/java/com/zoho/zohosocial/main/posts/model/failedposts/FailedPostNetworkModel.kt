/*
 * Pairs a network value with a selection flag, which starts out selected.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

import com.zoho.zohosocial.compose.data.NetworkObject

data class FailedPostNetworkModel(var network: Int = NetworkObject.ALL,
                                  var isSelected: Boolean = true)
