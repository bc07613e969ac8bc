package com.zoho.zohosocial.common.utils.views.videoeditor.interfaces

import android.net.Uri

/**
 * Progress and outcome of VideoOptions.compressVideo; path is the output path asked for.
 */
interface OnCompressVideoListener {
    fun onStart()
    fun onProgress(percent: Float, path: String)
    fun onSuccess(inUri: Uri, outUri: Uri, path: String)
    fun onError(error: String?, path: String)
    fun onCancelled(path: String)
}
