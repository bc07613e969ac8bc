/*
 * Room entity for a brand's last access time. It is keyed by brand_id alone, so each brand id can
 * have only one row whatever its portal_id.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.recentaccess

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "brand_recent_access")
data class BrandRecentAccess(
   @PrimaryKey @ColumnInfo(name = "brand_id")  val brand_id: String,
    @ColumnInfo(name = "brand_name") val brand_name: String,
    @ColumnInfo(name = "portal_id") val portal_id: String,
    @ColumnInfo(name = "last_access_time") val last_access_time: Long
) {
}
