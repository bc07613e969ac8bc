/*
 * Reorders a portal's brands so that recently accessed ones come first, and saves each brand's
 * access time in a Room table. sortBrandsBasedRecentUsage reads, rewrites and returns its result
 * on an IO coroutine while its caller waits. updateBrandAccess writes a single row without
 * waiting.
 */
package com.zoho.zohosocial.database.recentaccess

import android.content.Context
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.database.AppDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object BrandAccessUtil {

    fun sortBrandsBasedRecentUsage(
        context: Context,
        portalId: String,
        brands : ArrayList<RBrand>
    ): List<RBrand> {
        // The calling thread blocks in runBlocking below until this work finishes, including the
        // delete and the insert.
        val sortedListJob = CoroutineScope(Dispatchers.IO).async {
            val sortedBrands = brands.sortedByDescending { it.lastAccessed }.toMutableList()
            val recentResult = AppDataBase.getInstance(context).brandRecentAccessDAO
                .getRecentlyAccessed(portalId)
                .sortedByDescending { it.last_access_time }

            // Move recently accessed brands to the front, keeping their recency order
            var j = 0
            // Example: brands A(5), B(9), C(1) sort to B,A,C. Records C(t=20) then A(t=10) move C
            // to 0, giving C,B,A, and then A to 1, giving C,A,B.
            for (i in recentResult) {
                val index = sortedBrands.indexOfFirst { it.brand_id == i.brand_id }
                if (index != -1) {
                    sortedBrands.find { it.brand_id == i.brand_id }?.let {
                        // This changes the shared RBrand object, so the caller's instances change
                        // too, and the rows written below store this time.
                        it.lastAccessed = System.currentTimeMillis()
                        sortedBrands.removeAt(index)
                        sortedBrands.add(j, it)
                    }
                    // j grows only on a match, so records for brands missing from the list leave
                    // no gap.
                    j++
                }
            }

            val latestRecentAccess = sortedBrands.map {
                BrandRecentAccess(
                    it.brand_id,
                    it.channel_name,
                    it.portal_id,
                    it.lastAccessed
                )
            }.sortedByDescending { it.last_access_time }

            // The portal's rows are deleted first so the insert rewrites the whole set; IGNORE
            // still skips any brand_id already held by another portal.
            AppDataBase.getInstance(context)
                .brandRecentAccessDAO.deleteBrandsAccess(portalId)

            AppDataBase.getInstance(context)
                .brandRecentAccessDAO.insertAllAccess(latestRecentAccess)

            return@async sortedBrands
        }
        return runBlocking {
            sortedListJob.await()
        }
    }

    fun updateBrandAccess(context: Context, brandRecentAccess: BrandRecentAccess){
        // Returns before the write happens.
        CoroutineScope(Dispatchers.IO).launch {
            AppDataBase.getInstance(context)
                .brandRecentAccessDAO.updateBrandAccess(brandRecentAccess)
        }
    }
}
