/*
 * Room access to the BRAND_HEALTH table: rows are inserted, read back by brand, and cleared either
 * per brand or all at once.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BrandHealthDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBrandHealth(
        brandHealthDBObject: BrandHealthDBObject
    )

    @Query("select * from BRAND_HEALTH where BRAND_ID = :brandId")
    fun getBrandHealth(brandId: String): List<BrandHealthDBObject>

    @Query("DELETE FROM BRAND_HEALTH")
    fun clearBrandHealthDB()

    /**
     * Inserts add rows rather than overwrite them, so this per-brand delete is what removes a
     * brand's older rows.
     */
    @Query("DELETE FROM BRAND_HEALTH where BRAND_ID= :brandId")
    fun clearBrandHealthDB(brandId: String)
}
