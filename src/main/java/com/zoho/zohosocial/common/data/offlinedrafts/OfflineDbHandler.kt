/*
 * Opens the offline-drafts SQLite database and defines its table of two text columns: an id and
 * the serialized post. Table and column names come from a fresh OfflineDraftsConstants, built from
 * the stored context each time one is needed.
 */
package com.zoho.zohosocial.common.data.offlinedrafts

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.database.offlinedrafts.OfflineDraftsConstants

import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

class OfflineDbHandler(var context: Context):ManagedSQLiteOpenHelper(context,
        OfflineDraftsConstants(context).DATABASE_NAME,null,
        AppConstants.DatabaseVersions.OFFLINE_DRAFTS_DB) {

    companion object {
        // A new handler is created on every call
        @Synchronized
        fun getInstance(ctx: Context):OfflineDbHandler{
            return OfflineDbHandler(ctx.applicationContext)
        }
    }
    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (db != null) {
            // Dropping and recreating the table means any database version change deletes every
            // stored offline draft.
            db.execSQL("DROP TABLE IF EXISTS "+
                    OfflineDraftsConstants(context).TABLE_NAME)
            createTable(db)
        }
    }

    private fun createTable(db:SQLiteDatabase){
        // This column order fixes the cursor positions that OfflineDraftsColumnInfo and
        // getOfflineDraftsList rely on when they read by index.
        db.createTable(OfflineDraftsConstants(context).TABLE_NAME,true,
                OfflineDraftsConstants(context).ID to TEXT,
                OfflineDraftsConstants(context).POSTDATA to TEXT)

    }


}
