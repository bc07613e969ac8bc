/*
 * Holds one photo filter with its display name, selection flag and optional rendered bitmap.
 */
package com.zoho.zohosocial.compose.data

import android.graphics.Bitmap
import com.zomato.photofilters.imageprocessors.Filter

data class FiltersModel(
    var filter: Filter = Filter(),
    var name: String = "",
    var isSelected: Boolean = false,
    var appliedBitmap: Bitmap? = null,
)
