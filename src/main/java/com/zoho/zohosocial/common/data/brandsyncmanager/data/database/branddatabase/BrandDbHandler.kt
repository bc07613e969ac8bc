/*
 * SQLite helper for the brand database. On creation it builds a table with a single text column.
 * On any version change it drops and rebuilds that table, which discards stored rows; the version
 * number comes from AppConstants.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.branddatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.zoho.zohosocial.common.data.AppConstants
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

class BrandDbHandler(ctx: Context) : ManagedSQLiteOpenHelper(ctx, BrandDbConstants.DATABASE_NAME, null, AppConstants.DatabaseVersions.BRAND_DB) {
    var context: Context

    init {
        context = ctx
    }


    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, p1: Int, p2: Int) {
        if (db != null) {
            // Dropping before recreating means an upgrade loses all cached brand data until later
            // inserts refill it.
            db.execSQL("DROP TABLE IF EXISTS " + BrandDbConstants.TABLE_NAME)
            createTable(db)
        }
    }


    private fun createTable(db: SQLiteDatabase) {
        // The true flag skips creation when the table already exists.
        db.createTable(BrandDbConstants.TABLE_NAME, true,
                BrandDbConstants.DATA to TEXT
        )

    }

    companion object {
        @Synchronized
        fun getInstance(ctx: Context): BrandDbHandler {
            // Each call builds a new helper on the application context.
            return BrandDbHandler(ctx.applicationContext)
        }
    }
}
