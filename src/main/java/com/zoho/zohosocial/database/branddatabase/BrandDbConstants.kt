/*
 * Names the brand SQLite file, its table and that table's single text column, for the helper and
 * its queries.
 */
package com.zoho.zohosocial.database.branddatabase

object BrandDbConstants {
    val DATABASE_NAME = "Brand.db"
    val TABLE_NAME = "brands"
    val DATA = "data"

}
