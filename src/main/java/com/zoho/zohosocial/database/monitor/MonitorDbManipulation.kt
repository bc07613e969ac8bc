/*
 * Keeps the stored list of monitor columns in step with a given list and reads it back as models.
 * updateMonitorColumnDb merges a fresh list into the stored one and passes the result to
 * insertMonitorColumn. That method replaces every row and, when the stored set changed and the
 * context is MainActivity, asks MainActivity on the UI thread to refresh monitor data. Reads go
 * through the cursor from getAllMonitorColumns, and each column is mapped by position using
 * MonitorColumnInfo.
 */
package com.zoho.zohosocial.database.monitor

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

class MonitorDbManipulation(var context: Context) {
    /**
     * Assigned once in init; the safe calls below skip work if it is ever null.
     */
    var dbHelper: MonitorDbHandler? = null

    init {
        dbHelper = MonitorDbHandler.getInstance(context)
    }

    fun insertMonitorColumn(
        monitorColumnList: ArrayList<MonitorCardsModel>,
        selectThisColumn: MonitorCardsModel? = null,
        loadLastColumn: Boolean? = null,
    ): Boolean {
        var result = false
        try {
            // This is a snapshot taken before the replace. It is used only to decide afterwards
            // whether the UI needs a refresh.
            var beforeInsert = getMonitorColumnList()

            // This is a full replace. All rows go first, then monitorColumnList is inserted in
            // list order.
            clearMonitorColumnsDatabase()


            val data = dbHelper?.writableDatabase
            for (model in monitorColumnList) {
                val contentValues = ContentValues()
                contentValues.put(MonitorDbConstants(context).CANDELETE, model.canDelete)
                contentValues.put(MonitorDbConstants(context).CREATEDBY, model.createdBy)
                contentValues.put(MonitorDbConstants(context).CREATORID, model.creatorId)
                contentValues.put(MonitorDbConstants(context).ID, model.id)
                contentValues.put(MonitorDbConstants(context).KEYWORD, model.keyword)
                contentValues.put(MonitorDbConstants(context).NETWORK, model.network)
                contentValues.put(MonitorDbConstants(context).TYPE, model.type)
                contentValues.put(MonitorDbConstants(context).COLUMN_ID, model.columnId)
                contentValues.put(MonitorDbConstants(context).COLUMN_NAME, model.columnName)
                data?.insert(MonitorDbConstants(context).TABLE_NAME, null, contentValues)
            }

            // Refresh the monitor screen only when the stored columns actually changed
            RunOnUiThread(context).safely {
                if (context is MainActivity) {
                    var different = false
                    // Rows are compared pairwise by position using columnId, keyword and id joined
                    // together. For example, "7", "shoes" and "42" give "7shoes42". A reorder
                    // therefore counts as a change, but an edit only to the name, network or type
                    // does not.
                    if (beforeInsert.size == monitorColumnList.size) {
                        var count = 0
                        for (col in beforeInsert) {
                            val before = col.columnId + col.keyword + col.id
                            val after =
                                monitorColumnList[count].columnId + monitorColumnList[count].keyword + monitorColumnList[count].id
                            if (before != after) {
                                different = true
                                break
                            }
                            count++
                        }
                    } else different = true

                    // With loadLastColumn true, the last entry of the new list becomes the
                    // selection. Otherwise selectThisColumn is passed, and it may be null.
                    if (different) {
                        (context as MainActivity).refreshMonitorData(
                            if (loadLastColumn == true) monitorColumnList[monitorColumnList.size - 1]
                            else selectThisColumn
                        )
                        MLog.e("REFRESHING", "MONITOR COLUMNS")
                    }
                }
            }

            // True means every insert call returned without throwing. SQLiteDatabase.insert
            // reports a failed row as -1 rather than throwing.
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL ERROR ", e.toString())
            result = false
            e.printStackTrace()
        }

        return result
    }

