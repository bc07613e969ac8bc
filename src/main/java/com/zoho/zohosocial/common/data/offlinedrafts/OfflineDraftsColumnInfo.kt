package com.zoho.zohosocial.common.data.offlinedrafts

/**
 * Column Info for offline Drafts
 */
object OfflineDraftsColumnInfo {
    /**
     * Indexes follow createTable column order, with ID first and POSTDATA second.
     */
    val id = 0
    val postData = 1

}
