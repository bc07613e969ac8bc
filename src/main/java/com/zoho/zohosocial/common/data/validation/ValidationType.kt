/*
 * Names the kind of text being length-checked, which picks the counting rule and limit.
 */
package com.zoho.zohosocial.common.data.validation

enum class ValidationType {
    POST,
    COMMENT,
    /**
     * DM makes Bluesky count UTF-16 length and applies direct-message limits instead of comment
     * limits.
     */
    DM
}
