package com.zoho.zohosocial.common

/**
 * FileUploadContract - Callbacks reporting the progress and the success or failure
 * of a file upload.
 */
interface FileUploadContract {
    fun onFileUploadCompleted(serverResponseMessage: String)
    fun onFileUploadError(exception: Exception?)
    /**
     * The shown code does not fix the scale of progress, so callers must agree on it.
     */
    fun onUploadInProgress(progress: Float)
}
