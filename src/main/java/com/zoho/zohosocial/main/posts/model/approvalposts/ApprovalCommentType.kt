/*
 * Integer codes for kinds of approval activity, stored in ApprovalPostActivityModel.type.
 */
package com.zoho.zohosocial.main.posts.model.approvalposts

object ApprovalCommentType {
    val SENT_FOR_APPROVAL = 1
    val APPROVAL_STATUS_CHANGE = 2
    val APPROVAL_POST_COMMENT = 3
    val APPROVAL_POST_CONTENT_EDITED = 4
    val APPROVAL_POST_DRAFTED = 6
}
