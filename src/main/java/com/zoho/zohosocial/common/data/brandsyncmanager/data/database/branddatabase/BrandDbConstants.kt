/*
 * Names of the brand database file, its table and text column.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.branddatabase

object BrandDbConstants {

    val DATABASE_NAME = "Brand.db"
    val TABLE_NAME = "brands"

    val DATA =
            "data"
}
