/*
 * Contract for refreshing brand health, reported through success and failure callbacks.
 */
package com.zoho.zohosocial.main.home.model

interface DashboardInteractor {
    fun refreshBrandHealth(
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    )
}
