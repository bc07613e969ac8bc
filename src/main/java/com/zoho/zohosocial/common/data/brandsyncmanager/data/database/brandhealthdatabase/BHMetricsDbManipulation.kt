/*
 * Writes, reads and clears brand and health string pairs in the per-portal, per-brand metrics
 * table. Insert and clear report results as Booleans and log exceptions. The read returns a raw
 * cursor that the caller must close.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.brandhealthdatabase

import android.content.Context
import android.database.Cursor
import com.zoho.zohosocial.common.utils.data.MLog
import org.jetbrains.anko.db.insert

class BHMetricsDbManipulation(var context: Context) {
    var dbHelper: BHMetricsDbHandler? = BHMetricsDbHandler.getInstance(context)
    var constants = BHMetricsDbConstants(context)

    /**
     * Returns false only on exception. Each call appends a row and never replaces earlier ones.
     */
    fun insertBrandHealthMetrics(brand: String, health: String):Boolean{
        try {
            dbHelper?.readableDatabase?.insert(constants.TABLE_NAME,
                    constants.brand to brand,
                    constants.health to health)
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL ERROR ", e.toString())
            return false
        }
        return true
    }

    fun getBrandHealthMetrics():Cursor? {
        return dbHelper?.readableDatabase
                ?.rawQuery("SELECT * FROM " + constants.TABLE_NAME, null)
    }

    fun clearBrandHealthMetrics():Boolean{
        // Stays true only when at least one row was removed, so clearing an empty table returns
        // false.
        var isDeleted = false
        try{
            // "1" matches every row. A null helper makes the !! below throw, which is caught and
            // returns false.
            val noofrows = dbHelper?.readableDatabase?.delete(constants.TABLE_NAME, "1", null)
            if(noofrows!!>0)
                isDeleted = true
        }catch (e:Exception){
            e.printStackTrace()
            MLog.e("SQL DELETE ", e.toString())
        }
        return isDeleted
    }
}
