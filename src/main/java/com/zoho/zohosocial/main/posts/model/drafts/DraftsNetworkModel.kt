/*
 * Pairs an integer network code with a selection flag; by default it is all networks, selected.
 */
package com.zoho.zohosocial.main.posts.model.drafts

import com.zoho.zohosocial.compose.data.NetworkObject

data class DraftsNetworkModel(
    var network: Int = NetworkObject.ALL,
    var isSelected: Boolean = true
)
