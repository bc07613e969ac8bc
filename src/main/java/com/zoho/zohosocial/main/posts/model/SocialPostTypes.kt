/*
 * Integer codes for post categories, where 0 means the category is unset.
 */
package com.zoho.zohosocial.main.posts.model

object SocialPostTypes {
    val UNDEFINED = 0
    val SCHEDULE = 1
    val DRAFT = 2
    val UNPUBLISHED = 3
    val APPROVALS = 4
}
