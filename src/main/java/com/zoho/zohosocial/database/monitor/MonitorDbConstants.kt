/*
 * Supplies the per-brand monitor database file name and the table and column names used to create,
 * fill and query it.
 */
package com.zoho.zohosocial.database.monitor

import android.content.Context

import com.zoho.zohosocial.common.utils.data.SessionManager

class MonitorDbConstants(var ctx:Context) {
    /**
     * Each brand id gets its own file; brand 5, for example, gives MonitorColumn5.db. The name is
     * read once, when this object is built.
     */
    val DATABASE_NAME = "MonitorColumn"+ SessionManager(ctx).getCurrentBrandId() +".db"
    val TABLE_NAME = "monitorcolumns"

    val CANDELETE = "canDelete"
    val CREATEDBY = "createdBy"
    val CREATORID = "creatorId"
    val ID = "id"
    val KEYWORD = "keyword"
    val NETWORK = "network"
    val TYPE = "type"
    val COLUMN_ID = "column_id"
    val COLUMN_NAME = "column_name"
}
