/*
 * Opens the session SQLite database through one shared instance per process and creates its single
 * three-column table. Any schema version change drops the table and rebuilds it empty, so stored
 * session rows are lost on upgrade.
 */
package com.zoho.zohosocial.database.sessiondatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.database.sessiondatabase.SessionDbConstants.constants

class SessionDbHandler(context: Context) : SQLiteOpenHelper(context, constants.DATABASE_NAME, null, AppConstants.DatabaseVersions.SESSION_DB) {

    companion object {
        private var instance: SessionDbHandler? = null

        @Synchronized
        fun getInstance(ctx: Context): SessionDbHandler
        {
            if (instance == null) {
                // The application context is kept so the shared instance does not hold an Activity
                // alive.
                instance = SessionDbHandler(ctx.applicationContext)
            }
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (db != null) {
            // Dropping first lets createTable run again without hitting an already-existing table.
            db.execSQL("DROP TABLE IF EXISTS ${constants.TABLE_NAME}")
            createTable(db)
        }
    }

    private fun createTable(db : SQLiteDatabase){
        //create the table
        db.execSQL(
            """
        CREATE TABLE ${constants.TABLE_NAME} (
            ${constants.PORTAL_ID} TEXT,
            ${constants.ZUID} TEXT,
            ${constants.BRAND_ID} TEXT
        )
    """.trimIndent()
        )
    }

}
