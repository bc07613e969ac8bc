/*
 * Declares how domain details are fetched, with the parsed result or an error message and type
 * returned through callbacks.
 */
package com.zoho.zohosocial.common.utils.network.wms

import com.zoho.zohosocial.common.utils.network.wms.data.WMSDomainData

import java.util.HashMap

interface WMSSyncManagerInteractor {
    fun syncDomainDetails(
        keyMap: HashMap<String, *>,
        onSuccess: (domainData: WMSDomainData) -> Unit,
        onFailure: (errorMsg: String, errorType: String) -> Unit
    )
}
