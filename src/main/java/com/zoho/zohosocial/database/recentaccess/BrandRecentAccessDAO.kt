/*
 * Room queries over BrandRecentAccess rows, mostly filtered by portal_id. REPLACE inserts
 * overwrite a row with the same brand_id, while IGNORE keeps the existing row.
 */
package com.zoho.zohosocial.database.recentaccess

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BrandRecentAccessDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccess(access: BrandRecentAccess)

    /**
     * Rows come back in ascending order, and BrandAccessUtil sorts them again in descending order.
     */
    @Query("Select * from BrandRecentAccess where portal_id= :portal_id " +
            "ORDER BY last_access_time")
    fun getRecentlyAccessed(portal_id: String): List<BrandRecentAccess>

    @Query("DELETE FROM BrandRecentAccess " +
            "WHERE portal_id=:portal_id")
    fun deleteBrandsAccess(portal_id: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllAccess(access: List<BrandRecentAccess>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateBrandAccess(access: BrandRecentAccess)

    /**
     * Clears the rows of every portal, unlike deleteBrandsAccess.
     */
    @Query("DELETE FROM BrandRecentAccess")
    fun deleteAll()
}
