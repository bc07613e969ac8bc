/*
 * Callback, posted to the UI thread by handleImageResult, that shows the unsupported-format
 * dialog.
 */
package com.zoho.zohosocial.compose.imageeditor

import com.zoho.zohosocial.compose.main.view.UnsupportedFormatDialog

internal class OnActivityResultUnsupportedAction(
  private val activity: ImageEditorActivity
) : () -> Unit {
  override fun invoke() {
    UnsupportedFormatDialog(activity).show()
  }
}
