/*
 * Holds a CTA button type, link and selection flag; defaults are NONE, empty, false.
 */
package com.zoho.zohosocial.compose.data.postoptions

import com.zoho.zohosocial.compose.data.GMBButtonTypes

data class GmbCTA(
    var ctaType: Int = GMBButtonTypes.NONE,
    var gmbLink: String = "",
    var isGMBSelected: Boolean = false
)