    /**
     * The caller owns the returned cursor and must close it. It is null when the query throws or
     * there is no helper.
     */
    fun getAllMonitorColumns(): Cursor? {
        var res: Cursor? = null
        try {
            val db = dbHelper?.readableDatabase
            // There is no ORDER BY, so row order is whatever SQLite returns.
            res =
                db?.rawQuery("SELECT * FROM " + MonitorDbConstants(context).TABLE_NAME, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * Passing "1" as the where clause deletes every row and makes SQLite report how many were
     * removed. The result is true only when at least one row went, so clearing an empty table
     * returns false.
     */
    fun clearMonitorColumnsDatabase(): Boolean {
        var result = false
        try {
            var delete = false
            val count = dbHelper?.readableDatabase?.delete(
                MonitorDbConstants(context).TABLE_NAME, "1", null
            )
            // If the helper is null, count!! throws; the catch then leaves the result false.
            delete = count!! > 0

            result = delete
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL DELETE ", e.toString())
        }
        return result
    }

    /**
     * This is a property view of getMonitorColumnList that queries the database again on every
     * read. The JvmName keeps its getter from clashing with that function's JVM signature.
     */
    val monitorColumnList: ArrayList<MonitorCardsModel>
        @JvmName("monitorColumnListValue") get() = getMonitorColumnList()

    fun getMonitorColumnList(): ArrayList<MonitorCardsModel> {
        val resultArray = ArrayList<MonitorCardsModel>()
        // Reads through a fresh MonitorDbManipulation, so each call also builds another helper.
        val sqlDataBase = MonitorDbManipulation(context)
        val cursor = sqlDataBase.getAllMonitorColumns()
        try {
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast()) {
                        val model = MonitorCardsModel()

                        // Fields are read by fixed index, which relies on the table's column
                        // order.
                        model.canDelete =
                            cursor.getString(MonitorColumnInfo.columnInfo.canDelete)
                        model.createdBy =
                            cursor.getString(MonitorColumnInfo.columnInfo.createdBy)
                        model.creatorId =
                            cursor.getString(MonitorColumnInfo.columnInfo.creatorId)
                        model.id = cursor.getString(MonitorColumnInfo.columnInfo.id)
                        model.keyword =
                            cursor.getString(MonitorColumnInfo.columnInfo.keyword)
                        model.network =
                            cursor.getString(MonitorColumnInfo.columnInfo.network)
                        model.type = cursor.getString(MonitorColumnInfo.columnInfo.type)
                        model.columnId =
                            cursor.getString(MonitorColumnInfo.columnInfo.columnId)
                        model.columnName =
                            cursor.getString(MonitorColumnInfo.columnInfo.columnName)
                        resultArray.add(model)
                        cursor.moveToNext()
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()

            MLog.e("getMonitorColumnList", e.toString())
        } finally {
            cursor?.close()
        }
        return resultArray
    }

    /**
     * Merges columnList into the stored list while keeping stored order. Stored columns whose id
     * is missing from columnList are dropped, new ids are appended, and blank or duplicate ids are
     * removed before the full replace. For example, stored [A,B,C] with new [B,D] becomes
     * [blank,B,blank], then [blank,B,blank,D], and finally [B,D].
     */
    fun updateMonitorColumnDb(
        columnList: ArrayList<MonitorCardsModel>,
        loadLastColumn: Boolean? = null,
    ) {
        try {
            val offlineColumnList = getMonitorColumnList()
            var index = 0
            for (offlineColumn in offlineColumnList) {
                var columnExist = false
                for (newColumn in columnList) {
                    if (newColumn.id == offlineColumn.id) {
                        columnExist = true
                    }
                }
                if (!columnExist) {
                    // The entry is blanked rather than removed because removing during the
                    // for-each would break iteration. Its empty id filters it out below.
                    offlineColumnList[index] = MonitorCardsModel()
                }
                index++
            }
            // For ids already stored, the stored model is kept and the one from columnList is not
            // used.
            for (newColumn in columnList) {
                var columnExist = false
                for (offlineColumn in offlineColumnList) {
                    if (newColumn.id == offlineColumn.id) {
                        columnExist = true
                    }
                }
                if (!columnExist) {
                    offlineColumnList.add(newColumn)
                }
            }

            val tempList = ArrayList<MonitorCardsModel>()

            // Entries with null or empty ids are skipped, and the first entry for each id wins.
            for (x in offlineColumnList) {
                if (!x.id.isNullOrEmpty()) {
                    var isExist = false
                    for (y in tempList) {
                        if (x.id == y.id) {
                            isExist = true
                        }
                    }
                    if (!isExist) {
                        tempList.add(x)
                    }
                }
            }

            // With loadLastColumn true, the selection is the last entry of tempList. That is a
            // newly appended column when any were added, and otherwise the last kept stored one.
            insertMonitorColumn(tempList, loadLastColumn = loadLastColumn)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
