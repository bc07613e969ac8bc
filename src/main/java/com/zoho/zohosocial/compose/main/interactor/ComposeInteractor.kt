/*
 * Declares the operations the compose screen hands to its data layer: sending a post in several
 * modes, each driven by an Intent, and lookups that answer through success and failure callbacks.
 * Results come back as a link preview, a list of brands together with its portal id, a time slot
 * string, or an error message.
 */
package com.zoho.zohosocial.compose.main.interactor

import android.content.Intent

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.compose.data.LinkDescription

import java.util.ArrayList

interface ComposeInteractor {
    fun doPost(intent: Intent)
    fun postNow(intent: Intent)
    fun schedulePost(intent: Intent)
    fun sendPostForApproval(intent: Intent)
    fun getLinkDescription(
        url: String,
        onSuccess: (data: LinkDescription) -> Unit,
        onFailure: (errorMsg: String) -> Unit,
    )

    /**
     * The portal id is handed back with the list so the caller can match a result to its request.
     */
    fun getBrands(
        portalId: String,
        offset: String,
        onSuccess: (data: ArrayList<RBrand>, portalid: String) -> Unit,
        onFailure: (errorMsg: String) -> Unit
    )

    fun getCustomQueueTimeSlot(
        onSuccess: (data: String) -> Unit,
        onFailure: (errorMsg: String) -> Unit,
    )

    fun publishPost(intent: Intent)
    fun publishDraft(intent: Intent)
    fun publishCustomQ(intent: Intent)
    /**
     * urlList defaults to an empty list; onSuccess carries no value.
     */
    fun shortenLink(
        urlList: ArrayList<String> = arrayListOf(),
        onSuccess: () -> Unit,
        onFailure: (errorMsg: String) -> Unit,
    )

    fun unShortenLink(
        urlList: ArrayList<String> = arrayListOf(),
        onSuccess: () -> Unit,
        onFailure: (errorMsg: String) -> Unit,
    )

}
