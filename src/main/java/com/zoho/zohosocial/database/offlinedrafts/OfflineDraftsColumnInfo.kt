/*
 * Column positions: id is at 0 and postData is at 1.
 */
package com.zoho.zohosocial.database.offlinedrafts

object OfflineDraftsColumnInfo {
    //table columns
    val id = 0
    val postData = 1
}
