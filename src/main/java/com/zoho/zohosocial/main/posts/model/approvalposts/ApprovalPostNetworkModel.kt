/*
 * Pairs a network code with a selection flag that is true by default.
 */
package com.zoho.zohosocial.main.posts.model.approvalposts

import com.zoho.zohosocial.compose.data.NetworkObject

data class ApprovalPostNetworkModel (
    var network: Int = NetworkObject.ALL,
    var isSelected: Boolean = true
)
