/*
 * Declares the image editor operations used by its views: undo and redo, adding, removing and
 * deselecting views, and reading a view's text style and gesture values.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.view.View

import java.util.HashMap

interface ImageEditor {
    fun undoAction()
    fun redoAction()
    fun removeAddedView(v: View)
    fun resetSelection(v: View)
    fun addView(viewToAdd: View)
    fun getViewStyleAttributes(v: View) : HashMap<TextStyleBuilder.TextStyle, Any>?
    fun getViewGestureAttributes(v: View) : Map<GestureInfo.Properties, Float>?
    fun clearSelection()
}
