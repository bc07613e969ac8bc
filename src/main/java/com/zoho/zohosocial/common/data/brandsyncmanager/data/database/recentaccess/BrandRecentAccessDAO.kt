/*
 * Room interface for brand_recent_access rows; BrandAccessUtil uses it to read, clear and refill
 * one portal's rows.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.recentaccess

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao interface BrandRecentAccessDAO {

    @Query("SELECT * FROM brand_recent_access WHERE portal_id = :portal_id")
    fun getRecentlyAccessed(portal_id: String): List<BrandRecentAccess>

    /**
     * REPLACE overwrites an existing row with the same brand_id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccess(access: BrandRecentAccess)

    /**
     * Update matches rows by brand_id and changes nothing if no such row exists.
     */
    @Update()
    fun updateBrandAccess(access: BrandRecentAccess)

    @Delete
    fun delete(access: BrandRecentAccess)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllAccess(access: List<BrandRecentAccess>): List<Long>

    @Query("DELETE FROM brand_recent_access WHERE portal_id = :portal_id")
    fun deleteBrandsAccess(portal_id : String)

}
