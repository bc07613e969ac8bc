/*
 * Holds one portal's names, plan, ids and its default, subscription and admin flags.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

/**
 * Every field has a default, so RPortal() builds with no arguments; only is_active_subscription
 * starts true.
 */
data class RPortal(
    var portal_name: String = "",
    var org_name: String = "",
    var social_plan: String = "",
    var portal_id: String = "",
    var portal_owner: String = "",
    var DISPLAY_PLAN: String = "",
    var IS_DEFAULT_PORTAL: Boolean = false,
    var is_active_subscription: Boolean = true,
    var is_portal_admin: Boolean = false
)
