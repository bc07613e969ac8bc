/*
 * Three integer codes for failure types. UNPUBLISHED is the default used by the filter and type
 * models.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

object FailedTypes {
    val FAILED: Int = 2
    val UNATTEMPTED: Int = 6
    val UNPUBLISHED: Int = 7
}
