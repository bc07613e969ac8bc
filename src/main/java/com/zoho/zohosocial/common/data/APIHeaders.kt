package com.zoho.zohosocial.common.data

import com.zoho.zohosocial.common.FileUploadConstants

/**
 * Header names the app sends with its API requests. Authorization carries OAUTHTOKEN, one space,
 * then the token.
 */
object APIHeaders {
    const val AUTHORIZATION = FileUploadConstants.AUTH_HEADER_KEY
    val OAUTHTOKEN = FileUploadConstants.OAUTH_HEADER.trim()
    const val USER_AGENT = "User-Agent"
    const val APP_VERSION = "X-App-Version"
    const val CONNECTION = "Connection"
}
