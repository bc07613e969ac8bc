/*
 * Pairs a font's display name and file with a selection flag.
 */
package com.zoho.zohosocial.compose.imageeditor

data class Fonts(val fontName: String, val fileName : String, var isSelected : Boolean = false) {
}
