/*
 * Reports whether frame extraction finished, or failed with a message.
 */
package com.zoho.zohosocial.compose.customthumbnail.interfaces

interface OnFrameExtractionCompleteListener {
	fun onSuccess()
	fun onFailure(message:String)
}
