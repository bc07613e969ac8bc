package com.zoho.zohosocial.compose.imageeditor

/**
 * One palette color of the image editor and whether it is the picked one.
 */
data class ColorModel(
    var color: Int,
    var isSelected: Boolean = false
)
