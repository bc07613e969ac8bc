/*
 * Names the database file, the portals table and its nine columns. Table creation, upgrade,
 * insert, query and delete all build their SQL from these values, so a rename here reaches every
 * statement.
 */
package com.zoho.zohosocial.database.portaldatabase

class PortalDbConstants {
    object constants {
        val DATABASE_NAME = "PortalDatabase.db"
        val TABLE_NAME = "portals"
        val PORTAL_NAME = "portal_name"
        val ORG_NAME = "org_name"
        val SOCIAL_PLAN = "social_plan"
        val PORTAL_ID = "portal_id"
        val PORTAL_OWNER = "portal_owner"
        val DISPLAY_PLAN = "display_plan"
        val IS_DEFAULT_PORTAL = "IS_DEFAULT_PORTAL"
        val IS_ACTIVE_SUBSCRIPTION = "IS_ACTIVE_SUBSCRIPTION"
        val IS_PORTAL_ADMIN = "IS_PORTAL_ADMIN"
    }
}
