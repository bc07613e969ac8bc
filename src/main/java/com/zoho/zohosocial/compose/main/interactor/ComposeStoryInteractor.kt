/*
 * Declares the same Intent-driven posting calls and callback-based brand and custom queue time
 * slot lookups as ComposeInteractor, but without link description, shortening or unshortening.
 */
package com.zoho.zohosocial.compose.main.interactor

import android.content.Intent

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

import java.util.ArrayList

interface ComposeStoryInteractor {
    fun doPost(intent: Intent)
    fun postNow(intent: Intent)
    fun schedulePost(intent: Intent)
    fun sendPostForApproval(intent: Intent)

    fun getBrands(
        portalId: String,
        offset: String,
        onSuccess: (data: ArrayList<RBrand>, portalid: String) -> Unit,
        onFailure: (errorMsg: String) -> Unit
    )

    fun getCustomQueueTimeSlot(
        onSuccess: (data: String) -> Unit,
        onFailure: (errorMsg: String) -> Unit
    )

    fun publishPost(intent: Intent)
    fun publishDraft(intent: Intent)
    fun publishCustomQ(intent: Intent)

}
