package com.zoho.zohosocial.compose.main.view

import android.net.Uri
import android.os.Parcelable
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel

/**
 * This method is used to add the Media files which are selected from Share Intent
 */
fun ComposeActivity.addSendMultipleMedia(lastIndexToAdd: Int, mediaList: ArrayList<Parcelable>, validMediaList: LinkedHashMap<Uri,String?>) {
    val finalMediaList = ArrayList<ComposeMediaViewModel>()
    // Only the first lastIndexToAdd items are read, but the full mediaList size is still passed
    // on.
    for (i in 0 until lastIndexToAdd) {
        val uri = mediaList[i] as Uri
        val mimeType = contentResolver.getType(uri)
        // A repeated Uri keeps its first position and gets the latest mime type.
        validMediaList[uri] = mimeType
    }
    handleMediaFiles(validMediaList, finalMediaList, mediaList.size)
}
