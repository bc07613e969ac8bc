/*
 * Cursor column indexes for the brand and health text columns.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.brandhealthdatabase

class BHMetricsColumnInfo {
    object columnInfo{
        val brand = 0
        val health = 1
    }
}
