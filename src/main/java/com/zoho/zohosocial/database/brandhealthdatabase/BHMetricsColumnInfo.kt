/*
 * Fixed cursor positions for the brand and health metric fields.
 */
package com.zoho.zohosocial.database.brandhealthdatabase

class BHMetricsColumnInfo {
    object columnInfo {
        val brand: Int = 0
        val health: Int = 1
    }
}
