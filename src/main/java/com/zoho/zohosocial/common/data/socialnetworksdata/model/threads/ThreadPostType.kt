/*
 * Kinds of post; each constant carries a type string equal to its own name, and UNKNOWN is Post's
 * default.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.threads

enum class ThreadPostType(val type: String) {
    TEXT_POST(type = "TEXT_POST"),
    REPOST_FACADE(type = "REPOST_FACADE"),
    IMAGE(type = "IMAGE"),
    VIDEO(type = "VIDEO"),
    CAROUSEL_ALBUM(type = "CAROUSEL_ALBUM"),
    UNKNOWN(type = "UNKNOWN"),
}
