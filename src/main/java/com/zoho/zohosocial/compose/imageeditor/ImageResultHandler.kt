/*
 * Copies a picked media result to a file and, for image MIME types, either loads it as a bitmap
 * and adds it as a sticker or shows an unsupported-format dialog. Both UI steps are posted through
 * RunOnUiThread.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.ImageConfig

internal fun handleImageResult(data: Intent, activity: ImageEditorActivity) {
  val mediaUri = data.data ?: Uri.parse("")
  // The file is stored before the MIME check, so the content is copied even when it is not an
  // image.
  val file = ZSFileUtils.storeFileFromUri(activity, mediaUri)
  val fileExt = (ZSFileUtils.getFileExtensionFromURI(activity, mediaUri) ?: "").lowercase()
  val mimeType = activity.contentResolver.getType(mediaUri)
  // Only image content is handled; unsupported image extensions show a dialog
  if (mimeType?.contains("image") == true) {
    if (ImageConfig.getSupportedFormats().contains(fileExt)) {
      val bitmap = ZSFileUtils.getBitmapFromFile(activity, file)
      RunOnUiThread(activity.ctx).safely(OnActivityResultStickerAction(activity, bitmap))
    } else {
      RunOnUiThread(activity).safely(OnActivityResultUnsupportedAction(activity))
    }
  }
}
