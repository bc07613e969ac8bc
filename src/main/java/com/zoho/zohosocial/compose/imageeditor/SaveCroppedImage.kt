/*
 * Renders the editor view, strips transparency, clears the views and saves the image, storing the
 * returned path in the reference that OnCreateCloseAction reads.
 */
package com.zoho.zohosocial.compose.imageeditor

import com.zoho.zohosocial.common.utils.data.MLog
import kotlin.jvm.internal.Ref

internal fun saveCroppedImage(activity: ImageEditorActivity, imgPos: Int, savedFilePath: Ref.ObjectRef<String>) {
  try {
    val finalImage = activity.getFinalImage(activity.mBinding.imageEditorView)
    val bitmap = BitmapUtils.removeTransparency(finalImage)
    activity.clearViews()
    MLog.e("IMG POS POS", imgPos.toString())
    savedFilePath.element = activity.saveImage(bitmap)
  } catch (e: Exception) {
    // Exceptions are only logged, so the path reference keeps its earlier value.
    MLog.e("Crop Edit Error", e.toString())
  }
}
