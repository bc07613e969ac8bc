/*
 * Declares the callbacks an image editor reports through: cancelling, the final bitmap, choices of
 * text font, spacing, alignment and color, moves, scaling and rotation, and adding or clicking
 * text and stickers.
 */
package com.zoho.zohosocial.compose.imageeditor.interfaces

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.zoho.zohosocial.compose.imageeditor.GestureInfo.Properties
import com.zoho.zohosocial.compose.imageeditor.StickerModel
import com.zoho.zohosocial.compose.imageeditor.TextStyleBuilder.TextStyle

interface OnImageEditedListener {

    fun onCancelled()

    fun onImageEditApplied(img: Bitmap)

    fun onFontSelected(fontToBeApplied: String)

    fun onTextAlignmentSelected(alignment: Int)

    fun onCharSpacingChange(spacing: Float)

    fun onCharSpacingComplete(spacing: Float)

    fun onLineSpacingChange(spacing: Float)

    fun onLineSpacingComplete(spacing: Float)

    /**
     * isBg says whether the color or opacity applies to the background rather than to the text.
     */
    fun onColorSelected(colorToBeApplied: Int, isBg: Boolean)

    fun onColorOpacityChange(opacity: Int, isBg: Boolean)

    fun onColorOpacityComplete(opacity: Int, isBg: Boolean)

    fun onMove(x: Float, y: Float)

    fun onBackGroundSelected(colorToBeApplied: Int)

    fun onScaleProgress(scale: Float, angle: Float)

    /**
     * Reports position, both scale axes and the angle together, while onScaleProgress carries a
     * single scale plus the angle.
     */
    fun onGestureComplete(x: Float, y: Float, scaleX: Float, scaleY: Float, angle: Float)

    /**
     * Every parameter is nullable, so implementers must handle each one being absent.
     */
    fun onStickerSelected(stickerModel: StickerModel?, resBitmap: Bitmap?, drawable: Drawable?, gestureVal: Map<Properties, Float>?)

    /**
     * styleVal has the same key type and map shape that TextStyleBuilder.setStyle takes.
     */
    fun onTextAdded(text: String, styleVal: HashMap<TextStyle, Any>?, gestureVal: Map<Properties, Float>?)

    fun onTextClicked()

    fun onStickerClicked()
}
