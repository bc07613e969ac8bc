/*
 * Parcelable tag record with name, name-with-ID, ID, network and icon; unset values default to ""
 * or -1.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagInfo(
  var tagName: String = "",
  var tagNameWithID: String = "",
  var id: String = "",
  var network: Int = -1,
  var icon: Int = -1
) : Parcelable
