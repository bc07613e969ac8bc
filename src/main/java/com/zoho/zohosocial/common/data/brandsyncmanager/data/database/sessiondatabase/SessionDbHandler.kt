/*
 * Opens the session SQLite database through one shared helper and defines its single table of
 * three text columns. getInstance caches the first helper it builds. onCreate and onUpgrade both
 * go through createTable, so the schema is defined in one place.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.sessiondatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.zoho.zohosocial.common.data.AppConstants

import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

class SessionDbHandler(ctx: Context) : ManagedSQLiteOpenHelper(ctx,
        SessionDbConstants.constants.DATABASE_NAME, null, AppConstants.DatabaseVersions.SESSION_DB) {

    companion object {
        private var instance: SessionDbHandler? = null

        /**
         * Synchronized so that concurrent first calls build only one helper. The application
         * context is stored so the cached helper keeps no shorter-lived Context.
         */
        @Synchronized
        fun getInstance(ctx: Context):SessionDbHandler{
            if(instance == null){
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
            // Any version change discards all stored session rows, because the table is dropped
            // and recreated empty.
            db.execSQL("DROP TABLE IF EXISTS "+SessionDbConstants.constants.TABLE_NAME)
            createTable(db)
        }
    }

    private fun createTable(db:SQLiteDatabase){
        db.createTable(SessionDbConstants.constants.TABLE_NAME,true,
                SessionDbConstants.constants.PORTAL_ID to TEXT,
                SessionDbConstants.constants.ZUID to TEXT,
                SessionDbConstants.constants.BRAND_ID to TEXT)

    }



}
