/*
 * Room queries on offlinedrafts: an insert replaces any row with the same id, reads are limited to
 * one portal and brand, and deletes remove one id or every row.
 */
package com.zoho.zohosocial.database.offlinedrafts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfflineDraftDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDraft(offlineDraft: OfflineDraft)

    @Query("SELECT * FROM offlinedrafts WHERE portalID=:portalId AND brandId=:brandId")
    fun getOfflineDrafts(portalId: String, brandId: String): List<OfflineDraft>

    @Query("DELETE FROM offlinedrafts WHERE id=:timestamp")
    fun deleteDraft(timestamp: String)

    @Query("DELETE FROM offlinedrafts")
    fun deleteAllDrafts()
}
