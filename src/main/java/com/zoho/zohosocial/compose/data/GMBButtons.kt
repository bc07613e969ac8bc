/*
 * Pairs a button type code with a selection flag, defaulting to NONE.
 */
package com.zoho.zohosocial.compose.data

data class GMBButtons(
    var type: Int = GMBButtonTypes.NONE,
    var isSelected: Boolean = false
)
