package com.zoho.zohosocial.main.monitor.model.data

/**
 * Codes are unique only within one network. "3" is mentions on Twitter but visitor posts on
 * Facebook, so a code alone does not identify a type.
 */
object MonitorTypeConstants {

    //Twitter Types
    const val TW_KEYWORD = "1"
    const val TW_LIST = "2"
    const val TW_MENTIONS = "3"
    const val TW_TIMELINE = "4"
    const val TW_LIKES = "5"
    const val TW_USER = "6"

    //Instagram Types
    const val IN_HASHTAG = "1"

    //Facebook Types
    const val FB_VISITOR_POSTS = "3"
    const val FB_PAGE_SEARCH = "6"
    const val FB_PAGE_MENTIONS = "8"

    //Google My Business Types
    const val GMB_REVIEWS = "3"
    const val GMB_USER_QUESTIONS = "11"

    //LinkedIn Types
    const val LINKEDIN_PAGE_MENTIONS = "3"

}
