/*
 * Room row for one offline draft, keyed by a millisecond timestamp string, scoped by portal and
 * brand, with the post stored as JSON.
 */
package com.zoho.zohosocial.database.offlinedrafts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offlinedrafts")
data class OfflineDraft(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val timestamp: String,

    @ColumnInfo(name = "portalID")
    val portalID: String,

    @ColumnInfo(name = "brandId")
    val brandId: String,

    @ColumnInfo(name = "postData")
    val postInfo: String
)
