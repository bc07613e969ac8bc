/*
 * Holds the Business Profile call-to-action choice: button type, link and a selection flag,
 * defaulting to none.
 */
package com.zoho.zohosocial.compose.main.viewmodel

import com.zoho.zohosocial.compose.data.GMBButtonTypes

data class GmbCTAData(
  var ctaType: Int = GMBButtonTypes.NONE,
  var gmbLink: String = "",
  var isGMBSelected: Boolean = false
 )
