/*
 * Int codes for approval-post statuses, with 0 meaning all, plus short string codes for kinds of
 * approval.
 */
package com.zoho.zohosocial.main.posts.model.approvalposts

object ApprovalPostStatusType {

    val ALL = 0
    val YET_TO_REVIEW = 2
    val UNDER_REVIEW = 3
    val TIME_ELAPSED = 4
    val APPROVED = 5
    val REJECTED = 6
    val PUBLISHED = 7

    object ApprovalType {
        const val APPROVE = "APP"
        const val APPROVEANDPOSTNOW = "APN"
        const val APPROVEANDADDTOQUE = "ACQ"
    }
}
