/*
 * Opens the per-brand monitor SQLite database and defines its single table of nine text columns.
 * SQLiteOpenHelper calls onCreate on the first open and onUpgrade when the stored version is older
 * than AppConstants.DatabaseVersions.MONITOR_DB. An upgrade drops the table and rebuilds it empty,
 * so stored columns are lost until they are written again. getInstance returns a new helper on
 * every call, built on the application context.
 */
package com.zoho.zohosocial.database.monitor

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zoho.zohosocial.common.data.AppConstants

class MonitorDbHandler(var context: Context) : SQLiteOpenHelper(
    context,
    MonitorDbConstants(context).DATABASE_NAME,
    null,
    AppConstants.DatabaseVersions.MONITOR_DB
) {
    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (db != null) {
            // Stored rows are discarded rather than migrated, so later inserts must refill the
            // table.
            db.execSQL("DROP TABLE IF EXISTS " + MonitorDbConstants(context).TABLE_NAME)
            createTable(db)
        }
    }

    /**
     * The column order here fixes the indices MonitorColumnInfo reads by position through SELECT
     * *, so reordering these columns means changing both files.
     */
    private fun createTable(db: SQLiteDatabase) {
        db.execSQL(
            """
        CREATE TABLE ${MonitorDbConstants(context).TABLE_NAME} (
            ${MonitorDbConstants(context).CANDELETE} TEXT,
            ${MonitorDbConstants(context).CREATEDBY} TEXT,
            ${MonitorDbConstants(context).CREATORID} TEXT,
            ${MonitorDbConstants(context).ID} TEXT,
            ${MonitorDbConstants(context).KEYWORD} TEXT,
            ${MonitorDbConstants(context).NETWORK} TEXT,
            ${MonitorDbConstants(context).TYPE} TEXT,
            ${MonitorDbConstants(context).COLUMN_ID} TEXT,
            ${MonitorDbConstants(context).COLUMN_NAME} TEXT
        )
    """.trimIndent()
        )
    }

    companion object {
        @Synchronized
        fun getInstance(ctx: Context): MonitorDbHandler {
            // The application context is used, so the helper keeps no reference to the caller's
            // Activity.
            val applicationContext = ctx.applicationContext
            return MonitorDbHandler(applicationContext)
        }
    }
}
