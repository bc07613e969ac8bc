package com.zoho.zohosocial.common.utils.post

/**
 * Short string codes for the media upload stages and post progress.
 */
object PostStatus {
    val MediaInProgress = "MIP"
    val MediaFailed = "MF"
    val MediaUploadComplete = "MC"
    val PostInProgress = "PIP"
}
