/*
 * Header names and fixed header values for file uploads, kept in two groups: the
 * UPLOAD_POST_SERVLET constants and the LFU constants, followed by the Authorization header and
 * its token prefix. Many keys have a matching *_VALUE constant. Several header names, such as
 * x-service, x-streammode, oauth-service and oauth-scope, appear in both groups, sometimes paired
 * with different values.
 */
package com.zoho.zohosocial.common

object FileUploadConstants {
    /**
     * This group uses plain val, so each value is read from the object at run time. The LFU group
     * below uses const val, which the compiler inlines at each use.
     */
    val UPLOAD_POST_SERVLET_API = "upload"


    val UPLOAD_POST_SERVLET_FILE_NAME = "x-filename"
    val UPLOAD_POST_SERVLET_PARENT_ID = "x-parent_id"
    val UPLOAD_POST_SERVLET_OVERRIDE_NAME = "x-override-name-exist"
    val UPLOAD_POST_SERVLET_SERVICE = "x-service"
    val UPLOAD_POST_SERVLET_INVOKER = "invoker"
    val UPLOAD_POST_SERVLET_OAUTH_SERVICE = "oauth-service"
    val UPLOAD_POST_SERVLET_OAUTH_SCOPE = "oauth-scope"
    val UPLOAD_POST_SERVLET_UPLOAD_ID = "upload-id"
    val UPLOAD_POST_SERVLET_X_UPLOAD_ID = "x-upload-id"
    val UPLOAD_POST_SERVLET_STREAM_MODE = "x-streammode"
    val UPLOAD_POST_SERVLET_UPLOAD_TO = "x-uploadTo"
    val UPLOAD_POST_SERVLET_ACTION_ID = "action-id"
    val UPLOAD_POST_SERVLET_CONTENT_TYPE = "x-content_type"
    val UPLOAD_POST_SERVLET_CHARSET = "charset"
    val UPLOAD_POST_SERVLET_CONNECTION = "Connection"
    val UPLOAD_POST_SERVLET_CONTENT_LENGTH = "Content-Length"
    val UPLOAD_POST_SERVLET_AGENT = "x-upload-agent"
    val UPLOAD_POST_SERVLET_AGENT_VALUE = "Android"
    val UPLOAD_POST_SERVLET_SERVICE_VALUE = "ZR"
    val UPLOAD_POST_SERVLET_INVOKER_VALUE = "Upload"
    val UPLOAD_POST_SERVLET_OAUTH_SERVICE_VALUE = "ZohoSocial"
    val UPLOAD_POST_SERVLET_OAUTH_SCOPE_VALUE = "files"
    val UPLOAD_POST_SERVLET_STREAM_MODE_VALUE = "1"
    val UPLOAD_POST_SERVLET_UPLOAD_TO_VALUE = "myfolders"
    val UPLOAD_POST_SERVLET_CHARSET_VALUE = "utf-8"
    val UPLOAD_POST_SERVLET_CONNECTION_VALUE = "Keep-Alive"
    /**
     * Written without the hyphen used in x-upload-id above, so the two names are different
     * strings.
     */
    val UPLOAD_POST_RESPONSE_HEADER_UPLOAD_ID = "x-uploadid"


    /**
     * Same header name as UPLOAD_POST_SERVLET_SERVICE, but paired with CNT instead of ZR.
     */
    const val LFU_X_SERVICE_KEY = "x-service"
    const val LFU_X_SERVICE_VALUE = "CNT"
    const val LFU_X_CONTENT_LEN_KEY = "x-content-length"
    const val LFU_X_STREAMMODE_KEY = "x-streammode"
    const val LFU_X_STREAMMODE_VALUE = "1"
    const val LFU_X_PATH_KEY = "x-path"
    const val LFU_X_FILE_NAME_KEY = "x-filename"
    const val LFU_X_CONTENT_TYPE_KEY = "x-content_type"
    const val LFU_UPLOAD_ID_KEY = "upload-id"
    /**
     * Lowercase, unlike Content-Length above. HTTP header names are case-insensitive, but these
     * constants are different strings.
     */
    const val LFU_CONTENT_LENGTH_KEY = "content-length"
    const val LFU_CONTENT_TYPE_KEY = "content_type"
    const val LFU_CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded"
    const val LFU_FILE_INDEX_KEY = "fileindex"
    const val LFU_COMPUTER_ID_KEY = "computer-id"
    const val LFU_X_CHECKSUM_KEY = "x-checksum"
    const val LFU_CONTENT_CHARSET_KEY = "charset"
    const val LFU_CONTENT_CHARSET_VALUE = "UTF-8"
    const val LFU_CONNECTION_KEY = "Connection"
    const val LFU_CONNECTION_VALUE = "Keep-Alive"
    const val LFU_ACS_ACCESS_FROM_KEY = "acsAccessFrom"
    const val LFU_ACS_ACCESS_FROM_VALUE = "AND"
    const val LFU_OAUTH_SERVICE_KEY = "oauth-service"
    const val LFU_OAUTH_SERVICE_VALUE = "ZohoSocial"
    const val LFU_OAUTH_SCOPE_KEY = "oauth-scope"
    /**
     * Differs from the files scope used by the first group.
     */
    const val LFU_OAUTH_SCOPE_VALUE = "attachments"
    const val LFU_SCOPEID_KEY = "scopeid"
    const val LFU_FILE_EXTN_KEY = "file-extn"
    const val LFU_PRID = "x-prid"
    const val LFU_ISMOBILE_KEY = "ismobile"
    const val LFU_ISMOBILE_VALUE = "true"

    const val AUTH_HEADER_KEY = "Authorization"
    /**
     * Ends with a space, so appending a token directly gives the scheme, one space, then the
     * token, for example "Zoho-oauthtoken abc".
     */
    const val OAUTH_HEADER = "Zoho-oauthtoken "
}
