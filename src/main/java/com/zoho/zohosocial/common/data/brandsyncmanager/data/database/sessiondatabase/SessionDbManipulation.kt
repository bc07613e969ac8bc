/*
 * Writes, reads and clears rows in the session table through the shared SessionDbHandler instance.
 * Insert and clear close the helper in finally blocks. getSession hands back an open cursor, which
 * the caller must close and read by SessionColumnInfo positions.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.sessiondatabase

import android.content.Context
import android.database.Cursor

import com.zoho.zohosocial.common.utils.data.MLog

import org.jetbrains.anko.db.insert

class SessionDbManipulation(context: Context) {

    var context: Context = context
    var dbHelper: SessionDbHandler? = null

    init {
        dbHelper = SessionDbHandler.getInstance(this.context)
    }


    /**
     * Returns true once the insert call finishes without throwing; the inserted row id is not
     * checked. Any exception is logged and turns into false.
     */
    fun insertSession(portal_id: String = "", zuid: String = "", brand_id: String = ""): Boolean {
        try {
            val dbd=dbHelper?.writableDatabase
            dbHelper?.readableDatabase?.insert(SessionDbConstants.constants.TABLE_NAME,
                    SessionDbConstants.constants.PORTAL_ID to portal_id,
                    SessionDbConstants.constants.ZUID to zuid,
                    SessionDbConstants.constants.BRAND_ID to brand_id)
            MLog.d("DATA", "" + dbd)
            return true
        }catch(e:java.lang.Exception){
            e.printStackTrace()
            MLog.e("SQL ERROR ", "" + e.toString())
            return false
        }
        finally {
            dbHelper?.close()
        }
    }


    fun getSession():Cursor?{
        return dbHelper?.readableDatabase?.rawQuery(
                "SELECT * FROM " +
                        SessionDbConstants.constants.TABLE_NAME,null)
    }


    fun clearSessionDatabase(): Boolean {
        try {
            // The where clause "1" matches every row, so the count is the number of rows removed.
            // An empty table gives false, and so does a null helper, because the !! throws and the
            // exception is caught.
            val deletedRows: Int = dbHelper?.readableDatabase?.delete(SessionDbConstants.constants.TABLE_NAME,
                    "1",null)!!
            return deletedRows > 0
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL DELETE ", "" + e.toString())
        } finally {
            dbHelper?.close()
        }
        return false
    }

}
