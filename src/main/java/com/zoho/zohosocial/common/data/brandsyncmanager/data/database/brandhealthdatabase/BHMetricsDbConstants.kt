/*
 * Builds the database file name from the session's current portal and brand, giving each pair its
 * own file, alongside the table and column names.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.brandhealthdatabase

import android.content.Context
import com.zoho.zohosocial.common.utils.data.SessionManager

class BHMetricsDbConstants(var ctx: Context) {
    val DATABASE_NAME = "BrandHealthMetrics"+SessionManager(ctx).currentPortalId+
            SessionManager(ctx).currentBrandId+".db"
    val TABLE_NAME = "brandhealthmetrics"
    val brand =
            "brand"
    val health =
            "health"
}
