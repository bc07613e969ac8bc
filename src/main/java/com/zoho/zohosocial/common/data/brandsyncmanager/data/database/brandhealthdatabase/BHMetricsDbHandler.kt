/*
 * SQLite helper for brand-health metrics. Its file name depends on the session's current portal
 * and brand, resolved when the helper is constructed. It creates a table with two text columns
 * and, on a version change, drops and rebuilds it, losing stored rows.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.brandhealthdatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.zoho.zohosocial.common.data.AppConstants
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

/**
 * The file name is read once here, so switching portal or brand later needs a new helper.
 */
class BHMetricsDbHandler(ctx: Context) : ManagedSQLiteOpenHelper(ctx, BHMetricsDbConstants(ctx).DATABASE_NAME, null,
        AppConstants.DatabaseVersions.METRICS_DB) {

    var context: Context

    init {
        context = ctx
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, p1: Int, p2: Int) {
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS " + BHMetricsDbConstants(context).TABLE_NAME)
            createTable(db)
        }
    }


    private fun createTable(db: SQLiteDatabase) {
        db.createTable(BHMetricsDbConstants(context).TABLE_NAME, true,
                BHMetricsDbConstants(context).brand to TEXT,
                BHMetricsDbConstants(context).health to TEXT
        )

    }

    companion object {
        @Synchronized
        fun getInstance(ctx: Context): BHMetricsDbHandler {
            // A fresh helper per call picks up the session's current portal and brand.
            return BHMetricsDbHandler(ctx.applicationContext)
        }
    }
}
