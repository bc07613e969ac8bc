/*
 * Stores and reads post data strings keyed by post type and id in the per-brand posts table, and
 * can empty that table. Each instance creates its helper once, from the given or application
 * context. When no context is available the helper is null. In that case reads return null,
 * inserts write nothing, and clearing reports false.
 */
package com.zoho.zohosocial.common.data.socialnetworksdatabase

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.utils.data.MLog

class SNDbManipulation(var context: Context? = ApplicationSingleton.mContext) {
    var dbHelper: SNDbHandler? = context?.let { SNDbHandler.getInstance(it) }

    fun insertSNData(snData: SNData = SNData()): Boolean {
        return try {
            val content = ContentValues()
            content.put(SNDbConstants(context).POSTTYPE, snData.postType)
            content.put(SNDbConstants(context).ID, snData.id)
            content.put(SNDbConstants(context).POSTDATA, snData.postData)
            // Replacing on conflict keeps one row per post type and id. The returned row id is not
            // checked, so true only means no exception was thrown, which is also the case when the
            // helper is null.
            dbHelper?.writableDatabase?.insertWithOnConflict(SNDbConstants(context).TABLE_NAME, null, content, SQLiteDatabase.CONFLICT_REPLACE)
            return true
        } catch (e: Exception) {
            MLog.e("SQL ERROR ", e.toString())
            false
        }
    }


    fun getSNData(postType : String , id : String) : String?{
        val args : Array<String> = arrayOf(postType,id)
        val cursor = dbHelper?.readableDatabase?.query(
            SNDbConstants(context).TABLE_NAME,null,
            "${SNDbConstants(context).POSTTYPE}=? AND ${SNDbConstants(context).ID}=?",args,
            null,null,null
        )
        // Stays null when there is no cursor or no matching row
        var tagsString: String? = null
        try {
            if(cursor != null){
                // Only the first match is read, and the unique key allows at most one.
                cursor.moveToFirst()
                tagsString = cursor.getString(SNDbColumnInfo.postData)
            }
        }catch (e : Exception){

        }finally {
            cursor?.close()
        }
        return tagsString
    }

    fun clearSNDb(): Boolean {
        return try {
            // The where clause "1" matches every row, so the count covers the whole table. An
            // empty table gives false, and a null helper makes the !! throw, which the catch turns
            // into false.
            val deleteRecordCount = dbHelper?.readableDatabase?.delete(SNDbConstants(context).TABLE_NAME, "1", null)
            deleteRecordCount!! > 0
        } catch (e: Exception) {
            MLog.e("SQL DELETE ", e.toString())
            false
        }
    }
}
