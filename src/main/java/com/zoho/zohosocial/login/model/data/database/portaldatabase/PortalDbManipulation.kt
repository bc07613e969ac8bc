/*
 * Uses the shared portal database handler to insert one RPortal row, read every row through a raw
 * cursor and delete all rows. Both write methods log any exception and return a Boolean instead of
 * throwing. If the handler is null, insert skips the write and still returns true, the read
 * returns null, and clear hits a null-pointer exception that is caught, so it returns false.
 */
package com.zoho.zohosocial.login.model.data.database.portaldatabase

import android.content.Context
import android.database.Cursor

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.data.brandsyncmanager.data.database.portaldatabase.PortalDbConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.database.portaldatabase.PortalDbHandler
import com.zoho.zohosocial.common.utils.data.MLog

import org.jetbrains.anko.db.insert

class PortalDbManipulation(var context: Context) {

    var dbHelper:PortalDbHandler? = PortalDbHandler.getInstance(context)

    fun insertPortal(portal : RPortal = RPortal()): Boolean
    {
        var result = false
        return try {
            val db = dbHelper?.writableDatabase
            // The row goes in through readableDatabase, and the writable handle fetched just above
            // is used only by the log line.
            dbHelper?.readableDatabase?.insert(PortalDbConstants.constants.TABLE_NAME,
                PortalDbConstants.constants.PORTAL_ID to portal.portal_id,
                PortalDbConstants.constants.PORTAL_NAME to portal.portal_name,
                PortalDbConstants.constants.ORG_NAME to portal.org_name,
                PortalDbConstants.constants.PORTAL_OWNER to portal.portal_owner,
                PortalDbConstants.constants.SOCIAL_PLAN to portal.social_plan,
                PortalDbConstants.constants.DISPLAY_PLAN to portal.DISPLAY_PLAN,
                PortalDbConstants.constants.IS_DEFAULT_PORTAL to portal.IS_DEFAULT_PORTAL,
                PortalDbConstants.constants.IS_ACTIVE_SUBSCRIPTION to portal.is_active_subscription,
                PortalDbConstants.constants.IS_PORTAL_ADMIN to portal.is_portal_admin
            )
            MLog.d("DATA",""+db)
            result = true
            result
        } catch (exception : Exception)
        {
            exception.printStackTrace()
            MLog.e("SQL ERROR ",exception.toString())
            result
        }
    }


    fun getAllPortals() : Cursor?
    {
        // Selects every column of every row, and the caller owns the returned cursor and must
        // close it.
        return dbHelper?.readableDatabase?.rawQuery("SELECT * FROM " + PortalDbConstants.constants.TABLE_NAME, null)
    }

    fun clearPortalDatabase(): Boolean
    {
        var result = false
        return try {
            // The where clause "1" matches every row, so count is the number of rows removed.
            val count = dbHelper?.readableDatabase?.delete(PortalDbConstants.constants.TABLE_NAME,"1",null)
            // A table that is already empty deletes 0 rows and reports false, the same result as a
            // failure.
            if (count!! > 0 ) result = true
            result
        } catch (exception: java.lang.Exception)
        {
            exception.printStackTrace()
            MLog.e("SQL DELETE ",exception.toString())
            result
        }
    }
}
