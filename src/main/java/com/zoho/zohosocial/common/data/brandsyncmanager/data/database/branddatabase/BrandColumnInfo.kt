/*
 * Cursor column index for the brand table's single data column.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.branddatabase

class BrandColumnInfo {

    object columnInfo {
        val data = 0
    }

}
