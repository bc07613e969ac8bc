/*
 * Zero-based column indexes matching the session table's creation order, for cursor reads.
 */
package com.zoho.zohosocial.database.sessiondatabase

class SessionColumnInfo {

    object columnInfo {
        val portal_id = 0
        val zuid = 1
        val brand_id = 2
    }
}
