/*
 * Records which Twitter profile was synced, under which subscription type, and when.
 */
package com.zoho.zohosocial.common.data

data class TwitterSyncData(
        var profileId: String = "",
        var subscriptionType: String = "",
        var lastSyncedTime: Long = 0
)
