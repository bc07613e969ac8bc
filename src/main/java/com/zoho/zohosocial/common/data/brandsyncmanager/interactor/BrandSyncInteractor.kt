package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

/**
 * Syncs the signed-in user's portals and brands (syncData) or one brand (syncBrand) from the
 * server into the local tables.
 */
interface BrandSyncInteractor {
    fun syncData(onSuccess: () -> Unit, onFailure: (Any) -> Unit, selectedPortalId: String)
    fun syncBrand(brandId: String)
}
