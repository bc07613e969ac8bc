/*
 * Keeps a local SQLite table of monitor columns in step with a given list of models, and asks the
 * main screen to refresh when the stored columns change. updateMonitorColumnDb merges an incoming
 * list with the stored rows by id and passes the result to insertMonitorColumn.
 * insertMonitorColumn reads the old rows, wipes the table, writes the new rows, then compares old
 * against new on the UI thread. getMonitorColumnList reads rows back through the cursor from
 * getAllMonitorColumns, taking each value from a fixed column position given by columnInfo.
 */
package com.zoho.zohosocial.main.monitor.model.database

import android.content.Context
import android.database.Cursor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.monitor.model.database.MonitorColumnInfo.columnInfo
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel

import org.jetbrains.anko.db.insert

class MonitorDbManipulation(var context: Context) {
    var dbHelper: MonitorDbHandler? = null

    init {
        dbHelper = MonitorDbHandler.getInstance(context)
    }

    /** Clears the db and then inserts the given models */
    fun insertMonitorColumn(monitorColumnList:ArrayList<MonitorCardsModel>,selectThisColumn:MonitorCardsModel? = null,loadLastColumn:Boolean? = null):Boolean {
        return try {
            // The old rows must be read before the clear below; read afterwards, the list would
            // always come back empty and the comparison would almost always ask for a refresh.
            val oldMonitorColumnList = getMonitorColumnList() /** Get old model list from db*/

            // Clear Db
            clearMonitorColumnsDatabase()
            for (model in monitorColumnList) {
                // One row is inserted per model, in list order, so the table's row order follows
                // the list and later reads return that order.
                dbHelper?.readableDatabase?.insert(
                    MonitorDbConstants(context).TABLE_NAME,
                    MonitorDbConstants(context).CANDELETE to model.canDelete,
                    MonitorDbConstants(context).CREATEDBY to model.createdBy,
                    MonitorDbConstants(context).CREATORID to model.creatorId,
                    MonitorDbConstants(context).ID to model.id,
                    MonitorDbConstants(context).KEYWORD to model.keyword,
                    MonitorDbConstants(context).NETWORK to model.network,
                    MonitorDbConstants(context).TYPE to model.type,
                    MonitorDbConstants(context).COLUMN_ID to model.columnId,
                    MonitorDbConstants(context).COLUMN_NAME to model.columnName
                )
            }
            /** Need to check the old model list is updated or not if it's updated we need refresh monitor module */
            RunOnUiThread(context).safely {
                // Only a MainActivity context gets a refresh; any other context just stores the
                // rows.
                if(context is MainActivity){
                   // A refresh is needed when the sizes differ, or when any position has a
                   // different columnId+keyword+id string. For example, old [A,B] and new [B,A]
                   // are the same size, but the keys at index 0 differ, so the screen refreshes.
                   val refreshModules = if(oldMonitorColumnList.size==monitorColumnList.size){
                        var isChanged = false
                        for ((index,oldModel) in oldMonitorColumnList.withIndex()){
                            val key = oldModel.columnId+oldModel.keyword+oldModel.id
                            if(key!=monitorColumnList[index].columnId+monitorColumnList[index].keyword+monitorColumnList[index].id){
                                isChanged = true
                            }
                        }
                        isChanged
                    }else{
                        true
                    }
                    if(refreshModules){
                        (context as MainActivity).refreshMonitorData(
                            if(loadLastColumn==true){
                                monitorColumnList[monitorColumnList.size-1]
                            }else selectThisColumn
                        )
                        MLog.e("REFRESHING", "MONITOR COLUMNS")
                    }
                }
            }

            true
        } catch (e: Exception) {
            // Any exception while reading, clearing or inserting is logged and returns false.
            e.printStackTrace()
            MLog.e("SQL ERROR ", e.toString())
            e.printStackTrace()
            false
        }
    }
    /**
     * Returns a cursor over every row, or null when the handler is null or the query throws; the
     * caller must close it.
     */
    fun getAllMonitorColumns(): Cursor? {
        var cu: Cursor? = null
        try {
            cu =
                dbHelper?.readableDatabase?.rawQuery("SELECT * FROM " + MonitorDbConstants(context).TABLE_NAME, null)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cu
    }
    fun clearMonitorColumnsDatabase(): Boolean {
        return try {
            // The where clause "1" matches every row, so delete returns the number of rows
            // removed.
            val count: Int? = dbHelper?.readableDatabase?.delete(MonitorDbConstants(context).TABLE_NAME, "1", null
            )

            // The result is true only if at least one row was removed, so an empty table gives
            // false. A null handler makes count!! throw, which is caught and also gives false.
            count!! > 0
        } catch (e: Exception) {
            e.printStackTrace()
            MLog.e("SQL DELETE ", e.toString())
            false
        }
    }

    /**
     * Returns an empty list when the cursor is null or has no rows; if a read throws, the rows
     * read before the error are returned.
     */
    fun getMonitorColumnList(): ArrayList<MonitorCardsModel> {
        val model = arrayListOf<MonitorCardsModel>()
        val cursor = MonitorDbManipulation(context).getAllMonitorColumns()
        cursor.use { cursor ->
            try {
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()

                    while (!cursor.isAfterLast) {
                        val monitorModel = MonitorCardsModel()
                        // Values are read by column position, so the indexes in columnInfo must
                        // match the table's column order.
                        monitorModel.canDelete = cursor.getString(columnInfo.canDelete)
                        monitorModel.createdBy = cursor.getString(columnInfo.createdBy)
                        monitorModel.creatorId = cursor.getString(columnInfo.creatorId)
                        monitorModel.id = cursor.getString(columnInfo.id)
                        monitorModel.keyword = cursor.getString(columnInfo.keyword)
                        monitorModel.network = cursor.getString(columnInfo.network)
                        monitorModel.type = cursor.getString(columnInfo.type)
                        monitorModel.columnId = cursor.getString(columnInfo.columnId)
                        monitorModel.columnName = cursor.getString(columnInfo.columnName)
                        model.add(monitorModel)
                        cursor.moveToNext()
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
                MLog.e("getMonitorColumnList", error.toString())
            } finally {
                cursor?.close()
            }
        }
        return model
    }

    /**
     * Example: stored ids [1,2,3] and incoming [3,4]. The first pass gives [empty,empty,3], the
     * second pass gives [empty,empty,3,4], and the filter gives [3,4]. Ids already stored keep
     * their stored order, and new ids are appended.
     */
    fun updateMonitorColumnDb(columnList:ArrayList<MonitorCardsModel>,loadLastColumn:Boolean? = null){
        try {
            var monitorColumnList = getMonitorColumnList()

            for((index,model)in monitorColumnList.withIndex()){
                /** We are updating the monitor column values (deleted,archived,unarchived) on below design*/
               /** (Eg: Column 1 is deleted) first it will check in db list if it's contained in updated list or not .
                 (1)If column1 not present in updated list then replace that column with empty object in db list
                 (2)Then it will check Col2, Col3 from updated list and add missing ones to db list
                 (3)Now it will copy db list into a new list except those empty columns
                 (4)then we call insert updated list into db Method*/

                var isDataAvailable = false
                for(model2 in columnList){
                    // Matching uses the id alone. A model present in both lists keeps its stored
                    // copy and position, so changed fields in the incoming model are not written.
                    if(model2.id == model.id){
                        isDataAvailable = true
                    }
                }
                if(!isDataAvailable){
                    // Add empty object to remove that column from above list
                    monitorColumnList[index] = MonitorCardsModel()
                }
            }
            for(model2 in columnList){
                /** check db list contains the updated list item or not */
                var isAddModel = false
                for(model in monitorColumnList){
                    if(model2.id ==model.id){
                        isAddModel = true

                    }
                }
                if(!isAddModel){
                    monitorColumnList.add(model2)
                }
            }

            val notEmptyMonitorList = arrayListOf<MonitorCardsModel>()
            monitorColumnList.forEachIndexed { index,model ->
                /**-------------------Skip empty and duplicate columns________________*/
                if(model.id.isNotEmpty()){
                    var isContains = false
                    for(notEmpModel in notEmptyMonitorList){
                        if(notEmpModel.id==model.id){
                            isContains = true
                        }
                    }
                    if(!isContains){
                        notEmptyMonitorList.add(model)
                    }
                }
            }
            // No selectThisColumn is passed here, so a refresh selects either the last column or
            // null. Exceptions are only printed, and the caller gets no result.
            insertMonitorColumn(notEmptyMonitorList,loadLastColumn=loadLastColumn)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
