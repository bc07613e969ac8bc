/*
 * Holds four fixed string codes for media and post progress states.
 */
package com.zoho.zohosocial.common.utils.post

object PostStatus {
    val mediaInProgress = "MIP"
    val mediaFailed = "MF"
    val mediaUploadComplete = "MC"
    val postInProgress = "PIP"
}
