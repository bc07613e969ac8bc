/*
 * Holds index 0 as columnInfo.data, which is the position of the only column in the brand table.
 */
package com.zoho.zohosocial.database.branddatabase

class BrandColumnInfo {
    object columnInfo {
        val data: Int = 0
    }
}
