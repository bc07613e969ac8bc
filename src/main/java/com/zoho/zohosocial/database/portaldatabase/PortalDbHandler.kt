/*
 * Opens and versions the SQLite database that stores portal rows. It creates the portals table on
 * first open and adds two columns when the version rises. One synchronized companion instance is
 * shared by all callers. SQLiteOpenHelper opens the database lazily, the first time a readable or
 * writable database is requested.
 */
package com.zoho.zohosocial.database.portaldatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.data.MLog

class PortalDbHandler(context: Context?) :
    SQLiteOpenHelper(
        context,
        PortalDbConstants.constants.DATABASE_NAME,
        null,
        AppConstants.DatabaseVersions.PORTALS_DB
    ) {

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.apply {
            // Every upgrade tries to add both columns, whatever oldVersion is; if the first ALTER
            // throws, the second one is skipped.
            try {
                MLog.e(
                    "PORTAL ALTER QUERY",
                    "Altering ${PortalDbConstants.constants.TABLE_NAME}"
                )
                execSQL(
                    "ALTER TABLE ${PortalDbConstants.constants.TABLE_NAME} " +
                            "ADD COLUMN ${PortalDbConstants.constants.IS_ACTIVE_SUBSCRIPTION} TEXT default null"
                )
                execSQL(
                    "ALTER TABLE ${PortalDbConstants.constants.TABLE_NAME} " +
                            "ADD COLUMN ${PortalDbConstants.constants.IS_PORTAL_ADMIN} TEXT default null"
                )
            } catch (e: SQLiteException) {
                // Swallowing the error lets the open finish instead of failing.
                MLog.e(
                    "SQL ERROR",
                    "Altering ${PortalDbConstants.constants.TABLE_NAME}: ${e.message}"
                )
            }
        }
    }

    private fun createTable(db: SQLiteDatabase) {
        // This column order fixes the indexes in PortalColumnInfo.columnInfo; every column is
        // TEXT, flags included.
        val createPortalsTable =
            ("""
        CREATE TABLE ${PortalDbConstants.constants.TABLE_NAME} (
            ${PortalDbConstants.constants.PORTAL_NAME} TEXT,
            ${PortalDbConstants.constants.ORG_NAME} TEXT,
            ${PortalDbConstants.constants.SOCIAL_PLAN} TEXT,
            ${PortalDbConstants.constants.PORTAL_ID} TEXT,
            ${PortalDbConstants.constants.PORTAL_OWNER} TEXT,
            ${PortalDbConstants.constants.DISPLAY_PLAN} TEXT,
            ${PortalDbConstants.constants.IS_DEFAULT_PORTAL} TEXT,
            ${PortalDbConstants.constants.IS_ACTIVE_SUBSCRIPTION} TEXT,
            ${PortalDbConstants.constants.IS_PORTAL_ADMIN} TEXT
        )
    """).trimIndent()
        db.execSQL(createPortalsTable)
    }

    companion object {
        /**
         * Set on the first getInstance call and never replaced.
         */
        private var instance: PortalDbHandler? = null

        // Lazily creates one shared handler bound to the application context
        @Synchronized
        fun getInstance(ctx: Context? = ApplicationSingleton.mContext): PortalDbHandler {
            if (instance == null) {
                // A later call with another context still returns this first handler.
                instance = PortalDbHandler(ctx?.applicationContext)
            }
            return instance!!
        }
    }
}
