/*
 * Inserts, reads and clears brand data, which is stored as text rows in the brand table through
 * the shared helper. insertBrands and clearBrandDatabase log any exception and return false.
 * getAllBrands returns a raw cursor, and the caller must close it.
 */
package com.zoho.zohosocial.database.branddatabase

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.zoho.zohosocial.common.utils.data.MLog

class BrandDbManipulation(var context: Context?) {

    var dbHelper: BrandDbHandler? = BrandDbHandler.getInstance(context)

    fun insertBrands(brands:String) : Boolean{
        return try {
            val db = dbHelper?.writableDatabase
            // Once the writable database is open, readableDatabase returns that same connection.
            // The row id that insert returns is ignored, so a result of true only means no
            // exception was thrown.
            dbHelper?.readableDatabase?.apply {

                val values = ContentValues().apply {
                    put(BrandDbConstants.DATA, brands)
                }

                insert(BrandDbConstants.TABLE_NAME, null, values)
            }
            // This closes the helper's shared connection, so the next call reopens it.
            db?.close()
            true
        }catch (e:Exception){
            e.printStackTrace()
            MLog.e("SQL ERROR ",e.toString())
            false
        }
    }

    fun getAllBrands():Cursor?{
        // Returns every row, each holding one text value in column 0. The result is null only when
        // dbHelper is null.
        return dbHelper?.readableDatabase?.rawQuery("SELECT * FROM ${BrandDbConstants.TABLE_NAME}",null)
    }

    fun clearBrandDatabase():Boolean{
        return try {
            val db = dbHelper?.writableDatabase
            // A where clause of "1" deletes every row. The !! throws if the helper is null, and
            // that exception is caught below and returns false.
            dbHelper?.readableDatabase?.delete(BrandDbConstants.TABLE_NAME,"1",null)!!
            db?.close()
            true
        }catch (e:Exception){
            e.printStackTrace()
            MLog.e("SQL DELETE ",e.toString())
            return false
        }
    }

}
