/*
 * Zero-based session cursor column positions, in the table's creation order.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.sessiondatabase

class SessionColumnInfo {
    object columnInfo {
        val portal_id = 0
        val zuid = 1
        val brand_id = 2
    }
}
