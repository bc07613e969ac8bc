/*
 * Names for the session database file, its table and three columns, used to create and query it.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.sessiondatabase

class SessionDbConstants {
    object constants {
        val DATABASE_NAME = "SessionDb.db"
        val TABLE_NAME = "session"
        val PORTAL_ID = "portal_id"

        val ZUID = "zuid"

        val BRAND_ID = "brand_id"
    }
}
