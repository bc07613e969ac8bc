/*
 * Mutable result record for a post: string fields default to empty, the bitmap to null, and the
 * error record is never null.
 */
package com.zoho.zohosocial.compose.data

import android.graphics.Bitmap

data class PostResponse (

	var network: String = "",
	var status: String = "",
	var text: String = "",
	var responsecode: String = "",
	var error_msg: String = "",
	var error_index: String = "",
    var responseError: ResponseError = ResponseError(),
    var profileImage: Bitmap? = null
) {
    /**
     * Every field defaults to empty, so a response with no error still holds this blank instance.
     */
    data class ResponseError(
        var errorCode: String = "",
        var message: String = "",
        var requestId: String = "",
        var status: String = "",
        var timestamp: String = ""
    )
}
