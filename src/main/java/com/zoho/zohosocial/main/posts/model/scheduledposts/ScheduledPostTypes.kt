/*
 * Integer codes for scheduled-post types, where ALL (0) is the filter model's default type.
 */
package com.zoho.zohosocial.main.posts.model.scheduledposts

object ScheduledPostTypes {
    val ALL = 0
    val CUSTOM_SCHEDULED = 1
    val SMARTQ_POSTS = 2
    val REPEAT_SCHEDULED = 3
    val BULK_SCHEDULED = 4
    val CUSTOM_QUEUED = 5
    val WITHOUT_TIME = 8
}
