/*
 * Gives the whole app one SQLiteOpenHelper for the brand file, whose schema is a single table with
 * one text column. The framework calls onCreate the first time the file is opened and onUpgrade
 * when the stored version is below the version constant. Both paths build the table through
 * createTable.
 */
package com.zoho.zohosocial.database.branddatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zoho.zohosocial.common.data.AppConstants

class BrandDbHandler(var context:Context?) : SQLiteOpenHelper(context,BrandDbConstants.DATABASE_NAME,null,AppConstants.DatabaseVersions.BRAND_DB) {

    companion object
    {
        private var instance:BrandDbHandler?=null

        // It is synchronized so that concurrent first calls create only one helper. The
        // application context is kept, and a null context is passed on as null.
        @Synchronized
        fun getInstance(ctx:Context?):BrandDbHandler{
            if (instance==null){
                instance= BrandDbHandler(ctx?.applicationContext)
            }
            return instance as BrandDbHandler
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if(db!=null){
            // An upgrade drops the table and builds it again, so all stored brand data is
            // discarded.
            db.execSQL("DROP TABLE IF EXISTS ${BrandDbConstants.TABLE_NAME}")
            createTable(db)
        }
    }

    private fun createTable(db: SQLiteDatabase){
        val BRAND_TABLE_CREATE = """
            CREATE TABLE ${BrandDbConstants.TABLE_NAME} (
                ${BrandDbConstants.DATA} TEXT
            )
        """.trimIndent()

        db.execSQL(BRAND_TABLE_CREATE)
    }
}
