/*
 * Stores and reads brand data as raw strings in the brand table through BrandDbHandler.
 * insertBrands adds one row, getAllBrands returns a cursor over every row, and clearBrandDatabase
 * removes all rows. Both write methods report success as a Boolean and log failures instead of
 * throwing.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.branddatabase

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zoho.zohosocial.common.utils.data.MLog
import org.jetbrains.anko.db.insert

class BrandDbManipulation(var context: Context) {

    var dbHelper: BrandDbHandler? = BrandDbHandler.getInstance(context)

    /**
     * Returns false only when an exception is raised, so a null helper still yields true.
     */
    fun insertBrands(brands: String): Boolean {
        try {
            val database: SQLiteDatabase? = dbHelper?.writableDatabase
            dbHelper?.readableDatabase?.insert(BrandDbConstants.TABLE_NAME,
                    BrandDbConstants.DATA to brands
            )
            database?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL ERROR ", e.toString())
            return false
        }
        return true
    }

    fun getAllBrands():Cursor? {
        // The caller owns the returned cursor and must close it; the result is null when the
        // helper is null.
        return dbHelper?.readableDatabase?.rawQuery("SELECT * FROM " + BrandDbConstants.TABLE_NAME, null)
    }

    fun clearBrandDatabase():Boolean{
        try{
            val db: SQLiteDatabase? = dbHelper?.writableDatabase
            // Passing "1" as the where clause matches every row. A null helper makes the !! throw,
            // and the catch turns that into false.
            val noofrows = dbHelper?.readableDatabase?.
                    delete(BrandDbConstants.TABLE_NAME, "1", null)!!.toInt()
            db?.close()
        }catch (e:Exception){
            e.printStackTrace()
            MLog.e("SQL DELETE ", e.toString())
            return false
        }
        return true
    }

}
