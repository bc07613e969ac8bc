/*
 * Supplies the monitor database file name and its table and column names. The file name includes
 * the session's current brand id, so each brand gets a separate file.
 */
package com.zoho.zohosocial.main.monitor.model.database

import android.content.Context

import com.zoho.zohosocial.common.utils.data.SessionManager

class MonitorDbConstants(var ctx: Context) {

  /**
   * The session is read when the object is built, so brand 42 gives MonitorColumn42.db.
   */
  val DATABASE_NAME = "MonitorColumn" + SessionManager(ctx).currentBrandId +  ".db"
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
