/*
 * Names the session database file, its table and three text columns, shared by the handler and the
 * queries.
 */
package com.zoho.zohosocial.database.sessiondatabase

class SessionDbConstants {

    object constants {
        val DATABASE_NAME = "SessionDb.db"
        val TABLE_NAME = "session"
        val PORTAL_ID = "portal_id"
        val ZUID = "zuid"
        val BRAND_ID = "brand_id"
    }
}
