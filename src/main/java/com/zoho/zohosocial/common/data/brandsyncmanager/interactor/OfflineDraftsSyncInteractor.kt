/*
 * Declares one sync operation that takes no arguments and returns nothing.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

interface OfflineDraftsSyncInteractor {
    fun sync()
}
