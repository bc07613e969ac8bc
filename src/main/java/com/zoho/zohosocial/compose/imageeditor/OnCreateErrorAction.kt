/*
 * Error callback that ignores the throwable and still closes the editor through
 * OnCreateCloseAction, so the caller gets a result after a failure.
 */
package com.zoho.zohosocial.compose.imageeditor

import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import kotlin.jvm.internal.Ref

internal class OnCreateErrorAction(
  private val activity: ImageEditorActivity,
  private val imgPos: Int,
  private val savedFilePath: Ref.ObjectRef<String>
) : (Throwable?) -> Unit {
  override fun invoke(error: Throwable?) {
    RunOnUiThread(activity).safely(OnCreateCloseAction(imgPos, savedFilePath, activity))
  }
}
