/*
 * Gives mutable zero-based column indexes that follow the order in which the portals table's
 * columns are created.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.portaldatabase

class PortalColumnInfo {
    object columnInfo {
        var portal_name = 0
        var org_name = 1
        var social_plan = 2
        var portal_id = 3
        var portal_owner = 4
        var DISPLAY_PLAN = 5
        var IS_DEFAULT_PORTAL = 6
        var is_active_subscription=7
        var is_portal_admin=8

    }
}
