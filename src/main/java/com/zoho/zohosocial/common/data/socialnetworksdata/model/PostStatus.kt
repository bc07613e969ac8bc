/*
 * Three states a post's progress can be in: in progress, failed, completed.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model

enum class PostStatus {
    PROGRESS, FAILED, COMPLETED
}
