/*
 * Holds one network code and its selection state, defaulting to all networks, selected.
 */
package com.zoho.zohosocial.main.posts.model.scheduledposts

import com.zoho.zohosocial.compose.data.NetworkObject

data class ScheduledPostNetworkModel(
    var network: Int = NetworkObject.ALL,
    var isSelected: Boolean = true,
)
