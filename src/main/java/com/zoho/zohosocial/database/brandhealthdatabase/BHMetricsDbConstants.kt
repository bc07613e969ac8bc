/*
 * Builds the brand-health metrics database file name from the current portal and brand ids, and
 * names its table and two columns.
 */
package com.zoho.zohosocial.database.brandhealthdatabase

import android.content.Context

import com.zoho.zohosocial.common.utils.data.SessionManager

class BHMetricsDbConstants(var ctx: Context) {
    val DATABASE_NAME =
        "BrandHealthMetrics" + SessionManager(ctx).getCurrentPortalId() + SessionManager(ctx).getCurrentBrandId() + ".db"
    val TABLE_NAME = "brandhealthmetrics"

    val brand = "brand"
    val health = "health"
}
