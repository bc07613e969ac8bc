/*
 * Integer codes for the kinds of post lists, numbered 0 through 6.
 */
package com.zoho.zohosocial.common.data.socialnetworksdatabase

object SNPostType{
    val PUBLISHED_POSTS = 0
    val SCHEDULED_POSTS = 1
    val DRAFTS = 2
    val FAILED_POSTS = 3
    val MONITOR = 4
    val NOTIFICATIONS = 5
    val APPROVAL_POSTS = 6
}
