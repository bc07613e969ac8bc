/*
 * Writes, reads and wipes rows in the session table through the shared handler instance. Each
 * method gets the database from the helper when called; insert and clear report the outcome as a
 * Boolean and log exceptions instead of throwing them.
 */
package com.zoho.zohosocial.database.sessiondatabase

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.database.sessiondatabase.SessionDbConstants.constants

class SessionDbManipulation(context: Context)
{
    var context = context
    var dbHelper: SessionDbHandler? = SessionDbHandler.getInstance(this.context)

    /**
     * Missing arguments default to empty strings, and each call appends a new row, so repeated
     * inserts create duplicate rows rather than replacing one.
     */
    fun insertSession(portal_id: String = "",zuid: String = "",brand_id: String = ""): Boolean
    {
        try {
            var db: SQLiteDatabase? = null

            db = dbHelper?.writableDatabase
            val contentValue = ContentValues()
            contentValue.put(constants.PORTAL_ID, portal_id)
            contentValue.put(constants.ZUID, zuid)
            contentValue.put(constants.BRAND_ID, brand_id)

            if (db != null) {
                db.insert(constants.TABLE_NAME, null, contentValue)
            }
            MLog.d("DATA", "" + db)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL ERROR ", e.toString())
        }
        return false
    }

    /**
     * The caller owns the returned cursor and should close it; its columns come back in the order
     * given by SessionColumnInfo.
     */
    fun getSession(): Cursor? {
        return dbHelper?.readableDatabase?.rawQuery("SELECT * FROM ${constants.TABLE_NAME}", null)
    }

    fun clearSessionDatabase(): Boolean
    {
        try {
            var db: SQLiteDatabase? = null
            db = dbHelper?.readableDatabase
            // The where clause "${1}" becomes "1", which matches every row, so the whole table is
            // deleted and the count of removed rows decides the result.
            val resultInt : Int? =db?.delete(constants.TABLE_NAME, "${1}", null)
            // An empty table deletes 0 rows and gives false; a null database makes the !! throw,
            // and the catch turns that into false.
            if (resultInt!! > 0) {
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL DELETE ", e.toString())
        }
        return false
    }

}
