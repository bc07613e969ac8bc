/*
 * Fixed cursor positions for monitor rows, matching the column order of the CREATE TABLE statement
 * in MonitorDbHandler.
 */
package com.zoho.zohosocial.database.monitor

class MonitorColumnInfo {
    object columnInfo {
        val canDelete: Int = 0
        val createdBy: Int = 1
        val creatorId: Int = 2
        val id: Int = 3
        val keyword: Int = 4
        val network: Int = 5
        val type: Int = 6
        val columnId: Int = 7
        val columnName: Int = 8
    }
}
