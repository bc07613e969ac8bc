/*
 * Preview settings for a manual post, which default to INSTAGRAM_USER with showAckFrame off.
 */
package com.zoho.zohosocial.posts.manualpostpreview.data

import com.zoho.zohosocial.compose.data.NetworkObject

data class ManualPostPreviewData(
    var network: Int = NetworkObject.INSTAGRAM_USER,
    var showAckFrame: Boolean = false
)
