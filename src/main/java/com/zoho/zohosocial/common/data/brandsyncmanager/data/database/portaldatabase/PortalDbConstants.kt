/*
 * Names the SQLite file, the portals table and its nine text columns; PortalDbHandler uses these
 * names when it creates the table and when it adds columns on upgrade.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.portaldatabase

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
        /**
         * The last three column names are uppercase, but SQLite matches column names without
         * regard to case.
         */
        val IS_DEFAULT_PORTAL = "IS_DEFAULT_PORTAL"
        val IS_ACTIVE_SUBSCRIPTION = "IS_ACTIVE_SUBSCRIPTION"
        val IS_PORTAL_ADMIN = "IS_PORTAL_ADMIN"

    }
}
