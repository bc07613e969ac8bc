package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

/**
 * Declares no members, so implementing it requires no methods.
 */
interface BrandSyncInteractor
