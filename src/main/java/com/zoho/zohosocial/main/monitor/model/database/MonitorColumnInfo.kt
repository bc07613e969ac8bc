/*
 * Zero-based cursor indexes of the monitor fields, in the same order that MonitorDbHandler creates
 * the columns.
 */
package com.zoho.zohosocial.main.monitor.model.database

class MonitorColumnInfo {

  object columnInfo{
    val canDelete = 0
    val createdBy = 1
    val creatorId = 2
    val id = 3
    val keyword = 4
    val network = 5
    val type = 6
    val columnId = 7
    val columnName = 8
  }
}
