/*
 * Opens the per-brand posts SQLite database and creates its single table of post type, id and data
 * text columns. A version upgrade discards all stored rows by dropping and recreating the table,
 * so the stored data is treated as rebuildable.
 */
package com.zoho.zohosocial.common.data.socialnetworksdatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zoho.zohosocial.common.data.AppConstants

class SNDbHandler(var context: Context) :
    SQLiteOpenHelper(context, SNDbConstants(context).DATABASE_NAME, null, AppConstants.DatabaseVersions.SN_DB) {

    companion object {
        @Synchronized
        fun getInstance(ctx: Context): SNDbHandler {
            return SNDbHandler(ctx.applicationContext)
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.apply {
            execSQL("DROP TABLE IF EXISTS ${SNDbConstants(context).TABLE_NAME}")
            createTable(this)
        }
    }

    private fun createTable(db: SQLiteDatabase) {
        // The UNIQUE pair with ON CONFLICT REPLACE means a later row with the same post type and
        // id overwrites the earlier one, so each pair keeps at most one row.
        db.execSQL(
            """
            CREATE TABLE ${SNDbConstants(context).TABLE_NAME} (
                ${SNDbConstants(context).POSTTYPE} TEXT,
                ${SNDbConstants(context).ID} TEXT,
                ${SNDbConstants(context).POSTDATA} TEXT,
                UNIQUE(${SNDbConstants(context).POSTTYPE}, ${SNDbConstants(context).ID}) ON CONFLICT REPLACE
            )
        """.trimIndent()
        )
    }
}
