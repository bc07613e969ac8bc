package com.zoho.zohosocial.main.home.view.dashboard

import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDBObject
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.database.AppDataBase

/**
 * Reads the stored brand health of the current brand and keeps, in their order, only the channels
 * that have a record, so each page has data to show. Runs off the main thread.
 */
internal fun loadChannelPages(savedBrandHealthList: ArrayList<BrandHealthDBObject>, fragment: HomeFragment) {
    loadBrandHealthOnFailure(savedBrandHealthList, fragment)
    val networks = savedBrandHealthList.map { it.network }
    fragment.mChannels.retainAll { it.network in networks }
}

/**
 * Fills savedBrandHealthList with the brand health stored for the current brand. Runs off the
 * main thread.
 */
internal fun loadBrandHealthOnFailure(savedBrandHealthList: ArrayList<BrandHealthDBObject>, fragment: HomeFragment) {
    val brandId = SessionManager(fragment.ctx).getCurrentBrandId()
    savedBrandHealthList.addAll(AppDataBase.getInstance(fragment.ctx).brandHealthDAO.getBrandHealth(brandId))
}
