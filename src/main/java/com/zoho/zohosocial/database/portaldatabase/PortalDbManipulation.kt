/*
 * Wraps the shared handler with three operations on the portals table: insert one row, read every
 * row as a cursor, and delete every row. Each call asks the helper for a database, so the first
 * call may create or upgrade it. Insert and clear catch errors, log them and report false.
 */
package com.zoho.zohosocial.database.portaldatabase

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.MLog

class PortalDbManipulation(var context: Context?) {
    var dbHelper: PortalDbHandler?

    init {
        dbHelper = PortalDbHandler.getInstance(context)
    }

    fun insertPortal(portal: RPortal = RPortal()): Boolean {
        var result = false
        try {
            // Assigned once from the shared singleton, so every instance of this class uses the
            // same helper.
            val database = dbHelper?.writableDatabase
            val values = ContentValues()
            values.put(PortalDbConstants.constants.PORTAL_ID, portal.portal_id)
            values.put(PortalDbConstants.constants.PORTAL_NAME, portal.portal_name)
            values.put(PortalDbConstants.constants.ORG_NAME, portal.org_name)
            values.put(PortalDbConstants.constants.PORTAL_OWNER, portal.portal_owner)
            values.put(PortalDbConstants.constants.SOCIAL_PLAN, portal.social_plan)
            values.put(PortalDbConstants.constants.DISPLAY_PLAN, portal.DISPLAY_PLAN)
            values.put(PortalDbConstants.constants.IS_DEFAULT_PORTAL, portal.IS_DEFAULT_PORTAL)
            values.put(
                PortalDbConstants.constants.IS_ACTIVE_SUBSCRIPTION,
                portal.is_active_subscription
            )
            values.put(PortalDbConstants.constants.IS_PORTAL_ADMIN, portal.is_portal_admin)
            // No column is a key, so inserting the same portal_id twice stores two rows; the
            // returned row id is not checked.
            database?.insert(PortalDbConstants.constants.TABLE_NAME, null, values)

            MLog.d("DATA", "" + database)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL ERROR ", e.toString())
        }
        return result
    }

    /**
     * Returns null only when dbHelper is null; open errors are not caught here, and the caller
     * must close the cursor.
     */
    fun getAllPortals(): Cursor? {
        var cursor: Cursor? = null
        val database = dbHelper?.readableDatabase
        if (database != null) {
            cursor = database.rawQuery(
                "SELECT * FROM " + PortalDbConstants.constants.TABLE_NAME,
                null
            )
        }
        return cursor
    }

    fun clearPortalDatabase(): Boolean {
        var result = false
        try {
            val database = dbHelper?.readableDatabase
            // The where clause "1" matches every row, and delete returns the number of rows
            // removed.
            val affectedRows = database?.delete(PortalDbConstants.constants.TABLE_NAME, "1", null)
            // An empty table gives 0 and so false; a null database makes !! throw, and the catch
            // turns that into false.
            if (affectedRows!! > 0) {
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL DELETE ", e.toString())
        }
        return result
    }


}
