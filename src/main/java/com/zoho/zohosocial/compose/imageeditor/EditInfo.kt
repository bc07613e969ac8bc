/*
 * Records one editor change. updateType picks VIEW_UPDATE, IMAGE_UPDATE or BACKGROUND_UPDATE, and
 * the nullable fields hold whichever bitmap, view, text style, gesture values, text or background
 * apply.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.graphics.Bitmap
import android.view.View

import java.util.HashMap

data class EditInfo(
    val updateType: Int = VIEW_UPDATE,
    val modifiedImg: Bitmap? = null,
    val addedView: View? = null,
    val viewInfo: HashMap<TextStyleBuilder.TextStyle, Any>? = null,
    val gestureInfo : Map<GestureInfo.Properties, Float>? = null,
    val isDeleteAction: Boolean = false,
    val addedText: String? = null,
    val background : Int? = null
){
    companion object {
        val VIEW_UPDATE = 1
        val IMAGE_UPDATE = 2
        val BACKGROUND_UPDATE = 3
    }
}
