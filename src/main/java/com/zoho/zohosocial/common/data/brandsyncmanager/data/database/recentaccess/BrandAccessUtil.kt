/*
 * Reorders a portal's brands so that recently used ones come first, then rewrites that portal's
 * recent-access rows to match. It reads the stored rows through AppDataBase's brandRecentAccessDAO
 * and moves each matching brand to the front. Moved brands are stamped with the current time, and
 * one row per brand is saved.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.recentaccess

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.database.AppDataBase

object BrandAccessUtil {

    fun sortBrandsBasedRecentUsage(context: Context, portalId: String, brands: ArrayList<RBrand>): List<RBrand> {
        var sortedBrands = brands.sortedByDescending { it.lastAccessed }.toMutableList()
        var recentUsageBrandsIds = AppDataBase.getInstance(context).brandRecentAccessDAO.getRecentlyAccessed(portalId).sortedByDescending { it.last_access_time }
        var currentPos = 0
        // Move recently accessed brands to the front, most recent first
        for (recentBrand in recentUsageBrandsIds) {
            // Example: brands A, B, C with stored rows C at 9 and A at 5 end as C, A, B; a stored
            // id that is not among the brands leaves currentPos unchanged.
            var index = sortedBrands.indexOfFirst { it.brand_id == recentBrand.brand_id }
            if (index != -1) {
                var brand = sortedBrands.first { it.brand_id == recentBrand.brand_id }.apply { this.lastAccessed = System.currentTimeMillis() }
                sortedBrands.removeAt(index)
                sortedBrands.add(currentPos, brand)
                currentPos += 1
            }
        }

        var reRecentUsageBrandsIds = ArrayList<BrandRecentAccess>()
        sortedBrands.forEach {
            reRecentUsageBrandsIds.add(BrandRecentAccess(it.brand_id, it.channel_name, it.portal_id, it.lastAccessed))
        }

        recentUsageBrandsIds = reRecentUsageBrandsIds.sortedByDescending { it.last_access_time }

        // Deleting first removes rows for brands no longer in the list; one row per brand is then
        // written, with channel_name stored as brand_name.
        AppDataBase.getInstance(context).brandRecentAccessDAO.deleteBrandsAccess(portalId)
        AppDataBase.getInstance(context).brandRecentAccessDAO.insertAllAccess(recentUsageBrandsIds)

        return sortedBrands

    }

    fun updateBrandAccess(context: Context, brandRecentAccess: BrandRecentAccess) {
        AppDataBase.getInstance(context).brandRecentAccessDAO.updateBrandAccess(brandRecentAccess)
    }
}
