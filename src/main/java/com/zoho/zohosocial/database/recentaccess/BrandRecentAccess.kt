/*
 * A Room row linking a brand to its portal and its last access time, keyed by brand_id alone.
 */
package com.zoho.zohosocial.database.recentaccess

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class BrandRecentAccess(
    @PrimaryKey
    val brand_id: String,
    val brand_name: String,
    val portal_id: String,
    val last_access_time: Long
)
