/*
 * Opens the portal SQLite database through one shared helper and defines its portals table of nine
 * text columns. getInstance builds the helper on the first call and returns that same helper
 * afterwards. SQLite calls onCreate for a new file and onUpgrade when the stored version is below
 * AppConstants.DatabaseVersions.PORTALS_DB. An upgrade adds the subscription and admin columns
 * rather than recreating the table, so existing rows are kept.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.portaldatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.data.MLog

import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

class PortalDbHandler(context: Context) : ManagedSQLiteOpenHelper(context, PortalDbConstants.constants.DATABASE_NAME, null, AppConstants.DatabaseVersions.PORTALS_DB) {

    companion object {
        private var instance: PortalDbHandler? = null

        /**
         * Synchronized so that two threads calling at once cannot each build a helper; only the
         * application context is kept, so the shared instance holds no activity.
         */
        @Synchronized
        fun getInstance(ctx: Context): PortalDbHandler {
            if (instance == null) {
                instance = PortalDbHandler(ctx.applicationContext)
            }
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
       if (db != null) {
            try {
                MLog.e("PORTAL ALTER QUERY", "Altering ${PortalDbConstants.constants.TABLE_NAME}")
                db.execSQL("ALTER TABLE ${PortalDbConstants.constants.TABLE_NAME} ADD COLUMN ${PortalDbConstants.constants.IS_ACTIVE_SUBSCRIPTION} TEXT default null")
                // Both added columns default to null, so rows written before the upgrade read null
                // for them.
                db.execSQL("ALTER TABLE ${PortalDbConstants.constants.TABLE_NAME} ADD COLUMN ${PortalDbConstants.constants.IS_PORTAL_ADMIN} TEXT default null")
            } catch (se: SQLiteException) {
                MLog.e("SQL ERROR", "Altering ${PortalDbConstants.constants.TABLE_NAME}: ${se.message}")
            }
        }
    }

    private fun createTable(db: SQLiteDatabase) {
        // The true flag creates the table only if it does not already exist.
        db.createTable(PortalDbConstants.constants.TABLE_NAME, true,
                PortalDbConstants.constants.PORTAL_NAME to TEXT,
                PortalDbConstants.constants.ORG_NAME to TEXT,
                PortalDbConstants.constants.SOCIAL_PLAN to TEXT,
                PortalDbConstants.constants.PORTAL_ID to TEXT,
                PortalDbConstants.constants.PORTAL_OWNER to TEXT,
                PortalDbConstants.constants.DISPLAY_PLAN to TEXT,
                PortalDbConstants.constants.IS_DEFAULT_PORTAL to TEXT,
                PortalDbConstants.constants.IS_ACTIVE_SUBSCRIPTION to TEXT,
                PortalDbConstants.constants.IS_PORTAL_ADMIN to TEXT)
    }

}
