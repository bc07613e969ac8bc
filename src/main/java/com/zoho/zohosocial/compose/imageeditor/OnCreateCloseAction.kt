/*
 * Callback that returns the image position and saved file path to the caller under the imageEditor
 * result code, then finishes the editor.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Intent
import com.zoho.zohosocial.common.data.IntentConstants
import kotlin.jvm.internal.Ref

internal class OnCreateCloseAction(
  private val imgPos: Int,
  private val savedFilePath: Ref.ObjectRef<String>,
  private val activity: ImageEditorActivity
) : () -> Unit {
  override fun invoke() {
    val returnIntent = Intent()
    returnIntent.putExtra("IMGPOS", imgPos)
    // The shared reference is read only when the callback runs, so it picks up the path that
    // saveCroppedImage wrote.
    returnIntent.putExtra("PATH", savedFilePath.element)
    activity.setResult(IntentConstants.imageEditor, returnIntent)
    activity.finish()
  }
}
