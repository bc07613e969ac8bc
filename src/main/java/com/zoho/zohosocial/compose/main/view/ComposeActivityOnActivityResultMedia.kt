/*
 * Reads the single URI from a returned intent, asks the content resolver for its MIME type, and
 * hands it to the activity's media handler only if that type contains "image" or "video".
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Intent
import android.net.Uri
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

internal suspend fun handleActivityResultMedia(activity : ComposeActivity, data: Intent) {
    var list = ArrayList<ComposeMediaViewModel>()
    var mediaMap = LinkedHashMap<Uri, String?>()
    var uri = data.getData()
    // A missing URI is replaced so getType still gets a non-null argument.
    if (uri == null) uri = Uri.parse("")
    val mediaType = activity.contentResolver.getType(uri)
    mediaMap.put(uri, mediaType)
    // A null type matches neither check, so nothing is handled.
    val isImage = (mediaMap.isNotEmpty() && mediaMap.any { it.value?.contains("image") == true })
    val isVideo = (mediaMap.isNotEmpty() && mediaMap.any { it.value?.contains("video") == true })
    if (isImage || isVideo) {
        activity.handleMediaFiles(mediaMap, list, 1)
    }
}
