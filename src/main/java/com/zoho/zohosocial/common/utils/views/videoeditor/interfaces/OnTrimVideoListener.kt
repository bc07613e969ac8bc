package com.zoho.zohosocial.common.utils.views.videoeditor.interfaces

import android.net.Uri

/**
 * What a VideoTrimmer reports about a trim: it started, its result file, a cancel, or an error.
 */
interface OnTrimVideoListener {
    fun onTrimStarted()
    fun getResult(uri: Uri)
    fun cancelAction()
    fun onError(message: String)
}
