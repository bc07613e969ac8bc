/*
 * Contract for posting from an Intent, refreshing data for a selected portal and resuming posts.
 */
package com.zoho.zohosocial.main.home.model

import android.content.Intent

interface MainActivityInteractor {
    fun doPost(i: Intent)
    fun refreshData(
        selectedPortalId: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    )

    fun resumePosts(
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    )
}
