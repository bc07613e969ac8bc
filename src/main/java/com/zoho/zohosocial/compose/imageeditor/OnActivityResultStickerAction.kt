/*
 * Callback that passes a loaded bitmap to the editor as a sticker, with the other three arguments
 * null.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.graphics.Bitmap

internal class OnActivityResultStickerAction(
  private val activity: ImageEditorActivity,
  private val bitmap: Bitmap
) : () -> Unit {
  override fun invoke() {
    activity.onStickerSelected(null, bitmap, null, null)
  }
}
