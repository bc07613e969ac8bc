/*
 * Opens the per-brand monitor database and defines its single table of nine text columns. On first
 * open, onCreate builds the table. When the stored version is below MONITOR_DB, onUpgrade drops
 * the table and rebuilds it, which discards every stored row. The names and schema strings come
 * from a new MonitorDbConstants on each use, so the file that opens follows the brand id in the
 * session when the helper is built.
 */
package com.zoho.zohosocial.main.monitor.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.zoho.zohosocial.common.data.AppConstants

import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

class MonitorDbHandler(var context: Context) :
    ManagedSQLiteOpenHelper(context, MonitorDbConstants(context).DATABASE_NAME, null, AppConstants.DatabaseVersions.MONITOR_DB) {

    override fun onCreate(db: SQLiteDatabase){
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int){
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS ${MonitorDbConstants(context).TABLE_NAME}")
            createTable(db)
        }
    }

    /*
     *Method to create table in monitor db
     */
    private fun createTable(db: SQLiteDatabase){
        // Passing true adds IF NOT EXISTS, so calling this on an existing table leaves it
        // unchanged.
        return db.createTable(MonitorDbConstants(context).TABLE_NAME, true,
            MonitorDbConstants(context).CANDELETE to TEXT,
            MonitorDbConstants(context).CREATEDBY to TEXT,
            MonitorDbConstants(context).CREATORID to TEXT,
            MonitorDbConstants(context).ID to TEXT,
            MonitorDbConstants(context).KEYWORD to TEXT,
            MonitorDbConstants(context).NETWORK to TEXT,
            MonitorDbConstants(context).TYPE to TEXT,
            MonitorDbConstants(context).COLUMN_ID to TEXT,
            MonitorDbConstants(context).COLUMN_NAME to TEXT
        )
    }

    companion object {
        @Synchronized
        fun getInstance(ctx: Context): MonitorDbHandler {
            // Each call builds a new helper on the application context, and @Synchronized only
            // makes concurrent calls run one at a time.
            return MonitorDbHandler(ctx.applicationContext)
        }
    }
}
